/* Stand-in for Fabric API's ArmorRenderer: custom armour renderers per item, and the plain draw of one armour model with its texture. */
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_10034;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_1935;
import net.minecraft.class_2960;
import net.minecraft.class_3879;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_572;

@FunctionalInterface
public interface ArmorRenderer {
    void render(class_4587 matrices, class_4597 vertexConsumers, class_1799 stack, class_10034 bipedEntityRenderState,
                class_1304 slot, int light, class_572<class_10034> contextModel);

    /** Renderers by item; a later register for the same item replaces the earlier one. */
    Map<class_1792, ArmorRenderer> RENDERERS = new HashMap<>();

    static void register(ArmorRenderer renderer, class_1935... items) {
        synchronized (RENDERERS) {
            for (class_1935 item : items) RENDERERS.put(item.method_8389(), renderer);
        }
    }

    /** The renderer for the item, or null when it is drawn the vanilla way. */
    static ArmorRenderer get(class_1792 item) {
        synchronized (RENDERERS) {
            return RENDERERS.get(item);
        }
    }

    /** Draws the model with the texture, then once more with the glint when the stack has one. */
    static void renderPart(class_4587 matrices, class_4597 vertexConsumers, int light, class_1799 stack, class_3879 model, class_2960 texture) {
        model.method_60879(matrices, vertexConsumers.getBuffer(class_1921.method_23578(texture)), light, class_4608.field_21444);
        if (stack.method_7958()) {
            model.method_60879(matrices, vertexConsumers.getBuffer(class_1921.method_23591()), light, class_4608.field_21444);
        }
    }
}
