/* Stand-in for Minecraft's Position (util/math/Position). */
package net.minecraft;

public interface class_2374 {
    default double method_10214() { return 0; }
    default double method_10215() { return 0; }
    default double method_10216() { return 0; }
}
