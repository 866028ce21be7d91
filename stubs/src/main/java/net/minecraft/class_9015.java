/* Stand-in for a Minecraft type (class_9015) the mod only names. */
package net.minecraft;

public interface class_9015 {
    default class_2561 method_5476() { return null; }
}
