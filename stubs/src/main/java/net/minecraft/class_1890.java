/* Stand-in for Minecraft's EnchantmentHelper (enchantment/EnchantmentHelper). */
package net.minecraft;

public class class_1890 {
    protected class_1890() { }
    /** The damage a weapon deals to the target after its enchantments: no enchantment here changes it. */
    public static float method_60120(class_3218 world, class_1799 weapon, class_1297 target, class_1282 source, float damage) { return damage; }
    public static void method_60619(class_3218 a0, class_1297 a1, class_1282 a2, class_1799 a3) { }
    /** The enchantment's level on the stack, from its enchantments component. */
    public static int method_8225(class_6880<class_1887> enchantment, class_1799 stack) {
        class_9304 enchantments = stack.method_58694(class_9334.field_49633);
        return enchantments == null ? 0 : enchantments.level(enchantment);
    }
}
