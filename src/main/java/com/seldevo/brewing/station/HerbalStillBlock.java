/*
 * Defines the herbal still as a brewing station of type HERBAL_STILL whose block states add a fill
 * level and a flow flag to the parent's properties; nothing here changes them after the default is
 * set.
 */
package com.seldevo.brewing.station;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_4970;

/** Woodland Herbal Still. The blockstate carries a fill level (0-4) and a flow flag. */
public class HerbalStillBlock extends BrewingStationBlock {

    /** Fill level, 0-4. */
    public static final class_2758 FILL = class_2758.method_11867("fill", 0, 4);
    /** Whether the still is flowing. */
    public static final class_2746 FLOW = class_2746.method_11825("flow");

    public static final MapCodec<HerbalStillBlock> CODEC = method_54094(HerbalStillBlock::new);

    public HerbalStillBlock(class_4970.class_2251 settings) {
        super(StationType.HERBAL_STILL, settings);
        // New stills start empty and not flowing.
        method_9590(method_9564().method_11657(FILL, 0).method_11657(FLOW, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        // Five fill values times two flow values make ten states for each combination of the
        // parent's properties, which are added first.
        builder.method_11667(FILL, FLOW);
    }
}
