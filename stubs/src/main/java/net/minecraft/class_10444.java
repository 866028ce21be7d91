/* Stand-in for Minecraft's ItemRenderState (client/render/item/ItemRenderState). */
package net.minecraft;

public class class_10444 {
    public class_10444() { }
    public void method_65604(class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) { }
}
