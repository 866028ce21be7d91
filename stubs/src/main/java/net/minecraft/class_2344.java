/* Stand-in for Minecraft's FarmlandBlock (block/FarmlandBlock): trampled to dirt by what lands on it. */
package net.minecraft;

public class class_2344 extends class_2248 {
    public class_2344(class_4970.class_2251 settings) { super(settings); }

    /** A living entity landing from more than half a block tramples the farmland. */
    @Override
    public void method_9554(class_1937 world, class_2680 state, class_2338 pos, class_1297 entity, double fallDistance) {
        if (!world.field_9236 && entity instanceof class_1309 && fallDistance > 0.5) method_10125(entity, state, world, pos);
        super.method_9554(world, state, pos, entity, fallDistance);
    }

    /** Turns the farmland to dirt. */
    public static void method_10125(class_1297 entity, class_2680 state, class_1937 world, class_2338 pos) {
        world.method_8652(pos, class_2246.field_10566.method_9564(), 3);
    }
}
