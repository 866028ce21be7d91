/* Stand-in for Minecraft's PlayerInventory (entity/player/PlayerInventory). */
package net.minecraft;

public class class_1661 implements class_1263 {
    protected class_1661() { }
    public class_1657 field_7546;
    public int method_29280(java.util.function.Predicate<class_1799> predicate, int max, class_1263 craftingInventory) { return 0; }
    public boolean method_7394(class_1799 a0) { return false; }
    public void method_7398(class_1799 a0) { }
}
