/*
 * An edible item that, once the normal finish-using behaviour has run, removes
 * SpecialEffects.HANGOVER from the user on the server side and adds one fixed tooltip line.
 */
package com.seldevo.brewing.item;

import com.seldevo.brewing.special.SpecialEffects;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

public class PickleItem extends class_1792 {
    public PickleItem(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // The superclass result is kept and returned unchanged, and the effect removal only adds
        // to it.
        class_1799 result = super.method_7861(stack, world, user);
        // Eating a pickle cures the hangover.
        if (!world.method_8608()) user.method_6016(SpecialEffects.HANGOVER);
        return result;
    }

    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display,
                              Consumer<class_2561> consumer, class_1836 type) {
        // The key is fixed, so every PickleItem shows the same line.
        consumer.accept(class_2561.method_43471("tooltip.valinorentities.pickled_vegetables")
                .method_27692(class_124.field_1078));
    }
}
