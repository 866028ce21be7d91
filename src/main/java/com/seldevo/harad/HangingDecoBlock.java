/*
 * A decorative block that hangs beneath a supporting block, with a narrow outline and no
 * collision. It is valid only when the block above can hold something at its bottom face or is in
 * one of four tags. Placement is refused when that fails, and the block turns to air when the
 * block above later stops supporting it.
 */
package com.seldevo.harad;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10225;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class HangingDecoBlock
extends class_2248 {
    public static final MapCodec<HangingDecoBlock> CODEC = HangingDecoBlock.method_54094(HangingDecoBlock::new);
    /**
     * Spans 4 to 12 pixels horizontally and 1 to 16 vertically, touching the block above.
     */
    private static final class_265 SHAPE = class_2248.method_9541(4.0, 1.0, 4.0, 12.0, 16.0, 12.0);

    public HangingDecoBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    /**
     * Empty collision lets entities pass through while the outline stays targetable.
     */
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }

    /**
     * Returning null cancels placement when there is no support above.
     */
    @Nullable
    public class_2680 method_9605(class_1750 context) {
        class_2680 state = this.method_9564();
        if (state.method_26184(context.method_8045(), context.method_8037())) {
            return state;
        }
        return null;
    }

    /**
     * Support comes either from the bottom face of the block above or from its membership in one
     * of the four tags.
     */
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2680 above = world.method_8320(pos.method_10084());
        return class_2248.method_20044(world, pos.method_10084(), class_2350.field_11033) || above.method_26164(class_3481.field_15475) || above.method_26164(class_3481.field_15503) || above.method_26164(class_3481.field_16584) || above.method_26164(class_3481.field_15504);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickAccess, class_2338 pos, class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
        if (direction == class_2350.field_11036 && !state.method_26184(world, pos)) {
            return class_2246.field_10124.method_9564();
        }
        return super.method_9559(state, world, tickAccess, pos, direction, neighborPos, neighborState, random);
    }
}
