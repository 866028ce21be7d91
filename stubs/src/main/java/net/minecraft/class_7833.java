/* Stand-in for Minecraft's RotationAxis (util/math/RotationAxis). */
package net.minecraft;

public class class_7833 {
    protected class_7833() { }
    public static class_7833 field_40714 = null;
    public static class_7833 field_40716 = null;
}
