/* Stand-in for Minecraft's LivingEntityRenderer (client/render/entity/LivingEntityRenderer). */
package net.minecraft;

// Extends the raw EntityRenderer, as the game's bridge methods method_62354 and method_55831 let subclasses override them untyped.
@SuppressWarnings({"rawtypes", "unchecked"})
public class class_922<T extends class_1309, S extends class_10042, M extends class_583<? super S>> extends class_897 implements class_3883<S, M> {
    protected class_922() { }
    public class_922(class_5617.class_5618 context, M model, float shadowRadius) { }
    public void method_62354(class_1297 entity, class_10017 state, float tickDelta) { method_62355((T) entity, (S) state, tickDelta); }
    public void method_62355(T entity, S state, float tickDelta) { }
    protected float method_55831(class_10017 state) { return method_55832((S) state); }
    protected float method_55832(S state) { return 0; }
    // Some renderers call method_55832 with a plain class_10042 while their S is narrower; this overload takes any state and forwards it.
    protected float method_55832(class_10017 state) { return method_55832((S) state); }
    public class_2960 method_3885(S state) { return null; }
    protected void method_4042(S state, class_4587 matrices) { }
    public final boolean method_4046(class_3887<S, M> feature) { return false; }
}
