/* Stand-in for Minecraft's LootableContainerBlockEntity (block/entity/LootableContainerBlockEntity). */
package net.minecraft;

/**
 * Concrete here, while Minecraft's class is abstract.
 */
public class class_2621 extends class_2624 implements class_8934 {
    protected class_2621() { }
    public class_2621(class_2591<?> type, class_2338 pos, class_2680 state) { super(type, pos, state); }
}
