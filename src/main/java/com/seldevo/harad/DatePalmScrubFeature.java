/*
 * Grows a small date palm on a tagged ground block, plus scattered shoots and dried fronds around
 * its base. The trunk is one or two logs. Leaf positions are gathered as keys of a map by building
 * step lists for each horizontal side and passing them to DatePalmFeature.frond. The map is then
 * pruned and handed to DatePalmFeature.placeLeaves. Returns false and places nothing when the
 * ground or room check fails.
 */
package com.seldevo.harad;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2465;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_3481;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class DatePalmScrubFeature
extends class_3031<class_3111> {
    public DatePalmScrubFeature(Codec<class_3111> codec) {
        super(codec);
    }

    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 level = context.method_33652();
        class_5819 random = context.method_33654();
        class_2338 origin = context.method_33655();
        class_2680 below = level.method_8320(origin.method_10074());
        // Proceeds only when the block below is in either of the two tags and DatePalmFeature.room
        // accepts the origin.
        if (!(!below.method_26164(class_3481.field_15466) && !below.method_26164(class_3481.field_29822) || !DatePalmFeature.room(level, origin))) {
            HashMap<class_2338, Integer> map;
            ArrayList<class_2338> trunk = new ArrayList<>(List.of(origin));
            // A second log is added on a 40% roll, and only if there is room above the first.
            if (random.method_43057() < 0.4f && DatePalmFeature.room(level, origin.method_10084())) {
                trunk.add(origin.method_10084());
            }
            class_2338 top = trunk.get(trunk.size() - 1);
            map = new HashMap<>();
            // Map keys are candidate leaf positions, and every value put here is 0.
            map.put(top.method_10084(), 0);
            if (random.method_43057() < 0.6f) {
                map.put(top.method_10086(2), 0);
            }
            for (class_2350 dir : class_2350.class_2353.field_11062) {
                map.put(top.method_10093(dir), 0);
                // longLen is 2 or 3. Each triple is an x, y, z step where the first rises one and
                // later ones drop one, e.g. EAST with 3 gives {1,1,0},{1,-1,0},{1,-1,0}.
                int longLen = 2 + random.method_43048(2);
                ArrayList<int[]> long1 = new ArrayList<>();
                for (int i = 1; i <= longLen; ++i) {
                    long1.add(new int[]{dir.method_10148(), i == 1 ? 1 : -1, dir.method_10165()});
                }
                DatePalmFeature.frond(map, top, long1, false);
                // This is the clockwise-rotated horizontal direction, not the opposite one.
                class_2350 opp = dir.method_10170();
                // perpLen is 2 or 4, and steps alternate between dir and its rotation. With 4 they
                // go dir up one, rotation flat, dir flat, rotation down one.
                int perpLen = 2 + 2 * random.method_43048(2);
                ArrayList<int[]> frond = new ArrayList<>();
                for (int j = 1; j <= perpLen; ++j) {
                    class_2350 d = j % 2 == 1 ? dir : opp;
                    frond.add(new int[]{d.method_10148(), j == 1 ? 1 : (j == perpLen ? -1 : 0), d.method_10165()});
                }
                DatePalmFeature.frond(map, top, frond, false);
                if (!(random.method_43057() < 0.4f)) continue;
                // On a 40% roll, adds one extra rising step starting a block above the top log.
                DatePalmFeature.frond(map, top.method_10084(), List.of(new int[]{dir.method_10148(), 1, dir.method_10165()}), false);
            }
            // Drops leaves below the base, leaves overlapping the trunk, and leaves where room
            // fails, so logs are never overwritten.
            map.keySet().removeIf(p -> p.method_10264() < origin.method_10264() || trunk.contains(p) || !DatePalmFeature.room(level, p));
            // Logs stand on the vertical axis.
            class_2680 log = HaradBlocks.DATE_PALM_LOG.method_9564().method_11657(class_2465.field_11459, class_2350.class_2351.field_11052);
            for (class_2338 p2 : trunk) {
                this.method_13153(level, p2, log);
            }
            DatePalmFeature.placeLeaves(level, map, trunk);
            class_2680 shoot = HaradBlocks.BLOCKS.get("date_palm_shoot").method_9564();
            // The bound 1 + nextInt(3) is drawn anew on every condition check, so the loop ends at
            // the first pass whose draw does not exceed i.
            for (int i = 0; i < 1 + random.method_43048(3); ++i) {
                // x and z offsets each range from -3 to 3.
                class_2338 s = origin.method_10069(random.method_43048(7) - 3, 0, random.method_43048(7) - 3);
                // Checks at most four heights, starting at the origin level and moving down one
                // block after each miss.
                int dy = 1;
                // Move down until an air block sits on a non-air block
                while (dy >= -2) {
                    if (level.method_8320(s).method_26215() && !level.method_8320(s.method_10074()).method_26215()) break;
                    s = s.method_10074();
                    --dy;
                }
                // A two-tall shoot needs air at the spot and above it, and the shoot must accept
                // the position.
                if (!level.method_8320(s).method_26215() || !level.method_8320(s.method_10084()).method_26215() || !shoot.method_26184(level, s)) continue;
                class_2320.method_10021(level, shoot, s, 2);
            }
            class_2680 frond = HaradBlocks.DRIED_PALM_FRONDS.method_9564();
            for (class_2350 side : class_2350.class_2353.field_11062) {
                class_2338 df = origin.method_10093(side);
                // Each side gets a frond with 35% chance, only on air above a block whose top face
                // is solid.
                if (!(random.method_43057() < 0.35f) || !level.method_8320(df).method_26215() || !level.method_8320(df.method_10074()).method_26206(level, df.method_10074(), class_2350.field_11036)) continue;
                this.method_13153(level, df, frond);
            }
            return true;
        }
        return false;
    }
}
