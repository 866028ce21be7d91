/*
 * Registers the Rhûn and Dorwinion flora with the game and with Fabric: blocks, their items, a
 * tree feature, burn and compost values, a creative tab and biome placements. Each block goes
 * through block(), usually via withItem(), which records it in BLOCKS and its item in ITEMS. The
 * flammability loop, the compost loop and the tab contents then read those two collections. init()
 * must therefore run once, and it fills the collections before anything reads them.
 */
package com.seldevo.rhun;

import com.seldevo.SeldeVo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.registry.CompostingChanceRegistry;
import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.minecraft.class_10717;
import net.minecraft.class_1294;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1765;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2320;
import net.minecraft.class_2356;
import net.minecraft.class_2378;
import net.minecraft.class_2398;
import net.minecraft.class_2473;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3111;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4174;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8813;

public final class RhunFlora {
    private RhunFlora() {
    }

    /**
     * Maps each registry path name to its block, in registration order, so the flammability loop
     * visits blocks in the order init() created them. A second put under the same name would
     * replace the earlier entry.
     */
    public static final Map<String, class_2248> BLOCKS = new LinkedHashMap<>();
    /**
     * Holds every item in registration order, which is the order the creative tab lists them.
     */
    public static final List<class_1792> ITEMS = new ArrayList<>();
    /**
     * Stays null until init() registers the grapes item.
     */
    public static class_1792 GRAPES;

    /**
     * Block path names kept in the same naming form as the BLOCKS keys; nothing in this class
     * reads the array.
     */
    public static final String[] CUTOUT = {
            "feather_grass", "tall_feather_grass", "steppe_wormwood",
            "red_steppe_tulip", "yellow_steppe_tulip", "steppe_iris",
            "steppe_almond", "glasswort",
            "wild_grapevine",
            "poplar_sapling",
            "red_lacquered_door", "black_lacquered_door",
            "red_lacquered_trapdoor", "black_lacquered_trapdoor",
            "red_lacquered_lattice", "black_lacquered_lattice",
            "bronze_fire_bowl", "vermilion_paper_lantern",
            "easterling_banner", "bronze_gong",
            "meat_drying_rack", "weapon_rack", "horsetail_standard",
            "grape_crate", "blue_flame_brazier",
    };

    /**
     * The key is attached to the settings before the factory runs, so the block is built with its
     * own registry key. Afterwards it is registered under that key and recorded in BLOCKS by name.
     */
    private static class_2248 block(String name, Function<class_4970.class_2251, class_2248> factory, class_4970.class_2251 settings) {
        class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, SeldeVo.id(name));
        class_2248 block = class_2378.method_39197(class_7923.field_41175, key, factory.apply(settings.method_63500(key)));
        BLOCKS.put(name, block);
        return block;
    }

    /**
     * Registers the block, then an item under the same name. The item is added only to ITEMS, not
     * BLOCKS. tall picks class_1765 over class_1747; init passes true only for the two class_2320
     * plants.
     */
    private static class_2248 withItem(String name, Function<class_4970.class_2251, class_2248> factory, class_4970.class_2251 settings, boolean tall) {
        class_2248 block = block(name, factory, settings);
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, SeldeVo.id(name));
        class_1792.class_1793 s = new class_1792.class_1793().method_63686(itemKey).method_63685();
        ITEMS.add(class_2378.method_39197(class_7923.field_41178, itemKey, tall ? new class_1765(block, s) : new class_1747(block, s)));
        return block;
    }

    /** Settings shared by the small steppe plants. */
    private static class_4970.class_2251 plant(class_3620 color) {
        return class_4970.class_2251.method_9637()
                .method_31710(color).method_9634().method_9618()
                .method_9626(class_2498.field_11535).method_49229(class_4970.class_2250.field_10657)
                .method_50012(class_3619.field_15971).method_50013();
    }

    /**
     * Uses the fixed "middle-earth" namespace rather than SeldeVo.id, so these keys name biomes
     * this class does not register.
     */
    private static class_5321<class_1959> biome(String name) {
        return class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("middle-earth", name));
    }

    /**
     * Adds the placed feature "rhun/" + name in the SeldeVo namespace to every listed biome at
     * step field_13178. For example, grow("wormwood", rhun, field, sea) adds rhun/wormwood to
     * three biomes.
     */
    @SafeVarargs
    private static void grow(String name, class_5321<class_1959>... biomes) {
        BiomeModifications.addFeature(BiomeSelectors.includeByKey(biomes),
                class_2893.class_2895.field_13178,
                class_5321.method_29179(class_7924.field_41245, SeldeVo.id("rhun/" + name)));
    }

    public static void init() {
        // Registers the poplar feature type first; poplarKey below names the "rhun/poplar" entry
        // that the sapling grows from.
        class_2378.method_10230(class_7923.field_41144, SeldeVo.id("poplar"), new PoplarFeature(class_3111.field_24893));

        withItem("feather_grass",
                s -> new SteppePlantBlock(class_2248.method_9541(2.0, 0.0, 2.0, 14.0, 13.0, 14.0), false, s),
                plant(class_3620.field_15986).method_51371(), false);
        // The tall variants are built with the class_2320 constructor and pass tall = true, so
        // their item is a class_1765.
        withItem("tall_feather_grass", class_2320::new, plant(class_3620.field_15986).method_51371(), true);

        withItem("steppe_wormwood",
                s -> new SteppePlantBlock(class_2248.method_9541(2.0, 0.0, 2.0, 14.0, 11.0, 14.0), false, s),
                plant(class_3620.field_15993), false);

        for (String flower : new String[]{"red_steppe_tulip", "yellow_steppe_tulip", "steppe_iris"}) {
            // All three flowers share one factory and copy settings from class_2246.field_10449.
            // Only their names differ.
            withItem(flower, s -> new class_2356(class_1294.field_5922, 0.35F, s),
                    class_4970.class_2251.method_9630(class_2246.field_10449), false);
        }

        withItem("steppe_almond", class_2320::new,
                class_4970.class_2251.method_9630(class_2246.field_10430).method_31710(class_3620.field_16030), true);

        withItem("glasswort",
                s -> new SteppePlantBlock(class_2248.method_9541(3.0, 0.0, 3.0, 13.0, 9.0, 13.0), true, s),
                plant(class_3620.field_16020), false);

        // Registered with block() alone, so it has no item named after it. The grapes item below
        // is tied to this block instead.
        class_2248 grapevine = block("wild_grapevine", GrapevineBlock::new,
                class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9640().method_9634()
                        .method_9626(class_2498.field_17579).method_50012(class_3619.field_15971));
        class_5321<class_1792> grapesKey = class_5321.method_29179(class_7924.field_41197, SeldeVo.id("grapes"));
        // Builds its item settings by hand with food settings (2, 0.3F), which withItem cannot
        // express.
        GRAPES = class_2378.method_39197(class_7923.field_41178, grapesKey, new class_1747(grapevine,
                new class_1792.class_1793().method_63686(grapesKey).method_63687()
                        .method_19265(new class_4174.class_4175().method_19238(2).method_19237(0.3F).method_19242())));
        // Added by hand because withItem was bypassed; this keeps grapes in the creative tab.
        ITEMS.add(GRAPES);

        withItem("poplar_leaves", s -> new class_10717(0.01F, class_2398.field_55169, s),
                class_4970.class_2251.method_9630(class_2246.field_10539), false);

        class_5321<class_2975<?, ?>> poplarKey =
                class_5321.method_29179(class_7924.field_41239, SeldeVo.id("rhun/poplar"));
        // The sapling's tree refers to the configured feature by poplarKey only. The feature
        // itself is looked up by that key, not built here.
        class_8813 poplarTree = new class_8813("valinorentities:poplar", Optional.empty(), Optional.of(poplarKey), Optional.empty());
        withItem("poplar_sapling", s -> new class_2473(poplarTree, s),
                class_4970.class_2251.method_9630(class_2246.field_10575), false);

        // Flammability and composting for every registered block.
        FlammableBlockRegistry flammable = FlammableBlockRegistry.getDefaultInstance();
        // Runs after every block() call, so it covers all registered blocks, including
        // wild_grapevine. poplar_leaves gets burn 30 and spread 60; every other block gets 60 and
        // 100.
        for (Map.Entry<String, class_2248> entry : BLOCKS.entrySet()) {
            flammable.add(entry.getValue(), entry.getKey().equals("poplar_leaves") ? 30 : 60,
                    entry.getKey().equals("poplar_leaves") ? 60 : 100);
            CompostingChanceRegistry.INSTANCE.add(entry.getValue(), 0.3F);
        }
        // Grapes get their own chance of 0.5F on top of the 0.3F the loop gives every block.
        CompostingChanceRegistry.INSTANCE.add(GRAPES, 0.5F);

        // Creative tab listing every Rhûn item.
        class_1761 tab = FabricItemGroup.builder()
                .method_47321(class_2561.method_43471("itemGroup.valinorentities.rhun"))
                .method_47320(() -> new class_1799(BLOCKS.get("red_steppe_tulip")))
                .method_47317((params, out) -> {
                    // Reads ITEMS when the tab contents are built, not when the lambda is created,
                    // so the list reflects every item added during init().
                    for (class_1792 item : ITEMS) {
                        out.method_45421(item);
                    }
                })
                .method_47324();
        // Registered under the id "rhun". The display name uses the valinorentities translation
        // key.
        class_2378.method_10230(class_7923.field_44687, SeldeVo.id("rhun"), tab);

        // Place the flora features in the Rhûn and Dorwinion biomes.
        var rhun = biome("rhun");
        var field = biome("rhun_field");
        var forest = biome("rhun_forest");
        var hidden = biome("rhun_hidden_blossom");
        var sea = biome("sea_of_rhun");
        var dorwinion = biome("dorwinion");
        var hills = biome("dorwinion_hills");
        var lavender = biome("dorwinion_lavender_field");

        // Each call names a placed feature expected under "rhun/" in the SeldeVo namespace. A
        // biome may get several features, so rhun alone receives ten of them.
        grow("feather_grass_steppe", rhun);
        grow("feather_grass_sparse", field, hidden, dorwinion);
        grow("tall_feather_grass", rhun, field);
        grow("wormwood", rhun, field, sea);
        grow("tulips_red", rhun, field, hidden);
        grow("tulips_yellow", rhun, field, hidden, dorwinion);
        grow("irises", rhun, forest, hidden, sea);
        grow("steppe_almond", rhun, hidden, dorwinion, hills);
        grow("almond_thicket", hidden);
        grow("glasswort", sea);
        grow("wild_grapevine", dorwinion, hills, lavender);
        grow("poplar_lone", rhun, field, dorwinion, lavender);
        grow("poplar_stand", forest, hidden, hills);
    }
}
