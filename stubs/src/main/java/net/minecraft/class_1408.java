/* Stand-in for a Minecraft type (class_1408) the mod only names. */
package net.minecraft;

public class class_1408 {
    protected class_1408() { }
    public boolean method_6334(class_11 a0, double a1) { return false; }
    public boolean method_6335(class_1297 a0, double a1) { return false; }
    public boolean method_6337(double a0, double a1, double a2, double a3) { return false; }
    public void method_6340() { }
    public class_11 method_6349(class_1297 a0, int a1) { return null; }
    public boolean method_6357() { return false; }
}
