/*
 * Wild grapevine that ripens and is picked as the pomegranate bush is: AGE 0 to 3 by random ticks
 * or bonemeal, on the same ground, with the same shapes. It is planted by the grapes item, which is
 * also what picking it drops and what pick-block gives.
 */
package com.seldevo.rhun;

import com.mojang.serialization.MapCodec;
import com.seldevo.harad.PomegranateBushBlock;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

/**
 * The wild grapevine of Dorwinion; ripe at the highest age and picked by hand.
 */
public class GrapevineBlock extends PomegranateBushBlock {
    public static final MapCodec<GrapevineBlock> CODEC = method_54094(GrapevineBlock::new);

    public GrapevineBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2261> method_53969() {
        return CODEC;
    }

    @Override
    protected class_1799 method_9574(class_4538 world, class_2338 pos, class_2680 state, boolean includeData) {
        // The vine has no item of its own, so pick-block gives the grapes that plant it.
        return new class_1799(RhunFlora.GRAPES);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // Unripe vines pass the interaction on, and nothing changes.
        if (state.method_11654(AGE) < 3) {
            return class_1269.field_5811;
        }
        if (level instanceof class_3218 serverLevel) {
            // 2 plus method_43048(2), so two or three bunches per harvest.
            method_9577(serverLevel, pos, new class_1799(RhunFlora.GRAPES, 2 + serverLevel.field_9229.method_43048(2)));
            serverLevel.method_8396(null, pos, class_3417.field_17617, class_3419.field_15245, 1.0F, 0.8F + serverLevel.field_9229.method_43057() * 0.4F);
            // A picked vine starts over at age 1.
            serverLevel.method_8652(pos, state.method_11657(AGE, 1), 2);
        }
        return class_1269.field_5812;
    }
}
