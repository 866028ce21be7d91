/* Stand-in for Minecraft's RenderPipelines (client/gl/RenderPipelines): the pipelines draws name. */
package net.minecraft;

public class class_10799 {
    protected class_10799() { }
    public static final com.mojang.blaze3d.pipeline.RenderPipeline field_56883 = new com.mojang.blaze3d.pipeline.RenderPipeline("gui_textured");
}
