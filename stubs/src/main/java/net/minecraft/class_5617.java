/* Stand-in for Minecraft's EntityRendererFactory (client/render/entity/EntityRendererFactory). */
package net.minecraft;

public interface class_5617<T extends class_1297> {
    class_897<T, ?> method_32166(class_5617.class_5618 context);
    public static class class_5618 {
        public class_5618() { }
        /** The layer's model, baked from the definition registered for it (or the game's own for its layers). */
        public class_630 method_32167(class_5601 layer) {
            net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry.TexturedModelDataProvider provider = net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry.get(layer);
            class_5607 data = provider != null ? provider.createModelData() : class_5602.vanilla(layer);
            if (data == null) throw new IllegalArgumentException("No model for layer " + layer);
            return data.method_32109();
        }
        public class_10197 method_64072() { return null; }
        public class_10442 method_65566() { return new class_10442(); }
    }
}
