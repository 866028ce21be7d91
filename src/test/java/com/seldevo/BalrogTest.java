/*
 * Exercises the Balrog against a shared test server, one x range per test. Each test builds its
 * own floor, players and Balrogs, then ticks the world with Boot.tick until a condition holds or a
 * tick budget runs out. It then checks health, targets, boss bars, emitted sounds and particles,
 * dropped stacks, config files and client render state. The helpers record entities in spawned and
 * blocks in placed, and clear undoes both after each test. Tests that change a BalrogConfig flag
 * or a game rule restore it in a finally block, because the next test reads the same shared
 * values.
 */
package com.seldevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.seldevo.client.BalrogModel;
import com.seldevo.client.BalrogRenderState;
import com.seldevo.entity.BalrogEntity;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

/** The Balrog's fight, death and respawns, the core items, and how the client draws it (x 5000 to 6000; each test clears up after itself). */
class BalrogTest {
    /**
     * Holds entities made by fighter and spawn, item entities seen by itemsAround, and Balrogs a
     * test finds itself; clear removes each one and empties the list.
     */
    static final List<class_1297> spawned = new ArrayList<>();

    /** A stone floor at y 99, reaching {@code half} blocks every way from the centre, to stand on at y 100. */
    static void floor(int cx, int cz, int half) {
        class_3218 w = Boot.world();
        // Both bounds are inclusive, so half 20 lays 41 by 41 = 1681 blocks centred on (cx, cz).
        for (int x = cx - half; x <= cx + half; x++) for (int z = cz - half; z <= cz + half; z++) {
            class_2338 pos = new class_2338(x, 99, z);
            // The flag 16 is passed as it stands; clear passes the same flag when it sets these
            // positions back.
            w.method_8652(pos, class_2246.field_10340.method_9564(), 16);
            // Every position is recorded for clear, and overlapping floors only record the same
            // position twice.
            placed.add(pos);
        }
    }

    /** Blocks a test put in the shared world, taken away after it. */
    static final List<class_2338> placed = new ArrayList<>();

    /** A player who can take a few blows. */
    static class_3222 fighter(String name, int x, int z) {
        // Stands the player at y 100, on top of a floor laid at y 99.
        class_3222 p = Boot.player(name, new class_2338(x, 100, z));
        // Base 1000 here and method_6033(1000) below give the headroom the tests rely on: a hit is
        // detected as method_6032 dropping under 1000, and damage is checked as 1000 minus a
        // config value.
        p.method_5996(class_5134.field_23716).method_6192(1000);
        p.method_6033(1000);
        spawned.add(p);
        return p;
    }

    /**
     * Places any entity type at y 100 through method_47821 with one fixed reason and records it,
     * so clear removes it even if the test fails midway.
     */
    static <T extends class_1297> T spawn(class_1299<T> type, int x, int z) {
        T e = type.method_47821(Boot.world(), new class_2338(x, 100, z), class_3730.field_16467);
        spawned.add(e);
        return e;
    }

    /** A Balrog that cannot walk (its speed is zeroed after its first tick synced the config). */
    static BalrogEntity rooted(int x, int z) {
        // Used wherever a test needs the Balrog to stay at a known spot, for example to measure
        // slam distance or how far a leap carries it.
        BalrogEntity b = spawn(ModEntities.BALROG, x, z);
        Boot.tick(1);
        // Only this Balrog's speed is zeroed; Balrogs from spawn keep walking.
        b.method_5996(class_5134.field_23719).method_6192(0);
        return b;
    }

    /**
     * Checks the condition before each tick and once more after the last, so at most max ticks run
     * and max 0 just checks once.
     */
    static boolean tickUntil(int max, BooleanSupplier done) {
        for (int i = 0; i < max; i++) {
            if (done.getAsBoolean()) return true;
            Boot.tick(1);
        }
        // Returns the final check, which lets callers assert with their own failure message.
        return done.getAsBoolean();
    }

    /**
     * Counts entries of the world's emitted log from index from onward that start with the prefix.
     * Tests read emitted.size() before acting, so events from earlier tests or earlier steps are
     * not counted.
     */
    static int emittedSince(int from, String what) {
        List<String> e = Boot.world().emitted;
        int n = 0;
        for (String s : e.subList(from, e.size())) if (s.startsWith(what)) n++;
        return n;
    }

    static List<class_1799> itemsAround(class_243 at, double r) {
        List<class_1799> out = new ArrayList<>();
        // The box is a single point grown by r on every axis, so r 3 searches a 6 by 6 by 6 cube
        // around the point.
        for (class_1542 item : Boot.world().method_8390(class_1542.class, new class_238(at, at).method_1014(r), e -> true)) {
            out.add(item.stack());
            // Each item entity found is also queued for removal, so a later test near the same
            // spot does not count it again.
            spawned.add(item);
        }
        return out;
    }

    static int count(List<class_1799> stacks, class_1792 item) {
        // Sums stack sizes rather than stacks: two diamond stacks of 64 and 36 count as 100.
        return stacks.stream().filter(s -> s.method_7909() == item).mapToInt(class_1799::method_7947).sum();
    }

    @AfterEach
    void clear() {
        // Recorded entities go first; the sweep below then catches anything they spawned
        // themselves.
        spawned.forEach(class_1297::method_31472);
        spawned.clear();
        // and whatever else these tests left about (x 4950 to 6050)
        for (class_1297 e : Boot.world().method_8390(class_1309.class, new class_238(4950, -400, -500, 6050, 400, 500), e -> !(e instanceof class_1657))) e.method_31472();
        // One tick runs between removing entities and resetting blocks.
        Boot.tick(1);
        // Every recorded position becomes class_2246.field_10124, whatever stood there before the
        // test.
        for (class_2338 pos : placed) Boot.world().method_8652(pos, class_2246.field_10124.method_9564(), 16);
        placed.clear();
    }

    // ---------------------------------------------------------------- the fight

    @Test
    void aBalrogHuntsANearbyPlayerAndStrikesThemAlightUnderItsBossBar() {
        // Each test starts with Boot.server(), the shared server the helpers act on.
        Boot.server();
        floor(5000, 0, 20);
        class_3222 player = fighter("Balrog Prey", 5000, 0);
        // With the slam off, the first drop under 1000 comes from the melee blow this test checks;
        // finally turns it back on for later tests.
        BalrogConfig.get().slamEnabled = false;
        try {
            // Spawned at z 14 and free to walk, so a z below 10 afterwards shows it moved toward
            // the player at z 0.
            BalrogEntity balrog = spawn(ModEntities.BALROG, 5000, 14);
            assertTrue(tickUntil(200, () -> player.method_6032() < 1000), "never struck");
            assertSame(player, balrog.method_5968());
            assertTrue(balrog.method_23321() < 10, "it came closer: " + balrog);
            assertTrue(player.fireTicks() > 0, "the blow sets the victim alight");
            // The most recently added boss bar is taken to be this Balrog's.
            class_3213 bar = player.bossBars.get(player.bossBars.size() - 1);
            assertEquals("Balrog", bar.name().getString());
            assertEquals("RED", bar.color().name());
            assertTrue(bar.visible());
            balrog.method_31472();
            // The bar is only checked after a tick, so its removal may happen during that tick
            // rather than at once.
            Boot.tick(1);
            assertFalse(player.bossBars.contains(bar), "the bar goes with the Balrog");
        } finally {
            BalrogConfig.get().slamEnabled = true;
        }
    }

    /** The player aims a bow at the Balrog's middle and draws it. */
    static void drawBowAt(class_3222 archer, BalrogEntity balrog) {
        // Slot 1 gets a stack of 16 and the main hand the item useItem then draws; the draw check
        // below needs both.
        archer.method_31548().method_5447(1, new class_1799(class_1802.field_8107, 16));
        archer.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8102));
        // Yaw is atan2(dz, dx) in degrees minus 90, and pitch is minus the elevation angle. A
        // Balrog straight along +z gives dx 0, so the yaw is 90 - 90 = 0.
        double dx = balrog.method_23317() - archer.method_23317(), dz = balrog.method_23321() - archer.method_23321();
        // The aim point is 3.2 above the Balrog's feet, measured from the archer's eye height.
        double dy = balrog.method_23318() + 3.2 - archer.method_23320();
        archer.method_5710((float) Math.toDegrees(Math.atan2(dz, dx)) - 90, (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        archer.interactionManager.useItem(class_1268.field_5808);
        // Fails here if the draw never started, rather than later with a misleading targeting
        // message.
        assertTrue(archer.method_6115());
    }

    @Test
    void archersAreChosenFirstUnlessTheConfigSaysOtherwise() {
        Boot.server();
        floor(5100, 0, 24);
        // The near player stands 6 blocks from the Balrog and the archer 20, so choosing the
        // archer shows the preference outweighs distance.
        class_3222 near = fighter("Balrog Near", 5100, -6);
        class_3222 archer = fighter("Balrog Archer", 5100, 20);
        BalrogEntity balrog = rooted(5100, 0);
        drawBowAt(archer, balrog);
        assertTrue(tickUntil(40, () -> balrog.method_5968() == archer), "the archer, though further: " + balrog.method_5968());

        // Turned off only after the first Balrog has chosen, and restored in finally.
        BalrogConfig.get().prioritizeArchers = false;
        try {
            // From x 5090 the near player at (5100, -6) is about 11.7 blocks off and the archer at
            // (5100, 20) about 22.4, so without the preference the nearer one wins.
            BalrogEntity other = rooted(5090, 0);
            Boot.tick(20);
            assertSame(near, other.method_5968(), "the nearer one when archers are not preferred");
        } finally {
            BalrogConfig.get().prioritizeArchers = true;
        }
    }

    @Test
    void itSlamsTargetsCloseByAndWhipsFarOnesTowardIt() {
        Boot.server();
        floor(5200, 14, 24);
        // The player stands 7 blocks from a rooted Balrog: close enough for a slam, yet far enough
        // that the slam does less than full damage.
        class_3222 close = fighter("Balrog Slammed", 5200, -7);
        rooted(5200, 0);
        // The log position is taken before ticking, so only this slam's particles are counted.
        int from = Boot.world().emitted.size();
        assertTrue(tickUntil(150, () -> close.method_6032() < 1000), "slammed");
        // Health above 984 means the blow took under 16, which the message ties to the slam
        // weakening at 7 blocks.
        assertTrue(close.method_6032() > 1000 - 16 && close.fireTicks() > 0, "a slam at 7 blocks hits for less than full: " + close.method_6032());
        // Upward velocity on the first tick of damage shows the slam throws the target up.
        assertTrue(close.method_18798().field_1351 > 0, "and throws up");
        assertTrue(emittedSince(from, "particle minecraft:explosion_emitter") > 0);

        // With the leap off, the far target at 15 blocks is answered by the whip.
        BalrogConfig.get().leapEnabled = false;
        try {
            class_3222 far = fighter("Balrog Whipped", 5200, 35);
            rooted(5200, 20);
            assertTrue(tickUntil(150, () -> far.method_6032() < 1000), "whipped");
            // The check runs on the first tick that health drops, so exactly whipDamage is
            // expected, within 0.01.
            assertEquals(1000 - BalrogConfig.get().whipDamage, far.method_6032(), 0.01);
            // A z velocity below -1 points from z 35 back toward the Balrog at z 20.
            assertTrue(far.method_18798().field_1350 < -1, "pulled toward the Balrog: " + far.method_18798());
        } finally {
            BalrogConfig.get().leapEnabled = true;
        }
    }

    @Test
    void itFireLeapsAtADistantArcher() {
        Boot.server();
        floor(5300, 12, 20);
        BalrogConfig cfg = BalrogConfig.get();
        // With the whip off, the leap is the only way to reach a target 24 blocks away.
        cfg.whipEnabled = false;
        try {
            class_3222 far = fighter("Balrog Leapt At", 5300, 24);
            BalrogEntity balrog = rooted(5300, 0);
            drawBowAt(far, balrog);
            assertTrue(tickUntil(150, () -> far.method_6032() < 1000), "landed on");
            // Starting at z 0 with the target at z 24, a z above 15 means the leap covered more
            // than 15 of those 24 blocks.
            assertTrue(balrog.method_23321() > 15, "it flew most of the way: " + balrog);
            assertTrue(far.fireTicks() > 0);
        } finally {
            cfg.whipEnabled = true;
        }
    }

    @Test
    void enragedItIsFasterRoarsAndDarkensTheNearestUnderEruptions() {
        Boot.server();
        floor(5400, 0, 16);
        BalrogConfig.get().whipEnabled = false;
        try {
            class_3222 player = fighter("Balrog Darkened", 5400, 12);
            BalrogEntity balrog = rooted(5400, 0);
            int from = Boot.world().emitted.size();
            // Sets health to 45 percent of method_6063; the test expects this share to trigger the
            // enrage within one tick.
            balrog.method_6033(balrog.method_6063() * 0.45f);
            Boot.tick(1);
            // The enrage shows as a modifier with id enrage_speed on the same speed attribute that
            // rooted zeroed.
            assertTrue(balrog.method_5996(class_5134.field_23719).method_6196(SeldeVo.id("enrage_speed")));
            // The boss bar turns PURPLE, where it was RED before the enrage.
            assertEquals("PURPLE", player.bossBars.get(player.bossBars.size() - 1).color().name());
            assertTrue(emittedSince(from, "sound minecraft:entity.ender_dragon.growl") > 0);
            assertTrue(tickUntil(150, () -> player.method_6059(class_1294.field_38092)), "darkness on the nearest");
            float before = player.method_6032();
            // After the effect appears, 46 ticks are allowed for an eruption to land. The health
            // check allows 0.01 of slack, and any extra damage still passes.
            Boot.tick(46);
            assertTrue(player.method_6032() <= before - BalrogConfig.get().eruptionDamage + 0.01, "an eruption under the player: " + player.method_6032());
        } finally {
            BalrogConfig.get().whipEnabled = true;
        }
    }

    @Test
    void itLeavesAFireTrailAndALightThatGoAwayWithIt() {
        Boot.server();
        floor(5500, 0, 24);
        fighter("Balrog Trailed", 5500, -20);
        // Spawned free to walk toward the fighter 35 blocks away, so it moves and leaves fire
        // behind it.
        BalrogEntity balrog = spawn(ModEntities.BALROG, 5500, 15);
        class_3218 w = Boot.world();
        List<class_2338> fires = new ArrayList<>();
        assertTrue(tickUntil(60, () -> {
            // The list is cleared before each scan, so when the condition holds it holds only the
            // fires present right now.
            fires.clear();
            // Scans x 5490 to 5509, z -20 to 19 and y 100 and 101: the strip it walks through.
            for (int x = 5490; x < 5510; x++) for (int z = -20; z < 20; z++) for (int y = 100; y < 102; y++) {
                class_2338 p = new class_2338(x, y, z);
                if (w.method_8320(p).method_27852(class_2246.field_10036)) fires.add(p);
            }
            return !fires.isEmpty();
        }), "fire behind it");
        // The light block is looked for at the position 3.52 above its feet, or one block higher.
        class_2338 light = class_2338.method_49637(balrog.method_23317(), balrog.method_23318() + 3.52, balrog.method_23321());
        assertTrue(tickUntil(4, () -> w.method_8320(light).method_27852(class_2246.field_31037) || w.method_8320(light.method_10084()).method_27852(class_2246.field_31037)), "a light block in its body");
        balrog.method_31472();
        // No tick runs after the removal, so the trail must be put out by the removal itself.
        assertTrue(fires.stream().noneMatch(p -> w.method_8320(p).method_27852(class_2246.field_10036)), "the trail goes out");
        // Scans y 100 to 107 in the light's column, so no light block may be left at any height.
        for (int y = 100; y < 108; y++) assertFalse(w.method_8320(new class_2338(light.method_10263(), y, light.method_10260())).method_27852(class_2246.field_31037));
    }

    /**
     * Builds an 8-high wall from y 100 to 107 over x0 to x1 inclusive at one z, recorded for clear
     * like the floor.
     */
    static void wall(int x0, int x1, int z) {
        for (int x = x0; x <= x1; x++) for (int y = 100; y < 108; y++) {
            class_2338 pos = new class_2338(x, y, z);
            Boot.world().method_8652(pos, class_2246.field_10566.method_9564(), 16);
            placed.add(pos);
        }
    }

    @Test
    void itBreaksSoftBlocksInItsWayOnlyWhenMobGriefingAllows() {
        Boot.server();
        floor(5610, 0, 24);
        class_3218 w = Boot.world();
        fighter("Balrog Walled", 5600, -15);
        // The wall spans x 5595 to 5605 at z -4, between the Balrog at z 5 and the player at z
        // -15.
        wall(5595, 5605, -4);
        spawn(ModEntities.BALROG, 5600, 5);
        // Passes once the block at y 101 in line with both of them is gone.
        assertTrue(tickUntil(200, () -> w.method_8320(new class_2338(5600, 101, -4)).method_26215()), "the dirt wall gives way");

        // The game rule is changed on the shared world, so finally sets it back to true.
        w.method_64395().set(class_1928.field_19388, false);
        try {
            // This wall runs from x 5608 to 5634, the east edge of the floor, in front of the
            // second Balrog at x 5620.
            wall(5608, 5634, -4);
            fighter("Balrog Walled Off", 5620, -15);
            BalrogEntity stopped = spawn(ModEntities.BALROG, 5620, 5);
            Boot.tick(120);
            // field_5976 is read as the message says: the Balrog is pressing against the wall.
            assertTrue(stopped.field_5976, "it pushes against the wall");
            assertTrue(w.method_8320(new class_2338(5620, 101, -4)).method_27852(class_2246.field_10566));
        } finally {
            w.method_64395().set(class_1928.field_19388, true);
        }
    }

    @Test
    void itsStatsFollowTheConfigAfterAReload() throws Exception {
        Boot.server();
        BalrogEntity balrog = spawn(ModEntities.BALROG, 5700, 0);
        Boot.tick(1);
        // Health 300 before the change. The expected 400 after maxHealth becomes 800 means the old
        // maximum was 600, and the share is kept: 300/600 = 400/800.
        balrog.method_6033(300);
        Path file = Path.of("config", "valinorentities.json");
        // The file's text is kept so finally can write it back and reload, whatever the assertions
        // do.
        String original = Files.readString(file);
        try {
            JsonObject json = JsonParser.parseString(original).getAsJsonObject();
            json.addProperty("maxHealth", 800);
            json.addProperty("bossBarColor", "blue");
            Files.writeString(file, json.toString());
            Boot.run("valinorentities reload");
            Boot.tick(1);
            assertEquals(800, balrog.method_6063());
            assertEquals(400, balrog.method_6032(), 0.01, "the same share of health");
        } finally {
            Files.writeString(file, original);
            Boot.run("valinorentities reload");
        }
    }

    // ---------------------------------------------------------------- death, drops, respawns

    @Test
    void itsDeathRollsTheDropsAtTheBodyAndSchedulesARespawn() {
        Boot.server();
        // Empties the pending respawns, so the count after this death starts from 0.
        Boot.run("valinorentities respawns clear");
        BalrogEntity balrog = spawn(ModEntities.BALROG, 5800, 0);
        Boot.tick(1);
        // A huge amount of generic damage gives a normal death, unlike the /kill further on.
        balrog.method_64397(Boot.world(), Boot.world().method_48963().generic(), 100000);
        List<class_1799> drops = itemsAround(balrog.method_19538(), 3);
        int diamonds = count(drops, class_1802.DIAMOND);
        assertTrue(diamonds >= 6 && diamonds <= 10, "diamonds " + diamonds);
        assertTrue(count(drops, (class_1792) class_7923.field_41178.method_63535(SeldeVo.id("balrog_blood"))) >= 1);
        class_1799 potion = drops.stream().filter(s -> s.method_7909() == class_1802.field_8574).findFirst().orElseThrow();
        assertEquals("Potion of Resistance", potion.method_7964().getString());
        class_1293 effect = potion.<class_1844>method_58694(class_9334.field_49651).customEffects().get(0);
        // The potion's first custom effect must be field_5907, lasting 4800 ticks, with amplifier
        // 1.
        assertTrue(effect.method_55654(class_1294.field_5907) && effect.method_5584() == 4800 && effect.method_5578() == 1);
        class_1799 book = drops.stream().filter(s -> s.method_7909() == class_1802.ENCHANTED_BOOK).findFirst().orElseThrow();
        assertEquals(3, book.<class_9304>method_58694(class_9334.field_49643).levels().values().iterator().next());
        assertEquals(1, BalrogRespawns.pendingCount());
        assertTrue(Files.exists(Path.of("world", "valinorentities_respawns.json")));

        // A second Balrog 10 blocks from the first, so the selector below can only match it.
        BalrogEntity second = spawn(ModEntities.BALROG, 5810, 0);
        Boot.tick(1);
        // The command runs at permission level 2 from the second Balrog's position, and distance
        // ..3 picks only that Balrog.
        assertEquals(List.of("Killed Balrog"), AdminCommandsTest.run("kill @e[type=valinorentities:balrog,distance=..3]", 2, second.method_19538()));
        assertFalse(second.method_5805());
        assertEquals(0, BalrogRespawns.pendingCount(), "a /kill clears the waiting respawns instead");
    }

    @Test
    void theDropsTableReadsItsFileRollsEachEntryAndSkipsBadOnes() throws Exception {
        Boot.server();
        Path file = Path.of("config", "valinorentities_drops.json");
        class_3222 player = fighter("Balrog Looter", 5900, 0);
        try {
            // Five entries: 100 diamonds, a sword with an enchantment component, an unknown id, an
            // entry without an id, and gold at chance 0.
            Files.writeString(file, "{\"drops\":[{\"id\":\"minecraft:diamond\",\"min\":100,\"max\":100},"
                    + "{\"id\":\"minecraft:iron_sword\",\"components\":{\"minecraft:enchantments\":{\"minecraft:fire_aspect\":5}}},"
                    + "{\"id\":\"minecraft:no_such_item\"},{\"min\":2},{\"id\":\"minecraft:gold_block\",\"chance\":0.0}]}");
            BalrogDrops.load();
            // describe shows "?" for a missing id, x1 when no min is given, "+components" when
            // present, and the chance only when one is set.
            assertEquals(List.of("minecraft:diamond x100", "minecraft:iron_sword x1 +components", "minecraft:no_such_item x1", "? x2", "minecraft:gold_block x1 (0.0%)"),
                    BalrogDrops.describe());
            // Run from the player's command source, because the console form is refused, as the
            // last assertion shows.
            Boot.server().method_3734().method_44252(Boot.server().sourceOf(player), "valinorentities drops roll");
            List<class_1799> rolled = itemsAround(player.method_19538(), 2);
            // 100 diamonds arrive as stacks of 64 and 36, sorted largest first.
            assertEquals(List.of(64, 36), rolled.stream().filter(s -> s.method_7909() == class_1802.DIAMOND).map(class_1799::method_7947).sorted((a, b) -> b - a).toList());
            class_1799 sword = rolled.stream().filter(s -> s.method_7909() == class_1802.IRON_SWORD).findFirst().orElseThrow();
            assertEquals(5, sword.<class_9304>method_58694(class_9334.field_49633).levels().values().iterator().next());
            assertEquals(3, rolled.size(), "the unknown item, the entry without an id and the 0% one drop nothing");

            // A file with no drops key falls back to the 12 default entries and is not rewritten.
            Files.writeString(file, "{\"loot\":[]}");
            BalrogDrops.load();
            assertEquals(12, BalrogDrops.describe().size(), "no drops list: the defaults");
            assertEquals("{\"loot\":[]}", Files.readString(file), "an existing file is left as it is");
        } finally {
            // Deleting the file and loading again makes the loader write the defaults, which the
            // check after finally reads.
            Files.delete(file);
            BalrogDrops.load();
        }
        assertTrue(Files.readString(file).contains("minecraft:flame_of_udun") || Files.readString(file).contains("valinorentities:flame_of_udun"), "a missing file is written with the defaults");
        assertEquals(List.of("A player is required to run this command here"), Boot.run("valinorentities drops roll"));
    }

    @Test
    void respawnTimersAreSavedAndReadBackAndADueOneSpawnsABalrog() throws Exception {
        MinecraftServer server = Boot.server();
        // A small floor is laid here so the respawned Balrog has ground at (5050, 100, 0).
        floor(5050, 0, 3);
        class_3222 watcher = fighter("Balrog Watcher", 5050, -30);
        Boot.run("valinorentities respawns clear");
        Path saved = Path.of("world", "valinorentities_respawns.json");
        BalrogEntity balrog = spawn(ModEntities.BALROG, 5050, 0);
        balrog.method_64397(Boot.world(), Boot.world().method_48963().generic(), 100000);
        // Called only so the dropped items are queued for removal.
        itemsAround(balrog.method_19538(), 3);
        List<String> waiting = Boot.run("valinorentities respawns");
        // The timer is about 30 minutes, so either text passes depending on whether a second has
        // already elapsed.
        assertTrue(waiting.get(0).startsWith("1 Balrog respawn(s) waiting; the next in 29m 59s") || waiting.get(0).startsWith("1 Balrog respawn(s) waiting; the next in 30m 0s"), waiting.toString());

        // Firing the stopping event saves the pending list; the saved x is the body's 5050.5.
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        String file = Files.readString(saved);
        assertTrue(file.contains("minecraft:overworld") && file.contains("5050.5"), file);
        // The saved text moves to the older name balrog_respawns.json. clear rewrites the file, so
        // it is deleted again before SERVER_STARTED fires, which leaves the older file as the only
        // source.
        Files.delete(saved);
        Files.writeString(saved.resolveSibling("balrog_respawns.json"), file);
        Boot.run("valinorentities respawns clear");
        Files.delete(saved);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        Files.delete(saved.resolveSibling("balrog_respawns.json"));
        // The listed entry proves the older file was read; the 30m 0s text is normalised the same
        // way as above.
        assertEquals(List.of("minecraft:overworld at 5051 100 1: in 29m 59s"), Boot.run("valinorentities respawns list").stream().map(s -> s.replace("30m 0s", "29m 59s")).toList(), "read from the older file");

        Boot.world().setDifficulty(class_1267.field_5801);
        try {
            // respawns now is issued on peaceful, and after 40 ticks the entry is still waiting.
            Boot.run("valinorentities respawns now");
            Boot.tick(40);
            assertEquals(1, BalrogRespawns.pendingCount(), "no Balrog on peaceful");
        } finally {
            Boot.world().setDifficulty(class_1267.NORMAL);
        }
        // The watcher's message count is taken once difficulty is back to NORMAL, so only messages
        // from the respawn are looked at.
        int heard = watcher.shown.size();
        Boot.tick(20);
        assertEquals(0, BalrogRespawns.pendingCount());
        List<BalrogEntity> back = Boot.world().method_8390(BalrogEntity.class, new class_238(new class_2338(5050, 100, 0)).method_1014(2), e -> true);
        assertEquals(1, back.size());
        // The respawned Balrog is added to spawned so clear removes it.
        spawned.addAll(back);
        assertTrue(watcher.shown.subList(heard, watcher.shown.size()).stream().anyMatch(s -> s.startsWith("[chat] ") && s.contains("Balrog")), watcher.shown.toString());
    }

    // ---------------------------------------------------------------- the core items

    static class_1792 item(String id) { return class_7923.field_41178.method_63535(SeldeVo.id(id)); }

    /** Uses what the player holds and keeps the use key down until it finishes. */
    static void useUp(class_3222 player, int ticks) {
        player.interactionManager.useItem(class_1268.field_5808);
        // Ticks the given number, which each caller picks to outlast that item's use time.
        Boot.tick(ticks);
    }

    @Test
    void aFinishedBandageHealsAndSoothesAsItsTierSays() {
        Boot.server();
        floor(5250, 0, 3);
        class_3222 player = fighter("Bandaged", 5250, 0);
        // Health 100 gives room to measure the heal, within 0.5.
        player.method_6033(100);
        player.method_6122(class_1268.field_5808, new class_1799(item("bandage_athelas"), 2));
        useUp(player, 25);
        assertFalse(player.method_6115());
        assertEquals(100 + BalrogConfig.get().bandageAthelasHeal, player.method_6032(), 0.5);
        // One of the two bandages is used up.
        assertEquals(1, player.method_6047().method_7947());
        class_1293 regen = player.method_6112(class_1294.field_5924);
        // Regeneration must have amplifier 0 and more than 80 ticks left.
        assertTrue(regen != null && regen.method_5578() == 0 && regen.method_5584() > 80);
        assertFalse(player.method_6059(class_1294.field_5898));

        // Regeneration is removed so the linen check is not confused by the Athelas one.
        player.method_6016(class_1294.field_5924);
        player.method_6122(class_1268.field_5808, new class_1799(item("bandage_linen")));
        useUp(player, 21);
        assertFalse(player.method_6059(class_1294.field_5924), "linen only heals");
        player.method_6122(class_1268.field_5808, new class_1799(item("bandage_lorien")));
        useUp(player, 29);
        assertEquals(1, player.method_6112(class_1294.field_5924).method_5578());
        assertTrue(player.method_6059(class_1294.field_5898), "Lorien adds absorption");
    }

    @Test
    void anArmorPatchMendsItsShareOfEveryWornAndCarriedPiece() {
        Boot.server();
        floor(5350, 0, 3);
        class_3222 player = fighter("Patched", 5350, 0);
        player.method_6122(class_1268.field_5808, new class_1799(item("armor_patch_rohan"), 2));
        player.interactionManager.useItem(class_1268.field_5808);
        // With nothing damaged, the use does not even start, and the action bar shows the nothing
        // message.
        assertFalse(player.method_6115(), "nothing to mend");
        assertEquals("[action bar] " + class_2561.method_43471("item.valinorentities.armor_patch.nothing").getString(), player.shown.get(player.shown.size() - 1));

        class_1799 chest = new class_1799(class_1802.IRON_CHESTPLATE);
        // method_7974(200) sets damage 200 on the chestplate, which is worn; the helmet goes into
        // inventory slot 5, so it is carried, not worn.
        chest.method_7974(200);
        player.method_5673(class_1304.field_6174, chest);
        class_1799 helmet = new class_1799(class_1802.IRON_HELMET);
        helmet.method_7974(100);
        player.method_31548().method_5447(5, helmet);
        int from = Boot.world().emitted.size();
        useUp(player, 41);
        // The Rohan patch mends a quarter of the maximum: 240/4 = 60, so 200 becomes 140; 165/4 =
        // 41.25 rounds to 41, so 100 becomes 59.
        assertEquals(200 - 60, chest.method_7919(), "a quarter of 240");
        assertEquals(100 - 41, helmet.method_7919(), "a quarter of 165, rounded");
        assertEquals(1, player.method_6047().method_7947());
        assertEquals("[action bar] " + class_2561.method_43469("item.valinorentities.armor_patch.mended", 2).getString(), player.shown.get(player.shown.size() - 1));
        // At least five sound entries are expected over the 41 ticks.
        assertTrue(emittedSince(from, "sound ") >= 5, "it works audibly, then clinks: " + (Boot.world().emitted.size() - from));
    }

    @Test
    void theDrinksAndTheHeartGiveTheirEffectsAndTheVanillaAppleAndTabsChange() {
        Boot.server();
        floor(5450, 0, 3);
        class_3222 player = fighter("Drinker", 5450, 0);
        player.method_6122(class_1268.field_5808, new class_1799(item("balrog_blood")));
        useUp(player, 33);
        for (var effect : List.of(class_1294.field_5910, class_1294.field_5907, class_1294.field_5918, class_1294.field_5903)) assertTrue(player.method_6059(effect));
        // The drink leaves a bottle behind in the main hand, whereas the heart leaves nothing.
        assertEquals(class_1802.field_8469, player.method_6047().method_7909(), "the bottle is left");
        player.method_6122(class_1268.field_5808, new class_1799(item("black_breath")));
        useUp(player, 33);
        assertEquals(3, player.method_6112(class_1294.field_5898).method_5578());
        player.method_6122(class_1268.field_5808, new class_1799(item("charred_heart")));
        useUp(player, 33);
        assertTrue(player.method_6059(class_1294.field_5916) && player.method_6112(class_1294.field_5924).method_5578() == 1);
        assertTrue(player.method_6047().method_7960(), "eaten, nothing left");

        class_1799 apple = new class_1799(class_1802.field_8367);
        // Checks two components of a plain apple stack: nutrition 4, and comp_3088 true.
        assertEquals(4, apple.<class_4174>method_58694(class_9334.field_50075).nutrition());
        assertTrue(apple.<class_10124>method_58694(class_9334.field_53964).comp_3088());

        // Each tab must contain every listed item; other entries in the tab are allowed.
        assertTrue(tab(class_7706.field_41060).containsAll(List.of(item("ember_of_durin"), item("sapling_acorn"), item("heartwood_acorn"))));
        assertTrue(tab(class_7706.field_40202).containsAll(List.of(item("flame_of_udun"), item("bandage_lorien"), item("armor_patch_mithril"))));
        assertTrue(tab(class_7706.field_41061).containsAll(List.of(item("balrog_blood"), item("shadow_draught"), item("black_breath"), item("charred_heart"))));
    }

    static List<class_1792> tab(class_5321<class_1761> key) {
        // Looks the tab up in its registry by the key's id and maps its entries to their items.
        return class_7923.field_44687.method_63535(key.method_29177()).entries().stream().map(class_1799::method_7909).toList();
    }

    // ---------------------------------------------------------------- how the client draws it

    @Test
    void theClientAnimatesAndDrawsTheBalrogFromTheServersEvents() {
        Boot.server();
        floor(5150, 0, 12);
        fighter("Balrog Viewer", 5150, -4);
        // With the slam off, the first action the client sees is a melee swing.
        BalrogConfig.get().slamEnabled = false;
        try {
            BalrogEntity balrog = rooted(5150, 0);
            class_310 client = class_310.method_1551();
            // copyOf gives the client's copy of the server Balrog; null means it was never sent.
            BalrogEntity copy = (BalrogEntity) client.field_1687.copyOf(balrog);
            assertNotNull(copy, "the client was sent the Balrog");
            // Either arm may swing, so the progress of both is checked at partial tick 0.
            assertTrue(tickUntil(60, () -> copy.getMeleeProgress(false, 0) > 0 || copy.getMeleeProgress(true, 0) > 0), "a swing reaches the client");
            class_897<BalrogEntity, ?> renderer = client.rendererFor(ModEntities.BALROG);
            BalrogModel model = (BalrogModel) ((class_922<?, ?, ?>) renderer).method_4038();
            class_4587 matrices = new class_4587();
            // Renders the client copy at partial tick 0.5 and returns the render state it filled
            // in.
            BalrogRenderState state = (BalrogRenderState) renderer.renderEntity(copy, 0.5f, matrices);
            assertTrue(state.meleeR > 0 || state.meleeL > 0);
            assertTrue(state.wingOpen > 0, "the wings open for the swing");
            assertEquals(SeldeVo.id("textures/entity/balrog.png"), ((class_922<?, ?, ?>) renderer).drawnTexture);
            float scale = ((class_922<?, ?, ?>) renderer).drawnScale[0];
            // The scale must lie between 3.2 and 3.2 × 1.07 + 0.01 ≈ 3.434, leaving room for the
            // swell while it roars.
            assertTrue(scale >= 3.2f && scale <= 3.2f * 1.07f + 0.01f, "drawn 3.2 times, swelling while it roars: " + scale);
            // The arm checked is the one whose progress is above zero in the render state.
            float armPitch = (state.meleeR > 0 ? model.field_3401 : model.field_27433).field_3654;
            assertTrue(Math.abs(armPitch) > 0.1, "the swinging arm is raised: " + armPitch);
            assertTrue(client.field_1687.emitted.stream().anyMatch(s -> s.startsWith("particle minecraft:flame")), "it burns on the client");
        } finally {
            BalrogConfig.get().slamEnabled = true;
        }
    }
}
