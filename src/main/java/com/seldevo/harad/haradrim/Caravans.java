/*
 * Spawns spice-trader caravans. A world-tick hook gives each player in the Harad desert a chance
 * at a caravan once per cycle. spawnNear then tries random points on a ring for dry, solid, level
 * ground, and spawn lays out the lead trader and its followers around a random heading. Followers
 * are linked to the lead by UUID through setCaravanLeader, and pack animals are tied to a trader
 * with method_60964, each right after place has added the entity to the world. Nothing runs until
 * init registers the hook.
 */
package com.seldevo.harad.haradrim;

import com.seldevo.BalrogConfig;
import com.seldevo.harad.mumak.HaradMobs;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7689;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

/**
 * Now and then a spice trader caravan appears near players in the Harad desert.
 */
public final class Caravans {
    /**
     * This key gates random spawning twice: once at the player's position, and again at the chosen
     * ground when requireDesert is true.
     */
    public static final class_5321<class_1959> HARAD_DESERT = class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("middle-earth", "harad_desert"));

    private Caravans() {
    }

    static void init() {
        // The listener fires after every tick of every server world, so tick does its own
        // throttling.
        ServerTickEvents.END_WORLD_TICK.register(Caravans::tick);
    }

    private static void tick(class_3218 world) {
        // The offset of 600 puts the check halfway through each 1,200-tick cycle, at ticks 600,
        // 1,800, 3,000 and so on.
        if (world.method_8510() % 1_200 != 600) return; // once every 60 seconds
        BalrogConfig config = BalrogConfig.get();
        // No caravans spawn when they are disabled in config or when the difficulty is
        // class_1267.field_5801.
        if (!config.caravansEnabled || world.method_8407() == class_1267.field_5801) return;
        for (class_3222 player : world.method_18456()) {
            // Players for whom method_7325 is true, or whose block position is outside the Harad
            // desert, are skipped.
            if (player.method_7325() || !world.method_23753(player.method_24515()).method_40225(HARAD_DESERT)) continue;
            // One chance in the configured number per check; never while another trader is nearby.
            if (world.field_9229.method_43048(config.caravanMinutes) != 0) continue;
            // The box is the player's bounding box widened by 256, 128 and 256 along x, y and z.
            // Any SpiceTraderEntity inside it prevents a new caravan.
            if (!world.method_18467(SpiceTraderEntity.class, player.method_5829().method_1009(256, 128, 256)).isEmpty()) continue;
            // The return value is ignored, so a failed search simply waits for the next cycle.
            spawnNear(world, player.method_24515(), 48, 96, true);
        }
    }

    /** Tries to place a caravan near the given spot; {@code null} if no suitable ground was found. */
    @Nullable
    public static SpiceTraderEntity spawnNear(class_3218 world, class_2338 origin, int minRadius, int maxRadius, boolean requireDesert) {
        class_5819 random = world.field_9229;
        // At most 24 random candidates are tried. The first that passes every test is used; if
        // none does, the method returns null.
        for (int attempt = 0; attempt < 24; attempt++) {
            double angle = random.method_43058() * Math.PI * 2;
            // The radius is uniform between the two bounds. For example, 48 + 0.5 × (96 − 48) = 72
            // when the draw is 0.5.
            double radius = minRadius + random.method_43058() * (maxRadius - minRadius);
            int x = origin.method_10263() + (int) Math.round(Math.cos(angle) * radius);
            int z = origin.method_10260() + (int) Math.round(Math.sin(angle) * radius);
            // Columns that fail method_22340 are dropped before any height lookup.
            if (!world.method_22340(new class_2338(x, origin.method_10264(), z))) continue;
            class_2338 ground = new class_2338(x, world.method_8624(class_2902.class_2903.field_13203, x, z), z);
            // The block under the ground position must pass both the fluid-state method_15769 test
            // and the block-state method_51367 test.
            if (!world.method_8316(ground.method_10074()).method_15769() || !world.method_8320(ground.method_10074()).method_51367()) continue;
            if (requireDesert && !world.method_23753(ground).method_40225(HARAD_DESERT)) continue;
            // Surrounding columns must be near the same height, because followers are placed up to
            // 12 blocks away.
            if (!flatEnough(world, ground)) continue;
            return spawn(world, ground, random);
        }
        return null;
    }

    private static boolean flatEnough(class_3218 world, class_2338 origin) {
        // Six columns 6 or 12 blocks out along the axes are sampled. If any is more than 4 blocks
        // above or below the origin, the spot is rejected: with origin y 70, a sample at 75 fails
        // and one at 74 passes.
        for (int[] offset : new int[][]{{6, 0}, {-6, 0}, {0, 6}, {0, -6}, {-12, 0}, {0, -12}}) {
            int y = world.method_8624(class_2902.class_2903.field_13203, origin.method_10263() + offset[0], origin.method_10260() + offset[1]);
            if (Math.abs(y - origin.method_10264()) > 4) return false;
        }
        return true;
    }

    /**
     * The caravan itself: a lead trader, sometimes a second one, pack animals, guards and a war mumak, laid out
     * around a random heading.
     */
    public static SpiceTraderEntity spawn(class_3218 world, class_2338 pos, class_5819 random) {
        // r (rx, rz) is a unit vector taken from the heading, and f (fx, fz) is r turned a quarter
        // turn. place adds side × r plus forward × f. For a heading of 0, r is (0, 1) and f is
        // (-1, 0).
        float heading = random.method_43057() * 360;
        double rx = -Math.sin(Math.toRadians(heading));
        double rz = Math.cos(Math.toRadians(heading));
        double fx = -rz, fz = rx;

        SpiceTraderEntity lead = place(world, HaradrimNpcs.SPICE_TRADER, pos, 0, 0, rx, rz, fx, fz, heading);
        lead.setHeading(heading);
        List<SpiceTraderEntity> traders = new ArrayList<>(List.of(lead));
        // Sometimes a second trader follows the first.
        if (random.method_43057() < 0.4F) {
            SpiceTraderEntity second = place(world, HaradrimNpcs.SPICE_TRADER, pos, -3, 2, rx, rz, fx, fz, heading);
            second.method_5667();
            second.setCaravanLeader(lead.method_5667());
            traders.add(second);
        }
        // A few pack animals, each bound to one of the traders.
        int packAnimals = 2 + random.method_43048(2);
        for (int i = 0; i < packAnimals; i++) {
            SpiceTraderEntity side = traders.get(i % traders.size());
            class_7689 packAnimal = (class_7689) (Object) place(world, class_1299.field_40116, side.method_24515(),
                    -3 - 2.5 * (i / traders.size()), i % 2 == 0 ? -1 : 1, rx, rz, fx, fz, heading);
            packAnimal.method_60964(side, true);
        }
        // A small escort of spear-armed guards on either side.
        int guards = 2 + random.method_43048(3);
        for (int i = 0; i < guards; i++) {
            SerpentGuardEntity guard = place(world, HaradrimNpcs.SERPENT_GUARD, pos,
                    (i / 2) * -4 + 2, i % 2 == 0 ? 4 : -4, rx, rz, fx, fz, heading);
            guard.method_5673(class_1304.field_6173, HaradrimGear.spear());
            guard.setCaravanLeader(lead.method_5667());
        }
        // And a war mumak, twelve blocks off.
        place(world, HaradMobs.WAR_MUMAK, pos, -12, 0, rx, rz, fx, fz, heading).setCaravanLeader(lead.method_5667());
        return lead;
    }

    /**
     * Throws if method_5883 gives no mob. The offset point is then floored to a block column: with
     * origin x 100, rx 0.6, side −3, fx 0.8 and forward 2, floor(100.5 − 1.8 + 1.6) = 100. The mob
     * is set on the field_13203 height at that column, facing yaw, then initialised with the local
     * difficulty and added to the world, so callers set links on a mob that already exists.
     */
    private static <T extends class_1308> T place(class_3218 world, class_1299<T> type, class_2338 origin,
            double side, double forward, double rx, double rz, double fx, double fz, float yaw) {
        T mob = type.method_5883(world, class_3730.field_16467);
        if (mob == null) throw new IllegalStateException("could not make " + type);
        int x = (int) Math.floor(origin.method_10263() + 0.5 + rx * side + fx * forward);
        int z = (int) Math.floor(origin.method_10260() + 0.5 + rz * side + fz * forward);
        // Adding 0.5 centres the mob in its column.
        mob.method_5808(x + 0.5, world.method_8624(class_2902.class_2903.field_13203, x, z), z + 0.5, yaw, 0);
        mob.method_5943(world, world.method_8404(mob.method_24515()), class_3730.field_16467, null);
        world.method_30771(mob);
        return mob;
    }
}
