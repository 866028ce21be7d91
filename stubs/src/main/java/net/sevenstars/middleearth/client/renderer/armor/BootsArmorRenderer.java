/* Stand-in for the middle-earth mod's BootsArmorRenderer: draws boots with the piece's texture. */
package net.sevenstars.middleearth.client.renderer.armor;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.class_10034;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;

public class BootsArmorRenderer implements ArmorRenderer {
    @Override
    public void render(class_4587 matrices, class_4597 vertexConsumers, class_1799 stack, class_10034 state,
                       class_1304 slot, int light, class_572<class_10034> parentModel) {
        ArmorPieces.draw(matrices, vertexConsumers, light, stack, parentModel, ArmorPieces.outer(),
                ArmorPieces.texture(stack), class_1304.field_6166);
    }
}
