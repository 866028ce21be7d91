/*
 * Fills buckets and bottles from water found beneath the block without using any of it up. A
 * horizontal facing chooses between two post layouts. The use handler ignores other items and
 * changes nothing on the client. On the server it asks hasWater whether water lies below through
 * air, then swaps the held item for a filled one and plays a sound; a dry well only shows a
 * message.
 */
package com.seldevo.harad;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5328;

/**
 * A well curb with two posts. Used with an empty bucket or glass bottle, it
 * fills it when water lies below through open air.
 */
public class WellBlock extends class_2383 {
    public static final MapCodec<WellBlock> CODEC = method_54094(WellBlock::new);

    /**
     * Four walls 10 pixels high around an open 10×10 middle.
     */
    private static final class_265 CURB = class_259.method_17786(
            class_2248.method_9541(0, 0, 0, 16, 10, 3),
            class_2248.method_9541(0, 0, 13, 16, 10, 16),
            class_2248.method_9541(0, 0, 3, 3, 10, 13),
            class_2248.method_9541(13, 0, 3, 16, 10, 13));

    /**
     * Posts on the x edges, centred on z, used when the facing lies along the X axis.
     */
    private static final class_265 X_POSTS = class_259.method_17786(CURB,
            class_2248.method_9541(0.5, 10, 7, 2.5, 16, 9),
            class_2248.method_9541(13.5, 10, 7, 15.5, 16, 9));
    /**
     * The same posts turned onto the z edges, for facings along Z.
     */
    private static final class_265 Z_POSTS = class_259.method_17786(CURB,
            class_2248.method_9541(7, 10, 0.5, 9, 16, 2.5),
            class_2248.method_9541(7, 10, 13.5, 9, 16, 15.5));

    public WellBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9564().method_11657(field_11177, class_2350.field_11043));
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11177);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Takes the context's horizontal facing, whose axis picks the post pair.
        return this.method_9564().method_11657(field_11177, context.method_8042());
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return state.method_11654(field_11177).method_10166() == class_2350.class_2351.field_11051 ? X_POSTS : Z_POSTS;
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Collision matches the outline, so the posts block movement.
        return method_9530(state, world, pos, context);
    }

    /** Looks down through air, up to 32 blocks, for water. */
    static boolean hasWater(class_1937 world, class_2338 pos) {
        // Example: with air at depths 1–4 and water at depth 5, the scan returns true at depth 5;
        // a solid block first, or 32 blocks of air, gives false.
        for (int depth = 1; depth <= 32; depth++) {
            class_2680 state = world.method_8320(pos.method_10087(depth));
            // The fluid is checked first, so a waterlogged non-air block still counts as water.
            if (state.method_26227().method_15767(class_3486.field_15517)) {
                return true;
            }
            // Any block other than air stops the scan, so water under a floor isn't found.
            if (!state.method_26215()) {
                return false;
            }
        }
        return false;
    }

    @Override
    protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
                                      class_1657 player, class_1268 hand, class_3965 hit) {
        boolean bucket = stack.method_31574(class_1802.field_8550);
        if (!bucket && !stack.method_31574(class_1802.field_8469)) {
            return class_1269.field_52423;
        }
        // The client returns success without the water check; the server decides.
        if (world.method_8608()) {
            return class_1269.field_5812;
        }
        if (!hasWater(world, pos)) {
            // The true flag shows the dry message as a status line rather than in chat.
            player.method_7353(class_2561.method_43471("message.valinorentities.well.dry"), true);
            return class_1269.field_5812;
        }
        // The block state isn't changed, so the well never runs out.
        player.method_6122(hand, class_5328.method_30012(stack, player, bucket
                ? new class_1799(class_1802.field_8705)
                : class_1844.method_57400(class_1802.field_8574, class_1847.field_8991)));
        // Pitch 0.9 makes the sound slightly lower than the jar's, which uses 1.0.
        world.method_8396(null, pos, bucket ? class_3417.field_15126 : class_3417.field_14779,
                class_3419.field_15245, 1.0F, 0.9F);
        return class_1269.field_5812;
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Rotation and mirroring only move the facing, which can switch the post axis.
        return state.method_11657(field_11177, rotation.method_10503(state.method_11654(field_11177)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(field_11177)));
    }
}
