/* Stand-in for Minecraft's TexturedModelData (client/model/TexturedModelData). */
package net.minecraft;

public class class_5607 {
    protected class_5607() { }
    public class_630 method_32109() { return null; }
    public static class_5607 method_32110(class_5609 a0, int a1, int a2) { return null; }
}
