/*
 * Grows one narrow poplar: a straight log trunk of 11 to 17 blocks and a leaf column built storey
 * by storey. Before placing anything, it checks that the block below carries the ground tag and
 * that the whole column up to two blocks past the trunk is free and below the build limit. Leaves
 * form a plus around each trunk storey, with random diagonal corners, then a cap over the trunk.
 * Every block goes through the overridden method_13153, so all share one placement flag.
 */
package com.seldevo.rhun;

import com.mojang.serialization.Codec;

import net.minecraft.class_1945;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2397;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_3481;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

/**
 * Builds a columnar poplar: a tall, straight trunk with a narrow crown of
 * leaves placed by hand, storey by storey.
 */
public class PoplarFeature extends class_3031<class_3111> {

    public PoplarFeature(Codec<class_3111> codec) {
        super(codec);
    }

    /**
     * Counts air, blocks in tag field_15503 and blocks passing method_45474 as space that may be
     * overwritten.
     */
    private static boolean free(class_5281 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        return state.method_26215() || state.method_26164(class_3481.field_15503) || state.method_45474();
    }

    @Override
    public boolean method_13151(class_5821<class_3111> ctx) {
        class_5281 world = ctx.method_33652();
        class_5819 rng = ctx.method_33654();
        class_2338 origin = ctx.method_33655();

        if (!world.method_8320(origin.method_10074()).method_26164(class_3481.field_29822)) return false;

        // trunk height
        int trunk = 11 + rng.method_43048(7);
        // free space for the whole trunk plus the crown
        for (int y = 0; y <= trunk + 2; y++) {
            if (origin.method_10264() + y >= world.method_31600()
                    || !free(world, origin.method_10086(y))) return false;
        }

        class_2680 log = class_2246.field_10511.method_9564();
        // Ordinary leaves carry property value 1 and corner leaves value 2.
        class_2680 leaves = RhunFlora.BLOCKS.get("poplar_leaves").method_9564()
                .method_11657(class_2397.field_11199, 1);
        // leaves start a few blocks up the trunk
        int leafBase = 2 + rng.method_43048(2);

        for (int y = 0; y < trunk; y++) method_13153(world, origin.method_10086(y), log);

        // leaves from the leaf base to two blocks above the trunk, with the
        // diagonal corners filled most densely in the middle of the range
        for (int y = leafBase; y <= trunk + 2; y++) {
            class_2338 p = origin.method_10086(y);
            // 0=bottom, 1=top of the leaf range
            float t = (float) (y - leafBase) / (trunk + 2 - leafBase);
            // Logs stop at trunk - 1, so the three storeys from trunk to trunk + 2 cap the column
            // with leaves.
            if (y >= trunk) {
                // the top: leaves straight over the trunk
                if (free(world, p)) method_13153(world, p, leaves);
                if (y == trunk) {
                    // and a sparse plus around the trunk top
                    plus(world, p, leaves, rng, 0.5f);
                }
            } else {
                // a full plus around the trunk
                plus(world, p, leaves, rng, 1.0f);
                // diagonal corners, densest in the middle of the range
                float cornerChance = t > 0.15f && t < 0.7f ? 0.8f : (t < 0.85f ? 0.3f : 0.0f);
                for (int ox = -1; ox <= 1; ox += 2) {
                    for (int oz = -1; oz <= 1; oz += 2) {
                        class_2338 c = p.method_10069(ox, 0, oz);
                        if (rng.method_43057() < cornerChance && free(world, c))
                            method_13153(world, c, leaves.method_11657(class_2397.field_11199, 2));
                    }
                }
            }
        }
        return true;
    }

    private void plus(class_5281 world, class_2338 p, class_2680 leaves, class_5819 rng, float fill) {
        // Each of the four side neighbours gets a leaf with probability fill, and only if free.
        for (class_2350 dir : class_2350.class_2353.field_11062) {
            class_2338 n = p.method_10093(dir);
            if (rng.method_43057() < fill && free(world, n)) method_13153(world, n, leaves);
        }
    }

    @Override
    protected void method_13153(class_1945 world, class_2338 pos, class_2680 state) {
        // Every log and leaf the feature places uses the flag value 0x12 through this override.
        world.method_8652(pos, state, 0x12);
    }
}
