/*
 * Drives a booted server through Boot and checks the plain text that the /valinorentities admin
 * commands print, the config file they read and rewrite, and the Sharpness Ward block together
 * with its command. The static helpers fighter, floor and spawn come from BalrogTest, and the
 * teardown borrows that class's clear. Each test works in its own strip of x, from 5200 to 5600,
 * so blocks and entities from one test do not stand in another's way. Several tests save what they
 * change and restore it before they finish.
 */
package com.seldevo;

import static com.seldevo.BalrogTest.fighter;
import static com.seldevo.BalrogTest.floor;
import static com.seldevo.BalrogTest.spawn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.suggestion.Suggestion;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

/** The config files, the /valinorentities admin commands and the Sharpness Ward (x 5200 to 5600, cleared up after each test as in BalrogTest). */
class AdminCommandsTest {
    @AfterEach
    void clear() {
        // clear is an instance method of BalrogTest, so a fresh instance is made to call it.
        new BalrogTest().clear();
    }

    /** Runs a command as a source of that permission level at that spot, returning what it printed. */
    static List<String> run(String command, int level, class_243 at) {
        MinecraftServer s = Boot.server();
        List<String> out = new ArrayList<>();
        // The lambda is the source's output sink: each feedback message is flattened with
        // getString into out, so the caller compares plain strings. The entity argument is null,
        // so the command runs with no entity behind it.
        s.method_3734().method_44252(new class_2168(s, s.method_30002(), at, null, level, text -> out.add(text.getString())), command);
        return out;
    }

    static List<String> suggest(String typed) {
        MinecraftServer s = Boot.server();
        // The server's own command source is used for completion, not the source that run builds.
        class_2168 source = s.method_3739();
        var dispatcher = s.method_3734().getDispatcher();
        // join blocks until Brigadier has gathered the suggestions. A trailing space in typed asks
        // for the next argument rather than completing the current word.
        return dispatcher.getCompletionSuggestions(dispatcher.parse(typed, source)).join().getList().stream().map(Suggestion::getText).toList();
    }

    // ---------------------------------------------------------------- the config files

    @Test
    void reloadReadsTheConfigClampsItAndSendsItToThePlayers() throws Exception {
        Boot.server();
        // A player joins first so the reload has a client to send its settings to, which the
        // assertNotSame below depends on.
        fighter("Config Reader", 5200, 0);
        Path file = Path.of("config", "valinorentities.json"), legacy = Path.of("config", "balrog.json");
        // Kept so the finally block can restore the file and reload, leaving the later tests with
        // the config they expect.
        String original = Files.readString(file);
        try {
            Files.delete(file);
            // The current file is gone and only the legacy name exists, holding out-of-range or
            // malformed values, so the reload must read the old name, clamp the values and write
            // the result under the new name.
            Files.writeString(legacy, "{\"leapMaxRange\": 100, \"lightLevel\": 0, \"enragedBossBarColor\": \" pink \", \"bossBarColor\": \"orange\", \"emberAllowedDimensions\": null}");
            assertEquals(List.of(class_2561.method_43471("message.valinorentities.reloaded").getString()), Boot.run("valinorentities reload"));
            BalrogConfig shown = BalrogConfig.get();
            // shown was taken while the settings the server sent were in use. useLocal switches
            // back, so the two objects must differ.
            BalrogConfig.useLocal();
            assertNotSame(BalrogConfig.get(), shown, "the joined player's client took up the settings the server sent");
            // 100 is clamped down to 60, and 0 is raised to 1 on the next line.
            assertEquals(60, shown.leapMaxRange);
            assertEquals(1, shown.lightLevel);
            // " pink " is trimmed and upper-cased. The unknown colour "orange" falls back to RED,
            // and the null dimension list is written back as an empty array.
            assertEquals("PINK", shown.enragedBossBarColor);
            assertEquals("RED", shown.bossBarColor);
            JsonObject written = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            assertEquals(60, written.get("leapMaxRange").getAsInt(), "rewritten under the new name, clamped");
            assertEquals(0, written.getAsJsonArray("emberAllowedDimensions").size());
            assertTrue(written.has("maxHealth"), "every setting written out");
        } finally {
            Files.deleteIfExists(legacy);
            Files.writeString(file, original);
            Boot.run("valinorentities reload");
        }
    }

    // ---------------------------------------------------------------- the command tree

    @Test
    void everyBranchNeedsPermissionLevelTwo() {
        for (String branch : List.of("info", "reload", "config list", "respawns", "bosses list", "drops list", "caravan", "ward 5200 100 0 4 2")) {
            // Level 0 is below the level-two requirement, so Brigadier cannot enter the branch and
            // answers with a single "Incorrect argument" or "Unknown" line.
            List<String> out = run("valinorentities " + branch, 0, new class_243(5200, 100, 0));
            assertEquals(1, out.size(), branch);
            assertTrue(out.get(0).startsWith("Incorrect argument") || out.get(0).startsWith("Unknown"), branch + ": " + out);
        }
    }

    @Test
    void configListGetSetAndResetGoThroughTheEditor() throws Exception {
        Boot.server();
        // The filter LEAP matches the leap settings regardless of case, and the header names the
        // file they live in.
        assertEquals(List.of("-- config/valinorentities.json --", "leapEnabled = true", "leapDamage = 24.0", "leapCooldownSeconds = 12", "leapMaxRange = 30.0"),
                Boot.run("valinorentities config list LEAP"));
        assertTrue(Boot.run("valinorentities config list keg").contains("-- config/valinorentities_brewing.json --"));
        assertEquals(List.of("No setting matches \"zzz\"."), Boot.run("valinorentities config list zzz"));
        // get matches the lowercase leapdamage as well, and its second line gives the default, the
        // value type and the file.
        assertEquals(List.of("leapDamage = 24.0", "Default 24.0; number; in config/valinorentities.json"), Boot.run("valinorentities config get leapdamage"));

        assertEquals(List.of("Set leapDamage to 30.0 and saved it."), Boot.run("valinorentities config set leapDamage 30"));
        assertEquals(30, JsonParser.parseString(Files.readString(Path.of("config", "valinorentities.json"))).getAsJsonObject().get("leapDamage").getAsDouble());
        // Once the value differs from its default, the default appears in parentheses.
        assertEquals(List.of("leapDamage = 30.0  (default 24.0)", "Default 24.0; number; in config/valinorentities.json"), Boot.run("valinorentities config get leapDamage"));
        // 40 is above the range of lightLevel, so 15 is stored and reported.
        assertEquals(List.of("Set lightLevel to 15 and saved it."), Boot.run("valinorentities config set lightLevel 40"), "clamped before it is saved");
        assertEquals(List.of("Set emberAllowedDimensions to minecraft:overworld, minecraft:the_nether and saved it."),
                Boot.run("valinorentities config set emberAllowedDimensions [\"minecraft:overworld\", \"minecraft:the_nether\"]"));
        assertEquals(List.of("Could not set leapDamage: expected a number (number)."), Boot.run("valinorentities config set leapDamage lots"));
        assertEquals(List.of("Could not set slamEnabled: expected true or false (true/false)."), Boot.run("valinorentities config set slamEnabled maybe"));
        assertEquals(List.of("Unknown setting \"noSuch\". See /valinorentities config list."), Boot.run("valinorentities config set noSuch 1"));
        assertEquals(List.of("Unknown setting \"noSuch\". See /valinorentities config list."), Boot.run("valinorentities config get noSuch"));

        assertEquals(List.of("Reset leapDamage to 24.0."), Boot.run("valinorentities config reset leapDamage"));
        assertEquals(List.of("Reset lightLevel to 14."), Boot.run("valinorentities config reset lightLevel"));
        assertEquals(List.of("Reset emberAllowedDimensions to none."), Boot.run("valinorentities config reset emberAllowedDimensions"));
        assertEquals(List.of("Unknown setting \"noSuch\". See /valinorentities config list."), Boot.run("valinorentities config reset noSuch"));

        assertTrue(suggest("valinorentities config set leapD").contains("leapDamage"));
        assertEquals(List.of("false", "true"), suggest("valinorentities config set slamEnabled "));
        assertEquals(List.of("24.0"), suggest("valinorentities config set leapDamage 2").stream().distinct().toList(), "the value in use and the default, both 24.0 here");
        assertEquals(List.of("all", "balrog", "elder_ent", "sapling_ent"), suggest("valinorentities bosses remove "));
    }

    @Test
    void bossesListHealAndRemoveTheLoadedBalrogsAndEnts() {
        Boot.server();
        // The floor is laid first, and the spawns are then listed at y 100.
        floor(5300, 0, 8);
        var balrog = spawn(ModEntities.BALROG, 5300, 0);
        var sapling = spawn(ModEntities.SAPLING_ENT, 5305, 0);
        // One tick passes before anything is listed.
        Boot.tick(1);
        // Lowering the Balrog to 100 of its 600 gives heal something to restore.
        balrog.method_6033(100);
        List<String> listed = Boot.run("valinorentities bosses list");
        assertTrue(listed.contains("Balrog in minecraft:overworld at 5300, 100, 0: 100/600 HP"), listed.toString());
        assertTrue(listed.contains("Sapling Ent in minecraft:overworld at 5305, 100, 0: 40/40 HP"), listed.toString());
        // Any other loaded bosses, such as ones left by earlier tests, are counted in the heal
        // total too.
        int others = listed.size() - 2;
        assertEquals(List.of("Healed " + (2 + others) + " Balrog(s) and Ent(s)."), Boot.run("valinorentities bosses heal"));
        assertEquals(600, balrog.method_6032());
        assertEquals(List.of("Type must be balrog, elder_ent, sapling_ent or all."), Boot.run("valinorentities bosses remove dragon"));
        // Remove must not queue a respawn, so the pending count is compared before and after.
        int waiting = BalrogRespawns.pendingCount();
        // The uppercase BALROG is accepted as a type.
        List<String> removed = Boot.run("valinorentities bosses remove BALROG");
        assertTrue(removed.size() == 1 && removed.get(0).startsWith("Removed ") && removed.get(0).endsWith(" (no drops, no respawn)."), removed.toString());
        assertFalse(balrog.method_5805());
        assertTrue(sapling.method_5805(), "only the type asked for");
        assertEquals(waiting, BalrogRespawns.pendingCount());
        // Nothing lies within 4 blocks of the removed Balrog, so it left no drops.
        assertTrue(BalrogTest.itemsAround(balrog.method_19538(), 4).isEmpty());
    }

    @Test
    void theRespawnDropAndCaravanBranchesReport() {
        Boot.server();
        // Clearing first empties the respawn queue whatever earlier tests left in it, so every
        // branch below reports that nothing is waiting.
        Boot.run("valinorentities respawns clear");
        assertEquals(List.of("No Balrog respawns are waiting."), Boot.run("valinorentities respawns"));
        assertEquals(List.of("No Balrog respawns are waiting."), Boot.run("valinorentities respawns list"));
        assertEquals(List.of("No Balrog respawns are waiting."), Boot.run("valinorentities respawns now"));
        assertEquals(List.of("Cancelled 0 pending Balrog respawn(s)."), Boot.run("valinorentities respawns clear"));
        List<String> drops = Boot.run("valinorentities drops list");
        assertEquals("Balrog drops (config/valinorentities_drops.json)", drops.get(0));
        // Index 1 is the first drop after the header, and index 8 is the eighth, as the drops file
        // lists them.
        assertEquals("minecraft:diamond x6-10", drops.get(1));
        assertEquals("valinorentities:shadow_draught x1-2 (55.0%)", drops.get(8));
        // Nothing stands at x 5400 for a caravan to camp on.
        assertEquals(List.of(class_2561.method_43471("message.valinorentities.caravan.none").getString()), run("valinorentities caravan", 2, new class_243(5400, 100, 0)));
    }

    // ---------------------------------------------------------------- the Sharpness Ward

    static class_1269 click(class_3222 player, class_2338 pos) {
        // Uses the main-hand item on pos with an upward-facing hit, as a player's right-click on
        // that block would, and returns the result.
        return player.interactionManager.useItemOn(class_1268.field_5808, new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
    }

    @Test
    void aCreativePlayerTunesTheWardAndABladeAboveItsCapIsWarned() {
        Boot.server();
        floor(5500, 0, 8);
        class_3218 w = Boot.world();
        class_3222 admin = fighter("Ward Keeper", 5500, -3);
        admin.setCreative(true);
        admin.method_6122(class_1268.field_5808, new class_1799(SharpnessWard.BLOCK.method_8389()));
        // Everything emitted after this index belongs to the placement, so the outline's particles
        // are counted from here.
        int from = w.emitted.size();
        // Clicking the floor block at y 99 places the ward on top of it, at y 100.
        click(admin, new class_2338(5500, 99, 0));
        class_2338 ward = new class_2338(5500, 100, 0);
        assertTrue(w.method_8320(ward).method_27852(SharpnessWard.BLOCK));
        assertTrue(BalrogTest.emittedSince(from, "particle minecraft:end_rod") > 20, "its outline sparkles");
        // With an empty hand, the next click shows the ward's settings instead of placing
        // anything.
        admin.method_6122(class_1268.field_5808, class_1799.field_8037);

        click(admin, ward);
        assertEquals("[action bar] Sharpness Ward: a cylinder reaching 24 round and up and down, Sharpness held to III  (empty hand: reach; sneak: cap; holding an item: shape)",
                admin.shown.get(admin.shown.size() - 1));
        // A sneaking click raises the cap from III to IV, and the click holding an item then
        // switches the shape from cylinder to cube.
        admin.setSneaking(true);
        click(admin, ward);
        admin.setSneaking(false);
        assertTrue(admin.shown.get(admin.shown.size() - 1).contains("Sharpness held to IV"));
        admin.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8469));
        click(admin, ward);
        assertTrue(admin.shown.get(admin.shown.size() - 1).contains("a cube reaching 24 every way"));

        class_3222 visitor = fighter("Ward Visitor", 5502, 3);
        int seen = visitor.shown.size();
        // A player who is not in creative gets a pass and no message.
        assertEquals(class_1269.field_5811, click(visitor, ward), "a survival player's click does nothing");
        assertEquals(seen, visitor.shown.size());

        class_1799 sword = new class_1799(class_1802.IRON_SWORD);
        // The sword carries the enchantment at level 5, above the ward's cap of IV.
        sword.method_57379(class_9334.field_49633, new class_9304(Map.of(class_2370.of(class_7924.field_41265).method_46746(class_1893.field_9118).orElseThrow(), 5)));
        visitor.method_6122(class_1268.field_5808, sword);
        // Forty ticks give the warning time to repeat, and the assertion below shows it came only
        // once.
        Boot.tick(40);
        List<String> told = visitor.shown.subList(seen, visitor.shown.size());
        assertEquals(List.of("[action bar] Within this ward, Sharpness strikes only as IV."), told, "once, not every second");

        // The saved data records shape, radius and cap. A second ward at 5507 then loads a copy of
        // it with the cap lowered to 1.
        class_2487 saved = w.method_8321(ward).method_38244(w.method_30349());
        assertEquals("cube", saved.get("Shape"));
        assertEquals(24, ((Number) saved.get("Radius")).intValue());
        assertEquals(4, ((Number) saved.get("Cap")).intValue());
        class_2338 copy = new class_2338(5507, 100, 0);
        w.method_8652(copy, SharpnessWard.BLOCK.method_9564(), 3);
        // Registered so the teardown removes both wards.
        BalrogTest.placed.addAll(List.of(ward, copy));
        saved.put("Cap", 1);
        w.method_8321(copy).read(saved);
        Boot.tick(20);
        // The visitor stands within both wards, and capAt answers with the lower cap, 1.
        assertEquals(1, SharpnessWard.capAt(w, visitor.method_19538()), "the loaded copy guards again, and the lowest cap wins");
    }

    @Test
    void theWardCommandSetsEachShapeOrSaysThereIsNoWard() {
        Boot.server();
        class_3218 w = Boot.world();
        class_2338 pos = new class_2338(5600, 100, 0);
        w.method_8652(pos, SharpnessWard.BLOCK.method_9564(), 3);
        BalrogTest.placed.add(pos);
        // Typed by a player: the ~ coordinates count from where the player stands.
        class_3222 admin = fighter("Ward Caller", 5580, -17);
        // The ~ offsets count from the player at 5580 and -17: 5580 + 20 gives 5600 and -17 + 17
        // gives 0, so the command reaches the ward. The arguments 5 2 set a cylinder of reach 5
        // with the cap at 2.
        Boot.server().method_3734().method_44252(Boot.server().sourceOf(admin), "valinorentities ward ~20 ~ ~17 5 2");
        assertEquals("[chat] Sharpness Ward at 5600, 100, 0: a cylinder reaching 5 round and up and down, Sharpness held to II.", admin.shown.get(admin.shown.size() - 1));
        assertEquals(2, SharpnessWard.capAt(w, new class_243(5604.5, 100.5, 0.5)));
        // -1 means no ward covers the point: 6 blocks up lies beyond the reach of 5.
        assertEquals(-1, SharpnessWard.capAt(w, new class_243(5604.5, 106.5, 0.5)), "above the cylinder's reach");
        assertEquals(List.of("Sharpness Ward at 5600, 100, 0: a cube reaching 3 every way, Sharpness held to 0."), Boot.run("valinorentities ward 5600 100 0 cube 3 0"));
        // The cube reaches 3.9 out on all three axes at once, corners included.
        assertEquals(0, SharpnessWard.capAt(w, new class_243(5603.9, 103.9, 3.9)), "a cube reaches its corners");
        assertEquals(List.of("Sharpness Ward at 5600, 100, 0: a cylinder reaching 4 round and up and down, Sharpness held to I."), Boot.run("valinorentities ward 5600 100 0 cylinder 4 1"));
        assertEquals(List.of("Sharpness Ward at 5600, 100, 0: a box 9 wide (east-west), 3 high, 21 deep (north-south), Sharpness held to V."), Boot.run("valinorentities ward 5600 100 0 box 9 3 21 5"));
        // z 10.5 lies within the 21-deep box, while x 5605.5 is 5 blocks east of the ward's
        // centre, beyond half of 9.
        assertEquals(5, SharpnessWard.capAt(w, new class_243(5600.5, 100.5, 10.5)));
        assertEquals(-1, SharpnessWard.capAt(w, new class_243(5605.5, 100.5, 0.5)), "outside the box's width");
        // 5601 holds no ward, so the command says so and changes nothing.
        assertEquals(List.of("There is no Sharpness Ward at 5601, 100, 0."), Boot.run("valinorentities ward 5601 100 0 5 2"));
    }
}
