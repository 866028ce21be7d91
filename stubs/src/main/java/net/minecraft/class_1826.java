/* Stand-in for Minecraft's SpawnEggItem (item/SpawnEggItem). */
package net.minecraft;

public class class_1826 extends class_1792 {
    protected class_1826() { }
    public class_1826(class_1299<? extends class_1308> type, class_1792.class_1793 settings) { }
}
