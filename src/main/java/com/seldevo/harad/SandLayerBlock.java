/*
 * A layered block built on the parent with random ticking turned off, so its layers never change
 * through random ticks.
 */
package com.seldevo.harad;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2338;
import net.minecraft.class_2488;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/** A layered block like snow that never random-ticks. */
public class SandLayerBlock extends class_2488 {
    public static final MapCodec<SandLayerBlock> CODEC = method_54094(SandLayerBlock::new);

    public SandLayerBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public MapCodec<class_2488> method_53969() {
        // The raw cast lets the subclass codec satisfy the parent's generic return type.
        return (MapCodec) CODEC;
    }

    @Override
    protected boolean method_9542(class_2680 state) {
        // False for every state, so the block is never picked for random ticks.
        return false;
    }

    /**
     * Left empty so nothing happens even if a random tick is delivered.
     */
    @Override
    protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
    }

}
