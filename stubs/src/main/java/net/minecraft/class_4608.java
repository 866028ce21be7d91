/* Stand-in for Minecraft's OverlayTexture (client/render/OverlayTexture). */
package net.minecraft;

public class class_4608 {
    protected class_4608() { }
    public static int field_21444 = 0;
}
