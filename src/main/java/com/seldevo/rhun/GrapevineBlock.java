/*
 * Wild grapevine that ripens through AGE 0 to 3 by random ticks or bonemeal, and is harvested by
 * using it. Random ticks run only below age 3, so age 3 is the ripe resting state until a player
 * picks it. Picking drops grapes and sends the vine back to age 1. It is planted by the grapes
 * item, and the outline grows with age through SHAPES.
 */
package com.seldevo.rhun;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * The wild grapevine of Dorwinion; ripe at the highest age and picked by hand.
 */
public class GrapevineBlock extends class_2261 implements class_2256 {
    public static final MapCodec<GrapevineBlock> CODEC = method_54094(GrapevineBlock::new);
    /**
     * Used directly as an index into SHAPES, so it has to stay within 0 to 3, as all the code here
     * keeps it.
     */
    public static final class_2758 AGE = class_2741.field_12497;   // 3 = ripe
    /**
     * One box per age. Ages 2 and 3 share the largest, 14 pixels wide and a full block tall.
     */
    private static final class_265[] SHAPES = new class_265[] {
            class_2248.method_9541(4.0, 0.0, 4.0, 12.0, 8.0, 12.0),
            class_2248.method_9541(2.0, 0.0, 2.0, 14.0, 13.0, 14.0),
            class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 16.0, 15.0),
            class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 16.0, 15.0)
    };

    public GrapevineBlock(class_4970.class_2251 settings) {
        super(settings);
        // A freshly planted vine starts at age 0.
        this.method_9590(this.field_10647.method_11664().method_11657(AGE, 0));
    }

    @Override
    protected MapCodec<? extends class_2261> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(AGE);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPES[state.method_11654(AGE)];
    }

    @Override
    protected boolean method_9695(class_2680 state, class_1922 world, class_2338 pos) {
        // Ground is either of two block tags or field_10362 (farmland), as for the steppe plants.
        return state.method_26164(class_3481.field_29822) || state.method_26164(class_3481.field_15466)
                || state.method_27852(class_2246.field_10362);
    }

    @Override
    protected class_1799 method_9574(class_4538 world, class_2338 pos, class_2680 state, boolean includeData) {
        // The vine has no item of its own, so pick-block gives the grapes that plant it.
        return new class_1799(RhunFlora.GRAPES);
    }

    @Override
    protected boolean method_9542(class_2680 state) {
        // Random ticks stop at age 3, which is why method_9514 can add 1 without a cap.
        return state.method_11654(AGE) < 3;
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Grows with a chance of 1 in 5 per random tick, and only when method_22335 for the block
        // above, with 0, gives at least 9.
        if (random.method_43048(5) == 0 && world.method_22335(pos.method_10084(), 0) >= 9) {
            world.method_8652(pos, state.method_11657(AGE, state.method_11654(AGE) + 1), 2);
        }
    }

    @Override
    protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Unripe vines leave bone meal to the bonemeal logic.
        if (state.method_11654(AGE) != 3 && stack.method_31574(class_1802.field_8324)) {
            return class_1269.field_5811;
        }
        return super.method_55765(stack, state, level, pos, player, hand, hit);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // Unripe vines pass the interaction on, and nothing changes.
        if (state.method_11654(AGE) < 3) {
            return class_1269.field_5811;
        }
        if (level instanceof class_3218 serverLevel) {
            // 2 plus method_43048(2), so two or three bunches per harvest.
            method_9577(serverLevel, pos, new class_1799(RhunFlora.GRAPES, 2 + serverLevel.field_9229.method_43048(2)));
            serverLevel.method_8396(null, pos, class_3417.field_17617, class_3419.field_15245, 1.0F, 0.8F + serverLevel.field_9229.method_43057() * 0.4F);
            // A picked vine starts over at age 1.
            serverLevel.method_8652(pos, state.method_11657(AGE, 1), 2);
        }
        return class_1269.field_5812;
    }

    @Override
    public boolean method_9651(class_4538 world, class_2338 pos, class_2680 state) {
        // Bonemeal is allowed only below age 3, matching the random-tick rule.
        return state.method_11654(AGE) < 3;
    }

    @Override
    public boolean method_9650(class_1937 world, class_5819 random, class_2338 pos, class_2680 state) {
        return true;
    }

    @Override
    public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
        // Each bonemeal use adds one age, capped at 3 by Math.min.
        world.method_8652(pos, state.method_11657(AGE, Math.min(3, state.method_11654(AGE) + 1)), 2);
    }
}
