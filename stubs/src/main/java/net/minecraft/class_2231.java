/* Stand-in for Minecraft's AbstractPressurePlateBlock (block/AbstractPressurePlateBlock): a plate that entities on it press, giving redstone power while pressed. */
package net.minecraft;

public class class_2231 extends class_2248 {
    protected class_2231() { }
    public class_2231(class_4970.class_2251 settings) { super(settings); }
    /** The box an entity must touch to press the plate. */
    public class_238 field_9941 = new class_238(0.0625, 0.0, 0.0625, 0.9375, 0.25, 0.9375);
    /** How many entities of the kind (not spectators) touch the box. */
    public int method_52210(class_1937 world, class_238 box, java.lang.Class type) {
        return world.method_8390((Class<class_1297>) type, box, e -> !e.method_7325()).size();
    }
    /** The power the plate gives now, from what presses it. */
    protected int method_9434(class_1937 a0, class_2338 a1) { return 0; }
    /** The power the state gives. */
    public int method_9435(class_2680 a0) { return 0; }
    protected class_2680 method_9432(class_2680 state, int output) { return state; }

    @Override protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_2248.method_9541(1, 0, 1, 15, 1, 15); }
    @Override protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1073(); }
    /** An entity steps on an unpressed plate: the plate checks what presses it. */
    @Override protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        if (!world.method_8608() && method_9435(state) == 0) updatePlate(world, pos, state);
    }
    /** A pressed plate checks again, and stays pressed while something is on it. */
    @Override protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (method_9435(state) > 0) updatePlate(world, pos, state);
    }
    private void updatePlate(class_1937 world, class_2338 pos, class_2680 state) {
        int before = method_9435(state);
        int now = method_9434(world, pos);
        if (now != before) {
            world.method_8652(pos, method_9432(state, now), 3);
            class_2338 below = pos.method_10074();
            class_2680 belowState = world.method_8320(below);
            belowState.method_26204().method_9612(belowState, world, below, this, null, false);
        }
        if (now > 0) world.method_64310(pos, this, 20);
    }
    @Override protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return method_9435(state); }
    @Override protected boolean method_9506(class_2680 state) { return true; }
}
