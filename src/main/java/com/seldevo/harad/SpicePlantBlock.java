/*
 * A crop block that takes its seed item from a supplier called on every request.
 * HaradSpices.growsHere gates it twice: the random tick runs the inherited growth only when
 * growsHere allows, and bone meal is accepted only when both the inherited check and growsHere
 * agree.
 */
package com.seldevo.harad;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.class_1922;
import net.minecraft.class_1935;
import net.minecraft.class_2246;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * A spice crop: planted on farmland, dirt or sand. It grows, and takes bone meal, only where
 * {@link HaradSpices#growsHere} allows.
 */
public class SpicePlantBlock extends class_2302 {

    /**
     * Called every time the seed item is asked for; the item itself is not stored.
     */
    private final Supplier<class_1935> seed;
    private MapCodec<SpicePlantBlock> codec;

    public SpicePlantBlock(Supplier<class_1935> seed, class_4970.class_2251 settings) {
        super(settings);
        this.seed = seed;
    }

    @Override
    public MapCodec<SpicePlantBlock> method_53969() {
        if (this.codec == null) { // built lazily, once per block
            // Every block the codec rebuilds shares this same supplier.
            Supplier<class_1935> seed = this.seed;
            this.codec = method_54094(settings -> new SpicePlantBlock(seed, settings));
        }
        return this.codec;
    }

    @Override
    protected class_1935 method_9832() {
        return this.seed.get();
    }

    @Override
    protected boolean method_9695(class_2680 floor, class_1922 world, class_2338 pos) {
        // Any one match is enough: the single block compared by identity, or membership in either
        // of the two tags.
        return floor.method_27852(class_2246.field_10362)
                || floor.method_26164(class_3481.field_29822)
                || floor.method_26164(class_3481.field_15466);
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // When growsHere refuses, the tick does nothing at all, so the crop stays at its current
        // stage.
        if (HaradSpices.growsHere(world, pos)) {
            super.method_9514(state, world, pos, random);
        }
    }

    @Override
    public boolean method_9651(class_4538 world, class_2338 pos, class_2680 state) {
        // The inherited check runs first; growsHere is consulted only when it passes.
        return super.method_9651(world, pos, state) && HaradSpices.growsHere(world, pos);
    }
}
