/* Stand-in for a Minecraft type (class_8046) the mod only names. */
package net.minecraft;

public interface class_8046 {
    default class_1297 method_24921() { return null; }
}
