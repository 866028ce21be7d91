/* Stand-in for Minecraft's PlantBlock (block/PlantBlock): a plant that stands only on the ground it may grow on, and goes when that ground goes. */
package net.minecraft;

public class class_2261 extends class_2248 {
    protected class_2261() { }
    public class_2261(class_4970.class_2251 settings) { super(settings); }
    /** The ground a plant may grow on: dirt-tagged blocks and farmland. */
    protected boolean method_9695(class_2680 floor, class_1922 world, class_2338 pos) {
        return floor.method_26164(class_3481.field_29822) || floor.method_27852(class_2246.field_10362);
    }
    @Override protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2338 down = pos.method_10074();
        return method_9695(world.method_8320(down), world, down);
    }
    /** A plant whose ground is gone turns to air. */
    @Override protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView, class_2338 pos, class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
        return method_9558(state, world, pos) ? state : class_2246.field_10124.method_9564();
    }
}
