/*
 * A low desert grass plant with a 12x12x12 pixel outline that survives only on blocks in three
 * tags. Bonemeal always succeeds while the block above is air, and replaces it with the two-block
 * tall_desert_grass plant.
 */
package com.seldevo.harad;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2261;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class DesertGrassBlock
extends class_2261
implements class_2256 {
    public static final MapCodec<DesertGrassBlock> CODEC = DesertGrassBlock.method_54094(DesertGrassBlock::new);
    /**
     * Spans 2 to 14 pixels horizontally and 0 to 12 vertically.
     */
    private static final class_265 SHAPE = class_2248.method_9541(2.0, 0.0, 2.0, 14.0, 12.0, 14.0);

    public DesertGrassBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    protected MapCodec<? extends class_2261> method_53969() {
        return CODEC;
    }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    /**
     * Allowed floors are any block in one of the three tags. Every other floor is rejected.
     */
    protected boolean method_9695(class_2680 state, class_1922 world, class_2338 pos) {
        return state.method_26164(class_3481.field_29822) || state.method_26164(class_3481.field_15466) || state.method_26164(class_3481.field_36265);
    }

    /**
     * Bonemeal counts as usable only when the block above is air, because the tall variant needs
     * that space.
     */
    public boolean method_9651(class_4538 world, class_2338 pos, class_2680 state) {
        return world.method_8320(pos.method_10084()).method_26215();
    }

    public boolean method_9650(class_1937 world, class_5819 random, class_2338 pos, class_2680 state) {
        return true;
    }

    /**
     * The lookup can return null when nothing is registered under that name, and then nothing
     * happens. Flag 2 sends the update to clients without neighbor updates.
     */
    public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
        class_2248 tall = HaradBlocks.BLOCKS.get("tall_desert_grass");
        if (tall != null) {
            class_2320.method_10021(world, tall.method_9564(), pos, 2);
        }
    }
}
