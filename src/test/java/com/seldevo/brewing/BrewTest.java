/*
 * Drives each brewing station through real server ticks. Every test builds a station at its own
 * column, fills its block entity's slots, opens its menu for a nearby player, then presses menu
 * buttons and polls synced menu properties until a status, heat, leak count or output appears.
 * Tests change config values on BrewConfig.get() to shorten brews or make refined results certain,
 * and the after-each hook reloads the config so those changes stay inside one test. Every wait is
 * bounded by a tick count, so a stuck station fails an assertion instead of hanging the run.
 */
package com.seldevo.brewing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.IntPredicate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.seldevo.Boot;
import com.seldevo.brewing.drink.DrinkType;
import com.seldevo.brewing.drink.Quality;
import com.seldevo.brewing.recipe.BrewingRecipes;
import com.seldevo.brewing.station.BrewingStationBlockEntity;
import com.seldevo.brewing.station.BrewingStationMenu;
import com.seldevo.brewing.station.GreatBarrelBlock;
import com.seldevo.brewing.station.StationType;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import static com.seldevo.brewing.station.BrewingStationBlockEntity.*;

/** Each station brewing from its recipe through world ticks, its mechanic's good and bad outcomes, and upgrades. */
class BrewTest {
    /**
     * Calls Boot.server() before each test, so Boot.world() and Boot.tick used by every helper
     * below have a server to act on.
     */
    @BeforeEach
    void boot() {
        Boot.server();
    }

    /**
     * Reloads the config after each test, undoing the multipliers, chances and switches the tests
     * set through BrewConfig.get().
     */
    @AfterEach
    void defaults() {
        BrewConfig.load();
    }

    /** A station of the type at the column, its block entity filled with the stacks from slot 0 on, and a player watching its menu. */
    private static BrewingStationMenu station(StationType type, int column, class_1799... stacks) {
        // Columns are 16 blocks apart along x, so stations built by different tests are never
        // neighbours that could change each other's climate or light; every station here sits at y
        // 70.
        class_2338 pos = Bench.at(column, 70);
        Bench.set(pos, StationTest.station(type, class_2350.field_11043));
        var entity = (BrewingStationBlockEntity) Boot.world().method_8321(pos);
        // A stack lands in the slot equal to its argument position, and null entries leave a slot
        // untouched, so callers can fill slots 0, 1, 3 and 5 while leaving 2 and 4 empty.
        for (int i = 0; i < stacks.length; i++) if (stacks[i] != null) entity.method_5447(i, stacks[i]);
        // The player name includes the column so each station gets its own player, placed one
        // block up and two south of the station, and the menu is opened for that player.
        class_3222 player = Boot.player("Brewer" + column, pos.method_10069(0, 1, 2));
        return StationTest.open(player, pos);
    }

    /**
     * Slot 0 of the menu is backed by the block entity's inventory, so the cast recovers the
     * entity behind a menu without keeping its position.
     */
    private static BrewingStationBlockEntity entity(BrewingStationMenu menu) {
        return (BrewingStationBlockEntity) menu.method_7611(0).inventory;
    }

    private static class_1799 stack(class_1792 item, int count) {
        return new class_1799(item, count);
    }

    private static class_1799 drink(DrinkType type, Quality quality) {
        return new class_1799(BrewingItems.drink(type, quality));
    }

    /**
     * Looks up an item registered under the brewing namespace by its path, for ingredients such as
     * grapes that are referenced only by id.
     */
    private static class_1792 item(String id) {
        return class_7923.field_41178.method_63535(Brewing.id(id));
    }

    /** Ticks the server until the menu's property meets the test, at most the given ticks; false when it never does. */
    private static boolean tickUntil(BrewingStationMenu menu, int property, IntPredicate test, int max) {
        for (int i = 0; i < max; i++) {
            if (test.test(menu.data(property))) return true;
            Boot.tick(1);
        }
        return test.test(menu.data(property));
    }

    private static boolean tickUntilOutput(BrewingStationMenu menu, int max) {
        // Ticks while the OUTPUT slot stays empty and stops on the first tick that fills it; the
        // result is read from the slot again, not from the loop counter.
        for (int i = 0; i < max && entity(menu).method_5438(OUTPUT).method_7960(); i++) Boot.tick(1);
        return !entity(menu).method_5438(OUTPUT).method_7960();
    }

    /**
     * The item check runs first with the stack's text as its message, so a wrong item reports what
     * was actually there before the count is compared.
     */
    private static void assertOutput(BrewingStationMenu menu, class_1792 item, int count) {
        class_1799 out = entity(menu).method_5438(OUTPUT);
        assertTrue(out.method_31574(item), out.toString());
        assertEquals(count, out.method_7947());
    }

    @Test
    void theSimplePathBrewsOnceHotEnoughForLongEnough() {
        // Heat management off keeps the vat on the simple path and 0.05 shortens the brew; the
        // stacks go into slots 0, 1, 3 and 5.
        BrewConfig.get().vatHeatManagement = false;
        BrewConfig.get().brewTimeMultiplier = 0.05;
        BrewingStationMenu menu = station(StationType.BREWING_VAT, 6, stack(class_1802.WHEAT, 3), stack(class_1802.COCOA_BEANS, 2), null,
                stack(class_1802.field_8469, 4), null, stack(class_1802.field_8187, 1));
        // Two ticks in, the vat reports S_NEEDS_HEAT and the FUEL slot already holds the item the
        // message calls the lava's bucket, so the fuel is taken within those first ticks.
        Boot.tick(2);
        assertEquals(S_NEEDS_HEAT, menu.data(D_STATUS));
        assertTrue(entity(menu).method_5438(FUEL).method_31574(class_1802.field_8550), "the lava's bucket is left");
        // Waits up to 200 ticks for S_BREWING, expects heat of at least 40 once it starts, then
        // allows 80 more ticks for output.
        assertTrue(tickUntil(menu, D_STATUS, s -> s == S_BREWING, 200));
        assertTrue(menu.data(D_HEAT) >= 40);
        assertTrue(tickUntilOutput(menu, 80));
        // Two drinks come out from four items in slot 3, leaving two there, and slots 0 and 1 are
        // both used up.
        assertOutput(menu, BrewingItems.drink(DrinkType.DWARVEN_STOUT, Quality.STANDARD), 2);
        assertEquals(2, entity(menu).method_5438(BOTTLE).method_7947());
        assertTrue(entity(menu).method_5438(0).method_7960() && entity(menu).method_5438(1).method_7960());
        // The LIT property is read from the state at column 6, y 70, the same position the station
        // was built on.
        assertTrue(Boot.world().method_8320(Bench.at(6, 70)).method_11654(com.seldevo.brewing.station.BrewingStationBlock.LIT));
    }

    @Test
    void theVatRefinesABrewKeptInTheMiddleOfItsHeatBand() {
        BrewConfig.get().brewTimeMultiplier = 0.05;
        // Heat management is left at its loaded value and vatRefinedChance is 100, so the test
        // expects a refined stout once the batch brews inside the band.
        BrewConfig.get().vatRefinedChance = 100;
        BrewingStationMenu menu = station(StationType.BREWING_VAT, 7, stack(class_1802.WHEAT, 3), stack(class_1802.COCOA_BEANS, 2), null,
                null, null, stack(BrewingItems.FEINTS, 1));
        // Damper setting 0 lets heat climb; with no bottles loaded the status stays S_NO_BOTTLES,
        // and once heat reaches 48 the ceiling D_CEILING is expected to be 80.
        menu.method_7604(null, BrewingStationMenu.BUTTON_DAMPER_0);
        assertTrue(tickUntil(menu, D_HEAT, h -> h >= 48, 400));
        assertEquals(S_NO_BOTTLES, menu.data(D_STATUS));
        assertEquals(80, menu.data(D_CEILING));
        // The damper moves to setting 1 before two items are put in slot 3; one tick later the
        // status is S_JUST_RIGHT, so the brew starts inside the band.
        menu.method_7604(null, BrewingStationMenu.BUTTON_DAMPER_0 + 1);
        entity(menu).method_5447(BOTTLE, stack(class_1802.field_8469, 2));
        Boot.tick(1);
        assertEquals(S_JUST_RIGHT, menu.data(D_STATUS));
        assertTrue(tickUntilOutput(menu, 80));
        assertOutput(menu, BrewingItems.drink(DrinkType.DWARVEN_STOUT, Quality.REFINED), 2);
        assertEquals(M_REFINED, menu.data(D_MESSAGE));
    }

    @Test
    void anOverheatedVatScorchesItsBatchIntoScorchedMash() {
        // A 0.5 multiplier keeps the brew long enough for damper 0 to drive the vat to S_TOO_HOT
        // before any output appears.
        BrewConfig.get().brewTimeMultiplier = 0.5;
        BrewingStationMenu menu = station(StationType.BREWING_VAT, 8, stack(class_1802.WHEAT, 3), stack(class_1802.COCOA_BEANS, 2), null,
                stack(class_1802.field_8469, 2), null, stack(BrewingItems.FEINTS, 1));
        menu.method_7604(null, BrewingStationMenu.BUTTON_DAMPER_0);
        assertTrue(tickUntil(menu, D_STATUS, s -> s == S_TOO_HOT, 400));
        assertTrue(tickUntilOutput(menu, 300));
        // The scorched batch yields a single SCORCHED_MASH rather than the recipe's drink, and
        // slot 0's ingredients are still consumed.
        assertOutput(menu, BrewingItems.SCORCHED_MASH, 1);
        assertEquals(M_SCORCHED, menu.data(D_MESSAGE));
        assertTrue(entity(menu).method_5438(0).method_7960());
    }

    @Test
    void bellowsRaiseTheHeatAndAWaterBucketQuenchesIt() {
        BrewingStationMenu menu = station(StationType.BREWING_VAT, 9, stack(class_1802.WHEAT, 3), stack(class_1802.COCOA_BEANS, 2), null,
                null, null, stack(BrewingItems.FEINTS, 2));
        // Damper 0 with two FEINTS as fuel is expected to bring heat to 30 within 400 ticks.
        menu.method_7604(null, BrewingStationMenu.BUTTON_DAMPER_0);
        assertTrue(tickUntil(menu, D_HEAT, h -> h >= 30, 400));
        int heat = menu.data(D_HEAT);
        // One bellows press adds exactly 6 heat, read with no tick between the press and the
        // check.
        menu.method_7604(null, BrewingStationMenu.BUTTON_BELLOWS);
        assertEquals(heat + 6, menu.data(D_HEAT));
        // Putting this item in FUEL and ticking once drops heat at least 24 below the post-bellows
        // value, e.g. 36 becomes 12 or less, and leaves the item asserted below in FUEL.
        entity(menu).method_5447(FUEL, stack(class_1802.field_8705, 1));
        Boot.tick(1);
        assertTrue(menu.data(D_HEAT) <= heat + 6 - 24);
        assertTrue(entity(menu).method_5438(FUEL).method_31574(class_1802.field_8550));
        assertEquals(M_QUENCHED, menu.data(D_MESSAGE));
    }

    @Test
    void aBarrelBottledAtItsPeakRefines() {
        BrewConfig.get().brewTimeMultiplier = 0.05;
        // Refined chance 100 with a 0.05 multiplier; slot 3 holds three items, each becoming one
        // drink when bottled.
        BrewConfig.get().barrelRefinedChance = 100;
        BrewingStationMenu menu = station(StationType.FERMENTATION_BARREL, 10, stack(class_1802.WHEAT, 3), stack(class_1802.field_8479, 1),
                null, stack(class_1802.field_8469, 3));
        // With no blocks placed around it the barrel reaches S_PEAK within 100 ticks and its
        // climate reads MILD.
        assertTrue(tickUntil(menu, D_STATUS, s -> s == S_PEAK, 100));
        assertEquals(MILD, menu.data(D_CLIMATE));
        // Bottling by button at the peak turns all three slot-3 items into three refined ales at
        // once and resets D_PROGRESS to 0.
        menu.method_7604(null, BrewingStationMenu.BUTTON_BOTTLE);
        assertOutput(menu, BrewingItems.drink(DrinkType.PRANCING_PONY_ALE, Quality.REFINED), 3);
        assertEquals(M_BOTTLED_REFINED, menu.data(D_MESSAGE));
        assertEquals(0, menu.data(D_PROGRESS));
    }

    @Test
    void aBarrelsClimateComesFromItsNeighboursTheSkyAndTheBiome() {
        // No ingredients are loaded; the climate is still read through the menu while nothing
        // brews.
        BrewingStationMenu menu = station(StationType.FERMENTATION_BARREL, 11);
        class_2338 pos = Bench.at(11, 70);
        // The first reading waits 41 ticks and each later one 40 ticks after a change, the spans
        // this test allows for the climate reading to follow the world.
        Boot.tick(41);
        assertEquals(MILD, menu.data(D_CLIMATE));
        // The expected sequence: a block at +x gives COOL; another at -x gives WARM; clearing both
        // and covering the top gives COOL; clearing the top and setting the biome at the position
        // gives WARM.
        Bench.set(pos.method_10069(1, 0, 0), class_2246.field_10491.method_9564());
        Boot.tick(40);
        assertEquals(COOL, menu.data(D_CLIMATE));
        Bench.set(pos.method_10069(-1, 0, 0), class_2246.field_10092.method_9564());
        Boot.tick(40);
        assertEquals(WARM, menu.data(D_CLIMATE));
        Bench.set(pos.method_10069(1, 0, 0), class_2246.field_10124.method_9564());
        Bench.set(pos.method_10069(-1, 0, 0), class_2246.field_10124.method_9564());
        Bench.set(pos.method_10084(), class_2246.field_10340.method_9564());
        Boot.tick(40);
        assertEquals(COOL, menu.data(D_CLIMATE));
        Bench.set(pos.method_10084(), class_2246.field_10124.method_9564());
        Boot.world().setBiome(pos, class_1972.field_9424);
        Boot.tick(40);
        assertEquals(WARM, menu.data(D_CLIMATE));
    }

    @Test
    void aWarmBarrelLeaksUnderPressureThenSoursWhenLeftTooLong() {
        BrewConfig.get().brewTimeMultiplier = 0.5;
        BrewingStationMenu menu = station(StationType.FERMENTATION_BARREL, 12, stack(class_1802.WHEAT, 3), stack(class_1802.field_8479, 1),
                null, stack(class_1802.field_8469, 5));
        // The same -x block that made the barrel WARM in the climate test is set before any tick,
        // so this barrel ferments warm from the start.
        Bench.set(Bench.at(12, 70).method_10069(-1, 0, 0), class_2246.field_10092.method_9564());
        // Waits up to 800 ticks for the first leak; D_LEAKS counts them and the message is M_LEAK.
        assertTrue(tickUntil(menu, D_LEAKS, l -> l == 1, 800));
        assertEquals(M_LEAK, menu.data(D_MESSAGE));
        int pressure = menu.data(D_PRESSURE);
        // Venting lowers pressure by 40, floored at 0, e.g. 55 becomes 15 and 30 becomes 0, and
        // D_FIZZ is expected to be 92 straight after.
        menu.method_7604(null, BrewingStationMenu.BUTTON_VENT);
        assertEquals(Math.max(0, pressure - 40), menu.data(D_PRESSURE));
        assertEquals(92, menu.data(D_FIZZ));
        // Left past S_TURNING the batch sours: two SOURED_ALE come out and three of the five
        // slot-3 items remain.
        assertTrue(tickUntil(menu, D_STATUS, s -> s == S_TURNING, 400));
        assertTrue(tickUntilOutput(menu, 400));
        assertOutput(menu, BrewingItems.SOURED_ALE, 2);
        assertEquals(3, entity(menu).method_5438(BOTTLE).method_7947());
        assertEquals(M_SOURED, menu.data(D_MESSAGE));
    }

    @Test
    void thePressIsTroddenAndCrankedIntoWine() {
        BrewConfig.get().brewTimeMultiplier = 0.5;
        BrewingStationMenu menu = station(StationType.WINE_PRESS, 13, stack(item("grapes"), 4), stack(class_1802.field_8479, 1),
                null, stack(class_1802.field_8469, 2));
        // After one tick the press reports S_CRANK.
        Boot.tick(1);
        assertEquals(S_CRANK, menu.data(D_STATUS));
        // A player created three blocks above the press falls onto it; within 40 ticks the needle
        // must pass 15 and a sound entry naming the press position must be recorded.
        class_3222 treader = Boot.player("Treader", Bench.at(13, 73));
        for (int i = 0; i < 40 && menu.data(D_NEEDLE) == 0; i++) Boot.tick(1);
        assertTrue(menu.data(D_NEEDLE) > 15, "landing on the press treads it");
        assertTrue(Boot.world().emitted.stream().anyMatch(e -> e.startsWith("sound") && e.contains(Bench.at(13, 70).method_23854())));
        // Cranks only while the needle is below 50, holding the pressing firm; the test expects
        // two standard wines and D_BITTER at 0.
        for (int i = 0; i < 300 && entity(menu).method_5438(OUTPUT).method_7960(); i++) {
            if (menu.data(D_NEEDLE) < 50) menu.method_7604(treader, BrewingStationMenu.BUTTON_CRANK);
            Boot.tick(1);
        }
        assertOutput(menu, BrewingItems.drink(DrinkType.DORWINION_VINTAGE, Quality.STANDARD), 2);
        assertEquals(0, menu.data(D_BITTER));
    }

    @Test
    void tooGentleAPressingCostsABottle() {
        BrewConfig.get().brewTimeMultiplier = 0.1;
        BrewingStationMenu menu = station(StationType.WINE_PRESS, 14, stack(item("grapes"), 4), stack(class_1802.field_8479, 1),
                null, stack(class_1802.field_8469, 2));
        // Cranking only while the needle is below 15 keeps the pressing too gentle, so one wine
        // comes out instead of two and the message is M_GENTLE.
        for (int i = 0; i < 200 && entity(menu).method_5438(OUTPUT).method_7960(); i++) {
            if (menu.data(D_NEEDLE) < 15) menu.method_7604(null, BrewingStationMenu.BUTTON_CRANK);
            Boot.tick(1);
        }
        assertOutput(menu, BrewingItems.drink(DrinkType.DORWINION_VINTAGE, Quality.STANDARD), 1);
        assertEquals(M_GENTLE, menu.data(D_MESSAGE));
    }

    @Test
    void wineAgesInADarkCellarWhenTurnedAndTurnsToVinegarInTheLight() {
        // wineAgingTicks of 1000 is longer than the waits below, so the refined result depends on
        // ticks spent ageing.
        BrewConfig.get().wineAgingTicks = 1000;
        class_2338 dark = Bench.at(15, 70);
        // Covers all nine blocks one above the cellar press so its light is at most LIGHT_DARK,
        // while the uncovered press in the next column reads light 15.
        for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) Bench.set(dark.method_10069(dx, 1, dz), class_2246.field_10340.method_9564());
        BrewingStationMenu cellar = station(StationType.WINE_PRESS, 15);
        BrewingStationMenu open = station(StationType.WINE_PRESS, 16);
        entity(cellar).method_5447(AGING_0, drink(DrinkType.DORWINION_VINTAGE, Quality.STANDARD));
        entity(open).method_5447(AGING_0, drink(DrinkType.DORWINION_VINTAGE, Quality.STANDARD));
        Boot.tick(2);
        assertTrue(cellar.data(D_LIGHT) <= LIGHT_DARK);
        assertEquals(15, open.data(D_LIGHT));
        // Bit 0 of D_RACKS is the first rack's need to be turned; once it is set, 20 more ticks
        // leave D_AGING_LEFT unchanged, showing ageing has stopped.
        assertTrue(tickUntil(cellar, D_RACKS, m -> (m & 1) != 0, 700), "an unturned rack stops ageing");
        int left = cellar.data(D_AGING_LEFT);
        Boot.tick(20);
        assertEquals(left, cellar.data(D_AGING_LEFT));
        // Turning clears bit 0 again, while the bright press already shows bit 0x10, its first
        // rack spoiling.
        cellar.method_7604(null, BrewingStationMenu.BUTTON_TURN);
        assertEquals(0, cellar.data(D_RACKS) & 1);
        assertTrue((open.data(D_RACKS) & 0x10) != 0, "the bright rack is spoiling");
        // Ticks up to 700 until the bright rack holds VINEGAR; by then the cellar's drink is
        // expected to have become refined.
        for (int i = 0; i < 700 && !entity(open).method_5438(AGING_0).method_31574(BrewingItems.VINEGAR); i++) Boot.tick(1);
        assertTrue(entity(cellar).method_5438(AGING_0).method_31574(BrewingItems.drink(DrinkType.DORWINION_VINTAGE, Quality.REFINED)));
        assertTrue(entity(open).method_5438(AGING_0).method_31574(BrewingItems.VINEGAR));
        // A stout has no aged version: agedVersion returns null for it.
        assertTrue(BrewingStationBlockEntity.agedVersion(drink(DrinkType.DWARVEN_STOUT, Quality.STANDARD)) == null);
    }

    @Test
    void theStillCollectsItsHeartsCleanlyInTheRightMode() {
        BrewConfig.get().brewTimeMultiplier = 0.1;
        BrewConfig.get().stillRefinedChance = 100;
        BrewingStationMenu menu = station(StationType.HERBAL_STILL, 17, stack(class_1802.WHEAT, 3), stack(item("steppe_wormwood"), 1),
                null, stack(class_1802.field_8469, 2));
        // In the still's first mode these ingredients give S_NO_RECIPE; mode 1 is the one the
        // recipe accepts.
        Boot.tick(1);
        assertEquals(S_NO_RECIPE, menu.data(D_STATUS), "green dragon spirit is a herbal brew");
        menu.method_7604(null, BrewingStationMenu.BUTTON_MODE_0 + 1);
        assertTrue(tickUntil(menu, D_STATUS, s -> s == S_HEARTS || s == S_FADING, 100));
        // The first cut, taken at hearts or fading, sets D_CUT to 1; the second, taken at tails,
        // must leave at least 90 captured and under 10 taint.
        menu.method_7604(null, BrewingStationMenu.BUTTON_CUT);
        assertEquals(1, menu.data(D_CUT));
        assertTrue(tickUntil(menu, D_STATUS, s -> s == S_TAILS, 100));
        menu.method_7604(null, BrewingStationMenu.BUTTON_CUT);
        assertTrue(menu.data(D_CAPTURED) >= 90 && menu.data(D_TAINT) < 10);
        assertTrue(tickUntilOutput(menu, 60));
        assertOutput(menu, BrewingItems.drink(DrinkType.GREEN_DRAGON_SPIRIT, Quality.REFINED), 2);
    }

    @Test
    void aStillRunWithNothingCollectedPoursFeints() {
        BrewConfig.get().brewTimeMultiplier = 0.1;
        BrewingStationMenu menu = station(StationType.HERBAL_STILL, 18, stack(class_1802.WHEAT, 3), stack(item("steppe_wormwood"), 1),
                null, stack(class_1802.field_8469, 2));
        // The right mode is set but no cut is made, so nothing is collected: one FEINTS,
        // M_NOTHING, and one of the two slot-3 items used.
        menu.method_7604(null, BrewingStationMenu.BUTTON_MODE_0 + 1);
        assertTrue(tickUntilOutput(menu, 200));
        assertOutput(menu, BrewingItems.FEINTS, 1);
        assertEquals(M_NOTHING, menu.data(D_MESSAGE));
        assertEquals(1, entity(menu).method_5438(BOTTLE).method_7947());
        // A second still at column 46 is cut after a single tick, so collection starts early and,
        // per the message, spans heads and tails, giving two FEINTS and M_FEINTS.
        BrewingStationMenu tainted = station(StationType.HERBAL_STILL, 46, stack(class_1802.WHEAT, 3), stack(item("steppe_wormwood"), 1),
                null, stack(class_1802.field_8469, 2));
        tainted.method_7604(null, BrewingStationMenu.BUTTON_MODE_0 + 1);
        Boot.tick(1);
        tainted.method_7604(null, BrewingStationMenu.BUTTON_CUT);
        assertTrue(tickUntilOutput(tainted, 200));
        assertOutput(tainted, BrewingItems.FEINTS, 2);
        assertEquals(M_FEINTS, tainted.data(D_MESSAGE), "hearts caught with the heads and tails");
    }

    @Test
    void theMeaderyIsFedAndStirredIntoAFineMead() {
        BrewConfig.get().brewTimeMultiplier = 0.05;
        BrewConfig.get().meaderyRefinedChance = 100;
        BrewingStationMenu menu = station(StationType.MEADERY, 19, stack(class_1802.HONEYCOMB, 3), stack(class_1802.field_8279, 1),
                null, stack(class_1802.field_8469, 2), null, stack(class_1802.field_20417, 1));
        // Five ticks in, the first feed overfeeds: D_SWEET becomes 1 and slot 3 grows from 2 to 3
        // as the feed's container is returned.
        Boot.tick(5);
        menu.method_7604(null, BrewingStationMenu.BUTTON_FEED);
        assertEquals(M_OVERFED, menu.data(D_MESSAGE));
        assertEquals(1, menu.data(D_SWEET));
        assertEquals(3, entity(menu).method_5438(BOTTLE).method_7947(), "the honey's bottle comes back");
        // An immediate second feed leaves D_SWEET at 1 because of the cooldown; after 20 ticks a
        // third feed reports M_NO_FEED.
        menu.method_7604(null, BrewingStationMenu.BUTTON_FEED);
        assertEquals(1, menu.data(D_SWEET), "feeding waits out its cooldown");
        Boot.tick(20);
        menu.method_7604(null, BrewingStationMenu.BUTTON_FEED);
        assertEquals(M_NO_FEED, menu.data(D_MESSAGE));
        // One stir sets D_VIGOUR to 100 at once.
        menu.method_7604(null, BrewingStationMenu.BUTTON_STIR);
        assertEquals(100, menu.data(D_VIGOUR));
        assertTrue(tickUntilOutput(menu, 100));
        assertOutput(menu, BrewingItems.drink(DrinkType.GOLDEN_HALL_MEAD, Quality.REFINED), 2);
    }

    @Test
    void anUnfedMeaderyStallsAndItsMustSoursIntoVinegar() {
        // Nothing is fed or stirred and the default multiplier applies, hence the long waits:
        // S_HUNGRY, then S_STALLED, then two VINEGAR with M_MUST_SOURED.
        BrewingStationMenu menu = station(StationType.MEADERY, 20, stack(class_1802.HONEYCOMB, 3), stack(class_1802.field_8279, 1),
                null, stack(class_1802.field_8469, 2));
        assertTrue(tickUntil(menu, D_STATUS, s -> s == S_HUNGRY, 800));
        assertTrue(tickUntil(menu, D_STATUS, s -> s == S_STALLED, 400));
        assertTrue(tickUntilOutput(menu, 1300));
        assertOutput(menu, BrewingItems.VINEGAR, 2);
        assertEquals(M_MUST_SOURED, menu.data(D_MESSAGE));
    }

    @Test
    void withTheirSwitchesOffTheStillPressAndMeaderyBrewOnTheSimplePath() {
        BrewConfig config = BrewConfig.get();
        // All three tending switches off; the still's mode is still set, but no cut, crank, feed
        // or stir is made afterwards.
        config.stillCuts = false;
        config.pressAndCellar = false;
        config.meaderyTending = false;
        config.brewTimeMultiplier = 0.05;
        BrewingStationMenu still = station(StationType.HERBAL_STILL, 43, stack(class_1802.WHEAT, 3), stack(item("steppe_wormwood"), 1),
                null, stack(class_1802.field_8469, 2));
        still.method_7604(null, BrewingStationMenu.BUTTON_MODE_0 + 1);
        BrewingStationMenu press = station(StationType.WINE_PRESS, 44, stack(item("grapes"), 4), stack(class_1802.field_8479, 1),
                null, stack(class_1802.field_8469, 2));
        BrewingStationMenu meadery = station(StationType.MEADERY, 45, stack(class_1802.HONEYCOMB, 3), stack(class_1802.field_8279, 1),
                null, stack(class_1802.field_8469, 2), null, stack(class_1802.field_20417, 1));
        // With tending off the feed button leaves the message at M_NONE.
        meadery.method_7604(null, BrewingStationMenu.BUTTON_FEED);
        assertEquals(M_NONE, meadery.data(D_MESSAGE), "no feeding without tending");
        // Only the meadery's output is waited for; the still and press, built first, are expected
        // to have finished within the same ticks.
        assertTrue(tickUntilOutput(meadery, 100));
        assertOutput(still, BrewingItems.drink(DrinkType.GREEN_DRAGON_SPIRIT, Quality.STANDARD), 2);
        assertOutput(press, BrewingItems.drink(DrinkType.DORWINION_VINTAGE, Quality.STANDARD), 2);
        assertOutput(meadery, BrewingItems.drink(DrinkType.GOLDEN_HALL_MEAD, Quality.STANDARD), 2);
    }

    @Test
    void theGreatBarrelAgesCaskDrinksAQualityUpAndPoursDoubleBatches() {
        BrewConfig.get().caskAgingTicks = 20;
        BrewConfig.get().brewTimeMultiplier = 0.05;
        BrewConfig.get().barrelFermentation = false;
        class_2338 base = Bench.at(21, 70);
        Bench.set(base, StationTest.station(StationType.GREAT_BARREL, class_2350.field_11043));
        // Parts 1 to 7 are placed at the offsets GreatBarrelBlock.offset gives for a north-facing
        // barrel, each with its PART value, and the menu is opened on the base.
        for (int part = 1; part < 8; part++) {
            Bench.set(base.method_10081(GreatBarrelBlock.offset(class_2350.field_11043, part)),
                    StationTest.station(StationType.GREAT_BARREL, class_2350.field_11043).method_11657(GreatBarrelBlock.PART, part));
        }
        BrewingStationMenu menu = StationTest.open(Boot.player("Cellarer", base.method_10069(0, 0, 3)), base);
        // The cask tab's aging slot refuses the ale and accepts the stout in its placement check.
        assertTrue(menu.method_7604(null, BrewingStationMenu.BUTTON_TAB_CASK));
        assertFalse(menu.method_7611(AGING_0).method_7680(drink(DrinkType.PRANCING_PONY_ALE, Quality.STANDARD)));
        assertTrue(menu.method_7611(AGING_0).method_7680(drink(DrinkType.DWARVEN_STOUT, Quality.STANDARD)));
        var entity = entity(menu);
        // The stout is set straight into the entity; wheat, one slot-1 item and eight slot-3 items
        // fill the brewing side.
        entity.method_5447(AGING_0, drink(DrinkType.DWARVEN_STOUT, Quality.STANDARD));
        entity.method_5447(0, stack(class_1802.WHEAT, 3));
        entity.method_5447(1, stack(class_1802.field_8479, 1));
        entity.method_5447(BOTTLE, stack(class_1802.field_8469, 8));
        // After 25 ticks, past the 20 set for caskAgingTicks, the stout has moved up to refined.
        Boot.tick(25);
        assertTrue(entity.method_5438(AGING_0).method_31574(BrewingItems.drink(DrinkType.DWARVEN_STOUT, Quality.REFINED)));
        assertTrue(tickUntilOutput(menu, 100));
        // With barrelFermentation off the ale brews on the simple path, and this one batch of
        // three wheat pours six ales.
        assertOutput(menu, BrewingItems.drink(DrinkType.PRANCING_PONY_ALE, Quality.STANDARD), 6);
    }

    @Test
    void theUpgradeTabTurnsDrinksAQualityUp() {
        BrewingStationMenu menu = station(StationType.BREWING_VAT, 22);
        var entity = entity(menu);
        menu.method_7604(null, BrewingStationMenu.BUTTON_TAB_UPGRADE);
        // Three standard stouts and five wheat; after one tick the hints name wheat, a count of 2
        // and the refined stout as the result.
        entity.method_5447(UPG_IN, new class_1799(BrewingItems.drink(DrinkType.DWARVEN_STOUT, Quality.STANDARD), 3));
        entity.method_5447(UPG_ING_0, stack(class_1802.WHEAT, 5));
        Boot.tick(1);
        assertEquals(class_7923.field_41178.method_10206(class_1802.WHEAT), menu.data(D_HINT_1));
        assertEquals(2, menu.data(D_HINT_1_COUNT));
        assertEquals(class_7923.field_41178.method_10206(BrewingItems.drink(DrinkType.DWARVEN_STOUT, Quality.REFINED)), menu.data(D_HINT_RESULT));
        // One upgrade takes 2 wheat (5 to 3) and one stout; upgrade-all then manages one more (3
        // to 1), since a third would need 2 wheat, leaving one stout in UPG_IN and two refined in
        // UPG_OUT.
        menu.method_7604(null, BrewingStationMenu.BUTTON_UPGRADE);
        assertEquals(1, entity.method_5438(UPG_OUT).method_7947());
        menu.method_7604(null, BrewingStationMenu.BUTTON_UPGRADE_ALL);
        assertEquals(2, entity.method_5438(UPG_OUT).method_7947(), "the wheat runs out after one more");
        assertEquals(1, entity.method_5438(UPG_IN).method_7947());
        assertTrue(entity.method_5438(UPG_OUT).method_31574(BrewingItems.drink(DrinkType.DWARVEN_STOUT, Quality.REFINED)));
        // Not at the barrel: the stout's upgrade belongs to the vat.
        assertEquals(null, BrewingRecipes.upgradeFor(StationType.FERMENTATION_BARREL, drink(DrinkType.DWARVEN_STOUT, Quality.STANDARD)));
    }
}
