/*
 * Shared rules for oasis ground. A precomputed, nearest-first disc of column offsets lets stageAt
 * find the closest water and turn its squared distance into a stage through stageForDistSq. ground
 * maps that stage to a block state, and canBeGrass and canPropagate decide whether grass may exist
 * or spread at a spot. GRASS and SOIL stay empty until init registers the blocks, so init must run
 * before any grass ticks or any call to ground.
 */
package com.seldevo.harad;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.fabric.api.registry.FlattenableBlockRegistry;
import net.fabricmc.fabric.api.registry.TillableBlockRegistry;
import net.minecraft.class_1794;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2488;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3486;
import net.minecraft.class_3558;
import net.minecraft.class_3620;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

/**
 * Desert oases: oasis grass in three stages and oasis soil, chosen by how close the nearest water
 * lies. Each grass block checks its own water distance on its random tick and moves one stage
 * toward where it belongs.
 */
public final class OasisGround {

    private OasisGround() {
    }

    /**
     * Registry names in stage order. Index 0 is the wettest stage, and the array's length sets the
     * size of GRASS.
     */
    public static final String[] STAGES = {"oasis_grass", "drying_oasis_grass", "parched_oasis_grass"};
    /**
     * Largest squared water distance for each grass stage.
     */
    public static final int[] STAGE_DIST_SQ = {36, 64, 100};
    /**
     * Horizontal scan radius in blocks. SCAN * SCAN equals the last band, 100, so every water hit
     * stageAt can find falls into a grass band; soil results only when nothing is found.
     */
    public static final int SCAN = 10;
    /**
     * Each column is tested from BELOW blocks under to ABOVE blocks over the block's own level,
     * and the height does not count toward the distance.
     */
    public static final int BELOW = 4;
    public static final int ABOVE = 1;
    /** Stage index standing for oasis soil. */
    public static final int SOIL_STAGE = 3;

    /**
     * Filled by init with one block per entry of STAGES. ground and the spread checks read it, and
     * it holds nulls before init.
     */
    public static class_2248[] GRASS = new class_2248[STAGES.length];
    public static class_2248 SOIL;

    /**
     * Each entry is {dx, dz, dx*dx + dz*dz}, covering the 317 columns of the disc of radius SCAN,
     * sorted by the third value.
     */
    private static final int[][] OFFSETS;

    static {
        List<int[]> offsets = new ArrayList<>();
        for (int dx = -SCAN; dx <= SCAN; dx++) {
            for (int dz = -SCAN; dz <= SCAN; dz++) {
                // Corners of the square are dropped: (10, 10) gives 200 and is left out, while (6,
                // 8) gives exactly 100 and stays.
                int dist2 = dx * dx + dz * dz;
                if (dist2 <= SCAN * SCAN) {
                    offsets.add(new int[] {dx, dz, dist2});
                }
            }
        }
        // List.sort is stable, so columns at equal distance keep their dx-then-dz order. Either
        // one yields the same stage.
        offsets.sort(Comparator.comparingInt(offset -> offset[2]));
        OFFSETS = offsets.toArray(new int[0][]);
    }

    /**
     * Water locality stage for the column: the distance band of the nearest water near ground
     * level, defaulting to soil stage when no water lies within scan range. The search runs
     * nearest-first (offsets precomputed and sorted), so it exits at the first hit. Returns -1
     * when the surrounding chunks are not loaded; callers must treat that as "wait for a later
     * random tick" rather than acting on it.
     */
    public static int stageAt(class_4538 world, class_2338 pos) {
        if (!world.method_33597(pos.method_10263() - SCAN, pos.method_10260() - SCAN,
                pos.method_10263() + SCAN, pos.method_10260() + SCAN)) {
            return -1;
        }
        class_2338.class_2339 cursor = new class_2338.class_2339();
        // At most 317 columns times 6 heights are checked, and the loop returns at the first
        // water, which after sorting is the nearest column. Water at dx 5, dz 3 gives 34 and stage
        // 0; water at dx 6, dz 3 gives 45 and stage 1.
        for (int[] offset : OFFSETS) {
            for (int dy = -BELOW; dy <= ABOVE; dy++) {
                cursor.method_10103(pos.method_10263() + offset[0], pos.method_10264() + dy, pos.method_10260() + offset[1]);
                if (world.method_8316(cursor).method_15767(class_3486.field_15517)) {
                    return stageForDistSq(offset[2]);
                }
            }
        }
        return SOIL_STAGE;
    }

    /**
     * Maps a squared water distance to a stage by explicit bands.
     */
    public static int stageForDistSq(int distSq) {
        // Bands are inclusive: 36 is still stage 0 and 37 is stage 1, while 101 and above map to
        // SOIL_STAGE.
        for (int stage = 0; stage < STAGE_DIST_SQ.length; stage++) {
            if (distSq <= STAGE_DIST_SQ[stage]) {
                return stage;
            }
        }
        return SOIL_STAGE;
    }

    /**
     * The block that stands for a stage.
     */
    public static class_2680 ground(int stage) {
        // Any stage of SOIL_STAGE or more gives soil. A negative stage would index outside GRASS,
        // so callers filter out the -1 from stageAt before calling.
        return (stage >= SOIL_STAGE ? SOIL : GRASS[stage]).method_9564();
    }

    /**
     * The grass rule: a single snow layer above is fine, a full fluid above or a cover that
     * blocks all light is not.
     */
    public static boolean canBeGrass(class_2680 state, class_4538 world, class_2338 pos) {
        class_2338 above = pos.method_10084();
        class_2680 stateAbove = world.method_8320(above);
        // A one-layer snow cover returns true before the fluid and opacity checks run.
        if (stateAbove.method_27852(class_2246.field_10477) && stateAbove.method_11654(class_2488.field_11518) == 1) {
            return true;
        }
        // Fluid levels below 8 are not rejected here and go on to the opacity check.
        if (stateAbove.method_26227().method_15761() == 8) {
            return false;
        }
        int blocked = class_3558.method_20049(state, stateAbove, class_2350.field_11036, stateAbove.method_26193());
        return blocked < 15;
    }

    /**
     * The spread rule: the grass rule, and no water directly above.
     */
    public static boolean canPropagate(class_2680 state, class_4538 world, class_2338 pos) {
        // Applies the grass rule to the state passed in, usually lush grass, at a spot that may
        // still hold soil or dirt.
        return canBeGrass(state, world, pos) && !world.method_8316(pos.method_10084()).method_15767(class_3486.field_15517);
    }

    public static boolean isOasisGround(class_2680 state) {
        // True for all three grass stages, since each is an OasisGrassBlock, and for SOIL.
        return state.method_26204() instanceof OasisGrassBlock || state.method_27852(SOIL);
    }

    static void init() {
        // Map colours, index-matched with STAGES.
        final class_3620[] STAGE_COLORS = {class_3620.field_15999, class_3620.field_16010, class_3620.field_15986};
        for (int stage = 0; stage < STAGES.length; stage++) {
            // Copied into an effectively final local so the lambda can capture the stage.
            final int s = stage;
            GRASS[stage] = HaradBlocks.blockWithItem(STAGES[stage],
                    settings -> new OasisGrassBlock(s, settings),
                    class_4970.class_2251.method_9630(class_2246.field_10219)
                            .method_31710(STAGE_COLORS[stage])
                            .method_9640());
        }
        SOIL = HaradBlocks.blockWithItem("oasis_soil", OasisSoilBlock::new,
                class_4970.class_2251.method_9630(class_2246.field_10566)
                        .method_31710(class_3620.field_16000)
                        .method_9626(class_2498.field_11529));
        // Every oasis ground block tills into farmland and flattens into dirt path.
        for (class_2248 block : new class_2248[] {GRASS[0], GRASS[1], GRASS[2], SOIL}) {
            TillableBlockRegistry.register(block, class_1794::method_36987,
                    class_2246.field_10362.method_9564());
            FlattenableBlockRegistry.register(block, class_2246.field_10194.method_9564());
        }
    }
}
