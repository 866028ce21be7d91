/* Stand-in for Minecraft's LivingEntityRenderer (client/render/entity/LivingEntityRenderer): fills a living entity's render state, poses its model and draws it. */
package net.minecraft;

// Extends the raw EntityRenderer, as the game's bridge methods method_62354 and method_55831 let subclasses override them untyped.
@SuppressWarnings({"rawtypes", "unchecked"})
public class class_922<T extends class_1309, S extends class_10042, M extends class_583<? super S>> extends class_897 implements class_3883<S, M> {
    protected class_922() { }
    protected M model;
    public class_922(class_5617.class_5618 context, M model, float shadowRadius) { this.model = model; }
    public M method_4038() { return model; }
    public void method_62354(class_1297 entity, class_10017 state, float tickDelta) { method_62355((T) entity, (S) state, tickDelta); }
    /** The living entity's part of the state: age, head angles relative to the body, the walk. */
    public void method_62355(T entity, S state, float tickDelta) {
        super.method_62354(entity, state, tickDelta);
        state.field_53447 = class_3532.method_15393(entity.field_6241 - entity.field_6283);
        state.field_53448 = entity.method_36455();
        state.field_53450 = entity.field_42108.method_48569();
        state.field_53451 = entity.field_42108.method_48566();
        state.field_53457 = entity.method_6109();
    }
    /** The last texture drawn, and the pose stack's scale it was drawn at. */
    public class_2960 drawnTexture;
    public float[] drawnScale;
    /** Drawn as the game does: the pose stack scaled for the state, the model posed from it, its texture bound. */
    @Override public void method_3936(class_10017 state, class_4587 matrices, class_4597 buffers, int light) {
        matrices.method_22903();
        method_4042((S) state, matrices);
        drawnScale = matrices.scale();
        ((class_583) model).method_2819(state);
        drawnTexture = method_3885((S) state);
        model.method_60879(matrices, buffers == null || drawnTexture == null ? null : buffers.getBuffer(class_1921.method_23578(drawnTexture)), light, 0);
        for (class_3887<S, M> feature : features) feature.method_4199(matrices, buffers, light, (S) state, ((S) state).field_53447, ((S) state).field_53448);
        matrices.method_22909();
    }
    protected float method_55831(class_10017 state) { return method_55832((S) state); }
    protected float method_55832(S state) { return 0; }
    // Some renderers call method_55832 with a plain class_10042 while their S is narrower; this overload takes any state and forwards it.
    protected float method_55832(class_10017 state) { return method_55832((S) state); }
    public class_2960 method_3885(S state) { return null; }
    protected void method_4042(S state, class_4587 matrices) { }
    /** The feature layers, drawn over the model in the order added. */
    protected final java.util.List<class_3887<S, M>> features = new java.util.ArrayList<>();
    public final boolean method_4046(class_3887<S, M> feature) { return features.add(feature); }
}
