/* Stand-in for Minecraft's Position (util/math/Position): a point's coordinates. */
package net.minecraft;

public interface class_2374 {
    double method_10214();
    double method_10215();
    double method_10216();
}
