/*
 * Registers the Harad content from one entry point, init(): each block goes through block(), which
 * keys, builds and registers it and records it by name in BLOCKS, while blockWithItem() also adds
 * a plain block item to ITEMS. Static fields register the date palm block set, wood type and two
 * tree features as soon as the class loads, but the public block fields stay null until init()
 * runs. init() then sets up stripping, fire and composting, adds date palm features to named
 * biomes, hooks palm leaf loot tables and builds an item group listing ITEMS in insertion order.
 */
package com.seldevo.harad;

import com.seldevo.SeldeVo;
import com.seldevo.harad.mumak.HaradMobs;
import com.seldevo.harad.temple.SerpentTemple;
import com.seldevo.harad.wild.HaradWild;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.type.BlockSetTypeBuilder;
import net.fabricmc.fabric.api.object.builder.v1.block.type.WoodTypeBuilder;
import net.fabricmc.fabric.api.registry.CompostingChanceRegistry;
import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.fabricmc.fabric.api.registry.StrippableBlockRegistry;
import net.minecraft.class_10716;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1765;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_219;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2269;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_2354;
import net.minecraft.class_2378;
import net.minecraft.class_2440;
import net.minecraft.class_2465;
import net.minecraft.class_2473;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2510;
import net.minecraft.class_2533;
import net.minecraft.class_2544;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_3481;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4174;
import net.minecraft.class_44;
import net.minecraft.class_4719;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_6796;
import net.minecraft.class_6862;
import net.minecraft.class_77;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8177;
import net.minecraft.class_8813;

/**
 * Harad blocks and items, the date palm wood suite and its world generation.
 */
public final class HaradBlocks {
    /**
     * Holds only static members and is never instantiated.
     */
    private HaradBlocks() {}

    /**
     * Keyed by registry path and kept in insertion order; a repeated name would overwrite the
     * earlier entry, so size() counts distinct names. Later steps in init() look blocks up here by
     * name.
     */
    public static final Map<String, class_2248> BLOCKS = new LinkedHashMap<>();
    /**
     * Order of this list is the order in which the item group shows its entries, since the group
     * adds them in a single pass over the list.
     */
    public static final List<class_1792> ITEMS = new ArrayList<>();

    /**
     * The key is built from SeldeVo.id(name) and handed to the settings before the factory runs,
     * so the block is constructed already knowing its key. The instance returned by the registry
     * call is the one stored and returned. No item is made here.
     */
    public static class_2248 block(String name, Function<class_4970.class_2251, class_2248> factory,
                               class_4970.class_2251 settings) {
        class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, SeldeVo.id(name));
        // Mutates the settings object it is given, which is why every caller passes a freshly
        // built settings object rather than sharing one between blocks.
        class_2248 b = factory.apply(settings.method_63500(key));
        b = class_2378.method_39197(class_7923.field_41175, key, b);
        BLOCKS.put(name, b);
        return b;
    }

    /**
     * The block item reuses the block's id, so a block and its item always share one name. Blocks
     * that need a different item, such as the door or the date cluster, call block() directly and
     * register their item by hand.
     */
    public static class_2248 blockWithItem(String name, Function<class_4970.class_2251, class_2248> factory,
                                       class_4970.class_2251 settings) {
        class_2248 b = block(name, factory, settings);
        class_2960 itemId = SeldeVo.id(name);
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, itemId);
        ITEMS.add(class_2378.method_39197(class_7923.field_41178, key,
            new class_1747(b, new class_1792.class_1793().method_63686(key).method_63685())));
        return b;
    }

    /**
     * Starts a new settings object from the given block's settings, so each call returns a
     * separate object that later method calls may change safely.
     */
    private static class_4970.class_2251 copy(class_2248 base) {
        return class_4970.class_2251.method_9630(base);
    }

    // ── Whitewashed walling ──────────────────────────────────────
    // base name in the registry, e.g. "whitewashed_mud_bricks"
    public static final String[] WALLING = {
        "whitewashed_mud_bricks", "weathered_whitewashed_mud_bricks", "cracked_whitewashed_mud_bricks",
        "whitewashed_plaster", "weathered_whitewashed_plaster", "cracked_whitewashed_plaster"
    };

    /**
     * Only the tag key is created here; nothing in this code puts blocks into the tag or reads it.
     */
    public static final class_6862<class_2248> HANGS_DATES = class_6862.method_40092(class_7924.field_41254, SeldeVo.id("hangs_dates"));

    // ── Wood-suite (date palm) ─────────────────────────────────────────────
    public static final class_5321<class_2975<?, ?>> DATE_PALM_TREE =
        class_5321.method_29179(class_7924.field_41239, SeldeVo.id("date_palm"));

    /**
     * Must stay above DATE_PALM_WOOD, because static fields initialise in textual order and the
     * wood type is registered with this set. The door, trapdoor, button and pressure plate also
     * use it.
     */
    public static final class_8177 DATE_PALM_SET =
        BlockSetTypeBuilder.copyOf(class_8177.field_42828)
            .register(SeldeVo.id("date_palm"));
    /**
     * Used by the fence gate; it is registered under the same id as the set.
     */
    public static final class_4719 DATE_PALM_WOOD =
        WoodTypeBuilder.copyOf(class_4719.field_21680)
            .register(SeldeVo.id("date_palm"), DATE_PALM_SET);

    /**
     * Registered during class loading rather than in init(), so the feature exists as soon as
     * anything touches this class.
     */
    public static final class_3031<class_3111> DATE_PALM_FEATURE =
        class_2378.method_10230(class_7923.field_41144, SeldeVo.id("date_palm"),
            new DatePalmFeature(class_3111.field_24893));

    /**
     * Only a registry key under the scrub id; it is not read anywhere in this code.
     */
    public static final class_5321<class_2975<?, ?>> DATE_PALM_SCRUB =
        class_5321.method_29179(class_7924.field_41239, SeldeVo.id("date_palm_scrub"));
    public static final class_3031<class_3111> DATE_PALM_SCRUB_FEATURE =
        class_2378.method_10230(class_7923.field_41144, SeldeVo.id("date_palm_scrub"),
            new DatePalmScrubFeature(class_3111.field_24893));

    /**
     * These fields are null until init() assigns them, so callers must not read them earlier.
     */
    public static class_2248 DRIED_PALM_FRONDS;
    public static class_2248 DATE_PALM_LOG;
    public static class_2248 DATE_PALM_LEAVES;
    public static class_2248 DATE_CLUSTER;
    public static class_1792 DATES;

    /**
     * Meant to run once; a second call would try to register the same ids again.
     * HaradSpices.init() runs first, ahead of every registration in this method.
     */
    public static void init() {
        HaradSpices.init();

        // Band
        blockWithItem("red_sandstone_stepped_band", class_2248::new, copy(class_2246.field_10344));
        blockWithItem("red_sandstone_zigzag_band", class_2248::new, copy(class_2246.field_10344));

        // Walling families: base block plus stairs, slab and wall
        for (String base : WALLING) {
            // For "whitewashed_mud_bricks" this gives whitewashed_mud_brick_stairs, _slab and
            // _wall; for "whitewashed_plaster" nothing is trimmed, giving
            // whitewashed_plaster_stairs and so on.
            class_4970.class_2251 s = copy(class_2246.field_37557).method_31710(class_3620.field_16003);
            class_2248 basePack = blockWithItem(base, class_2248::new, s);
            // "..._bricks" -> "..._brick" for the stairs, slab and wall names
            String fam = base.endsWith("_bricks") ? base.substring(0, base.length() - 1) : base;
            // The stairs are built from the base block's default state, so the base must be
            // registered before the family members.
            class_2680 baseState = basePack.method_9564();
            blockWithItem(fam + "_stairs",
                f -> new class_2510(baseState, f) {}, copy(class_2246.field_37557).method_31710(class_3620.field_16003));
            blockWithItem(fam + "_slab",
                class_2482::new, copy(class_2246.field_37557).method_31710(class_3620.field_16003));
            blockWithItem(fam + "_wall",
                class_2544::new, copy(class_2246.field_37567).method_31710(class_3620.field_16003));
        }

        blockWithItem("sandstone_lattice_screen", LatticeScreenBlock::new, copy(class_2246.field_9979).method_22488());
        blockWithItem("red_sandstone_lattice_screen", LatticeScreenBlock::new, copy(class_2246.field_10344).method_22488());
        blockWithItem("date_palm_lattice_screen", LatticeScreenBlock::new, copy(class_2246.field_10334).method_22488());

        // Date palm wood-suite
        DATE_PALM_LOG = blockWithItem("date_palm_log", class_2465::new, copy(class_2246.field_10306).method_31710(class_3620.field_15992));
        // Kept in locals because only the strip and flammability steps further down need these
        // blocks.
        class_2248 datePalmWoodBlock = blockWithItem("date_palm_wood", class_2465::new, copy(class_2246.field_10303).method_31710(class_3620.field_15992));
        class_2248 STRIPPED_DATE_PALM_LOG = blockWithItem("stripped_date_palm_log", class_2465::new, copy(class_2246.field_10254).method_31710(class_3620.field_15986));
        class_2248 STRIPPED_DATE_PALM_WOOD = blockWithItem("stripped_date_palm_wood", class_2465::new, copy(class_2246.field_10084).method_31710(class_3620.field_15986));
        class_2248 DATE_PALM_PLANKS = blockWithItem("date_palm_planks", class_2248::new, copy(class_2246.field_10334).method_31710(class_3620.field_15981));
        // Uses the planks' default state, so the planks must already be registered at this point.
        blockWithItem("date_palm_stairs", f -> new class_2510(DATE_PALM_PLANKS.method_9564(), f) {}, copy(class_2246.field_10122));
        blockWithItem("date_palm_slab", class_2482::new, copy(class_2246.field_10617));
        blockWithItem("date_palm_fence", class_2354::new, copy(class_2246.field_10319));
        blockWithItem("date_palm_fence_gate", f -> new class_2349(DATE_PALM_WOOD, f), copy(class_2246.field_10041));
        // Door gets a tall block item registered directly
        class_2248 door = block("date_palm_door", f -> new class_2323(DATE_PALM_SET, f) {}, copy(class_2246.field_10627));
        // Uses the same id as the door block, so the door item and the door block share one name.
        class_5321<class_1792> doorKey = class_5321.method_29179(class_7924.field_41197, SeldeVo.id("date_palm_door"));
        ITEMS.add(class_2378.method_39197(class_7923.field_41178, doorKey, new class_1765(door,
            new class_1792.class_1793().method_63686(doorKey).method_63685())));
        blockWithItem("date_palm_trapdoor", f -> new class_2533(DATE_PALM_SET, f) {}, copy(class_2246.field_10017));
        blockWithItem("date_palm_button", f -> new class_2269(DATE_PALM_SET, 30, f) {}, copy(class_2246.field_10553));
        blockWithItem("date_palm_pressure_plate", f -> new class_2440(DATE_PALM_SET, f) {}, copy(class_2246.field_10026));
        DATE_PALM_LEAVES = blockWithItem("date_palm_leaves", f -> new class_10716(0.01f, f),
            copy(class_2246.field_10335));
        // Dried fronds: thatch-toned, see-through, no mob spawning, not solid,
        // no suffocation and no vision blocking.
        DRIED_PALM_FRONDS = blockWithItem("dried_palm_fronds", class_2248::new,
            class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15992)
                .method_9632(0.2f).method_9626(class_2498.field_11535)
                .method_22488()
                .method_50013()
                .method_50012(class_3619.field_15971)
                .method_26235((a, b, c, d) -> false)
                .method_26243((a, b, c) -> false)
                .method_26245((a, b, c) -> false)
                .method_26236((a, b, c) -> false));
        // Names the tree to grow only by the DATE_PALM_TREE key; the other two slots stay empty.
        class_8813 datePalmSapling =
            new class_8813(
                "valinorentities:date_palm", Optional.empty(),
                Optional.of(DATE_PALM_TREE), Optional.empty());
        blockWithItem("date_palm_sapling", f -> new class_2473(datePalmSapling, f) {
            // Date palms can also be planted on sand
            @Override
            protected boolean method_9695(class_2680 floor, class_1922 world,
                                            class_2338 pos) {
                // A floor block in the tag is accepted straight away; any other floor falls back
                // to the parent class's own check.
                return floor.method_26164(class_3481.field_15466) || super.method_9695(floor, world, pos);
            }
        }, copy(class_2246.field_10276));
        // Registered without an item because its item is DATES, which is made below and appended
        // to ITEMS by hand.
        DATE_CLUSTER = block("date_cluster", DateClusterBlock::new, class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_15977).method_9632(0.2f).method_9626(class_2498.field_17579)
            .method_22488().method_9640());
        // Dates are the cluster's item and a food: 3 nutrition, 0.6 saturation.
        class_5321<class_1792> datesKey = class_5321.method_29179(class_7924.field_41197, SeldeVo.id("dates"));
        DATES = class_2378.method_39197(class_7923.field_41178, datesKey, new class_1747(DATE_CLUSTER,
            new class_1792.class_1793().method_63686(datesKey)
                .method_19265(new class_4174.class_4175().method_19238(3).method_19237(0.6f).method_19242())
                .method_63687()));
        // Added after the wood suite, so dates come after the palm blocks in the item group.
        ITEMS.add(DATES);

        // Related block sets, decor and mobs
        OasisBlocks.init();
        // These run after every date palm block is registered and before the fire, composting and
        // loot steps below.
        HaradDecor.init();
        HaradMobs.init();
        HaradWild.init();
        SerpentTemple.init();

        // Plank-suite interaction tweaks
        StrippableBlockRegistry.register(
            DATE_PALM_LOG, STRIPPED_DATE_PALM_LOG);
        // Stripping the log gives the stripped log, and stripping the wood block gives the
        // stripped wood; the pairs must match in this order.
        StrippableBlockRegistry.register(
            datePalmWoodBlock, STRIPPED_DATE_PALM_WOOD);
        FlammableBlockRegistry fr =
            FlammableBlockRegistry.getDefaultInstance();
        for (class_2248 b : new class_2248[]
                {DATE_PALM_LOG, datePalmWoodBlock, STRIPPED_DATE_PALM_LOG, STRIPPED_DATE_PALM_WOOD}) {
            // The arguments are burn and spread chances: logs 5 and 5, planks 5 and 20, leaves 30
            // and 60, fronds 60 and 100, so fronds catch and spread fire fastest.
            fr.add(b, 5, 5);
        }
        for (String n : new String[]{"date_palm_planks", "date_palm_stairs", "date_palm_slab", "date_palm_fence", "date_palm_fence_gate", "date_palm_lattice_screen"}) {
            // The names are looked up in BLOCKS, so each of them must be registered earlier in
            // this method.
            fr.add(BLOCKS.get(n), 5, 20);
        }
        fr.add(DATE_PALM_LEAVES, 30, 60);
        fr.add(DRIED_PALM_FRONDS, 60, 100);
        // Fronds, leaves and saplings each have a 30% chance to add a compost layer, while dates
        // have 50%.
        CompostingChanceRegistry.INSTANCE.add(DRIED_PALM_FRONDS, 0.3f);
        CompostingChanceRegistry.INSTANCE.add(DATE_PALM_LEAVES, 0.3f);
        // The sapling is looked up by name because it was registered without keeping a field.
        CompostingChanceRegistry.INSTANCE.add(BLOCKS.get("date_palm_sapling"), 0.3f);
        CompostingChanceRegistry.INSTANCE.add(DATES, 0.5f);

        // Common date palms in the Harad woods, Harondor and oases.
        BiomeModifications.addFeature(
            BiomeSelectors.includeByKey(
                biome("middle-earth", "harad_woods"),
                biome("middle-earth", "harondor"),
                biome("middle-earth", "oasis")),
            class_2893.class_2895.field_13178,
            placed("date_palm_common"));
        // Palm scrub only in the Harad woods and oases.
        BiomeModifications.addFeature(
            BiomeSelectors.includeByKey(
                biome("middle-earth", "harad_woods"),
                biome("middle-earth", "oasis")),
            class_2893.class_2895.field_13178,
            placed("date_palm_scrub_common"));
        // Sparse lone palms across the rest of the south and the ocean.
        BiomeModifications.addFeature(
            BiomeSelectors.includeByKey(
                biome("middle-earth", "harad"),
                biome("middle-earth", "harad_desert"),
                biome("middle-earth", "corsair_coasts"),
                biome("middle-earth", "umbar"),
                biome("middle-earth", "umbar_woods"),
                class_1972.field_9424),
            class_2893.class_2895.field_13178,
            placed("date_palm_rare"));

        // Middle-earth palm leaves get a 3% chance to drop a date palm sapling.
        class_1792 datePalmSaplingItem = BLOCKS.get("date_palm_sapling").method_8389();
        // The sapling item is resolved once, before the listener is added, so each loot table
        // change reuses the same item.
        LootTableEvents.MODIFY.register((key, tb, src, ra) -> {
            // Skips every table outside the middle-earth namespace before testing the two leaf
            // paths.
            class_2960 id = key.method_29177();
            if (!id.method_12836().equals("middle-earth")) return;
            if (id.method_12832().equals("blocks/palm_leaves") || id.method_12832().equals("blocks/white_palm_leaves")) {
                // Adds a separate pool beside the table's existing pools: one roll with a 0.03
                // chance, so about 3 in 100 broken leaves drop a sapling.
                tb.method_336(class_55.method_347()
                    .method_352(class_44.method_32448(1.0f))
                    .method_356(class_219.method_932(0.03f))
                    .method_351(class_77.method_411(datePalmSaplingItem)));
            }
        });

        // The icon is looked up by name only when the supplier runs, so saffron_spice_sack must be
        // in BLOCKS by that point.
        class_1761 group = FabricItemGroup.builder()
            .method_47321(class_2561.method_43471("itemGroup.valinorentities.harad"))
            .method_47320(() -> new class_1799(BLOCKS.get("saffron_spice_sack")))
            .method_47317((ctx, grp) -> {
                // Lists every item in ITEMS first, then the premade banners from HaradDecor.
                for (class_1792 i : ITEMS) grp.method_45421(i);
                HaradDecor.premadeBanners(ctx.comp_1253(), grp);
            })
            .method_47324();
        // The group is registered under the harad id after it is fully built.
        class_2378.method_10230(class_7923.field_44687, SeldeVo.id("harad"), group);

        // Counts the names in BLOCKS, so it includes blocks registered only through block() and
        // skips items that have no block of their own.
        SeldeVo.LOGGER.info("Harad: registered {} blocks", BLOCKS.size());
    }

    /**
     * Builds a biome key from a namespace and a path; it does not check whether the biome exists.
     */
    private static class_5321<class_1959> biome(String ns, String path) {
        return class_5321.method_29179(class_7924.field_41236,
            class_2960.method_60655(ns, path));
    }

    /**
     * Builds a placed feature key under this mod's id for the three biome additions in init().
     */
    private static class_5321<class_6796> placed(String name) {
        return class_5321.method_29179(class_7924.field_41245, SeldeVo.id(name));
    }
}
