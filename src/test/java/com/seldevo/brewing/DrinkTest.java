/*
 * Runs drinking scenarios against a booted server: each test first calls standing to give a player
 * a stone pad in its own Bench column, then drinks through the same use-then-tick path the server
 * runs. It checks the results in effects, intoxication, the channel-prefixed lines kept in the
 * player's shown list, and ClientIntoxication. Boot.server is called before every test, and
 * BrewConfig.load after it, so config switches flipped inside a test are read back from the config
 * rather than carried into the next test.
 */
package com.seldevo.brewing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.seldevo.Boot;
import com.seldevo.brewing.drink.DrinkItem;
import com.seldevo.brewing.drink.DrinkType;
import com.seldevo.brewing.drink.Quality;
import com.seldevo.brewing.intox.Intoxication;
import com.seldevo.brewing.intox.IntoxicationEffects;
import com.seldevo.brewing.intox.Tolerance;
import com.seldevo.brewing.special.SpecialDrinks;
import com.seldevo.brewing.special.SpecialEffects;
import com.seldevo.client.brewing.ClientIntoxication;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.sevenstars.middleearth.resources.datas.races.RaceType;
import net.sevenstars.middleearth.resources.persistent_datas.PlayerDataService;

/** Drinking: effects by quality, intoxication and its tiers, hangovers and tolerance, and the special drinks. */
class DrinkTest {
    /**
     * Called before each test so Boot's server exists whatever order JUnit picks; the returned
     * server is not used here.
     */
    @BeforeEach
    void boot() {
        Boot.server();
    }

    @AfterEach
    void defaults() {
        // Undoes in-test changes such as hangovers, raceTolerance, curiousBrewsEnabled and
        // teleportDrinkCooldownSeconds before the next test runs.
        BrewConfig.load();
    }

    /** A player standing on a stone floor in the column. */
    static class_3222 standing(String name, int column) {
        class_2338 floor = Bench.at(column, 69);
        // Lays a 5 by 5 stone pad, dx and dz from -2 to 2, at height 69, so the player still has
        // ground after the small drifts that stumbling and belching cause.
        for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) Bench.set(floor.method_10069(dx, 0, dz), class_2246.field_10340.method_9564());
        class_3222 player = Boot.player(name, floor.method_10084());
        // One tick lets the new player settle on the pad before the test acts.
        Boot.tick(1);
        return player;
    }

    /** The player drinks a bottle: uses it, then the server ticks until it is drunk. */
    static void drink(class_3222 player, DrinkType type, Quality quality) {
        player.method_6122(class_1268.field_5808, new class_1799(BrewingItems.drink(type, quality)));
        player.interactionManager.useItem(class_1268.field_5808);
        // Ticks at most 40 times and stops as soon as the held item is no longer a DrinkItem, that
        // is once the drink is finished; a refused drink stays in the hand, so the loop then runs
        // all 40 ticks.
        for (int i = 0; i < 40 && player.method_6047().method_7909() instanceof DrinkItem; i++) Boot.tick(1);
    }

    static String text(String key, Object... args) {
        // Resolves a translation key with its arguments, so expected messages follow the language
        // file instead of hard-coded wording.
        return class_2561.method_43469(key, args).getString();
    }

    static String last(class_3222 player) {
        // The newest line, with its "[chat] " or "[action bar] " prefix; if nothing was shown,
        // size() - 1 is -1 and get throws.
        return player.shown.get(player.shown.size() - 1);
    }

    @Test
    void drinkingAppliesTheQualitysEffectsAndIntoxicationAndLeavesTheBottle() {
        class_3222 player = standing("Drinker", 23);
        drink(player, DrinkType.DWARVEN_STOUT, Quality.MASTERWORK);
        assertTrue(player.method_6047().method_31574(class_1802.field_8469));
        // Every effect the masterwork stout lists must be active at the same amplifier, with no
        // more than 25 ticks lost to the time spent drinking.
        for (class_1293 wanted : DrinkType.DWARVEN_STOUT.effectsFor(Quality.MASTERWORK)) {
            class_1293 has = player.method_6112(wanted.method_5579());
            assertNotNull(has, wanted.toString());
            assertEquals(wanted.method_5578(), has.method_5578());
            assertTrue(has.method_5584() > wanted.method_5584() - 25, has.toString());
        }
        assertEquals(1, player.method_6112(class_1294.field_5907).method_5578(), "masterwork adds a level");
        assertEquals(100, DrinkType.DWARVEN_STOUT.effectsFor(Quality.MASTERWORK).get(3).method_5584(), "and halves the slowness");
        // 15 with a slack of 0.3, which covers the per-second decay tested further down.
        assertEquals(15f, Intoxication.get(player), 0.3f);
    }

    @Test
    void sneakUsePrintsTheDetailsInsteadOfDrinkingAndTheTooltipShowsThem() {
        class_3222 player = standing("Taster", 24);
        class_1799 ale = new class_1799(BrewingItems.drink(DrinkType.PRANCING_PONY_ALE, Quality.REFINED));
        player.method_6122(class_1268.field_5808, ale);
        player.setSneaking(true);
        int before = player.shown.size();
        player.interactionManager.useItem(class_1268.field_5808);
        var item = (DrinkItem) ale.method_7909();
        List<String> lines = player.shown.subList(before, player.shown.size());
        // One header line plus one line per detail line; index 2, the second detail line, is the
        // quality line for a refined ale.
        assertEquals(1 + item.detailLines().size(), lines.size());
        assertEquals("[chat] " + ale.method_7964().getString(), lines.get(0));
        assertEquals("[chat] " + text("quality.valinorentities.refined"), lines.get(2));
        assertFalse(player.method_6115(), "sneaking does not start drinking");
        // An immediate second sneak-use must print nothing more, so the readout is held back for a
        // while.
        player.interactionManager.useItem(class_1268.field_5808);
        assertEquals(before + lines.size(), player.shown.size(), "not again so soon");
        // The tooltip is built with null context and flags; its last line must be the use hint,
        // and one line must give 4 as the hunger value.
        List<class_2561> tooltip = ale.method_7950(null, player, null);
        assertEquals(text("tooltip.valinorentities.use"), tooltip.get(tooltip.size() - 1).getString());
        assertTrue(tooltip.stream().anyMatch(l -> l.getString().equals(text("tooltip.valinorentities.hunger", 4))));
    }

    @Test
    void intoxicationTiersBringTheirPenaltiesTheMarkerAndStumbling() {
        class_3222 player = standing("Reeler", 25);
        Intoxication.set(player, 25);
        assertTrue(player.method_6059(IntoxicationEffects.TIPSY));
        // At 90 the tipsy marker is gone and the heavy one present, so the marker is swapped as
        // the tier changes.
        Intoxication.set(player, 90);
        assertFalse(player.method_6059(IntoxicationEffects.TIPSY));
        assertTrue(player.method_6059(IntoxicationEffects.HEAVILY_INTOXICATED));
        double x = player.method_23317(), z = player.method_23321();
        boolean stumbled = false;
        // Waits up to 800 ticks for a stumble, counted as more than 0.1 of combined x and z travel
        // from where the player stood.
        for (int i = 0; i < 800 && !stumbled; i++) {
            Boot.tick(1);
            stumbled = Math.abs(player.method_23317() - x) + Math.abs(player.method_23321() - z) > 0.1;
        }
        assertTrue(stumbled);
        assertTrue(player.method_6059(class_1294.field_5916));
        assertEquals(1, player.method_6112(class_1294.field_5909).method_5578());
        assertTrue(player.method_6059(class_1294.field_5911));
        Intoxication.set(player, 0);
        assertFalse(player.method_6059(IntoxicationEffects.HEAVILY_INTOXICATED));
        // tier() checked directly: 50 is DRUNK, and 19.9 is SOBER, while 25 above was already
        // tipsy.
        assertEquals(Intoxication.Tier.DRUNK, Intoxication.tier(50));
        assertEquals(Intoxication.Tier.SOBER, Intoxication.tier(19.9f));
    }

    @Test
    void intoxicationDecaysEachSecondAndGoesToTheClient() {
        class_3222 player = standing("Decayer", 26);
        Intoxication.set(player, 30);
        // set pushes the level to the client at once, before any tick.
        assertEquals(30f, ClientIntoxication.level());
        Boot.tick(40);
        // 40 ticks are two seconds; 30 falling to 29.6 means 0.2 is shed per second, and the
        // client is sent the decayed value.
        assertEquals(29.6f, Intoxication.get(player), 0.01f);
        assertEquals(29.6f, ClientIntoxication.level(), 0.01f);
        Intoxication.set(player, 150);
        // Values over 100 are clamped: 150 reads back as 100.
        assertEquals(100f, Intoxication.get(player));
        // 7 is put on the client first, so that the 0 sent when the newcomer joins shows up as a
        // change.
        ClientIntoxication.set(7);
        class_3222 other = Boot.player("Newcomer", Bench.at(26, 80));
        assertEquals(0f, ClientIntoxication.level(), "a joining player is sent its level");
        ClientIntoxication.set(7);
        // Respawning through the server's player manager must send the level of 100 again,
        // overwriting the 7.
        var respawned = Boot.server().method_3760().method_14556(player, true, class_1297.class_5529.CHANGED_DIMENSION);
        assertEquals(100f, ClientIntoxication.level(), "and so is one who respawns");
        Intoxication.set(other, 0);
        Intoxication.set(respawned, 0);
    }

    @Test
    void droppingBelowTipsyAfterADrunkPeakBringsAHangoverWhichADrinkEases() {
        class_3222 player = standing("Morning", 27);
        // A peak of 60, the drunk tier, followed by a fall to 10, below tipsy, is what starts the
        // hangover.
        Intoxication.set(player, 60);
        Intoxication.set(player, 10);
        class_1293 hangover = player.method_6112(SpecialEffects.HANGOVER);
        // 120 * 20 ticks is two minutes, at amplifier 0 after a peak of 60.
        assertEquals(120 * 20, hangover.method_5584());
        assertEquals(0, hangover.method_5578());
        assertEquals("[chat] " + text("message.valinorentities.hangover.start"), last(player));
        drink(player, DrinkType.PRANCING_PONY_ALE, Quality.STANDARD);
        assertFalse(player.method_6059(SpecialEffects.HANGOVER));
        assertTrue(player.shown.contains("[action bar] " + text("message.valinorentities.hangover.hair")));
        Intoxication.set(player, 85);
        Intoxication.set(player, 0);
        // A peak of 85 instead of 60 gives amplifier 1 once the level falls to 0.
        assertEquals(1, player.method_6112(SpecialEffects.HANGOVER).method_5578(), "a heavy night is worse");
        BrewConfig.get().hangovers = false;
        Intoxication.set(player, 60);
        // Clears the amplifier 1 hangover still running from the swing above, so any hangover
        // found after the next drop could only come from this swing.
        player.method_6016(SpecialEffects.HANGOVER);
        Intoxication.set(player, 0);
        assertFalse(player.method_6059(SpecialEffects.HANGOVER));
    }

    @Test
    void wakingInTheMorningSobersUp() {
        class_3222 player = standing("Sleeper", 28);
        var world = Boot.world();
        long time = world.method_8532();
        try {
            Intoxication.set(player, 15);
            // Day ten, 3000 ticks into the day: sleeping and waking then leaves the 15 in place.
            world.setTimeOfDay(24000L * 10 + 3000);
            player.method_18400(player.method_24515());
            player.method_18403();
            assertEquals(15f, Intoxication.get(player), 0.3f, "too late in the day");
            // At 1000 ticks into the same day, waking clears intoxication to exactly 0.
            world.setTimeOfDay(24000L * 10 + 1000);
            player.method_18400(player.method_24515());
            player.method_18403();
            assertEquals(0f, Intoxication.get(player));
        } finally {
            world.setTimeOfDay(time);
        }
    }

    @Test
    void raceToleranceComesFromTheTagOrTheMiddleEarthRace() {
        class_3222 player = standing("Halfling", 29);
        PlayerDataService.get(player).setRace(RaceType.HOBBIT);
        assertEquals("hobbit", Tolerance.race(player));
        // Drinking 20 as a hobbit leaves 15, a multiplier of 0.75.
        Intoxication.drink(player, 20);
        assertEquals(15f, Intoxication.get(player), 0.01f);
        // A tag named with the race takes precedence over the stored race, and an orc's multiplier
        // is 0.7.
        player.method_5752().add("valinorentities.race.orc");
        assertEquals("orc", Tolerance.race(player));
        assertEquals(0.7, Tolerance.multiplier(player));
        // With raceTolerance off, the multiplier falls back to 1.0 even with the orc tag.
        BrewConfig.get().raceTolerance = false;
        assertEquals(1.0, Tolerance.multiplier(player));
        Intoxication.set(player, 0);
    }

    @Test
    void anOathIsSwornOnAHeldBannerAndGivesStrengthNearItsBearer() {
        class_3222 sworn = standing("Sworn", 30);
        drink(sworn, DrinkType.OATH_MEAD, Quality.STANDARD);
        assertEquals("[chat] " + text("message.valinorentities.oath.no_banner"), last(sworn));
        // The banner item goes in the second hand, and the oath records it as red; masterwork
        // gives strength 2, which shows below as amplifier 1.
        sworn.method_6122(class_1268.field_5810, new class_1799(class_1802.field_8586));
        drink(sworn, DrinkType.OATH_MEAD, Quality.MASTERWORK);
        SpecialDrinks.Oath oath = SpecialDrinks.oathOf(sworn);
        assertEquals("red", oath.banner());
        assertEquals(2, oath.strength());
        assertTrue(sworn.method_6059(SpecialEffects.OATH_SWORN));
        // Each check waits 41 ticks, giving the oath time to apply its strength again.
        Boot.tick(41);
        assertEquals(1, sworn.method_6112(class_1294.field_5910).method_5578(), "strength II beside the banner");
        // The banner goes to a bearer in the same chunk; the strength stays with the sworn one.
        sworn.method_6122(class_1268.field_5810, class_1799.field_8037);
        class_3222 bearer = Boot.player("Bearer", sworn.method_24515().method_10069(1, 0, 0));
        bearer.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8586));
        // Strength is removed before each wait, so finding it afterwards can only mean it was
        // granted again.
        sworn.method_6016(class_1294.field_5910);
        Boot.tick(41);
        assertTrue(sworn.method_6059(class_1294.field_5910));
        bearer.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8572));
        sworn.method_6016(class_1294.field_5910);
        Boot.tick(41);
        assertFalse(sworn.method_6059(class_1294.field_5910), "another banner gives nothing");
        SpecialDrinks.clearOath(sworn);
    }

    @Test
    void aFellowshipToastJoinsDrinkersNearbyWithinItsWindow() {
        class_3222 first = standing("Frodo", 31);
        drink(first, DrinkType.FELLOWSHIP_ALE, Quality.STANDARD);
        // A lone drinker is told so on the action bar, with 5 as the message's argument.
        assertEquals("[action bar] " + text("message.valinorentities.fellowship.alone", 5), last(first));
        // Sam stands two blocks away and drinks while Frodo's toast is still open.
        class_3222 second = Boot.player("Sam", first.method_24515().method_10069(2, 0, 0));
        drink(second, DrinkType.FELLOWSHIP_ALE, Quality.STANDARD);
        assertTrue(first.method_6059(class_1294.field_5924) && second.method_6059(class_1294.field_5924));
        assertTrue(second.method_6059(class_1294.field_5926));
        assertTrue(last(first).contains("Sam") && last(first).contains("Frodo"), last(first));
        // Sam toasting again straight away is refused with the toast cooldown message.
        drink(second, DrinkType.FELLOWSHIP_ALE, Quality.STANDARD);
        assertEquals("[action bar] " + text("message.valinorentities.toast.cooldown"), last(second));
    }

    @Test
    void hiccupsHopAndBelchesPushNeighboursAway() {
        class_3222 hiccuper = standing("Hic", 32);
        drink(hiccuper, DrinkType.HICCUP_HOOCH, Quality.STANDARD);
        // 60 * 20 ticks is one minute of hiccups, within 40 ticks to allow for the time spent
        // drinking.
        assertEquals(60 * 20, hiccuper.method_6112(SpecialEffects.HICCUPS).method_5584(), 40);
        double ground = hiccuper.method_23318();
        boolean hopped = false;
        // Waits up to 900 ticks for a hop that lifts the player more than 0.2 above where it
        // stood.
        for (int i = 0; i < 900 && !hopped; i++) {
            Boot.tick(1);
            hopped = hiccuper.method_23318() > ground + 0.2;
        }
        assertTrue(hopped);
        class_3222 belcher = standing("Burp", 33);
        class_3222 neighbour = Boot.player("Neighbour", belcher.method_24515().method_10069(2, 0, 0));
        drink(belcher, DrinkType.BELCHING_BITTER, Quality.STANDARD);
        assertTrue(belcher.method_6059(SpecialEffects.BELCHING));
        double x = neighbour.method_23317();
        boolean pushed = false;
        // The neighbour stands two blocks in +x, so being pushed away shows as x growing by more
        // than 0.3.
        for (int i = 0; i < 1000 && !pushed; i++) {
            Boot.tick(1);
            pushed = neighbour.method_23317() > x + 0.3;
        }
        assertTrue(pushed);
    }

    @Test
    void secondBreakfastFillsThenWearsOffAndEntDraughtMakesYouTaller() {
        class_3222 hobbit = standing("Pippin", 34);
        hobbit.method_7344().method_7580(4);
        drink(hobbit, DrinkType.SECOND_BREAKFAST_PORTER, Quality.STANDARD);
        assertEquals(20, hobbit.method_7344().method_7586());
        assertTrue(hobbit.method_6059(SpecialEffects.FULL_BELLY));
        // 1200 ticks, one minute, let the full belly end; hunger then reads 3, one below the 4 it
        // started at, and a chat line reports it.
        Boot.tick(1200);
        assertFalse(hobbit.method_6059(SpecialEffects.FULL_BELLY));
        assertEquals(3, hobbit.method_7344().method_7586());
        assertTrue(last(hobbit).startsWith("[chat] "), last(hobbit));
        // The attribute is read before the Ent draught, which must add exactly 0.2 to it.
        double scale = hobbit.method_45325(class_5134.field_47760);
        drink(hobbit, DrinkType.PURE_ENT_DRAUGHT, Quality.STANDARD);
        assertEquals(scale + 0.2, hobbit.method_45325(class_5134.field_47760), 1e-6);
    }

    @Test
    void theHealersCordialCleansesHarmButKeepsOurOwnEffects() {
        class_3222 patient = standing("Patient", 35);
        patient.method_6092(new class_1293(class_1294.field_5916, 400));
        patient.method_6092(new class_1293(SpecialEffects.HANGOVER, 400));
        Intoxication.set(patient, 40);
        drink(patient, DrinkType.HOUSES_OF_HEALING_CORDIAL, Quality.MASTERWORK);
        assertFalse(patient.method_6059(class_1294.field_5916));
        assertFalse(patient.method_6059(SpecialEffects.HANGOVER));
        assertTrue(patient.method_6059(IntoxicationEffects.TIPSY), "the tier marker stays");
        // 40 + 3 - 20 gives 23, which the marker check above shows is still tipsy; the 0.6 slack
        // covers decay while drinking.
        assertEquals(40 + 3 - 20, Intoxication.get(patient), 0.6f);
        assertEquals("[action bar] " + text("message.valinorentities.cleanse.done"), last(patient));
        Intoxication.set(patient, 0);
    }

    @Test
    void oreSenseNamesTheNearestOres() {
        class_3222 miner = standing("Gimli", 36);
        drink(miner, DrinkType.DURINS_DAY_BARLEYWINE, Quality.STANDARD);
        assertEquals("[chat] " + text("message.valinorentities.ore_sense.none", 8), last(miner));
        // Iron ore five blocks in +x: the found message must name the block, the distance 5 and
        // east.
        Bench.set(miner.method_24515().method_10069(5, 0, 0), class_2246.IRON_ORE.method_9564());
        drink(miner, DrinkType.DURINS_DAY_BARLEYWINE, Quality.STANDARD);
        assertEquals("[chat] " + text("message.valinorentities.ore_sense.found", class_2246.IRON_ORE.method_9518(), 5,
                class_2561.method_43471("dir.valinorentities.east")), last(miner));
    }

    @Test
    void eaglesLiftVanishMovesAndTheSharedCooldownHoldsNonOperators() {
        BrewConfig.get().teleportDrinkCooldownSeconds = 60;
        class_3222 flier = standing("Radagast", 37);
        drink(flier, DrinkType.EAGLES_ARE_COMING, Quality.STANDARD);
        // Amplifier 19 is level 20 of this effect.
        assertEquals(19, flier.method_6112(class_1294.field_5902).method_5578());
        assertTrue(flier.method_6059(class_1294.field_5906));
        // Deopped so that the shared cooldown applies to this player.
        Boot.server().method_3760().deop(flier.method_7334());
        // ground all round for the vanish to land on
        for (int dx = -16; dx <= 16; dx++) for (int dz = -16; dz <= 16; dz++) Bench.set(Bench.at(37, 69).method_10069(dx, 0, dz), class_2246.field_10340.method_9564());
        double x = flier.method_23317(), z = flier.method_23321();
        drink(flier, DrinkType.ELEVENTY_ONE_BRANDY, Quality.STANDARD);
        // Horizontal distance covered by the vanish; 7.9 to 16.1 accepts about 8 to 16 blocks,
        // with slack for where the player lands.
        double moved = Math.hypot(flier.method_23317() - x, flier.method_23321() - z);
        assertTrue(moved >= 7.9 && moved <= 16.1, "vanished " + moved);
        assertTrue(flier.method_6059(class_1294.field_5905));
        drink(flier, DrinkType.ELEVENTY_ONE_BRANDY, Quality.STANDARD);
        // The 60 seconds set above are shown as "1m 0s".
        assertEquals("[action bar] " + text("message.valinorentities.special.cooldown", "1m 0s"), last(flier));
        BrewConfig.get().curiousBrewsEnabled = false;
        drink(flier, DrinkType.HICCUP_HOOCH, Quality.STANDARD);
        assertEquals("[action bar] " + text("message.valinorentities.special.disabled"), last(flier));
        assertFalse(flier.method_6059(SpecialEffects.HICCUPS));
    }

    @Test
    void theHomewardBrewSendsAStillDrinkerHomeAndMovingBreaksIt() {
        class_3222 traveller = standing("Bilbo", 38);
        drink(traveller, DrinkType.THERE_AND_BACK_BRANDY, Quality.MASTERWORK);
        assertTrue(traveller.method_6059(SpecialEffects.HOMESICK));
        // Ticks until x is 1000 or less, at most 80 times; here that means the trip home has
        // happened.
        for (int i = 0; i < 80 && traveller.method_23317() > 1000; i++) Boot.tick(1);
        var spawn = Boot.world().method_43126();
        assertEquals(spawn.method_10263() + 0.5, traveller.method_23317(), 0.6);
        assertEquals("[action bar] " + text("message.valinorentities.homeward.arrived"), last(traveller));
        // Back on the pad in the column, with two ticks so the move is registered before the next
        // drink.
        traveller.method_5814(Bench.at(38, 70).method_10263() + 0.5, 70, Bench.at(38, 70).method_10260() + 0.5);
        Boot.tick(2);
        drink(traveller, DrinkType.THERE_AND_BACK_BRANDY, Quality.STANDARD);
        // Moving one block in x while the standard brew is pending breaks it: the broken message
        // shows and the homesick effect is removed.
        traveller.method_5814(traveller.method_23317() + 1, traveller.method_23318(), traveller.method_23321());
        Boot.tick(2);
        assertEquals("[action bar] " + text("message.valinorentities.homeward.broken"), last(traveller));
        assertFalse(traveller.method_6059(SpecialEffects.HOMESICK));
    }
}
