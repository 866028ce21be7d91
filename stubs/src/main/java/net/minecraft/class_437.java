/* Stand-in for Minecraft's Screen (client/gui/screen/Screen). */
package net.minecraft;

public class class_437 implements class_4068, class_364 {
    protected class_437() { }
    public class_437(class_2561 title) { }
    public class_2561 field_22785;
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;
    public void method_25420(class_332 a0, int a1, int a2, float a3) { }
    protected void method_25426() { }
    public static boolean method_25442() { return false; }
}
