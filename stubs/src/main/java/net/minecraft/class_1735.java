/* Stand-in for Minecraft's Slot (screen/slot/Slot): one slot of an inventory in a menu. */
package net.minecraft;

public class class_1735 {
    public final class_1263 inventory;
    private final int index;
    public final int x, y;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
        this.x = x;
        this.y = y;
    }

    public int index() { return index; }
    public boolean method_32754(class_1657 player) { return true; }
    public void method_53512(class_1799 stack) {
        inventory.method_5447(index, stack);
        method_7668();
    }
    public void method_7667(class_1657 player, class_1799 stack) { method_7668(); }
    public void method_7668() { inventory.method_5431(); }
    /**
     * Empty here; Minecraft's compares the two counts and passes any shortfall to its onCrafted
     * hook.
     */
    public void method_7670(class_1799 stack, class_1799 original) { }
    public int method_7675() { return 99; }
    public class_1799 method_7677() { return inventory.method_5438(index); }
    public boolean method_7680(class_1799 stack) { return true; }
    public boolean method_7681() { return !method_7677().method_7960(); }
    public boolean method_7682() { return true; }
}
