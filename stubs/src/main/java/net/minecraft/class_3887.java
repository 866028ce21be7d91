/* Stand-in for Minecraft's FeatureRenderer (client/render/entity/feature/FeatureRenderer): a layer drawn over a renderer's model. */
package net.minecraft;

public class class_3887<S extends class_10017, M extends class_583<? super S>> {
    protected class_3887() { }
    private class_3883<S, M> context;
    public class_3887(class_3883<S, M> context) { this.context = context; }
    /** The model of the renderer it belongs to. */
    public M method_17165() { return context == null ? null : context.method_4038(); }
    public void method_4199(class_4587 matrices, class_4597 buffers, int light, S state, float limbAngle, float limbDistance) { }
}
