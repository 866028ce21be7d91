/*
 * One class serves several items: each instance is built with its own key suffix and emits that
 * single translated line.
 */
package com.seldevo.brewing.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

/**
 * A spoiled item that only shows a grey tooltip line.
 */
public class SpoiledItem extends class_1792 {
    private final String tooltipKey;

    public SpoiledItem(class_1792.class_1793 settings, String tooltipKey) {
        super(settings);
        // The prefix is joined once here, so callers pass the bare suffix; for example "bread"
        // becomes "tooltip.valinorentities.bread".
        this.tooltipKey = "tooltip.valinorentities." + tooltipKey;
    }

    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display,
                              Consumer<class_2561> consumer, class_1836 type) {
        consumer.accept(class_2561.method_43471(tooltipKey).method_27692(class_124.field_1080));
    }
}
