/*
 * Keeps a per-dimension table of active wards, each a block whose entity republishes its shape,
 * size and Sharpness cap. Melee code calls limit with the target's position, which asks capAt for
 * the lowest cap of every fresh ward covering that point. limit then subtracts the bonus above
 * that cap. A server tick hook uses the same capAt to warn players whose main-hand Sharpness
 * exceeds the cap where they stand. Clicks on the block change its fields through set, which saves
 * them, republishes at once and draws the outline with showEdge.
 */
package com.seldevo;

import com.seldevo.rhun.RhunFlora;
import com.mojang.serialization.MapCodec;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2398;
import net.minecraft.class_2464;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3619;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5558;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

/**
 * SHARPNESS WARD.
 *
 * A block whose field caps the Sharpness level that counts inside it: melee
 * damage above the cap is taken back off, strength at or below it is
 * untouched. Where several wards overlap, the lowest cap wins.
 *
 * Click it: empty hand steps the reach up the radius ladder, sneaking with an
 * empty hand cycles the cap through 0-V, and holding an item turns the shape
 * (cylinder, cube, box).
 */
public final class SharpnessWard {

    private SharpnessWard() {}

    /**
     * Indexed by the CYLINDER, CUBE and BOX constants, so the names must stay in that order; the
     * entity saves the shape by name and loads it back by index.
     */
    static final String[] SHAPES = {"cylinder", "cube", "box"};
    public static final int CYLINDER = 0;
    public static final int CUBE = 1;
    /** Default reach of a new ward in every direction. */
    public static final int DEFAULT_RADIUS = 16;
    public static final int DEFAULT_CAP = 3;
    public static final int BOX = 2;

    /**
     * Must stay ascending: the empty-hand click takes the first entry larger than the current
     * radius.
     */
    private static final int[] RADII = {8, 16, 24, 32, 48, 64, 96, 128};

    public static class_2248 BLOCK;
    public static class_2591<WardEntity> ENTITY;

    /** Live wards per position: { shape, radius/width, height, depth, cap, lastSeenTick }. */
    private static final Map<class_5321<class_1937>, Map<class_2338, long[]>> WARDS = new ConcurrentHashMap<>();
    /**
     * Players already warned while over a cap. This keeps the warning to one message until they
     * drop back under the cap or leave the field.
     */
    private static final Set<UUID> TOLD = new HashSet<>();

    public static void init() {
        // BLOCK is registered first because both the item and the entity type are built on it.
        // ENTITY must exist before any WardEntity is constructed, since the constructor passes it.
        class_5321<class_2248> blockKey = class_5321.method_29179(class_7924.field_41254,
            SeldeVo.id("sharpness_ward"));
        BLOCK = class_2378.method_39197(class_7923.field_41175, blockKey,
            new WardBlock(class_4970.class_2251.method_9630(class_2246.field_23261)
                .method_9629(-1f, 3600000.0f) // unbreakable
                .method_42327().method_50012(class_3619.field_15972)
                .method_9631(state -> 6).method_63500(blockKey)));
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197,
            SeldeVo.id("sharpness_ward"));
        RhunFlora.ITEMS.add(class_2378.method_39197(class_7923.field_41178, itemKey, new class_1747(BLOCK,
            new class_1792.class_1793().method_63686(itemKey).method_63685())));
        ENTITY = class_2378.method_10230(class_7923.field_41181, SeldeVo.id("sharpness_ward"),
            FabricBlockEntityTypeBuilder.create(WardEntity::new, BLOCK).build());

        // Once a second, anyone under a cap carrying past it is told.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Runs on every twentieth server tick, not every tick.
            if (server.method_3780() % 20 != 0) return;
            for (class_3222 player : server.method_3760().method_14571()) {
                // capAt is -1 when nothing covers the player: then the main
                // hand is not scanned for enchants at all.
                int cap = capAt(player.method_51469(), player.method_19538());
                // An uncovered player keeps level 0, so the test below fails and they are removed
                // from TOLD.
                int level = cap < 0 ? 0 : sharpness(player.method_51469(), player.method_6047());
                if (cap >= 0 && level > cap) {
                    // The add only succeeds the first time, so a player who stays over the cap is
                    // not messaged again every second.
                    if (TOLD.add(player.method_5667())) player.method_7353(class_2561.method_43470(cap == 0
                        ? "Within this ward, Sharpness has no power."
                        : "Within this ward, Sharpness strikes only as " + roman(cap) + ".")
                        .method_27692(class_124.field_1075), true);
                } else {
                    TOLD.remove(player.method_5667());
                }
            }
        });
    }

    // ---- runtime queries ----

    /** The ceiling at a point: -1 for free air, else the LOWEST cap of every
     *  ward whose field reaches the point. */
    public static int capAt(class_1937 world, class_243 pos) {
        // With no ward ever published in this dimension, or all removed, the point is free and the
        // result is -1.
        Map<class_2338, long[]> map = WARDS.get(world.method_27983());
        if (map == null || map.isEmpty()) return -1;
        long now = world.method_8510();
        int cap = -1;
        for (Map.Entry<class_2338, long[]> entry : map.entrySet()) {
            long[] w = entry.getValue();
            // Entries are refreshed only by publish, which runs from serverTick about every 20
            // ticks and from set. A ward whose entity stops ticking drops out once its timestamp
            // is more than 60 ticks old.
            if (now - w[5] > 60) continue; // a ward not seen for a while stops guarding
            class_2338 c = entry.getKey();
            // Distances are measured from the centre of the ward block to the point on each axis.
            double dx = Math.abs(pos.field_1352 - (c.method_10263() + 0.5));
            double dy = Math.abs(pos.field_1351 - (c.method_10264() + 0.5));
            double dz = Math.abs(pos.field_1350 - (c.method_10260() + 0.5));
            boolean inside = switch ((int) w[0]) {
                // The extra 0.5 makes a cube of radius 16 cover 16.5 from the centre, i.e. the
                // full 33 blocks of the span 2r+1.
                case CUBE -> dx <= w[1] + 0.5 && dy <= w[1] + 0.5 && dz <= w[1] + 0.5;
                // Box slots hold width, height and depth, so each is halved: a width of 33 reaches
                // 16.5 east and west.
                case BOX -> dx <= w[1] / 2.0 && dy <= w[2] / 2.0 && dz <= w[3] / 2.0;
                // Cylinder, and any unknown shape value. It is round in x/z with radius w[1], and
                // its vertical reach uses the cube's r+0.5.
                default -> dx * dx + dz * dz <= w[1] * w[1] && dy <= w[1] + 0.5;
            };
            // Starting from -1, the first covering ward sets the cap and later ones can only lower
            // it. Caps 3 and 1 overlapping give 1.
            if (inside && (cap < 0 || w[4] < cap)) cap = (int) w[4];
        }
        return cap;
    }

    /** The Sharpness on a stack (0 if unenchanted or empty). */
    public static int sharpness(class_1937 world, class_1799 stack) {
        // Looks up the Sharpness entry in the world's enchantment registry; if it is absent, every
        // stack counts as level 0.
        class_6880<class_1887> ench = world.method_30349().method_30530(class_7924.field_41265)
            .method_46746(class_1893.field_9118).orElse(null);
        return ench == null || stack.method_7960() ? 0 : class_1890.method_8225(ench, stack);
    }

    /** The melee bonus a level is worth: 0 for level 0 or less, else
     *  0.5*level + 0.5. */
    static float bonus(int level) {
        // Level 1 gives 1.0, level 3 gives 2.0, level 5 gives 3.0.
        return level <= 0 ? 0f : 0.5f * level + 0.5f;
    }

    /**
     * Melee limiter: when the target stands inside a ward and the stack's
     * Sharpness exceeds the cap there, the bonus above the cap's bonus is
     * taken off the damage (never below zero).
     */
    public static float limit(class_3218 world, class_1799 stack, @Nullable class_1297 target, float damage) {
        if (target == null) return damage;
        int cap = capAt(world, target.method_19538());
        // Returns the damage unchanged when the target is in free air or the stack is at or under
        // the cap.
        if (cap < 0 || sharpness(world, stack) <= cap) return damage;
        // Only the difference in bonus is removed. Sharpness V under cap III turns 9 damage into 9
        // - (3.0 - 2.0) = 8; under cap 0 it turns into 6.
        return Math.max(0f, damage - (bonus(sharpness(world, stack)) - bonus(cap)));
    }

    static String roman(int level) {
        String[] r = {"0", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};
        // Levels 0 to 10 become numerals, with 0 shown as "0"; anything else is printed as digits.
        return level >= 0 && level < r.length ? r[level] : Integer.toString(level);
    }

    // ---- the ward block and its entity ----

    public static class WardBlock extends class_2237 {
        public static final MapCodec<WardBlock> CODEC = method_54094(WardBlock::new);
        public WardBlock(class_4970.class_2251 settings) { super(settings); }
        @Override protected MapCodec<? extends class_2237> method_53969() { return CODEC; }
        @Override protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

        @Override
        public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
            return new WardEntity(pos, state);
        }

        @Override
        public @Nullable <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
            // Returns no ticker when field_9236 is set, so publishing and hence WARDS only run on
            // the server world.
            return world.field_9236 ? null
                : method_31618(type, ENTITY, (w, pos, st, ward) -> WardEntity.serverTick(w, pos, st, ward));
        }

        @Override
        protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
            // When method_68878 is false, the click changes nothing and returns field_5811.
            if (!player.method_68878()) return class_1269.field_5811;
            if (world instanceof class_3218 server && server.method_8321(pos) instanceof WardEntity ward) {
                // Sneaking cycles the cap 0 to 5 and wraps: 3 becomes 4, 5 becomes 0. All other
                // fields are passed back unchanged.
                if (player.method_5715()) {
                    set(server, pos, ward.shape, ward.radius, ward.width, ward.height, ward.depth, (ward.cap + 1) % 6);
                } else {
                    // next radius up the ladder, wrapping to the smallest
                    int radius = RADII[0];
                    for (int i = 0; i < RADII.length; i++) if (RADII[i] > ward.radius) { radius = RADII[i]; break; }
                    set(server, pos, ward.shape == BOX ? CUBE : ward.shape, radius, 2 * radius + 1, 2 * radius + 1, 2 * radius + 1, ward.cap);
                }
                told(server, pos, player, ward);
            }
            return class_1269.field_5812;
        }

        @Override
        protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
                class_1657 player, class_1268 hand, class_3965 hit) {
            // Holding an item turns the shape.
            if (!player.method_68878() || player.method_5715() || stack.method_7960()) return class_1269.field_52423;
            if (world instanceof class_3218 server && server.method_8321(pos) instanceof WardEntity ward) {
                set(server, pos, (ward.shape + 1) % 3, ward.radius, ward.width, ward.height, ward.depth, ward.cap);
                told(server, pos, player, ward);
            }
            return class_1269.field_5812;
        }

        /**
         * Runs after set, so describe reports the new settings on the same WardEntity object.
         */
        private static void told(class_3218 server, class_2338 pos, class_1657 player, WardEntity ward) {
            player.method_7353(class_2561.method_43470("Sharpness Ward: " + describe(ward)
                + "  (empty hand: reach; sneak: cap; holding an item: shape)")
                .method_27692(class_124.field_1075), true);
            server.method_8396(null, pos, class_3417.field_23199, class_3419.field_15245, 1f, 1f);
        }

        @Override
        public void method_9567(class_1937 world, class_2338 pos, class_2680 state,
                @Nullable class_1309 placer, class_1799 stack) {
            super.method_9567(world, pos, state, placer, stack);
            // A newly placed ward is not published here. It starts guarding at its first matching
            // tick in serverTick, up to 20 ticks later.
            if (world instanceof class_3218 server && server.method_8321(pos) instanceof WardEntity ward) {
                showEdge(server, ward);
            }
        }
    }

    public static class WardEntity extends class_2586 {
        /**
         * Defaults describe a new ward: a cylinder of radius 16 with cap III.
         */
        int shape = CYLINDER;
        int radius = DEFAULT_RADIUS;
        // Box dimensions; by default the full span of the default radius.
        int width = 2 * DEFAULT_RADIUS + 1;
        int height = 2 * DEFAULT_RADIUS + 1;
        int depth = 2 * DEFAULT_RADIUS + 1;
        int cap = DEFAULT_CAP;

        public WardEntity(class_2338 pos, class_2680 state) { super(ENTITY, pos, state); }

        static void serverTick(class_1937 world, class_2338 pos, class_2680 state, WardEntity ward) {
            // The low four bits of the packed position pick an offset from 0 to 15, which spreads
            // wards across the 20-tick cycle. Each one still publishes once per cycle.
            if (world.method_8510() % 20 == (pos.method_10063() & 0xF)) ward.publish(world);
        }

        void publish(class_1937 world) {
            // Overwrites any earlier entry for the same position. In slot 1 a box stores its width
            // and other shapes their radius; height and depth are read only for boxes.
            WARDS.computeIfAbsent(world.method_27983(), k -> new ConcurrentHashMap<>()).put(field_11867.method_10062(),
                new long[]{shape, shape == BOX ? width : radius, height, depth, cap, world.method_8510()});
        }

        @Override
        public void method_11012() {
            super.method_11012();
            // Drops the position from this world's map so capAt stops counting the ward at once,
            // rather than after the 60-tick timeout.
            if (field_11863 != null) {
                Map<class_2338, long[]> map = WARDS.get(field_11863.method_27983());
                if (map != null) map.remove(field_11867);
            }
        }

        @Override
        protected void method_11007(class_11372 view) {
            super.method_11007(view);
            // The shape is saved as its name from SHAPES rather than as the index.
            view.method_71469("Shape", SHAPES[shape]);
            view.method_71465("Radius", radius);
            view.method_71465("Width", width);
            view.method_71465("Height", height);
            view.method_71465("Depth", depth);
            view.method_71465("Cap", cap);
        }

        @Override
        protected void method_11014(class_11368 view) {
            super.method_11014(view);
            // An unknown name gives indexOf -1, which Math.max turns into 0, the cylinder.
            shape = Math.max(0, java.util.Arrays.asList(SHAPES).indexOf(view.method_71428("Shape", "cylinder")));
            radius = view.method_71424("Radius", DEFAULT_RADIUS);
            // Radius is read first because the box defaults are derived from it: a saved radius of
            // 24 with no Width yields 49.
            width = view.method_71424("Width", 2 * radius + 1);
            height = view.method_71424("Height", 2 * radius + 1);
            depth = view.method_71424("Depth", 2 * radius + 1);
            cap = view.method_71424("Cap", DEFAULT_CAP);
        }
    }

    /** Sets reach and cap, keeping the shape (a box becomes a cube) and
     *  sizing the box fields to the full span of the radius. */
    public static boolean set(class_3218 server, class_2338 pos, int radius, int cap) {
        if (server.method_8321(pos) instanceof WardEntity ward) {
            // Only the radius and cap change; a box becomes a cube and its sides are resized to
            // 2r+1, as with the empty-hand click.
            return set(server, pos, ward.shape == BOX ? CUBE : ward.shape, radius, 2 * radius + 1, 2 * radius + 1, 2 * radius + 1, cap);
        }
        return false;
    }

    /** Sets every field of the ward at pos, republishes it and shows its edge.
     *  Returns false if there is no ward there. */
    public static boolean set(class_3218 server, class_2338 pos, int shape, int radius, int width, int height, int depth, int cap) {
        // Returns false without touching WARDS when the entity at pos is not a ward.
        if (!(server.method_8321(pos) instanceof WardEntity ward)) return false;
        ward.shape = shape;
        ward.radius = radius;
        ward.width = width;
        ward.height = height;
        ward.depth = depth;
        ward.cap = cap;
        ward.method_5431();
        // Publishing here makes the change count in capAt immediately, instead of at the ward's
        // next tick slot.
        ward.publish(server);
        showEdge(server, ward);
        return true;
    }

    /** A human line for the settings of the ward at pos, or null if there is none. */
    public static @Nullable String describe(class_3218 server, class_2338 pos) {
        return server.method_8321(pos) instanceof WardEntity ward ? describe(ward) : null;
    }

    /** A human line for a ward's current settings. */
    static String describe(WardEntity ward) {
        String span = switch (ward.shape) {
            case CUBE -> "a cube reaching " + ward.radius + " every way";
            // Width runs along x and depth along z, matching dx and dz in capAt.
            case BOX -> "a box " + ward.width + " wide (east-west), " + ward.height + " high, " + ward.depth + " deep (north-south)";
            default -> "a cylinder reaching " + ward.radius + " round and up and down";
        };
        return span + ", Sharpness held to " + roman(ward.cap);
    }

    /** Sparkle the ward's outline so the room shows what is warded. */
    static void showEdge(class_3218 server, WardEntity ward) {
        class_2338 c = ward.method_11016();
        double cx = c.method_10263() + 0.5, cy = c.method_10264() + 0.5, cz = c.method_10260() + 0.5;
        if (ward.shape == CYLINDER) {
            // At least 24 particles, otherwise four per block of radius: radius 8 gives 32 points
            // and radius 4 gives 24.
            int points = Math.max(24, ward.radius * 4);
            for (int i = 0; i < points; i++) {
                double a = i * Math.PI * 2 / points;
                // The cylinder is shown only as a horizontal ring at its radius, 0.7 above the
                // block centre.
                server.method_65096(class_2398.field_11207, cx + ward.radius * Math.cos(a), cy + 0.7,
                    cz + ward.radius * Math.sin(a), 1, 0, 0.3, 0, 0);
            }
        } else { // cube (radius in every axis) or box (its own width x height x depth)
            // Half-extents match capAt: a radius-16 cube gives 16.5, and a box uses half of each
            // dimension.
            double rx = ward.shape == CUBE ? ward.radius + 0.5 : ward.width / 2.0;
            double ry = ward.shape == CUBE ? ward.radius + 0.5 : ward.height / 2.0;
            double rz = ward.shape == CUBE ? ward.radius + 0.5 : ward.depth / 2.0;
            // The ring sits 0.7 above the centre, or at the top of the field
            // if the field is lower than that.
            double y = Math.min(cy + 0.7, cy + ry);
            // Steps one block at a time from -rx; with rx 16.5 that is 34 particles per edge,
            // ending exactly on the corners.
            for (double x = -rx; x <= rx; x++) {
                server.method_65096(class_2398.field_11207, cx + x, y, cz - rz, 1, 0, 0, 0, 0);
                server.method_65096(class_2398.field_11207, cx + x, y, cz + rz, 1, 0, 0, 0, 0);
            }
            for (double z = -rz; z <= rz; z++) {
                server.method_65096(class_2398.field_11207, cx - rx, y, cz + z, 1, 0, 0, 0, 0);
                server.method_65096(class_2398.field_11207, cx + rx, y, cz + z, 1, 0, 0, 0, 0);
            }
            // Draws the four vertical corner edges. i % 2 picks the west or east side and i < 2
            // picks the north or south side.
            for (double dy = -ry; dy <= ry; dy++)
                for (int i = 0; i < 4; i++) server.method_65096(class_2398.field_11207,
                    cx + (i % 2 == 0 ? -rx : rx), cy + dy, cz + (i < 2 ? -rz : rz), 1, 0, 0, 0, 0);
        }
    }
}
