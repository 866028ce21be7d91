/*
 * Tests that boot the mod's content into a running world and check the Harad creatures, their gear
 * and their behaviour through real interactions and ticks. The first test checks registries,
 * default attributes, biome spawns and item-group contents after Boot.server(). Each scene test
 * builds its situation on its own numbered Sands plot (0 to 13), drives players and entities
 * through the interaction manager or direct calls, advances the shared world with Boot.tick, and
 * asserts the resulting state. Most tests end by discarding their players and clearing their plot.
 * The render tests build renderers from EntityRendererRegistry and read back recorded buffers,
 * render state and drawn textures.
 */
package com.seldevo.harad;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.seldevo.Boot;
import com.seldevo.harad.haradrim.HaradrimNpcs;
import com.seldevo.client.mumak.MumakModel;
import com.seldevo.client.mumak.MumakRenderState;
import com.seldevo.client.mumak.ThrownSpearRenderer;
import com.seldevo.harad.haradrim.ThrownHaradrimSpear;
import com.seldevo.harad.mumak.HaradAllegiance;
import com.seldevo.harad.mumak.HaradMobs;
import com.seldevo.harad.mumak.MumakEntity;
import com.seldevo.harad.mumak.WarMumakEntity;
import com.seldevo.harad.mumak.HaradrimArcherEntity;
import com.seldevo.harad.temple.SerpentTemple;
import com.seldevo.harad.wild.HaradWild;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1317;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_10034;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_897;
import net.minecraft.class_922;
import net.minecraft.class_9334;
import net.minecraft.class_7924;
import net.sevenstars.middleearth.block.BlocksME;
import net.sevenstars.middleearth.block.special.structureManager.StructureManagerBlockEntity;
import net.sevenstars.middleearth.entity.EntitiesME;
import net.sevenstars.middleearth.entity.npcs.NpcEntity;

class MumakTest {
    /**
     * Every registry lookup and texture expectation in these tests goes through this helper, so
     * all of them use the "valinorentities" namespace.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655("valinorentities", path);
    }

    /**
     * Runs every listener registered on the named group's modify event against a fresh, empty
     * entries object and returns the display stacks they added. The result holds only stacks
     * contributed through that event.
     */
    private static List<class_1799> tab(String group) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, class_2960.method_60656(group))).invoker().modifyEntries(entries);
        return entries.getDisplayStacks();
    }

    @Test
    void startUpRegistersTheHaradCreaturesTheirGoodsAndSpawns() {
        // Boot.server() comes before every lookup below, so the lookups see what start-up
        // registered.
        Boot.server();
        // Each of these fifteen mobs must have a default attribute entry. The mob's name is the
        // failure message, so a missing one is named in the report.
        List<String> mobs = List.of("mumak", "war_mumak", "haradrim_archer", "haradrim_warrior", "serpent_guard", "haradrim_captain",
                "haradrim_merchant", "haradrim_spice_trader", "haradrim_snake_charmer", "serpent_priest",
                "horned_viper", "harad_cobra", "temple_serpent", "scorpion", "giant_scorpion");
        for (String m : mobs) {
            class_1299<?> type = class_7923.field_41177.method_63535(id(m));
            assertNotNull(FabricDefaultAttributeRegistry.get(type), m);
        }
        // These four ids only need to be registered; they are not checked for attributes.
        for (String p : List.of("haradrim_spear", "venom_spit", "venom_arrow", "poison_dart")) assertTrue(class_7923.field_41177.method_10250(id(p)), p);
        // This subset of six mobs must also have an entry in the spawn-restriction table, on top
        // of their attributes.
        for (String m : List.of("mumak", "war_mumak", "haradrim_archer", "haradrim_warrior", "horned_viper", "scorpion")) {
            assertNotNull(class_1317.get(class_7923.field_41177.method_63535(id(m))), m);
        }
        // Exact double equality: the mumak's base value for this attribute must be exactly 180.0.
        assertEquals(180.0, FabricDefaultAttributeRegistry.get(HaradMobs.MUMAK).baseValues().get(class_5134.field_23716));
        // The spawn weights tell the two creatures apart: the mumak must be added with weight 3
        // and the scorpion with weight 40. For the captain, any weight passes.
        assertTrue(BiomeModifications.getSpawns().stream().anyMatch(s -> s.entityType() == HaradMobs.MUMAK && s.weight() == 3));
        assertTrue(BiomeModifications.getSpawns().stream().anyMatch(s -> s.entityType() == HaradWild.SCORPION && s.weight() == 40));
        assertTrue(BiomeModifications.getSpawns().stream().anyMatch(s -> s.entityType() == HaradrimNpcs.CAPTAIN));
        // Several names appear both here and in the block list below (snake_basket, serpent_idol,
        // dart_trap, burial_niche), so each must exist as an item and as a block.
        for (String item : List.of("venom_gland", "antivenom", "waterskin", "snakeskin", "venom_arrow", "snake_basket", "mumak_barding",
                "haradrim_scimitar", "haradrim_spear", "serpent_key", "serpent_idol", "dart_trap", "burial_niche", "temple_seal")) {
            assertTrue(class_7923.field_41178.method_10250(id(item)), item);
        }
        for (String block : List.of("snake_basket", "serpent_idol", "dart_trap", "temple_pressure_plate", "burial_niche", "serpent_trial_spawner", "serpent_vault")) {
            assertTrue(class_7923.field_41175.method_10250(id(block)), block);
        }
        assertTrue(class_7923.field_41174.method_10250(id("venom")) && class_7923.field_41174.method_10250(id("venom_ward")));
        assertTrue(class_7923.field_49658.method_10250(id("venom_coating")) && class_7923.field_49658.method_10250(id("water")));
        assertTrue(class_7923.field_41134.method_10250(id("prefer_item")));
        // Stacks are reduced to their items, so count and components do not matter for the
        // membership checks.
        List<class_1792> eggs = tab("spawn_eggs").stream().map(class_1799::method_7909).toList();
        assertTrue(eggs.contains(class_7923.field_41178.method_63535(id("mumak_spawn_egg"))));
        assertTrue(eggs.contains(class_7923.field_41178.method_63535(id("giant_scorpion_spawn_egg"))));
        assertTrue(eggs.contains(class_7923.field_41178.method_63535(id("serpent_priest_spawn_egg"))));
        List<class_1792> combat = tab("combat").stream().map(class_1799::method_7909).toList();
        // containsAll passes whatever the order, and whatever else the combat tab holds.
        assertTrue(combat.containsAll(List.of(HaradWild.VENOM_ARROW, HaradWild.VENOM_GLAND, HaradrimNpcs.SCIMITAR, HaradrimNpcs.SPEAR)));
    }

    @Test
    void aWildMumakIsTamedWithItsFoodFittedAndRiddenIntoACharge() {
        class_2338 at = Sands.sand(0, 16);
        MumakEntity mumak = Sands.spawn(HaradMobs.MUMAK, at, class_3730.field_16459);
        class_3222 rider = Sands.player("Haruth", at.method_10069(5, 0, 0), "harad");
        // Feeding may need several tries, so the loop allows up to 60. It stops as soon as the
        // mumak reports tamed, and each pass puts a fresh single date in hand.
        for (int i = 0; i < 60 && !mumak.method_6181(); i++) {
            Sands.hold(rider, new class_1799(class_7923.field_41178.method_63535(id("dates")), 1));
            rider.interactionManager.interact(mumak, class_1268.field_5808);
        }
        assertTrue(mumak.method_6181());
        assertTrue(mumak.method_6171(rider));
        // The howdah is fitted first, then the barding. Each is a separate interaction with the
        // item held.
        Sands.hold(rider, new class_1799(com.seldevo.harad.HaradBlocks.BLOCKS.get("howdah")));
        rider.interactionManager.interact(mumak, class_1268.field_5808);
        Sands.hold(rider, new class_1799(HaradMobs.BARDING));
        rider.interactionManager.interact(mumak, class_1268.field_5808);
        assertTrue(mumak.hasHowdah() && mumak.hasBarding());
        // With barding fitted the attribute reads 16.0. The stripping test reads 6.0 once the
        // barding is off, so the barding accounts for 10.
        assertEquals(16.0, mumak.method_45325(class_5134.field_23724), 1e-6);
        // An empty hand on a tamed, fitted mumak mounts it. The rider becomes both a passenger and
        // the controlling passenger.
        Sands.hold(rider, class_1799.field_8037);
        rider.interactionManager.interact(mumak, class_1268.field_5808);
        assertSame(mumak, rider.method_5854());
        assertSame(rider, mumak.method_5642());
        // steer: forward along the rider's look
        rider.method_5710(-90f, 0f);
        // Forward input of 1.0 while facing yaw -90 must carry the mumak more than 0.3 blocks
        // along +x within five ticks.
        rider.field_6250 = 1.0f;
        double x0 = mumak.method_23317();
        Boot.tick(5);
        assertTrue(mumak.method_23317() > x0 + 0.3, "moved east " + (mumak.method_23317() - x0));
        // the jump key starts a charge that breaks soft blocks in the way
        class_2338 cane = class_2338.method_49638(mumak.method_19538()).method_10069(4, 0, 0);
        Boot.world().method_8652(cane, class_2246.field_10424.method_9564(), 3);
        // The jump with strength 60 must put the mumak straight into charge state 2, skipping the
        // wind-up state 1 that the AI charge passes through.
        rider.interactionManager.jumpMount(60);
        assertEquals(2, mumak.getCharge());
        Boot.tick(6);
        // Six ticks of charging must leave the block's position empty.
        assertTrue(Boot.world().method_8320(cane).method_26215());
        // The forward input is cleared before the entities are discarded.
        rider.field_6250 = 0;
        Sands.discard(mumak, rider);
    }

    @Test
    void aWarMumakComesCrewedAndItsArchersShootTheWarHostsFoes() {
        class_2338 at = Sands.sand(1, 20);
        WarMumakEntity bull = Sands.spawn(HaradMobs.WAR_MUMAK, at);
        // A war mumak spawns already fitted with howdah and barding and painted, with no
        // interactions needed.
        assertTrue(bull.hasHowdah() && bull.hasBarding() && bull.isPainted());
        int crew = bull.method_5685().size();
        // The crew is between two and three passengers, and all of them are archers.
        assertTrue(crew >= 2 && crew <= 3, "crew " + crew);
        assertTrue(bull.method_5685().stream().allMatch(p -> p instanceof HaradrimArcherEntity));
        class_3222 ranger = Sands.player("Ranger", at.method_10069(14, 0, 0), "gondor");
        // One attack by the ranger, followed by a single tick, must make every crew archer target
        // the ranger.
        ranger.interactionManager.attack(bull);
        Boot.tick(1);
        assertTrue(bull.method_5685().stream().allMatch(a -> ((HaradrimArcherEntity) a).method_5968() == ranger), "the crew rallied");
        bull.method_5977(true);
        boolean shot = false;
        // Waits up to 200 ticks for the ranger's last attacker to be a crew archer. After each
        // tick the ranger's health is set back with method_6033, so the ranger is still there to
        // be shot.
        for (int i = 0; i < 200 && !shot; i++) {
            Boot.tick(1);
            shot = ranger.method_6065() instanceof HaradrimArcherEntity;
            ranger.method_6033(ranger.method_6063());
        }
        assertTrue(shot, "shot by the crew");
        Sands.discard(ranger);
        Sands.clear(1);
    }

    /**
     * Skips taming by food: the mumak is spawned on the plot centre and owned directly through
     * method_6170.
     */
    private static MumakEntity tamed(int plot, class_3222 owner) {
        MumakEntity mumak = Sands.spawn(HaradMobs.MUMAK, Sands.plot(plot));
        mumak.method_6170(owner);
        return mumak;
    }

    /**
     * A full stack of 64 dates. The denial test relies on this count staying at 64 when taming is
     * refused.
     */
    private static class_1799 food() {
        return new class_1799(class_7923.field_41178.method_63535(id("dates")), 64);
    }

    @Test
    void onlyThoseOfAnEvilSideMayTameOrRideAMumak() {
        class_2338 at = Sands.sand(2, 12);
        MumakEntity wild = Sands.spawn(HaradMobs.MUMAK, at);
        class_3222 ranger = Sands.player("Faramir", at.method_10069(5, 0, 0), "gondor");
        Sands.hold(ranger, food());
        // Sands.printed captures what the interaction shows to the player. A refused taming must
        // produce exactly one action-bar line with the translated tame_denied text.
        List<String> shown = Sands.printed(() -> ranger.interactionManager.interact(wild, class_1268.field_5808));
        assertEquals(List.of("[action bar] " + net.minecraft.class_2561.method_43471("message.valinorentities.mumak.tame_denied").getString()), shown);
        assertEquals(64, ranger.method_6047().method_7947(), "the food is kept");
        // a tamed mumak throws off a rider who may not command it
        class_3222 haradrim = Sands.player("Suladan", at.method_10069(-5, 0, 0), "harad");
        // A second, tamed mumak with a howdah, owned by an evil-side player, checks riding
        // separately from taming.
        MumakEntity mount = tamed(2, haradrim);
        mount.setHowdah(true);
        // A forced mount succeeds at first. Within 20 ticks the gondor player must have no
        // vehicle, and the mumak must then refuse them as a passenger.
        assertTrue(ranger.method_5873(mount, true));
        Boot.tick(20);
        assertNull(ranger.method_5854());
        assertFalse(ranger.method_5804(mount), "refused as a passenger");
        Sands.discard(ranger, haradrim);
        Sands.clear(2);
    }

    @Test
    void aTamedMumakIsHealedPaintedWashedAndStrippedAndCarriesFourAtMost() {
        class_2338 at = Sands.sand(3, 12);
        class_3222 owner = Sands.player("Owner", at.method_10069(4, 0, 0), "harad");
        MumakEntity mumak = tamed(3, owner);
        // Starting from 100 health, one feeding with dates must leave 112, a heal of 12.
        mumak.method_6033(100);
        Sands.hold(owner, food());
        owner.interactionManager.interact(mumak, class_1268.field_5808);
        assertEquals(112, mumak.method_6032(), 1e-4);
        Sands.hold(owner, new class_1799(class_1802.field_8264));
        owner.interactionManager.interact(mumak, class_1268.field_5808);
        assertTrue(mumak.isPainted());
        Sands.hold(owner, new class_1799(class_1802.field_8705));
        owner.interactionManager.interact(mumak, class_1268.field_5808);
        assertFalse(mumak.isPainted());
        mumak.setHowdah(true);
        mumak.setBarding(true);
        List<class_3222> riders = new java.util.ArrayList<>();
        // Five players try to board in turn. Only four seats exist, so the fifth rider (index 4)
        // ends up with no vehicle.
        for (int i = 0; i < 5; i++) {
            class_3222 r = Sands.player("Rider" + i, at.method_10069(-4, 0, i), "harad");
            Sands.hold(r, class_1799.field_8037);
            r.interactionManager.interact(mumak, class_1268.field_5808);
            riders.add(r);
        }
        assertEquals(4, mumak.method_5685().size());
        assertNull(riders.get(4).method_5854());
        class_243 seat = riders.get(0).method_19538();
        Boot.tick(1);
        // After one tick, the first rider sits exactly DECK_HEIGHT above the mumak's y, within
        // 1e-6.
        assertEquals(mumak.method_23318() + MumakEntity.DECK_HEIGHT, riders.get(0).method_23318(), 1e-6);
        // shears take the barding first, then the howdah, throwing the riders off
        class_3222 stranger = Sands.player("Stranger", at.method_10069(4, 0, 2), "harad");
        Sands.hold(stranger, new class_1799(class_1802.field_8868));
        // A harad player who is not the owner uses shears, and the barding stays on.
        stranger.interactionManager.interact(mumak, class_1268.field_5808);
        assertTrue(mumak.hasBarding(), "only the owner strips");
        Sands.hold(owner, new class_1799(class_1802.field_8868));
        // The owner's first shear use takes only the barding, which drops the attribute from 16.0
        // to 6.0. The second use takes the howdah and throws off all four riders.
        owner.interactionManager.interact(mumak, class_1268.field_5808);
        assertFalse(mumak.hasBarding());
        assertEquals(6.0, mumak.method_45325(class_5134.field_23724), 1e-6);
        owner.interactionManager.interact(mumak, class_1268.field_5808);
        assertFalse(mumak.hasHowdah());
        assertTrue(mumak.method_5685().isEmpty());
        // Item entities within two blocks of the mumak's box must include both the barding and the
        // howdah's item.
        List<class_1792> dropped = Boot.world().method_8390(net.minecraft.class_1542.class, mumak.method_5829().method_1014(2), e -> true)
                .stream().map(e -> e.stack().method_7909()).toList();
        assertTrue(dropped.contains(HaradMobs.BARDING) && dropped.contains(com.seldevo.harad.HaradBlocks.BLOCKS.get("howdah").method_8389()));
        for (class_3222 r : riders) Sands.discard(r);
        Sands.discard(owner, stranger);
        Sands.clear(3);
    }

    @Test
    void twoMumakilInLoveBreedABabyOfAParentsVariantAndOwner() {
        class_2338 at = Sands.sand(4, 14);
        class_3222 owner = Sands.player("Breeder", at.method_10069(0, 0, 6), "harad");
        MumakEntity a = tamed(4, owner);
        MumakEntity b = Sands.spawn(HaradMobs.MUMAK, at.method_10069(5, 0, 0));
        b.method_6170(owner);
        // Both parents share variant 1, so a baby with any parent's variant must also be variant
        // 1.
        a.setVariant(1);
        b.setVariant(1);
        Sands.hold(owner, food());
        // Feeding two tamed mumakil while holding dates puts both into love mode. A single held
        // stack of 64 covers both.
        owner.interactionManager.interact(a, class_1268.field_5808);
        owner.interactionManager.interact(b, class_1268.field_5808);
        assertTrue(a.isInLove() && b.isInLove());
        MumakEntity baby = null;
        // Waits up to 200 ticks for a mumak that reports as a baby within 16 blocks of the plot
        // origin, and takes the first one found.
        for (int i = 0; i < 200 && baby == null; i++) {
            Boot.tick(1);
            baby = Boot.world().method_8390(MumakEntity.class, new class_238(at).method_1014(16), MumakEntity::method_6109).stream().findFirst().orElse(null);
        }
        assertNotNull(baby);
        assertEquals(1, baby.getVariant());
        // The baby inherits the owner along with being tamed.
        assertTrue(baby.method_6181() && baby.method_6171(owner));
        assertFalse(owner.method_5804(baby), "no one rides a baby");
        Sands.discard(owner);
        Sands.clear(4);
    }

    @Test
    void aMumakChargesItsTargetGoresAndTossesAndDropsItsGearOnDeath() {
        class_2338 at = Sands.sand(5, 22);
        MumakEntity mumak = Sands.spawn(HaradMobs.MUMAK, at);
        mumak.setHowdah(true);
        mumak.setBarding(true);
        var victim = Sands.spawn(HaradWild.SCORPION, at.method_10069(15, 0, 0));
        victim.method_5977(true);
        mumak.method_5980(victim);
        // Charge values in these tests: 1 while winding up, 2 while charging, 0 when idle. Both
        // flags are accumulated over the ticks, so the order is not checked.
        boolean wound = false, charged = false;
        // Runs up to 400 ticks, ending early once the scorpion is dead.
        for (int i = 0; i < 400 && victim.method_5805(); i++) {
            Boot.tick(1);
            wound |= mumak.getCharge() == 1;
            charged |= mumak.getCharge() == 2;
        }
        assertTrue(wound && charged, "winds up, then charges");
        assertFalse(victim.method_5805());
        // Gives the charge up to 60 more ticks to return to 0. The cooldown must then still be
        // above 60.
        for (int i = 0; i < 60 && mumak.getCharge() != 0; i++) Boot.tick(1);
        assertTrue(mumak.getChargeCooldown() > 60, "rests after a charge");
        // 1000 damage kills the geared mumak. Its howdah and barding must drop as items within
        // three blocks.
        mumak.method_64397(Boot.world(), Boot.world().method_48963().generic(), 1000f);
        List<class_1792> dropped = Boot.world().method_8390(net.minecraft.class_1542.class, mumak.method_5829().method_1014(3), e -> true)
                .stream().map(e -> e.stack().method_7909()).toList();
        assertTrue(dropped.contains(HaradMobs.BARDING) && dropped.contains(com.seldevo.harad.HaradBlocks.BLOCKS.get("howdah").method_8389()));
        Sands.clear(5);
    }

    @Test
    void theGoreTossesWhatItHits() {
        class_2338 at = Sands.sand(6, 6);
        MumakEntity mumak = Sands.spawn(HaradMobs.MUMAK, at);
        var victim = Sands.spawn(HaradrimNpcs.ARCHER, at.method_10069(3, 0, 0));
        // A direct attack on the archer three blocks away must land (return true), give the victim
        // an upward velocity above 0.4, and set the attack animation to 12.
        assertTrue(mumak.method_6121(Boot.world(), victim));
        assertTrue(victim.method_18798().field_1351 > 0.4, "tossed up");
        assertEquals(12, mumak.attackAnim);
        Sands.clear(6);
    }

    /**
     * A null faction stays null. Any other name becomes an identifier in the "middle-earth"
     * namespace.
     */
    private static NpcEntity npc(class_2338 at, String faction) {
        NpcEntity npc = Sands.spawn(EntitiesME.NPC, at);
        npc.setFactionIdentifier(faction == null ? null : class_2960.method_60655("middle-earth", faction));
        return npc;
    }

    @Test
    void allegianceFollowsTheMiddleEarthDispositions() {
        class_2338 at = Sands.sand(7, 6);
        class_3222 good = Sands.player("Goodman", at, "gondor");
        class_3222 evil = Sands.player("Evilman", at.method_10069(1, 0, 0), "harad");
        class_3222 none = Sands.player("Unsworn", at.method_10069(2, 0, 0), null);
        // The allegiance rules below require the faction integration to report itself active.
        assertTrue(HaradAllegiance.factions());
        assertEquals(HaradAllegiance.Side.GOOD, HaradAllegiance.side(good));
        // Good side: a foe, may not trade, may not command a mumak. Evil side: a friend, may trade
        // and command. No faction: not a foe and may trade, but may not command.
        assertTrue(HaradAllegiance.isFoe(good) && !HaradAllegiance.mayTrade(good) && !HaradAllegiance.mayCommandMumak(good));
        assertTrue(HaradAllegiance.isFriend(evil) && HaradAllegiance.mayTrade(evil) && HaradAllegiance.mayCommandMumak(evil));
        assertTrue(!HaradAllegiance.isFoe(none) && HaradAllegiance.mayTrade(none) && !HaradAllegiance.mayCommandMumak(none));
        // Creative mode overrides the good side's bans on trading and commanding.
        good.setCreative(true);
        assertTrue(HaradAllegiance.mayTrade(good) && HaradAllegiance.mayCommandMumak(good));
        NpcEntity orc = npc(at.method_10069(0, 0, 3), "harad"), soldier = npc(at.method_10069(2, 0, 3), "gondor");
        var archer = Sands.spawn(HaradrimNpcs.ARCHER, at.method_10069(-2, 0, 0));
        assertTrue(HaradAllegiance.isFoe(soldier) && HaradAllegiance.isFriend(orc));
        // An archer spares a friendly NPC and strikes a gondor one. The spare is lost once the
        // friendly NPC targets the archer.
        assertTrue(HaradAllegiance.spares(archer, orc) && !HaradAllegiance.spares(archer, soldier));
        orc.method_5980(archer);
        assertFalse(HaradAllegiance.spares(archer, orc), "not once at blows");
        assertTrue(HaradAllegiance.spares(archer, Sands.spawn(HaradrimNpcs.WARRIOR, at.method_10069(-3, 0, 0))));
        // A faction NPC counts as fighting the war host, while a factionless NPC does not.
        assertTrue(HaradAllegiance.npcFightsWarHost(soldier, archer) && !HaradAllegiance.npcFightsWarHost(npc(at, null), archer));
        Sands.discard(good, evil, none);
        Sands.clear(7);
    }

    @Test
    void theDeathsOfTempleCreaturesAreReportedToTheNearestStructureManager() {
        class_2338 at = Sands.sand(8, 6);
        // The structure manager is placed two blocks above the plot, close to both deaths below.
        Boot.world().method_8652(at.method_10069(0, 2, 0), BlocksME.STRUCTURE_MANAGER.method_9564(), 3);
        StructureManagerBlockEntity manager = (StructureManagerBlockEntity) Boot.world().method_8321(at.method_10069(0, 2, 0));
        var scorpion = Sands.spawn(HaradWild.SCORPION, at.method_10069(3, 0, 0));
        var camel = Sands.spawn(net.minecraft.class_1299.field_40116, at.method_10069(-3, 0, 0));
        // The scorpion and the camel are each killed with 100 damage. Only a temple creature's
        // death should be reported to the manager.
        scorpion.method_64397(Boot.world(), Boot.world().method_48963().generic(), 100f);
        ((net.minecraft.class_1309) camel).method_64397(Boot.world(), Boot.world().method_48963().generic(), 100f);
        // After the respawn, exactly one living non-player entity must be within six blocks, and
        // it must be a scorpion. This shows the camel's death was not reported.
        manager.respawnAllEntities();
        List<net.minecraft.class_1297> back = Boot.world().method_8390(net.minecraft.class_1297.class, new class_238(at).method_1014(6), e -> e.method_5805() && !(e instanceof class_3222));
        assertEquals(1, back.size(), back.toString());
        assertInstanceOf(com.seldevo.harad.wild.ScorpionEntity.class, back.get(0));
        Sands.clear(8);
    }

    @Test
    void aWarMumakSparesAlliesWhenTramplingAndFollowsItsCaravan() {
        class_2338 at = Sands.sand(9, 22);
        WarMumakEntity bull = Sands.spawn(HaradMobs.WAR_MUMAK, at);
        var ally = Sands.spawn(HaradrimNpcs.WARRIOR, at.method_10069(4, 0, 0));
        var scorpion = Sands.spawn(HaradWild.SCORPION, at.method_10069(4, 0, 2));
        ally.method_5977(true);
        scorpion.method_5977(true);
        // The bull faces yaw -90 and charges along +x. The allied warrior and the scorpion both
        // stand four blocks ahead on that line.
        bull.method_36456(-90f);
        bull.startCharge(10, new class_243(1, 0, 0));
        float allyHealth = ally.method_6032();
        Boot.tick(10);
        // Health is compared exactly, so any trample damage to the ally fails the test.
        assertEquals(allyHealth, ally.method_6032());
        assertFalse(scorpion.method_5805(), "trampled");
        // the caravan's leader far off: the war mumak goes after it
        var leader = Sands.spawn(HaradrimNpcs.SPICE_TRADER, at.method_10069(-18, 0, 0));
        leader.method_5977(true);
        bull.setCaravanLeader(leader.method_5667());
        double before = bull.method_5739(leader);
        Boot.tick(40);
        assertTrue(bull.method_5739(leader) < before - 3, "closer to its caravan");
        Sands.clear(9);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <S> S render(net.minecraft.class_1297 entity, class_4597.Recorder buffers) {
        // Builds a renderer for the entity's registered type with a fresh context and returns
        // whatever renderEntity gives back, cast to the caller's expected state type.
        class_897 renderer = EntityRendererRegistry.get((net.minecraft.class_1299) entity.method_5864()).method_32166(new class_5617.class_5618());
        return (S) renderer.renderEntity(entity, 0.5f, new class_4587(), buffers);
    }

    private static class_897<?, ?> renderer(net.minecraft.class_1297 entity) {
        return EntityRendererRegistry.get(entity.method_5864()).method_32166(new class_5617.class_5618());
    }

    /**
     * Checks that the texture exists on the test classpath under assets/, followed by the id's two
     * parts joined by a slash.
     */
    private static boolean shipped(class_2960 texture) {
        return MumakTest.class.getClassLoader().getResource("assets/" + texture.method_12836() + "/" + texture.method_12832()) != null;
    }

    @Test
    void theMumakRendererDrawsItsGearTexturePoseAndTheBardingGlint() {
        class_2338 at = Sands.sand(10, 6);
        MumakEntity mumak = Sands.spawn(HaradMobs.MUMAK, at);
        mumak.setVariant(1);
        mumak.setPainted(true);
        mumak.setHowdah(true);
        class_1799 barding = new class_1799(HaradMobs.BARDING);
        // The component set on the barding stack becomes the bardingFoil flag in the render state,
        // and adds the glint pass.
        barding.method_57379(class_9334.field_49641, true);
        mumak.setBarding(barding);
        // startWindup puts the mumak in charge state 1, which the state must carry and which curls
        // the trunk.
        mumak.startWindup();
        @SuppressWarnings("rawtypes")
        class_922 renderer = (class_922) renderer(mumak);
        class_4597.Recorder buffers = new class_4597.Recorder();
        MumakRenderState state = (MumakRenderState) renderer.renderEntity(mumak, 0.5f, new class_4587(), buffers);
        assertTrue(state.howdah && state.barding && state.bardingFoil && state.painted && !state.war);
        assertEquals(1, state.charge);
        // Variant 1 together with paint selects dusky_painted.png, and that file must also be
        // present in the assets.
        assertEquals(id("textures/entity/mumak/dusky_painted.png"), renderer.drawnTexture);
        assertTrue(shipped(renderer.drawnTexture));
        // The renderer scales the model by 2 on every axis.
        assertArrayEquals(new float[] {2f, 2f, 2f}, renderer.drawnScale);
        net.minecraft.class_630 root = ((MumakModel) renderer.method_4038()).method_63512();
        net.minecraft.class_630 head = root.method_32086("body").method_32086("head");
        assertTrue(root.method_32086("body").method_32086("howdah").field_3665 && head.method_32086("plate").field_3665);
        // The trunk's x rotation must be near -0.54, that is the -0.12 and -0.42 added together,
        // within 0.12 while winding up.
        assertEquals(-0.12f - 0.42f, head.method_32086("trunk").field_3654, 0.12f, "the trunk curls in the windup");
        // Exactly two passes, in this order: the body in cutout, then the armor glint.
        assertEquals(List.of("entity_cutout_no_cull", "armor_entity_glint"), buffers.drawn.stream().map(b -> b.layer.name()).toList());
        // The glint pass has fewer vertices than the body pass, so it redraws the barding parts
        // and not the whole model.
        assertTrue(buffers.drawn.get(1).vertices.size() < buffers.drawn.get(0).vertices.size(), "the glint redraws the barding only");
        mumak.setBarding(false);
        mumak.setHowdah(false);
        class_4597.Recorder plain = new class_4597.Recorder();
        // The same renderer and model are reused. Rendering without gear must give one pass and
        // hide the howdah part that the previous render showed.
        renderer.renderEntity(mumak, 0.5f, new class_4587(), plain);
        assertEquals(1, plain.drawn.size());
        assertFalse(root.method_32086("body").method_32086("howdah").field_3665);
        Sands.clear(10);
    }

    @Test
    void haradrimRenderAsBipedsWithTheirTextureAndArchersDrawTheirBows() {
        class_2338 at = Sands.sand(11, 6);
        HaradrimArcherEntity archer = Sands.spawn(HaradMobs.HARADRIM_ARCHER, at);
        var warrior = Sands.spawn(HaradrimNpcs.WARRIOR, at.method_10069(2, 0, 0));
        // With this flag set on the archer, the right arm must take the bow pose and swing to
        // about -π/2, within 0.2.
        archer.method_19540(true);
        @SuppressWarnings("rawtypes")
        class_922 archers = (class_922) renderer(archer);
        class_10034 state = (class_10034) archers.renderEntity(archer, 0f, new class_4587());
        assertEquals(class_572.class_573.field_3403, state.rightArmPose);
        assertEquals(id("textures/entity/haradrim_archer.png"), archers.drawnTexture);
        class_572<?> model = (class_572<?>) archers.method_4038();
        assertEquals(-Math.PI / 2, model.field_3401.field_3654, 0.2);
        @SuppressWarnings("rawtypes")
        class_922 warriors = (class_922) renderer(warrior);
        class_10034 ws = (class_10034) warriors.renderEntity(warrior, 0f, new class_4587());
        assertEquals(class_572.class_573.ITEM, ws.rightArmPose);
        // The warrior's texture lives under textures/entity/haradrim/, while the archer's sits
        // directly in textures/entity/.
        assertEquals(id("textures/entity/haradrim/warrior.png"), warriors.drawnTexture);
        // Each of these seven textures must ship in the assets, whether or not it was rendered
        // here.
        for (String t : List.of("warrior", "serpent_guard", "captain", "merchant", "spice_trader", "snake_charmer", "serpent_priest")) {
            assertTrue(shipped(id("textures/entity/haradrim/" + t + ".png")), t);
        }
        Sands.clear(11);
    }

    @Test
    void aThrownSpearIsDrawnAsItsItemAlongItsFlight() {
        class_2338 at = Sands.sand(12, 4);
        class_3222 thrower = Sands.player("Javelin", at, null);
        // The spear is built directly from a thrower and a spear stack, and never launched.
        ThrownHaradrimSpear spear = new ThrownHaradrimSpear(Boot.world(), thrower, new class_1799(HaradrimNpcs.SPEAR));
        spear.method_5710(30f, -10f);
        class_4597.Recorder buffers = new class_4597.Recorder();
        // The entity's rotation is copied unchanged into the render state: 30 and -10.
        ThrownSpearRenderer.State state = render(spear, buffers);
        assertEquals(30f, state.yRot, 1e-6);
        assertEquals(-10f, state.xRot, 1e-6);
        assertTrue(state.item.stack.method_31574(HaradrimNpcs.SPEAR));
        // The first recorded pass uses the spear's item texture, so the thrown spear is drawn as
        // its item.
        assertEquals(id("textures/item/haradrim_spear.png"), buffers.drawn.get(0).layer.texture());
        Sands.discard(thrower);
    }

    @Test
    void aWildMumakFollowsFoodItLikesAndABabyItsParent() {
        class_2338 at = Sands.sand(13, 20);
        MumakEntity mumak = Sands.spawn(HaradMobs.MUMAK, at);
        class_3222 p = Sands.player("Tempter", at.method_10069(9, 0, 0), "harad");
        // A player holding dates nine blocks away must draw the wild mumak more than two blocks
        // closer within 60 ticks.
        Sands.hold(p, food());
        float before = mumak.method_5739(p);
        Boot.tick(60);
        assertTrue(mumak.method_5739(p) < before - 2, "tempted closer");
        // The hand is emptied before the calf part, so any approach by the calf comes from
        // following its parent and not from temptation.
        Sands.hold(p, class_1799.field_8037);
        // The calf spawns seven blocks west of the adult's current position. After 60 ticks the
        // gap must have shrunk by more than two blocks.
        MumakEntity calf = Sands.spawn(HaradMobs.MUMAK, class_2338.method_49638(mumak.method_19538()).method_10069(-7, 0, 0));
        calf.setBaby(true);
        float gap = calf.method_5739(mumak);
        Boot.tick(60);
        assertTrue(calf.method_5739(mumak) < gap - 2, "the calf keeps near " + gap + " " + calf.method_5739(mumak));
        Sands.discard(p);
        Sands.clear(13);
    }
}
