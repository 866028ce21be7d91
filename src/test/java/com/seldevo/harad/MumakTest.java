package com.seldevo.harad;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Disabled;
import org.junit.jupiter.api.Test;

import com.seldevo.Boot;
import com.seldevo.harad.haradrim.HaradrimNpcs;
import com.seldevo.harad.mumak.HaradMobs;
import com.seldevo.harad.mumak.MumakEntity;
import com.seldevo.harad.mumak.WarMumakEntity;
import com.seldevo.harad.mumak.HaradrimArcherEntity;
import com.seldevo.harad.temple.SerpentTemple;
import com.seldevo.harad.wild.HaradWild;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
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
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

class MumakTest {
    private static class_2960 id(String path) {
        return class_2960.method_60655("valinorentities", path);
    }

    private static List<class_1799> tab(String group) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, class_2960.method_60656(group))).invoker().modifyEntries(entries);
        return entries.getDisplayStacks();
    }

    @Test
    void startUpRegistersTheHaradCreaturesTheirGoodsAndSpawns() {
        Boot.server();
        List<String> mobs = List.of("mumak", "war_mumak", "haradrim_archer", "haradrim_warrior", "serpent_guard", "haradrim_captain",
                "haradrim_merchant", "haradrim_spice_trader", "haradrim_snake_charmer", "serpent_priest",
                "horned_viper", "harad_cobra", "temple_serpent", "scorpion", "giant_scorpion");
        for (String m : mobs) {
            class_1299<?> type = class_7923.field_41177.method_63535(id(m));
            assertNotNull(FabricDefaultAttributeRegistry.get(type), m);
        }
        for (String p : List.of("haradrim_spear", "venom_spit", "venom_arrow", "poison_dart")) assertTrue(class_7923.field_41177.method_10250(id(p)), p);
        for (String m : List.of("mumak", "war_mumak", "haradrim_archer", "haradrim_warrior", "horned_viper", "scorpion")) {
            assertNotNull(class_1317.get(class_7923.field_41177.method_63535(id(m))), m);
        }
        assertEquals(180.0, FabricDefaultAttributeRegistry.get(HaradMobs.MUMAK).baseValues().get(class_5134.field_23716));
        assertTrue(BiomeModifications.getSpawns().stream().anyMatch(s -> s.entityType() == HaradMobs.MUMAK && s.weight() == 3));
        assertTrue(BiomeModifications.getSpawns().stream().anyMatch(s -> s.entityType() == HaradWild.SCORPION && s.weight() == 40));
        assertTrue(BiomeModifications.getSpawns().stream().anyMatch(s -> s.entityType() == HaradrimNpcs.CAPTAIN));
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
        List<class_1792> eggs = tab("spawn_eggs").stream().map(class_1799::method_7909).toList();
        assertTrue(eggs.contains(class_7923.field_41178.method_63535(id("mumak_spawn_egg"))));
        assertTrue(eggs.contains(class_7923.field_41178.method_63535(id("giant_scorpion_spawn_egg"))));
        assertTrue(eggs.contains(class_7923.field_41178.method_63535(id("serpent_priest_spawn_egg"))));
        List<class_1792> combat = tab("combat").stream().map(class_1799::method_7909).toList();
        assertTrue(combat.containsAll(List.of(HaradWild.VENOM_ARROW, HaradWild.VENOM_GLAND, HaradrimNpcs.SCIMITAR, HaradrimNpcs.SPEAR)));
    }

    @Test
    void aWildMumakIsTamedWithItsFoodFittedAndRiddenIntoACharge() {
        class_2338 at = Sands.sand(0, 16);
        MumakEntity mumak = Sands.spawn(HaradMobs.MUMAK, at, class_3730.field_16459);
        class_3222 rider = Sands.player("Haruth", at.method_10069(5, 0, 0), "harad");
        for (int i = 0; i < 60 && !mumak.method_6181(); i++) {
            Sands.hold(rider, new class_1799(class_7923.field_41178.method_63535(id("dates")), 1));
            rider.interactionManager.interact(mumak, class_1268.field_5808);
        }
        assertTrue(mumak.method_6181());
        assertTrue(mumak.method_6171(rider));
        Sands.hold(rider, new class_1799(com.seldevo.harad.HaradBlocks.BLOCKS.get("howdah")));
        rider.interactionManager.interact(mumak, class_1268.field_5808);
        Sands.hold(rider, new class_1799(HaradMobs.BARDING));
        rider.interactionManager.interact(mumak, class_1268.field_5808);
        assertTrue(mumak.hasHowdah() && mumak.hasBarding());
        assertEquals(16.0, mumak.method_45325(class_5134.field_23724), 1e-6);
        Sands.hold(rider, class_1799.field_8037);
        rider.interactionManager.interact(mumak, class_1268.field_5808);
        assertSame(mumak, rider.method_5854());
        assertSame(rider, mumak.method_5642());
        // steer: forward along the rider's look
        rider.method_5710(-90f, 0f);
        rider.field_6250 = 1.0f;
        double x0 = mumak.method_23317();
        Boot.tick(5);
        assertTrue(mumak.method_23317() > x0 + 0.3, "moved east " + (mumak.method_23317() - x0));
        // the jump key starts a charge that breaks soft blocks in the way
        class_2338 cane = class_2338.method_49638(mumak.method_19538()).method_10069(4, 0, 0);
        Boot.world().method_8652(cane, class_2246.field_10424.method_9564(), 3);
        rider.interactionManager.jumpMount(60);
        assertEquals(2, mumak.getCharge());
        Boot.tick(6);
        assertTrue(Boot.world().method_8320(cane).method_26215());
        rider.field_6250 = 0;
        Sands.discard(mumak, rider);
    }

    @Test
    @Disabled("issue 9 is still open: the war mumak's crew and archers are being finished")
    void aWarMumakComesCrewedAndItsArchersShootTheWarHostsFoes() {
        class_2338 at = Sands.sand(1, 20);
        WarMumakEntity bull = Sands.spawn(HaradMobs.WAR_MUMAK, at);
        assertTrue(bull.hasHowdah() && bull.hasBarding() && bull.isPainted());
        int crew = bull.method_5685().size();
        assertTrue(crew >= 2 && crew <= 3, "crew " + crew);
        assertTrue(bull.method_5685().stream().allMatch(p -> p instanceof HaradrimArcherEntity));
        class_3222 ranger = Sands.player("Ranger", at.method_10069(14, 0, 0), "gondor");
        float health = ranger.method_6032();
        ranger.interactionManager.attack(bull);
        Boot.tick(1);
        assertTrue(bull.method_5685().stream().allMatch(a -> ((HaradrimArcherEntity) a).method_5968() == ranger), "the crew rallied");
        for (int i = 0; i < 200 && !(ranger.method_6065() instanceof HaradrimArcherEntity); i++) Boot.tick(1);
        assertTrue(ranger.method_6032() < health, "shot");
        assertInstanceOf(HaradrimArcherEntity.class, ranger.method_6065());
        Sands.discard(ranger);
        Sands.clear(1);
    }
}
