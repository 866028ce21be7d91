/* Stand-in for a Minecraft type (class_8152) the mod only names. */
package net.minecraft;

public interface class_8152 {
    default class_1309 method_5968() { return null; }
}
