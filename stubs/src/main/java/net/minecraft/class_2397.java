/* Stand-in for Minecraft's LeavesBlock (block/LeavesBlock): leaves that know how far the nearest log is, and drop away when cut off from it unless placed by hand. */
package net.minecraft;

public class class_2397 extends class_2248 {
    protected class_2397() { this(class_4970.class_2251.method_9637()); }
    public class_2397(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_11199, 7).method_11657(field_11200, false));
    }
    public static class_2758 field_11199 = class_2758.method_11867("distance", 1, 7);
    public static class_2746 field_11200 = class_2746.method_11825("persistent");
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11199, field_11200); }
    /** Leaves a player places stay. */
    @Override public class_2680 method_9605(class_1750 context) { return method_9564().method_11657(field_11200, true); }
    /** Only leaves cut off from any log (distance 7) and not placed by hand tick, to decay. */
    @Override protected boolean method_9542(class_2680 state) { return decays(state); }
    @Override protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (decays(state)) world.method_8651(pos, true, null);
    }
    private static boolean decays(class_2680 state) { return state.method_11654(field_11199) == 7 && !state.method_11654(field_11200); }
}
