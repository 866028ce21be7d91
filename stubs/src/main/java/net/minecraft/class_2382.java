/* Stand-in for a Minecraft type (class_2382) the mod only names. */
package net.minecraft;

public class class_2382 {
    protected class_2382() { }
    public class_2382(int x, int y, int z) { }
    public int method_10260() { return 0; }
    public double method_10262(class_2382 a0) { return 0; }
    public int method_10263() { return 0; }
    public int method_10264() { return 0; }
    public java.lang.String method_23854() { return null; }
}
