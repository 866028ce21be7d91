/* Stand-in for Minecraft's FeatureRendererContext (client/render/entity/feature/FeatureRendererContext): the renderer a feature layer belongs to. */
package net.minecraft;

public interface class_3883<S extends class_10017, M extends class_583<? super S>> {
    /** The model the features draw over. */
    M method_4038();
}
