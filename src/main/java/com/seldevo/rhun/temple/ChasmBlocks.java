/*
 * Defines three chasm blocks whose look and solidity disagree. IllusoryBlock and the illusory
 * BridgePostBlock draw as solid shapes but return an empty collision shape, so entities drop
 * through them. UnseenPathBlock does the opposite: it is always a full solid cube, but it renders
 * and shows an outline only while REVEALED is true. Landings, steps and projectile hits call
 * reveal, which marks nearby path blocks revealed and schedules a block tick for each; that tick
 * hides the block again unless a player is still above it.
 */
package com.seldevo.rhun.temple;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2464;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/** The chasm's trick blocks. */
public final class ChasmBlocks {
    private ChasmBlocks() { }

    /** A block that looks solid but has no collision. */
    public static class IllusoryBlock extends class_2248 {
        public IllusoryBlock(class_4970.class_2251 settings) { super(settings); }

        /**
         * Returns an empty collision shape, so entities and players fall through while the block
         * still renders as a normal cube.
         */
        @Override
        protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos,
                                       class_3726 context) {
            return class_259.method_1073();
        }

        @Override
        protected float method_9575(class_2680 state, class_1922 world, class_2338 pos) {
            return 0.2f;
        }
    }

    /** Bridge post: base, shaft, collar and cap. An illusory post keeps its outline but has no collision. */
    public static class BridgePostBlock extends class_2248 {
        /**
         * Four cuboids in sixteenths of a block, shared by every post: an 8-wide base from 0 to 3,
         * a 6-wide shaft from 3 to 12, an 8-wide collar from 12 to 14 and a 4-wide cap from 14 to
         * 16.
         */
        private static final class_265 SHAPE = class_259.method_17786(
                method_9541(4, 0, 4, 12, 3, 12),
                method_9541(5, 3, 5, 11, 12, 11),
                method_9541(4, 12, 4, 12, 14, 12),
                method_9541(6, 14, 6, 10, 16, 10));

        /**
         * Set once at construction and read only by the collision shape, so a real post and an
         * illusory post look identical.
         */
        private final boolean illusory;

        public BridgePostBlock(class_4970.class_2251 settings, boolean illusoryValue) {
            super(settings);
            illusory = illusoryValue;
        }

        /**
         * Both variants return the full post outline, so an illusory post can still be targeted.
         */
        @Override
        protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos,
                                       class_3726 context) {
            return SHAPE;
        }

        @Override
        protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos,
                                       class_3726 context) {
            return illusory ? class_259.method_1073() : SHAPE;
        }
    }

    /** A path that is always solid but invisible until something lands on it, walks on it or
     * a projectile hits it. Once revealed it fades again unless a player is still standing on it. */
    public static class UnseenPathBlock extends class_2248 {
        public static final class_2746 REVEALED = class_2746.method_11825("revealed");

        /** Base ticks a reveal lasts before it fades. */
        static final int SHOWN = 200;
        /** Radius revealed by a non-player landing or a projectile hit. */
        static final int SPREAD = 2;

        public UnseenPathBlock(class_4970.class_2251 settings) {
            super(settings);
            method_9590(method_9564().method_11657(REVEALED, false));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(REVEALED);
        }

        @Override
        protected class_2464 method_9604(class_2680 state) {
            // Hidden blocks use the invisible render type and revealed ones the normal model;
            // collision is unaffected.
            return state.method_11654(REVEALED) ? class_2464.field_11458 : class_2464.field_11455;
        }

        /** Outline only while revealed. */
        @Override
        protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos,
                                       class_3726 context) {
            return state.method_11654(REVEALED) ? class_259.method_1077() : class_259.method_1073();
        }

        /** Always solid, hidden or not. */
        @Override
        protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos,
                                       class_3726 context) {
            return class_259.method_1077();
        }

        @Override
        protected class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos,
                                        class_3726 context) {
            return class_259.method_1073();
        }

        @Override
        protected boolean method_9579(class_2680 state) { return true; }

        @Override
        protected float method_9575(class_2680 state, class_1922 world, class_2338 pos) { return 1.0F; }

        @Override
        public void method_9554(class_1937 level, class_2680 state, class_2338 pos, class_1297 entity,
                                double fallDistance) {
            super.method_9554(level, state, pos, entity, fallDistance);
            if (level instanceof class_3218 server) {
                // A player landing reveals only the block landed on (radius 0); any other entity
                // reveals a 5×5 square (radius 2) at the same height.
                reveal(server, pos, entity instanceof class_1657 ? 0 : SPREAD);
            }
        }

        @Override
        public void method_9591(class_1937 level, class_2338 pos, class_2680 state, class_1297 entity) {
            // Only players reveal by walking, and only the block underfoot.
            if (level instanceof class_3218 server && entity instanceof class_1657) reveal(server, pos, 0);
            super.method_9591(level, pos, state, entity);
        }

        @Override
        protected void method_19286(class_1937 level, class_2680 state, class_3965 hit,
                                    class_1676 projectile) {
            // Uses the struck block's position from the hit result and reveals a 5×5 square around
            // it.
            if (level instanceof class_3218 server) reveal(server, hit.method_17777(), SPREAD);
        }

        @Override
        protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
            // A tick can arrive after the block is already hidden; then there is nothing to do.
            if (!state.method_11654(REVEALED)) return;
            // A player still standing on it keeps it revealed; check again a second later.
            if (!level.method_18467(class_1657.class,
                    new class_238(pos.method_10084()).method_1009(0.3, 0, 0.3)).isEmpty()) {
                // The box is the block space above, widened by 0.3 on each horizontal side (1.6
                // blocks across), so a player standing near the edge also postpones the fade.
                level.method_64310(pos, this, 20);
                return;
            }
            // Flag 2 sends the change to clients without neighbour updates.
            level.method_8652(pos, state.method_11657(REVEALED, false), 2);
        }

        /** Reveals every path block within {@code radius} and (re)schedules it to fade. */
        static void reveal(class_3218 level, class_2338 center, int radius) {
            // Lets the sound play only when something actually became visible.
            boolean revealedAny = false;
            // Walks a flat square of side 2·radius+1 at the centre's height, e.g. 25 positions for
            // radius 2; the iterated position is reused, so it is copied to an immutable one
            // before its tick is scheduled.
            for (class_2338 p : class_2338.method_10097(
                    center.method_10069(-radius, 0, -radius),
                    center.method_10069(radius, 0, radius))) {
                class_2680 candidate = level.method_8320(p);
                if (!candidate.method_27852(TempleMechanisms.UNSEEN_PATH)) continue;
                if (!candidate.method_11654(REVEALED)) {
                    // Only hidden blocks are switched and get the particle burst; already visible
                    // ones are just rescheduled.
                    level.method_8652(p, candidate.method_11657(REVEALED, true), 2);
                    level.method_65096(class_2398.field_23956,
                            p.method_10263() + 0.5, p.method_10264() + 1.1, p.method_10260() + 0.5,
                            8, 0.35, 0.15, 0.35, 0.0);
                    // Every path block found, hidden or shown, is queued to fade after SHOWN plus
                    // 0 to 39 ticks (200 to 239), so neighbouring blocks fade at slightly
                    // different times.
                    revealedAny = true;
                }
                // Freshen the countdown either way.
                level.method_64310(p.method_10062(), TempleMechanisms.UNSEEN_PATH,
                        SHOWN + level.field_9229.method_43048(40));
            }
            // Only a spreading reveal (non-player landing or projectile) that showed something new
            // plays the sound; radius-0 player reveals are silent.
            if (revealedAny && radius > 0) {
                level.method_8396(null, center, class_3417.field_14677,
                        class_3419.field_15245, 0.6f, 0.6f);
            }
        }
    }
}
