/* Stand-in for Minecraft's RenderLayer (client/render/RenderLayer): a named way of drawing, with the texture it binds. */
package net.minecraft;

public class class_1921 {
    private final String name;
    private final class_2960 texture;
    protected class_1921() { this("solid", null); }
    private class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }
    public static class_1921 method_23578(class_2960 texture) { return new class_1921("entity_cutout_no_cull", texture); }
    public static class_1921 method_23591() { return new class_1921("armor_entity_glint", null); }
    public String name() { return name; }
    /** The texture bound, or null for a layer without one. */
    public class_2960 texture() { return texture; }
}
