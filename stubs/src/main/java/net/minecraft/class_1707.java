/* Stand-in for Minecraft's GenericContainerScreenHandler (screen/GenericContainerScreenHandler). */
package net.minecraft;

public class class_1707 extends class_1703 {
    protected class_1707() { }
    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) { }
    public static class_1707 method_19245(int a0, class_1661 a1, class_1263 a2) { return null; }
    public class_1263 method_7629() { return null; }
}
