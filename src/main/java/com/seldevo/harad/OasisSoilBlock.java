/*
 * Oasis soil that turns into oasis grass under bonemeal when the water scan from
 * OasisGround.stageAt gives stage 0 or 1. moist narrows that scan to the two wettest stages.
 * method_9651 combines it with an air check to allow bonemeal, and method_9652 repeats the checks
 * before setting the block through OasisGround.ground.
 */
package com.seldevo.harad;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * Oasis soil: bare ground far from water. Bonemeal turns it into oasis grass of the matching
 * stage when water lies close enough.
 */
public class OasisSoilBlock extends class_2248 implements class_2256 {

    public static final MapCodec<OasisSoilBlock> CODEC = method_54094(OasisSoilBlock::new);

    public OasisSoilBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    /** The grass stage water allows here, or -1 when too dry or not loaded. */
    private static int moist(class_4538 world, class_2338 pos) {
        int stage = OasisGround.stageAt(world, pos);
        // Stage 2, soil stage 3 and the unloaded -1 all collapse to -1, so parched grass is never
        // grown from soil.
        return stage >= 0 && stage <= 1 ? stage : -1;
    }

    @Override
    public boolean method_9651(class_4538 world, class_2338 pos, class_2680 state) {
        return world.method_8320(pos.method_10084()).method_26215() && moist(world, pos) >= 0;
    }

    @Override
    public boolean method_9650(class_1937 world, class_5819 random, class_2338 pos, class_2680 state) {
        return true;
    }

    @Override
    public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
        // Moisture is read again here because the world may have changed since method_9651 allowed
        // the bonemeal. If either check fails, the soil stays.
        int moisture = moist(world, pos);
        // The lush grass state is the candidate for the spread rule, the same as when grass
        // spreads.
        if (moisture >= 0 && OasisGround.canPropagate(OasisGround.GRASS[0].method_9564(), world, pos)) {
            world.method_8501(pos, OasisGround.ground(moisture));
        }
    }
}
