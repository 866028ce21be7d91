/* Stand-in for Minecraft's GenericContainerScreenHandler (screen/GenericContainerScreenHandler): a chest-like menu of rows of nine slots over an inventory, above the player's own. */
package net.minecraft;

public class class_1707 extends class_1703 {
    private final class_1263 inventory;
    private final int rows;

    protected class_1707() { this(null, 0, null, null, 0); }
    /** Opens the menu: the inventory is told the player opened it, then its slots and the player's are laid out. */
    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        super(type, syncId);
        this.inventory = inventory;
        this.rows = rows;
        if (inventory == null) return;
        method_17359(inventory, rows * 9);
        if (playerInventory != null) inventory.method_5435(playerInventory.field_7546);
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, col + row * 9, 8 + col * 18, 18 + row * 18));
        }
        if (playerInventory == null) return;
        for (int i = 0; i < playerInventory.method_5439(); i++) method_7621(new class_1735(playerInventory, i, 8 + (i % 9) * 18, 103 + rows * 18 + (i / 9) * 18));
    }

    /** Three rows: a single chest's worth. */
    public static class_1707 method_19245(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return new class_1707(null, syncId, playerInventory, inventory, 3);
    }
    public class_1263 method_7629() { return inventory; }
    public int rows() { return rows; }
    /** Closing: the inventory is told the player closed it. */
    @Override public void method_7595(class_1657 player) {
        super.method_7595(player);
        if (inventory != null) inventory.method_5432(player);
    }
}
