/* Stand-in for Minecraft's CropBlock (block/CropBlock): a crop on farmland that ages to 7 on random ticks in the light, or with bone meal. */
package net.minecraft;

public class class_2302 extends class_2261 implements class_2256 {
    public static final class_2758 AGE = class_2758.method_11867("age", 0, 7);
    public static final int MAX_AGE = 7;

    protected class_2302() { this(class_4970.class_2251.method_9637()); }
    public class_2302(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(AGE, 0));
    }
    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(AGE); }
    /** The item planting the crop: its seeds. */
    protected class_1935 method_9832() { return null; }
    /** Crops stand on farmland. */
    @Override protected boolean method_9695(class_2680 floor, class_1922 world, class_2338 pos) { return floor.method_27852(class_2246.field_10362); }
    public int age(class_2680 state) { return state.method_11654(AGE); }
    public boolean isMature(class_2680 state) { return age(state) >= MAX_AGE; }
    @Override protected boolean method_9542(class_2680 state) { return !isMature(state); }
    /** With light 9 or more, one age step at a chance that is better on farmland. */
    @Override protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (world.method_22335(pos.method_10084(), 0) < 9 || isMature(state)) return;
        float moisture = world.method_8320(pos.method_10074()).method_27852(class_2246.field_10362) ? 3.0f : 1.0f;
        if (random.method_43048((int) (25.0f / moisture) + 1) == 0) world.method_8652(pos, state.method_11657(AGE, age(state) + 1), 2);
    }
    @Override public boolean method_9651(class_4538 world, class_2338 pos, class_2680 state) { return !isMature(state); }
    @Override public boolean method_9650(class_1937 world, class_5819 random, class_2338 pos, class_2680 state) { return true; }
    /** Bone meal ages it two to five steps, up to 7. */
    @Override public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
        world.method_8652(pos, state.method_11657(AGE, Math.min(MAX_AGE, age(state) + 2 + random.method_43048(4))), 2);
    }
    /** Picking a crop gives its seeds. */
    @Override protected class_1799 method_9574(class_4538 world, class_2338 pos, class_2680 state, boolean includeData) {
        class_1935 seeds = method_9832();
        return seeds == null ? super.method_9574(world, pos, state, includeData) : new class_1799(seeds);
    }
}
