/* Stand-in for Minecraft's RenderLayer (client/render/RenderLayer). */
package net.minecraft;

public class class_1921 {
    protected class_1921() { }
    public static class_1921 method_23578(class_2960 a0) { return null; }
    public static class_1921 method_23591() { return null; }
}
