/*
 * Tests the blue wizard boss in a live server world that Boot advances tick by tick. Each test
 * lays a floor in its own z band near x 10000, places temple blocks, summons the wizard or hands
 * the player an item, then runs ticks and checks block states, chat lines, damage events, boss
 * bars and effects. A static listener appends every damage event to HURTS, and hurtBy searches
 * that list later; nothing here clears it, so it spans the whole run. Most tests end by killing
 * every blue wizard and moving their player 400 blocks away, so later tests are not disturbed.
 */
package com.seldevo.rhun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.seldevo.rhun.TempleTest.floor;
import static com.seldevo.rhun.TempleTest.set;
import static com.seldevo.rhun.TempleTest.state;
import static com.seldevo.rhun.TempleTest.told;
import static com.seldevo.rhun.TempleTest.use;
import static com.seldevo.rhun.TempleTest.world;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.seldevo.BalrogConfig;
import com.seldevo.Boot;
import com.seldevo.rhun.temple.TempleMechanisms;
import com.seldevo.rhun.temple.TemplePuzzles;
import com.seldevo.rhun.temple.TempleTraps;
import com.seldevo.rhun.wizard.ArcaneBolt;
import com.seldevo.rhun.wizard.BlueWizardEntity;
import com.seldevo.rhun.wizard.BlueWizards;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1259;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_7923;
import net.minecraft.class_9334;
import net.sevenstars.middleearth.entity.npcs.NpcEntity;

/** The blue wizard: his altar, himself, his bolt and his items (x around 10000, z from 11000). */
class WizardTest {
    /** Each hurt entity with the id of the damage type that hurt it, as the server reports them. */
    static final List<Object[]> HURTS = new ArrayList<>();
    static {
        // Registered once, when the class is initialised. Each entry pairs the entity with the
        // damage type's key turned to a string such as "valinorentities:wizard_frost", the form
        // hurtBy compares with; orElseThrow throws inside the event for a type without a key.
        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, base, taken, blocked) ->
                HURTS.add(new Object[] {entity, source.type().method_40230().orElseThrow().method_29177().toString()}));
    }

    /**
     * Matches the entity by identity, not equality, and searches the whole history, so a hit
     * recorded at any earlier point of the run still counts.
     */
    static boolean hurtBy(class_1309 entity, String type) {
        return HURTS.stream().anyMatch(h -> h[0] == entity && h[1].equals(type));
    }

    /**
     * Finds the blue wizards whose boxes meet the block's box grown by radius, filtered by
     * method_5805; summon uses radius 1 to pick up the one it just placed.
     */
    static List<BlueWizardEntity> wizards(class_2338 near, double radius) {
        return world().method_8390(BlueWizardEntity.class, new class_238(near).method_1014(radius), BlueWizardEntity::method_5805);
    }

    /** A player who can stand a long fight: much health. */
    static class_3222 hardy(String name, class_2338 at) {
        class_3222 player = Boot.player(name, at);
        // The attribute and then the current value are both set to 100000, so the player outlasts
        // the fights, frost and bolts below.
        player.method_5996(class_5134.field_23716).method_6192(100_000);
        player.method_6033(100_000);
        return player;
    }

    /** A wizard summoned as a command summons him, with the maximum health the config then gives. */
    static BlueWizardEntity summon(class_2338 at, double maxHealth) {
        // The config value is saved, so the override applies only to this one summon.
        double before = BalrogConfig.get().blueWizardMaxHealth;
        try {
            BalrogConfig.get().blueWizardMaxHealth = maxHealth;
            // The .5 centres him on the block, e.g. a block at (10000, 80, 11200) gives "summon
            // valinorentities:blue_wizard 10000.5 80 11200.5".
            Boot.run(String.format("summon valinorentities:blue_wizard %d.5 %d %d.5", at.method_10263(), at.method_10264(), at.method_10260()));
        } finally {
            // Restored in finally, so later tests see the config's own value even if the command
            // throws.
            BalrogConfig.get().blueWizardMaxHealth = before;
        }
        // If the summon placed nobody the list is empty and get(0) throws, failing the test at
        // this point.
        return wizards(at, 1).get(0);
    }

    static class_1282 source(class_3218 world, String vanillaType) {
        // Looks up the registered damage type for the given path, e.g. "magic" or "fall", and
        // wraps it in a source, so tests can hit the wizard with kinds he should or should not
        // resist.
        return world.method_48963().method_48795(class_5321.method_29179(class_7924.field_42534, class_2960.method_60656(vanillaType)));
    }

    // ---- the altar

    @Test
    void theAltarCallsTheWizardKeepsHisVaultAndBraziersAndOpensOnHisDeath() {
        class_2338 altar = new class_2338(10000, 80, 11000);
        floor(altar.method_10074(), 8, class_2246.field_10340);
        set(altar, TempleMechanisms.WIZARD_ALTAR.method_9564());
        // The braziers start unlit, so the test can see the altar light them when it calls him.
        class_2338 east = altar.method_10069(4, 0, 0), west = altar.method_10069(-4, 0, 0);
        set(east, TempleMechanisms.STAR_BRAZIER.method_9564().method_11657(TemplePuzzles.StarBrazierBlock.LIT, false));
        set(west, TempleMechanisms.STAR_BRAZIER.method_9564().method_11657(TemplePuzzles.StarBrazierBlock.LIT, false));
        // The vault seal starts open; while he lives the altar is expected to close it.
        class_2338 vault = altar.method_10069(0, 0, 6);
        set(vault, TempleMechanisms.SEAL.method_9564().method_11657(TempleTraps.SealBlock.OPEN, true));
        class_3222 player = hardy("Challenger", altar.method_10069(0, 0, -8));
        // 21 ticks let the altar notice the player and call a wizard into the search box around
        // altar.method_10086(3).
        Boot.tick(21);
        List<BlueWizardEntity> called = wizards(altar.method_10086(3), 2);
        assertEquals(1, called.size());
        BlueWizardEntity wizard = called.get(0);
        assertTrue(told(player, "the Blue Wizard comes"));
        assertTrue(state(east).method_11654(TemplePuzzles.StarBrazierBlock.LIT) && state(west).method_11654(TemplePuzzles.StarBrazierBlock.LIT));
        assertFalse(state(vault).method_11654(TempleTraps.SealBlock.OPEN));
        Boot.tick(20);
        assertTrue(wizard.isWarded());
        // warded, a blow is turned aside
        float health = wizard.method_6032();
        // While warded, an attack leaves his health exactly unchanged.
        player.interactionManager.attack(wizard);
        assertEquals(health, wizard.method_6032());
        assertTrue(told(player, "The Blue Wizard is warded"));
        // with the braziers out, the ward falls
        use(player, class_1799.field_8037, east);
        use(player, class_1799.field_8037, west);
        Boot.tick(20);
        assertFalse(wizard.isWarded());
        // his death opens the vault; no new wizard comes before the respawn time
        Boot.run("kill @e[type=valinorentities:blue_wizard]");
        // 101 ticks after the kill the vault must be open and the fall announced.
        Boot.tick(101);
        assertTrue(state(vault).method_11654(TempleTraps.SealBlock.OPEN));
        assertTrue(told(player, "The Blue Wizard has fallen"));
        Boot.tick(40);
        // 141 ticks after his death no wizard is within 40 blocks, so the respawn time is longer
        // than that.
        assertTrue(wizards(altar, 40).isEmpty());
        // Moving the player 400 blocks along x and up to y 200 takes him out of this altar's
        // reach, so it calls no wizard during later tests.
        player.method_5814(player.method_23317() + 400, 200, player.method_23321());
    }

    @Test
    void theAltarBindsAWizardAlreadyThereAndRelightsABrazierAtEachPhase() {
        class_2338 altar = new class_2338(10000, 80, 11100);
        floor(altar.method_10074(), 8, class_2246.field_10340);
        set(altar, TempleMechanisms.WIZARD_ALTAR.method_9564());
        class_2338 brazier = altar.method_10069(4, 0, 0);
        set(brazier, TempleMechanisms.STAR_BRAZIER.method_9564());
        // Summoned before any player exists, five blocks from the altar, so the altar must bind
        // this wizard rather than call a new one.
        BlueWizardEntity wizard = summon(altar.method_10069(0, 0, 5), 60);
        // With the only brazier lit, 41 ticks let the ward rise.
        Boot.tick(41);
        assertTrue(wizard.isWarded());
        class_3222 player = hardy("Lamplighter", altar.method_10069(0, 0, -8));
        use(player, class_1799.field_8037, brazier);
        Boot.tick(20);
        assertFalse(wizard.isWarded());
        // a third of his health gone, a star brazier flares back
        wizard.method_64397(world(), source(world(), "magic"), 25);
        Boot.tick(20);
        assertTrue(state(brazier).method_11654(TemplePuzzles.StarBrazierBlock.LIT));
        assertTrue(told(player, "A star brazier flares back to life."));
        // Still exactly one wizard within 48 blocks: binding him did not add another.
        assertTrue(wizards(altar, 48).size() == 1);
        Boot.run("kill @e[type=valinorentities:blue_wizard]");
        player.method_5814(player.method_23317() + 400, 200, player.method_23321());
    }

    // ---- the wizard himself

    @Test
    void theWizardIsDressedOnSpawnAndShrugsOffFireFallsAndDrowning() {
        class_2338 at = new class_2338(10000, 80, 11200);
        floor(at.method_10074(), 3, class_2246.field_10340);
        BlueWizardEntity wizard = summon(at, 600);
        // The max health comes from the config value set during summon, not from the entity's
        // default.
        assertEquals(600f, wizard.method_6063());
        class_1799 hat = wizard.method_6118(class_1304.field_6169);
        assertEquals("middle-earth:wanderer_hat", class_7923.field_41178.method_10221(hat.method_7909()).toString());
        // The hat and the robe carry colour components whose rgb equals the entity's HAT and ROBE
        // constants.
        assertEquals(BlueWizardEntity.HAT, hat.method_58694(class_9334.field_49644).rgb());
        assertEquals(BlueWizardEntity.ROBE, wizard.method_6118(class_1304.field_6174).method_58694(class_9334.field_49644).rgb());
        assertEquals("middle-earth:arming_skirt", class_7923.field_41178.method_10221(wizard.method_6118(class_1304.field_6172).method_7909()).toString());
        assertEquals("middle-earth:travelling_boots", class_7923.field_41178.method_10221(wizard.method_6118(class_1304.field_6166).method_7909()).toString());
        assertTrue(wizard.method_6047().method_31574(BlueWizards.STAFF));
        // Each of these 50-point hits returns false and leaves him at 600; the magic hit then
        // returns true, showing the refusals are per type and not a general block.
        for (String type : List.of("in_fire", "fall", "drown")) {
            assertFalse(wizard.method_64397(world(), source(world(), type), 50), type);
        }
        assertEquals(600f, wizard.method_6032());
        assertTrue(wizard.method_64397(world(), source(world(), "magic"), 50));
        Boot.run("kill @e[type=valinorentities:blue_wizard]");
    }

    @Test
    void meleeBlowsPassThroughMistAndHastenHisBlinkWhichFreezesThoseNear() {
        class_2338 at = new class_2338(10000, 80, 11300);
        floor(at.method_10074(), 20, class_2246.field_10340);
        BlueWizardEntity wizard = summon(at, 600);
        class_3222 player = hardy("Swordsman", at.method_10069(0, 0, 2));
        // Waits until game time reaches 61; Math.max keeps the count at zero if the world is
        // already past it.
        Boot.tick((int) Math.max(0, 61 - world().method_8510())); // his messages wait 61 ticks from game time 0
        // The blow does no harm but makes the attacker his target.
        player.interactionManager.attack(wizard);
        assertEquals(600f, wizard.method_6032());
        assertTrue(told(player, "Your blade passes through mist."));
        assertSame(player, wizard.method_5968());
        // pressed close, he soon blinks away, leaving frost behind
        for (int i = 0; i < 25 && !hurtBy(player, "valinorentities:wizard_frost"); i++) {
            player.method_5814(wizard.method_23317() + 2, wizard.method_23318(), wizard.method_23321());
            Boot.tick(1);
        }
        assertTrue(hurtBy(player, "valinorentities:wizard_frost"));
        // The frost also leaves an effect on the player, and after the blink he is more than six
        // blocks away.
        assertTrue(player.method_6059(class_1294.field_5909));
        double d = Math.sqrt(wizard.method_5858(player));
        assertTrue(d > 6, "blinked to " + d);
        // His y must not drop below the floor's level after blinking.
        assertTrue(wizard.method_23318() >= at.method_10264(), "not under the one-block floor");
        Boot.run("kill @e[type=valinorentities:blue_wizard]");
        player.method_5814(player.method_23317() + 400, 200, player.method_23321());
    }

    @Test
    void hisPhasesShowOnTheBossBarAndEnragedHeSummonsTheCult() {
        // wizards of other tests, still dying within tracking range, would show their bars too
        Boot.run("kill @e[type=valinorentities:blue_wizard]");
        Boot.tick(25);
        class_2338 at = new class_2338(10000, 80, 11400);
        floor(at.method_10074(), 20, class_2246.field_10340);
        BlueWizardEntity wizard = summon(at, 90);
        class_3222 player = hardy("Duelist", at.method_10069(0, 0, 12));
        // Two ticks let the boss bar reach the player; orElseThrow fails the test if no bar with
        // that name exists.
        Boot.tick(2);
        class_1259 bar = player.bossBars.stream().filter(b -> b.name().getString().equals("Blue Wizard")).findFirst().orElseThrow();
        assertSame(class_1259.class_1260.field_5780, bar.color());
        // 60 of 90 health crosses the first phase; the bar's colour changes with the phase.
        wizard.method_64397(world(), source(world(), "magic"), 60);
        Boot.tick(1);
        // Compared with his actual ratio rather than a fixed 1/3, so any reduction of the damage
        // does not break the check.
        assertEquals(wizard.method_6032() / wizard.method_6063(), bar.percent(), 1e-6);
        assertSame(class_1259.class_1260.field_5783, bar.color());
        assertEquals(1, wizard.takeRelights());
        wizard.method_64397(world(), source(world(), "magic"), 30);
        Boot.tick(1);
        // Both calls return 1, so each takeRelights call takes away the counts it returns and the
        // second shows only the new phase.
        assertEquals(1, wizard.takeRelights());
        // enraged, he calls two of the cult once his summoning has rested 200 ticks from finding his target
        int cult = 0;
        // Up to 320 ticks, counting NPCs within six blocks of him for which IthrynCult.npcType is
        // non-null, and stopping once two are there.
        for (int t = 0; t < 320 && cult < 2; t++) {
            Boot.tick(1);
            cult = world().method_8390(NpcEntity.class, wizard.method_5829().method_1014(6), n -> IthrynCult.npcType(n) != null).size();
        }
        assertEquals(2, cult);
        Boot.run("kill @e[type=valinorentities:blue_wizard]");
        player.method_5814(player.method_23317() + 400, 200, player.method_23321());
    }

    @Test
    void atRangeHeCastsHomingBoltsAndStarfall() {
        class_2338 at = new class_2338(10000, 80, 11500);
        floor(at.method_10074(), 24, class_2246.field_10340);
        BlueWizardEntity wizard = summon(at, 600);
        class_3222 player = hardy("Target", at.method_10069(0, 0, 14));
        // At 14 blocks he is at range; within 180 ticks a bolt hits, and within 60 more a
        // starfall.
        Boot.tick(180);
        assertTrue(hurtBy(player, "valinorentities:arcane_bolt"));
        Boot.tick(60);
        assertTrue(hurtBy(player, "valinorentities:starfall"));
        Boot.run("kill @e[type=valinorentities:blue_wizard]");
        player.method_5814(player.method_23317() + 400, 200, player.method_23321());
    }

    // ---- the arcane bolt

    @Test
    void aBoltBurstsOnWhatItHitsPassesItsOwnerAndExpires() {
        class_2338 at = new class_2338(10000, 80, 11600);
        floor(at.method_10074(), 4, class_2246.field_10340);
        class_3222 player = hardy("Archmage", at);
        // The kine stands four blocks along z, in the bolt's path.
        KineEntity kine = RhunWild.KINE.method_47821(world(), at.method_10069(0, 0, 4), net.minecraft.class_3730.field_16465);
        ArcaneBolt bolt = new ArcaneBolt(world(), player, new class_243(0, 0, 1));
        // The bolt starts beside its owner, 0.8 up and 1.5 along z; hitting the kine instead of
        // the player shows it passes its owner.
        bolt.method_5814(at.method_10263() + 0.5, at.method_10264() + 0.8, at.method_10260() + 1.5);
        world().method_8649(bolt);
        Boot.tick(10);
        assertTrue(bolt.method_31481());
        assertTrue(hurtBy(kine, "minecraft:indirect_magic"));
        // Expected loss is the staff damage times 1 - 4/25, i.e. 21/25; with a staff damage of 10
        // the kine loses 8.4.
        assertEquals(kine.method_6063() - BalrogConfig.get().blueWizardStaffDamage * (1 - 4f / 25), kine.method_6032(), 1e-3);
        // one flying into nothing is gone after its time
        player.method_5814(player.method_23317() + 20, player.method_23318(), player.method_23321());
        ArcaneBolt stray = new ArcaneBolt(world(), player, new class_243(0, 1, 0));
        world().method_8649(stray);
        // Still present after 100 ticks, gone by 130: its lifetime falls between the two.
        Boot.tick(100);
        assertFalse(stray.method_31481());
        Boot.tick(30);
        assertTrue(stray.method_31481());
    }

    // ---- the wizard's items

    @Test
    void theStaffFiresABoltWithACooldownAndWearsDown() {
        class_3222 player = hardy("Apprentice", new class_2338(10000, 80, 11700));
        class_1799 staff = new class_1799(BlueWizards.STAFF);
        player.method_6122(class_1268.field_5808, staff);
        // One use fires one bolt owned by the player and costs one point of damage to the staff.
        player.interactionManager.useItem(class_1268.field_5808);
        List<ArcaneBolt> bolts = world().method_8390(ArcaneBolt.class, player.method_5829().method_1014(3), b -> b.method_24921() == player);
        assertEquals(1, bolts.size());
        assertEquals(1, staff.method_7919());
        player.interactionManager.useItem(class_1268.field_5808);
        // Used again at once, no second bolt appears within three blocks; the cooldown blocks it.
        assertEquals(1, world().method_8390(ArcaneBolt.class, player.method_5829().method_1014(3), b -> b.method_24921() == player).size());
        // After the cooldown plus one tick the staff fires again, bringing its damage to 2.
        Boot.tick(BalrogConfig.get().blueWizardStaffCooldownTicks + 1);
        player.interactionManager.useItem(class_1268.field_5808);
        assertEquals(2, staff.method_7919());
    }

    @Test
    void theTomeTheSignetAndTheDraught() {
        class_3222 player = hardy("Scholar", new class_2338(10000, 80, 11800));
        int levels = player.experienceLevel();
        player.method_6122(class_1268.field_5808, new class_1799(BlueWizards.TOME));
        player.interactionManager.useItem(class_1268.field_5808);
        // Reading the tome gives 20 levels and uses it up, leaving the main hand empty.
        assertEquals(levels + 20, player.experienceLevel());
        assertTrue(player.method_6047().method_7960());

        player.method_6122(class_1268.field_5810, new class_1799(BlueWizards.SIGNET));
        Boot.tick(21);
        // Held in the off hand for 21 ticks, the signet gives its effect at amplifier 0.
        assertTrue(player.method_6059(class_1294.field_5907));
        assertTrue(player.method_6112(class_1294.field_5907).method_5578() == 0);
        // The off hand is emptied and the effect removed first, so an effect left over cannot make
        // the main-hand check pass.
        player.method_6122(class_1268.field_5810, class_1799.field_8037);
        player.method_6016(class_1294.field_5907);
        player.method_6122(class_1268.field_5808, new class_1799(BlueWizards.SIGNET));
        Boot.tick(21);
        assertFalse(player.method_6059(class_1294.field_5907), "only the off hand");

        player.method_6122(class_1268.field_5808, new class_1799(BlueWizards.DRAUGHT));
        player.interactionManager.useItem(class_1268.field_5808);
        // Forty ticks let the draught finish; it gives two effects at amplifier 1 and a third, and
        // leaves class_1802.field_8469 in the hand.
        Boot.tick(40);
        assertEquals(1, player.method_6112(class_1294.field_5907).method_5578());
        assertEquals(1, player.method_6112(class_1294.field_5924).method_5578());
        assertTrue(player.method_6059(class_1294.field_5925));
        assertTrue(player.method_6047().method_31574(class_1802.field_8469));
    }

    // ---- the wizard and his bolt on the client

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void theClientDrawsTheWizardInHisSkinAndTheBoltAsAnItem() {
        class_2338 at = new class_2338(10000, 80, 11900);
        floor(at.method_10074(), 2, class_2246.field_10340);
        BlueWizardEntity wizard = summon(at, 600);
        // The renderer comes from the client registry for the wizard's type and records what it
        // draws into the Recorder.
        net.minecraft.class_897 renderer = net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry.get(BlueWizards.BLUE_WIZARD).method_32166(new net.minecraft.class_5617.class_5618());
        net.minecraft.class_4597.Recorder buffers = new net.minecraft.class_4597.Recorder();
        renderer.renderEntity(wizard, 0f, new net.minecraft.class_4587(), buffers);
        // The first drawn layer must use the wizard's own texture.
        assertEquals("valinorentities:textures/entity/blue_wizard.png", buffers.drawn.get(0).layer.texture().toString());
        Boot.run("kill @e[type=valinorentities:blue_wizard]");

        // The bolt is created after the kill; the wizard object still serves as its owner.
        ArcaneBolt bolt = new ArcaneBolt(world(), wizard, new class_243(1, 0, 0));
        net.minecraft.class_953 boltRenderer = (net.minecraft.class_953) net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry.get(BlueWizards.ARCANE_BOLT).method_32166(new net.minecraft.class_5617.class_5618());
        boltRenderer.renderEntity(bolt, 0f, new net.minecraft.class_4587());
        // The bolt is drawn as an item stack, checked for its item, its 1.25 scale and its exact
        // packed light value.
        assertTrue(boltRenderer.drawnStack.method_31574(class_1802.field_8207));
        assertEquals(1.25f, boltRenderer.drawnScale);
        assertEquals(0xF000F0, boltRenderer.drawnLight);
    }
}
