/* Stand-in for Minecraft's ItemRenderState (client/render/item/ItemRenderState): a stack ready to draw, as its flat item texture. */
package net.minecraft;

public class class_10444 {
    public class_1799 stack = class_1799.field_8037;
    public class_10444() { }
    /** The item's texture, textures/item/<path>.png. */
    public class_2960 texture() {
        class_2960 id = stack.method_7960() ? null : class_7923.field_41178.method_10221(stack.method_7909());
        return id == null ? null : class_2960.method_60655(id.method_12836(), "textures/item/" + id.method_12832() + ".png");
    }
    /** A flat square, one pixel deep, with the item's texture. */
    public void method_65604(class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        if (texture() == null || vertexConsumers == null) return;
        new class_630.Cuboid(-8, -8, -0.5f, 8, 8, 0.5f).draw(matrices.matrix(), vertexConsumers.getBuffer(class_1921.method_23578(texture())), light, overlay);
    }
}
