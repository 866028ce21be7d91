/* Stand-in for a Minecraft type (class_3745) the mod only names. */
package net.minecraft;

public interface class_3745 {
    default class_1309 method_5968() { return null; }
}
