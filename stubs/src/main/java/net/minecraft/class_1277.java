/* Stand-in for Minecraft's SimpleInventory (inventory/SimpleInventory): a fixed number of slots. */
package net.minecraft;

public class class_1277 implements class_1263 {
    private final class_2371<class_1799> stacks;

    public class_1277(int size) { stacks = class_2371.method_10213(size, class_1799.field_8037); }
    public class_1277(class_1799... items) {
        this(items.length);
        for (int i = 0; i < items.length; i++) stacks.set(i, items[i]);
    }

    @Override public int method_5439() { return stacks.size(); }
    @Override public class_1799 method_5438(int slot) { return stacks.get(slot); }
    /**
     * Stores the stack as given; the game's also caps its count and marks the inventory changed.
     */
    @Override public void method_5447(int slot, class_1799 stack) { stacks.set(slot, stack); }
}
