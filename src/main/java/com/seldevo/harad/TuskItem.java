/*
 * Redirects a tusk placement made on top of a middle segment to the tip cell that TuskBlock.tipPos
 * names, where TuskBlock's placement logic then picks the tip segment.
 */
package com.seldevo.harad;

import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_2338;
import net.minecraft.class_2350;

import org.jetbrains.annotations.Nullable;

/** A block item that, used on top of a tusk's middle segment, places the tip. */
public class TuskItem extends class_1747 {
    private final TuskBlock tusk;

    public TuskItem(TuskBlock block, class_1792.class_1793 settings) {
        super(block, settings);
        this.tusk = block;
    }

    @Nullable
    @Override
    public class_1750 method_16356(class_1750 context) {
        if (context.method_8046()) {
            // With the method_8046 flag set, placement stays where aimed and no tip redirect
            // happens.
            return context;
        }
        class_2338 tip = tusk.tipPos(context.method_8045(), context.method_8037());
        if (tip == null) {
            return context;
        }
        if (!context.method_8045().method_8320(tip).method_26166(context)) {
            // A blocked tip cell cancels the placement instead of falling back to the aimed cell.
            return null;
        }
        // Redirect the placement to the tip position
        return class_1750.method_16355(context, tip, class_2350.field_11036);
    }
}
