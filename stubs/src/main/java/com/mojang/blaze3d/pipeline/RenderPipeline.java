/* Stand-in for Minecraft's RenderPipeline (com.mojang.blaze3d, unobfuscated): names how a draw is rendered. */
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {
    private final String name;
    public RenderPipeline(String name) { this.name = name; }
    public String getName() { return name; }
}
