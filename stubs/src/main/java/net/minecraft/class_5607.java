/* Stand-in for Minecraft's TexturedModelData (client/model/TexturedModelData). */
package net.minecraft;

public class class_5607 {
    private final class_5609 data;
    protected class_5607(class_5609 data) { this.data = data; }
    public class_630 method_32109() { return data.method_32111().bake(); }
    /**
     * Texture width and height are ignored here; Minecraft's version keeps them for texture
     * coordinates.
     */
    public static class_5607 method_32110(class_5609 data, int textureWidth, int textureHeight) { return new class_5607(data); }
}
