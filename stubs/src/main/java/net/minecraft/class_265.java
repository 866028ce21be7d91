/* Stand-in for Minecraft's VoxelShape (util/shape/VoxelShape). */
package net.minecraft;

public class class_265 {
    protected class_265() { }
    public java.util.List<class_238> method_1090() { return null; }
    public class_265 method_1096(double a0, double a1, double a2) { return null; }
    public class_265 method_1097() { return null; }
    public boolean method_1110() { return false; }
    public class_265 method_64034(class_243 a0) { return null; }
}
