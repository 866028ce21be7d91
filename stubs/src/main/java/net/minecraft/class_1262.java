/* Stand-in for Minecraft's Inventories (inventory/Inventories). */
package net.minecraft;

public class class_1262 {
    protected class_1262() { }
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) { return null; }
    public static class_2487 method_5427(class_2487 nbt, class_2371<class_1799> stacks, boolean setIfEmpty, class_7225.class_7874 registries) { return null; }
    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) { }
}
