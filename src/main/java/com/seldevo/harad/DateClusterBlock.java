/*
 * A date cluster that hangs under a supporting block, grows through four ages with a larger
 * outline at each, and has no collision. It survives only while the block above is in the
 * HANGS_DATES tag and becomes air as soon as that support changes. It ages through random ticks or
 * the fertilizing hooks until age 3. Using a ripe cluster drops two or three dates and sets it
 * back to age 1.
 */
package com.seldevo.harad;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10225;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/** A cluster of dates hanging below a palm block; ripe at the highest age and picked by hand. */
public class DateClusterBlock extends class_2248 implements class_2256 {
    public static final MapCodec<DateClusterBlock> CODEC = method_54094(DateClusterBlock::new);
    /**
     * SHAPES is indexed directly by this value, so it must have exactly one entry per age.
     */
    public static final class_2758 AGE = class_2741.field_12497;   // 3 = ripe

    /**
     * Every stage hangs from the top face (y 16) and reaches lower and wider as it ages: age 0 is
     * 4×6×4 pixels, while age 3 is 8×12×8.
     */
    private static final class_265[] SHAPES = {
            class_2248.method_9541(6, 10, 6, 10, 16, 10),
            class_2248.method_9541(5, 8, 5, 11, 16, 11),
            class_2248.method_9541(4, 6, 4, 12, 16, 12),
            class_2248.method_9541(4, 4, 4, 12, 16, 12),
    };

    public DateClusterBlock(class_4970.class_2251 properties) {
        super(properties);
        // Newly placed clusters start at age 0.
        method_9590(field_10647.method_11664().method_11657(AGE, 0));
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(AGE);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPES[state.method_11654(AGE)];
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return class_259.method_1073();   // no collision
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2680 state = method_9564();
        // Returning null cancels placement when the clicked spot has no valid support above it.
        return state.method_26184(context.method_8045(), context.method_8037()) ? state : null;
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        // Support is checked only on the block directly above.
        return level.method_8320(pos.method_10084()).method_26164(HaradBlocks.HANGS_DATES);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_4538 level, class_10225 ticks, class_2338 pos, class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
        // Only a change from above can remove the support, so only that direction re-checks
        // survival and turns the block to air. Other directions use the default handling.
        if (direction == class_2350.field_11036 && !state.method_26184(level, pos)) {
            return class_2246.field_10124.method_9564();
        }
        return super.method_9559(state, level, ticks, pos, direction, neighborPos, neighborState, random);
    }

    @Override
    protected boolean method_9542(class_2680 state) {
        // Random ticks stop at age 3, which is why the tick below can add one without clamping.
        return state.method_11654(AGE) < 3;
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // One random tick in four advances the age.
        if (random.method_43048(4) == 0) {
            level.method_8652(pos, state.method_11657(AGE, state.method_11654(AGE) + 1), 2);
        }
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // An unripe cluster passes the use on and drops nothing.
        if (state.method_11654(AGE) < 3) {
            return class_1269.field_5811;
        }
        if (level instanceof class_3218 serverLevel) {
            // The drop count is 2 plus either 0 or 1, so two or three dates. The sound pitch
            // varies between 0.9 and 1.1.
            method_9577(serverLevel, pos, new class_1799(HaradBlocks.DATES, 2 + serverLevel.field_9229.method_43048(2)));
            serverLevel.method_8396(null, pos, class_3417.field_17617, class_3419.field_15245, 1f, 0.9f + serverLevel.field_9229.method_43057() * 0.2f);
            serverLevel.method_8652(pos, state.method_11657(AGE, 1), 2);   // a picked cluster starts over at age 1
        }
        return class_1269.field_5812;
    }

    @Override
    public boolean method_9651(class_4538 level, class_2338 pos, class_2680 state) {
        // Fertilizing is offered only before the cluster is ripe.
        return state.method_11654(AGE) < 3;
    }

    @Override
    public boolean method_9650(class_1937 level, class_5819 random, class_2338 pos, class_2680 state) {
        // Every fertilizing attempt that is allowed succeeds.
        return true;
    }

    @Override
    public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 state) {
        // The clamp to 3 keeps the age in range even if this is reached on a ripe state.
        level.method_8652(pos, state.method_11657(AGE, Math.min(3, state.method_11654(AGE) + 1)), 2);
    }
}
