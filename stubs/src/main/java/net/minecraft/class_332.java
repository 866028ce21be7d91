/* Stand-in for Minecraft's DrawContext (client/gui/DrawContext): records what is drawn, one line per draw, at screen positions. */
package net.minecraft;

public class class_332 {
    private final int width, height;
    private int offsetX, offsetY;
    /** Everything drawn, in order: "texture <id> x y u v w h", "fill x1 y1 x2 y2 #argb", "text '<text>' x y #argb", "item <id> x y", "tooltip ...". */
    public final java.util.List<String> drawn = new java.util.ArrayList<>();

    protected class_332() { this(0, 0); }
    /** A frame of the scaled window's size. */
    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Moves what is drawn after by the offset (a screen's panel-relative parts). */
    public void translate(int x, int y) {
        offsetX += x;
        offsetY += y;
    }

    private void add(String what) { drawn.add(what); }
    private static String color(int argb) { return "#" + String.format("%08X", argb); }
    /** A texture that is not among the resources is noted as missing. */
    private static String texture(class_2960 id) {
        boolean there = class_332.class.getClassLoader().getResource("assets/" + id.method_12836() + "/" + id.method_12832()) != null;
        return (there ? "texture " : "missing texture ") + id;
    }
    public void method_25290(com.mojang.blaze3d.pipeline.RenderPipeline a0, class_2960 a1, int a2, int a3, float a4, float a5, int a6, int a7, int a8, int a9) {
        add(texture(a1) + " " + (a2 + offsetX) + " " + (a3 + offsetY) + " " + (int) a4 + " " + (int) a5 + " " + a6 + " " + a7);
    }
    public void method_25291(com.mojang.blaze3d.pipeline.RenderPipeline a0, class_2960 a1, int a2, int a3, float a4, float a5, int a6, int a7, int a8, int a9, int a10) {
        add(texture(a1) + " " + (a2 + offsetX) + " " + (a3 + offsetY) + " " + (int) a4 + " " + (int) a5 + " " + a6 + " " + a7 + " " + color(a10));
    }
    public void method_25294(int a0, int a1, int a2, int a3, int a4) {
        add("fill " + (a0 + offsetX) + " " + (a1 + offsetY) + " " + (a2 + offsetX) + " " + (a3 + offsetY) + " " + color(a4));
    }
    public int method_51421() { return width; }
    public int method_51443() { return height; }
    public void method_51427(class_1799 a0, int a1, int a2) { if (!a0.method_7960()) add("item " + a0.method_7909() + " " + (a1 + offsetX) + " " + (a2 + offsetY)); }
    public void method_51445(class_1799 a0, int a1, int a2) { method_51427(a0, a1, a2); }
    private int text(class_327 renderer, String s, int x, int y, int color) {
        add("text '" + s + "' " + (x + offsetX) + " " + (y + offsetY) + " " + color(color));
        return x + renderer.method_1727(s);
    }
    public int method_51430(class_327 a0, class_5481 a1, int a2, int a3, int a4, boolean a5) { return text(a0, a1.string(), a2, a3, a4); }
    public int method_51433(class_327 a0, java.lang.String a1, int a2, int a3, int a4, boolean a5) { return text(a0, a1, a2, a3, a4); }
    public int method_51439(class_327 a0, class_2561 a1, int a2, int a3, int a4, boolean a5) { return text(a0, a1.getString(), a2, a3, a4); }
    /** The stack's count (above one) at its corner. */
    public void method_51431(class_327 a0, class_1799 a1, int a2, int a3) { if (a1.method_7947() > 1) method_51432(a0, a1, a2, a3, String.valueOf(a1.method_7947())); }
    public void method_51432(class_327 a0, class_1799 a1, int a2, int a3, java.lang.String a4) { add("count " + a4 + " " + (a2 + offsetX) + " " + (a3 + offsetY)); }
    /** The stack's tooltip, its lines joined with " | ". */
    public void method_51446(class_327 a0, class_1799 a1, int a2, int a3) {
        java.util.List<String> lines = new java.util.ArrayList<>();
        for (class_2561 line : a1.method_7950(null, null, null)) lines.add(line.getString());
        add("tooltip " + String.join(" | ", lines) + " " + a2 + " " + a3);
    }
    public void method_64038(class_327 textRenderer, java.util.List<class_2561> text, java.util.Optional<?> data, int x, int y) {
        java.util.List<String> lines = new java.util.ArrayList<>();
        for (class_2561 line : text) lines.add(line.getString());
        add("tooltip " + String.join(" | ", lines) + " " + x + " " + y);
    }
}
