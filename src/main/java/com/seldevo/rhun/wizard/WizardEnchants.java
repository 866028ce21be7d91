/*
 * Reads the levels of two enchantments, looked up by key, on the weapon stack that a damage source
 * carries, and turns them into yes/no checks. Both public checks go through level(), which
 * resolves the key against the world's enchantment registry on every call.
 */
package com.seldevo.rhun.wizard;

import com.seldevo.SeldeVo;

import net.minecraft.class_1282;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_3218;
import net.minecraft.class_3489;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

/**
 * References to two data-driven enchantments read from a damage source's weapon. An enchantment
 * missing from the registry resolves to "no enchantment", so every check degrades safely.
 */
public final class WizardEnchants {

    public static final class_5321<class_1887> PIERCING = class_5321.method_29179(
        class_7924.field_41265, SeldeVo.id("piercing"));
    public static final class_5321<class_1887> SKULL_SPLITTER = class_5321.method_29179(
        class_7924.field_41265, SeldeVo.id("skull_splitter"));

    private WizardEnchants() {
    }

    /**
     * Returns 0 for a null or empty stack, or when the key has no entry in the registry. Only a
     * found entry is passed on to the level lookup.
     */
    private static int level(class_3218 world, class_5321<class_1887> key, class_1799 stack) {
        if (stack == null || stack.method_7960()) return 0;
        class_6880<class_1887> entry = world.method_30349()
            .method_30530(class_7924.field_41265).method_46746(key).orElse(null);
        return entry == null ? 0 : class_1890.method_8225(entry, stack);
    }

    public static boolean pierces(class_3218 world, class_1282 source) {
        return level(world, PIERCING, source.method_60948()) > 0;
    }

    public static boolean splitsSkulls(class_3218 world, class_1282 source) {
        class_1799 stack = source.method_60948();
        // The stack must both belong to the item tag and carry the enchantment. The explicit null
        // check here guards the tag call, which runs before level() gets the chance to check for
        // null.
        return stack != null && stack.method_31573(class_3489.field_42612)
            && level(world, SKULL_SPLITTER, stack) > 0;
    }
}
