/* Stand-in for a Minecraft type (class_2382) the mod only names. */
package net.minecraft;

public class class_2382 {
    int x, y, z;
    protected class_2382() { }
    public class_2382(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public int method_10260() { return z; }
    public double method_10262(class_2382 a0) { return 0; }
    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public java.lang.String method_23854() { return null; }
}
