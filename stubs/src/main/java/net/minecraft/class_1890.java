/* Stand-in for Minecraft's EnchantmentHelper (enchantment/EnchantmentHelper): enchantment levels read from stacks. */
package net.minecraft;

public class class_1890 {
    protected class_1890() { }
    /** The damage a weapon deals to the target after its enchantments: each one's "minecraft:damage" effect at its level is added. */
    public static float method_60120(class_3218 world, class_1799 weapon, class_1297 target, class_1282 source, float damage) {
        return damage + sum(weapon, "minecraft:damage");
    }
    /** The protection the entity's armour gives against the source: each piece's "minecraft:damage_protection" effects added. */
    public static float method_8219(class_3218 world, class_1309 user, class_1282 source) {
        float protection = 0;
        for (class_1304 slot : new class_1304[]{class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166}) {
            protection += sum(user.method_6118(slot), "minecraft:damage_protection");
        }
        return protection;
    }
    private static float sum(class_1799 stack, String effect) {
        class_9304 enchantments = stack.method_7960() ? null : stack.method_58694(class_9334.field_49633);
        if (enchantments == null) return 0;
        float total = 0;
        for (java.util.Map.Entry<class_6880<class_1887>, Integer> e : enchantments.levels().entrySet()) total += e.getKey().comp_349().effect(effect, e.getValue());
        return total;
    }
    public static void method_60619(class_3218 a0, class_1297 a1, class_1282 a2, class_1799 a3) { }
    /** The enchantment's level on the stack, from its enchantments component. */
    public static int method_8225(class_6880<class_1887> enchantment, class_1799 stack) {
        class_9304 enchantments = stack.method_58694(class_9334.field_49633);
        return enchantments == null ? 0 : enchantments.level(enchantment);
    }
}
