/*
 * Raises a round turf-capped earth mound around the origin, with rim stones and a stone column
 * topped by a carved stone. It first rejects sites whose four edge points differ from the ground
 * under the origin by more than two blocks, or whose block under the origin fails a tag check. It
 * then builds each column inside the circle to a cosine dome height, filling dirt and then turf
 * only into open or replaceable blocks. Finally it stacks the column on the crown. It returns
 * false before any placement when a check fails.
 */
package com.seldevo.rhun;

import com.mojang.serialization.Codec;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2465;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_3481;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

/**
 * A kurgan: a round earth mound capped with turf, stones scattered around its
 * rim and a short stone column with a carved stone on its crown.
 */
public class KurganFeature extends class_3031<class_3111> {

    public KurganFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> ctx) {
        class_5281 world = ctx.method_33652();
        class_5819 rng = ctx.method_33654();
        class_2338 origin = ctx.method_33655();

        // Radius is 5 to 9; with radius 7, height is 3 + 2 + (0 or 1), so 5 or 6.
        int radius = 5 + rng.method_43048(5);
        int height = 3 + radius / 3 + rng.method_43048(2);
        int surface = origin.method_10264() - 1;

        // the field has to be one fairly even plane across the whole barrow
        for (class_2350.class_2353 axis : java.util.List.of(class_2350.class_2353.field_11062)) {
            for (class_2350 side : axis) {
                int edgeX = origin.method_10263() + side.method_10148() * radius;
                int edgeZ = origin.method_10260() + side.method_10165() * radius;
                if (Math.abs(world.method_8624(class_2902.class_2903.field_13195, edgeX, edgeZ) - 1 - surface) > 2) return false;
            }
        }
        if (!world.method_8320(origin.method_10074()).method_26164(class_3481.field_29822)) return false;

        class_2680 turf = RhunFlora.BLOCKS.get("steppe_turf").method_9564();
        class_2680 dirt = class_2246.field_10566.method_9564();
        class_2680 cairn = RhunFlora.BLOCKS.get("steppe_stone").method_9564();
        class_2338.class_2339 m = new class_2338.class_2339();

        for (int ox = -radius; ox <= radius; ox++) {
            for (int oz = -radius; oz <= radius; oz++) {
                // d is the normalised distance; columns with d > 1 lie outside the circle and are
                // skipped.
                double d = Math.sqrt(ox * ox + oz * oz) / radius;
                if (d > 1.0) continue;
                int x = origin.method_10263() + ox;
                int z = origin.method_10260() + oz;
                int ground = world.method_8624(class_2902.class_2903.field_13195, x, z) - 1;
                // rounded dome
                int mound = surface + (int) Math.round(height * Math.cos(d * Math.PI / 2.0));
                if (mound <= ground) {
                    // the ground already reaches the mound here: only scatter stones around the rim
                    if (d > 0.86 && rng.method_43057() < 0.55f) {
                        world.method_8652(m.method_10103(x, ground, z), cairn, 2);
                    }
                    continue;
                }
                // The ground block itself is always overwritten; blocks above it are filled only
                // when open, replaceable or tagged.
                for (int y = Math.max(ground, surface - 3); y <= mound; y++) {
                    m.method_10103(x, y, z);
                    class_2680 state = world.method_8320(m);
                    boolean rising = y > ground;        // above the old ground only open, replaceable or dirt blocks are filled
                    if (rising && !(state.method_26215() || state.method_45474()
                            || state.method_26164(class_3481.field_29822))) {
                        continue;
                    }
                    world.method_8652(m, y == mound ? turf : dirt, 2);
                }
                // The block above each new top is forced to air, so the turf is never buried.
                world.method_8652(m.method_10103(x, mound + 1, z), class_2246.field_10124.method_9564(), 2);
                // Outer columns (d > 0.86) swap their top turf for stone 55% of the time.
                if (d > 0.86 && rng.method_43057() < 0.55f) {
                    world.method_8652(m.method_10103(x, mound, z), cairn, 2);
                }
            }
        }

        // a standing stone and a carved stone at the crown
        int crown = surface + height;
        world.method_8652(m.method_10103(origin.method_10263(), crown, origin.method_10260()), cairn, 2);
        class_2680 carved = RhunFlora.BLOCKS.get("carved_steppe_stone").method_9564()
                .method_11657(class_2465.field_11459, class_2350.class_2351.field_11052);
        // The column stands 2 or 3 blocks above the crown, and only its highest block is the
        // carved stone, set on axis field_11052.
        int monolith = 2 + rng.method_43048(2);
        for (int h = 1; h <= monolith; h++) {
            world.method_8652(m.method_10103(origin.method_10263(), crown + h, origin.method_10260()),
                    h == monolith ? carved : cairn, 2);
        }
        return true;
    }
}
