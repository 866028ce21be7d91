/*
 * Tests the keg, glass jug and cup blocks and the brewing by-products through server-side item
 * use. Each test stands a player on a stone block at its own x, z spot and places a vessel or cups
 * with the use helpers. It then checks stack counts, block-state properties, item drops, client
 * copies and the player lines captured by said. Boot.server runs once in the static initialiser.
 * This class runs no after-each config reload, so a test that changes capacities restores them
 * itself in a finally block.
 */
package com.seldevo.brewing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.seldevo.Boot;
import com.seldevo.brewing.drink.DrinkItem;
import com.seldevo.brewing.drink.DrinkType;
import com.seldevo.brewing.drink.Quality;
import com.seldevo.brewing.keg.CupType;
import com.seldevo.brewing.keg.DrinkVesselBlockEntity;
import com.seldevo.brewing.keg.FullTankardItem;
import com.seldevo.brewing.keg.GlassJugBlock;
import com.seldevo.brewing.keg.GlassJugItem;
import com.seldevo.brewing.keg.JugContents;
import com.seldevo.brewing.keg.KegBlockEntity;
import com.seldevo.brewing.keg.Kegs;
import com.seldevo.brewing.keg.TankardsBlock;
import com.seldevo.brewing.special.SpecialEffects;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.minecraft.class_9280;
import net.minecraft.class_9334;

/** Kegs, jugs and cups, and the by-products. Coordinates x 7000 to 7400. */
class KegTest {
    static {
        // Placed ahead of the field initialisers, so the server is booted before
        // BrewingItems.drink is first called from them.
        Boot.server();
    }

    static final class_1792 ALE = BrewingItems.drink(DrinkType.PRANCING_PONY_ALE, Quality.STANDARD);
    static final class_1792 MEAD = BrewingItems.drink(DrinkType.GOLDEN_HALL_MEAD, Quality.REFINED);
    static final class_1792 CORDIAL = BrewingItems.drink(DrinkType.STARLIGHT_CORDIAL, Quality.MASTERWORK);
    static final class_1268 MAIN = class_1268.field_5808;

    // ---- helpers shared with DecoTest

    /** What the action runs prints to players: chat, action bar and screens, line by line. */
    static List<String> said(Runnable action) {
        // System.out is swapped for a UTF-8 buffer only while the action runs and put back in
        // finally, so an action that throws still restores it.
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(old);
        }
        List<String> out = new ArrayList<>();
        // Keeps only the lines with one of the three player-facing prefixes and drops any other
        // output; an action that prints nothing gives an empty list.
        for (String line : buf.toString(StandardCharsets.UTF_8).split("\n")) {
            if (line.startsWith("[chat] ") || line.startsWith("[action bar] ") || line.startsWith("[screen] ")) out.add(line);
        }
        return out;
    }

    static class_3218 world() { return Boot.world(); }

    /** A stone floor block at (x, 64, z) and a player standing on it, facing south. */
    static class_3222 standOn(String name, int x, int z) {
        class_2338 floor = new class_2338(x, 64, z);
        world().method_8652(floor, class_2246.field_10340.method_9564(), 3);
        return Boot.player(name, floor.method_10084());
    }

    /** The player uses what it holds on a face of the block, as the server runs it. */
    static class_1269 use(class_3222 p, class_1799 held, class_2338 pos, class_2350 side) {
        // The given stack itself goes in the hand, so callers read the effect of a use off their
        // own stack, as when one pour takes ales from 5 to 4.
        p.method_6122(MAIN, held);
        // A block hit on the given face of pos is handed to useItemOn, the path a real click takes
        // on the server.
        return p.interactionManager.useItemOn(MAIN, new class_3965(class_243.method_24953(pos), side, pos, false));
    }

    static class_1269 use(class_3222 p, class_1799 held, class_2338 pos) { return use(p, held, pos, class_2350.field_11036); }

    /** The player places the item on top of the block; the position it went to. */
    static class_2338 place(class_3222 p, class_1792 item, class_2338 on) {
        use(p, new class_1799(item), on, class_2350.field_11036);
        // The returned position is on.up() whether or not anything was placed there.
        return on.method_10084();
    }

    static List<class_1799> dropsAround(class_2338 pos) {
        List<class_1799> out = new ArrayList<>();
        // Collects the stacks of all item entities in the block's box grown by 1.5 on every side.
        for (class_1542 e : world().method_8390(class_1542.class, new class_238(pos).method_1014(1.5), e -> true)) out.add(e.stack());
        return out;
    }

    static int count(List<class_1799> stacks, class_1792 item) {
        // Sums stack sizes over every matching stack, so drops split into several stacks count as
        // one total.
        return stacks.stream().filter(s -> s.method_31574(item)).mapToInt(class_1799::method_7947).sum();
    }

    static List<String> tooltip(class_1799 stack) {
        // The tooltip with null context, player and flags, read as plain strings line by line.
        return stack.method_7950(null, null, null).stream().map(class_2561::getString).toList();
    }

    static int tint(class_2680 state, net.minecraft.class_1920 view, class_2338 pos, int index) {
        // Asks the block's registered colour provider for the colour of the given tint index at
        // pos.
        return ColorProviderRegistry.BLOCK.get(state.method_26204()).method_1693(state, view, pos, index);
    }

    static DrinkVesselBlockEntity vessel(class_2338 pos) { return (DrinkVesselBlockEntity) world().method_8321(pos); }

    /**
     * Expected tints are this colour with the alpha byte forced to FF.
     */
    static int colour(class_1792 drink) { return ((DrinkItem) drink).type.liquidColor(); }

    // ---- pouring in, serving out, describing

    @Test
    void aKegTakesPouredDrinksAndServesThemIntoCupsAndBottles() {
        class_3222 p = standOn("Keg1", 7000, 0);
        class_2338 keg = place(p, Kegs.KEG_ITEM, new class_2338(7000, 64, 0));
        class_1799 ales = new class_1799(ALE, 5);

        // One plain use pours a single bottle, and the keg reports 1 of 64 servings.
        assertEquals(List.of("[action bar] The keg holds 1 of 64 servings of Prancing Pony Ale (Standard)."),
                said(() -> use(p, ales, keg)));
        assertEquals(4, ales.method_7947());
        // Sneaking pours the rest of the stack, 4 more, which gives 5 servings and 5 empty bottles
        // back.
        p.setSneaking(true);
        use(p, ales, keg);
        p.setSneaking(false);
        assertTrue(ales.method_7960());
        assertEquals(5, p.method_31548().count(class_1802.field_8469));
        assertEquals(5, vessel(keg).servings());
        // 5 of 64 servings show fill level 1; a full keg in the next test shows 8.
        assertEquals(1, world().method_8320(keg).method_11654(DrinkVesselBlockEntity.LEVEL));

        class_1799 cups = new class_1799(Kegs.TANKARD, 2);
        // Of two empty tankards one is filled and becomes a full tankard in the inventory; a
        // bottle then draws an ale, leaving 5 - 1 - 1 = 3 servings.
        use(p, cups, keg);
        assertEquals(1, cups.method_7947());
        assertEquals(1, p.method_31548().count(Kegs.FULL_TANKARD));
        use(p, new class_1799(class_1802.field_8469), keg);
        assertEquals(1, p.method_31548().count(ALE));
        // An empty hand only reports the contents.
        assertEquals(List.of("[action bar] The keg holds 3 of 64 servings of Prancing Pony Ale (Standard)."),
                said(() -> use(p, class_1799.field_8037, keg)));
    }

    @Test
    void vesselRulesRefusalsCapacityAndTheJugsGlow() {
        class_3222 p = standOn("Keg2", 7000, 10);
        BrewConfig config = BrewConfig.get();
        // The configured capacities are saved here and put back in finally, so later tests get the
        // 64 and 16 they expect.
        int kegCapacity = config.kegCapacity, jugCapacity = config.jugCapacity;
        try {
            config.kegCapacity = 2;
            config.jugCapacity = 4;
            class_2338 keg = place(p, Kegs.KEG_ITEM, new class_2338(7000, 64, 10));
            // an empty keg gives nothing to a bottle
            class_1799 bottle = new class_1799(class_1802.field_8469);
            assertEquals(List.of("[action bar] The keg is empty."), said(() -> use(p, bottle, keg)));
            assertEquals(1, bottle.method_7947());
            // filled to its configured capacity, then full; another drink refused
            p.setSneaking(true);
            class_1799 ales = new class_1799(ALE, 5);
            // With room for 2, sneaking pours only 2 of the 5 ales, leaving 3, and the level reads
            // 8, full.
            use(p, ales, keg);
            assertEquals(3, ales.method_7947());
            assertEquals(8, world().method_8320(keg).method_11654(DrinkVesselBlockEntity.LEVEL));
            assertEquals(List.of("[action bar] The keg is full."), said(() -> use(p, ales, keg)));
            p.setSneaking(false);
            class_1799 mead = new class_1799(MEAD);
            // A different drink is refused while the keg holds ale, and the mead stack is left
            // whole.
            assertEquals(List.of("[action bar] This keg already holds Prancing Pony Ale (Standard)."),
                    said(() -> use(p, mead, keg)));
            assertEquals(1, mead.method_7947());
            // the last serving says so and empties the keg
            use(p, new class_1799(class_1802.field_8469), keg);
            assertEquals(List.of("[action bar] You draw the last of the Prancing Pony Ale."),
                    said(() -> use(p, new class_1799(class_1802.field_8469), keg)));
            assertTrue(vessel(keg).isEmpty());
            assertEquals(0, world().method_8320(keg).method_11654(DrinkVesselBlockEntity.LEVEL));

            // a jug: its own capacity, the glow and its light
            world().method_8652(new class_2338(7001, 64, 10), class_2246.field_10340.method_9564(), 3);
            class_2338 jug = place(p, Kegs.GLASS_JUG_ITEM, new class_2338(7001, 64, 10));
            p.setSneaking(true);
            class_1799 cordials = new class_1799(CORDIAL, 6);
            // Six cordials poured into a jug that holds 4 leave 2; the full jug holding this
            // masterwork cordial shows level 8, the glow property and light level 7.
            use(p, cordials, jug);
            p.setSneaking(false);
            assertEquals(2, cordials.method_7947());
            class_2680 state = world().method_8320(jug);
            assertEquals(8, state.method_11654(GlassJugBlock.LEVEL));
            assertTrue(state.method_11654(GlassJugBlock.GLOW));
            assertEquals(7, world().method_22339(jug));
            assertEquals(List.of("[action bar] The jug holds 4 of 4 servings of Starlight Cordial (Masterwork)."),
                    said(() -> use(p, class_1799.field_8037, jug)));

            // a creative player keeps the drink poured and the cup served
            int bottles = p.method_31548().count(class_1802.field_8469);
            // In creative the poured ale and the served cup stay in hand and no bottle is added,
            // yet the full tankard is still given.
            p.setCreative(true);
            world().method_8652(new class_2338(7002, 64, 10), class_2246.field_10340.method_9564(), 3);
            class_2338 keg2 = place(p, Kegs.KEG_ITEM, new class_2338(7002, 64, 10));
            class_1799 ale = new class_1799(ALE);
            use(p, ale, keg2);
            class_1799 cup = new class_1799(Kegs.TANKARD);
            use(p, cup, keg2);
            p.setCreative(false);
            assertEquals(1, ale.method_7947());
            assertEquals(1, cup.method_7947());
            assertEquals(bottles, p.method_31548().count(class_1802.field_8469));
            assertEquals(1, p.method_31548().count(Kegs.FULL_TANKARD));
        } finally {
            config.kegCapacity = kegCapacity;
            config.jugCapacity = jugCapacity;
        }
    }

    @Test
    void contentsAreSavedAndSentToClients() {
        class_3222 p = standOn("Keg3", 7000, 20);
        class_2338 keg = place(p, Kegs.KEG_ITEM, new class_2338(7000, 64, 20));
        p.setSneaking(true);
        use(p, new class_1799(MEAD, 3), keg);
        p.setSneaking(false);
        class_2680 state = world().method_8320(keg);

        // A fresh entity reading what the live keg writes must come back with the same drink
        // object and 3 servings.
        KegBlockEntity loaded = new KegBlockEntity(keg, state);
        loaded.read(vessel(keg).method_38244(null));
        assertSame(MEAD, loaded.drink());
        assertEquals(3, loaded.servings());

        // a player who joins gets the keg with the chunk; a serving drawn reaches the client at the tick's end
        Boot.player("Keg3b", keg.method_10086(2));
        class_638 client = class_310.method_1551().field_1687;
        KegBlockEntity copy = (KegBlockEntity) client.method_8321(keg);
        assertNotSame(vessel(keg), copy);
        assertEquals(3, copy.servings());
        use(p, new class_1799(class_1802.field_8469), keg);
        // The draw leaves 2 servings, which the client copy shows after one tick.
        Boot.tick(1);
        assertEquals(2, copy.servings());
        // Tint index 0 is the keg's liquid: the mead's colour with full alpha.
        assertEquals(0xFF000000 | colour(MEAD), tint(state, client, keg, 0));
    }

    // ---- breaking kegs and jugs

    @Test
    void aBrokenKegSpillsItsDrinksAndABrokenJugKeepsThem() {
        class_3222 p = standOn("Keg4", 7000, 30);
        class_2338 keg = place(p, Kegs.KEG_ITEM, new class_2338(7000, 64, 30));
        // fill puts contents straight in, with no pouring.
        vessel(keg).fill(ALE, 20);
        p.interactionManager.breakBlock(keg);
        List<class_1799> drops = dropsAround(keg);
        // All 20 ales come back, and one of the stacks holds 16.
        assertEquals(20, count(drops, ALE));
        assertTrue(drops.stream().anyMatch(s -> s.method_31574(ALE) && s.method_7947() == 16));

        world().method_8652(new class_2338(7003, 64, 30), class_2246.field_10340.method_9564(), 3);
        class_2338 jug = place(p, Kegs.GLASS_JUG_ITEM, new class_2338(7003, 64, 30));
        vessel(jug).fill(ALE, 4);
        p.interactionManager.breakBlock(jug);
        // A filled jug drops as a single jug item carrying its contents instead of spilling them.
        assertEquals(1, count(dropsAround(jug), Kegs.GLASS_JUG_ITEM), "the filled jug only");
        class_1799 filled = dropsAround(jug).stream().filter(s -> s.method_57826(Kegs.JUG_CONTENTS)).findFirst().orElseThrow();
        assertEquals(new JugContents(ALE, 4), filled.method_58694(Kegs.JUG_CONTENTS));
        // The value 0.25 matches 4 of the 16 servings the tooltip shows, next to the ale's colour.
        assertEquals(new class_9280(List.of(0.25f), List.of(), List.of(), List.of(colour(ALE))), filled.method_58694(class_9334.field_49637));
        assertEquals(List.of("Glass Jug of Prancing Pony Ale", "4 / 16 servings", "Standard"), tooltip(filled));

        class_2338 again = jug;
        // Placing the filled jug back on the same floor gives a vessel holding the same 4 ales.
        use(p, filled, new class_2338(7003, 64, 30));
        assertEquals(4, vessel(again).servings());
        assertSame(ALE, vessel(again).drink());
    }

    @Test
    void breakingRulesCreativeSpillsNothingAndAnEmptyJugIsPlain() {
        class_3222 p = standOn("Keg5", 7000, 40);
        class_2338 keg = place(p, Kegs.KEG_ITEM, new class_2338(7000, 64, 40));
        vessel(keg).fill(ALE, 3);
        p.setCreative(true);
        // A creative break drops nothing at all, neither the drinks nor the keg.
        p.interactionManager.breakBlock(keg);
        p.setCreative(false);
        assertTrue(dropsAround(keg).isEmpty());

        class_2338 jug = place(p, Kegs.GLASS_JUG_ITEM, new class_2338(7000, 64, 40));
        p.interactionManager.breakBlock(jug);
        // An empty jug drops without the contents component, and a new jug's tooltip shows only
        // the name and the hint.
        assertTrue(dropsAround(jug).stream().noneMatch(s -> s.method_57826(Kegs.JUG_CONTENTS)));
        assertEquals(List.of("Glass Jug", "Pour drinks in to keep them; fill cups and bottles from it"),
                tooltip(new class_1799(Kegs.GLASS_JUG_ITEM)));
    }

    // ---- cups set down, filled, taken back

    @Test
    void cupsAreSetDownStackedFilledFromDrinksAndJugsAndTakenBack() {
        class_3222 p = standOn("Cup1", 7100, 0);
        class_2338 floor = new class_2338(7100, 64, 0), cups = floor.method_10084();
        class_1799 tankards = new class_1799(Kegs.TANKARD, 5);
        p.setSneaking(true);
        // The first sneaking use sets a cup on the floor and the next four go onto the stack; the
        // stack of 5 ends at 1, so only three join and the stack stops at 4.
        use(p, tankards, floor);
        for (int i = 0; i < 4; i++) use(p, tankards, cups);
        p.setSneaking(false);
        assertEquals(4, world().method_8320(cups).method_11654(TankardsBlock.TANKARDS));
        assertEquals(1, tankards.method_7947());

        class_1799 ale = new class_1799(ALE);
        // Without sneaking, an ale fills an empty cup and leaves its bottle; a jug holding 2 mead
        // fills the next cup and keeps 1.
        use(p, ale, cups);
        assertTrue(ale.method_7960());
        assertEquals(1, p.method_31548().count(class_1802.field_8469));
        class_1799 jug = GlassJugItem.withContents(MEAD, 2);
        use(p, jug, cups);
        assertEquals(new JugContents(MEAD, 1), p.method_6047().method_58694(Kegs.JUG_CONTENTS));
        class_2680 state = world().method_8320(cups);
        // Bits 0 and 1 set: the first two cups are full.
        assertEquals(0b11, state.method_11654(TankardsBlock.FULL));
        // One tick so the client world has the new state before tinting.
        Boot.tick(1);
        class_638 client = class_310.method_1551().field_1687;
        assertEquals(0xFF000000 | colour(ALE), tint(state, client, cups, 0));
        assertEquals(0xFF000000 | colour(MEAD), tint(state, client, cups, 1));
        // The third cup, still empty, gets this fixed colour instead of a drink's.
        assertEquals(0xFFD9A441, tint(state, client, cups, 2));

        // An empty hand takes back one empty cup, leaving 3 standing.
        use(p, class_1799.field_8037, cups);
        assertEquals(1, p.method_31548().count(Kegs.TANKARD));
        assertEquals(3, world().method_8320(cups).method_11654(TankardsBlock.TANKARDS));
        // Breaking drops the rest: one empty tankard and full tankards of ale and then mead.
        p.interactionManager.breakBlock(cups);
        List<class_1799> drops = dropsAround(cups);
        assertEquals(1, count(drops, Kegs.TANKARD));
        assertEquals(List.of(ALE, MEAD), drops.stream().filter(s -> s.method_31574(Kegs.FULL_TANKARD))
                .map(s -> (class_1792) FullTankardItem.drinkOf(s)).toList());
    }

    @Test
    void cupRulesTypesRoomSupportAndTheLastCup() {
        class_3222 p = standOn("Cup2", 7100, 10);
        class_2338 floor = new class_2338(7100, 64, 10), cups = floor.method_10084();
        p.setSneaking(true);
        use(p, new class_1799(Kegs.TANKARD), floor);
        // a cup of another type does not join the stack; a drink needs an empty cup
        use(p, new class_1799(CupType.GOBLET.empty()), cups);
        p.setSneaking(false);
        assertEquals(1, world().method_8320(cups).method_11654(TankardsBlock.TANKARDS));
        use(p, new class_1799(ALE), cups);
        class_1799 more = new class_1799(MEAD);
        // With the only cup already full, the mead use returns class_1269.field_5811 and the mead
        // is not used.
        assertSame(class_1269.field_5811, use(p, more, cups));
        assertEquals(1, more.method_7947());
        // the last cup taken leaves nothing behind
        use(p, class_1799.field_8037, cups);
        assertTrue(world().method_8320(cups).method_26215());
        // The cup taken back keeps its ale as a full tankard in the inventory.
        assertSame(ALE, FullTankardItem.drinkOf(findIn(p, Kegs.FULL_TANKARD)));
        // cups need a floor: not on a wall's side, and gone with it
        world().method_8652(new class_2338(7102, 66, 10), class_2246.field_10340.method_9564(), 3);
        p.setSneaking(true);
        // Sneak-placing on the east face of the raised stone leaves the block beside it empty.
        use(p, new class_1799(Kegs.TANKARD), new class_2338(7102, 66, 10), class_2350.field_11034);
        assertTrue(world().method_8320(new class_2338(7103, 66, 10)).method_26215());
        use(p, new class_1799(Kegs.TANKARD), floor);
        p.setSneaking(false);
        // Taking away the floor under the cups takes the cups with it.
        world().method_8652(floor, class_2246.field_10124.method_9564(), 3);
        assertTrue(world().method_8320(cups).method_26215());
    }

    static class_1799 findIn(class_3222 p, class_1792 item) {
        // Scans every inventory slot and returns the first stack of the item, or the empty stack
        // when none matches.
        for (int i = 0; i < p.method_31548().method_5439(); i++) {
            if (p.method_31548().method_5438(i).method_31574(item)) return p.method_31548().method_5438(i);
        }
        return class_1799.field_8037;
    }

    // ---- drinking a full cup

    @Test
    void drinkingAFullCupGivesTheDrinkAndItsToastAndTheCupBack() {
        class_3222 a = standOn("Cup3", 7200, 0), b = standOn("Cup4", 7201, 0);
        // Cup3's hunger starts at 10, so the ale's nutrition can be read off the final value.
        a.method_7344().method_7580(10);
        a.method_6122(MAIN, FullTankardItem.of(CupType.TANKARD, ALE));
        b.method_6122(MAIN, FullTankardItem.of(CupType.GOBLET, ALE));
        // Both drink 40 ticks apart inside one said call, so the toast line naming both players is
        // captured.
        List<String> said = said(() -> {
            a.interactionManager.useItem(MAIN);
            Boot.tick(40);
            b.interactionManager.useItem(MAIN);
            Boot.tick(40);
        });
        // Each drinker gets back the empty cup of the type it drank from, tankard or goblet.
        assertTrue(a.method_6047().method_31574(Kegs.TANKARD));
        assertTrue(b.method_6047().method_31574(CupType.GOBLET.empty()));
        assertEquals(10 + DrinkType.PRANCING_PONY_ALE.nutrition, a.method_7344().method_7586());
        for (class_1293 effect : DrinkType.PRANCING_PONY_ALE.effectsFor(Quality.STANDARD)) assertTrue(a.method_6059(effect.method_5579()));
        assertTrue(a.method_6059(class_1294.field_5926) && b.method_6059(class_1294.field_5926));
        assertTrue(said.stream().anyMatch(s -> s.contains("Cup4") && s.contains("Cup3")), said.toString());
    }

    // ---- the by-products

    @Test
    void pickledVegetablesCureTheHangover() {
        class_3222 p = standOn("Pickle", 7300, 0);
        // A 2400-tick hangover, cured by eating the pickles, which uses up the single item.
        p.method_6092(new class_1293(SpecialEffects.HANGOVER, 2400));
        p.method_6122(MAIN, new class_1799(BrewingItems.PICKLED_VEGETABLES));
        p.method_7344().method_7580(10);
        p.interactionManager.useItem(MAIN);
        Boot.tick(40);
        assertFalse(p.method_6059(SpecialEffects.HANGOVER));
        assertTrue(p.method_6047().method_7960());
    }

    @Test
    void souredAleFertilizesLikeBoneMealAndLeavesABottle() {
        class_3222 p = standOn("Soured", 7300, 10);
        class_2338 crop = new class_2338(7301, 65, 10);
        // Farmland under the crop, so the soured ale has something to grow.
        world().method_8652(crop.method_10074(), class_2246.field_10362.method_9564(), 3);
        world().method_8652(crop, class_2246.field_10293.method_9564(), 3);
        class_1799 ale = new class_1799(BrewingItems.SOURED_ALE, 2);
        use(p, ale, crop);
        // The crop's age is at least 2 afterwards; one ale is used up and its bottle comes back.
        assertTrue(world().method_8320(crop).method_11654(class_2302.AGE) >= 2);
        assertEquals(1, ale.method_7947());
        assertEquals(1, p.method_31548().count(class_1802.field_8469));
        // The world's emitted list must hold event 1505 at the crop's position.
        assertTrue(world().emitted.contains("event 1505 " + crop.method_23854()));
        // on what takes no bone meal it does nothing
        use(p, ale, crop.method_10074().method_10093(class_2350.field_11034));
        assertEquals(1, ale.method_7947());
        assertEquals(1, p.method_31548().count(class_1802.field_8469));
    }

    @Test
    void theSpoiledProductsShowTheirLine() {
        // The name comes first and each spoiled product's description second.
        assertEquals(List.of("Scorched Mash", "A burnt, ruined batch; it still burns well as fuel"),
                tooltip(new class_1799(BrewingItems.SCORCHED_MASH)));
        assertEquals("Wine or mead turned to vinegar", tooltip(new class_1799(BrewingItems.VINEGAR)).get(1));
        assertEquals("The rank tail of a still run; burns hot", tooltip(new class_1799(BrewingItems.FEINTS)).get(1));
    }
}
