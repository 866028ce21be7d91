/*
 * Implements the temple's puzzle blocks. Each puzzle checks its neighbours through
 * TempleMechanisms.find and opens or closes seals in a box around itself through
 * TempleMechanisms.seals. A success queues a reset 12_000 ticks later, and that reset is pushed
 * back by 1200 ticks while a player stays within 72 blocks. State changes happen only on the
 * server level (class_3218), and nearby players are told the outcome through tell with keys under
 * puzzle.valinorentities. The starlight source, lenses and receiver form a chain in which turning
 * a lens re-traces every nearby source, and a beam that reaches a receiver lights it. The
 * labyrinth heart and the wizard altar carry block entities that act from server ticks: the heart
 * toggles the shifting walls, and the altar binds one blue wizard, keeps the braziers and vault
 * seals in step with him and calls a new one when the respawn time allows.
 */
package com.seldevo.rhun.temple;

import com.seldevo.BalrogConfig;
import com.seldevo.rhun.wizard.BlueWizardEntity;
import com.seldevo.rhun.wizard.BlueWizards;
import com.mojang.serialization.MapCodec;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3726;
import net.minecraft.class_3730;
import net.minecraft.class_3965;
import net.minecraft.class_4844;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Temple puzzle blocks: the kings' candles, the starlight beam with its lenses
 * and receiver, rune locks, the orrery, the shifting labyrinth, the star
 * braziers and the blue wizard's altar. Solving a puzzle opens nearby seals for
 * a while; failing some of them wakes an ambush.
 */
public final class TemplePuzzles {

    /**
     * Holds only nested types and the static helper, so it is never instantiated.
     */
    private TemplePuzzles() {}

    // ----- shared helpers ------------------------------------------------------

    private static void tell(class_3218 level, class_2338 pos, double radius, String key) {
        // Every player found in the box built around pos with the given radius gets the same
        // translated message, with the key appended to the puzzle.valinorentities. prefix; players
        // outside the box hear nothing.
        for (class_1657 player : level.method_18467(class_1657.class, new class_238(pos).method_1014(radius))) {
            player.method_7353(class_2561.method_43471("puzzle.valinorentities." + key), true);
        }
    }

    /** A block placed facing the player who places it. */
    public abstract static class Facing extends class_2248 {
        /**
         * Shared by every Facing subclass, and also read and written as Facing.FACING when
         * receivers and pedestals rewrite lens and ring states.
         */
        public static final class_2754<class_2350> FACING = class_2741.field_12481;

        Facing(class_4970.class_2251 settings) {
            super(settings);
        }

        @Nullable
        public class_2680 method_9605(class_1750 context) {
            // The placement state starts from method_9564, so each subclass keeps its own defaults
            // for its other properties, and only FACING is taken from method_10153 of the
            // context's method_8042 direction.
            return this.method_9564().method_11657(FACING, context.method_8042().method_10153());
        }
    }

    /**
     * A candle of the kings' row: lit in its {@link #ORDER} it counts up, and
     * the last one opens the seals. Out of order it puts the whole row out and
     * wakes an ambush. Clue candles are not part of the row.
     */
    public static class KingsCandleBlock extends class_2248 {
        /**
         * The candle's place in the row; with the range 0 to 3, a row can have at most four
         * distinct places.
         */
        public static final class_2758 ORDER = class_2758.method_11867("order", 0, 3);
        public static final class_2746 LIT = class_2741.field_12548;
        /**
         * Clue candles never light by use and are left out of the row count, so a clue with any
         * ORDER cannot block or advance the puzzle.
         */
        public static final class_2746 CLUE = class_2746.method_11825("clue");

        public KingsCandleBlock(class_4970.class_2251 settings) {
            super(settings);
            // New candles are unlit, in place 0 and not clues; any other setting must come from
            // the placed state.
            this.method_9590(this.field_10647.method_11664().method_11657(ORDER, 0).method_11657(LIT, false).method_11657(CLUE, false));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(ORDER, LIT, CLUE);
        }

        /**
         * A narrow candle box 6 wide and 9 high, centred on the 16-unit grid.
         */
        private static final class_265 SHAPE =
                class_2248.method_9541(5.0, 0.0, 5.0, 11.0, 9.0, 11.0);

        @Override
        protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
            return SHAPE;
        }

        @Override
        protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
            // A candle that is already lit, or a clue, returns field_5811 and changes nothing, so
            // lighting the same candle twice cannot advance the count.
            if (state.method_11654(LIT) || state.method_11654(CLUE)) return class_1269.field_5811;
            if (level instanceof class_3218 serverLevel) {
                // The row is every non-clue candle of this block within 12 horizontally and 3
                // vertically, the clicked candle included, and lit counts how many of them already
                // burn before this use.
                var chain = TempleMechanisms.find(serverLevel, pos, 12, 3, this, s -> !s.method_11654(CLUE));
                long lit = chain.stream()
                        .filter(p -> serverLevel.method_8320(p).method_11654(LIT)).count();
                // A candle may light only when its ORDER equals the number already lit. With four
                // candles ordered 0 to 3 and two of them lit, only the ORDER 2 candle passes, and
                // any other candle takes the else branch.
                if (state.method_11654(ORDER) == (int) lit) {
                    serverLevel.method_8652(pos, state.method_11657(LIT, true), 3);
                    TempleMechanisms.sound(serverLevel, pos, class_3417.field_15145, 1.0f, 1.0f);
                    // The count was taken before this candle lit, so lit + 1 is the new total.
                    // Lighting the ORDER 3 candle of four gives 3 + 1 >= 4, and the seals within
                    // 24 by 6 open.
                    if (lit + 1 >= chain.size()) {
                        TempleMechanisms.seals(serverLevel, pos, 24, 6, true);
                        tell(serverLevel, pos, 24, "kings_named");
                        // The reset is queued on the candle that finished the row, so method_9588
                        // runs on that candle 12_000 ticks later.
                        serverLevel.method_64310(pos, this, 12_000);
                    }
                } else {
                    // A wrong candle puts out the whole row.
                    for (class_2338 p : chain) {
                        serverLevel.method_8652(p, serverLevel.method_8320(p).method_11657(LIT, false), 3);
                    }
                    TempleMechanisms.sound(serverLevel, pos, class_3417.field_26955, 2.0f, 0.5f);
                    TempleMechanisms.sound(serverLevel, pos, class_3417.field_14905, 1.0f, 0.5f);
                    tell(serverLevel, pos, 24, "kings_wrong");
                    // A wrong candle, including one lit too early, calls TempleMechanisms.ambush
                    // with 3 and the listed kinds after the row has been put out.
                    TempleMechanisms.ambush(serverLevel, pos, 3, "warden", "zealot", "initiate");
                }
                // Both the right and the wrong candle return field_5812 on the server, the same
                // value as on the client side.
                return class_1269.field_5812;
            }
            return class_1269.field_5812;
        }

        @Override
        protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
            // Players nearby postpone the reset.
            if (TempleMechanisms.playersNear(level, pos, 72.0)) {
                level.method_64310(pos, this, 1200);
                return;
            }
            // Put out the row and close the seals again.
            for (class_2338 p : TempleMechanisms.find(level, pos, 12, 3, this,
                    s -> s.method_11654(LIT) && !s.method_11654(CLUE))) {
                level.method_8652(p, level.method_8320(p).method_11657(LIT, false), 3);
            }
            // The seal box matches the one opened on success, so exactly those seals close again.
            TempleMechanisms.seals(level, pos, 24, 6, false);
        }

        @Override
        public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
            // Only lit candles give off particles: one every display call, and a second kind one
            // time in four.
            if (state.method_11654(LIT)) {
                level.method_8406(class_2398.field_22246, pos.method_10263() + 0.5, pos.method_10264() + 0.62, pos.method_10260() + 0.5, 0.0, 0.003, 0.0);
                if (random.method_43048(4) == 0) {
                    level.method_8406(class_2398.field_11251, pos.method_10263() + 0.5, pos.method_10264() + 0.7, pos.method_10260() + 0.5, 0.0, 0.01, 0.0);
                }
            }
        }
    }

    /** A source that sends a beam of starlight from its face. */
    public static class StarlightSourceBlock extends Facing {
        public StarlightSourceBlock(class_4970.class_2251 settings) {
            super(settings);
            // Sources start with FACING field_11035 until the placement state replaces it.
            this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11035));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(FACING);
        }

        @Override
        public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
            class_2350 facing = state.method_11654(FACING);
            // The particle is set 0.6 out along the facing's method_10148 and method_10165
            // components and drifts 0.05 that way, so it shows the side the beam leaves from.
            level.method_8406(class_2398.field_11207, pos.method_10263() + 0.5 + facing.method_10148() * 0.6, pos.method_10264() + 0.5,
                    pos.method_10260() + 0.5 + facing.method_10165() * 0.6, facing.method_10148() * 0.05, 0.0, facing.method_10165() * 0.05);
        }

        /**
         * Traces the beam from a source along its facing, turned by lenses,
         * until it reaches a receiver or the first solid block.
         */
        static void trace(class_3218 level, class_2338 start) {
            // The start position must hold a block with FACING, since the first direction is read
            // from it.
            class_2350 dir = level.method_8320(start).method_11654(FACING);
            class_2338 current = start;
            Set<class_2338> lenses = new HashSet<>();
            // The beam travels at most 64 cells; if it has not stopped by then, the trace ends
            // without any effect.
            for (int i = 0; i < 64; i++) {
                current = current.method_10093(dir);
                class_2680 state = level.method_8320(current);
                // Each cell the beam enters gets one particle, including the cell where it stops.
                level.method_65096(class_2398.field_11207, current.method_10263() + 0.5, current.method_10264() + 0.5,
                        current.method_10260() + 0.5, 1, 0.05, 0.05, 0.05, 0.0);
                // Lenses and receivers are checked before the shape test, so they turn or catch
                // the beam whatever their own shape is.
                if (state.method_27852(TempleMechanisms.STAR_LENS)) {
                    // Each lens may turn the beam once per trace: meeting a lens that is already
                    // in the set ends the trace at once, so lenses facing each other in a loop
                    // cannot cycle the beam.
                    if (!lenses.add(current.method_10062())) return;
                    // The beam leaves a lens along the lens's own facing, whatever direction it
                    // came in from.
                    dir = state.method_11654(FACING);
                } else if (state.method_27852(TempleMechanisms.STAR_RECEIVER)) {
                    StarReceiverBlock.strike(level, current, state);
                    return;
                } 
                else if (!state.method_26220(level, current).method_1110()) {
                    level.method_65096(class_2398.field_29644, current.method_10263() + 0.5,
                            current.method_10264() + 0.5, current.method_10260() + 0.5, 6, 0.3, 0.3, 0.3, 0.05);
                    return;
                }
            }
        }
    }

    /** A lens that turns the beam to its facing; using it rotates it and re-traces nearby sources. */
    public static class StarLensBlock extends Facing {
        public StarLensBlock(class_4970.class_2251 settings) {
            super(settings);
            // Lenses start with FACING field_11043 until the placement state replaces it.
            this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(FACING);
        }

        @Override
        protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
            if (level instanceof class_3218 serverLevel) {
                // Each use turns the lens one step with method_10170, and the new state is stored
                // before tracing, so the trace reads the new facing.
                serverLevel.method_8652(pos, state.method_11657(FACING, state.method_11654(FACING).method_10170()), 3);
                TempleMechanisms.sound(serverLevel, pos, class_3417.field_16865, 0.8f, 1.6f);
                // Re-trace every source nearby.
                for (class_2338 source : TempleMechanisms.find(serverLevel, pos, 24, 6,
                        TempleMechanisms.STARLIGHT_SOURCE, s -> true)) {
                    StarlightSourceBlock.trace(serverLevel, source);
                }
            }
            return class_1269.field_5812;
        }
    }

    /**
     * Lit by a beam of starlight; while lit, the nearby seals stay open until
     * the reset scrambles the lenses again.
     */
    public static class StarReceiverBlock extends class_2248 {
        /**
         * The same LIT property the candles use, so lit receivers and lit candles share one state
         * property.
         */
        public static final class_2746 LIT = class_2741.field_12548;

        public StarReceiverBlock(class_4970.class_2251 settings) {
            super(settings);
            this.method_9590(this.field_10647.method_11664().method_11657(LIT, false));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(LIT);
        }

        /** A beam arrived: light the receiver and open the seals, unless already lit. */
        static void strike(class_3218 level, class_2338 pos, class_2680 state) {
            // Particles show at every arrival, even at a receiver that is already lit.
            level.method_65096(class_2398.field_11207, pos.method_10263() + 0.5, pos.method_10264() + 0.5,
                    pos.method_10260() + 0.5, 40, 0.4, 0.4, 0.4, 0.15);
            // Stopping here for a lit receiver means repeated traces neither reopen the seals nor
            // queue a second reset.
            if (state.method_11654(LIT)) return;
            level.method_8652(pos, state.method_11657(LIT, true), 3);
            TempleMechanisms.seals(level, pos, 28, 8, true);
            tell(level, pos, 32, "forge_lit");
            // The reset is queued on the receiver's own block from its state, 12_000 ticks after
            // it lights.
            level.method_64310(pos, state.method_26204(), 12_000);
        }

        @Override
        protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
            if (TempleMechanisms.playersNear(level, pos, 72.0)) { // players nearby postpone the reset
                level.method_64310(pos, this, 1200);
                return;
            }
            level.method_8652(pos, state.method_11657(LIT, false), 3);
            TempleMechanisms.seals(level, pos, 28, 8, false);
            // Scramble the lenses again.
            for (class_2338 p : TempleMechanisms.find(level, pos, 24, 6, TempleMechanisms.STAR_LENS, s -> true)) {
                // Every lens within 24 by 6 gets a facing picked with method_10183 from
                // field_11062 and the tick's random. Sources are not traced again here, so the
                // receiver stays unlit until a player turns a lens.
                level.method_8652(p, level.method_8320(p).method_11657(Facing.FACING, class_2350.class_2353.field_11062.method_10183(random)), 3);
            }
        }
    }

    // ----- the rune keys -------------------------------------------------------

    public static class RuneLockBlock extends Facing {
        /**
         * New locks start locked with FACING field_11043, and each one needs its own rune key.
         */
        public static final class_2746 LOCKED = class_2746.method_11825("locked");

        public RuneLockBlock(class_4970.class_2251 settings) {
            super(settings);
            this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043).method_11657(LOCKED, true));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(FACING, LOCKED);
        }

        @Override
        protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
            // Only a rune key used on a locked lock does anything; any other item, or a lock that
            // is already open, returns field_52423.
            if (stack.method_31574(TempleMechanisms.RUNE_KEY) && state.method_11654(LOCKED)) {
                if (level instanceof class_3218 serverLevel) {
                    // One key is used up per lock, taken from the held stack through method_57008
                    // with 1 and the player.
                    stack.method_57008(1, player);
                    serverLevel.method_8652(pos, state.method_11657(LOCKED, false), 3);
                    TempleMechanisms.sound(serverLevel, pos, class_3417.field_48791, 1.5f, 0.8f);
                    TempleMechanisms.sound(serverLevel, pos, class_3417.field_15082, 1.5f, 0.6f);
                    // All locks nearby must be open before the seals part.
                    var locks = TempleMechanisms.find(serverLevel, pos, 8, 4, this, s -> true);
                    long open = locks.stream()
                            .filter(p -> !serverLevel.method_8320(p).method_11654(LOCKED)).count();
                    // With three locks and this one the third to open, open is 3 and the seals
                    // within 10 by 5 open. With only one of three open, the player is told that 2
                    // remain.
                    if (open >= locks.size()) {
                        TempleMechanisms.seals(serverLevel, pos, 10, 5, true);
                        tell(serverLevel, pos, 16, "locks_open");
                        // The reset is queued on the lock that completed the set.
                        serverLevel.method_64310(pos, this, 12_000);
                    } else {
                        player.method_7353(class_2561.method_43469("puzzle.valinorentities.locks_left",
                                locks.size() - open), true);
                    }
                }
                return class_1269.field_5812;
            }
            return class_1269.field_52423;
        }

        @Override
        protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
            // Bare-hand use only tells a player that a locked lock needs a key; open locks give no
            // message, and both return field_5812.
            if (state.method_11654(LOCKED)) player.method_7353(class_2561.method_43471("puzzle.valinorentities.lock_needs_key"), true);
            return class_1269.field_5812;
        }

        @Override
        protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
            if (TempleMechanisms.playersNear(level, pos, 72.0)) { // players nearby postpone the reset
                level.method_64310(pos, this, 1200);
                return;
            }
            // The reset relocks every open lock within the same 8 by 4 box, so keys must be spent
            // again to reopen the seals.
            for (class_2338 lock : TempleMechanisms.find(level, pos, 8, 4, this,
                    s -> !s.method_11654(LOCKED))) {
                level.method_8652(lock, level.method_8320(lock).method_11657(LOCKED, true), 3);
            }
            TempleMechanisms.seals(level, pos, 10, 5, false);
        }
    }

    // ----- the sky orrery ------------------------------------------------------

    /**
     * A ring of the orrery: set when its facing matches its {@link #TARGET};
     * using it turns it, and higher rings chime higher.
     */
    public static class OrreryRingBlock extends Facing {
        /**
         * RING is the ring's tier, used only for the chime pitch; TARGET is the facing index the
         * ring must show to count as set.
         */
        public static final class_2758 RING =
                class_2758.method_11867("ring", 0, 2);
        public static final class_2758 TARGET =
                class_2758.method_11867("target", 0, 3);

        public OrreryRingBlock(class_4970.class_2251 settings) {
            super(settings);
            this.method_9590(this.field_10647.method_11664()
                    .method_11657(FACING, class_2350.field_11043).method_11657(RING, 0).method_11657(TARGET, 0));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(FACING, RING, TARGET);
        }

        static final class_265 SHAPE =
                class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 6.0, 16.0);

        @Override
        protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
            return SHAPE;
        }

        @Override
        protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
            if (level instanceof class_3218 serverLevel) {
                serverLevel.method_8652(pos, state.method_11657(FACING, state.method_11654(FACING).method_10170()), 3);
                // The pitch rises 0.2 per tier, giving 0.7, 0.9 and 1.1 for RING 0, 1 and 2; the
                // state from before the turn is used, which has the same RING since only FACING
                // changed.
                TempleMechanisms.sound(serverLevel, pos, class_3417.field_46934, 1.0f,
                        0.7f + 0.2f * state.method_11654(RING));
            }
            return class_1269.field_5812;
        }

        static boolean set(class_2680 state) {
            // A ring is set when the value method_10161 gives for its FACING equals TARGET; the
            // pedestal's check and its reset both judge rings through this.
            return state.method_11654(FACING).method_10161() == state.method_11654(TARGET);
        }
    }

    /** A dial of the orrery with the ring's shape; it has no behaviour of its own. */
    public static class OrreryDialBlock extends Facing {
        public OrreryDialBlock(class_4970.class_2251 settings) {
            super(settings);
            // Dials carry RING and FACING like the rings but have no TARGET, so the pedestal's
            // search, which looks only for ORRERY_RING, never counts them.
            this.method_9590(this.field_10647.method_11664()
                    .method_11657(FACING, class_2350.field_11043).method_11657(OrreryRingBlock.RING, 0));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(FACING, OrreryRingBlock.RING);
        }

        @Override
        protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
            // Dials reuse the ring's slab-like box, 6 high over the full block.
            return OrreryRingBlock.SHAPE;
        }
    }

    /**
     * Checks the orrery: if every ring nearby is set, the seals open; otherwise
     * an ambush comes and the pedestal cools down before the next try.
     */
    public static class OrreryPedestalBlock extends class_2248 {
        /**
         * SOLVED holds the orrery open until the reset. COOLDOWN blocks new attempts for 300 ticks
         * after a wrong one.
         */
        public static final class_2746 SOLVED =
                class_2746.method_11825("solved");
        public static final class_2746 COOLDOWN =
                class_2746.method_11825("cooldown");

        public OrreryPedestalBlock(class_4970.class_2251 settings) {
            super(settings);
            this.method_9590(this.field_10647.method_11664()
                    .method_11657(SOLVED, false).method_11657(COOLDOWN, false));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(SOLVED, COOLDOWN);
        }

        @Override
        protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
            // On the client the use returns field_5812 without checking anything; every decision
            // is made on the server.
            if (!(level instanceof class_3218 serverLevel)) return class_1269.field_5812;
            // A solved pedestal ignores use until its reset clears SOLVED.
            if (state.method_11654(SOLVED)) return class_1269.field_5811;
            if (state.method_11654(COOLDOWN)) {
                player.method_7353(class_2561.method_43471("puzzle.valinorentities.orrery_still"), true);
                return class_1269.field_5812;
            }
            // Rings are searched within 12 by 4 at every attempt. If none are found the use
            // returns field_5811, with no sound, no cooldown and no ambush.
            var rings = TempleMechanisms.find(serverLevel, pos, 12, 4, TempleMechanisms.ORRERY_RING, s -> true);
            if (rings.isEmpty()) return class_1269.field_5811;
            TempleMechanisms.sound(serverLevel, pos, class_3417.field_19167, 2.0f, 0.8f);
            // allMatch needs every ring found to be set, so one wrong ring fails the whole orrery.
            if (rings.stream().allMatch(p -> OrreryRingBlock.set(serverLevel.method_8320(p)))) {
                serverLevel.method_8652(pos, state.method_11657(SOLVED, true), 3);
                TempleMechanisms.seals(serverLevel, pos, 36, 8, true);
                tell(serverLevel, pos, 40, "orrery_set");
                serverLevel.method_64310(pos, this, 12_000);
            } else {
                // A short cooldown before the next try.
                serverLevel.method_8652(pos, state.method_11657(COOLDOWN, true), 3);
                tell(serverLevel, pos, 24, "orrery_wrong");
                TempleMechanisms.ambush(serverLevel, pos, 4, "zealot", "zealot", "initiate");
                // The 300-tick tick only clears COOLDOWN, because SOLVED is still false when
                // method_9588 runs.
                serverLevel.method_64310(pos, this, 300);
            }
            return class_1269.field_5812;
        }

        @Override
        protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
            if (!state.method_11654(SOLVED)) {
                level.method_8652(pos, state.method_11657(COOLDOWN, false), 3); // the orrery may be tried again
                return;
            }
            if (TempleMechanisms.playersNear(level, pos, 72.0)) { // players nearby postpone the reset
                level.method_64310(pos, this, 1200);
                return;
            }
            // SOLVED is cleared first, so a player using the pedestal after this reset starts a
            // fresh attempt.
            level.method_8652(pos, state.method_11657(SOLVED, false), 3);
            TempleMechanisms.seals(level, pos, 36, 8, false);
            // Only rings that are currently set are turned to their method_10153 facing; rings
            // that were already off are left alone.
            for (class_2338 ring : TempleMechanisms.find(level, pos, 12, 4, TempleMechanisms.ORRERY_RING,
                    r -> OrreryRingBlock.set(r))) {
                level.method_8652(ring, level.method_8320(ring).method_11657(Facing.FACING,
                        level.method_8320(ring).method_11654(Facing.FACING).method_10153()), 3);
            }
        }
    }

    // ----- the labyrinth: shifting walls ---------------------------------------

    /**
     * A labyrinth wall: raised it is a solid block, lowered it has no shape and
     * is not rendered. The labyrinth heart toggles the walls around it.
     */
    public static class ShiftingWallBlock extends class_2248 {
        /**
         * Walls start raised, and the heart's shifts flip RAISED back and forth.
         */
        public static final class_2746 RAISED =
                class_2746.method_11825("raised");
        public static final class_2746 ALT =
                class_2746.method_11825("alt");

        public ShiftingWallBlock(class_4970.class_2251 settings) {
            super(settings);
            this.method_9590(this.field_10647.method_11664().method_11657(RAISED, true).method_11657(ALT, false));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(RAISED, ALT);
        }

        @Override
        protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
            // A raised wall returns the method_1077 shape and a lowered one the method_1073 shape,
            // which matches the type comment that a lowered wall has no shape.
            return state.method_11654(RAISED) ? class_259.method_1077()
                    : class_259.method_1073();
        }

        @Override
        protected class_2464 method_9604(class_2680 state) {
            // The render type follows RAISED as well, so a lowered wall is not drawn.
            return state.method_11654(RAISED) ? class_2464.field_11458 : class_2464.field_11455;
        }
    }

    /** The labyrinth's heart: its block entity shifts the walls around it. */
    public static class LabyrinthHeartBlock extends class_2237 {
        /**
         * The codec builds the block from its settings through the same constructor.
         */
        public static final MapCodec<LabyrinthHeartBlock> CODEC = method_54094(LabyrinthHeartBlock::new);

        public LabyrinthHeartBlock(class_4970.class_2251 settings) {
            super(settings);
        }

        @Override
        protected MapCodec<? extends class_2237> method_53969() {
            return CODEC;
        }

        @Override
        protected class_2464 method_9604(class_2680 state) {
            return class_2464.field_11458;
        }

        @Nullable
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            // Each heart block gets its own entity, which holds its own wall cache.
            return new LabyrinthHeartEntity(pos, state);
        }

        @Nullable
        public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
            // No ticker is returned where level.field_9236 is set; everywhere else entities of
            // LABYRINTH_HEART_ENTITY type run serverTick.
            return level.field_9236 ? null : method_31618(type, TempleMechanisms.LABYRINTH_HEART_ENTITY,
                    (l, p, s, e) -> LabyrinthHeartEntity.serverTick(l, p, s, e));
        }
    }

    /** Shifts the labyrinth walls every {@link #PERIOD} ticks while players are near. */
    public static class LabyrinthHeartEntity extends class_2586 {
        /**
         * Walls shift once every 200 game ticks while players are near.
         */
        public static final int PERIOD = 200;

        public LabyrinthHeartEntity(class_2338 pos, class_2680 state) {
            super(TempleMechanisms.LABYRINTH_HEART_ENTITY, pos, state);
        }

        // The maze belongs to whoever is in it: the walls shift while seekers
        // walk, not while the countryside sleeps with no one to read them.

        /** Search reach around the heart, horizontal and vertical. */
        static final int REACH = 42, REACH_Y = 6;

        // Walls found on the first shift, kept for the later ones.
        @Nullable
        private List<class_2338> walls;

        /** Shifts the walls every PERIOD ticks while players are within 50 blocks. */
        static void serverTick(class_1937 level, class_2338 pos, class_2680 state, LabyrinthHeartEntity labyrinthHeartEntity) {
            if (!(level instanceof class_3218 serverLevel)) return;
            // The heart acts only when game time is a multiple of PERIOD, for example 200, 400 or
            // 600, and a player is within 50; at any other tick it costs one modulo and at most
            // one player search.
            if (level.method_8510() % PERIOD != 0 || !TempleMechanisms.playersNear(serverLevel, pos, 50.0)) return;
            // An empty list is searched again, so a heart that found no walls the first time keeps
            // looking at each later shift.
            if (labyrinthHeartEntity.walls == null || labyrinthHeartEntity.walls.isEmpty()) {
                labyrinthHeartEntity.walls = TempleMechanisms.find(
                        serverLevel, pos, REACH, REACH_Y, TempleMechanisms.SHIFTING_WALL, s -> true);
            }
            shift(serverLevel, pos, labyrinthHeartEntity.walls);
        }

        /** Toggles every wall around the heart; a wall is not raised while an entity stands in it. */
        static void shift(class_3218 level, class_2338 pos) {
            // This overload searches afresh on each call rather than using an entity's cached
            // list.
            shift(level, pos, TempleMechanisms.find(
                    level, pos, REACH, REACH_Y, TempleMechanisms.SHIFTING_WALL, s -> true));
        }

        /** Toggles the given walls; a wall is not raised while an entity stands in it. */
        static void shift(class_3218 level, class_2338 pos, List<class_2338> walls) {
            int moved = 0;
            for (class_2338 wall : walls) {
                // Unloaded walls are left as they are.
                if (!level.method_8477(wall)) continue;
                class_2680 state = level.method_8320(wall);
                // No longer a shifting wall: skip it.
                if (!state.method_27852(TempleMechanisms.SHIFTING_WALL)) continue;
                // Each wall flips: a raised wall lowers and a lowered wall raises.
                boolean raise = !state.method_11654(ShiftingWallBlock.RAISED);
                // A wall will not close on a soul: seekers are never entombed.
                if (raise && !level.method_18467(class_1297.class,
                        new class_238(wall)).isEmpty()) continue;
                // Walls are written with flag 2, where the other blocks here use 3.
                level.method_8652(wall, state.method_11657(ShiftingWallBlock.RAISED, raise), 2);
                // One raised wall in six sends up a few particles at its base.
                if (raise && level.field_9229.method_43048(6) == 0) {
                    level.method_65096(class_2398.field_11204, wall.method_10263() + 0.5, wall.method_10264() + 0.1,
                            wall.method_10260() + 0.5, 2, 0.3, 0.1, 0.3, 0.01);
                }
                moved++;
            }
            // The sounds play once per shift at the heart, and only when at least one wall
            // changed.
            if (moved > 0) {
                TempleMechanisms.sound(level, pos, class_3417.field_15134, 3.0f, 0.4f);
                TempleMechanisms.sound(level, pos, class_3417.field_16865, 3.0f, 0.3f);
            }
        }

    }

    // ----- the star brazier ----------------------------------------------------

    /**
     * A star brazier: lit when placed, put out by hand. While any brazier near
     * the altar burns, the wizard is warded.
     */
    public static class StarBrazierBlock extends class_2248 {
        /**
         * The same LIT property the candles and receiver use; braziers start lit.
         */
        public static final class_2746 LIT = class_2741.field_12548;

        public StarBrazierBlock(class_4970.class_2251 settings) {
            super(settings);
            // Braziers start lit when placed, and after use puts them out only the altar lights
            // them again.
            this.method_9590(this.field_10647.method_11664().method_11657(LIT, true));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(LIT);
        }

        /**
         * Two boxes are combined with method_1084: a stem 4 wide and 9 high, and a bowl 12 wide
         * from height 9 to 14.
         */
        private static final class_265 SHAPE =
                class_259.method_1084(
                        class_2248.method_9541(6.0, 0.0, 6.0, 10.0, 9.0, 10.0), class_2248.method_9541(2.0, 9.0, 2.0, 14.0, 14.0, 14.0));

        @Override
        protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
            return SHAPE;
        }

        /** Using a lit brazier puts it out. */
        @Override
        protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
            // An unlit brazier returns field_5811; a player cannot light one by hand.
            if (!state.method_11654(LIT)) return class_1269.field_5811;
            if (level instanceof class_3218 serverLevel) {
                serverLevel.method_8652(pos, state.method_11657(LIT, false), 3);
                TempleMechanisms.sound(serverLevel, pos, class_3417.field_15102, 2.0f, 0.6f);
                serverLevel.method_65096(class_2398.field_11237, pos.method_10263() + 0.5, pos.method_10264() + 1.0,
                        pos.method_10260() + 0.5, 20, 0.3, 0.4, 0.3, 0.02);
            }
            return class_1269.field_5812;
        }

        /** Flame and starlight particles while lit. */
        @Override
        public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
            if (state.method_11654(LIT)) {
                // One particle in three is field_11207 and the rest field_22246, spread over the
                // middle 0.4 of the top at height 0.95.
                level.method_8406(random.method_43048(3) == 0 ? class_2398.field_11207 : class_2398.field_22246,
                        pos.method_10263() + 0.3 + random.method_43058() * 0.4, pos.method_10264() + 0.95,
                        pos.method_10260() + 0.3 + random.method_43058() * 0.4, 0.0, 0.04, 0.0);
            }
        }
    }

    // ----- the wizard's altar --------------------------------------------------

    /**
     * The blue wizard's altar: its block entity calls the wizard, lights the
     * brazier line and keeps the vault seals shut while he lives. When he falls
     * the vault opens until the configured respawn time has passed.
     */
    public static class WizardAltarBlock extends class_2237 {
        /**
         * The codec builds the altar from its settings through the same constructor.
         */
        public static final MapCodec<WizardAltarBlock> CODEC = method_54094(WizardAltarBlock::new);

        public WizardAltarBlock(class_4970.class_2251 settings) {
            super(settings);
        }

        @Override
        protected MapCodec<? extends class_2237> method_53969() {
            return CODEC;
        }

        @Override
        protected class_2464 method_9604(class_2680 state) {
            return class_2464.field_11458;
        }

        @Nullable
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return new WizardAltarEntity(pos, state);
        }

        @Nullable
        public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
            // As with the heart, no ticker is returned where level.field_9236 is set, and
            // elsewhere WIZARD_ALTAR_ENTITY entities run serverTick.
            return level.field_9236 ? null : method_31618(type, TempleMechanisms.WIZARD_ALTAR_ENTITY,
                    (l, p, s, a) -> WizardAltarEntity.serverTick(l, p, s, a));
        }
    }

    /** Tracks the altar's wizard, the brazier line and the vault seals. */
    public static class WizardAltarEntity extends class_2586 {
        /**
         * The bound wizard's UUID, saved with the altar; null means no wizard is bound and one may
         * be claimed or called.
         */
        @Nullable private UUID wizard;
        /** Game time from which a new wizard may be called. */
        private long nextSpawn;
        /** Game time a player was last seen near the altar. */
        private long lastSeen;
        /**
         * Checks in a row in which the bound wizard could not be found; it is not saved, so it
         * starts again at 0 after a reload.
         */
        private int misses;
        /**
         * Cached search results that are not saved; they are rebuilt on first use after the entity
         * is created or loaded.
         */
        @Nullable private List<class_2338> braziers;
        @Nullable private List<class_2338> vault;

        public WizardAltarEntity(class_2338 pos, class_2680 state) {
            super(TempleMechanisms.WIZARD_ALTAR_ENTITY, pos, state);
        }

        // Braziers around the altar, found once.
        private List<class_2338> braziers(class_3218 level) {
            // The braziers are searched within 32 by 8 on first use only, so braziers placed later
            // are not picked up by this entity instance.
            if (braziers == null) {
                braziers = TempleMechanisms.find(level, field_11867, 32, 8,
                        TempleMechanisms.STAR_BRAZIER, s -> true);
            }
            return braziers;
        }

        // Vault seals around the altar, found once.
        private List<class_2338> vault(class_3218 level) {
            // The seals are searched within 40 by 12 on first use only, with the same caching as
            // the braziers.
            if (vault == null) {
                vault = TempleMechanisms.find(level, field_11867, 40, 12,
                        TempleMechanisms.SEAL, s -> true);
            }
            return vault;
        }

        private void vault(class_3218 level, boolean open) {
            int gates = 0;
            for (class_2338 p : vault(level)) {
                class_2680 s = level.method_8320(p);
                // Positions that no longer hold a seal, or whose OPEN already equals the target,
                // are skipped, so repeated calls change only what differs.
                if (!s.method_27852(TempleMechanisms.SEAL)
                        || s.method_11654(TempleTraps.SealBlock.OPEN) == open) continue;
                // Closing never shuts a seal on a player standing in it.
                if (open || level.method_18467(class_1657.class, new class_238(p)).isEmpty()) {
                    level.method_8652(p, s.method_11657(TempleTraps.SealBlock.OPEN, open), 3);
                    gates++;
                }
            }
            // The gate sound plays once per call, and only if some seal changed.
            if (gates > 0)
                TempleMechanisms.sound(level, field_11867,
                        open ? class_3417.field_14703 : class_3417.field_19344, 3.0f, 0.7f);
        }

        private void lightAll(class_3218 level) {
            for (class_2338 p : braziers(level)) {
                class_2680 s = level.method_8320(p);
                // Only braziers that are still braziers and unlit are written, so lit ones are not
                // stored again.
                if (s.method_27852(TempleMechanisms.STAR_BRAZIER) && !s.method_11654(StarBrazierBlock.LIT))
                    level.method_8652(p, s.method_11657(StarBrazierBlock.LIT, true), 3);
            }
        }

        static void serverTick(class_1937 level, class_2338 pos, class_2680 state, WizardAltarEntity wizardAltarEntity) {
            // The altar acts once per 20 game ticks, so counts such as misses below are counted in
            // these checks.
            if (!(level instanceof class_3218 serverLevel) || level.method_8510() % 20 != 0) return;
            wizardAltarEntity.tick(serverLevel);
        }

        private void tick(class_3218 level) {
            long now = level.method_8510();
            // Any non-spectating player near the altar counts as seen, and the saved lastSeen is
            // marked changed.
            if (!level.method_8390(class_1657.class,
                    new class_238(field_11867).method_1009(48.0, 24.0, 48.0),
                    p -> !p.method_7325()).isEmpty()) { lastSeen = now; method_5431(); }

            if (wizard != null) {
                // method_66347 looks up the bound UUID. A null result is what the miss counter
                // below treats as a wizard that is not loaded.
                class_1297 alive = level.method_66347(wizard);
                if (alive instanceof BlueWizardEntity wiz && wiz.method_5805()) {
                    misses = 0;
                    vault(level, false);
                    List<class_2338> line = braziers(level);
                    // takeRelights gives the number of relights for this check; each one lights a
                    // random cold brazier, and any beyond the number of cold braziers do nothing.
                    for (int r = wiz.takeRelights(); r > 0; r--) relightOne(level, line);
                    // The wizard is warded while any brazier burns.
                    wiz.setWarded(line.stream().anyMatch(p -> {
                        class_2680 s = level.method_8320(p);
                        return s.method_27852(TempleMechanisms.STAR_BRAZIER) && s.method_11654(StarBrazierBlock.LIT);
                    }));
                    return;
                }
                // A wizard that is not loaded is only given up after five
                // missed checks; a dead one at once.
                if (alive != null || ++misses >= 5) {
                    wizard = null;
                    misses = 0;
                    // Respawn minutes are turned into ticks at 60 × 20 per minute, in long
                    // arithmetic; 10 minutes gives now + 12,000.
                    nextSpawn = now + BalrogConfig.get().blueWizardRespawnMinutes * 60L * 20;
                    vault(level, true);
                    tell(level, field_11867, 64, "wizard_fallen");
                    // method_5431 follows every change to the saved fields wizard and nextSpawn
                    // here and below.
                    method_5431();
                }
                return;
            }

            // A living wizard of this type within 48 of the altar can be bound even if the altar
            // did not call him.
            List<BlueWizardEntity> claimed = level.method_8390(
                    BlueWizardEntity.class, new class_238(field_11867).method_1014(48.0), class_1297::method_5805);

            // A living wizard nearby is taken as this altar's wizard.
            if (!claimed.isEmpty()) {
                // The first wizard in the list becomes the heir and gets the same setup as a
                // called one: method_5971, method_18408 with the altar and 26, lit braziers and a
                // shut vault.
                BlueWizardEntity heir = claimed.get(0);
                wizard = heir.method_5667();
                heir.method_5971();
                heir.method_18408(field_11867, 26);
                lightAll(level);
                vault(level, false);
                method_5431();
                return;
            }

            // Left alone long enough, the temple resets before the respawn time.
            if (nextSpawn > now
                    && now - lastSeen >= BalrogConfig.get().templeResetMinutes * 60L * 20)
                {
                nextSpawn = now;
                vault(level, false);
                lightAll(level);
                method_5431();
            }
            // A fresh altar has nextSpawn 0, so the first check with a player within 40 calls a
            // wizard.
            if (now >= nextSpawn && TempleMechanisms.playersNear(level, field_11867, 40.0)) {
                call(level);
            }
        }

        /** Relights one random unlit brazier of the line. */
        private void relightOne(class_3218 level, List<class_2338> line) {
            List<class_2338> cold = line.stream().filter(p -> {
                class_2680 s = level.method_8320(p);
                return s.method_27852(TempleMechanisms.STAR_BRAZIER) && !s.method_11654(StarBrazierBlock.LIT);
            }).toList();
            // With no cold brazier this returns without a sound or a message.
            if (cold.isEmpty()) return;
            // The brazier is picked uniformly from the cold ones through the level's random.
            class_2338 p = cold.get(level.field_9229.method_43048(cold.size()));
            class_2680 s = level.method_8320(p);
            level.method_8652(p, s.method_11657(StarBrazierBlock.LIT, true), 3);
            level.method_65096(class_2398.field_11207, p.method_10263() + 0.5, p.method_10264() + 1.2,
                    p.method_10260() + 0.5, 40, 0.3, 1.0, 0.3, 0.1);
            TempleMechanisms.sound(level, p, class_3417.field_14970, 2.0f, 0.6f);
            tell(level, field_11867, 64, "star_relit");
        }

        /** Spawns a new wizard three blocks above the altar. */
        private void call(class_3218 level) {
            // If method_5883 returns null, nothing changes and the call is tried again at the next
            // check with a player near.
            BlueWizardEntity wiz = BlueWizards.BLUE_WIZARD.method_5883(level, class_3730.field_16461);
            if (wiz == null) return;
            // The wizard appears centred on the cell three blocks above the altar.
            class_2338 dais = field_11867.method_10086(3);
            wiz.method_24203(dais.method_10263() + 0.5, dais.method_10264(), dais.method_10260() + 0.5);
            // Setup runs with the local difficulty at the dais and the same field_16461 reason
            // used for creation.
            wiz.method_5943(level, level.method_8404(dais), class_3730.field_16461, null);
            wiz.method_5971();
            wiz.method_18408(field_11867, 26);
            level.method_8649(wiz);
            // The UUID is stored only after method_8649 has added the wizard, so later checks look
            // up this entity.
            wizard = wiz.method_5667();
            lightAll(level);
            vault(level, false);
            level.method_65096(class_2398.field_11207, dais.method_10263() + 0.5, dais.method_10264() + 1,
                    dais.method_10260() + 0.5, 120, 0.6, 1.5, 0.6, 0.2);
            TempleMechanisms.sound(level, dais, class_3417.field_15193, 3.0f, 0.6f);
            tell(level, field_11867, 64, "wizard_comes");
            method_5431();
        }

        @Override
        protected void method_11007(class_11372 output) {
            super.method_11007(output);
            // Only the wizard, nextSpawn and lastSeen are saved; misses and the cached lists are
            // rebuilt after loading.
            output.method_71477("Wizard", class_4844.field_25122, wizard);
            output.method_71466("NextSpawn", nextSpawn);
            output.method_71466("LastSeen", lastSeen);
        }

        @Override
        protected void method_11014(class_11368 input) {
            super.method_11014(input);
            // Missing keys read as null and 0, so an altar without saved data behaves like a new
            // one and may call a wizard at once.
            wizard = input.method_71426("Wizard", class_4844.field_25122).orElse(null);
            nextSpawn = input.method_71425("NextSpawn", 0L);
            lastSeen = input.method_71425("LastSeen", 0L);
        }
    }

}
