/*
 * Exercises the Harad mobs, their weapons, trades, spawn rules and caravans inside the one live
 * world that Boot.world() returns. Most tests take their own numbered plot from Sands.sand(n,
 * size), spawn entities and named players on it, and step the world with Boot.tick. They read the
 * outcome through health, targets, effects, nearby-entity queries and printed lines, then discard
 * their players and clear the plot. Because every test shares that world and the BalrogConfig
 * singleton, changes to difficulty or config are undone in finally blocks. The two caravan tests
 * use desert patches at distant coordinates, so their large search boxes do not reach the numbered
 * plots.
 */
package com.seldevo.harad;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.seldevo.BalrogConfig;
import com.seldevo.Boot;
import com.seldevo.harad.haradrim.Caravans;
import com.seldevo.harad.haradrim.HaradrimCaptainEntity;
import com.seldevo.harad.haradrim.HaradrimEntity;
import com.seldevo.harad.haradrim.HaradrimNpcs;
import com.seldevo.harad.haradrim.HaradrimWarriorEntity;
import com.seldevo.harad.haradrim.SerpentPriestEntity;
import com.seldevo.harad.haradrim.SerpentGuardEntity;
import com.seldevo.harad.haradrim.HaradrimMerchantEntity;
import com.seldevo.harad.haradrim.SpiceTraderEntity;
import com.seldevo.harad.haradrim.SnakeCharmerEntity;
import com.seldevo.harad.wild.HaradWild;
import com.seldevo.harad.wild.ScorpionEntity;
import com.seldevo.harad.haradrim.ThrownHaradrimSpear;
import com.seldevo.harad.wild.SnakeBasketItem;
import com.seldevo.harad.mumak.HaradAllegiance;
import com.seldevo.harad.temple.SerpentTemple;

import net.minecraft.class_1267;
import net.minecraft.class_1268;
import net.minecraft.class_1728;
import net.minecraft.class_1914;
import net.minecraft.class_2561;
import net.minecraft.class_1294;
import net.minecraft.class_1295;
import net.minecraft.class_1304;
import net.minecraft.class_1317;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2370;
import net.minecraft.class_238;
import net.minecraft.class_3195;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3449;
import net.minecraft.class_7924;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_243;
import net.minecraft.class_7689;
import com.seldevo.harad.mumak.WarMumakEntity;
import com.seldevo.harad.mumak.HaradrimArcherEntity;
import net.minecraft.class_3730;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_9307;
import net.minecraft.class_9334;
import net.minecraft.class_9886;

class HaradrimTest {
    /**
     * Turns a stack into its registry id string by looking up the stack's item in the
     * class_7923.field_41178 registry, giving values such as "valinorentities:harad_medium_chest"
     * that the assertions compare as text.
     */
    private static String id(class_1799 stack) {
        return class_7923.field_41178.method_10221(stack.method_7909()).toString();
    }

    @Test
    void aWarriorComesDressedInTheArmouryWithAPaintedShieldAndRalliesThoseWithin12Blocks() {
        class_2338 at = Sands.sand(0, 20);
        HaradrimWarriorEntity a = Sands.spawn(HaradrimNpcs.WARRIOR, at);
        // The near warrior stands 10 blocks east and the far one 18 blocks west, so the 12-block
        // radius in the test name lies between them.
        HaradrimWarriorEntity near = Sands.spawn(HaradrimNpcs.WARRIOR, at.method_10069(10, 0, 0));
        HaradrimWarriorEntity far = Sands.spawn(HaradrimNpcs.WARRIOR, at.method_10069(-18, 0, 0));
        assertEquals("valinorentities:harad_medium_chest", id(a.method_6118(class_1304.field_6174)));
        assertTrue(id(a.method_6118(class_1304.field_6169)).matches("valinorentities:harad_(medium|light)_helm"));
        assertTrue(List.of("valinorentities:haradrim_scimitar", "valinorentities:haradrim_spear").contains(id(a.method_6047())));
        class_1799 shield = a.method_6079();
        assertEquals("valinorentities:harad_medium_shield", id(shield));
        class_9307 patterns = (class_9307) shield.method_58694(class_9334.field_49619);
        // Only the pattern ids are compared, in layer order, so the colours may change without
        // breaking this check, but reordering the layers would.
        assertEquals(List.of("minecraft:rhombus", "minecraft:border"),
                patterns.comp_2428().stream().map(l -> l.comp_2429().method_40230().get().method_29177().toString()).toList());
        class_3222 ranger = Sands.player("Rally", at.method_10069(0, 0, 3), null);
        // The warrior itself is hit with the ranger as the attacker, and one tick later the nearby
        // ally, not the struck warrior, must have taken the ranger as its target.
        a.method_64397(Boot.world(), Boot.world().method_48963().playerAttack(ranger), 1.0f);
        Boot.tick(1);
        assertSame(ranger, near.method_5968());
        assertNotSame(ranger, far.method_5968());
        Sands.discard(ranger);
        Sands.clear(0);
    }

    @Test
    void theCaptainsHornStrengthensAndSpeedsAlliesAndPassesHisTarget() {
        class_2338 at = Sands.sand(1, 20);
        HaradrimCaptainEntity captain = Sands.spawn(HaradrimNpcs.CAPTAIN, at);
        // The ally is 15 blocks away, so it lies beyond the warriors' 12-block rally and can only
        // be reached by the horn.
        HaradrimWarriorEntity ally = Sands.spawn(HaradrimNpcs.WARRIOR, at.method_10069(15, 0, 0));
        class_3222 ranger = Sands.player("Horn", at.method_10069(0, 0, 6), "gondor");
        captain.method_5980(ranger);
        Boot.tick(1);
        assertTrue(ally.method_6059(class_1294.field_5910) && ally.method_6059(class_1294.field_5904));
        assertSame(ranger, ally.method_5968());
        // The expected text joins "sound", the sound id and the captain's block position as
        // method_23854 prints it, so any change to Boot's emitted-event format breaks this check.
        assertTrue(Boot.world().emitted.contains("sound minecraft:event.raid.horn " + captain.method_24515().method_23854()), "the horn sounds");
        Sands.discard(ranger);
        Sands.clear(1);
    }

    @Test
    void aCaptainSpawnedNaturallyBringsABand() {
        class_2338 at = Sands.sand(2, 20);
        // Passing class_3730.field_16459 as the spawn reason is what brings the band; the plain
        // two-argument spawn in the other tests does not.
        HaradrimCaptainEntity captain = Sands.spawn(HaradrimNpcs.CAPTAIN, at, class_3730.field_16459);
        // Counts every HaradrimEntity in the captain's box widened by 6 on all sides, leaving out
        // the captain himself; escorts that land further than 6 blocks away would be missed.
        int band = Boot.world().method_8390(HaradrimEntity.class, captain.method_5829().method_1014(6), e -> e != captain).size();
        assertTrue(band >= 3 && band <= 5, "band " + band);
        Sands.clear(2);
    }

    @Test
    void thePriestShootsPoisonDartsAndSmokesThoseWhoComeClose() {
        class_2338 at = Sands.sand(3, 20);
        SerpentPriestEntity priest = Sands.spawn(HaradrimNpcs.SERPENT_PRIEST, at);
        class_3222 ranger = Sands.player("Dart", at.method_10069(10, 0, 0), "gondor");
        priest.method_5980(ranger);
        // Steps at most 400 ticks and stops as soon as the ranger carries class_1294.field_5899,
        // so a slow priest fails with "darted" rather than hanging.
        for (int i = 0; i < 400 && !ranger.method_6059(class_1294.field_5899); i++) Boot.tick(1);
        assertTrue(ranger.method_6059(class_1294.field_5899), "darted");
        assertSame(priest, ranger.method_6065());
        // The dart's effect is removed before the ranger moves in, so the later check sees only
        // what the close-range smoke adds.
        ranger.method_6016(class_1294.field_5899);
        // Puts the ranger 2 blocks east of the priest at the same height, well inside the 4-block
        // box that is searched for clouds.
        ranger.method_5814(priest.method_23317() + 2, priest.method_23318(), priest.method_23321());
        Boot.tick(2);
        assertFalse(Boot.world().method_8390(class_1295.class, priest.method_5829().method_1014(4), e -> true).isEmpty(), "smoke");
        assertTrue(ranger.method_6059(class_1294.field_5919));
        Sands.discard(ranger);
        Sands.clear(3);
    }

    @Test
    void aShieldBlocksOnlyBlowsFromTheFront() {
        class_2338 at = Sands.sand(4, 6);
        HaradrimWarriorEntity warrior = Sands.spawn(HaradrimNpcs.WARRIOR, at);
        class_3222 ranger = Sands.player("Shieldbreaker", at.method_10069(0, 0, 2), "gondor");
        int front = 0, back = 0;
        // Forty rounds alternate the attacker's side: even rounds put it at z + 2.5 and odd rounds
        // at z - 1.5, which is 2 blocks either side of the block centre at z + 0.5.
        for (int i = 0; i < 40; i++) {
            // The warrior is refilled and the same field is reset to 0 before every blow, so each
            // round starts alike and earlier hits do not pile up.
            warrior.method_6033(warrior.method_6063());
            warrior.field_6283 = 0;
            ranger.method_5814(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + (i % 2 == 0 ? 2.5 : -1.5));
            float before = warrior.method_6032();
            warrior.method_64397(Boot.world(), Boot.world().method_48963().playerAttack(ranger), 2.0f);
            // A blow that leaves the health unchanged is counted as blocked, for the side that
            // round used.
            if (warrior.method_6032() == before) {
                if (i % 2 == 0) front++; else back++;
            }
        }
        // Only some front blows need to be blocked (front > 0), but not one blow from behind may
        // be (back == 0).
        assertTrue(front > 0, "blocked from the front");
        assertEquals(0, back);
        // Blocked or not, every blow must still record the ranger as the warrior's attacker.
        assertSame(ranger, warrior.method_6065());
        Sands.discard(ranger);
        Sands.clear(4);
    }

    @Test
    void wardensComeOutOfTrialSpawnersAndTheTemplesDungeonAndHuntAnyPlayer() {
        class_2338 at = Sands.sand(5, 8);
        class_3222 player = Sands.player("Delver", at.method_10069(3, 0, 0), "harad");
        class_2338 spawnerPos = at.method_10069(0, 0, -4);
        Boot.world().method_8652(spawnerPos, SerpentTemple.SERPENT_TRIAL_SPAWNER.method_9564(), 3);
        // The spawn egg is looked up by its id string, so the check depends on that item being
        // registered under "valinorentities:serpent_guard_spawn_egg".
        Sands.hold(player, new class_1799(class_7923.field_41178.method_63535(class_2960.method_60655("valinorentities", "serpent_guard_spawn_egg"))));
        Sands.useOn(player, spawnerPos);
        Boot.tick(2);
        List<SerpentGuardEntity> guards = Boot.world().method_8390(SerpentGuardEntity.class, new class_238(at).method_1014(8), e -> true);
        // Using the egg on the serpent trial spawner must yield exactly one guard within 8 blocks,
        // and that guard must be a warden.
        assertEquals(1, guards.size());
        assertTrue(guards.get(0).isWarden());
        // a player of Harad is no foe, yet a warden takes any player for its target
        assertFalse(HaradAllegiance.isFoe(player));
        // Waits up to 60 ticks for the guard to pick a target, stopping early once it has one.
        for (int i = 0; i < 60 && guards.get(0).method_5968() == null; i++) Boot.tick(1);
        assertSame(player, guards.get(0).method_5968());
        Sands.clear(5);
        // below the first piece of a serpent temple
        class_2370.<class_3195>of(class_7924.field_41246).method_46746(SerpentTemple.TEMPLE)
                .orElseGet(() -> class_2370.<class_3195>of(class_7924.field_41246).add(SerpentTemple.TEMPLE, new class_3195() { }));
        class_3195 temple = class_2370.<class_3195>of(class_7924.field_41246).method_63535(SerpentTemple.TEMPLE.method_29177());
        // Places a temple start from two boxes 16 blocks wide, centred on the plot: piece 0 runs
        // from the floor up 10 blocks, and piece 1 runs from 20 below up to 1 below the floor.
        class_3449.place(Boot.world(), new class_3449(temple, List.of(
                new class_3443(null, 0, new class_3341(at.method_10263() - 8, at.method_10264(), at.method_10260() - 8, at.method_10263() + 8, at.method_10264() + 10, at.method_10260() + 8)),
                new class_3443(null, 1, new class_3341(at.method_10263() - 8, at.method_10264() - 20, at.method_10260() - 8, at.method_10263() + 8, at.method_10264() - 1, at.method_10260() + 8)))));
        // Ten blocks down falls inside piece 1, so a warrior spawned there with reason
        // class_3730.field_16474 must be a warden; 2 blocks up falls inside piece 0 and must not
        // be.
        assertTrue(Sands.spawn(HaradrimNpcs.WARRIOR, at.method_10069(0, -10, 0), class_3730.field_16474).isWarden());
        assertFalse(Sands.spawn(HaradrimNpcs.WARRIOR, at.method_10069(0, 2, 0), class_3730.field_16474).isWarden());
        Sands.discard(player);
        Sands.clear(5);
    }

    @Test
    void soldiersSpawnNaturallyOnlyOnOpenSolidGroundOutsidePeaceful() {
        class_2338 at = Sands.sand(6, 3);
        var rule = class_1317.get(HaradrimNpcs.WARRIOR);
        class_5819 random = class_5819.create();
        @SuppressWarnings({"unchecked", "rawtypes"})
        java.util.function.BiPredicate<class_2338, class_3730> spawns = (pos, reason) -> ((class_1317.class_4306) rule.predicate()).test(HaradrimNpcs.WARRIOR, Boot.world(), reason, pos, random);
        assertTrue(spawns.test(at, class_3730.field_16465));
        // A solid block 3 above the spot covers it; the block is set back to
        // class_2246.field_10124 right after the check so the plot stays open.
        Boot.world().method_8652(at.method_10069(0, 3, 0), class_2246.field_10340.method_9564(), 3);
        assertFalse(spawns.test(at, class_3730.field_16459), "no open sky");
        Boot.world().method_8652(at.method_10069(0, 3, 0), class_2246.field_10124.method_9564(), 3);
        Boot.world().setDifficulty(class_1267.field_5801);
        try {
            assertFalse(spawns.test(at, class_3730.field_16465));
        } finally {
            // The difficulty is put back to NORMAL even if the assertion throws, because every
            // later test shares this world.
            Boot.world().setDifficulty(class_1267.NORMAL);
        }
    }

    @Test
    void aMerchantTradesForGoldCoinsGivesExperienceAndRefusesTheGood() {
        class_2338 at = Sands.sand(7, 6);
        HaradrimMerchantEntity merchant = Sands.spawn(HaradrimNpcs.MERCHANT, at);
        class_3222 buyer = Sands.player("Buyer", at.method_10069(2, 0, 0), "harad");
        // The buyer's hand is set to class_1799.field_8037 before the interaction; the ranger
        // below gets the same.
        Sands.hold(buyer, class_1799.field_8037);
        // Sands.printed collects what the interaction prints, so the screen title and the refusal
        // can be checked as plain text.
        List<String> shown = Sands.printed(() -> buyer.interactionManager.interact(merchant, class_1268.field_5808));
        assertTrue(shown.contains("[screen] Haradrim Merchant"), shown.toString());
        class_1728 menu = (class_1728) buyer.field_7512;
        class_1914 offer = menu.offers().get(0);
        assertSame(HaradrimMerchantEntity.coin(), offer.method_19272().method_7909());
        assertEquals("middle-earth:gold_coin", id(offer.method_19272()));
        // Trading must fail while the buyer has no coins; after 20 coins are added, one trade must
        // succeed and raise the offer's uses to 1.
        assertFalse(menu.trade(buyer, 0), "no coins yet");
        buyer.method_31548().method_7394(new class_1799(HaradrimMerchantEntity.coin(), 20));
        assertTrue(menu.trade(buyer, 0));
        assertEquals(1, offer.uses());
        // The buyer must hold at least as many of the sold item as the offer's stack count, so a
        // larger pile from elsewhere would also pass.
        assertTrue(buyer.method_31548().count(offer.method_8250().method_7909()) >= offer.method_8250().method_7947());
        Boot.tick(5);
        // Five ticks are allowed for the experience from the trade to reach the buyer, who must
        // then have at least 3.
        assertTrue(buyer.totalExperience() >= 3, "experience orbs taken");
        buyer.closeHandledScreen();
        Boot.tick(1);
        assertNull(merchant.method_8257());
        class_3222 ranger = Sands.player("Ranger2", at.method_10069(-2, 0, 0), "gondor");
        Sands.hold(ranger, class_1799.field_8037);
        List<String> refused = Sands.printed(() -> ranger.interactionManager.interact(merchant, class_1268.field_5808));
        // A Gondor player must get exactly one printed line, the action-bar text of the translated
        // refusal key, and no screen.
        assertEquals(List.of("[action bar] " + class_2561.method_43471("message.valinorentities.haradrim_merchant.refused").getString()), refused);
        Sands.discard(buyer, ranger);
        Sands.clear(7);
    }

    @Test
    void theSpiceTraderAndTheSnakeCharmerStockTheirOwnWaresAndOffersRenew() {
        class_2338 at = Sands.sand(8, 6);
        SpiceTraderEntity trader = Sands.spawn(HaradrimNpcs.SPICE_TRADER, at);
        // One tick passes before the charmer is spawned; the offer checks then follow with no
        // further ticks.
        Boot.tick(1);
        SnakeCharmerEntity charmer = Sands.spawn(HaradrimNpcs.SNAKE_CHARMER, at.method_10069(3, 0, 0));
        assertEquals(10, trader.method_8264().size());
        List<class_1799> sold = charmer.method_8264().stream().map(class_1914::method_8250).toList();
        assertTrue(sold.stream().anyMatch(st -> st.method_31574(HaradWild.ANTIVENOM)));
        // The third offer, index 2, must be a snake basket that holds the harad_cobra id, so
        // reordering the charmer's offers breaks this check.
        assertEquals(class_2960.method_60655("valinorentities", "harad_cobra"), SnakeBasketItem.snakeIn(sold.get(2)));
        assertTrue(charmer.method_6118(class_1304.field_6174).method_7960(), "no armour on a charmer");
        class_1914 first = trader.method_8264().get(0);
        // Two calls to method_8244 must raise uses to 2, and that count must survive one tick
        // before the clock jumps.
        first.method_8244();
        first.method_8244();
        Boot.tick(1);
        assertEquals(2, first.uses());
        // Moves the clock forward by 12001 ticks, one past 12000, after which one tick must bring
        // uses back to 0.
        Boot.world().setTime(Boot.world().method_8510() + 12001);
        Boot.tick(1);
        assertEquals(0, first.uses());
        Sands.clear(8);
    }

    @Test
    void aSpearHeldTenTicksIsThrownHitsOnceAndIsPickedUpAgain() {
        class_2338 at = Sands.sand(9, 12);
        class_3222 thrower = Sands.player("Thrower", at, null);
        ScorpionEntity mark = Sands.spawn(HaradWild.SCORPION, at.method_10069(0, 0, 5));
        mark.method_5977(true);
        // The scorpion target stands 5 blocks along +z from the thrower.
        thrower.method_5710(0f, 10f);
        Sands.hold(thrower, new class_1799(HaradrimNpcs.SPEAR, 2));
        thrower.interactionManager.useItem(class_1268.field_5808);
        // A use held for 4 ticks and then released must leave both spears in hand; a use held for
        // 15 ticks must throw one.
        Boot.tick(4);
        thrower.interactionManager.releaseUseItem();
        assertEquals(2, thrower.method_6047().method_7947(), "too short a draw throws nothing");
        thrower.interactionManager.useItem(class_1268.field_5808);
        Boot.tick(15);
        thrower.interactionManager.releaseUseItem();
        assertEquals(1, thrower.method_6047().method_7947());
        ThrownHaradrimSpear spear = Boot.world().method_8390(ThrownHaradrimSpear.class, new class_238(at).method_1014(8), e -> true).get(0);
        float health = mark.method_6032();
        // Waits up to 20 ticks for the first change in health, stopping as soon as the spear
        // lands.
        for (int i = 0; i < 20 && mark.method_6032() == health; i++) Boot.tick(1);
        // Expected loss is 8 scaled by 1 - 2/25, that is 8 × 0.92 = 7.36, checked to within 1e-4.
        assertEquals(health - 8.0f * (1 - 2.0f / 25), mark.method_6032(), 1e-4);
        float after = mark.method_6032();
        // While the test waits up to 60 ticks for the spear to lie in the ground, the target's
        // health must not change again.
        for (int i = 0; i < 60 && !spear.method_65059(); i++) Boot.tick(1);
        assertTrue(spear.method_65059(), "lies in the ground");
        assertEquals(after, mark.method_6032(), "hit only once");
        // Standing the thrower on the spear must remove it within one tick and bring the count
        // back to 2.
        thrower.method_5814(spear.method_23317(), spear.method_23318(), spear.method_23321());
        Boot.tick(1);
        assertTrue(spear.method_31481());
        assertEquals(2, thrower.method_31548().count(HaradrimNpcs.SPEAR), "back in the inventory");
        Sands.discard(thrower);
        Sands.clear(9);
    }

    @Test
    void theScimitarStrikesAsASword() {
        class_2338 at = Sands.sand(10, 4);
        class_3222 fighter = Sands.player("Fighter", at, null);
        ScorpionEntity mark = Sands.spawn(HaradWild.SCORPION, at.method_10069(1, 0, 0));
        float bare = mark.method_6032();
        fighter.interactionManager.attack(mark);
        // A bare-handed blow is measured first, so the expected scimitar damage adds only what the
        // weapon brings on top of it.
        float fist = bare - mark.method_6032();
        Sands.hold(fighter, new class_1799(HaradrimNpcs.SCIMITAR));
        Boot.tick(1);
        float before = mark.method_6032();
        fighter.interactionManager.attack(mark);
        // Expected damage is the fist amount plus (3.5 + the field_52587 attack damage bonus) ×
        // 0.92, the same 1 - 2/25 scale used for the spear.
        assertEquals(fist + (3.5f + class_9886.field_52587.attackDamageBonus()) * (1 - 2.0f / 25), before - mark.method_6032(), 1e-4);
        Sands.discard(fighter);
        Sands.clear(10);
    }

    private static boolean travelling(SpiceTraderEntity trader) {
        // Finds a running goal only by its class's simple name "TravelGoal", so renaming that goal
        // class would make this helper always return false.
        return trader.field_6201.goals().stream().anyMatch(e -> e.running() && e.goal.getClass().getSimpleName().equals("TravelGoal"));
    }

    @Test
    void theCaravanCommandLaysOutACaravanThatTravelsWaitsAndDissolvesWhenNoPlayerIsNear() {
        class_2338 at = new class_2338(11100, Sands.Y, 9000);
        // A desert patch of 54 with a wall at 55 around the distant point keeps the caravan inside
        // the 60-block search box.
        Sands.desert(at, 54, null);
        Sands.wall(at, 55);
        class_3222 watcher = Sands.player("Watcher", at, "harad");
        List<String> out = Sands.run("valinorentities caravan", at);
        assertEquals(1, out.size(), out.toString());
        List<SpiceTraderEntity> traders = Boot.world().method_8390(SpiceTraderEntity.class, new class_238(at).method_1014(60), e -> true);
        // The leader is the one trader whose caravanLeader() is null; every guard and the mumak
        // must point at its UUID.
        SpiceTraderEntity lead = traders.stream().filter(t -> t.caravanLeader() == null).findFirst().orElseThrow();
        assertTrue(out.get(0).contains(lead.method_24515().method_23854()), out.get(0));
        List<SerpentGuardEntity> guards = Boot.world().method_8390(SerpentGuardEntity.class, new class_238(at).method_1014(60), e -> true);
        assertTrue(guards.size() >= 2 && guards.stream().allMatch(g -> lead.method_5667().equals(g.caravanLeader()) && g.method_6047().method_31574(HaradrimNpcs.SPEAR)));
        List<class_7689> camels = Boot.world().method_8390(class_7689.class, new class_238(at).method_1014(60), e -> true);
        assertTrue(camels.size() >= 2 && camels.stream().allMatch(c -> c.method_60952() instanceof SpiceTraderEntity));
        WarMumakEntity bull = Boot.world().method_8390(WarMumakEntity.class, new class_238(at).method_1014(60), e -> true).get(0);
        assertEquals(lead.method_5667(), bull.caravanLeader());
        // The mumak's method_5974 must return false even when given 10000.0.
        assertFalse(bull.method_5974(10000.0), "a caravan's mumak stays");
        // a straggler holds the leader back; without one it travels
        SerpentGuardEntity straggler = guards.get(0);
        straggler.method_5977(true);
        boolean travelled = false;
        for (int i = 0; i < 440; i++) {
            // On each tick the straggler is put back 30 blocks from the leader, on the side
            // towards the plot centre, so the leader can never move away from it.
            straggler.method_5814(lead.method_23317() + (lead.method_23317() > at.method_10263() ? -30 : 30), lead.method_23318(), lead.method_23321());
            Boot.tick(1);
            // Travel is looked for only from tick 280 to 439, leaving the first 280 ticks for the
            // caravan to settle.
            if (i >= 280) travelled |= travelling(lead);
        }
        assertFalse(travelled, "waits for the straggler");
        // With the straggler 2 blocks from the leader, up to 200 ticks are allowed for travel to
        // start.
        straggler.method_5814(lead.method_23317() + 2, lead.method_23318(), lead.method_23321());
        for (int i = 0; i < 200 && !travelled; i++) {
            Boot.tick(1);
            travelled = travelling(lead);
        }
        assertTrue(travelled, "travels on");
        // once no player has been near for 600 ticks, the whole caravan goes
        Sands.discard(watcher);
        // 640 ticks is 40 more than the 600-tick limit, which gives the removal some margin.
        Boot.tick(640);
        assertTrue(lead.method_31481() && bull.method_31481() && guards.stream().allMatch(SerpentGuardEntity::method_31481)
                && camels.stream().allMatch(class_7689::method_31481));
        // Whatever rides the mumak must be removed along with it.
        assertTrue(bull.method_5685().stream().allMatch(p -> p.method_31481()));
    }

    @Test
    void everyTwentyMinutesACaravanMayComeToAPlayerInTheHaradDesert() {
        class_2338 at = new class_2338(11100, Sands.Y, 9500);
        Sands.desert(at, 108, Caravans.HARAD_DESERT);
        class_3222 traveller = Sands.player("Traveller", at, null);
        BalrogConfig config = BalrogConfig.get();
        int minutes = config.caravanMinutes;
        // Shortening the interval to 1 minute makes a 1200-tick block the test period; the old
        // value is restored in finally.
        config.caravanMinutes = 1;
        try {
            config.caravansEnabled = false;
            // Sets the clock to 599 ticks into the next 1200-tick block, for example 2500 becomes
            // 1200 × 3 + 599 = 4199, and then steps once.
            Boot.world().setTime(599 + 1200 * (Boot.world().method_8510() / 1200 + 1));
            Boot.tick(1);
            assertTrue(Boot.world().method_8390(SpiceTraderEntity.class, new class_238(at).method_1014(110), e -> true).isEmpty(), "disabled");
            config.caravansEnabled = true;
            Boot.world().setTime(599 + 1200 * (Boot.world().method_8510() / 1200 + 1));
            Boot.tick(1);
            List<SpiceTraderEntity> traders = Boot.world().method_8390(SpiceTraderEntity.class, new class_238(at).method_1014(110), e -> true);
            assertFalse(traders.isEmpty());
            double d = Math.sqrt(traders.get(0).method_5707(class_243.method_24955(at)));
            // A caravan must appear more than 40 and less than 110 blocks from the traveller,
            // which fits inside the 108-block desert patch.
            assertTrue(d > 40 && d < 110, "distance " + d);
        } finally {
            config.caravanMinutes = minutes;
            config.caravansEnabled = true;
        }
        Sands.discard(traveller);
        // This test uses no numbered plot, so it removes every non-player entity within 120 blocks
        // itself.
        for (var e : Boot.world().method_8390(net.minecraft.class_1297.class, new class_238(at).method_1014(120), e -> !(e instanceof class_3222))) e.method_31472();
    }

    @Test
    void anArchersArrowsPassThroughAlliesOfTheWarHostToHitItsFoe() {
        class_2338 at = Sands.sand(11, 10);
        HaradrimArcherEntity archer = Sands.spawn(HaradrimNpcs.ARCHER, at);
        // The ally stands on the line between archer and ranger, 3 blocks from each, so straight
        // shots must pass through it.
        HaradrimWarriorEntity ally = Sands.spawn(HaradrimNpcs.WARRIOR, at.method_10069(3, 0, 0));
        ally.method_5977(true);
        class_3222 ranger = Sands.player("Target", at.method_10069(6, 0, 0), "gondor");
        archer.method_5980(ranger);
        float allyHealth = ally.method_6032();
        List<class_1799> weapons = new java.util.ArrayList<>();
        // The listener records the weapon stack of each damage the ranger takes, so the first
        // entry shows what the first hit came from.
        net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents.AFTER_DAMAGE.register((e, source, base, taken, blocked) -> { if (e == ranger) weapons.add(source.method_60948()); });
        // Waits up to 80 ticks for the ranger's last attacker to be an archer.
        for (int i = 0; i < 80 && !(ranger.method_6065() instanceof HaradrimArcherEntity); i++) Boot.tick(1);
        assertSame(archer, ranger.method_6065());
        assertEquals(allyHealth, ally.method_6032());
        assertTrue(weapons.get(0).method_31574(net.minecraft.class_1802.field_8102), "shot from its bow");
        Sands.discard(ranger);
        Sands.clear(11);
    }
}
