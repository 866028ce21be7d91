/*
 * Drives the temple's traps, puzzles and reset through whatever world Boot.world() returns,
 * checking each behaviour in a running game. Each test builds a small layout at its own
 * coordinates, places players and cultists, advances ticks with Boot.tick and then reads block
 * properties, health, effects and shown messages. The static helpers hold the shared steps: set
 * and state write and read the world, floor lays landing or standing squares, use performs a
 * right-click-style use without a tick, stand and away place players, and cultist and cultists
 * summon and find cult NPCs. The order is always build first, then place entities, then tick or
 * use, then assert. The reset test changes the shared BalrogConfig value and restores it in a
 * finally block.
 */
package com.seldevo.rhun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.seldevo.BalrogConfig;
import com.seldevo.Boot;
import com.seldevo.rhun.temple.ChasmBlocks;
import com.seldevo.rhun.temple.TempleMechanisms;
import com.seldevo.rhun.temple.TemplePuzzles;
import com.seldevo.rhun.temple.TempleTraps;

import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_9197;
import net.sevenstars.middleearth.entity.npcs.NpcEntity;

/** The blue temple: its traps, puzzles and reset (x around 10000, z from 10500). */
class TempleTest {
    /**
     * Every helper reaches the world through Boot.world(), so all tests build in whatever world
     * that returns; tests keep apart by using separate coordinates.
     */
    static class_3218 world() { return Boot.world(); }

    /**
     * Tests write whole layouts through this before any player is placed, so every mechanism
     * exists before the first tick runs.
     */
    static void set(class_2338 pos, class_2680 state) { world().method_8652(pos, state, 3); }

    static class_2680 state(class_2338 pos) { return world().method_8320(pos); }

    /**
     * Lays a square of side 2·radius+1 at the centre's height: radius 3 covers 7 by 7, that is 49
     * blocks.
     */
    static void floor(class_2338 centre, int radius, class_2248 block) {
        for (int dx = -radius; dx <= radius; dx++)
            for (int dz = -radius; dz <= radius; dz++) set(centre.method_10069(dx, 0, dz), block.method_9564());
    }

    /** The player uses the empty hand (or the stack) on the block. */
    static void use(class_3222 player, class_1799 stack, class_2338 pos) {
        // The test's own stack goes into the hand, and the rune key test relies on that, reading
        // the same stack's count back as 0 after two locks.
        player.method_6122(class_1268.field_5808, stack);
        // The hit result is built from pos itself with face field_11036, so the use targets that
        // block wherever the player stands; no tick runs, so tests assert straight after.
        player.interactionManager.useItemOn(class_1268.field_5808, new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
    }

    static void stand(class_1297 entity, class_2338 on) {
        // Centres the entity on the block's column, one above its y, so it stands on that block.
        entity.method_5814(on.method_10263() + 0.5, on.method_10264() + 1, on.method_10260() + 0.5);
        // Clearing velocity keeps earlier motion from carrying the entity off the block before the
        // next tick.
        entity.method_18800(0, 0, 0);
    }

    /** Ithryn cultists near the position, summoned as the mod summons them. */
    static List<NpcEntity> cultists(class_2338 near, double radius) {
        // Searches a box around near grown by radius on every side; an NPC counts only when its
        // type is non-null and the type's path starts with "ithryn_cult.", so other NPCs in range
        // never count.
        return world().method_8390(NpcEntity.class, new class_238(near).method_1014(radius), n -> IthrynCult.npcType(n) != null
                && IthrynCult.npcType(n).method_12832().startsWith("ithryn_cult."));
    }

    static NpcEntity cultist(class_2338 on) {
        // Summons through the same command text a player could run, at the block's centre column
        // one above it: for on at (10082, 80, 10500) it sends "10082.5 81 10500.5".
        Boot.run(String.format("summon middle-earth:npc %d.5 %d %d.5 {InitializationData:{Type:\"valinorentities:ithryn_cult.zealot\"}}",
                on.method_10263(), on.method_10264() + 1, on.method_10260()));
        // Looks within half a block of the spot above on; get(0) throws on an empty list, so a
        // failed summon stops the test here.
        return cultists(on.method_10084(), 0.5).get(0);
    }

    static boolean told(class_3222 player, String text) {
        // Matches a substring of any shown line, so tests check fragments such as "out of order"
        // rather than whole messages.
        return player.shown.stream().anyMatch(line -> line.contains(text));
    }

    /**
     * Moves the player 400 along x and up to height 200, keeping z; tests use it to take a player
     * out of range so rearming, fading and resets can run.
     */
    static void away(class_3222 player) { player.method_5814(player.method_23317() + 400, 200, player.method_23321()); }

    // ---- traps

    @Test
    void crumblingBricksFallUnderfootSpreadAndComeBack() {
        // Three bricks at x, x+1 and x+2 with the player on the first only; the landing floor sits
        // below with radius 3.
        class_2338 base = new class_2338(10000, 80, 10500);
        floor(base.method_10087(4), 3, class_2246.field_10340);
        for (int i = 0; i < 3; i++) set(base.method_10069(i, 0, 0), TempleMechanisms.CRUMBLING.method_9564());
        class_3222 player = Boot.player("Delver", base.method_10084());
        stand(player, base);
        // After 30 ticks all three bricks are crumbled, so the collapse spreads from the brick
        // underfoot to its neighbours.
        Boot.tick(30);
        for (int i = 0; i < 3; i++) assertTrue(state(base.method_10069(i, 0, 0)).method_11654(TempleTraps.CrumblingBlock.CRUMBLED), "brick " + i);
        assertTrue(player.method_23318() < base.method_10264(), "the delver fell");
        // After 600 more ticks every brick is whole again.
        Boot.tick(600);
        for (int i = 0; i < 3; i++) assertFalse(state(base.method_10069(i, 0, 0)).method_11654(TempleTraps.CrumblingBlock.CRUMBLED), "brick " + i);
    }

    /**
     * Two tilting planks and a crumbling brick two along z; the planks need two survival players
     * before anything gives way.
     */
    @Test
    void tiltingPlanksWaitForTwoAndCreativePlayersAreSpared() {
        class_2338 base = new class_2338(10020, 80, 10500);
        floor(base.method_10087(4), 3, class_2246.field_10340);
        for (int i = 0; i < 2; i++) set(base.method_10069(i, 0, 0), TempleMechanisms.TILTING_BRIDGE.method_9564());
        set(base.method_10069(0, 0, 2), TempleMechanisms.CRUMBLING.method_9564());
        class_3222 first = Boot.player("Scout", base.method_10084());
        stand(first, base);
        Boot.tick(20);
        // The plank is read through CrumblingBlock's DOOMED and CRUMBLED properties; one player
        // for 20 ticks leaves it neither.
        assertFalse(state(base).method_11654(TempleTraps.CrumblingBlock.DOOMED) || state(base).method_11654(TempleTraps.CrumblingBlock.CRUMBLED));
        class_3222 creative = Boot.player("Builder", base.method_10084());
        creative.setCreative(true);
        // A creative player on the crumbling brick for 20 ticks leaves it uncrumbled.
        stand(creative, base.method_10069(0, 0, 2));
        Boot.tick(20);
        assertFalse(state(base.method_10069(0, 0, 2)).method_11654(TempleTraps.CrumblingBlock.CRUMBLED));
        class_3222 second = Boot.player("Follower", base.method_10084());
        // Only once a second survival player stands on the second plank do both planks fall within
        // 10 ticks.
        stand(second, base.method_10069(1, 0, 0));
        Boot.tick(10);
        assertTrue(state(base).method_11654(TempleTraps.CrumblingBlock.CRUMBLED));
        assertTrue(state(base.method_10069(1, 0, 0)).method_11654(TempleTraps.CrumblingBlock.CRUMBLED));
        // 170 ticks later the first plank has come back.
        Boot.tick(170);
        assertFalse(state(base).method_11654(TempleTraps.CrumblingBlock.CRUMBLED));
    }

    @Test
    void falseFloorsAndIllusionsLetTheirWalkersFall() {
        // Three traps at x-2, x and x+2 over a radius-2 landing floor; each player starts on a
        // different one.
        class_2338 base = new class_2338(10040, 80, 10500);
        floor(base.method_10087(4), 2, class_2246.field_10340);
        set(base, TempleMechanisms.FALSE_FLOOR.method_9564());
        set(base.method_10069(2, 0, 0), TempleMechanisms.ILLUSORY_TILES.method_9564());
        set(base.method_10069(-2, 0, 0), TempleMechanisms.ILLUSORY_POST.method_9564());
        class_3222 a = Boot.player("Trusting", base.method_10084());
        class_3222 b = Boot.player("Credulous", base.method_10084());
        class_3222 c = Boot.player("Hopeful", base.method_10084());
        stand(a, base);
        stand(b, base.method_10069(2, 0, 0));
        stand(c, base.method_10069(-2, 0, 0));
        // After 10 ticks all three players are below the trap row, so each trap lets its walker
        // through.
        Boot.tick(10);
        for (class_3222 p : List.of(a, b, c)) assertTrue(p.method_23318() < base.method_10264(), p.method_5477().getString());
    }

    @Test
    void aDartTriggerFiresTheNichesInFrontAtTheVictimAndRearms() {
        // The floor is at the trigger's own level, and the niches sit one above at x+3 and x-3,
        // both with facing field_11039.
        class_2338 base = new class_2338(10060, 80, 10500);
        floor(base, 3, class_2246.field_10340);
        set(base, TempleMechanisms.DART_TRIGGER.method_9564());
        set(base.method_10069(3, 1, 0), TempleMechanisms.DART_NICHE.method_9564().method_11657(TempleTraps.DartNicheBlock.FACING, class_2350.field_11039));
        set(base.method_10069(-3, 1, 0), TempleMechanisms.DART_NICHE.method_9564().method_11657(TempleTraps.DartNicheBlock.FACING, class_2350.field_11039));
        class_3222 player = Boot.player("Dartboard", base.method_10084());
        stand(player, base);
        // One tick after the player steps on, the trigger is disarmed and exactly one arrow exists
        // within 6 blocks.
        Boot.tick(1);
        assertFalse(state(base).method_11654(TempleTraps.DartTriggerBlock.ARMED));
        // only the niche the victim stands in front of shoots
        assertEquals(1, world().method_8390(class_1667.class, new class_238(base).method_1014(6), e -> true).size());
        // Five more ticks let that arrow reach the player, seen as health below maximum.
        Boot.tick(5);
        assertTrue(player.method_6032() < player.method_6063(), "the dart struck");
        // The trigger rearms only after its stander is moved away and 30 ticks pass.
        away(player);
        Boot.tick(30);
        assertTrue(state(base).method_11654(TempleTraps.DartTriggerBlock.ARMED));
    }

    @Test
    void flameVentsBurnOnTheirBeatButSpareTheCult() {
        class_2338 base = new class_2338(10080, 80, 10500);
        floor(base, 3, class_2246.field_10340);
        // Works out the phase the next tick carries: with next = 95, 95 / 30 = 3 and 3 % 3 = 0, so
        // the vents at base and x+2 get phase 0 and the one at x-2 gets 1, a beat off.
        long next = world().method_8510() + 1;
        int phase = (int) ((next / 30) % 3);
        set(base, TempleMechanisms.FLAME_VENT.method_9564().method_11657(TempleTraps.FlameVentBlock.PHASE, phase));
        set(base.method_10069(2, 0, 0), TempleMechanisms.FLAME_VENT.method_9564().method_11657(TempleTraps.FlameVentBlock.PHASE, phase));
        set(base.method_10069(-2, 0, 0), TempleMechanisms.FLAME_VENT.method_9564().method_11657(TempleTraps.FlameVentBlock.PHASE, (phase + 1) % 3));
        // The player on base and the zealot on x+2 share the firing beat; the idle player stands
        // on the out-of-beat vent.
        class_3222 player = Boot.player("Singed", base.method_10084());
        class_3222 idle = Boot.player("Lucky", base.method_10084());
        stand(player, base);
        stand(idle, base.method_10069(-2, 0, 0));
        NpcEntity zealot = cultist(base.method_10069(2, 0, 0));
        // One tick is enough: the player is hurt and on fire, while the idle player and the
        // zealot, though on a firing vent, keep full health.
        Boot.tick(1);
        assertTrue(player.method_6032() < player.method_6063());
        assertTrue(player.isOnFire());
        assertEquals(idle.method_6063(), idle.method_6032());
        assertEquals(zealot.method_6063(), zealot.method_6032());
    }

    @Test
    void aTrappedGrateScaldsEveryoneAboveButTheCultAndCreative() {
        // A trapped grate at base and an untrapped one three along z.
        class_2338 base = new class_2338(10100, 80, 10500);
        floor(base, 3, class_2246.field_10340);
        set(base, TempleMechanisms.STEAM_GRATE.method_9564().method_11657(TempleTraps.SteamGrateBlock.TRAPPED, true));
        set(base.method_10069(0, 0, 3), TempleMechanisms.STEAM_GRATE.method_9564());
        class_3222 victim = Boot.player("Steamed", base.method_10084());
        class_3222 creative = Boot.player("Watcher", base.method_10084());
        creative.setCreative(true);
        class_3222 safe = Boot.player("Untrapped", base.method_10084());
        stand(victim, base);
        // The creative player and the zealot stand beside the trapped grate at x+1 and x-1.
        stand(creative, base.method_10069(1, 0, 0));
        stand(safe, base.method_10069(0, 0, 3));
        NpcEntity zealot = cultist(base.method_10069(-1, 0, 0));
        // After one tick only the trapped grate vents; the victim loses health and gains effect
        // field_5909, while the creative player and the zealot gain no effect.
        Boot.tick(1);
        assertTrue(state(base).method_11654(TempleTraps.SteamGrateBlock.VENTING));
        assertTrue(victim.method_6032() < victim.method_6063());
        assertTrue(victim.method_6059(class_1294.field_5909));
        assertFalse(creative.method_6059(class_1294.field_5909));
        assertFalse(zealot.method_6059(class_1294.field_5909));
        assertFalse(state(base.method_10069(0, 0, 3)).method_11654(TempleTraps.SteamGrateBlock.VENTING));
        // Venting stops 41 ticks after the victim is moved away.
        away(victim);
        Boot.tick(41);
        assertFalse(state(base).method_11654(TempleTraps.SteamGrateBlock.VENTING));
    }

    @Test
    void theAmbushRuneDropsTheGatesCallsTheCultAndLiftsTheGates() {
        // A radius-6 floor; the pillars fill x offsets -5, -3, -1, 1, 3 and 5 for z from -5 to 5,
        // two blocks high, leaving only even x columns free.
        class_2338 base = new class_2338(-10120, 80, -10500);
        floor(base, 6, class_2246.field_10340);
        // Pillars on every odd x: a cultist summoned a block west of its free spot stands in one.
        for (int dx = -5; dx <= 5; dx += 2) for (int dz = -5; dz <= 5; dz++) for (int dy = 1; dy <= 2; dy++)
            set(base.method_10069(dx, dy, dz), class_2246.field_10340.method_9564());
        set(base, TempleMechanisms.AMBUSH_RUNE.method_9564());
        // The portcullis stands four along z and one above the rune.
        class_2338 gate = base.method_10069(0, 1, 4);
        set(gate, TempleMechanisms.PORTCULLIS.method_9564());
        class_3222 player = Boot.player("Ambushed", base.method_10084());
        stand(player, base);
        // One tick after the player steps on, the rune is spent, the gate is shut and exactly five
        // cultists are within 8 blocks, none inside a pillar block.
        Boot.tick(1);
        assertFalse(state(base).method_11654(TempleTraps.AmbushRuneBlock.ARMED));
        assertFalse(state(gate).method_11654(TempleTraps.PortcullisBlock.OPEN));
        assertEquals(5, cultists(base, 8).size());
        assertTrue(cultists(base, 8).stream().allMatch(c -> state(c.method_24515()).method_26215()));
        // The player never leaves the rune; after 500 ticks the gate has lifted but the rune is
        // still not rearmed.
        Boot.tick(500);
        assertTrue(state(gate).method_11654(TempleTraps.PortcullisBlock.OPEN));
        assertFalse(state(base).method_11654(TempleTraps.AmbushRuneBlock.ARMED));
    }

    @Test
    void teleportRunesSendAVictimToAnotherRuneWithACooldown() {
        // Two runes 10 apart along x, each on a 3 by 3 floor.
        class_2338 a = new class_2338(10140, 80, 10500);
        class_2338 b = a.method_10069(10, 0, 0);
        floor(a, 1, class_2246.field_10340);
        floor(b, 1, class_2246.field_10340);
        set(a, TempleMechanisms.TELEPORT_RUNE.method_9564());
        set(b, TempleMechanisms.TELEPORT_RUNE.method_9564());
        class_3222 player = Boot.player("Traveller", a.method_10084());
        stand(player, a);
        // One tick after standing on a, the player is one above b.
        Boot.tick(1);
        assertEquals(b.method_10084(), player.method_24515());
        // Twenty ticks later the player is still above b, so arriving on a rune does not send them
        // straight back.
        Boot.tick(20);
        assertEquals(b.method_10084(), player.method_24515());
    }

    @Test
    void theDescentRuneDragsFallersDownHarder() {
        // No floor is laid; the player starts at rest 10 blocks above the rune.
        class_2338 rune = new class_2338(10160, 80, 10500);
        set(rune, TempleMechanisms.DESCENT_RUNE.method_9564());
        class_3222 player = Boot.player("Faller", rune.method_10084());
        player.method_5814(rune.method_10263() + 0.5, rune.method_10264() + 10, rune.method_10260() + 0.5);
        player.method_18800(0, 0, 0);
        // Within one tick the fall distance must reach at least 8 and the downward speed must
        // exceed 1.
        Boot.tick(1);
        assertTrue(player.field_6017 >= 8.0, "fall " + player.field_6017);
        assertTrue(player.method_18798().field_1351 < -1.0);
    }

    @Test
    void theUnseenPathShowsWhereItIsWalkedOrStruckAndFades() {
        // A 5 by 5 grid of hidden path blocks and no floor beneath them.
        class_2338 base = new class_2338(10180, 80, 10500);
        for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) set(base.method_10069(dx, 0, dz), TempleMechanisms.UNSEEN_PATH.method_9564());
        class_3222 player = Boot.player("Pathfinder", base.method_10084());
        stand(player, base);
        // After 2 ticks only the block underfoot is revealed, not its neighbour at x+1.
        Boot.tick(2);
        assertTrue(state(base).method_11654(ChasmBlocks.UnseenPathBlock.REVEALED));
        assertFalse(state(base.method_10069(1, 0, 0)).method_11654(ChasmBlocks.UnseenPathBlock.REVEALED));
        // The height check allows 1e-6 below the block's top, so the player is still held up by
        // the path.
        assertTrue(player.method_23318() >= base.method_10264() + 1 - 1e-6, "the path holds");
        away(player);
        // 260 ticks after the player leaves, the revealed block has faded back.
        Boot.tick(260);
        assertFalse(state(base).method_11654(ChasmBlocks.UnseenPathBlock.REVEALED));
        // an arrow's strike shows the square around it
        class_1667 arrow = new class_1667(world(), base.method_10263() + 1.5, base.method_10264() + 3, base.method_10260() + 0.5, new class_1799(class_1802.field_8107), null);
        arrow.method_18800(0, -1, 0);
        world().method_8649(arrow);
        // Its strike reveals x+1 and also the block at x-1, z+2, two off on both axes, so a strike
        // shows at least a 5 by 5 square, unlike a footstep.
        Boot.tick(4);
        assertTrue(state(base.method_10069(1, 0, 0)).method_11654(ChasmBlocks.UnseenPathBlock.REVEALED));
        assertTrue(state(base.method_10069(-1, 0, 2)).method_11654(ChasmBlocks.UnseenPathBlock.REVEALED));
    }

    // ---- puzzles

    @Test
    void theKingsCandlesLitInOrderOpenTheSeals() {
        // Candles of ORDER 0, 1 and 2 at x-1, x and x+1, plus a lit clue candle at (2, 1, 2) and a
        // seal three along z.
        class_2338 base = new class_2338(10000, 80, 10800);
        floor(base, 3, class_2246.field_10340);
        for (int i = 0; i < 3; i++) set(base.method_10069(i - 1, 1, 0), TempleMechanisms.KINGS_CANDLE.method_9564().method_11657(TemplePuzzles.KingsCandleBlock.ORDER, i));
        set(base.method_10069(2, 1, 2), TempleMechanisms.KINGS_CANDLE.method_9564().method_11657(TemplePuzzles.KingsCandleBlock.CLUE, true).method_11657(TemplePuzzles.KingsCandleBlock.LIT, true));
        class_2338 seal = base.method_10069(0, 1, 3);
        set(seal, TempleMechanisms.SEAL.method_9564());
        class_3222 player = Boot.player("Chronicler", base.method_10069(0, 1, -2));
        // Lit with an empty hand in ORDER, with no ticks between uses, so the seal opens during
        // the last use.
        for (int i = 0; i < 3; i++) use(player, class_1799.field_8037, base.method_10069(i - 1, 1, 0));
        assertTrue(state(seal).method_11654(TempleTraps.SealBlock.OPEN));
        assertTrue(told(player, "The kings are named in order"));
        // The clue candle is still lit after the puzzle completes.
        assertTrue(state(base.method_10069(2, 1, 2)).method_11654(TemplePuzzles.KingsCandleBlock.LIT));
        away(player);
    }

    @Test
    void aCandleOutOfOrderPutsTheRowOutAndWakesTheCult() {
        // Three candles of ORDER 0, 1 and 2 and no seal, on a radius-6 floor.
        class_2338 base = new class_2338(10020, 80, 10600);
        floor(base, 6, class_2246.field_10340);
        for (int i = 0; i < 3; i++) set(base.method_10069(i - 1, 1, 0), TempleMechanisms.KINGS_CANDLE.method_9564().method_11657(TemplePuzzles.KingsCandleBlock.ORDER, i));
        class_3222 player = Boot.player("Herald", base.method_10069(0, 1, -2));
        // Lighting ORDER 0 and then ORDER 2 skips ORDER 1.
        use(player, class_1799.field_8037, base.method_10069(-1, 1, 0));
        use(player, class_1799.field_8037, base.method_10069(1, 1, 0));
        // All three candles end up unlit, the player is shown "out of order" and exactly three
        // cultists appear within 8 blocks.
        for (int i = 0; i < 3; i++) assertFalse(state(base.method_10069(i - 1, 1, 0)).method_11654(TemplePuzzles.KingsCandleBlock.LIT));
        assertTrue(told(player, "out of order"));
        assertEquals(3, cultists(base, 8).size());
    }

    @Test
    void turningALensBringsStarlightToTheReceiver() {
        // The source at x-3 faces field_11034; the lens at x+1 faces field_11043; the receiver is
        // three along z from the lens.
        class_2338 base = new class_2338(10040, 80, 10600);
        floor(base, 5, class_2246.field_10340);
        class_2338 source = base.method_10069(-3, 1, 0);
        class_2338 lens = base.method_10069(1, 1, 0);
        class_2338 receiver = base.method_10069(1, 1, 3);
        set(source, TempleMechanisms.STARLIGHT_SOURCE.method_9564().method_11657(TemplePuzzles.Facing.FACING, class_2350.field_11034));
        set(lens, TempleMechanisms.STAR_LENS.method_9564().method_11657(TemplePuzzles.Facing.FACING, class_2350.field_11043));
        set(receiver, TempleMechanisms.STAR_RECEIVER.method_9564());
        class_2338 seal = base.method_10069(-3, 1, 4);
        set(seal, TempleMechanisms.SEAL.method_9564());
        class_3222 player = Boot.player("Astronomer", base.method_10069(0, 1, -3));
        // The first use turns the lens to field_11034 and the receiver stays dark.
        use(player, class_1799.field_8037, lens);
        assertEquals(class_2350.field_11034, state(lens).method_11654(TemplePuzzles.Facing.FACING));
        assertFalse(state(receiver).method_11654(TemplePuzzles.StarReceiverBlock.LIT));
        // A second use turns it on; the receiver lights and the seal at (-3, 1, 4) opens in the
        // same use.
        use(player, class_1799.field_8037, lens);
        assertTrue(state(receiver).method_11654(TemplePuzzles.StarReceiverBlock.LIT));
        assertTrue(state(seal).method_11654(TempleTraps.SealBlock.OPEN));
        assertTrue(told(player, "The light reaches the forge"));
    }

    @Test
    void runeKeysOpenTheLocksAndTheLastOneTheSeals() {
        // Two rune locks and a seal three along z.
        class_2338 base = new class_2338(10060, 80, 10600);
        floor(base, 3, class_2246.field_10340);
        class_2338 a = base.method_10069(-1, 1, 0), b = base.method_10069(1, 1, 0);
        set(a, TempleMechanisms.RUNE_LOCK.method_9564());
        set(b, TempleMechanisms.RUNE_LOCK.method_9564());
        class_2338 seal = base.method_10069(0, 1, 3);
        set(seal, TempleMechanisms.SEAL.method_9564());
        class_3222 player = Boot.player("Keybearer", base.method_10069(0, 1, -2));
        // An empty hand only shows the key message.
        use(player, class_1799.field_8037, a);
        assertTrue(told(player, "This lock needs a rune key."));
        class_1799 keys = new class_1799(TempleMechanisms.RUNE_KEY, 2);
        // A stack of two keys opens the first lock; the seal stays shut and the player is shown "1
        // locks remain.".
        use(player, keys, a);
        assertFalse(state(a).method_11654(TemplePuzzles.RuneLockBlock.LOCKED));
        assertTrue(told(player, "1 locks remain."));
        assertFalse(state(seal).method_11654(TempleTraps.SealBlock.OPEN));
        // The second lock takes the last key, leaving a count of 0, and the seal opens.
        use(player, keys, b);
        assertEquals(0, keys.method_7947());
        assertTrue(state(seal).method_11654(TempleTraps.SealBlock.OPEN));
        assertTrue(told(player, "The last lock opens"));
    }

    @Test
    void theOrreryOpensWhenEveryRingIsSetAndPunishesAWrongTry() {
        // The rings sit two along z on either side, with the pedestal one above base and the seal
        // five along z.
        class_2338 base = new class_2338(10080, 80, 10600);
        floor(base, 6, class_2246.field_10340);
        class_2338 ring1 = base.method_10069(-1, 1, 2), ring2 = base.method_10069(1, 1, 2);
        // north (2) must turn to east (3); east (3) must turn to south (0)
        set(ring1, TempleMechanisms.ORRERY_RING.method_9564().method_11657(TemplePuzzles.Facing.FACING, class_2350.field_11043).method_11657(TemplePuzzles.OrreryRingBlock.TARGET, 3));
        set(ring2, TempleMechanisms.ORRERY_RING.method_9564().method_11657(TemplePuzzles.Facing.FACING, class_2350.field_11034).method_11657(TemplePuzzles.OrreryRingBlock.TARGET, 0));
        class_2338 pedestal = base.method_10069(0, 1, 0);
        set(pedestal, TempleMechanisms.ORRERY_PEDESTAL.method_9564());
        class_2338 seal = base.method_10069(0, 1, 5);
        set(seal, TempleMechanisms.SEAL.method_9564());
        class_3222 player = Boot.player("Stargazer", base.method_10069(0, 1, -2));
        // Using the pedestal with both rings wrong sets COOLDOWN, shows a message and brings
        // exactly four cultists within 8 blocks.
        use(player, class_1799.field_8037, pedestal);
        assertTrue(state(pedestal).method_11654(TemplePuzzles.OrreryPedestalBlock.COOLDOWN));
        assertTrue(told(player, "The stars are out of place."));
        assertEquals(4, cultists(base, 8).size());
        // One use per ring turns each by one step, reaching its TARGET.
        use(player, class_1799.field_8037, ring1);
        use(player, class_1799.field_8037, ring2);
        // During cooldown the pedestal only reports that it is still turning.
        use(player, class_1799.field_8037, pedestal);
        assertTrue(told(player, "The orrery is still turning."));
        // After 301 ticks the same use solves the orrery and opens the seal.
        Boot.tick(301);
        use(player, class_1799.field_8037, pedestal);
        assertTrue(state(pedestal).method_11654(TemplePuzzles.OrreryPedestalBlock.SOLVED));
        assertTrue(state(seal).method_11654(TempleTraps.SealBlock.OPEN));
    }

    @Test
    void theLabyrinthHeartShiftsItsWallsButNeverOntoSomeone() {
        // The heart is one above base; a raised wall is at x+2 and a lowered wall at x-2, with the
        // player standing inside the lowered one.
        class_2338 base = new class_2338(10100, 80, 10600);
        floor(base, 4, class_2246.field_10340);
        set(base.method_10084(), TempleMechanisms.LABYRINTH_HEART.method_9564());
        class_2338 wall = base.method_10069(2, 1, 0), occupied = base.method_10069(-2, 1, 0);
        set(wall, TempleMechanisms.SHIFTING_WALL.method_9564());
        set(occupied, TempleMechanisms.SHIFTING_WALL.method_9564().method_11657(TemplePuzzles.ShiftingWallBlock.RAISED, false));
        class_3222 player = Boot.player("Minotaur", base.method_10069(0, 1, -3));
        stand(player, occupied.method_10074());
        // Ticks to the next multiple of 200 of world time: at time 450, 450 % 200 = 50, so 150
        // ticks reach 600.
        Boot.tick((int) (200 - world().method_8510() % 200));
        // At that shift the raised wall drops, while the occupied wall stays down instead of
        // rising onto the player.
        assertFalse(state(wall).method_11654(TemplePuzzles.ShiftingWallBlock.RAISED));
        assertFalse(state(occupied).method_11654(TemplePuzzles.ShiftingWallBlock.RAISED));
        // One more 200-tick shift raises the x+2 wall again.
        Boot.tick(200);
        assertTrue(state(wall).method_11654(TemplePuzzles.ShiftingWallBlock.RAISED));
    }

    @Test
    void solvedPuzzlesWaitWhilePlayersAreNearThenWindBackAfterTheirTime() {
        // Solves all four puzzle kinds at once around one seal: a candle with a lit clue, two
        // locks, one orrery ring with its pedestal, and the lens path.
        class_2338 base = new class_2338(10000, 80, 10900);
        floor(base, 8, class_2246.field_10340);
        class_2338 lockA = base.method_10069(-1, 1, 0), lockB = base.method_10069(1, 1, 0);
        set(lockA, TempleMechanisms.RUNE_LOCK.method_9564());
        set(lockB, TempleMechanisms.RUNE_LOCK.method_9564());
        class_2338 ring = base.method_10069(5, 1, -4), pedestal = base.method_10069(5, 1, -6);
        set(ring, TempleMechanisms.ORRERY_RING.method_9564().method_11657(TemplePuzzles.Facing.FACING, class_2350.field_11043).method_11657(TemplePuzzles.OrreryRingBlock.TARGET, 3));
        set(pedestal, TempleMechanisms.ORRERY_PEDESTAL.method_9564());
        class_2338 source = base.method_10069(-6, 1, -4), lens = base.method_10069(-3, 1, -4), receiver = base.method_10069(-3, 1, -2);
        set(source, TempleMechanisms.STARLIGHT_SOURCE.method_9564().method_11657(TemplePuzzles.Facing.FACING, class_2350.field_11034));
        set(lens, TempleMechanisms.STAR_LENS.method_9564().method_11657(TemplePuzzles.Facing.FACING, class_2350.field_11034));
        set(receiver, TempleMechanisms.STAR_RECEIVER.method_9564());
        class_2338 candle = base.method_10069(3, 1, 3), clue = base.method_10069(4, 1, 3);
        set(candle, TempleMechanisms.KINGS_CANDLE.method_9564());
        set(clue, TempleMechanisms.KINGS_CANDLE.method_9564().method_11657(TemplePuzzles.KingsCandleBlock.CLUE, true).method_11657(TemplePuzzles.KingsCandleBlock.LIT, true));
        class_2338 seal = base.method_10069(0, 1, 3);
        set(seal, TempleMechanisms.SEAL.method_9564());
        class_3222 player = Boot.player("Solver", base.method_10069(0, 1, -2));
        // All uses run without ticks, so every puzzle is solved when the asserts below run.
        use(player, class_1799.field_8037, candle);
        class_1799 keys = new class_1799(TempleMechanisms.RUNE_KEY, 2);
        use(player, keys, lockA);
        use(player, keys, lockB);
        use(player, class_1799.field_8037, ring);
        use(player, class_1799.field_8037, pedestal);
        use(player, class_1799.field_8037, lens);
        assertTrue(state(receiver).method_11654(TemplePuzzles.StarReceiverBlock.LIT));
        assertTrue(state(pedestal).method_11654(TemplePuzzles.OrreryPedestalBlock.SOLVED));
        assertTrue(state(seal).method_11654(TempleTraps.SealBlock.OPEN));
        // the resets wait while anyone is near
        Boot.tick(12_000);
        assertTrue(state(seal).method_11654(TempleTraps.SealBlock.OPEN));
        assertTrue(state(candle).method_11654(TemplePuzzles.KingsCandleBlock.LIT));
        // Once the player is away, 1,201 ticks wind everything back.
        away(player);
        Boot.tick(1_201);
        assertFalse(state(candle).method_11654(TemplePuzzles.KingsCandleBlock.LIT));
        // The clue keeps burning, the locks are relocked, the pedestal is unsolved, the ring has
        // turned to field_11039, the receiver is dark and the seal is shut.
        assertTrue(state(clue).method_11654(TemplePuzzles.KingsCandleBlock.LIT), "the clue keeps burning");
        assertTrue(state(lockA).method_11654(TemplePuzzles.RuneLockBlock.LOCKED) && state(lockB).method_11654(TemplePuzzles.RuneLockBlock.LOCKED));
        assertFalse(state(pedestal).method_11654(TemplePuzzles.OrreryPedestalBlock.SOLVED));
        assertEquals(class_2350.field_11039, state(ring).method_11654(TemplePuzzles.Facing.FACING), "the set ring turned away");
        assertFalse(state(receiver).method_11654(TemplePuzzles.StarReceiverBlock.LIT));
        assertFalse(state(seal).method_11654(TempleTraps.SealBlock.OPEN));
    }

    // ---- the temple's reset

    @Test
    void anEmptiedTempleWindsItsMechanismsBackAndRenewsTheVault() {
        // The heart sits at y 100; the room is ten along x and z from it.
        class_2338 heart = new class_2338(10000, 100, 12000);
        set(heart, TempleMechanisms.TEMPLE_HEART.method_9564());
        // Every mechanism in the room starts in its tripped state, next to a vault facing
        // field_11039.
        class_2338 room = heart.method_10069(10, 0, 10);
        set(room, TempleMechanisms.CRUMBLING.method_9564().method_11657(TempleTraps.CrumblingBlock.CRUMBLED, true));
        set(room.method_10069(1, 0, 0), TempleMechanisms.SEAL.method_9564().method_11657(TempleTraps.SealBlock.OPEN, true));
        set(room.method_10069(2, 0, 0), TempleMechanisms.PORTCULLIS.method_9564().method_11657(TempleTraps.PortcullisBlock.OPEN, false));
        set(room.method_10069(3, 0, 0), TempleMechanisms.KINGS_CANDLE.method_9564().method_11657(TemplePuzzles.KingsCandleBlock.LIT, true));
        set(room.method_10069(4, 0, 0), TempleMechanisms.RUNE_LOCK.method_9564().method_11657(TemplePuzzles.RuneLockBlock.LOCKED, false));
        set(room.method_10069(5, 0, 0), TempleMechanisms.AMBUSH_RUNE.method_9564().method_11657(TempleTraps.AmbushRuneBlock.ARMED, false));
        class_2338 vault = room.method_10069(6, 0, 0);
        set(vault, class_2246.field_48851.method_9564().method_11657(class_9197.field_48858, class_2350.field_11039));
        // The vault's block entity is kept so it can be compared by identity after the reset.
        net.minecraft.class_2586 oldVault = world().method_8321(vault);
        // BalrogConfig.get() is shared by every test, so the old reset time is saved here and put
        // back in finally, even when an assertion inside fails.
        int minutes = BalrogConfig.get().templeResetMinutes;
        try {
            BalrogConfig.get().templeResetMinutes = 1;
            // The visitor starts two above the room, marked on ground, and stays 101 ticks before
            // leaving.
            class_3222 player = Boot.player("Visitor", room.method_10069(0, 2, 0));
            player.method_24830(true);
            Boot.tick(101);
            away(player);
            // With the reset set to 1 minute, the brick is still crumbled 1,000 ticks after the
            // visitor leaves and whole after 400 more, so the reset falls between those marks.
            Boot.tick(1_000);
            assertTrue(state(room).method_11654(TempleTraps.CrumblingBlock.CRUMBLED), "not yet");
            Boot.tick(400);
        } finally {
            BalrogConfig.get().templeResetMinutes = minutes;
        }
        // Every mechanism is back in its untripped state.
        assertFalse(state(room).method_11654(TempleTraps.CrumblingBlock.CRUMBLED));
        assertFalse(state(room.method_10069(1, 0, 0)).method_11654(TempleTraps.SealBlock.OPEN));
        assertTrue(state(room.method_10069(2, 0, 0)).method_11654(TempleTraps.PortcullisBlock.OPEN));
        assertFalse(state(room.method_10069(3, 0, 0)).method_11654(TemplePuzzles.KingsCandleBlock.LIT));
        assertTrue(state(room.method_10069(4, 0, 0)).method_11654(TemplePuzzles.RuneLockBlock.LOCKED));
        assertTrue(state(room.method_10069(5, 0, 0)).method_11654(TempleTraps.AmbushRuneBlock.ARMED));
        // The vault keeps its block and facing, but assertNotSame shows its block entity was
        // replaced rather than changed in place.
        assertEquals(class_2350.field_11039, state(vault).method_11654(class_9197.field_48858));
        assertNotSame(oldVault, world().method_8321(vault));
        assertSame(class_2246.field_48851, state(vault).method_26204());
    }
}
