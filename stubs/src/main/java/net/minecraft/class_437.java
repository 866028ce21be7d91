/* Stand-in for Minecraft's Screen (client/gui/screen/Screen): a title, the client it is shown on, its size, drawing and input. */
package net.minecraft;

public class class_437 implements class_4068, class_364 {
    protected class_437() { this(class_2561.method_43473()); }
    public class_437(class_2561 title) { field_22785 = title; }
    public class_2561 field_22785;
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;
    /** Shown on the client at this size: the screen is set up through its own init. */
    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.textRenderer;
        field_22789 = width;
        field_22790 = height;
        method_25426();
    }
    public void method_25420(class_332 a0, int a1, int a2, float a3) { }
    protected void method_25426() { }
    /** A frame: the background, then what the screen draws on it. */
    @Override public void method_25394(class_332 a0, int a1, int a2, float a3) { method_25420(a0, a1, a2, a3); }
    /** Escape closes the screen. */
    @Override public boolean method_25404(int key, int scancode, int modifiers) {
        if (key == org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return false;
    }
    public void method_25419() { if (field_22787 != null) field_22787.method_1507(null); }
    /** One client tick while shown. */
    public void method_25393() { }
    public static boolean method_25442() { return false; }
}
