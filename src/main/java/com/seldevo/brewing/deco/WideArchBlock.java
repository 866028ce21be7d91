/*
 * Places a two-block arch as a pair. In each state, field_11177 holds the side where the other
 * half lies and PART tells the halves apart. Placement picks that side from the facing and
 * sneaking, refuses when the partner position can't take a block, then writes the partner with the
 * opposite direction and PART 1. Each half checks its span-side neighbour and clears itself once
 * that neighbour is not the matching other part, so losing either half removes both.
 */
package com.seldevo.brewing.deco;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10225;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * An arch two blocks wide: placing it puts a partner half beside it, and the
 * two halves only survive together. Each half faces toward the other.
 */
public class WideArchBlock extends ArchBlock {
    /** 0 is the placed half, 1 the partner half. */
    public static final class_2758 PART = class_2758.method_11867("part", 0, 1);
    /**
     * Built on first request and reused, producing WideArchBlock instances.
     */
    private MapCodec<WideArchBlock> codec;

    public WideArchBlock(ArchShape shape, class_4970.class_2251 settings) {
        super(shape, settings);
        // The default direction field_11034 is replaced on every placement by the chosen side.
        method_9590(field_10647.method_11664().method_11657(field_11177, class_2350.field_11034).method_11657(PART, 0));
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        if (codec == null) codec = method_54094(settings -> new WideArchBlock(shape, settings));
        return codec;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // super is not called, so these states carry only field_11177 and PART.
        builder.method_11667(field_11177, PART);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // The partner goes to the right of the player's facing, or to the left
        // when the placement is made sneaking.
        class_2350 facing = ctx.method_8042();
        class_2350 side = ctx.method_8046() ? facing.method_10160() : facing.method_10170();
        class_1937 world = ctx.method_8045();
        class_2338 partner = ctx.method_8037().method_10093(side);
        // Returns null when world.method_31606(partner) is true or the state there returns false
        // from method_26166. Only the server sends the player the no-room message.
        if (world.method_31606(partner) || !world.method_8320(partner).method_26166(ctx)) {
            class_1657 player = ctx.method_8036();
            if (player != null && !world.method_8608()) {
                player.method_7353(class_2561.method_43471("message.valinorentities.wide_arch.no_room"), true);
            }
            return null;
        }
        // Stores the side, not the player's facing, so the placed half's direction points at its
        // partner.
        return method_9564().method_11657(field_11177, side).method_11657(PART, 0);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state,
                           @Nullable class_1309 placer, class_1799 stack) {
        // The partner is only written on the server.
        if (world.method_8608()) return;
        class_2350 side = state.method_11654(field_11177);
        // The reversed direction points back at the placed half, and PART 1 marks the partner.
        // Example: a placed half facing field_11034 puts its partner one step that way, facing the
        // opposite way.
        class_2680 partnerState = state.method_11657(field_11177, side.method_10153())
                .method_11657(PART, 1);
        world.method_8652(pos.method_10093(side), partnerState, 3);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_4538 level, class_10225 ticks,
                                     class_2338 pos, class_2350 direction, class_2338 neighborPos,
                                     class_2680 neighborState, class_5819 random) {
        class_2350 side = state.method_11654(field_11177);
        // Only updates from the span side are checked. A partner counts as present when it is this
        // block, faces back along the same line, and has the other PART value: 1 minus its own, so
        // 0 expects 1 and 1 expects 0.
        if (direction == side) {
            // Losing the partner on the span side tears the pair down
            boolean partnerPresent = neighborState.method_27852(this)
                    && neighborState.method_11654(field_11177) == direction.method_10153()
                    && neighborState.method_11654(PART) == 1 - state.method_11654(PART);
            if (!partnerPresent) return class_2246.field_10124.method_9564();
        }
        return super.method_9559(state, level, ticks, pos, direction, neighborPos, neighborState, random);
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // Breaking the partner half in creative or without the right tool also
        // clears the placed half, without drops
        if (!world.method_8608() && (player.method_66324() || !player.method_7305(state))
                && state.method_11654(PART) == 1) {
            // The placed half lies one step along the partner's own direction.
            class_2338 other = pos.method_10093(state.method_11654(field_11177));
            class_2680 otherState = world.method_8320(other);
            if (otherState.method_27852(this) && otherState.method_11654(PART) == 0) {
                // Cleared directly with flag 35, with event 2001 sent for its raw state id.
                // Breaking the placed half itself skips this branch; its partner then goes through
                // method_9559.
                world.method_8652(other, class_2246.field_10124.method_9564(), 35);
                world.method_8444(player, 2001, other, class_2248.method_9507(otherState));
            }
        }
        return super.method_9576(world, pos, state, player);
    }
}
