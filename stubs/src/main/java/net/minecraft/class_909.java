/* Stand-in for Minecraft's BipedEntityRenderer (client/render/entity/BipedEntityRenderer). */
package net.minecraft;

public class class_909<T extends class_1308, S extends class_10034, M extends class_572<S>> extends class_927<T, S, M> {
    protected class_909() { }
    public class_909(class_5617.class_5618 context, M model, float shadowRadius) { super(context, model, shadowRadius); }
    protected class_572.class_573 method_65564(T entity, class_1306 arm) { return null; }
}
