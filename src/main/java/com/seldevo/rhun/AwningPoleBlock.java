/*
 * An awning post block with two states: AXIS, the direction its rail runs, and TOP, which is true
 * when no other pole sits directly above. Placement sets both states. Neighbor updates from above
 * keep TOP current as poles are stacked or removed, so only the highest pole in a column shows the
 * rail. The outline is a thin post, or a shortened post plus a rail when TOP is true.
 */
package com.seldevo.rhun;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10225;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/** Awning post; the topmost segment carries a rail along its axis. */
public class AwningPoleBlock extends class_2248 {

    public static final MapCodec<AwningPoleBlock> CODEC = method_54094(AwningPoleBlock::new);
    /**
     * The code only ever sets field_11048 or field_11051 on this property, and the outline treats
     * any value other than field_11048 as RAIL_Z.
     */
    public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12529;
    public static final class_2746 TOP = class_2746.method_11825("top");

    private static final class_265 POST = class_2248.method_9541(7, 0, 7, 9, 16, 9);
    /**
     * Both rail shapes cut the post to height 15 and add a bar from y 13 to 15 that spans the
     * whole block. RAIL_X spans x 0 to 16 and RAIL_Z spans z 0 to 16.
     */
    private static final class_265 RAIL_X = class_259.method_1084(
            class_2248.method_9541(7, 0, 7, 9, 15, 9),
            class_2248.method_9541(0, 13, 7, 16, 15, 9));
    private static final class_265 RAIL_Z = class_259.method_1084(
            class_2248.method_9541(7, 0, 7, 9, 15, 9),
            class_2248.method_9541(7, 13, 0, 9, 15, 16));

    public AwningPoleBlock(class_4970.class_2251 settings) {
        super(settings);
        // The default state, field_11048 with TOP true, matches a lone pole with nothing above it.
        method_9590(field_10647.method_11664().method_11657(AXIS, class_2350.class_2351.field_11048).method_11657(TOP, true));
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{AXIS, TOP});
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // The rail runs across the player's horizontal facing.
        class_2350.class_2351 axis = ctx.method_8042().method_10166() == class_2350.class_2351.field_11048
                ? class_2350.class_2351.field_11051 : class_2350.class_2351.field_11048;
        // Example: a player whose facing lies on axis field_11048 gets a field_11051 rail, and any
        // other facing gets field_11048. The block one step up decides TOP: it is true unless that
        // block is another AwningPoleBlock.
        class_2680 above = ctx.method_8045().method_8320(ctx.method_8037().method_10084());
        boolean top = !(above.method_26204() instanceof AwningPoleBlock);
        return method_9564().method_11657(AXIS, axis).method_11657(TOP, top);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView,
                                     class_2338 pos, class_2350 direction, class_2338 neighborPos,
                                     class_2680 neighborState, class_5819 random) {
        // Only updates from the field_11036 side recompute TOP; updates from any other side return
        // the state unchanged. Stacking a pole there clears TOP on this one, and removing it sets
        // TOP back to true.
        if (direction == class_2350.field_11036) {
            return state.method_11657(TOP, !(neighborState.method_26204() instanceof AwningPoleBlock));
        }
        return state;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Lower segments get the full-height POST, and AXIS picks the rail only for the top
        // segment.
        if (!state.method_11654(TOP)) return POST;
        return state.method_11654(AXIS) == class_2350.class_2351.field_11048 ? RAIL_X : RAIL_Z;
    }
}
