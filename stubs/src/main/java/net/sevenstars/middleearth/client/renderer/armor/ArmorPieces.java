/* Stand-in for the middle-earth mod's shared armour drawing: plain biped armour models, texture ids and the per-slot draw. */
package net.sevenstars.middleearth.client.renderer.armor;

import java.util.Locale;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.class_10034;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_572;
import net.minecraft.class_7923;
import net.sevenstars.middleearth.MiddleEarth;

final class ArmorPieces {
    /** Built on first use: the outer layer (dilation 1.0) and the leggings layer (dilation 0.5). */
    private static class_572<class_10034> outer, inner;

    private ArmorPieces() {
    }

    static class_572<class_10034> outer() {
        if (outer == null) outer = plain(1.0F);
        return outer;
    }

    static class_572<class_10034> inner() {
        if (inner == null) inner = plain(0.5F);
        return inner;
    }

    private static class_572<class_10034> plain(float dilation) {
        return new class_572<>(class_5607.method_32110(
                class_572.method_32011(new class_5605(dilation), 0.0F), 64, 32).method_32109());
    }

    /** textures/models/armor/&lt;path&gt;.png in the namespace of the stack's item id. */
    static class_2960 texture(class_1799 stack) {
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        return class_2960.method_60655(id.method_12836(), "textures/models/armor/" + id.method_12832() + ".png");
    }

    /** middle-earth:textures/models/armor/attachments/&lt;name&gt;.png for an attachment constant. */
    static class_2960 attachment(Enum<?> attachment) {
        return MiddleEarth.id("textures/models/armor/attachments/"
                + attachment.name().toLowerCase(Locale.ROOT) + ".png");
    }

    /**
     * Poses the model like the parent, shows only the parts the slot covers and draws it with
     * the texture.
     */
    static void draw(class_4587 matrices, class_4597 vertexConsumers, int light, class_1799 stack,
                     class_572<class_10034> parentModel, class_572<class_10034> model, class_2960 texture,
                     class_1304 slot) {
        parentModel.method_64254(model);
        model.method_2805(false);
        switch (slot) {
            case field_6169 -> model.field_3398.field_3665 = true;
            case field_6174 -> {
                model.field_3391.field_3665 = true;
                model.field_3401.field_3665 = true;
                model.field_27433.field_3665 = true;
            }
            case field_6172 -> {
                model.field_3391.field_3665 = true;
                model.field_3392.field_3665 = true;
                model.field_3397.field_3665 = true;
            }
            case field_6166 -> {
                model.field_3392.field_3665 = true;
                model.field_3397.field_3665 = true;
            }
            default -> {}
        }
        ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, model, texture);
    }
}
