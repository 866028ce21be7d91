/*
 * World generation that grows a date palm on a suitable ground block. It picks a height and an
 * optional stepped lean for the trunk, then checks for room along the whole trunk and two blocks
 * above the top before placing anything, so a failed check leaves the world untouched. Frond paths
 * add crown positions to a map. After that, logs are placed, then leaves whose distance comes from
 * a breadth-first search from the trunk. Last, date clusters and dried fronds are scattered in the
 * air below the crown.
 */
package com.seldevo.harad;

import com.mojang.serialization.Codec;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2397;
import net.minecraft.class_2465;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_3481;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

/** A date palm: a trunk that may bend, a crown of fronds, and date clusters and dried fronds below the crown. */
public class DatePalmFeature extends class_3031<class_3111> {
    public DatePalmFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 level = context.method_33652();
        class_5819 random = context.method_33654();
        class_2338 origin = context.method_33655();
        class_2680 ground = level.method_8320(origin.method_10074());
        // The block under the origin must be in one of these two tags, or nothing grows.
        if (!ground.method_26164(class_3481.field_15466) && !ground.method_26164(class_3481.field_29822)) {
            return false;
        }

        // The height is 8 to 13 blocks, and bendAt lies at half the height plus 0 or 1; a height
        // of 10, for example, bends at 5 or 6.
        int height = 8 + random.method_43048(6);
        class_2350 lean = class_2350.class_2353.field_11062.method_10183(random);
        boolean bent = random.method_43057() < 0.4f;
        int bendAt = height / 2 + random.method_43048(2);

        List<class_2338> trunk = new ArrayList<>();
        class_2338 cursor = origin;
        trunk.add(cursor);
        for (int y = 1; y < height; y++) {
            // A bent trunk shifts one block toward lean at bendAt and at every third level after
            // it. With height 10 and bendAt 5, the shifts come at y 5 and y 8, so the top ends two
            // blocks over.
            cursor = bent && y >= bendAt && (y - bendAt) % 3 == 0
                    ? cursor.method_10084().method_10093(lean)
                    : cursor.method_10084();
            trunk.add(cursor);
        }
        class_2338 top = cursor;

        for (class_2338 pos : trunk) {
            // The origin is exempt from the room check; every other trunk block must have room.
            if (!pos.equals(origin) && !room(level, pos)) {
                return false;
            }
        }
        if (!room(level, top.method_10084()) || !room(level, top.method_10086(2))) {
            return false;
        }

        // Crown blocks keyed by position -> distance to the nearest log, filled in by placeLeaves; 0 = unreached.
        Map<class_2338, Integer> crown = new HashMap<>();
        // Every crown entry starts at 0, meaning it has not yet been reached from the trunk.
        crown.put(top.method_10084(), 0);
        if (random.method_43057() < 0.7f) {
            crown.put(top.method_10086(2), 0);
        }
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            crown.put(top.method_10093(direction), 0);
            int length = 4 + random.method_43048(3);
            List<int[]> spine = new ArrayList<>();
            for (int step = 1; step <= length; step++) {
                // Each step is {dx, dy, dz}: the first rises one, the last two drop one, and the
                // rest stay level. Length 4, for example, gives +1, 0, -1, -1.
                spine.add(new int[]{direction.method_10148(), step == 1 ? 1 : (step >= length - 1 ? -1 : 0), direction.method_10165()});
            }
            frond(crown, top, spine, random.method_43057() < 0.7f);

            // A second frond that zigzags between this direction and its clockwise neighbour.
            class_2350 offset = direction.method_10170();
            // This frond is 6 or 8 steps long and alternates between direction and offset, so it
            // runs diagonally outward.
            int offsetLength = 6 + 2 * random.method_43048(2);
            List<int[]> offsetSpine = new ArrayList<>();
            for (int step = 1; step <= offsetLength; step++) {
                class_2350 toward = step % 2 == 1 ? direction : offset;
                offsetSpine.add(new int[]{toward.method_10148(), step == 1 ? 1 : (step >= offsetLength - 1 ? -1 : 0), toward.method_10165()});
            }
            frond(crown, top, offsetSpine, random.method_43057() < 0.6f);

            if (random.method_43057() < 0.45f) {
                // A short frond starts one block above top and rises one block with each of its
                // two steps.
                frond(crown, top.method_10084(), List.of(
                        new int[]{direction.method_10148(), 1, direction.method_10165()},
                        new int[]{direction.method_10148(), 1, direction.method_10165()}), false);
            }
        }
        // Drop crown blocks that overlap the trunk or have no room.
        Set<class_2338> logs = new HashSet<>(trunk);
        // Trimming happens only after every frond is collected, so fronds can cross each other
        // before blocked or trunk positions are dropped.
        crown.keySet().removeIf(pos -> logs.contains(pos) || !room(level, pos));

        // Every log is placed with its axis vertical, including the shifted blocks of a bent
        // trunk.
        class_2680 log = HaradBlocks.DATE_PALM_LOG.method_9564().method_11657(class_2465.field_11459, class_2350.class_2351.field_11052);
        for (class_2338 pos : trunk) {
            method_13153(level, pos, log);
        }
        // Logs go down first, so leaves placed next sit beside finished trunk blocks.
        placeLeaves(level, crown, trunk);

        class_2680 dried = HaradBlocks.DRIED_PALM_FRONDS.method_9564();
        // The eight columns around the top, from one to three blocks below it, are the candidates
        // for hanging blocks.
        int[][] rim = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}, {1, 1}, {1, -1}, {-1, 1}, {-1, -1}};
        for (int[] offset : rim) {
            boolean straight = offset[0] == 0 || offset[1] == 0;
            for (int drop = 1; drop <= 3; drop++) {
                class_2338 pos = top.method_10069(offset[0], -drop, offset[1]);
                // Trunk and crown positions are skipped, as is any spot that isn't already air.
                if (trunk.contains(pos) || crown.containsKey(pos) || !level.method_8320(pos).method_26215()) {
                    continue;
                }
                // At the first level below, a straight-side spot has a one-in-three chance of
                // getting a cluster of random age 0 to 3. Otherwise a dried frond is placed with
                // chance 1 at depth 1, 0.6 or 0.3 at depth 2 and 0.25 or 0 at depth 3, straight
                // and diagonal respectively.
                if (drop == 1 && straight && random.method_43048(3) == 0) {
                    method_13153(level, pos, HaradBlocks.DATE_CLUSTER.method_9564().method_11657(DateClusterBlock.AGE, random.method_43048(4)));
                } else {
                    float chance = drop == 1 ? 1.0f : (drop == 2 ? (straight ? 0.6f : 0.3f) : (straight ? 0.25f : 0.0f));
                    if (random.method_43057() < chance) {
                        method_13153(level, pos, dried);
                    }
                }
            }
        }
        return true;
    }

    /** Walks a frond step by step from start, adding each block, and a corner block wherever it rises or drops. */
    static void frond(Map<class_2338, Integer> crown, class_2338 start, List<int[]> steps, boolean tip) {
        class_2338 cursor = start;
        for (int[] step : steps) {
            // Each step moves horizontally first. When the height changes, the block at the old
            // height is also added, so consecutive blocks always share a face.
            class_2338 junction = cursor.method_10069(step[0], 0, step[2]);
            if (step[1] != 0) {
                crown.putIfAbsent(junction, 0);   // corner block where the frond rises or drops
            }
            cursor = junction.method_10086(step[1]);
            // putIfAbsent keeps any position already added by another frond.
            crown.putIfAbsent(cursor, 0);
        }
        if (tip) {
            // Only the final position gets this extra block under it.
            crown.putIfAbsent(cursor.method_10074(), 0);   // extra block below the tip
        }
    }

    /** Sets each crown block's leaf distance by a breadth-first search from the trunk, then places the leaves; unreached or distant blocks become persistent. */
    static void placeLeaves(class_5281 level, Map<class_2338, Integer> crown, List<class_2338> trunk) {
        ArrayDeque<class_2338> queue = new ArrayDeque<>();
        for (class_2338 pos : trunk) {
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighbor = pos.method_10093(direction);
                // Crown blocks touching any trunk block are seeded at distance 1; the != 1 test
                // stops one block being queued twice when it touches several logs.
                if (crown.containsKey(neighbor) && crown.get(neighbor) != 1) {
                    crown.put(neighbor, 1);
                    queue.add(neighbor);
                }
            }
        }
        while (!queue.isEmpty()) {
            class_2338 pos = queue.poll();
            int distance = crown.get(pos);
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighbor = pos.method_10093(direction);
                Integer current = crown.get(neighbor);
                // A neighbour is updated when it is still unreached (0) or when this path is
                // shorter, so every reached block ends up with its shortest distance from the
                // trunk.
                if (current != null && (current == 0 || current > distance + 1)) {
                    crown.put(neighbor, distance + 1);
                    queue.add(neighbor);
                }
            }
        }
        class_2680 leaves = HaradBlocks.DATE_PALM_LEAVES.method_9564();
        for (Map.Entry<class_2338, Integer> entry : crown.entrySet()) {
            int distance = entry.getValue();
            class_2680 placed;
            // Blocks never reached (0) or more than 6 away get distance 7 and are made persistent.
            // A frond tip 8 steps from the trunk, for example, ends up persistent.
            if (distance < 1 || distance > 6) {
                placed = leaves.method_11657(class_2397.field_11199, 7).method_11657(class_2397.field_11200, true);
            } else {
                placed = leaves.method_11657(class_2397.field_11199, distance);
            }
            level.method_8652(entry.getKey(), placed, 18);
        }
    }

    /**
     * A position has room when it is replaceable, air, in either of two block tags, or already a
     * dried frond.
     */
    static boolean room(class_5281 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        return state.method_45474() || state.method_26215() || state.method_26164(class_3481.field_15503) || state.method_26164(class_3481.field_15462)
                || state.method_27852(HaradBlocks.DRIED_PALM_FRONDS);
    }
}
