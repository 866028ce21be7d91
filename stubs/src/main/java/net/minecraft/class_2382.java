/* Stand-in for Minecraft's Vec3i (util/math/Vec3i): three integer coordinates. */
package net.minecraft;

public class class_2382 {
    int x, y, z;
    /**
     * Leaves all coordinates zero; Minecraft's Vec3i has no constructor without arguments.
     */
    protected class_2382() { }
    public class_2382(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public int method_10260() { return z; }
    public double method_10262(class_2382 a0) { double dx = x - a0.x, dy = y - a0.y, dz = z - a0.z; return dx * dx + dy * dy + dz * dz; }
    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public java.lang.String method_23854() { return x + ", " + y + ", " + z; }
    @Override public boolean equals(Object o) { return o instanceof class_2382 v && v.x == x && v.y == y && v.z == z; }
    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
}
