/* Stand-in for Minecraft's VoxelShapes (util/shape/VoxelShapes): shapes made from boxes. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_259 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL = new class_265(List.of(new class_238(0, 0, 0, 1, 1, 1)));

    protected class_259() { }
    public static class_265 method_1073() { return EMPTY; }
    public static class_265 method_1077() { return FULL; }
    public static class_265 method_1081(double x1, double y1, double z1, double x2, double y2, double z2) {
        // Inverted bounds give the empty shape here, while Minecraft throws
        // IllegalArgumentException when a min is above its max.
        return x1 >= x2 || y1 >= y2 || z1 >= z2 ? EMPTY : new class_265(List.of(new class_238(x1, y1, z1, x2, y2, z2)));
    }
    public static class_265 method_1084(class_265 a, class_265 b) {
        List<class_238> all = new ArrayList<>(a.method_1090());
        all.addAll(b.method_1090());
        return new class_265(all);
    }
    public static class_265 method_17786(class_265 first, class_265... others) { class_265 shape = first; for (class_265 other : others) shape = method_1084(shape, other); return shape; }
}
