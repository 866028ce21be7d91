/*
 * Tests the cult's NPC type ids, the Ember of Durin, the two acorns, the Flame of Udûn, the
 * grapevine and the gong on the shared server from Boot. Each test works in its own z band near x
 * 4000. It summons entities or places blocks there, acts through a player's interaction manager,
 * then checks world state, item counts, emitted events or the last message in player.shown. Tests
 * that change BalrogConfig save the old values and restore them in finally. The Ember tests also
 * send away the Balrogs they woke, so later counts from balrogs() start clean.
 */
package com.seldevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.seldevo.entity.BalrogEntity;
import com.seldevo.entity.EntEntity;
import com.seldevo.rhun.GrapevineBlock;
import com.seldevo.rhun.IthrynCult;
import com.seldevo.rhun.RhunFlora;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.sevenstars.middleearth.entity.npcs.NpcEntity;

/** The cult's NPC types, the ember, the acorns, the Flame of Udûn, the grapevine and the gong (around x 4000). */
class MissingClassesTest {
    /**
     * Base x for every test. Each test takes its own z range (0, 30, 40, 50 and so on up to 120),
     * so its blocks and entities never meet another test's.
     */
    private static final int X = 4000;

    /** Runs the summon command at the position and returns the one entity of that class it put there. */
    private static <T extends class_1297> T summon(Class<T> type, String id, int x, int z, String nbt) {
        // Builds a command such as "summon valinorentities:sapling_ent 4006.5 64 0.5". The .5
        // centres the entity in the block, so the one-block box below finds it. Empty nbt adds
        // nothing to the command.
        List<String> out = Boot.run("summon " + id + " " + x + ".5 64 " + z + ".5" + (nbt.isEmpty() ? "" : " " + nbt));
        // The first printed line must start "Summoned new"; on failure the message shows the whole
        // output.
        assertTrue(out.get(0).startsWith("Summoned new"), out.toString());
        // Searches only the single block at y 64. Exactly one match is required, so a leftover
        // entity at the same spot also fails the test.
        List<T> found = Boot.world().method_8390(type, new class_238(new class_2338(x, 64, z)), e -> true);
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static class_3222 holding(String name, class_2338 at, class_1792 item, int count) {
        class_3222 player = Boot.player(name, at);
        player.method_6122(class_1268.field_5808, new class_1799(item, count));
        return player;
    }

    private static class_3965 top(class_2338 pos) {
        // Aims at the centre of the block's top face: method_24953 gives the block centre, and 0.5
        // up reaches the face named by field_11036.
        return new class_3965(class_243.method_24953(pos).method_1031(0, 0.5, 0), class_2350.field_11036, pos, false);
    }

    private static int balrogs() {
        int count = 0;
        // Sums over every world the server holds, in a box 3e7 out horizontally and 1e4 up and
        // down, which spans the whole world.
        for (class_3218 world : Boot.server().method_3738()) count += world.method_18467(BalrogEntity.class, new class_238(-3e7, -1e4, -3e7, 3e7, 1e4, 3e7)).size();
        return count;
    }

    /**
     * The newest message shown to the player; the Ember's replies arrive here with an "[action
     * bar]" prefix.
     */
    private static String last(class_3222 player) { return player.shown.get(player.shown.size() - 1); }

    // ---- the classes at work

    @Test
    void summonedNpcsAreToldApartByTheirTypeIds() {
        Boot.server();
        NpcEntity cultist = summon(NpcEntity.class, "middle-earth:npc", X, 0, "{InitializationData:{Type:\"valinorentities:ithryn_cult.zealot\"}}");
        NpcEntity folk = summon(NpcEntity.class, "middle-earth:npc", X + 3, 0, "{InitializationData:{Type:\"valinorentities:fair_folk.juggler\"}}");
        EntEntity plain = summon(EntEntity.class, "valinorentities:sapling_ent", X + 6, 0, "");
        // npcType reads the Type from the summon data into a SeldeVo id; an entity that is not an
        // NpcEntity gives null.
        assertEquals(SeldeVo.id("ithryn_cult.zealot"), IthrynCult.npcType(cultist));
        assertEquals(SeldeVo.id("fair_folk.juggler"), IthrynCult.npcType(folk));
        assertNull(IthrynCult.npcType(plain));
    }

    @Test
    void theEmberWakesABalrogAtTheUsersFeetThenRests() {
        class_3222 player = holding("Ember", new class_2338(X, 64, 30), ModItems.EMBER_OF_DURIN, 1);
        BalrogConfig config = BalrogConfig.get();
        int limit = config.maxLoadedBalrogs;
        // Raising the cap to five above the current count keeps the loaded-Balrog limit from
        // refusing this use.
        config.maxLoadedBalrogs = balrogs() + 5;
        try {
            int before = balrogs();
            player.interactionManager.useItem(class_1268.field_5808);
            assertEquals(before + 1, balrogs());
            // Exactly one Balrog must stand in the user's own block, which shows it woke at the
            // user's feet.
            assertEquals(1, Boot.world().method_18467(BalrogEntity.class, new class_238(new class_2338(X, 64, 30))).size());
            assertEquals(1, player.method_6047().method_7947(), "the ember is kept");

            player.interactionManager.useItem(class_1268.field_5808);
            assertEquals(before + 1, balrogs());
            // The second use comes right after the first, so it is refused with the full cooldown
            // still left and the count stays unchanged.
            assertEquals("[action bar] The Ember must rest for another 30m 0s.", last(player));
        } finally {
            config.maxLoadedBalrogs = limit;
            // Runs even when an assertion fails, so no Balrog from this test remains for the
            // others.
            dismiss();
        }
    }

    /** Sends away the Balrogs woken here, so other tests do not find them. */
    private static void dismiss() {
        // The box covers x 3950 to 4050, y 0 to 128 and z 0 to 200, which takes in every z band
        // this class uses.
        Boot.world().method_18467(BalrogEntity.class, new class_238(X - 50, 0, 0, X + 50, 128, 200)).forEach(class_1297::method_31472);
    }

    @Test
    void eachAcornWakesItsEntOnTheClickedFace() {
        Boot.world().method_8652(new class_2338(X, 63, 40), class_2246.field_10219.method_9564(), 3);
        Boot.world().method_8652(new class_2338(X + 10, 63, 40), class_2246.field_10219.method_9564(), 3);
        class_3222 sapling = holding("Sapling", new class_2338(X, 64, 42), ModItems.SAPLING_ACORN, 3);
        class_3222 elder = holding("Elder", new class_2338(X + 10, 64, 42), ModItems.HEARTWOOD_ACORN, 1);
        // Each acorn is used on the top face of a grass block, so its ent must appear in the block
        // above, y 64.
        sapling.interactionManager.useItemOn(class_1268.field_5808, top(new class_2338(X, 63, 40)));
        elder.interactionManager.useItemOn(class_1268.field_5808, top(new class_2338(X + 10, 63, 40)));
        assertEquals(ModEntities.SAPLING_ENT, entAt(new class_2338(X, 64, 40)));
        assertEquals(ModEntities.ELDER_ENT, entAt(new class_2338(X + 10, 64, 40)));
        // One acorn is used up from each stack: the sapling stack goes from 3 to 2 and the single
        // heartwood acorn leaves the hand empty.
        assertEquals(2, sapling.method_6047().method_7947());
        assertTrue(elder.method_6047().method_7960());
    }

    private static class_1299<?> entAt(class_2338 pos) {
        List<EntEntity> ents = Boot.world().method_18467(EntEntity.class, new class_238(pos));
        assertEquals(1, ents.size());
        // Returns the entity type so the caller can tell a sapling ent from an elder.
        return ents.get(0).method_5864();
    }

    @Test
    void theFlameOfUdunSetsWhatItStrikesAlight() {
        NpcEntity target = summon(NpcEntity.class, "middle-earth:npc", X, 50, "");
        class_3222 player = holding("Udun", new class_2338(X, 64, 52), ModItems.FLAME_OF_UDUN, 1);
        assertFalse(target.isOnFire());
        assertTrue(player.interactionManager.attack(target));
        assertTrue(target.isOnFire());
        // Fire ticks equal the configured seconds times 20 ticks a second, so 5 seconds gives 100.
        assertEquals(BalrogConfig.get().flameOfUdunBurnSeconds * 20, target.fireTicks());
    }

    @Test
    void theGrapevineRipensOnRandomTicksAndIsPickedByHand() {
        class_3218 world = Boot.world();
        class_2338 pos = new class_2338(X, 64, 60);
        // The vine needs steppe turf beneath it; the stone test below shows that it refuses other
        // blocks.
        world.method_8652(pos.method_10074(), RhunFlora.BLOCKS.get("steppe_turf").method_9564(), 3);
        class_2680 vine = RhunFlora.BLOCKS.get("wild_grapevine").method_9564();
        world.method_8652(pos, vine, 3);
        // Calls the random tick directly. The loop stops once method_26229 reports no more random
        // ticking, which the assertion expects at age 3; 1000 caps the tries.
        for (int i = 0; i < 1000 && world.method_8320(pos).method_26229(); i++) world.method_8320(pos).method_26199(world, pos, world.field_9229);
        assertEquals(3, world.method_8320(pos).method_11654(GrapevineBlock.AGE));

        class_3222 player = Boot.player("Picker", pos.method_10069(0, 0, 2));
        player.interactionManager.useItemOn(class_1268.field_5808, top(pos));
        // Picking by hand sets the age back to 1 and drops 2 or 3 grapes, which are counted within
        // one block around the vine.
        assertEquals(1, world.method_8320(pos).method_11654(GrapevineBlock.AGE));
        int grapes = 0;
        for (class_1542 item : world.method_18467(class_1542.class, new class_238(pos).method_1014(1))) {
            if (item.stack().method_31574(RhunFlora.GRAPES)) grapes += item.stack().method_7947();
        }
        assertTrue(grapes == 2 || grapes == 3, "grapes: " + grapes);
    }

    @Test
    void theGongSoundsWhenStruck() {
        class_3218 world = Boot.world();
        class_2338 pos = new class_2338(X, 64, 70);
        world.method_8652(pos, class_7923.field_41175.method_63535(SeldeVo.id("bronze_gong")).method_9564(), 3);
        class_3222 player = Boot.player("Gonger", pos.method_10069(0, 0, 2));
        // The size of the emitted list is recorded first, so only entries made by this strike are
        // searched. The expected entry is the bell sound followed by the position's method_23854
        // string.
        int before = world.emitted.size();
        player.interactionManager.useItemOn(class_1268.field_5808, top(pos));
        assertTrue(world.emitted.subList(before, world.emitted.size()).contains("sound minecraft:block.bell.use " + pos.method_23854()),
                world.emitted.subList(before, world.emitted.size()).toString());
    }

    // ---- the rules they rest on

    @Test
    void aCultCaptainLoadsWithTheBladeDamageAndAnUntypedNpcHasNoType() {
        Boot.server();
        NpcEntity captain = summon(NpcEntity.class, "middle-earth:npc", X, 80, "{InitializationData:{Type:\"valinorentities:ithryn_cult.captain\"}}");
        NpcEntity zealot = summon(NpcEntity.class, "middle-earth:npc", X + 3, 80, "{InitializationData:{Type:\"valinorentities:ithryn_cult.zealot\"}}");
        NpcEntity untyped = summon(NpcEntity.class, "middle-earth:npc", X + 6, 80, "");
        NpcEntity misnamed = summon(NpcEntity.class, "middle-earth:npc", X + 9, 80, "{InitializationData:{Type:\"Not An Id\"}}");
        // The captain's attribute value must equal cultCaptainBladeDamage from config, while the
        // zealot keeps 3.0.
        assertEquals(BalrogConfig.get().cultCaptainBladeDamage, captain.method_45325(class_5134.field_23721), 1e-6);
        assertEquals(3.0, zealot.method_45325(class_5134.field_23721), 1e-6);
        assertNull(IthrynCult.npcType(untyped));
        // A Type that is not a valid id, no Type at all, and null all give null rather than an
        // error.
        assertNull(IthrynCult.npcType(misnamed));
        assertNull(IthrynCult.npcType(null));
    }

    @Test
    void theEmberRefusesAtEachGateAndARefusalStartsNoCooldown() {
        class_3222 player = holding("Gatekeeper", new class_2338(X, 64, 90), ModItems.EMBER_OF_DURIN, 1);
        BalrogConfig config = BalrogConfig.get();
        // All five settings are saved first so the finally block can restore each one, whichever
        // assertion fails.
        boolean enabled = config.emberEnabled, opOnly = config.emberOpOnly;
        int distance = config.emberMinDistanceFromSpawn, limit = config.maxLoadedBalrogs;
        List<String> dimensions = config.emberAllowedDimensions;
        try {
            int before = balrogs();
            config.emberEnabled = false;
            player.interactionManager.useItem(class_1268.field_5808);
            assertEquals("[action bar] The Ember of Durin lies cold: summoning is turned off.", last(player));
            config.emberEnabled = true;

            config.emberOpOnly = true;
            // Deopped for this gate and opped again straight after, so the later gates are not
            // refused for lack of rights.
            Boot.server().method_3760().deop(player.method_7334());
            player.interactionManager.useItem(class_1268.field_5808);
            assertEquals("[action bar] Only operators may wake a Balrog with the Ember.", last(player));
            Boot.server().method_3760().op(player.method_7334());

            config.emberAllowedDimensions = List.of("minecraft:the_nether");
            player.interactionManager.useItem(class_1268.field_5808);
            assertEquals("[action bar] The Ember will not kindle in minecraft:overworld.", last(player));
            config.emberAllowedDimensions = List.of("minecraft:overworld");

            config.emberMinDistanceFromSpawn = 5000;
            player.interactionManager.useItem(class_1268.field_5808);
            assertEquals("[action bar] Too close to the world spawn: go at least 5000 blocks away.", last(player));
            config.emberMinDistanceFromSpawn = 0;

            // Setting the cap equal to the current count makes the loaded-Balrog gate refuse.
            config.maxLoadedBalrogs = before;
            player.interactionManager.useItem(class_1268.field_5808);
            assertEquals("[action bar] Too many Balrogs are already awake (at most " + before + ").", last(player));
            assertEquals(before, balrogs());

            // Every gate open again: the refusals left no cooldown behind.
            config.maxLoadedBalrogs = before + 1;
            // This use must succeed, which shows that none of the five refusals above started a
            // cooldown.
            player.interactionManager.useItem(class_1268.field_5808);
            assertEquals(before + 1, balrogs());
        } finally {
            config.emberEnabled = enabled;
            config.emberOpOnly = opOnly;
            config.emberAllowedDimensions = dimensions;
            config.emberMinDistanceFromSpawn = distance;
            config.maxLoadedBalrogs = limit;
            dismiss();
        }
    }

    @Test
    void aCreativePlayerKeepsTheAcorn() {
        Boot.world().method_8652(new class_2338(X, 63, 100), class_2246.field_10219.method_9564(), 3);
        class_3222 player = holding("Gardener", new class_2338(X, 64, 102), ModItems.SAPLING_ACORN, 1);
        // In creative mode the acorn still wakes its ent, but the stack keeps its single acorn.
        player.setCreative(true);
        player.interactionManager.useItemOn(class_1268.field_5808, top(new class_2338(X, 63, 100)));
        assertEquals(ModEntities.SAPLING_ENT, entAt(new class_2338(X, 64, 100)));
        assertEquals(1, player.method_6047().method_7947());
    }

    @Test
    void onlyTheFlameBurnsAndASettingOfZeroBurnsNothing() {
        NpcEntity target = summon(NpcEntity.class, "middle-earth:npc", X, 110, "");
        // Holding field_8600, an item other than the Flame, the hit lands but sets nothing alight.
        class_3222 player = holding("Smith", new class_2338(X, 64, 112), class_1802.field_8600, 1);
        assertTrue(player.interactionManager.attack(target));
        assertFalse(target.isOnFire());

        player.method_6122(class_1268.field_5808, new class_1799(ModItems.FLAME_OF_UDUN));
        int seconds = BalrogConfig.get().flameOfUdunBurnSeconds;
        // With the setting at zero, the Flame's hit lands but the target does not burn.
        BalrogConfig.get().flameOfUdunBurnSeconds = 0;
        try {
            assertTrue(player.interactionManager.attack(target));
            assertFalse(target.isOnFire());
        } finally {
            BalrogConfig.get().flameOfUdunBurnSeconds = seconds;
        }
    }

    @Test
    void grapesPlantAVineOnSoilOnlyAndAnUnripeOrShadedVineGivesNothing() {
        class_3218 world = Boot.world();
        class_2338 soil = new class_2338(X, 63, 120), stone = new class_2338(X + 3, 63, 120);
        world.method_8652(soil, RhunFlora.BLOCKS.get("steppe_turf").method_9564(), 3);
        world.method_8652(stone, class_2246.field_10340.method_9564(), 3);
        class_3222 player = holding("Planter", new class_2338(X, 64, 123), RhunFlora.GRAPES, 2);
        // Grapes used on stone leave the block above it empty.
        player.interactionManager.useItemOn(class_1268.field_5808, top(stone));
        assertTrue(world.method_8320(stone.method_10084()).method_26215());
        player.interactionManager.useItemOn(class_1268.field_5808, top(soil));
        class_2338 pos = soil.method_10084();
        // A vine planted on soil starts at age 0.
        assertEquals(0, world.method_8320(pos).method_11654(GrapevineBlock.AGE));

        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        player.interactionManager.useItemOn(class_1268.field_5808, top(pos));
        assertEquals(0, world.method_8320(pos).method_11654(GrapevineBlock.AGE));
        // An empty hand on an unripe vine neither changes its age nor drops anything.
        assertTrue(world.method_18467(class_1542.class, new class_238(pos).method_1014(1)).isEmpty());

        // A roof two blocks up leaves the block above the vine without sky: it does not grow.
        world.method_8652(pos.method_10086(2), class_2246.field_10340.method_9564(), 3);
        // 200 direct random ticks under the roof must leave the age at 0.
        for (int i = 0; i < 200; i++) world.method_8320(pos).method_26199(world, pos, world.field_9229);
        assertEquals(0, world.method_8320(pos).method_11654(GrapevineBlock.AGE));
    }
}
