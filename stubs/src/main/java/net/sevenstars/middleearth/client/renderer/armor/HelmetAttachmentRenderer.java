/* Stand-in for the middle-earth mod's HelmetAttachmentRenderer: draws a head piece that is only a hood, with its attachment's texture. */
package net.sevenstars.middleearth.client.renderer.armor;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.class_10034;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.sevenstars.middleearth.item.DataComponentTypesME;
import net.sevenstars.middleearth.item.dataComponents.HelmetAttachmentDataComponent;

public class HelmetAttachmentRenderer implements ArmorRenderer {
    @Override
    public void render(class_4587 matrices, class_4597 vertexConsumers, class_1799 stack, class_10034 state,
                       class_1304 slot, int light, class_572<class_10034> parentModel) {
        // Without the component the piece's own texture is used; a lowered hood draws nothing.
        HelmetAttachmentDataComponent hood = stack.method_58694(DataComponentTypesME.HELMET_ATTACHMENT_DATA);
        if (hood != null && hood.lowered()) return;
        ArmorPieces.draw(matrices, vertexConsumers, light, stack, parentModel, ArmorPieces.outer(),
                hood != null ? ArmorPieces.attachment(hood.attachment()) : ArmorPieces.texture(stack),
                class_1304.field_6169);
    }
}
