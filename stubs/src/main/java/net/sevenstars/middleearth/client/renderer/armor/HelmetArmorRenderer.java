/* Stand-in for the middle-earth mod's HelmetArmorRenderer: draws a helmet, with its addon model when given one, and its hood unless lowered. */
package net.sevenstars.middleearth.client.renderer.armor;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.class_10034;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.sevenstars.middleearth.client.model.equipment.head.helmets.HelmetAddonModel;
import net.sevenstars.middleearth.item.DataComponentTypesME;
import net.sevenstars.middleearth.item.dataComponents.HelmetAttachmentDataComponent;

public class HelmetArmorRenderer implements ArmorRenderer {
    /** Null draws the plain helmet shape. */
    private final HelmetAddonModel addon;

    public HelmetArmorRenderer() {
        this(null);
    }

    public HelmetArmorRenderer(HelmetAddonModel addon) {
        this.addon = addon;
    }

    @Override
    public void render(class_4587 matrices, class_4597 vertexConsumers, class_1799 stack, class_10034 state,
                       class_1304 slot, int light, class_572<class_10034> parentModel) {
        class_572<class_10034> model = addon != null ? addon : ArmorPieces.outer();
        ArmorPieces.draw(matrices, vertexConsumers, light, stack, parentModel, model,
                ArmorPieces.texture(stack), class_1304.field_6169);
        HelmetAttachmentDataComponent hood = stack.method_58694(DataComponentTypesME.HELMET_ATTACHMENT_DATA);
        if (hood != null && !hood.lowered()) {
            ArmorPieces.draw(matrices, vertexConsumers, light, stack, parentModel, ArmorPieces.outer(),
                    ArmorPieces.attachment(hood.attachment()), class_1304.field_6169);
        }
    }
}
