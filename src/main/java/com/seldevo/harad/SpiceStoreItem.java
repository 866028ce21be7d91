/*
 * Builds the tooltip for a spice store's item: the spice name, plus either the stock recorded in
 * its STORE component with its freshness in days, or a single line when no stock is recorded.
 */
package com.seldevo.harad;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

/**
 * The {@link SpiceStoreBlock} as an item; its tooltip shows the stored spice
 * and how fresh it is.
 */
public class SpiceStoreItem extends class_1747 {
    /**
     * Key into HaradSpices.SPICE_ITEMS; that item's translation key names the spice in every
     * tooltip line.
     */
    private final String spice;

    public SpiceStoreItem(class_2248 block, String spice, class_1792.class_1793 settings) {
        super(block, settings);
        this.spice = spice;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display,
                             Consumer<class_2561> tooltip, class_1836 type) {
        SpiceStore stored = stack.method_58694(HaradSpices.STORE);
        class_5250 name = class_2561.method_43471(HaradSpices.SPICE_ITEMS.get(spice).method_7876());
        if (stored == null || stored.count() <= 0) {
            // No stored stock
            tooltip.accept(class_2561.method_43469("tooltip.valinorentities.spice_store.creative", name)
                    .method_27692(class_124.field_1080));
            return;
        }
        tooltip.accept(class_2561.method_43469("tooltip.valinorentities.spice_store.holds", stored.count(), name)
                .method_27692(class_124.field_1080));
        // The freshness line appears only while HaradSpices.freshTicks() is below this fixed
        // limit; otherwise only the count line is shown.
        if (HaradSpices.freshTicks() < 2305843009213693951L) {
            tooltip.accept(class_2561.method_43469("tooltip.valinorentities.spice_store.fresh",
                    SpiceItem.days(stored.freshLeft()))
                    .method_27692(class_124.field_1060));
        }
    }
}
