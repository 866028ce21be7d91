/*
 * A two-block plant whose ground check accepts blocks in either of two block tags, or anything the
 * parent class_2320 check accepts.
 */
package com.seldevo.harad;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1922;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_4970;

/**
 * A palm shoot: a two-block plant that stands on sand and dirt as well as on the usual plant
 * ground.
 */
public class PalmShootBlock extends class_2320 {
    public static final MapCodec<PalmShootBlock> CODEC = method_54094(PalmShootBlock::new);

    public PalmShootBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public MapCodec<? extends class_2320> method_53969() {
        return CODEC;
    }

    @Override
    protected boolean method_9695(class_2680 state, class_1922 world, class_2338 pos) {
        // The tags are tested first, so the parent check runs only for blocks in neither tag.
        return state.method_26164(class_3481.field_15466)
                || state.method_26164(class_3481.field_29822)
                || super.method_9695(state, world, pos);
    }
}
