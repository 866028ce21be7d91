/* Stand-in for Minecraft's ItemConvertible (item/ItemConvertible). */
package net.minecraft;

public interface class_1935 {
    default class_1792 method_8389() { return null; }
}
