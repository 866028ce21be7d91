/*
 * JUnit tests that check Harad snakes, scorpions, venom items, temple blocks and renderers against
 * the running game that `Boot` provides. Each test builds its own sand square through
 * `Sands.sand(n, r)` on plot n (20 to 40). Plots are 48 blocks apart and the largest radius used
 * is 20, so the squares never overlap. The world and server are shared by every test, so each test
 * discards the players and mobs it made, or calls `Sands.clear`. Effects, entity modes, block
 * states and drawn textures are checked after driving the world with `Boot.tick`, usually in loops
 * that stop as soon as the awaited state appears.
 */
package com.seldevo.harad;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.seldevo.Boot;
import com.seldevo.client.wild.ScorpionModel;
import com.seldevo.client.wild.ScorpionRenderState;
import com.seldevo.client.wild.SnakeModel;
import com.seldevo.client.wild.SnakeRenderState;
import com.seldevo.harad.wild.GiantScorpionEntity;
import com.seldevo.harad.wild.VenomSpit;
import com.seldevo.harad.wild.HaradCobraEntity;
import com.seldevo.harad.wild.HaradWild;
import com.seldevo.harad.wild.HornedViperEntity;
import com.seldevo.harad.wild.PoisonDart;
import com.seldevo.harad.temple.BurialNicheBlock;
import com.seldevo.harad.temple.DartTrapBlock;
import com.seldevo.harad.temple.SerpentIdolBlock;
import com.seldevo.harad.temple.SerpentTemple;
import com.seldevo.harad.wild.SnakeBasketBlock;
import com.seldevo.harad.wild.SnakeBasketBlockEntity;
import com.seldevo.harad.wild.SnakeBasketItem;
import com.seldevo.harad.wild.WaterskinItem;
import com.seldevo.harad.wild.ScorpionEntity;
import com.seldevo.harad.wild.SnakeEntity;
import com.seldevo.harad.wild.TempleSerpentEntity;
import com.seldevo.harad.wild.VenomArrow;
import com.seldevo.harad.wild.VenomGlandItem;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_9197;
import net.minecraft.class_9206;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3222;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import net.minecraft.class_922;
import net.minecraft.class_3730;

/**
 * The raw casts are in `renderer` and in the loot-function lookup, where the registries hand back
 * wildcard types.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class WildTest {
    /** Every damage source that reached the entity while the action ran. */
    private static List<class_1282> hurts(net.minecraft.class_1309 victim, Runnable action) {
        // Sources are collected in call order, so index 0 is the first hit the victim took during
        // the action.
        List<class_1282> sources = new ArrayList<>();
        // This one-element array is a flag the lambda can read and the finally block can clear.
        // The listener stays on the global AFTER_DAMAGE event after the call returns, so it must
        // go silent rather than keep filling this list.
        boolean[] on = {true};
        // The identity check keeps out damage to any other entity in the shared world. Each call
        // registers another listener, and every earlier listener is already switched off by its
        // own flag.
        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, amount, taken, blocked) -> { if (on[0] && entity == victim) sources.add(source); });
        try {
            action.run();
        } finally {
            // This runs even if the action throws, so a failed test cannot leave a listener
            // recording into a later test.
            on[0] = false;
        }
        return sources;
    }

    // Venom lasts 100 ticks at amplifier 0, so the first 40 ticks fall well inside it. Two hits in
    // 40 ticks means one hit every 20 ticks.
    @Test
    void venomHurtsOnItsTimerWithTheVenomDamageTypeUnlessWarded() {
        class_2338 at = Sands.sand(20, 3);
        class_3222 p = Sands.player("Bitten", at, null);
        p.method_6092(new class_1293(HaradWild.VENOM, 100, 0));
        List<class_1282> sources = hurts(p, () -> Boot.tick(40));
        assertEquals(2, sources.size(), "once in 20 ticks");
        assertTrue(sources.get(0).method_49708(HaradWild.VENOM_DAMAGE));
        // This is added while about 60 ticks of venom remain. The 41 ticks that follow span more
        // than two 20-tick periods, which would otherwise have caused two hits.
        p.method_6092(new class_1293(HaradWild.VENOM_WARD, 100, 0));
        assertTrue(hurts(p, () -> Boot.tick(41)).isEmpty());
        // The ward is removed before venom is reapplied at amplifier 1, so the last count measures
        // the rate alone. Four hits in 40 ticks means one every 10 ticks.
        p.method_6016(HaradWild.VENOM_WARD);
        p.method_6092(new class_1293(HaradWild.VENOM, 100, 1));
        assertEquals(4, hurts(p, () -> Boot.tick(40)).size(), "twice as often at amplifier 1");
        Sands.discard(p);
    }

    @Test
    void antivenomClearsVenomAndPoisonAndWards() {
        class_2338 at = Sands.sand(21, 3);
        class_3222 p = Sands.player("Drinker", at, null);
        p.method_6092(new class_1293(HaradWild.VENOM, 400, 0));
        p.method_6092(new class_1293(class_1294.field_5899, 400, 0));
        Sands.hold(p, new class_1799(HaradWild.ANTIVENOM));
        // `useItem` only starts the use. The 40 ticks after it give the use time to finish before
        // the effects are checked.
        p.interactionManager.useItem(class_1268.field_5808);
        Boot.tick(40);
        assertFalse(p.method_6059(HaradWild.VENOM) || p.method_6059(class_1294.field_5899));
        assertTrue(p.method_6059(HaradWild.VENOM_WARD));
        // `method_31574` compares the item type of what is now in the main hand.
        assertTrue(p.method_6047().method_31574(class_1802.field_8469), "the bottle is left");
        Sands.discard(p);
    }

    @Test
    void aGlandCoatsTheWeaponInTheOtherHandWithEightDosesThatCoatedHitsSpend() {
        class_2338 at = Sands.sand(22, 4);
        class_3222 p = Sands.player("Poisoner", at, null);
        // Two glands are held, so the count of 1 checked after the use shows that exactly one
        // gland was spent on the coating.
        Sands.hold(p, new class_1799(HaradWild.VENOM_GLAND, 2));
        p.method_6122(class_1268.field_5810, new class_1799(class_1802.IRON_SWORD));
        p.interactionManager.useItem(class_1268.field_5808);
        assertEquals(1, p.method_6047().method_7947());
        class_1799 sword = p.method_6079();
        assertEquals(VenomGlandItem.DOSES, sword.method_58695(HaradWild.VENOM_COATING, 0));
        // a coated hit envenoms and spends a dose
        p.method_6122(class_1268.field_5810, class_1799.field_8037);
        // This is the same stack object that was coated, so the later read of `sword` sees the
        // dose the attack spends without fetching the stack again.
        Sands.hold(p, sword);
        var mark = Sands.spawn(HaradWild.SCORPION, at.method_10069(1, 0, 0));
        var victim = Sands.spawn(com.seldevo.harad.haradrim.HaradrimNpcs.ARCHER, at.method_10069(-1, 0, 0));
        victim.method_5977(true);
        p.interactionManager.attack(victim);
        assertTrue(victim.method_6059(HaradWild.VENOM));
        // After one hit the coating reads `VenomGlandItem.DOSES - 1`. With `DOSES` at 8, as the
        // click test also finds, that is 7.
        assertEquals(VenomGlandItem.DOSES - 1, sword.method_58695(HaradWild.VENOM_COATING, 0));
        // no coating on what is not venomable
        Sands.hold(p, new class_1799(class_1802.field_8600));
        p.method_6122(class_1268.field_5810, new class_1799(HaradWild.VENOM_GLAND));
        // Here the gland is used from the off hand against the item in the main hand. The use must
        // return `class_1269.field_5811`, the result expected when nothing is coated.
        assertEquals(net.minecraft.class_1269.field_5811, p.interactionManager.useItem(class_1268.field_5810));
        Sands.discard(p, mark, victim);
    }

    @Test
    void aGlandClickedOntoAVenomableSlotCoatsIt() {
        class_2338 at = Sands.sand(23, 3);
        class_3222 p = Sands.player("Clicker", at, null);
        class_1799 sword = new class_1799(class_1802.IRON_SWORD);
        // Inventory index 9 and the index of the matching slot in the open screen need not be the
        // same number. That is why the screen slot is looked up below.
        p.method_31548().method_5447(9, sword);
        p.field_7512.setCursorStack(new class_1799(HaradWild.VENOM_GLAND, 3));
        int slot = -1;
        // The search matches by object identity, not by item. If nothing matches, `slot` stays -1
        // and the click below goes to that index.
        for (int i = 0; i < p.field_7512.field_7761.size(); i++) if (p.field_7512.method_7611(i).method_7677() == sword) slot = i;
        p.field_7512.method_7593(slot, 1, class_1713.field_7790, p);
        // One click with three glands on the cursor gives the sword 8 doses and leaves 2 glands on
        // the cursor. So the click spends exactly one gland.
        assertEquals(8, sword.method_58695(HaradWild.VENOM_COATING, 0));
        assertEquals(2, p.field_7512.method_34255().method_7947());
        Sands.discard(p);
    }

    @Test
    void aDispenserShootsVenomArrowsThatEnvenom() {
        // The box sits 4 blocks along -x from the mark. A radius of 8 keeps both inside the sand
        // square.
        class_2338 at = Sands.sand(24, 8);
        class_2338 box = at.method_10069(-4, 0, 0);
        Boot.world().method_8652(box, class_2246.field_10200.method_9564().method_11657(class_2315.field_10918, class_2350.field_11034), 3);
        ((class_2315.Contents) Boot.world().method_8321(box)).method_5447(0, new class_1799(HaradWild.VENOM_ARROW, 2));
        var mark = Sands.spawn(com.seldevo.harad.haradrim.HaradrimNpcs.ARCHER, at.method_10069(0, 0, 0));
        mark.method_5977(true);
        // Placing `field_10002` directly above the box triggers the shot. Five ticks later exactly
        // one `VenomArrow` must be in flight within 8 blocks of the mark.
        Boot.world().method_8652(box.method_10069(0, 1, 0), class_2246.field_10002.method_9564(), 3);
        Boot.tick(5);
        assertEquals(1, Boot.world().method_8390(VenomArrow.class, new net.minecraft.class_238(at).method_1014(8), e -> true).size());
        // The loop waits at most 20 ticks for the arrow to land. It stops on the first tick the
        // mark has venom.
        for (int i = 0; i < 20 && !mark.method_6059(HaradWild.VENOM); i++) Boot.tick(1);
        assertTrue(mark.method_6059(HaradWild.VENOM));
        // One of the two arrows put in slot 0 is left, so the trigger fired a single shot.
        assertEquals(1, ((class_2315.Contents) Boot.world().method_8321(box)).method_5438(0).method_7947());
        Sands.discard(mark);
    }

    // The viper is left still for up to 400 ticks until it reaches `BURIED`. A player 3 blocks
    // away must not wake it within 2 ticks.
    @Test
    void aHornedViperLeftStillOnSandBuriesAndBurstsOutBitingAPlayerWhoComesNear() {
        class_2338 at = Sands.sand(25, 6);
        HornedViperEntity viper = Sands.spawn(HaradWild.HORNED_VIPER, at);
        viper.method_5977(true);
        for (int i = 0; i < 400 && viper.mode() != SnakeEntity.BURIED; i++) Boot.tick(1);
        assertEquals(SnakeEntity.BURIED, viper.mode());
        assertFalse(viper.method_5810(), "a buried viper cannot be struck");
        class_3222 p = Sands.player("Stepper", at.method_10069(3, 0, 0), null);
        Boot.tick(2);
        assertEquals(SnakeEntity.BURIED, viper.mode());
        // The player is moved to 1.2 blocks along +x from the viper's exact position. One tick
        // later the viper must be `OPEN`, have the player as its target, and have already put
        // venom on them. So a player at 1.2 blocks sets it off and one at 3 blocks does not.
        p.method_5814(viper.method_23317() + 1.2, viper.method_23318(), viper.method_23321());
        Boot.tick(1);
        assertEquals(SnakeEntity.OPEN, viper.mode());
        assertSame(p, viper.method_5968());
        assertTrue(p.method_6059(HaradWild.VENOM), "bitten at once");
        Sands.discard(p, viper);
    }

    @Test
    void aCobraWarnsHissesSpitsBlindingVenomAndThenStrikes() {
        class_2338 at = Sands.sand(26, 8);
        HaradCobraEntity cobra = Sands.spawn(HaradWild.HARAD_COBRA, at);
        class_3222 p = Sands.player("Charmer", at.method_10069(5, 0, 0), null);
        // The current length of the emitted list is recorded so the hiss check only looks at
        // entries added after this point.
        int emitted = Boot.world().emitted.size();
        // Each loop limit is only a cap for failure. The cobra must rear within 30 ticks, and it
        // must still have no target while it warns.
        for (int i = 0; i < 30 && cobra.mode() != SnakeEntity.REARED; i++) Boot.tick(1);
        assertEquals(SnakeEntity.REARED, cobra.mode());
        assertNull(cobra.method_5968(), "warns first");
        Boot.tick(1);
        // The hiss is found as an emitted entry that starts with "sound " followed by the id of
        // `class_3417.field_14938`.
        assertTrue(Boot.world().emitted.subList(emitted, Boot.world().emitted.size()).stream().anyMatch(e -> e.startsWith("sound " + net.minecraft.class_3417.field_14938.id())), "hisses");
        // `field_5919` must reach the player within 60 ticks, which the message calls blinding.
        // Only after that does the loop allow up to 80 more ticks for the cobra to take the player
        // as its target.
        for (int i = 0; i < 60 && !p.method_6059(class_1294.field_5919); i++) Boot.tick(1);
        assertTrue(p.method_6059(class_1294.field_5919), "blinded by the spit");
        for (int i = 0; i < 80 && cobra.method_5968() == null; i++) Boot.tick(1);
        assertSame(p, cobra.method_5968());
        Sands.discard(p, cobra);
    }

    @Test
    void aTempleSerpentHuntsRearsAndItsBiteLandsLate() {
        class_2338 at = Sands.sand(27, 8);
        TempleSerpentEntity serpent = Sands.spawn(HaradWild.TEMPLE_SERPENT, at);
        class_3222 p = Sands.player("Prey", at.method_10069(6, 0, 0), null);
        for (int i = 0; i < 100 && serpent.method_5968() == null; i++) Boot.tick(1);
        assertSame(p, serpent.method_5968());
        for (int i = 0; i < 100 && serpent.mode() != SnakeEntity.REARED; i++) Boot.tick(1);
        assertEquals(SnakeEntity.REARED, serpent.mode());
        // This loop ends as soon as `clientBite` is nonzero, meaning the strike has started, or as
        // soon as venom has landed. The next line rules out the second case.
        for (int i = 0; i < 100 && serpent.clientBite == 0 && !p.method_6059(HaradWild.VENOM); i++) Boot.tick(1);
        assertFalse(p.method_6059(HaradWild.VENOM), "the strike has begun, not landed");
        // Waiting `BITE_TICKS - BITE_LANDS` more ticks brings the bite to its landing point. The
        // venom it leaves has amplifier 1.
        Boot.tick(SnakeEntity.BITE_TICKS - SnakeEntity.BITE_LANDS);
        assertEquals(1, p.method_6112(HaradWild.VENOM).method_5578());
        Sands.discard(p, serpent);
    }

    @Test
    void snakesAndScorpionsTakeNoPoisonNorVenom() {
        class_2338 at = Sands.sand(28, 4);
        for (var mob : List.of(Sands.spawn(HaradWild.HARAD_COBRA, at), Sands.spawn(HaradWild.SCORPION, at.method_10069(2, 0, 0)),
                Sands.spawn(HaradWild.GIANT_SCORPION, at.method_10069(-2, 0, 0)))) {
            // `method_6092` returns false when an effect is refused. All three mobs refuse `VENOM`
            // and `field_5899` but accept `field_5909`, so the immunity covers those two effects
            // only.
            assertFalse(mob.method_6092(new class_1293(HaradWild.VENOM, 100, 0)));
            assertFalse(mob.method_6092(new class_1293(class_1294.field_5899, 100, 0)));
            assertTrue(mob.method_6092(new class_1293(class_1294.field_5909, 100, 0)));
            mob.method_31472();
        }
    }

    @Test
    void scorpionsSpawnNaturallyInTheDarkOnly() {
        class_2338 at = Sands.sand(40, 1);
        // This takes the spawn predicate registered for the scorpion type in `class_1317`. It is
        // tested directly with spawn reason `field_16459` and a fresh random source.
        net.minecraft.class_1317.class_4306 rule = net.minecraft.class_1317.get(HaradWild.SCORPION).predicate();
        assertFalse(rule.test(HaradWild.SCORPION, Boot.world(), class_3730.field_16459, at, net.minecraft.class_5819.create()), "under the open sky");
        // A stone block two above the spot covers it, and the same check that failed under the
        // open sky now passes.
        Boot.world().method_8652(at.method_10069(0, 2, 0), class_2246.field_10340.method_9564(), 3);
        assertTrue(rule.test(HaradWild.SCORPION, Boot.world(), class_3730.field_16459, at, net.minecraft.class_5819.create()), "in full dark");
    }

    @Test
    void theSmallScorpionStingsEveryThirdStrike() {
        class_2338 at = Sands.sand(29, 6);
        ScorpionEntity scorpion = Sands.spawn(HaradWild.SCORPION, at);
        class_3222 p = Sands.player("Stung", at.method_10069(2, 0, 0), null);
        // The target is set directly, so the count starts at the first strike instead of waiting
        // for the scorpion to notice the player.
        scorpion.method_5980(p);
        int strikes = 0;
        for (int i = 0; i < 200 && !p.method_6059(class_1294.field_5899); i++) {
            float before = p.method_6032();
            Boot.tick(1);
            if (p.method_6032() < before) strikes++;
            // Healing to full after every tick means each strike shows up as a drop in health, and
            // the player never dies during the 200 ticks.
            p.method_6033(p.method_6063());
        }
        // The loop ends on the tick `field_5899` appears. A count of 3 therefore means strikes one
        // and two did not apply it and strike three did.
        assertEquals(3, strikes);
        Sands.discard(p, scorpion);
    }

    @Test
    void theGiantScorpionShowsItsBossBarWhileEngagedVenomsSlowsAndKeepsToItsLair() {
        class_2338 at = Sands.sand(30, 20);
        // The giant spawns with reason `field_16474`. The near player is 4 blocks away and the far
        // one is 40 blocks away along +z.
        GiantScorpionEntity giant = Sands.spawn(HaradWild.GIANT_SCORPION, at, class_3730.field_16474);
        class_3222 p = Sands.player("Hunter", at.method_10069(4, 0, 0), null);
        class_3222 far = Sands.player("FarAway", at.method_10069(0, 0, 40), null);
        for (int i = 0; i < 200 && giant.method_5968() == null; i++) Boot.tick(1);
        assertSame(p, giant.method_5968());
        Boot.tick(1);
        // One tick after the giant targets the near player, only that player holds a boss bar.
        assertEquals(1, p.bossBars.size());
        assertTrue(far.bossBars.isEmpty());
        class_3213 bar = p.bossBars.get(0);
        // 20 damage from the player lowers the giant's health. After one tick the bar must show
        // exactly health divided by max health, within 1e-6.
        giant.method_64397(Boot.world(), Boot.world().method_48963().playerAttack(p), 20f);
        Boot.tick(1);
        assertEquals(giant.method_6032() / giant.method_6063(), bar.percent(), 1e-6);
        // Health is topped up each tick so the player survives until venom arrives. The venom must
        // then have amplifier 1 and come together with `field_5909`.
        for (int i = 0; i < 100 && !p.method_6059(HaradWild.VENOM); i++) {
            Boot.tick(1);
            p.method_6033(p.method_6063());
        }
        assertTrue(p.method_6059(class_1294.field_5909) && p.method_6112(HaradWild.VENOM).method_5578() == 1);
        // This moves the player to 45.5 blocks along +z from the centre, and the bar disappears
        // one tick later.
        p.method_5814(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 45.5);
        Boot.tick(1);
        assertTrue(p.bossBars.isEmpty(), "too far to see the bar");
        // it keeps to its lair and is never despawned
        assertFalse(giant.method_5974(1.0E6));
        // With its target cleared, the giant placed 18 blocks along +x, and both players gone,
        // nothing draws it anywhere but home. `method_5974` is called with 1.0E6, and the
        // assertion just before this requires it to return false.
        giant.method_5980(null);
        giant.method_5814(at.method_10263() + 18.5, at.method_10264(), at.method_10260() + 0.5);
        p.method_31472();
        far.method_31472();
        // The giant starts at the 18-block offset. It must bring `method_10262` against the centre
        // below 144 within 200 ticks; as a squared distance, that is under 12 blocks.
        for (int i = 0; i < 200 && giant.method_24515().method_10262(at) >= 144; i++) Boot.tick(1);
        assertTrue(giant.method_24515().method_10262(at) < 144, "back home");
        giant.method_31472();
    }

    @Test
    void anEmptyBasketCatchesASnakeThatBurstsOutAtAStrangerAndBreakingReleasesIt() {
        class_2338 at = Sands.sand(31, 8);
        // The owner gets the "harad" faction through `PlayerDataService`. The stranger added later
        // has no faction.
        class_3222 owner = Sands.player("Charmer2", at, "harad");
        HaradCobraEntity cobra = Sands.spawn(HaradWild.HARAD_COBRA, at.method_10069(2, 0, 0));
        Sands.hold(owner, new class_1799(HaradWild.SNAKE_BASKET, 2));
        // Using a stack of two empty baskets on the cobra removes it from the world and takes one
        // basket. The filled basket is then read from inventory slot 1, because the main hand
        // still holds the remaining empty one.
        owner.interactionManager.interact(cobra, class_1268.field_5808);
        assertTrue(cobra.method_31481());
        assertEquals(1, owner.method_6047().method_7947());
        class_1799 filled = owner.method_31548().method_5438(1);
        assertEquals(class_2960.method_60655("valinorentities", "harad_cobra"), SnakeBasketItem.snakeIn(filled));
        List<String> tooltip = new ArrayList<>();
        HaradWild.SNAKE_BASKET.method_67187(filled, null, null, t -> tooltip.add(t.getString()), null);
        assertEquals(1, tooltip.size());
        // placed, it keeps its snake and knows its owner
        class_2338 spot = at.method_10069(0, 0, 3);
        Sands.hold(owner, filled);
        // The basket is used on the top face of the block under `spot`, so it is placed at `spot`.
        Sands.useOn(owner, spot.method_10074());
        SnakeBasketBlockEntity basket = (SnakeBasketBlockEntity) Boot.world().method_8321(spot);
        assertEquals(class_2960.method_60655("valinorentities", "harad_cobra"), basket.snake());
        // The owner stands 1.5 blocks along +z from the basket centre. After 10 ticks the basket
        // must still be closed.
        owner.method_5814(spot.method_10263() + 0.5, spot.method_10264(), spot.method_10260() + 1.5);
        Boot.tick(10);
        assertFalse(Boot.world().method_8320(spot).method_11654(SnakeBasketBlock.OPEN), "not for its owner");
        // A stranger one block away on the diagonal opens the basket within 6 ticks. The cobra
        // that comes out, found within 3 blocks, has that stranger as its target.
        class_3222 stranger = Sands.player("Stranger", spot.method_10069(-1, 0, -1), null);
        Boot.tick(6);
        assertTrue(Boot.world().method_8320(spot).method_11654(SnakeBasketBlock.OPEN));
        HaradCobraEntity out = Boot.world().method_8390(HaradCobraEntity.class, new net.minecraft.class_238(spot).method_1014(3), e -> true).get(0);
        assertSame(stranger, out.method_5968());
        out.method_31472();
        // a basket broken with its snake inside lets it go
        class_2338 spot2 = at.method_10069(4, 0, 3);
        // `SnakeBasketItem.holding` makes a filled basket directly, so no viper has to be caught
        // first.
        Sands.hold(owner, SnakeBasketItem.holding(HaradWild.HORNED_VIPER));
        Sands.useOn(owner, spot2.method_10074());
        owner.interactionManager.breakBlock(spot2);
        // Breaking the basket leaves exactly one horned viper within 2 blocks of where it stood.
        assertEquals(1, Boot.world().method_8390(HornedViperEntity.class, new net.minecraft.class_238(spot2).method_1014(2), e -> true).size());
        Sands.discard(owner, stranger);
        // This removes any snake left from the basket steps. `Sands.clear` spares players.
        Sands.clear(31);
    }

    @Test
    void aWaterskinFillsFromWaterIsDrunkAndPours() {
        class_2338 at = Sands.sand(32, 4);
        class_3222 p = Sands.player("Thirsty", at, null);
        class_1799 skin = new class_1799(HaradWild.WATERSKIN);
        // `method_31567` is false for an empty skin.
        assertFalse(HaradWild.WATERSKIN.method_31567(skin), "no bar when empty");
        // The water goes one block below ground level and one block along +z. Pitch 60 then tilts
        // the view down so the use reaches that water.
        Boot.world().method_8652(at.method_10069(0, -1, 1), class_2246.field_10382.method_9564(), 3);
        p.method_5710(0f, 60f);
        Sands.hold(p, skin);
        p.interactionManager.useItem(class_1268.field_5808);
        assertEquals(WaterskinItem.DRINKS, WaterskinItem.water(skin));
        // A full skin reports 13 from `method_31569`.
        assertEquals(13, HaradWild.WATERSKIN.method_31569(skin));
        // drinking puts out fire and clears blindness
        p.method_5639(5f);
        p.method_6092(new class_1293(class_1294.field_5919, 200, 0));
        // Turning the view up to pitch -60 keeps this use from reaching the water again. Then 25
        // ticks give the drink time to finish.
        p.method_5710(0f, -60f);
        p.interactionManager.useItem(class_1268.field_5808);
        Boot.tick(25);
        assertFalse(p.isOnFire() || p.method_6059(class_1294.field_5919));
        // One drink leaves 3. The two pours below leave 1, so each use costs one drink.
        assertEquals(3, WaterskinItem.water(skin));
        // pouring: dirt to mud, and an empty cauldron fills
        Boot.world().method_8652(at.method_10069(1, -1, 0), class_2246.field_10566.method_9564(), 3);
        Sands.useOn(p, at.method_10069(1, -1, 0));
        assertTrue(Boot.world().method_8320(at.method_10069(1, -1, 0)).method_27852(class_2246.field_37576));
        Boot.world().method_8652(at.method_10069(-1, 0, 0), class_2246.field_10593.method_9564(), 3);
        Sands.useOn(p, at.method_10069(-1, 0, 0));
        assertTrue(Boot.world().method_8320(at.method_10069(-1, 0, 0)).method_27852(class_2246.field_27097));
        assertEquals(1, WaterskinItem.water(skin));
        List<String> tooltip = new ArrayList<>();
        HaradWild.WATERSKIN.method_67187(skin, null, null, t -> tooltip.add(t.getString()), null);
        // The tooltip is a single line, built from the translation key with 1 and 4 as its
        // arguments.
        assertEquals(List.of(net.minecraft.class_2561.method_43469("item.valinorentities.waterskin.drinks", 1, 4).getString()), tooltip);
        Sands.discard(p);
    }

    // This counts darts in a box reaching 12 blocks around the given position. That covers a trap
    // 5 blocks away and the plate, and it stays well inside one plot.
    private static int darts(class_2338 around) {
        return Boot.world().method_8390(PoisonDart.class, new net.minecraft.class_238(around).method_1014(12), e -> true).size();
    }

    @Test
    void turningTheIdolOpensTheSealsWithinEight() {
        class_2338 at = Sands.sand(33, 10);
        class_3222 p = Sands.player("Pilgrim", at.method_10069(0, 0, -2), null);
        Boot.world().method_8652(at, SerpentTemple.SERPENT_IDOL.method_9564(), 3);
        // The near seal is 6 blocks off on both x and z, which is about 8.49 blocks in a straight
        // line. The far one is 9 blocks off on x alone. So the near one opening while the far one
        // stays shows the limit is checked per axis, not as a straight-line distance of 8.
        class_2338 near = at.method_10069(6, 0, 6), beyond = at.method_10069(9, 0, 0);
        Boot.world().method_8652(near, SerpentTemple.TEMPLE_SEAL.method_9564(), 3);
        Boot.world().method_8652(beyond, SerpentTemple.TEMPLE_SEAL.method_9564(), 3);
        // The idol is turned with an empty hand. The turn shows up as its facing property changing
        // to `field_11034`.
        Sands.hold(p, class_1799.field_8037);
        Sands.useOn(p, at);
        assertTrue(Boot.world().method_8320(near).method_26215());
        assertTrue(Boot.world().method_8320(beyond).method_27852(SerpentTemple.TEMPLE_SEAL));
        assertEquals(class_2350.field_11034, Boot.world().method_8320(at).method_11654(SerpentIdolBlock.field_11177), "turned a quarter");
        Sands.discard(p);
    }

    @Test
    void aDartTrapFiresOncePerRisingSignalAndThePlateFiresEveryTrapNearForPlayersOnly() {
        class_2338 at = Sands.sand(34, 8);
        class_2338 trap = at.method_10069(0, 0, -5);
        // The trap faces `field_11035`, and its power source sits one block along -x.
        Boot.world().method_8652(trap, SerpentTemple.DART_TRAP.method_9564().method_11657(DartTrapBlock.field_10927, class_2350.field_11035), 3);
        class_2338 power = trap.method_10069(-1, 0, 0);
        // Placing the power block fires a dart during the placement itself, with no tick in
        // between.
        Boot.world().method_8652(power, class_2246.field_10002.method_9564(), 3);
        assertEquals(1, darts(at));
        // Placing stone on top of the trap updates its neighbours while the signal is still on.
        // The count staying at 1 shows that a held signal does not fire again.
        Boot.world().method_8652(trap.method_10084(), class_2246.field_10340.method_9564(), 3);
        assertEquals(1, darts(at), "a held signal fires one dart");
        Boot.world().method_8652(power, class_2246.field_10124.method_9564(), 3);
        // Removing the power and placing it again is a new rising signal, so it fires the second
        // dart.
        Boot.world().method_8652(power, class_2246.field_10002.method_9564(), 3);
        assertEquals(2, darts(at));
        // The power is removed so the plate checks begin with the trap unpowered.
        Boot.world().method_8652(power, class_2246.field_10124.method_9564(), 3);
        // the plate: a scorpion does not press it, a player does
        class_2338 plate = at.method_10069(2, 0, 0);
        Boot.world().method_8652(plate, SerpentTemple.TRAP_PLATE.method_9564(), 3);
        ScorpionEntity scorpion = Sands.spawn(HaradWild.SCORPION, plate);
        // The scorpion stands on the plate for 2 ticks and no dart comes. The player on the same
        // plate for 2 ticks raises the count to 3.
        scorpion.method_5977(true);
        Boot.tick(2);
        assertEquals(2, darts(at));
        scorpion.method_31472();
        class_3222 p = Sands.player("Trespasser", plate, null);
        Boot.tick(2);
        assertEquals(3, darts(at));
        Sands.discard(p);
        // Darts left in the world would be counted by later uses of `darts` around this plot, so
        // they are removed here.
        for (PoisonDart d : Boot.world().method_8390(PoisonDart.class, new net.minecraft.class_238(at).method_1014(12), e -> true)) d.method_31472();
    }

    @Test
    void aBurialNicheOpensOnceSpillingItsLootWithGoldCoinsPreferred() {
        class_2338 at = Sands.sand(35, 8);
        class_3222 p = Sands.player("Graverobber", at.method_10069(0, 0, 2), null);
        // The counters are totals over all 30 niches. The final assertions are about the whole
        // batch, not any single roll.
        int coins = 0, nuggets = 0, scorpions = 0, items = 0, bones = 0;
        for (int i = 0; i < 30; i++) {
            // The niches form a grid of 6 columns by 5 rows in front of the player. For example, i
            // = 7 gives x offset 7 % 6 - 3 = -2 and z offset -(7 / 6) - 1 = -2.
            class_2338 niche = at.method_10069(i % 6 - 3, 0, -(i / 6) - 1);
            Boot.world().method_8652(niche, SerpentTemple.BURIAL_NICHE.method_9564().method_11657(BurialNicheBlock.field_11177, class_2350.field_11035), 3);
            Sands.hold(p, class_1799.field_8037);
            Sands.useOn(p, niche);
            assertTrue(Boot.world().method_8320(niche).method_11654(BurialNicheBlock.OPEN));
            // Neighbouring niches are one block apart, so these 1.5-block boxes overlap. The loot
            // of each niche has to be removed before the next niche is counted.
            List<net.minecraft.class_1542> spilled = Boot.world().method_8390(net.minecraft.class_1542.class, new net.minecraft.class_238(niche).method_1014(1.5), e -> true);
            assertTrue(spilled.size() >= 2 && spilled.size() <= 4, "rolls " + spilled.size());
            items += spilled.size();
            // A second use on an opened niche must leave the number of item entities around it
            // unchanged.
            Sands.useOn(p, niche);
            assertEquals(spilled.size(), Boot.world().method_8390(net.minecraft.class_1542.class, new net.minecraft.class_238(niche).method_1014(1.5), e -> true).size(), "opens once");
            for (var e : spilled) {
                if (e.stack().method_7909() == class_1802.field_8397) nuggets++;
                if (e.stack().method_7909() == net.sevenstars.middleearth.item.ItemsME.GOLD_COIN) coins++;
                if (e.stack().method_7909() == class_1802.BONE) bones++;
                e.method_31472();
            }
            // Any scorpion that comes out within 2 blocks must already target the player. It is
            // removed before the next niche is opened.
            for (ScorpionEntity s : Boot.world().method_8390(ScorpionEntity.class, new net.minecraft.class_238(niche).method_1014(2), e -> true)) {
                scorpions++;
                assertSame(p, s.method_5968());
                s.method_31472();
            }
        }
        assertTrue(coins > 0, "gold coins among " + items);
        assertTrue(bones > 0, "bones among " + items);
        // Across all 30 niches, `class_1802.field_8397` must never appear among the spilled items.
        // Gold coins must appear at least once.
        assertEquals(0, nuggets, "every nugget became a coin");
        // At least one scorpion and fewer than 20 must appear across the 30 niches.
        assertTrue(scorpions > 0 && scorpions < 20, "scorpions " + scorpions);
        Sands.discard(p);
    }

    @Test
    void theSerpentVaultOpensToItsKeyOncePerPlayer() {
        class_2338 at = Sands.sand(36, 6);
        class_3222 p = Sands.player("KeyHolder", at.method_10069(0, 0, 2), null);
        // The vault's setup is built as nested NBT: a "config" compound holding "key_item" with
        // the key's id, plus a loot table. It is attached to the item through component
        // `class_9334.field_49611`, so placing the item carries the setup into the block.
        class_2487 data = new class_2487();
        class_2487 config = new class_2487();
        class_2487 key = new class_2487();
        key.method_10582("id", "valinorentities:serpent_key");
        config.put("key_item", key);
        config.method_10582("loot_table", "valinorentities:chests/burial_niche");
        data.put("config", config);
        class_1799 vaultItem = new class_1799(SerpentTemple.SERPENT_VAULT);
        vaultItem.method_57379(net.minecraft.class_9334.field_49611, net.minecraft.class_9279.method_57456(data));
        Sands.hold(p, vaultItem);
        Sands.useOn(p, at.method_10074());
        assertTrue(Boot.world().method_8321(at) instanceof class_9197.Vault);
        // One tick after placement, the vault's `field_48857` property must read `ACTIVE`.
        Boot.tick(1);
        assertEquals(class_9206.ACTIVE, Boot.world().method_8320(at).method_11654(class_9197.field_48857));
        Sands.hold(p, new class_1799(class_1802.field_8600));
        Sands.useOn(p, at);
        assertTrue(Boot.world().method_8390(net.minecraft.class_1542.class, new net.minecraft.class_238(at).method_1014(2), e -> true).isEmpty(), "a stick is no key");
        // Two keys are held. Opening the vault takes one and spills loot within 2 blocks.
        Sands.hold(p, new class_1799(SerpentTemple.SERPENT_KEY, 2));
        Sands.useOn(p, at);
        assertEquals(1, p.method_6047().method_7947());
        assertFalse(Boot.world().method_8390(net.minecraft.class_1542.class, new net.minecraft.class_238(at).method_1014(2), e -> true).isEmpty());
        Boot.tick(1);
        // A second try by the same player one tick later spends no key, so the count stays at 1.
        Sands.useOn(p, at);
        assertEquals(1, p.method_6047().method_7947(), "once per player");
        Sands.discard(p);
        // This clears the leftover loot, which is not a player, so `Sands.clear` removes it.
        Sands.clear(36);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static class_897 renderer(net.minecraft.class_1297 entity) {
        // The factory is looked up by the entity's type and then built with a fresh
        // `class_5617.class_5618` context. The raw cast bridges the wildcard type that
        // `method_5864` returns.
        return EntityRendererRegistry.get((net.minecraft.class_1299) entity.method_5864()).method_32166(new class_5617.class_5618());
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655("valinorentities", path);
    }

    // This asks the test class loader for assets/<namespace>/<path>. A non-null result means the
    // texture file is on the classpath.
    private static boolean shipped(class_2960 texture) {
        return WildTest.class.getClassLoader().getResource("assets/" + texture.method_12836() + "/" + texture.method_12832()) != null;
    }

    // The cobra's rear values and bite counter are set by hand. Rendering then depends only on
    // them and the partial tick.
    @Test
    void snakesRenderByKindWithTheirCurvesHoodAndHorns() {
        class_2338 at = Sands.sand(37, 6);
        HornedViperEntity viper = Sands.spawn(HaradWild.HORNED_VIPER, at);
        HaradCobraEntity cobra = Sands.spawn(HaradWild.HARAD_COBRA, at.method_10069(2, 0, 0));
        TempleSerpentEntity serpent = Sands.spawn(HaradWild.TEMPLE_SERPENT, at.method_10069(4, 0, 0));
        cobra.rearO = 0f;
        cobra.rear = 5f;
        cobra.clientBite = 8;
        class_922 cobras = (class_922) renderer(cobra);
        // This renders at partial tick 0.5, between `rearO` 0 and `rear` 5, and the state is
        // expected to report `rear` 0.5. The bite counter of 8 gives an expected bite of 1 - 7.5 /
        // 15, which is 0.5.
        SnakeRenderState state = (SnakeRenderState) cobras.renderEntity(cobra, 0.5f, new class_4587());
        assertEquals(1, state.kind);
        assertEquals(0.5f, state.rear, 1e-6);
        assertEquals(1 - 7.5f / 15, state.bite, 1e-6);
        assertEquals(id("textures/entity/snake/harad_cobra.png"), cobras.drawnTexture);
        assertArrayEquals(new float[] {1.1f, 1.1f, 1.1f}, cobras.drawnScale);
        var neck2 = ((SnakeModel) cobras.method_4038()).method_63512().method_32086("body").method_32086("neck1").method_32086("neck2");
        assertTrue(neck2.method_32086("hood").field_3665 && !neck2.method_32086("head").method_32086("horns").field_3665);
        // With `rear` at 0.5, the hood's `field_37938` must be 0.45 + 0.55 × 0.5 = 0.725.
        assertEquals(0.45f + 0.55f * 0.5f, neck2.method_32086("hood").field_37938, 1e-6, "the hood flares as it rears");
        // Setting both bury values to 5 means the viper renders as buried at any partial tick.
        viper.bury = viper.buryO = 5f;
        class_922 vipers = (class_922) renderer(viper);
        vipers.renderEntity(viper, 0f, new class_4587());
        assertEquals(id("textures/entity/snake/horned_viper.png"), vipers.drawnTexture);
        class_922 serpents = (class_922) renderer(serpent);
        // The state's kind is 1 for the cobra and 2 for the temple serpent. Their scales are 1.1
        // and 1.35.
        assertEquals(2, ((SnakeRenderState) serpents.renderEntity(serpent, 0f, new class_4587())).kind);
        assertArrayEquals(new float[] {1.35f, 1.35f, 1.35f}, serpents.drawnScale);
        for (String t : List.of("horned_viper", "harad_cobra", "temple_serpent")) assertTrue(shipped(id("textures/entity/snake/" + t + ".png")));
        Sands.clear(37);
    }

    @Test
    void scorpionsRenderTheirStingAndTheGiantLarger() {
        class_2338 at = Sands.sand(38, 6);
        ScorpionEntity small = Sands.spawn(HaradWild.SCORPION, at);
        GiantScorpionEntity giant = Sands.spawn(HaradWild.GIANT_SCORPION, at.method_10069(4, 0, 0));
        class_922 smalls = (class_922) renderer(small);
        smalls.renderEntity(small, 0f, new class_4587());
        var tail = ((ScorpionModel) smalls.method_4038()).method_63512().method_32086("body").method_32086("tail0");
        // The tail's rest angle is read after a render with no sting. That value is the baseline
        // for the strike.
        float rest = tail.field_3654;
        small.stingTicks = 5;
        ScorpionRenderState state = (ScorpionRenderState) smalls.renderEntity(small, 0f, new class_4587());
        // With `stingTicks` at 5, the state reports a sting of 0.5. The tail must then sit 0.35
        // below its rest angle, within 1e-4.
        assertEquals(0.5f, state.sting, 1e-6);
        assertEquals(rest - 0.35f, tail.field_3654, 1e-4, "the tail strikes");
        assertEquals(id("textures/entity/scorpion/scorpion.png"), smalls.drawnTexture);
        class_922 giants = (class_922) renderer(giant);
        assertTrue(((ScorpionRenderState) giants.renderEntity(giant, 0f, new class_4587())).giant);
        assertEquals(id("textures/entity/scorpion/giant_scorpion.png"), giants.drawnTexture);
        assertTrue(shipped(giants.drawnTexture) && shipped(smalls.drawnTexture));
        assertArrayEquals(new float[] {2f, 2f, 2f}, giants.drawnScale);
        Sands.clear(38);
    }

    @Test
    void venomArrowsDartsAndSpitRenderWithTheirTextures() {
        class_2338 at = Sands.sand(39, 4);
        for (var e : List.of(new VenomArrow(Boot.world(), at.method_10263(), at.method_10264(), at.method_10260(), new class_1799(HaradWild.VENOM_ARROW), null),
                new PoisonDart(Boot.world(), at.method_10263(), at.method_10264(), at.method_10260()))) {
            // The recorder keeps every draw. The texture is read from the layer of the first draw.
            class_4597.Recorder buffers = new class_4597.Recorder();
            renderer(e).renderEntity(e, 0f, new class_4587(), buffers);
            class_2960 texture = buffers.drawn.get(0).layer.texture();
            assertEquals(id("textures/entity/projectiles/" + (e instanceof VenomArrow ? "venom_arrow" : "poison_dart") + ".png"), texture);
            assertTrue(shipped(texture));
        }
        class_4597.Recorder buffers = new class_4597.Recorder();
        // The spit is only checked to make exactly one draw. Its texture is not checked.
        renderer(new VenomSpit(HaradWild.VENOM_SPIT, Boot.world())).renderEntity(new VenomSpit(HaradWild.VENOM_SPIT, Boot.world()), 0f, new class_4587(), buffers);
        assertEquals(1, buffers.drawn.size());
    }

    @Test
    void tooltipsTellTheVenomCoatingAndTheSeasoning() {
        class_1799 sword = new class_1799(class_1802.IRON_SWORD);
        sword.method_57379(HaradWild.VENOM_COATING, 5);
        List<String> lines = sword.method_7950(null, null, null).stream().map(net.minecraft.class_2561::getString).toList();
        assertEquals(net.minecraft.class_2561.method_43469("tooltip.valinorentities.venom_coating", 5, 8).getString(), lines.get(1));
        class_1799 dates = new class_1799(net.minecraft.class_7923.field_41178.method_63535(id("dates")));
        dates.method_57379(com.seldevo.harad.Seasoning.SEASONED, "saffron");
        dates.method_57379(HaradWild.VENOM_COATING, 1);
        lines = dates.method_7950(null, null, null).stream().map(net.minecraft.class_2561::getString).toList();
        // The seasoning line must name the saffron spice and end with "(00:10)". The coating line
        // follows it, and only its first three characters are compared.
        assertTrue(lines.get(1).contains(com.seldevo.harad.HaradSpices.SPICE_ITEMS.get("saffron").method_63680().getString()) && lines.get(1).endsWith("(00:10)"), lines.toString());
        assertTrue(lines.get(2).startsWith(net.minecraft.class_2561.method_43469("tooltip.valinorentities.venom_coating", 1, 8).getString().substring(0, 3)), lines.toString());
        assertEquals(1, new class_1799(class_1802.IRON_SWORD).method_7950(null, null, null).size(), "nothing on a plain sword");
    }

    @Test
    void preferItemSwapsForTheNamedItemKeepingTheCountOnlyWhenItIsRegistered() {
        var type = net.minecraft.class_7923.field_41134.method_63535(id("prefer_item"));
        // The loot function is decoded from a JSON object through the registered type's codec.
        // `orElseThrow` fails the test if the JSON does not parse.
        java.util.function.Function<String, net.minecraft.class_117> read = item -> (net.minecraft.class_117) type.codec().codec()
                .parse(com.mojang.serialization.JsonOps.INSTANCE, com.google.gson.JsonParser.parseString("{\"item\": \"" + item + "\"}")).result().orElseThrow();
        // The loot context needs only the world and the parameter set `class_173.field_1179`.
        net.minecraft.class_47 context = new net.minecraft.class_47(new net.minecraft.class_8567.class_8568(Boot.world()).method_51875(net.minecraft.class_173.field_1179));
        // Five `field_8397` become five gold coins, so the swap keeps the count.
        class_1799 swapped = read.apply("middle-earth:gold_coin").apply(new class_1799(class_1802.field_8397, 5), context);
        assertTrue(swapped.method_31574(net.sevenstars.middleearth.item.ItemsME.GOLD_COIN));
        assertEquals(5, swapped.method_7947());
        // An id that is not registered still parses. The function then returns the input
        // unchanged: still five `field_8397`.
        class_1799 kept = read.apply("middle-earth:no_such_coin").apply(new class_1799(class_1802.field_8397, 5), context);
        assertTrue(kept.method_31574(class_1802.field_8397) && kept.method_7947() == 5);
    }
}
