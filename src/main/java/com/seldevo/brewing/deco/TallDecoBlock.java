/*
 * Makes a two-block deco piece whose states carry HALF. The constructor builds one turned upper
 * outline per facing. Placement is refused when there is no room above, and afterwards the upper
 * half is written into the block above with the same state but HALF switched. Each half watches
 * the vertical neighbour where its partner belongs and becomes the default state of
 * class_2246.field_10124 once that neighbour stops being the matching other half, so the pair
 * disappears together. Subclasses use upper and lowerPos to reach the lower half from either
 * block.
 */
package com.seldevo.brewing.deco;

import com.mojang.serialization.MapCodec;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_10225;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * A deco block two blocks tall. Placing one puts the upper half in the block
 * above; the two halves only survive together.
 */
public class TallDecoBlock extends DecoBlock {
    /**
     * Both halves share this property: field_12607 marks the lower half and field_12609 the upper,
     * as the constructor, method_9605 and upper() show.
     */
    public static final class_2754<class_2756> HALF = class_2741.field_12533;

    /**
     * Filled once in the constructor, keyed by the same value the state stores in field_11177, so
     * method_9530 only does a map lookup.
     */
    private final Map<class_2350, class_265> upperShapes = new EnumMap<>(class_2350.class);
    /**
     * Built on first request and then reused by this instance.
     */
    private MapCodec<TallDecoBlock> codec;

    public TallDecoBlock(DecoType type, class_4970.class_2251 settings) {
        super(type, settings);
        // type.upper must hold at least six numbers; they go to turned in order, once for each
        // facing in class_2350.class_2353.field_11062.
        double[] u = type.upper;
        for (class_2350 facing : class_2350.class_2353.field_11062) {
            upperShapes.put(facing, turned(u[0], u[1], u[2], u[3], u[4], u[5], facing));
        }
        // A new piece defaults to the lower half; in this code the upper half is only set by
        // method_9567.
        method_9590(method_9564().method_11657(HALF, class_2756.field_12607));
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        if (codec == null) codec = method_54094(settings -> new TallDecoBlock(type, settings));
        return codec;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        // Adds HALF after the parent's properties, so every parent state exists once per half.
        builder.method_11667(HALF);
    }

    /** Whether these states belong to the upper half of a tall piece. */
    public static boolean upper(class_2680 state) {
        return state.method_11654(HALF) == class_2756.field_12609;
    }

    /** The position of a piece's lower half. */
    public static class_2338 lowerPos(class_2338 pos, class_2680 state) {
        // An upper half's partner is one block down, and a lower half is already at the lower
        // position. Example: an upper half at y=65 gives y=64.
        return upper(state) ? pos.method_10074() : pos;
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2338 pos = ctx.method_8037();
        class_1937 world = ctx.method_8045();
        // Returns null when the position is at or above world.method_31600() or when the state
        // above returns false from method_26166 for this context, so the upper half is never
        // written where there is no room.
        if (pos.method_10264() >= world.method_31600()
                || !world.method_8320(pos.method_10084()).method_26166(ctx)) {
            return null;
        }
        class_2680 state = super.method_9605(ctx);
        // The parent may still reject placement; otherwise HALF is forced to lower, whatever the
        // parent chose.
        return state == null ? null : state.method_11657(HALF, class_2756.field_12607);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state,
                           @Nullable class_1309 placer, class_1799 stack) {
        // Copies every other property, so both halves share the field_11177 value that the upper
        // shape lookup reads.
        world.method_8652(pos.method_10084(), state.method_11657(HALF, class_2756.field_12609), 3);
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        // An upper half only survives on a lower half of this same block; the parent's rule
        // applies only to the lower half.
        if (upper(state)) {
            class_2680 below = level.method_8320(pos.method_10074());
            return below.method_27852(this) && !upper(below);
        }
        return super.method_9558(state, level, pos);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_4538 level, class_10225 ticks,
                                    class_2338 pos, class_2350 direction, class_2338 neighborPos,
                                    class_2680 neighborState, class_5819 random) {
        class_2350.class_2351 axis = direction.method_10166();
        // The other half lies below the upper half and above the lower half
        boolean self = (upper(state) ? class_2350.field_11033 : class_2350.field_11036) == direction;

        // Only the update from the partner's side is handled here. If that neighbour is not this
        // block or is the same half, this half turns into air. Example: removing the lower half
        // notifies the upper half with field_11033, the neighbour no longer matches, and the upper
        // half goes too.
        if (axis == class_2350.class_2351.field_11052 && self) {
            if (!neighborState.method_27852(this) || upper(neighborState) == upper(state)) {
                return class_2246.field_10124.method_9564();
            }
            return state;
        }
        return super.method_9559(state, level, ticks, pos, direction, neighborPos, neighborState, random);
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // When an upper half is broken while player.method_66324() holds, the lower half is
        // cleared directly with flag 35, and event 2001 is sent with its raw state id. This
        // replaces the neighbour-update path for that half.
        if (!world.method_8608() && player.method_66324() && upper(state)) {
            class_2338 lower = pos.method_10074();
            class_2680 lowerState = world.method_8320(lower);
            if (lowerState.method_27852(this) && !upper(lowerState)) {
                world.method_8652(lower, class_2246.field_10124.method_9564(), 35);
                world.method_8444(player, 2001, lower, class_2248.method_9507(lowerState));
            }
        }
        return super.method_9576(world, pos, state, player);
    }

    /** The upper half uses its own shape, turned to the block's facing. */
    @Override
    protected class_265 method_9530(class_2680 state, class_1922 getter, class_2338 pos,
                                    class_3726 context) {
        // The lower half keeps the parent's outline.
        return upper(state) ? upperShapes.get(state.method_11654(field_11177))
                : super.method_9530(state, getter, pos, context);
    }

    /** Non-solid pieces have no collision; solid ones collide with their outline. */
    @Override
    protected class_265 method_9549(class_2680 state, class_1922 getter, class_2338 pos,
                                    class_3726 context) {
        if (!type.solid) return class_259.method_1073();
        // So a solid upper half collides with its own turned shape, not the parent's.
        return method_9530(state, getter, pos, context);
    }
}
