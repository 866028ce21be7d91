/* Stand-in for a Minecraft type (class_117) the mod only names. */
package net.minecraft;

public interface class_117 {
    default class_5339<? extends class_117> method_29321() { return null; }
}
