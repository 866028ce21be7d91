/* Stand-in for Minecraft's LanternBlock (block/LanternBlock): stands on a block or hangs under one. */
package net.minecraft;

public class class_3749 extends class_2248 {
    protected class_3749() { }
    public class_3749(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_16545, false));
    }
    public static final class_2746 field_16545 = class_2746.method_11825("hanging");
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_16545); }
    /** Hangs when set against the underside of a block, stands otherwise; null when it could hold neither way. */
    @Override public class_2680 method_9605(class_1750 ctx) {
        boolean hanging = ctx.method_8038() == class_2350.field_11033;
        class_2680 state = method_9564().method_11657(field_16545, hanging);
        return state.method_26184(ctx.method_8045(), ctx.method_8037()) ? state : null;
    }
    /** A hanging lantern needs a block above it, a standing one a block with a shape below it. */
    @Override protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2338 holder = state.method_11654(field_16545) ? pos.method_10084() : pos.method_10074();
        return !world.method_8320(holder).method_26220(world, holder).method_1110();
    }
    /** A lantern whose holder is gone turns to air. */
    @Override protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView, class_2338 pos, class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
        return method_9558(state, world, pos) ? state : class_2246.field_10124.method_9564();
    }
}
