/* Stand-in for Minecraft's ModelTransform (client/model/ModelTransform). */
package net.minecraft;

public class class_5603 {
    protected class_5603() { }
    public static class_5603 field_27701 = new class_5603();
    public static class_5603 method_32090(float a0, float a1, float a2) { return null; }
    public static class_5603 method_32091(float a0, float a1, float a2, float a3, float a4, float a5) { return null; }
    public static class_5603 method_32092(float a0, float a1, float a2) { return null; }
}
