/*
 * Pulls airborne players down through the open column above a rune and makes their fall worse.
 * Each rune's block entity ticks on the server, caches how many open blocks rise above it, and
 * passes every qualifying player in that column to drag. drag uses the DRAGGED map shared by all
 * runes: it adds BOOST to the fall distance on the first tick of a fall and forces a downward
 * speed on every tick. Landing on the rune itself is harsher when an upward dripstone sits on top.
 */
package com.seldevo.rhun.temple;

import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5689;

import org.jetbrains.annotations.Nullable;

/** A rune that drags airborne players above it downward and adds {@link #BOOST} to their
 * fall distance once per fall. */
public final class DescentRune {
    private DescentRune() { }

    /** Fall distance added once per fall. */
    static final double BOOST = 8.0;
    /** Highest column above the rune that is searched. */
    static final int REACH = 24;

    /** Downward speed forced on a dragged player. */
    static final double PULL = 1.6;

    /** Per player: {the fall distance left after the last drag, the tick of that drag}. */
    private static final Map<class_1657, double[]> DRAGGED = new WeakHashMap<>();

    /**
     * Block paired with the rune's block entity; it renders as a normal model and ticks only on
     * the server.
     */
    public static class Block extends class_2237 {
        public static final MapCodec<Block> CODEC = method_54094(Block::new);

        public Block(class_4970.class_2251 settings) { super(settings); }

        @Override
        protected MapCodec<? extends class_2237> method_53969() { return CODEC; }

        @Override
        protected class_2464 method_9604(class_2680 state) {
            return class_2464.field_11458;
        }

        @Nullable
        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return new Entity(pos, state);
        }

        /** An upward-pointing dripstone on top of the rune turns the landing into a harsher
         * stalagmite fall. */
        @Override
        public void method_9554(class_1937 level, class_2680 state, class_2338 pos, class_1297 entity,
                                double fallDistance) {
            class_2680 ground = level.method_8320(pos.method_10084());
            if (ground.method_27852(class_2246.field_28048)
                    && ground.method_11654(class_5689.field_28050) == class_2350.field_11036) {
                // Adds 2.5 to the distance and uses multiplier 2 with the stalagmite damage
                // source, so a 10-block landing counts as 12.5 at double damage; the inherited
                // landing is skipped.
                entity.method_5747(fallDistance + 2.5, 2.0f, level.method_48963().method_48837());
                return;
            }
            super.method_9554(level, state, pos, entity, fallDistance);
        }

        @Nullable
        @Override
        public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state,
                                                                class_2591<T> type) {
            // Clients get no ticker; on the server the ticker attaches only when the requested
            // type is the rune's block entity type.
            return level.field_9236 ? null : method_31618(type,
                    TempleMechanisms.DESCENT_RUNE_ENTITY, (world, pos, blockState, entity) ->
                            Entity.serverTick(world, pos, blockState, entity));
        }
    }

    /** Caches the height of the open column above the rune, rechecked every 100 ticks. */
    public static class Entity extends class_2586 {
        /**
         * Open column height: -1 before the first measurement, 0 when the block right above is
         * solid or unloaded, otherwise up to REACH.
         */
        private int top = -1;

        public Entity(class_2338 pos, class_2680 state) {
            super(TempleMechanisms.DESCENT_RUNE_ENTITY, pos, state);
        }

        static void serverTick(class_1937 rawLevel, class_2338 pos, class_2680 state, Entity self) {
            if (!(rawLevel instanceof class_3218 level)) return;
            final long time = rawLevel.method_8510();
            // Measures on the first tick, then every 100 ticks; adding the packed position offsets
            // each rune's recheck tick from other runes'.
            if (self.top < 0 || (time + pos.method_10063()) % 100 == 0) {
                self.top = column(level, pos);
            }
            if (self.top == 0) return;

            // One block wide, from the rune's top up top blocks: with top 24 and the rune at y 60,
            // the box spans y 61 to 85.
            class_238 box = new class_238(pos.method_10263(), pos.method_10264() + 1,
                    pos.method_10260(), pos.method_10263() + 1, pos.method_10264() + 1 + self.top,
                    pos.method_10260() + 1);
            for (class_1657 player : level.method_8390(class_1657.class, box, Entity::prey)) {
                drag(level, pos, player);
            }
        }

        private static boolean prey(class_1657 player) {
            // Airborne, not climbing, not in water and not flying.
            return TempleMechanisms.victim(player) && !player.method_24828()
                    && !player.method_6101() && !player.method_5799()
                    && !player.method_31549().field_7479;
        }

        /**
         * Counts open blocks upward, stopping before the first unloaded or solid one: a solid
         * block at i = 3 gives 2, and nothing solid within REACH gives REACH.
         */
        private static int column(class_3218 level, class_2338 pos) {
            class_2338.class_2339 cursor = pos.method_25503();
            for (int i = 1; i <= REACH; i++) {
                cursor.method_33098(pos.method_10264() + i);
                if (!level.method_8477(cursor)) return i - 1; // unloaded ends the column
                if (level.method_8320(cursor).method_26234(level, cursor)) return i - 1;
            }
            return REACH;
        }
    }

    /** Adds the boost once per fall, then pulls the player down. A new fall is one with no
     * record, a fall distance lower than recorded, or more than 40 ticks since the last drag. */
    static void drag(class_3218 level, class_2338 pos, class_1657 player) {
        // The tick is stored as a double beside the fall distance in the same array.
        double[] ds = DRAGGED.get(player);
        long time = level.method_8510();
        // Example: fall distance 3 becomes 11 and is recorded; a later tick at 12.6 is the same
        // fall and only updates the record, while a drop below the recorded value, as after
        // landing, starts a new fall. The 0.01 margin absorbs rounding.
        if (ds == null || player.field_6017 < ds[0] - 0.01 || time - ds[1] > 40) {
            player.field_6017 += BOOST;
            DRAGGED.put(player, new double[] { player.field_6017, time });
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14858, class_3419.field_15245, 1.0f, 0.5f);
            level.method_8396(null, pos, class_3417.field_23060.comp_349(),
                    class_3419.field_15245, 1.5f, 0.6f);
        } else {
            ds[0] = player.field_6017;
            ds[1] = time;
        }

        // The pull, applied every tick.
        class_243 motion = player.method_18798();
        // Only speeds the player up: already falling at -2.0 he is left alone; at -0.5 he is set
        // to -1.6 and horizontal speed is cut to 60%.
        if (motion.field_1351 > -PULL) {
            player.method_18800(motion.field_1352 * 0.6, -PULL, motion.field_1350 * 0.6);
            // Marks the motion as changed so the new velocity reaches the player's client.
            player.field_6037 = true;
        }

        // Particles at the player appear on about half the ticks; the rune particles below appear
        // every tick.
        if (level.field_9229.method_43048(2) == 0) {
            level.method_65096(class_2398.field_22246, player.method_23317(), player.method_23318() + 1, player.method_23321(),
                    3, 0.25, 0.6, 0.25, 0.0);
        }
        level.method_65096(class_2398.field_23190, pos.method_10263() + 0.5, pos.method_10264() + 1.05,
                pos.method_10260() + 0.5, 2, 0.3, 0.0, 0.3, 0.02);
    }
}
