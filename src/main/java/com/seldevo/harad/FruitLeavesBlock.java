/*
 * Leaves with a boolean fruit property that regrows on random ticks and is harvested by using the
 * block. Random ticks stay on while fruit is absent so it can regrow. Harvesting drops one or two
 * items from the supplier on the server and resets the property. The codec always rebuilds the
 * block with one fixed fruit item.
 */
package com.seldevo.harad;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.class_10716;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class FruitLeavesBlock
extends class_10716 {
    public static final class_2746 FRUIT = class_2746.method_11825("fruit");
    public static final MapCodec<FruitLeavesBlock> CODEC = FruitLeavesBlock.method_54094(settings -> new FruitLeavesBlock(() -> class_1802.field_8279, settings));
    /**
     * Resolved lazily on each harvest, so the item only needs to exist by then.
     */
    private final Supplier<class_1792> fruit;

    public FruitLeavesBlock(Supplier<class_1792> fruit, class_4970.class_2251 settings) {
        super(0.01f, settings);
        this.fruit = fruit;
        // New blocks start with no fruit.
        this.method_9590(this.method_9564().method_11657(FRUIT, false));
    }

    public MapCodec<? extends class_10716> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(new class_2769[]{FRUIT});
    }

    @Override
    protected boolean method_9542(class_2680 state) {
        // Ticks while fruitless so fruit can regrow. Otherwise it defers to the parent's rule.
        return state.method_11654(FRUIT) == false || super.method_9542(state);
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        super.method_9514(state, world, pos, random);
        // The state is re-read because the parent tick may have replaced or removed the block. The
        // check on this block guards against setting FRUIT on another block.
        class_2680 current = world.method_8320(pos);
        // Fruit appears with a 1 in 16 chance per random tick.
        if (current.method_27852(this) && !current.<Boolean>method_11654(FRUIT).booleanValue() && random.method_43048(16) == 0) {
            world.method_8652(pos, current.method_11657(FRUIT, true), 2);
        }
    }

    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hitResult) {
        // Without fruit, the use passes on to other handling.
        if (!state.<Boolean>method_11654(FRUIT).booleanValue()) {
            return class_1269.field_5811;
        }
        // Only the server drops items, clears fruit and plays the sound. Both sides still report
        // success so the client shows the interaction.
        if (!level.method_8608()) {
            // Drops 1 or 2 items toward the clicked face, and the sound pitch ranges from 0.9 to
            // 1.1.
            int count = 1 + level.method_8409().method_43048(2);
            class_2248.method_36992(level, pos, hitResult.method_17780(), new class_1799(this.fruit.get(), count));
            level.method_8652(pos, state.method_11657(FRUIT, false), 2);
            level.method_8396(null, pos, class_3417.field_17617, class_3419.field_15245, 1.0f, 0.9f + level.method_8409().method_43057() * 0.2f);
        }
        return class_1269.field_5812;
    }
}
