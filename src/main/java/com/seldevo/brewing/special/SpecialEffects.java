/*
 * Declares and registers the mod's custom status effects when the class is first loaded: each
 * static field calls register in declaration order and keeps the holder the registry returns.
 * Three effects are bare Plain instances that only carry attribute modifiers. Hiccups, Belching,
 * FullBelly and Homesick run per-tick logic that hands the actual work to SpecialDrinks. Nothing
 * is registered until init or some other field access loads the class, so init has to run before
 * any of these holders is used.
 */
package com.seldevo.brewing.special;

import com.seldevo.brewing.Brewing;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_2378;
import net.minecraft.class_3218;
import net.minecraft.class_4081;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class SpecialEffects {
    private SpecialEffects() {
    }

    public static final class_6880<class_1291> OATH_SWORN =
            register("oath_sworn", new Plain(class_4081.field_18271, 0xC9A23A));

    public static final class_6880<class_1291> HICCUPS =
            register("hiccups", new Hiccups());

    public static final class_6880<class_1291> BELCHING =
            register("belching", new Belching());

    public static final class_6880<class_1291> FULL_BELLY =
            register("full_belly", new FullBelly());

    /**
     * Five modifiers, each under its own effect.ent_grown id. The first four share one operation
     * with amounts 0.20, 0.5, 0.5 and 0.25; the last uses the operation HANGOVER also uses, with
     * -0.10.
     */
    public static final class_6880<class_1291> ENT_GROWN =
            register("ent_grown", new Plain(class_4081.field_18271, 0x5E8C3A)
                    .method_5566(class_5134.field_47760, Brewing.id("effect.ent_grown.scale"), 0.20,
                            class_1322.class_1323.field_6328)
                    .method_5566(class_5134.field_47758, Brewing.id("effect.ent_grown.block_reach"), 0.5,
                            class_1322.class_1323.field_6328)
                    .method_5566(class_5134.field_47759, Brewing.id("effect.ent_grown.entity_reach"), 0.5,
                            class_1322.class_1323.field_6328)
                    .method_5566(class_5134.field_47761, Brewing.id("effect.ent_grown.step"), 0.25,
                            class_1322.class_1323.field_6328)
                    .method_5566(class_5134.field_23719, Brewing.id("effect.ent_grown.slow"), -0.10,
                            class_1322.class_1323.field_6331));

    public static final class_6880<class_1291> HOMESICK =
            register("homesick", new Homesick());

    /**
     * Its slow modifier hits the same attribute as ENT_GROWN's but under a different id, so
     * neither replaces the other when both effects are active.
     */
    public static final class_6880<class_1291> HANGOVER =
            register("hangover", new Plain(class_4081.field_18272, 0x8B7D5B)
                    .method_5566(class_5134.field_49076, Brewing.id("effect.hangover.dig"), -0.25,
                            class_1322.class_1323.field_6331)
                    .method_5566(class_5134.field_23719, Brewing.id("effect.hangover.slow"), -0.10,
                            class_1322.class_1323.field_6331));

    /**
     * {@link class_1291}'s constructor is protected; a bare effect with no overrides.
     */
    private static class Plain extends class_1291 {
        Plain(class_4081 category, int color) {
            super(category, color);
        }
    }

    /**
     * Puts the effect into the effect registry under a Brewing-namespaced id and returns the
     * registry holder, which is what the public fields store.
     */
    private static class_6880<class_1291> register(String name, class_1291 effect) {
        return class_2378.method_47985(class_7923.field_41174, Brewing.id(name), effect);
    }

    /** Calling this loads the class, which registers the effects. */
    public static void init() {
    }

    /**
     * Because method_5552 always returns true, the tick logic below is checked on every tick the
     * effect is active.
     */
    private static final class Hiccups extends class_1291 {
        Hiccups() {
            super(class_4081.field_18273, 0xE5B7D4);
        }

        @Override
        public boolean method_5552(int duration, int amplifier) {
            return true;
        }

        @Override
        public boolean method_5572(class_3218 level, class_1309 entity, int amplifier) {
            // The entity must be on the ground and not a spectator, and then pass a 1-in-60 roll
            // from its own random source. At one roll per tick that averages one hiccup every 60
            // ticks.
            if (entity.method_24828() && !entity.method_7325()
                    && entity.method_59922().method_43048(60) == 0) {
                // Amplifier 0 passes false and every higher amplifier passes true, so levels above
                // II behave the same as level II.
                SpecialDrinks.hiccup(level, entity, amplifier >= 1);
            }
            // Always returning true leaves the end of the effect to its duration.
            return true;
        }
    }

    private static final class Belching extends class_1291 {
        Belching() {
            super(class_4081.field_18273, 0x9C7A3C);
        }

        @Override
        public boolean method_5552(int duration, int amplifier) {
            return true;
        }

        @Override
        public boolean method_5572(class_3218 level, class_1309 entity, int amplifier) {
            // There is no on-ground check here, unlike Hiccups, and the roll is 1 in 70, so
            // belches average one every 70 ticks.
            if (!entity.method_7325() && entity.method_59922().method_43048(70) == 0) {
                SpecialDrinks.belch(level, entity, amplifier >= 1);
            }
            return true;
        }
    }

    private static final class FullBelly extends class_1291 {
        FullBelly() {
            super(class_4081.field_18273, 0xD9A25C);
        }

        /** Fires once, on the effect's last tick. */
        @Override
        public boolean method_5552(int duration, int amplifier) {
            return duration == 1;
        }

        @Override
        public boolean method_5572(class_3218 level, class_1309 entity, int amplifier) {
            // Runs only on the tick where the remaining duration is 1, so breakfastOver is called
            // once per application, at its end.
            SpecialDrinks.breakfastOver(entity);
            return true;
        }
    }

    private static final class Homesick extends class_1291 {
        Homesick() {
            super(class_4081.field_18273, 0xF2EEDC);
        }

        @Override
        public boolean method_5552(int duration, int amplifier) {
            return true;
        }

        @Override
        public boolean method_5572(class_3218 level, class_1309 entity, int amplifier) {
            // Checked every tick; whatever homewardTick returns becomes this tick's result, where
            // the other effects here always return true.
            return SpecialDrinks.homewardTick(level, entity);
        }
    }
}
