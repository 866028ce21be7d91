/* Stand-in for Minecraft's BipedEntityRenderer (client/render/entity/BipedEntityRenderer): a mob drawn as a biped, its arms posed by what it holds. */
package net.minecraft;

public class class_909<T extends class_1308, S extends class_10034, M extends class_572<S>> extends class_927<T, S, M> {
    protected class_909() { }
    public class_909(class_5617.class_5618 context, M model, float shadowRadius) { super(context, model, shadowRadius); }
    /** The biped's part of the state: how each arm is held. */
    @Override public void method_62355(T entity, S state, float tickDelta) {
        super.method_62355(entity, state, tickDelta);
        state.rightArmPose = method_65564(entity, class_1306.field_6183);
        state.leftArmPose = method_65564(entity, class_1306.field_6182);
    }
    /** An empty hand, or one holding an item. */
    protected class_572.class_573 method_65564(T entity, class_1306 arm) { return entity.method_61420(arm).method_7960() ? class_572.class_573.EMPTY : class_572.class_573.ITEM; }
}
