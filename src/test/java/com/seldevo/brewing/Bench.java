package com.seldevo.brewing;

import com.seldevo.Boot;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

/** What the brewing tests share: a place far from other tests, blocks set there, and a player's use of a block. */
final class Bench {
    private Bench() {
    }

    /** A position in these tests' corner of the world (x around 6000), one column per test. */
    static class_2338 at(int column, int y) {
        return new class_2338(6000 + column * 16, y, 6000);
    }

    /** Puts a state in the world. */
    static void set(class_2338 pos, class_2680 state) {
        Boot.world().method_8652(pos, state, 3);
    }

    /** The player uses what is in the main hand on the top face of the block. */
    static void use(class_3222 player, class_2338 pos, class_1799 held) {
        player.method_6122(class_1268.field_5808, held);
        player.interactionManager.useItemOn(class_1268.field_5808,
                new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
    }
}
