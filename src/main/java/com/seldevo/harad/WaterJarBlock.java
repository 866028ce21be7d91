/*
 * Keeps a water level from 0 to 3 in the block state and changes it when a player uses a bucket or
 * bottle on the jar. The use handler picks one of four exchanges from the held item and the
 * current level. On the server it then swaps the held item, writes the new level and plays the
 * matching fill or empty sound. Comparators read the level.
 */
package com.seldevo.harad;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5328;
import net.minecraft.class_9334;

/**
 * A clay jar holding up to three levels of water. A bucket fills or empties
 * it whole, a bottle moves one level, and comparators read the level.
 */
public class WaterJarBlock extends class_2248 {
    public static final MapCodec<WaterJarBlock> CODEC = method_54094(WaterJarBlock::new);

    /**
     * 0 is empty and 3 is full; a bucket needs 3 to empty, and filling with one always sets 3.
     */
    public static final class_2758 WATER = class_2758.method_11867("water", 0, 3);

    /* Body and neck. */
    private static final class_265 SHAPE = class_259.method_1084(
            class_2248.method_9541(3, 0, 3, 13, 11, 13),
            class_2248.method_9541(5, 11, 5, 11, 15, 11));

    public WaterJarBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9564().method_11657(WATER, 0));
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(WATER);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
                                      class_1657 player, class_1268 hand, class_3965 hit) {
        // Each branch sets the item handed back, the new level and whether the jar is filling;
        // newStack staying null means no exchange applies.
        int water = state.method_11654(WATER);
        class_1799 newStack = null;
        int newWater = water;
        boolean filling = false;
        // A water bucket fills to 3 from any lower level, so a jar at 2 still takes the whole
        // bucket and returns an empty one.
        if (stack.method_31574(class_1802.field_8705) && water < 3) {
            newStack = class_1802.field_8550.method_7854();
            newWater = 3;
            filling = true;
        } else if (stack.method_31574(class_1802.field_8550) && water == 3) {
            newStack = class_1802.field_8705.method_7854();
            newWater = 0;
        } else if (stack.method_31574(class_1802.field_8469) && water > 0) {
            newStack = class_1844.method_57400(class_1802.field_8574, class_1847.field_8991);
            newWater = water - 1;
        } else if (stack.method_31574(class_1802.field_8574) && water < 3
                && stack.method_58695(class_9334.field_49651, class_1844.field_49274)
                .method_57401(class_1847.field_8991)) {
            newStack = class_1802.field_8469.method_7854();
            newWater = water + 1;
            filling = true;
        }
        if (newStack == null) {
            // When no exchange applies, the pass result hands the use on to default handling.
            return class_1269.field_52423;
        }
        // The client reports success without changing anything; the server makes the exchange,
        // sets the state with flag 3 and plays the sound.
        if (!world.method_8608()) {
            // Checked before the exchange, which may use up the held stack
            boolean waterBottle = stack.method_31574(class_1802.field_8469) || stack.method_31574(class_1802.field_8574);
            player.method_6122(hand, class_5328.method_30012(stack, player, newStack));
            world.method_8652(pos, state.method_11657(WATER, newWater), 3);
            // Bottles and buckets get separate fill and empty sounds, chosen by filling and
            // waterBottle.
            world.method_8396(null, pos,
                    filling ? (waterBottle ? class_3417.field_14826 : class_3417.field_14834)
                            : (waterBottle ? class_3417.field_14779 : class_3417.field_15126),
                    class_3419.field_15245, 1.0F, 1.0F);
        }
        return class_1269.field_5812;
    }

    @Override
    protected boolean method_9498(class_2680 state) {
        return true;
    }

    @Override
    protected int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        // Levels 0–3 give comparator signals 0, 5, 10 and 15.
        return state.method_11654(WATER) * 5;
    }
}
