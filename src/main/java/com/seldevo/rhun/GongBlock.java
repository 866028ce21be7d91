/*
 * A bronze gong that sounds when a player uses it. The deep toll plays only on the server, where
 * every nearby player hears it, and both sides report the use as handled.
 */
package com.seldevo.rhun;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/** The Easterlings' bronze gong, struck by hand. */
public class GongBlock extends class_2248 {
    public static final MapCodec<GongBlock> CODEC = method_54094(GongBlock::new);

    public GongBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        if (level instanceof class_3218 serverLevel) {
            // The bell's toll at half pitch and twice the volume, so the gong carries further and
            // rings deeper than a bell. The null player means no listener is left out.
            serverLevel.method_8396(null, pos, class_3417.field_17265, class_3419.field_15245, 2.0F, 0.5F);
        }
        return class_1269.field_5812;
    }
}
