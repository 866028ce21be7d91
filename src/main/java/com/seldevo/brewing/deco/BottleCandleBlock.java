/*
 * Adds a lit state to a decorative block. Using it with one of the two lighting items lights it on
 * the server and costs durability or one item. Using it with an empty main hand puts it out, and
 * the client shows smoke. While lit, the display tick emits particles and an occasional sound.
 */
package com.seldevo.brewing.deco;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2383;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5712;
import net.minecraft.class_5819;

/**
 * A candle stuck in a bottle. Lit with flint and steel or a fire charge,
 * snuffed with an empty main hand.
 */
public class BottleCandleBlock extends DecoBlock {
    public static final class_2746 LIT = class_2741.field_12548;

    public BottleCandleBlock(class_4970.class_2251 settings) {
        super(DecoType.BOTTLE_CANDLE, settings);
        // The default state is lit, so a freshly placed candle burns without being lit first.
        method_9590(method_9564().method_11657(LIT, true));
    }

    public static final MapCodec<BottleCandleBlock> CODEC = method_54094(BottleCandleBlock::new);

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Calls super first so the properties DecoBlock adds stay alongside LIT.
        super.method_9515(builder);
        builder.method_11667(LIT);
    }

    @Override
    protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
                                      class_1657 player, class_1268 hand, class_3965 hit) {
        boolean ony = stack.method_31574(class_1802.field_8884);
        boolean charge = stack.method_31574(class_1802.field_8814);
        // Any other item, or a candle that is already lit, returns field_52423 without touching
        // the world.
        if (!(ony || charge) || state.method_11654(LIT)) {
            return class_1269.field_52423;
        }
        // The state change, sound, game event and item cost happen only on the server; the client
        // still returns field_5812 below.
        if (!world.method_8608()) {
            world.method_8652(pos, state.method_11657(LIT, true), 11);
            // The sound depends on which item lit the candle. Pitch is a random float times 0.4
            // plus 0.8, so it falls between 0.8 and 1.2.
            world.method_8396(null, pos,
                    ony ? class_3417.field_15145 : class_3417.field_15013,
                    class_3419.field_15245, 1f, world.method_8409().method_43057() * 0.4f + 0.8f);
            world.method_33596(player, class_5712.field_28733, pos);
            // ony damages the held stack by 1, while a fire charge loses one item.
            if (ony) {
                stack.method_71012(1, player, hand);
            } else {
                stack.method_57008(1, player);
            }
        }
        return class_1269.field_5812;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Snuffs only when lit and with an empty main hand; otherwise it returns field_5811.
        if (!state.method_11654(LIT) || !player.method_6047().method_7960()) {
            return class_1269.field_5811;
        }
        if (!world.method_8608()) {
            world.method_8652(pos, state.method_11657(LIT, false), 11);
            world.method_8396(null, pos, class_3417.field_26955, class_3419.field_15245, 1f, 1f);
            world.method_33596(player, class_5712.field_28733, pos);
        } else {
            // Only the client spawns these three particles just above the centre with upward speed
            // 0.08; the server path spawns none.
            for (int i = 0; i < 3; i++) {
                world.method_8406(class_2398.field_11251,
                        pos.method_10263() + 0.5, pos.method_10264() + 0.9, pos.method_10260() + 0.5, 0, 0.08, 0);
            }
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        if (!state.method_11654(LIT)) return;
        double x = pos.method_10263() + 0.5;
        double y = pos.method_10264() + 0.92;
        double z = pos.method_10260() + 0.5;
        // About 30% of lit ticks add a particle and about 17% a sound with volume 1 to 2 and pitch
        // 0.3 to 1.0. The last particle is emitted on every lit tick.
        if (random.method_43057() < 0.3f) {
            world.method_8406(class_2398.field_11251, x, y, z, 0, 0, 0);
        }
        if (random.method_43057() < 0.17f) {
            world.method_8486(x, y, z, class_3417.field_26953, class_3419.field_15245,
                    1 + random.method_43057(), random.method_43057() * 0.7f + 0.3f, false);
        }
        world.method_8406(class_2398.field_27783, x, y, z, 0, 0, 0);
    }

}
