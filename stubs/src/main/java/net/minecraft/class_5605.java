/* Stand-in for Minecraft's Dilation (client/model/Dilation). */
package net.minecraft;

public class class_5605 {
    protected class_5605() { }
    public class_5605(float radius) { }
    public class_5605(float radiusX, float radiusY, float radiusZ) { }
    public static class_5605 field_27715 = new class_5605(0.0F);
}
