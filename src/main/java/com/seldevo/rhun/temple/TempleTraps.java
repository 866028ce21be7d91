/*
 * Defines temple trap blocks that react when TempleMechanisms.victim accepts the entity stepping
 * on them. Each then changes its own block-state properties and schedules a later tick on itself
 * to advance, restore or rearm. Most share one cycle: the step handler checks a guard property,
 * flips it so the same contact cannot retrigger, runs its effect and schedules a tick, and the
 * tick handler undoes the flag. The flame vent and steam grate spare cult NPCs through the cult
 * check. The ambush rune drives PortcullisBlock.set, whose returned count decides what the rune's
 * later tick does, and the dart trigger calls DartNicheBlock.fire for each niche
 * TempleMechanisms.find returns.
 */
package com.seldevo.rhun.temple;

/**
 * Trap and mechanism blocks for the temple.
 */
public final class TempleTraps {
    private TempleTraps() {}

    /**
     * Returns true only when IthrynCult.npcType gives a non-null id whose method_12836 equals
     * "valinorentities" and whose method_12832 starts with "ithryn_cult". Any other entity,
     * including one with a null id, counts as not cult and so gets no exemption from the traps
     * that call this.
     */
    private static boolean cult(net.minecraft.class_1297 entity) {
        net.minecraft.class_2960 id = com.seldevo.rhun.IthrynCult.npcType(entity);
        return id != null && id.method_12836().equals("valinorentities") && id.method_12832().startsWith("ithryn_cult");
    }

    // ================== CRUMBLING FLOOR ==================

    /** Floor that crumbles under a victim and later restores itself. */
    public static class CrumblingBlock extends net.minecraft.class_2248 {
        /**
         * Set while the slab has crumbled. The slab then has an empty collision shape and the
         * other render type, and only a later tick clears the flag.
         */
        public static final net.minecraft.class_2746 CRUMBLED = net.minecraft.class_2746.method_11825("crumbled");
        /** Stepped on: a tick is scheduled that will crumble it. */
        public static final net.minecraft.class_2746 DOOMED = net.minecraft.class_2746.method_11825("doomed");

        /**
         * Number of victims needed in the search box before a step crumbles the slab; a value of 1
         * or less means any single victim is enough.
         */
        private final int players;
        /**
         * Ticks between crumbling and the first attempt to make the slab solid again.
         */
        private final int restore;

        public CrumblingBlock(net.minecraft.class_4970.class_2251 settings, int playerCount, int restoreTicks) {
            super(settings);
            this.players = playerCount;
            this.restore = restoreTicks;
            // Both flags start false, so a freshly placed slab is solid and can be triggered.
            this.method_9590(this.field_10647.method_11664().method_11657(CRUMBLED, false)
                    .method_11657(DOOMED, false));
        }

        @Override
        protected void method_9515(net.minecraft.class_2689.class_2690<net.minecraft.class_2248, net.minecraft.class_2680> builder) {
            builder.method_11667(CRUMBLED, DOOMED);
        }

        /** Empty once crumbled, a full block otherwise. */
        @Override
        protected net.minecraft.class_265 method_9530(net.minecraft.class_2680 state, net.minecraft.class_1922 world, net.minecraft.class_2338 pos, net.minecraft.class_3726 context) {
            return state.method_11654(CRUMBLED) ? net.minecraft.class_259.method_1073() : net.minecraft.class_259.method_1077();
        }

        @Override
        protected net.minecraft.class_2464 method_9604(net.minecraft.class_2680 state) {
            return state.method_11654(CRUMBLED) ? net.minecraft.class_2464.field_11455 : net.minecraft.class_2464.field_11458;
        }

        /** Variants needing several players only crumble once that many victims stand nearby. */
        @Override
        public void method_9591(net.minecraft.class_1937 world, net.minecraft.class_2338 pos, net.minecraft.class_2680 state, net.minecraft.class_1297 entity) {
            // The CRUMBLED and DOOMED checks keep a slab that is already on its way down from
            // being rescheduled on every further step event.
            if (world instanceof net.minecraft.class_3218 sw
                    && !state.method_11654(CRUMBLED) && !state.method_11654(DOOMED)
                    && TempleMechanisms.victim(entity)) {
                // Counts victims of type class_1657 in the block's box grown by 5, 2, 5. Example:
                // players is 3 and two victims stand nearby, so 2 < 3 and the floor holds. Each
                // step event then has a one-in-twenty chance of a warning sound.
                boolean enough = players <= 1 || sw.method_8390(net.minecraft.class_1657.class,
                        new net.minecraft.class_238(pos).method_1009(5.0, 2.0, 5.0),
                        TempleMechanisms::victim).size() >= players;
                if (!enough) {
                    if (sw.field_9229.method_43048(20) == 0) {
                        TempleMechanisms.sound(sw, pos, net.minecraft.class_3417.field_24064, 1.0f, 0.6f);
                    }
                } else {
                    // A group slab plays a different sound and falls after 4 ticks; a
                    // single-victim slab waits 10.
                    TempleMechanisms.sound(sw, pos, players > 1 ? net.minecraft.class_3417.field_24065 : net.minecraft.class_3417.field_28970, 1.0f, 0.6f);
                    doom(sw, pos, state, players > 1 ? 4 : 10);
                }
            }
            super.method_9591(world, pos, state, entity);
        }

        /**
         * Marks the slab DOOMED before scheduling, so neither a further step nor the spread from a
         * neighbour can schedule it a second time.
         */
        private void doom(net.minecraft.class_3218 world, net.minecraft.class_2338 pos, net.minecraft.class_2680 state, int delay) {
            world.method_8652(pos, state.method_11657(DOOMED, true), 2);
            world.method_64310(pos, this, delay);
        }

        @Override
        protected void method_9588(net.minecraft.class_2680 state, net.minecraft.class_3218 serverWorld, net.minecraft.class_2338 pos, net.minecraft.class_5819 random) {
            // A DOOMED slab crumbles now and spreads, while a CRUMBLED one tries to restore. A
            // state with neither flag set does nothing.
            if (state.method_11654(DOOMED)) {
                serverWorld.method_20290(2001, pos, net.minecraft.class_2248.method_9507(state));
                serverWorld.method_8652(pos, state.method_11657(DOOMED, false).method_11657(CRUMBLED, true), 3);
                // The floor tears outward: every adjacent crumbling slab falls behind it.
                for (net.minecraft.class_2350 d : net.minecraft.class_2350.class_2353.field_11062) {
                    net.minecraft.class_2338 n = pos.method_10093(d);
                    net.minecraft.class_2680 ns = serverWorld.method_8320(n);
                    // The DOOMED check stops a neighbour from being scheduled twice. The CRUMBLED
                    // check stops the wave from re-entering slabs that already fell, so the spread
                    // only moves outward and ends at the edge of the connected slabs. Each
                    // neighbour falls 2 to 4 ticks later, from 2 plus a random value below 3.
                    if (ns.method_27852(this) && !ns.method_11654(CRUMBLED) && !ns.method_11654(DOOMED)) {
                        doom(serverWorld, n, ns, 2 + random.method_43048(3));
                    }
                }
                // Restoration reuses the scheduled tick. It lands in the CRUMBLED branch because
                // DOOMED was just cleared.
                serverWorld.method_64310(pos, this, restore);
            } else if (state.method_11654(CRUMBLED)) {
                // Nothing inside the block? Solid again; otherwise try later.
                if (serverWorld.method_18467(net.minecraft.class_1297.class,
                        new net.minecraft.class_238(pos)).isEmpty()) {
                    serverWorld.method_8652(pos, state.method_11657(CRUMBLED, false), 3);
                } else {
                    serverWorld.method_64310(pos, this, 40);
                }
            }
        }
    }

    // ================== FALSE FLOOR ==================

    /** Looks like floor but has no collision. */
    public static class FalseFloorBlock extends net.minecraft.class_2248 {
        public FalseFloorBlock(net.minecraft.class_4970.class_2251 settings) {
            super(settings);
        }

        /** Nothing to stand on. */
        @Override
        protected net.minecraft.class_265 method_9549(net.minecraft.class_2680 state, net.minecraft.class_1922 world, net.minecraft.class_2338 pos, net.minecraft.class_3726 context) {
            // Returns the empty shape for every state; the block has no properties, so there is no
            // case where this changes.
            return net.minecraft.class_259.method_1073();
        }
    }

    // ================== DARTS ==================

    /** Wall niche that looses an arrow at a target in front of it. */
    public static class DartNicheBlock extends net.minecraft.class_2248 {
        /**
         * Direction the niche shoots out of; fire reads it both to place the dart and to reject
         * targets behind the niche.
         */
        public static final net.minecraft.class_2754<net.minecraft.class_2350> FACING = net.minecraft.class_2741.field_12481;

        public DartNicheBlock(net.minecraft.class_4970.class_2251 settings) {
            super(settings);
            this.method_9590(this.field_10647.method_11664().method_11657(FACING, net.minecraft.class_2350.field_11043));
        }

        @Override
        protected void method_9515(net.minecraft.class_2689.class_2690<net.minecraft.class_2248, net.minecraft.class_2680> builder) {
            builder.method_11667(FACING);
        }

        @Override
        @org.jetbrains.annotations.Nullable
        public net.minecraft.class_2680 method_9605(net.minecraft.class_1750 context) {
            // Stores the direction opposite the one method_8042 reports for the placement.
            return this.method_9564().method_11657(FACING, context.method_8042().method_10153());
        }

        /**
         * Spawns the dart 0.7 blocks out from the niche centre, along the first and third offsets
         * of out. It aims at the method_33571 point of aim lowered by 0.5, and returns early when
         * the target is not in front of the niche.
         */
        static void fire(net.minecraft.class_3218 world, net.minecraft.class_2338 pos, net.minecraft.class_2680 state, net.minecraft.class_1297 aim) {
            net.minecraft.class_2350 out = state.method_11654(FACING);
            net.minecraft.class_243 origin = net.minecraft.class_243.method_24953(pos).method_1031(
                    out.method_10148() * 0.7, 0.0, out.method_10165() * 0.7);
            net.minecraft.class_243 to = aim.method_33571().method_1031(0.0, -0.5, 0.0).method_1020(origin);
            // Only fire at targets in front of the niche.
            net.minecraft.class_243 facing = new net.minecraft.class_243(out.method_10148(), 0.0, out.method_10165());
            // Projection of to onto the facing vector. Example: out points along positive x and
            // the target sits 2 blocks toward negative x, so to.x is -2, the product is -2 and
            // nothing fires. A target directly to the side gives 0 and is also skipped.
            if (to.method_1026(facing) <= 0.0) return;

            net.minecraft.class_1667 dart = new net.minecraft.class_1667(world, origin.field_1352, origin.field_1351, origin.field_1350, new net.minecraft.class_1799(net.minecraft.class_1802.field_8107), null);
            dart.field_7572 = net.minecraft.class_1665.class_1666.field_7592;
            dart.method_7438(3.0);
            // Speed 2.2 with spread 1.5. The vertical aim is raised by 0.04 times
            // to.method_37267(), so a value of 10 adds 0.4.
            dart.method_7485(to.field_1352, to.field_1351 + to.method_37267() * 0.04, to.field_1350, 2.2f, 1.5f);
            world.method_8649(dart);
            world.method_65096(net.minecraft.class_2398.field_22246, origin.field_1352, origin.field_1351, origin.field_1350, 3, 0.05, 0.05, 0.05, 0.01);
            TempleMechanisms.sound(world, pos, net.minecraft.class_3417.field_14711, 1.0f, 1.4f);
        }
    }

    /** Pressure plate that fires the dart niches around it, then rearms. */
    public static class DartTriggerBlock extends net.minecraft.class_2248 {
        /**
         * True while the plate can fire; it is cleared on firing and restored by the scheduled
         * tick.
         */
        public static final net.minecraft.class_2746 ARMED = net.minecraft.class_2746.method_11825("armed");

        public DartTriggerBlock(net.minecraft.class_4970.class_2251 settings) {
            super(settings);
            this.method_9590(this.field_10647.method_11664().method_11657(ARMED, true));
        }

        @Override
        protected void method_9515(net.minecraft.class_2689.class_2690<net.minecraft.class_2248, net.minecraft.class_2680> builder) {
            builder.method_11667(ARMED);
        }

        @Override
        public void method_9591(net.minecraft.class_1937 world, net.minecraft.class_2338 pos, net.minecraft.class_2680 state, net.minecraft.class_1297 entity) {
            if (world instanceof net.minecraft.class_3218 sw
                    && state.method_11654(ARMED) && TempleMechanisms.victim(entity)) {
                // Disarming first makes further step events during the same contact fail the ARMED
                // check, so one visit fires once per 30-tick rearm.
                sw.method_8652(pos, state.method_11657(ARMED, false), 3);
                TempleMechanisms.sound(sw, pos, net.minecraft.class_3417.field_14674, 0.6f, 0.5f);
                // Every DART_NICHE block that TempleMechanisms.find returns for arguments 7 and 3
                // fires at the entity that stepped on the plate. The accept-all predicate puts no
                // filter on niche state.
                for (net.minecraft.class_2338 niche : TempleMechanisms.find(sw, pos, 7, 3,
                        TempleMechanisms.DART_NICHE, s -> true)) {
                    DartNicheBlock.fire(sw, niche, sw.method_8320(niche), entity);
                }
                sw.method_64310(pos, this, 30);
            }
            super.method_9591(world, pos, state, entity);
        }

        @Override
        protected void method_9588(net.minecraft.class_2680 state, net.minecraft.class_3218 sw, net.minecraft.class_2338 pos, net.minecraft.class_5819 random) {
            // Rearms unconditionally, even if a victim is still standing on the plate; the next
            // step event then fires again.
            sw.method_8652(pos, state.method_11657(ARMED, true), 3);
        }
    }

    // ================== FLAME VENT ==================

    /** Vent that burns during one of three phases of a shared beat. */
    public static class FlameVentBlock extends net.minecraft.class_2248 {
        /**
         * Which third of the 90-tick cycle this vent burns in, so vents with different phases take
         * turns.
         */
        public static final net.minecraft.class_2758 PHASE = net.minecraft.class_2758.method_11867("phase", 0, 2);

        /** Ticks per beat. */
        static final int BEAT = 30;

        public FlameVentBlock(net.minecraft.class_4970.class_2251 settings) {
            super(settings);
            this.method_9590(this.field_10647.method_11664().method_11657(PHASE, 0));
        }

        @Override
        protected void method_9515(net.minecraft.class_2689.class_2690<net.minecraft.class_2248, net.minecraft.class_2680> builder) {
            builder.method_11667(PHASE);
        }

        /**
         * Example: a world time of 95 gives 95 / 30 = 3 and 3 % 3 = 0, so phase 0 vents burn from
         * 90 to 119, then phase 1 vents from 120 to 149. The test reads world time rather than
         * stored state, so all vents agree without any scheduled ticks.
         */
        static boolean burning(net.minecraft.class_1937 world, net.minecraft.class_2680 state) {
            return (world.method_8510() / BEAT) % 3 == state.method_11654(PHASE);
        }

        @Override
        public void method_9591(net.minecraft.class_1937 world, net.minecraft.class_2338 pos, net.minecraft.class_2680 state, net.minecraft.class_1297 entity) {
            // Burns only living entities that fail method_5753, are not cult, and, for class_1657,
            // fail both method_68878 and method_7325. Unlike the other traps, this never consults
            // TempleMechanisms.victim. Each step event while burning applies 4 from the
            // method_48794 source and calls method_5639 with 3.
            if (world instanceof net.minecraft.class_3218 sw
                    && burning(world, state) && entity instanceof net.minecraft.class_1309 living
                    && !living.method_5753() && !TempleTraps.cult(living)
                    && (!(living instanceof net.minecraft.class_1657 p) || !p.method_68878() && !p.method_7325())) {
                living.method_64397(sw, sw.method_48963().method_48794(), 4.0f);
                living.method_5639(3.0f);
            }
            super.method_9591(world, pos, state, entity);
        }

        @Override
        public void method_9496(net.minecraft.class_2680 state, net.minecraft.class_1937 world, net.minecraft.class_2338 pos, net.minecraft.class_5819 random) {
            // Uses the same beat test as the step handler, so flames show exactly while contact
            // burns.
            if (burning(world, state)) {
                for (int i = 0; i < 6; i++) {
                    world.method_8406(net.minecraft.class_2398.field_22246,
                            pos.method_10263() + 0.2 + random.method_43058() * 0.6,
                            pos.method_10264() + 1.02,
                            pos.method_10260() + 0.2 + random.method_43058() * 0.6,
                            0.0, 0.12 + random.method_43058() * 0.12, 0.0);
                }
                if (random.method_43048(40) == 0) {
                    world.method_45446(pos, net.minecraft.class_3417.field_15013, net.minecraft.class_3419.field_15245, 0.25f, 0.6f, false);
                }
            } else if (random.method_43048(3) == 0) {
                // Idle: an occasional wisp of smoke.
                world.method_8406(net.minecraft.class_2398.field_11251, pos.method_10263() + 0.5, pos.method_10264() + 1.02, pos.method_10260() + 0.5, 0.0, 0.03, 0.0);
            }
        }
    }

    // ================== STEAM GRATE ==================

    /** Floor grate that, when trapped, vents scalding steam over whoever steps on it. */
    public static class SteamGrateBlock extends net.minecraft.class_2248 {
        /**
         * Only grates with TRAPPED set ever vent, and nothing in this class sets it, so it comes
         * from the placed state.
         */
        public static final net.minecraft.class_2746 TRAPPED = net.minecraft.class_2746.method_11825("trapped");
        /**
         * Cooldown flag, set on venting and cleared by the tick scheduled 40 ticks later.
         */
        public static final net.minecraft.class_2746 VENTING = net.minecraft.class_2746.method_11825("venting");

        public SteamGrateBlock(net.minecraft.class_4970.class_2251 settings) {
            super(settings);
            this.method_9590(this.field_10647.method_11664().method_11657(TRAPPED, false).method_11657(VENTING, false));
        }

        @Override
        protected void method_9515(net.minecraft.class_2689.class_2690<net.minecraft.class_2248, net.minecraft.class_2680> builder) {
            builder.method_11667(TRAPPED, VENTING);
        }

        @Override
        public void method_9591(net.minecraft.class_1937 world, net.minecraft.class_2338 pos, net.minecraft.class_2680 state, net.minecraft.class_1297 entity) {
            if (world instanceof net.minecraft.class_3218 sw
                    && state.method_11654(TRAPPED) && !state.method_11654(VENTING) && TempleMechanisms.victim(entity)) {
                sw.method_8652(pos, state.method_11657(VENTING, true), 3);
                sw.method_65096(net.minecraft.class_2398.field_11204, pos.method_10263() + 0.5, pos.method_10264() + 1.3, pos.method_10260() + 0.5, 60, 1.2, 0.8, 1.2, 0.08);
                TempleMechanisms.sound(sw, pos, net.minecraft.class_3417.field_15102, 1.5f, 0.5f);
                // The stepping entity must pass victim, but everyone in the box above the grate,
                // grown by 1.5, 1, 1.5, is scalded. The only ones spared are cult members and
                // players for which method_68878 or method_7325 holds, so non-victim mobs standing
                // nearby are hit too.
                for (net.minecraft.class_1309 living : sw.method_8390(net.minecraft.class_1309.class,
                        new net.minecraft.class_238(pos.method_10084()).method_1009(1.5, 1.0, 1.5),
                        e -> !TempleTraps.cult(e))) {
                    if (living instanceof net.minecraft.class_1657 player && (player.method_68878() || player.method_7325())) continue;
                    living.method_64397(sw, sw.method_48963().method_48820(), 4.0f);
                    // Adds an 80-tick effect of field_5909 at amplifier 1.
                    living.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 80, 1));
                }
                sw.method_64310(pos, this, 40);
            }
            super.method_9591(world, pos, state, entity);
        }

        @Override
        protected void method_9588(net.minecraft.class_2680 state, net.minecraft.class_3218 sw, net.minecraft.class_2338 pos, net.minecraft.class_5819 random) {
            sw.method_8652(pos, state.method_11657(VENTING, false), 3);
        }
    }

    // ================== AMBUSH RUNE ==================

    /** Rune that drops nearby portcullises and calls a cult ambush, then rearms once no players are near. */
    public static class AmbushRuneBlock extends net.minecraft.class_2248 {
        /**
         * Cleared when the rune triggers; only the tick handler sets it again, once no player is
         * within 24.
         */
        public static final net.minecraft.class_2746 ARMED = net.minecraft.class_2746.method_11825("armed");
        /**
         * Set when the trigger closed at least one portcullis, so the next tick reopens them.
         */
        public static final net.minecraft.class_2746 LIFTING = net.minecraft.class_2746.method_11825("lifting");

        public AmbushRuneBlock(net.minecraft.class_4970.class_2251 settings) {
            super(settings);
            this.method_9590(this.field_10647.method_11664().method_11657(ARMED, true).method_11657(LIFTING, false));
        }

        @Override
        protected void method_9515(net.minecraft.class_2689.class_2690<net.minecraft.class_2248, net.minecraft.class_2680> builder) {
            builder.method_11667(ARMED, LIFTING);
        }

        @Override
        public void method_9591(net.minecraft.class_1937 world, net.minecraft.class_2338 pos, net.minecraft.class_2680 state, net.minecraft.class_1297 entity) {
            if (world instanceof net.minecraft.class_3218 sw
                    && state.method_11654(ARMED) && TempleMechanisms.victim(entity)) {
                TempleMechanisms.sound(sw, pos, net.minecraft.class_3417.field_17265, 3.0f, 0.5f);
                TempleMechanisms.sound(sw, pos, net.minecraft.class_3417.field_15193, 2.0f, 0.7f);
                // Closes every open portcullis within 16 that has no entity inside and returns how
                // many changed.
                int lifted = PortcullisBlock.set(sw, pos, 16, false);
                sw.method_8652(pos, state.method_11657(ARMED, false).method_11657(LIFTING, lifted > 0), 3);
                // Calls five ambushers when gates closed and four otherwise, passing the four
                // names for TempleMechanisms.ambush to use.
                TempleMechanisms.ambush(sw, pos, 4 + (lifted > 0 ? 1 : 0),
                        "zealot", "zealot", "initiate", "warden");
                // Example: two gates close, so LIFTING is set and the tick comes after 500 ticks
                // to reopen them. With no gate closed, it waits 12000.
                sw.method_64310(pos, this, lifted > 0 ? 500 : 12000);
            }
            super.method_9591(world, pos, state, entity);
        }

        @Override
        protected void method_9588(net.minecraft.class_2680 state, net.minecraft.class_3218 sw, net.minecraft.class_2338 pos, net.minecraft.class_5819 random) {
            // Three cases: reopen the gates and wait 12000 more; players are still within 24, so
            // check again in 1200; or rearm. The rune never rearms while a player is near.
            if (state.method_11654(LIFTING)) {
                PortcullisBlock.set(sw, pos, 16, true);
                sw.method_8652(pos, state.method_11657(LIFTING, false), 3);
                sw.method_64310(pos, this, 12000);
            } else if (TempleMechanisms.playersNear(sw, pos, 24)) {
                sw.method_64310(pos, this, 1200);
            } else {
                sw.method_8652(pos, state.method_11657(ARMED, true), 3);
            }
        }
    }

    // ================== PORTCULLIS ==================

    /** Gate that is passable while open and solid while closed. */
    public static class PortcullisBlock extends net.minecraft.class_2248 {
        /**
         * Starts true, so a gate stays open until something calls set.
         */
        public static final net.minecraft.class_2746 OPEN = net.minecraft.class_2741.field_12537;

        public PortcullisBlock(net.minecraft.class_4970.class_2251 settings) {
            super(settings);
            this.method_9590(this.field_10647.method_11664().method_11657(OPEN, true));
        }

        @Override
        protected void method_9515(net.minecraft.class_2689.class_2690<net.minecraft.class_2248, net.minecraft.class_2680> builder) {
            builder.method_11667(OPEN);
        }

        @Override
        protected net.minecraft.class_265 method_9530(net.minecraft.class_2680 state, net.minecraft.class_1922 world, net.minecraft.class_2338 pos, net.minecraft.class_3726 context) {
            return state.method_11654(OPEN) ? net.minecraft.class_259.method_1073() : net.minecraft.class_259.method_1077();
        }

        @Override
        protected net.minecraft.class_2464 method_9604(net.minecraft.class_2680 state) {
            return state.method_11654(OPEN) ? net.minecraft.class_2464.field_11455 : net.minecraft.class_2464.field_11458;
        }

        /** Actuates every portcullis within range. Closing refuses to drop on a body. */
        static int set(net.minecraft.class_3218 world, net.minecraft.class_2338 pos, int radius, boolean open) {
            int changed = 0;
            // The predicate keeps only gates not already in the target state, so the count
            // reflects real changes.
            for (net.minecraft.class_2338 p : TempleMechanisms.find(world, pos, radius, 6,
                    TempleMechanisms.PORTCULLIS, s -> s.method_11654(OPEN) != open)) {
                // A gate with any entity in its block stays open and is not counted.
                if (!open && !world.method_18467(net.minecraft.class_1297.class, new net.minecraft.class_238(p)).isEmpty()) continue;
                world.method_8652(p, world.method_8320(p).method_11657(OPEN, open), 3);
                changed++;
            }
            if (changed > 0) {
                // Plays one sound at the caller's position, not one per gate, and none if nothing
                // changed.
                TempleMechanisms.sound(world, pos, open ? net.minecraft.class_3417.field_14567 : net.minecraft.class_3417.field_14833, 2.0f, 0.5f);
            }
            return changed;
        }
    }

    // ================== SEAL ==================

    /** Sealed door, solid until opened. */
    public static class SealBlock extends net.minecraft.class_2248 {
        /**
         * Starts false; no code in this class opens the seal.
         */
        public static final net.minecraft.class_2746 OPEN = net.minecraft.class_2741.field_12537;

        public SealBlock(net.minecraft.class_4970.class_2251 settings) {
            super(settings);
            this.method_9590(this.field_10647.method_11664().method_11657(OPEN, false));
        }

        @Override
        protected void method_9515(net.minecraft.class_2689.class_2690<net.minecraft.class_2248, net.minecraft.class_2680> builder) {
            builder.method_11667(OPEN);
        }

        @Override
        protected net.minecraft.class_265 method_9530(net.minecraft.class_2680 state, net.minecraft.class_1922 world, net.minecraft.class_2338 pos, net.minecraft.class_3726 context) {
            return state.method_11654(OPEN) ? net.minecraft.class_259.method_1073() : net.minecraft.class_259.method_1077();
        }

        @Override
        protected net.minecraft.class_2464 method_9604(net.minecraft.class_2680 state) {
            return state.method_11654(OPEN) ? net.minecraft.class_2464.field_11455 : net.minecraft.class_2464.field_11458;
        }

        @Override
        public void method_9496(net.minecraft.class_2680 state, net.minecraft.class_1937 world, net.minecraft.class_2338 pos, net.minecraft.class_5819 random) {
            // While closed, each call has a one-in-eight chance of a particle at a random point
            // inside the block.
            if (!state.method_11654(OPEN) && random.method_43048(8) == 0) {
                world.method_8406(net.minecraft.class_2398.field_11215, pos.method_10263() + random.method_43058(), pos.method_10264() + random.method_43058(), pos.method_10260() + random.method_43058(), 0.0, 0.0, 0.0);
            }
        }
    }

    /**
     * Pairs the given block state with particle type field_11217 for use as particle options.
     */
    static net.minecraft.class_2388 dust(net.minecraft.class_2680 state) {
        return new net.minecraft.class_2388(net.minecraft.class_2398.field_11217, state);
    }
}
