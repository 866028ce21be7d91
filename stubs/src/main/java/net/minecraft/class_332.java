/* Stand-in for Minecraft's DrawContext (client/gui/DrawContext). */
package net.minecraft;

public class class_332 {
    protected class_332() { }
    public void method_25290(com.mojang.blaze3d.pipeline.RenderPipeline a0, class_2960 a1, int a2, int a3, float a4, float a5, int a6, int a7, int a8, int a9) { }
    public void method_25291(com.mojang.blaze3d.pipeline.RenderPipeline a0, class_2960 a1, int a2, int a3, float a4, float a5, int a6, int a7, int a8, int a9, int a10) { }
    public void method_25294(int a0, int a1, int a2, int a3, int a4) { }
    public int method_51421() { return 0; }
    public void method_51427(class_1799 a0, int a1, int a2) { }
    public int method_51430(class_327 a0, class_5481 a1, int a2, int a3, int a4, boolean a5) { return 0; }
    public void method_51431(class_327 a0, class_1799 a1, int a2, int a3) { }
    public void method_51432(class_327 a0, class_1799 a1, int a2, int a3, java.lang.String a4) { }
    public int method_51433(class_327 a0, java.lang.String a1, int a2, int a3, int a4, boolean a5) { return 0; }
    public int method_51439(class_327 a0, class_2561 a1, int a2, int a3, int a4, boolean a5) { return 0; }
    public int method_51443() { return 0; }
    public void method_51445(class_1799 a0, int a1, int a2) { }
    public void method_51446(class_327 a0, class_1799 a1, int a2, int a3) { }
    public void method_64038(class_327 textRenderer, java.util.List<class_2561> text, java.util.Optional<?> data, int x, int y) { }
}
