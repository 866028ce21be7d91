/* Stand-in for Minecraft's TallPlantBlock (block/TallPlantBlock): a plant two blocks tall, its halves standing and going together. */
package net.minecraft;

public class class_2320 extends class_2261 {
    protected class_2320() { this(class_4970.class_2251.method_9637()); }
    public class_2320(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_10929, class_2756.field_12607));
    }
    public static class_2754<class_2756> field_10929 = class_2741.field_12533;
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10929); }

    /** Placed only where the block above can take the upper half. */
    @Override public class_2680 method_9605(class_1750 context) { return roomAbove(context) ? method_9564() : null; }
    static boolean roomAbove(class_1750 context) {
        class_2338 pos = context.method_8037();
        return pos.method_10264() < context.method_8045().method_31600() && context.method_8045().method_8320(pos.method_10084()).method_26166(context);
    }
    /** The upper half follows the placed lower one. */
    @Override public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        world.method_8652(pos.method_10084(), withWaterloggedState(world, pos.method_10084(), method_9564().method_11657(field_10929, class_2756.field_12609)), 3);
    }
    /** The lower half stands on its ground, the upper half on its own lower half. */
    @Override protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        if (state.method_11654(field_10929) == class_2756.field_12607) return super.method_9558(state, world, pos);
        class_2680 below = world.method_8320(pos.method_10074());
        return below.method_27852(this) && below.method_11654(field_10929) == class_2756.field_12607;
    }
    /** Without its other half, or its ground, a half goes. */
    @Override protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView, class_2338 pos, class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
        class_2756 half = state.method_11654(field_10929);
        if (direction.method_10166() == class_2350.class_2351.field_11052 && (half == class_2756.field_12607) == (direction == class_2350.field_11036)) {
            return neighborState.method_27852(this) && neighborState.method_11654(field_10929) != half ? state : class_2246.field_10124.method_9564();
        }
        return half == class_2756.field_12607 && direction == class_2350.field_11033 && !state.method_26184(world, pos) ? class_2246.field_10124.method_9564() : state;
    }
    /** Sets both halves of the plant, from the lower position. */
    public static void method_10021(class_1936 world, class_2680 state, class_2338 pos, int flags) {
        world.method_8652(pos, withWaterloggedState(world, pos, state.method_11657(field_10929, class_2756.field_12607)), flags);
        world.method_8652(pos.method_10084(), withWaterloggedState(world, pos.method_10084(), state.method_11657(field_10929, class_2756.field_12609)), flags);
    }
    /** A half that can hold water holds it where there is water. */
    public static class_2680 withWaterloggedState(class_4538 world, class_2338 pos, class_2680 state) {
        return state.method_28498(class_2741.field_12508) ? state.method_11657(class_2741.field_12508, world.method_8316(pos).method_15772() == class_3612.field_15910) : state;
    }
}
