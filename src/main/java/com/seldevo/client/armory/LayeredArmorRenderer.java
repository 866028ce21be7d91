/*
 * Wraps an existing armor renderer and, after it draws, draws one more model in the same slot with
 * a fixed texture. The extra model is a single instance kept across calls. Each render therefore
 * first overwrites its part poses from the current parent model, then makes every part visible,
 * and only then draws it.
 */
package com.seldevo.client.armory;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.class_10034;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;

/**
 * Renders a piece with its existing renderer and then an extra add-on model in the same slot,
 * with its OWN texture. The add-on takes its part poses from the parent model, so it lines up
 * with the piece.
 */
public final class LayeredArmorRenderer implements ArmorRenderer {

    private final ArmorRenderer base;
    private final class_572<class_10034> extra;
    private final class_2960 texture;

    public LayeredArmorRenderer(ArmorRenderer base, class_572<class_10034> extra, class_2960 texture) {
        this.base = base;
        this.extra = extra;
        this.texture = texture;
    }

    @Override
    public void render(class_4587 matrices, class_4597 vertexConsumers, class_1799 stack, class_10034 state,
                       class_1304 slot, int light, class_572<class_10034> parentModel) {
        // The piece itself, through its own renderer.
        base.render(matrices, vertexConsumers, stack, state, slot, light, parentModel);
        // Add-on pass in the same slot: take the parent's part poses, show every part, draw with its own texture.
        parentModel.method_64254(extra);
        extra.method_2805(true);
        // Runs after the pose copy and the visibility call, so the draw uses this call's poses
        // rather than whatever the shared model held from the previous one.
        ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, extra, texture);
    }
}
