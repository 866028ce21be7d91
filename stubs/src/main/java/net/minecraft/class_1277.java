/* Stand-in for Minecraft's SimpleInventory (inventory/SimpleInventory). */
package net.minecraft;

public class class_1277 implements class_1263 {
    protected class_1277() { }
    public class_1277(int size) { }
    public class_1277(class_1799... items) { }
}
