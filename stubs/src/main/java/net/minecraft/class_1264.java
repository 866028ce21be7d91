/* Stand-in for Minecraft's ItemScatterer (util/ItemScatterer): stacks dropped into the world as item entities. */
package net.minecraft;

public class class_1264 {
    protected class_1264() { }
    /** After a block's state is replaced: comparators nearby would re-read it; nothing else is kept here. */
    public static void method_66221(class_2680 state, class_1937 world, class_2338 pos) { }
    /** Drops the stack as one item entity at the point. */
    public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {
        if (world.field_9236 || stack.method_7960()) return;
        world.method_8649(new class_1542(world, x, y, z, stack.method_7972()));
        stack.method_7939(0);
    }
    /** Drops every stack of the inventory at the block, emptying its slots. */
    public static void spawn(class_1937 world, class_2338 pos, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960()) continue;
            method_5449(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack);
            inventory.method_5447(i, class_1799.field_8037);
        }
    }
}
