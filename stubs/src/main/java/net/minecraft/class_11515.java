/* Stand-in for Minecraft's BlockRenderLayer (client/render/BlockRenderLayer): cutout-mipped, cutout, translucent. */
package net.minecraft;

public enum class_11515 {
    field_60924, field_60925, field_60926;
}
