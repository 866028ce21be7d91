/* Stand-in for Minecraft's DoorBlock (block/DoorBlock): two halves, placed and going together. */
package net.minecraft;

public class class_2323 extends class_2248 {
    public static class_2754<class_2756> field_10946 = class_2741.field_12533;
    protected class_2323() { this(null, class_4970.class_2251.method_9637()); }
    public class_2323(class_8177 type, class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_10946, class_2756.field_12607));
    }
    /**
     * Only the half property; Minecraft's doors also have facing, open, hinge and powered.
     */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10946); }
    /** Placed only where the block above can take the upper half. */
    @Override public class_2680 method_9605(class_1750 context) { return class_2320.roomAbove(context) ? method_9564() : null; }
    @Override public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        world.method_8652(pos.method_10084(), state.method_11657(field_10946, class_2756.field_12609), 3);
    }
    /** Without its other half, a half goes. */
    @Override protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView, class_2338 pos, class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
        class_2756 half = state.method_11654(field_10946);
        if (direction.method_10166() == class_2350.class_2351.field_11052 && (half == class_2756.field_12607) == (direction == class_2350.field_11036)) {
            return neighborState.method_27852(this) && neighborState.method_11654(field_10946) != half ? state : class_2246.field_10124.method_9564();
        }
        // A lower half stays here when its ground goes; Minecraft's door breaks once it can no
        // longer stand.
        return state;
    }
}
