/* Stand-in for Minecraft's ArmorFeatureRenderer (client/render/entity/feature/ArmorFeatureRenderer). */
package net.minecraft;

public class class_970<S extends class_10034, M extends class_572<S>, A extends class_572<S>> extends class_3887<S, M> {
    protected class_970() { }
    /**
     * Keeps no argument, unlike Minecraft's renderer.
     */
    public class_970(class_3883<S, M> context, A innerModel, A outerModel, class_10197 equipmentRenderer) { }
}
