/* Stand-in for Minecraft's SaplingBlock (block/SaplingBlock): grows in two stages, on random ticks in the light or with bone meal, into its generator's tree. */
package net.minecraft;

public class class_2473 extends class_2261 implements class_2256 {
    public static final class_2758 STAGE = class_2758.method_11867("stage", 0, 1);
    protected final class_8813 generator;

    protected class_2473() { this(new class_8813(), class_4970.class_2251.method_9637()); }
    public class_2473(class_8813 generator, class_4970.class_2251 settings) {
        super(settings);
        this.generator = generator;
        method_9590(method_9564().method_11657(STAGE, 0));
    }
    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(STAGE); }
    @Override protected boolean method_9542(class_2680 state) { return true; }
    /** One chance in seven, with light 9 or more above it, to grow a stage. */
    @Override protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (world.method_22335(pos.method_10084(), 0) >= 9 && random.method_43048(7) == 0) grow(world, pos, state, random);
    }
    /** The first stage only marks it; the second grows the tree. */
    public void grow(class_3218 world, class_2338 pos, class_2680 state, class_5819 random) {
        if (state.method_11654(STAGE) == 0) world.method_8652(pos, state.method_11657(STAGE, 1), 4);
        else generator.generate(world, pos, state, random);
    }
    @Override public boolean method_9651(class_4538 world, class_2338 pos, class_2680 state) { return true; }
    /** Bone meal takes with a chance of 45 in 100. */
    @Override public boolean method_9650(class_1937 world, class_5819 random, class_2338 pos, class_2680 state) { return random.method_43057() < 0.45f; }
    @Override public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) { grow(world, pos, state, random); }
}
