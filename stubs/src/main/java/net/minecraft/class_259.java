/* Stand-in for Minecraft's VoxelShapes (util/shape/VoxelShapes). */
package net.minecraft;

public class class_259 {
    protected class_259() { }
    public static class_265 method_1073() { return null; }
    public static class_265 method_1077() { return null; }
    public static class_265 method_1081(double a0, double a1, double a2, double a3, double a4, double a5) { return null; }
    public static class_265 method_1084(class_265 a0, class_265 a1) { return null; }
    public static class_265 method_17786(class_265 first, class_265... others) { class_265 shape = first; for (class_265 other : others) shape = method_1084(shape, other); return shape; }
}
