/* Stand-in for a Minecraft type (class_5629) the mod only names. */
package net.minecraft;

public interface class_5629 {
    default class_3222 method_32311() { return null; }
}
