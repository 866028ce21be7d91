/* Stand-in for Minecraft's SnowBlock (block/SnowBlock): one to eight layers, each added by placing another onto the stack. */
package net.minecraft;

public class class_2488 extends class_2248 {
    protected class_2488() { this(class_4970.class_2251.method_9637()); }
    public class_2488(class_4970.class_2251 settings) { super(settings); }
    public static class_2758 field_11518 = class_2758.method_11867("layers", 1, 8);
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11518); }
    /** Two pixels a layer. */
    @Override protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_2248.method_9541(0, 0, 0, 16, state.method_11654(field_11518) * 2, 16);
    }
    @Override protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_2248.method_9541(0, 0, 0, 16, (state.method_11654(field_11518) - 1) * 2, 16);
    }
    /** Another layer of the same goes into a stack of fewer than eight. */
    @Override protected boolean method_9616(class_2680 state, class_1750 context) {
        return context.method_8041().method_31574(method_8389()) && state.method_11654(field_11518) < 8 || super.method_9616(state, context);
    }
    @Override public class_2680 method_9605(class_1750 context) {
        class_2680 at = context.method_8045().method_8320(context.method_8037());
        return at.method_27852(this) ? at.method_11657(field_11518, Math.min(8, at.method_11654(field_11518) + 1)) : method_9564();
    }
    /** It lies on a block with a full top. */
    @Override protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2680 below = world.method_8320(pos.method_10074());
        return below.method_27852(this) && below.method_11654(field_11518) == 8 || class_2248.method_20044(world, pos.method_10074(), class_2350.field_11036);
    }
}
