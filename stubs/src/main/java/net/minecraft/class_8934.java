/* Stand-in for Minecraft's LootableInventory (inventory/LootableInventory). */
package net.minecraft;

public interface class_8934 {
    default class_2338 method_11016() { return null; }
    /**
     * Always false and leaves the view unread, whereas the game reads or writes the loot table key
     * and reports whether one was there.
     */
    default boolean method_54871(class_11368 view) { return false; }
    default boolean method_54872(class_11372 view) { return false; }
}
