/*
 * Drives a repeating growth pulse from the scarecrow's base. Placing the base schedules a block
 * tick every PERIOD ticks. Each tick boosts random crops around it and schedules the next one, and
 * random ticks restart the chain when no tick is queued. States for which upper returns true take
 * no part. The static guards check scans a box for a base block, and both read their radius and
 * toggles from BrewConfig at call time.
 */
package com.seldevo.brewing.deco;

import com.seldevo.brewing.BrewConfig;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1937;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2383;
import net.minecraft.class_2398;
import net.minecraft.class_2513;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3830;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class ScarecrowBlock extends TallDecoBlock {

    public static final MapCodec<ScarecrowBlock> CODEC = method_54094(ScarecrowBlock::new);

    /**
     * At the standard 20 game ticks per second this is one second, which the per-second growth
     * count relies on.
     */
    private static final int PERIOD = 20;

    public ScarecrowBlock(class_4970.class_2251 settings) {
        super(DecoType.SCARECROW, settings);
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    // -----------------------------------------------------------------------
    // Start the growth cycle as soon as the base is placed.
    // -----------------------------------------------------------------------

    @Override
    protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        super.method_9615(state, world, pos, oldState, notify);
        // Only the server schedules, and only for the base.
        if (!world.method_8608() && !upper(state)) {
            world.method_64310(pos, this, PERIOD);
        }
    }

    // -----------------------------------------------------------------------
    // Periodic growth application.
    // -----------------------------------------------------------------------

    @Override
    protected boolean method_9542(class_2680 state) {
        // Random ticks restart the growth cycle if its scheduled tick was lost.
        return !upper(state);
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (upper(state)) {
            return;
        }
        // A tick is added only when none is queued here, so random ticks never stack extra pulses.
        if (!world.method_14196().method_8674(pos, this)) {
            world.method_64310(pos, this, PERIOD);
        }
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (upper(state)) {
            return;
        }
        // Rescheduling always follows, so the chain continues even when tend returns early because
        // the radius is zero or less.
        tend(world, pos, random);
        world.method_64310(pos, this, PERIOD);
    }

    /**
     * A crop is anything with the library block tag or an instance of one of three crop-like block
     * classes.
     */
    private static boolean crop(class_2680 state) {
        return state.method_26164(class_3481.field_20341)
                || state.method_26204() instanceof class_2302
                || state.method_26204() instanceof class_2513
                || state.method_26204() instanceof class_3830;
    }

    private static void tend(class_3218 world, class_2338 pos, class_5819 random) {
        BrewConfig config = BrewConfig.get();
        int radius = config.scarecrowRadius;
        if (radius <= 0) {
            return;
        }
        class_2338.class_2339 cursor = new class_2338.class_2339();
        // Each attempt picks its own column. With a count of 3, a pulse tends up to three crops,
        // fewer if columns repeat or hold none.
        for (int i = 0; i < config.scarecrowGrowthPerSecond; i++) {
            // A bound of 2 * radius + 1 yields 0 to 2 * radius, shifted by -radius. With radius 4
            // the offset is uniform over -4 to 4.
            int x = pos.method_10263() + random.method_43048(2 * radius + 1) - radius;
            int z = pos.method_10260() + random.method_43048(2 * radius + 1) - radius;
            // Search the column from two below to two above the scarecrow for
            // the first crop that takes random ticks, and grow it once.
            for (int dy = -2; dy <= 2; dy++) {
                cursor.method_10103(x, pos.method_10264() + dy, z);
                if (!world.method_8477(cursor)) {
                    // The column is outside the loaded area.
                    break;
                }
                class_2680 state = world.method_8320(cursor);
                // Growth runs through the crop's own random tick, so the crop's growth rules still
                // apply.
                if (crop(state) && state.method_26229()) {
                    class_2680 previous = state;
                    state.method_26199(world, cursor, random);
                    // Block states are shared instances, so a reference comparison detects a
                    // change. Particles appear only when the crop actually changed.
                    if (world.method_8320(cursor) != previous) {
                        world.method_65096(class_2398.field_11211,
                                cursor.method_10263() + 0.5, cursor.method_10264() + 0.5, cursor.method_10260() + 0.5,
                                3, 0.25, 0.2, 0.25, 0.0);
                    }
                    // Only the first crop in the column is tried, even if it did not grow.
                    break;
                }
            }
        }
    }

    /**
     * Checks whether a scarecrow base stands near the given position.
     *
     * @param world the world
     * @param pos   the center of the check
     * @return whether trampling is stopped and a scarecrow base lies within
     *         the configured radius horizontally and from one below to three
     *         above {@code pos}
     */
    public static boolean guards(class_1937 world, class_2338 pos) {
        BrewConfig config = BrewConfig.get();
        int radius = config.scarecrowRadius;
        // Requires both the toggle and a positive radius.
        if (!config.scarecrowStopsTrampling || radius <= 0) {
            return false;
        }
        class_2338.class_2339 cursor = new class_2338.class_2339();
        // Scans (2 * radius + 1)^2 columns at five heights, stopping at the first base. Radius 4
        // means up to 405 lookups per call.
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                for (int y = -1; y <= 3; y++) {
                    cursor.method_10103(pos.method_10263() + x, pos.method_10264() + y, pos.method_10260() + z);
                    // Unloaded positions are skipped rather than ending the scan.
                    if (!world.method_8477(cursor)) {
                        continue;
                    }
                    class_2680 state = world.method_8320(cursor);
                    if (state.method_26204() instanceof ScarecrowBlock && !upper(state)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
