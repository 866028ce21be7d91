/*
 * Item form of the glass jug block that builds jug stacks and names and describes them from their
 * JugContents component. withContents is the only code here that sets both that component and a
 * class_9280 component (field_49637) holding the fill fraction and the colour. Stacks filled any
 * other way carry contents but not those fill and colour values. The name and tooltip read the
 * component on every call. They fall back to the plain jug text when it is absent or its servings
 * are zero or fewer.
 */
package com.seldevo.brewing.keg;

import com.seldevo.brewing.BrewConfig;
import com.seldevo.brewing.drink.DrinkItem;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_9280;
import net.minecraft.class_9334;

public class GlassJugItem extends class_1747 {
    public GlassJugItem(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }

    /** A jug holding {@code servings} of {@code drink}, its fill level being the share of the
     *  configured jug capacity. */
    public static class_1799 withContents(class_1792 drink, int servings) {
        class_1799 stack = new class_1799(Kegs.GLASS_JUG_ITEM);
        stack.method_57379(Kegs.JUG_CONTENTS, new JugContents(drink, servings));
        // Math.max guards a zero or negative jugCapacity, and Math.min caps overfilled jugs at 1.
        // With a capacity of 8: 3 servings gives 0.375, and 12 servings gives 1. With a capacity
        // of 0 the divisor becomes 1, so 2 servings also gives 1.
        float fill = Math.min(1f, servings / (float) Math.max(1, BrewConfig.get().jugCapacity));
        // The colour comes from the drink type when the item is a DrinkItem; any other item gets
        // the fixed 0xD9A441.
        int color = drink instanceof DrinkItem di ? di.type.liquidColor() : 0xD9A441;
        stack.method_57379(class_9334.field_49637, new class_9280(
                List.of(fill), List.of(), List.of(), List.of(color)));
        return stack;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        JugContents contents = stack.method_58694(Kegs.JUG_CONTENTS);
        if (contents != null && contents.servings() > 0) {
            // The drink's own name comes from a fresh one-item stack, so any data on the stack the
            // drink was poured from cannot affect it.
            return class_2561.method_43469("item.valinorentities.glass_jug.of",
                    contents.drink().method_7864(new class_1799(contents.drink())));
        }
        return super.method_7864(stack);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context,
                              class_10712 display, Consumer<class_2561> tooltip, class_1836 type) {
        JugContents contents = stack.method_58694(Kegs.JUG_CONTENTS);
        if (contents != null && contents.servings() > 0) {
            // The maximum shown is the current config value rather than one stored on the stack,
            // so changing jugCapacity changes the tooltip of existing jugs while their servings
            // stay the same.
            tooltip.accept(class_2561.method_43469("tooltip.valinorentities.glass_jug.servings",
                    contents.servings(), BrewConfig.get().jugCapacity).method_27692(class_124.field_1065));
            // Only DrinkItem drinks have a quality, so other items in a jug get the servings line
            // alone.
            if (contents.drink() instanceof DrinkItem drink) {
                tooltip.accept(class_2561.method_43471("quality.valinorentities." + drink.quality.key())
                        .method_27692(drink.quality.color));
            }
        } else {
            tooltip.accept(class_2561.method_43471("tooltip.valinorentities.glass_jug")
                    .method_27692(class_124.field_1080));
        }
    }
}
