/* Stand-in for Minecraft's PressurePlateBlock (block/PressurePlateBlock): pressed (powered) or not, by any entity on it. */
package net.minecraft;

public class class_2440 extends class_2231 {
    public static final class_2746 field_11358 = class_2741.field_12484;
    protected class_2440() { }
    public class_2440(class_8177 type, class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_11358, false));
    }
    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11358); }
    /**
     * Any entity presses it; Minecraft uses the ignored type to limit some plates to mobs.
     */
    @Override protected int method_9434(class_1937 world, class_2338 pos) { return method_52210(world, field_9941.method_996(pos), class_1297.class) > 0 ? 15 : 0; }
    @Override public int method_9435(class_2680 state) { return state.method_11654(field_11358) ? 15 : 0; }
    @Override protected class_2680 method_9432(class_2680 state, int output) { return state.method_11657(field_11358, output > 0); }
}
