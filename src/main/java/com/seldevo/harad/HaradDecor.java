/*
 * Registers Harad decorative content in one pass driven by init: beamed walls, rooflines and
 * glazed tiles first, then interiors, heraldry, relics, and finally land and trees. Each step adds
 * blocks and items through HaradBlocks, sharing its BLOCKS map and ITEMS list, and later lookups
 * by name in BLOCKS only work if the entry was registered earlier. The static fields OVEN_ENTITY,
 * SPICED_DOUGH, SERPENT_PATTERN, FIG, OLIVE and SALT stay null until init has run. premadeBanners
 * is called separately to fill a creative tab from a registry lookup, and the last step adds
 * placed features to chosen biomes.
 */
package com.seldevo.harad;

import com.seldevo.SeldeVo;

import java.util.Optional;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.fabricmc.fabric.api.registry.CompostingChanceRegistry;
import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.minecraft.class_1761;
import net.minecraft.class_1765;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_1922;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2465;
import net.minecraft.class_2473;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2510;
import net.minecraft.class_2561;
import net.minecraft.class_2582;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_3749;
import net.minecraft.class_4174;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7446;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8813;
import net.minecraft.class_9307;
import net.minecraft.class_9334;

/**
 * Harad decorative blocks, items, premade banners and biome features.
 */
public final class HaradDecor {

    /**
     * Everything here is static registration state and helpers, so the class is never
     * instantiated.
     */
    private HaradDecor() {}

    // ===== Suburb =====

    public static final String[] BEAMED = {"whitewashed_mud_brick", "mud_brick"};
    /**
     * Each entry yields a _battlement and a _parapet block in init, e.g. red_sandstone_battlement;
     * the first two names pick their source block from BLOCKS, and any other name falls back to
     * one fixed class_2246 block.
     */
    public static final String[] ROOFLINE = {"whitewashed_plaster", "whitewashed_mud_brick", "red_sandstone"};
    /**
     * Each name yields three blocks in init: the tiles themselves, plus stairs and a slab named by
     * dropping the final letter; a switch there gives each name a class_3620 value, and unmatched
     * names take the default.
     */
    public static final String[] TILES = {"turquoise_glazed_tiles", "cobalt_glazed_tiles", "white_glazed_tiles",
            "star_glazed_tiles", "lattice_glazed_tiles", "terracotta_floor_tiles", "inlaid_terracotta_tiles"};

    // ===== Interior =====

    public static final String[] RUGS = {"crimson", "sable", "saffron"};
    /**
     * RUGS and CUSHIONS drive both the block loops and the flammability loops in interiors, which
     * rebuild the same names to look the blocks up in BLOCKS, so adding a colour needs only an
     * array entry.
     */
    public static final String[] CUSHIONS = {"crimson", "black", "saffron", "indigo"};

    /**
     * Assigned in interiors right after the clay_oven block exists, because the type is built
     * around that block instance; null before init.
     */
    public static class_2591<ClayOvenBlockEntity> OVEN_ENTITY;
    /**
     * Registered in interiors with only its registry key and appended to ITEMS; no food settings
     * are attached here.
     */
    public static class_1792 SPICED_DOUGH;

    /**
     * Thin wrapper over blockWithItem for ShapedDecoBlock, passing the box array and solid flag
     * through unchanged; each inner array is one box of six numbers.
     */
    private static class_2248 shaped(String name, double[][] boxes, boolean solid,
            class_4970.class_2251 settings) {
        return HaradBlocks.blockWithItem(name, s -> new ShapedDecoBlock(boxes, solid, s), settings);
    }

    private static void interiors() {
        // Names are colour + "_rug", e.g. crimson_rug; the fire loop at the end of this method
        // depends on exactly these names.
        for (String colour : RUGS) {
            HaradBlocks.blockWithItem(colour + "_rug", RugBlock::new,
                    class_4970.class_2251.method_9630(class_2246.field_10536));
        }
        // Two rugs lying side by side with a third laid across them
        shaped("rolled_rugs", new double[][]{
                {0, 0, 2.5, 16, 5, 7.5}, {1, 0, 8.5, 16, 5, 13.5}, {0, 4.6, 5.5, 15, 9.6, 10.5}
        }, true, class_4970.class_2251.method_9630(class_2246.field_10314).method_22488());

        for (String colour : CUSHIONS) {
            HaradBlocks.blockWithItem(colour + "_cushion", CushionBlock::new,
                    class_4970.class_2251.method_9630(class_2246.field_10314).method_22488());
        }

        // Both lanterns share one class_3749 constructor and identical settings, differing only in
        // registry name.
        for (String lantern : new String[]{"brass_lantern", "star_lantern"}) {
            HaradBlocks.blockWithItem(lantern, class_3749::new,
                    class_4970.class_2251.method_9630(class_2246.field_16541)
                            .method_31710(class_3620.field_15994));
        }

        // The scales get a fixed five-box shape, and the light function returns 0 for every state.
        HaradBlocks.blockWithItem("spice_scales", s -> new SpiceScalesBlock(new double[][]{
                {5, 0, 5, 11, 1, 11}, {7.5, 1, 7.5, 8.5, 12, 8.5},
                {1, 11, 7.5, 15, 12, 8.5},
                {1, 4, 5.5, 6, 5, 10.5}, {10, 4, 5.5, 15, 5, 10.5}
        }, s), class_4970.class_2251.method_9630(class_2246.field_16541)
                .method_9631(state -> 0).method_22488());

        // The oven gives off light only while lit
        class_2248 ovenBlock = HaradBlocks.blockWithItem("clay_oven", ClayOvenBlock::new,
                class_4970.class_2251.method_9637()
                        .method_31710(class_3620.field_15981)
                        .method_9632(1.2f)
                        .method_9626(class_2498.field_42771)
                        .method_22488()
                        .method_9631(state -> state.method_11654(ClayOvenBlock.LIT) ? 12 : 0));
        // The builder takes ovenBlock itself, so this registration must follow the block's;
        // ClayOvenBlockEntity is tied to that one block.
        OVEN_ENTITY = class_2378.method_10230(class_7923.field_41181,
                SeldeVo.id("clay_oven"),
                FabricBlockEntityTypeBuilder
                        .create(ClayOvenBlockEntity::new, ovenBlock).build());

        // The key is built first because the settings need it (method_63686) before the same key
        // registers the item.
        var doughKey = class_5321.method_29179(class_7924.field_41197, SeldeVo.id("spiced_dough"));
        SPICED_DOUGH = class_2378.method_39197(class_7923.field_41178, doughKey,
                new class_1792(new class_1792.class_1793().method_63686(doughKey)));
        // Items registered directly with the registry are appended to ITEMS by hand, as every
        // standalone item in this class is.
        HaradBlocks.ITEMS.add(SPICED_DOUGH);

        // Fire entries are burn chance then spread chance: rugs 60 and 20, cushions and rolled
        // rugs 30 and 60; every BLOCKS lookup here relies on the registrations earlier in this
        // method.
        var flammable = FlammableBlockRegistry.getDefaultInstance();
        for (String colour : RUGS) flammable.add(HaradBlocks.BLOCKS.get(colour + "_rug"), 60, 20);
        for (String colour : CUSHIONS) flammable.add(HaradBlocks.BLOCKS.get(colour + "_cushion"), 30, 60);
        flammable.add(HaradBlocks.BLOCKS.get("rolled_rugs"), 30, 60);
    }

    // ===== Heraldry =====

    /**
     * The serpent banner pattern and the tag its pattern item provides.
     */
    public static final class_5321<class_2582> SERPENT =
            class_5321.method_29179(class_7924.field_41252,
                    SeldeVo.id("serpent"));
    /**
     * The serpent pattern item carries this tag rather than SERPENT itself, so which patterns it
     * provides depends on the tag's contents.
     */
    public static final class_6862<class_2582>
            SERPENT_PATTERN_TAG = class_6862.method_40092(
                    class_7924.field_41252, SeldeVo.id("pattern_item/serpent"));

    /**
     * Assigned in heraldry; null until init runs.
     */
    public static class_1792 SERPENT_PATTERN;

    private static void heraldry() {
        var serpentKey = class_5321.method_29179(class_7924.field_41197, SeldeVo.id("serpent_banner_pattern"));
        // The item is limited by method_7889(1), given rarity class_1814.field_8907, and given a
        // component holding SERPENT_PATTERN_TAG, which links it to the serpent pattern.
        SERPENT_PATTERN = class_2378.method_39197(class_7923.field_41178, serpentKey,
                new class_1792(new class_1792.class_1793().method_63686(serpentKey)
                        .method_7889(1).method_7894(class_1814.field_8907)
                        .method_57349(class_9334.field_56398, SERPENT_PATTERN_TAG)));
        HaradBlocks.ITEMS.add(SERPENT_PATTERN);

        // The pillar uses class_2465 while the capital and band are plain class_2248 blocks; all
        // three copy settings from the same source block.
        HaradBlocks.blockWithItem("serpent_pillar", class_2465::new,
                class_4970.class_2251.method_9630(class_2246.field_10344));
        HaradBlocks.blockWithItem("serpent_capital", class_2248::new,
                class_4970.class_2251.method_9630(class_2246.field_10344));
        HaradBlocks.blockWithItem("red_sandstone_serpent_band", class_2248::new,
                class_4970.class_2251.method_9630(class_2246.field_10344));
    }

    // ===== Relics =====

    private static void relics() {
        // Ivory copies one block's settings and overrides its class_3620 value; every ivory
        // variant below then copies the registered ivory block instead of the original source.
        class_4970.class_2251 ivorySettings = class_4970.class_2251.method_9630(class_2246.field_10166)
                .method_31710(class_3620.field_16003);
        class_2248 ivory = HaradBlocks.blockWithItem("ivory_block", class_2248::new, ivorySettings);
        // Captured before the lambda so the stairs are built on ivory's default state.
        class_2680 ivoryState = ivory.method_9564();
        HaradBlocks.blockWithItem("ivory_stairs", s -> new class_2510(ivoryState, s) {},
                class_4970.class_2251.method_9630(ivory));
        HaradBlocks.blockWithItem("ivory_slab", class_2482::new, class_4970.class_2251.method_9630(ivory));
        HaradBlocks.blockWithItem("carved_ivory", class_2248::new, class_4970.class_2251.method_9630(ivory));

        // The tusk block gets its own item class instead of a plain block item
        TuskBlock tusk = (TuskBlock) HaradBlocks.block("mumak_tusk", TuskBlock::new,
                class_4970.class_2251.method_9630(ivory).method_22488());
        // HaradBlocks.block registers the tusk without an item, so its TuskItem is keyed,
        // registered and added to ITEMS here.
        var tuskKey = class_5321.method_29179(class_7924.field_41197, SeldeVo.id("mumak_tusk"));
        HaradBlocks.ITEMS.add(class_2378.method_39197(class_7923.field_41178, tuskKey,
                new TuskItem(tusk, new class_1792.class_1793().method_63686(tuskKey).method_63685())));

        // Each shape is a single box: the skull differs from a full 0 to 16 cube only by a third
        // coordinate of 1, and the howdah's second coordinate reaches only 3.
        shaped("mumak_skull", new double[][]{{0, 0, 1, 16, 16, 16}}, true,
                class_4970.class_2251.method_9630(ivory).method_22488());
        shaped("howdah", new double[][]{{0, 0, 0, 16, 3, 16}}, true,
                class_4970.class_2251.method_9630(class_2246.field_10075).method_22488());
        // Only the howdah gets a fire entry here, burn 5 and spread 20; the ivory blocks get none.
        FlammableBlockRegistry.getDefaultInstance().add(HaradBlocks.BLOCKS.get("howdah"), 5, 20);
    }

    /**
     * Builds one banner stack from a class_9307 layer list, a name keyed under
     * item.valinorentities. plus the label, and rarity class_1814.field_8907.
     */
    private static class_1799 banner(class_1792 bannerItem, String label,
            class_6880<class_2582> pattern,
            class_1767 baseColour,
            class_6880<class_2582> overlay,
            class_1767 overlayColour) {
        var stack = new class_1799(bannerItem);
        var patterns = new class_9307.class_3750();
        // The crest lays over the field, the serpent over that
        if (overlay != null) patterns.method_16376(overlay, overlayColour);
        // The serpent layer is always added, so a null overlay still yields a one-layer banner and
        // overlayColour is then ignored.
        patterns.method_16376(pattern, baseColour);
        stack.method_57379(class_9334.field_49619, patterns.method_57573());
        // The key is the fixed prefix plus label, e.g. banner_of_harad gives
        // item.valinorentities.banner_of_harad.
        stack.method_57379(class_9334.field_50239,
                class_2561.method_43471("item.valinorentities." + label));
        stack.method_57379(class_9334.field_50073, class_1814.field_8907);
        return stack;
    }

    /** Adds the three premade Harad banners to a creative tab */
    public static void premadeBanners(class_7225.class_7874 registries,
            class_1761.class_7704 entries) {
        // Patterns are resolved from the registries passed in, so the result follows whatever
        // lookup the tab is being built with.
        var lookup = registries.method_46762(class_7924.field_41252);
        // Without both patterns in the registry no premade banners are added
        var serpent = lookup.method_46746(SERPENT);
        var crest = lookup.method_46746(class_7446.field_39140);
        // If either key is missing the tab gets none of the three banners, even though the third
        // needs only the serpent.
        if (serpent.isEmpty() || crest.isEmpty()) return;
        // The first and third banners use the same class_1802 item and the second another; only
        // the first two carry the crest overlay, in different colours.
        entries.method_45420(banner(class_1802.field_8586, "banner_of_harad",
                serpent.get(), class_1767.field_7947,
                crest.get(), class_1767.field_7963));
        entries.method_45420(banner(class_1802.field_8572, "black_serpent_banner",
                serpent.get(), class_1767.field_7947,
                crest.get(), class_1767.field_7964));
        // Passing null for overlay and its colour selects the serpent-only path in banner.
        entries.method_45420(banner(class_1802.field_8586, "standard_of_the_haradrim",
                serpent.get(), class_1767.field_7963, null, null));
    }

    // ===== Land & trees =====

    public static class_1792 FIG;
    /**
     * FIG and OLIVE are set through food in landAndTrees, and SALT there as a plain item; all are
     * null before init.
     */
    public static class_1792 OLIVE;
    public static class_1792 SALT;

    /**
     * Builds a biome key in the middle-earth namespace rather than this mod's, e.g. me("oasis")
     * names middle-earth:oasis.
     */
    private static class_5321<class_1959> me(String id) {
        return class_5321.method_29179(class_7924.field_41236,
                class_2960.method_60655("middle-earth", id));
    }

    /**
     * Builds a placed-feature key under this mod's id; this class refers to the feature only by
     * that key.
     */
    private static class_5321<class_6796> placed(String id) {
        return class_5321.method_29179(class_7924.field_41245,
                    SeldeVo.id(id));
    }

    /** Registers a plain food item */
    private static class_1792 food(String name, int hunger, float sat) {
        // Hunger and saturation go straight into the class_4174.class_4175 builder, and the
        // finished value becomes the item's food setting.
        var key = class_5321.method_29179(class_7924.field_41197, SeldeVo.id(name));
        var item = class_2378.method_39197(class_7923.field_41178, key, new class_1792(new class_1792.class_1793().method_63686(key)
                .method_19265(new class_4174.class_4175().method_19238(hunger).method_19237(sat).method_19242())));
        HaradBlocks.ITEMS.add(item);
        return item;
    }

    /**
     * Saplings and tamarisk accept a floor only if it matches one of three block tags or is the
     * cracked_earth block, which is fetched from BLOCKS on every call.
     */
    private static boolean dryGround(class_2680 below) {
        return below.method_26164(class_3481.field_29822)
                || below.method_26164(class_3481.field_15466)
                || below.method_26164(class_3481.field_36265)
                || below.method_27852(HaradBlocks.BLOCKS.get("cracked_earth"));
    }

    private static class_2248 sapling(String name, String featureId) {
        // The generator refers to the tree by this feature key in the second of its three Optional
        // slots, with a string id such as valinorentities:fig_tree.
        var key = class_5321.method_29179(class_7924.field_41239, SeldeVo.id(featureId));
        var generator = new class_8813("valinorentities:" + featureId,
                Optional.empty(), Optional.of(key), Optional.empty());
        // The anonymous class_2473 overrides method_9695 so its floor test is dryGround instead of
        // the inherited one.
        return HaradBlocks.blockWithItem(name, s -> new class_2473(generator, s) {
            @Override protected boolean method_9695(class_2680 floor,
                    class_1922 world, class_2338 pos) { return dryGround(floor); }
        }, class_4970.class_2251.method_9630(class_2246.field_10385));
    }

    /**
     * Within this method cracked_earth is registered before any sapling or tamarisk, and FIG and
     * OLIVE are assigned before the fruit leaves, whose suppliers read them only when called.
     */
    private static void landAndTrees() {
        // Sand layers only suffocate once the block is full
        for (String dune : new String[]{"sand_layer", "red_sand_layer"}) {
            // The dune's class_3620 value is chosen by a startsWith("red") test, and the
            // suffocation predicate reads SandLayerBlock.field_11518, true only at 8 or more.
            HaradBlocks.blockWithItem(dune, SandLayerBlock::new,
                    class_4970.class_2251.method_9637()
                            .method_31710(dune.startsWith("red") ? class_3620.field_15987
                                    : class_3620.field_15986)
                            .method_51371()
                            .method_51370()
                            .method_9632(0.4f)
                            .method_9626(class_2498.field_11526)
                            .method_26245((state, world, pos) -> state.method_11654(SandLayerBlock.field_11518) >= 8)
                            .method_50012(class_3619.field_15971));
        }

        HaradBlocks.blockWithItem("cracked_earth", class_2248::new, class_4970.class_2251
                .method_9630(class_2246.field_10253).method_31710(class_3620.field_16013)
                .method_9626(class_2498.field_28700));
        // Unlike cracked_earth, salt_flat starts from empty settings instead of copying another
        // block.
        HaradBlocks.blockWithItem("salt_flat", class_2248::new, class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16022).method_9632(0.6f)
                .method_9626(class_2498.field_27203));
        // The salt item is independent of salt_flat; nothing in this class links the two.
        var saltKey = class_5321.method_29179(class_7924.field_41197, SeldeVo.id("salt"));
        SALT = class_2378.method_39197(class_7923.field_41178, saltKey,
                new class_1792(new class_1792.class_1793().method_63686(saltKey)));
        HaradBlocks.ITEMS.add(SALT);

        // Two-block-tall tamarisk, placed with a tall block item
        class_2248 tamarisk = HaradBlocks.block("tamarisk", s -> new class_2320(s) {
            @Override protected boolean method_9695(class_2680 floor,
                    class_1922 world, class_2338 pos) { return dryGround(floor); }
        }, class_4970.class_2251.method_9630(class_2246.field_10430)
                .method_31710(class_3620.field_16030));
        // HaradBlocks.block registered tamarisk without an item, so its class_1765 item is keyed
        // and added to ITEMS here.
        var tamariskKey = class_5321.method_29179(class_7924.field_41197, SeldeVo.id("tamarisk"));
        HaradBlocks.ITEMS.add(class_2378.method_39197(class_7923.field_41178, tamariskKey,
                new class_1765(tamarisk, new class_1792.class_1793().method_63686(tamariskKey).method_63685())));

        HaradBlocks.blockWithItem("camelthorn", CamelthornBlock::new, class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16004).method_9634().method_9618()
                .method_9626(class_2498.field_17579).method_49229(class_4970.class_2250.field_10657)
                .method_50012(class_3619.field_15971));

        // Fig restores 3 hunger with 0.5 saturation and olive 2 with 0.3; both also get composting
        // chances below.
        FIG = food("fig", 3, 0.5f);
        OLIVE = food("olive", 2, 0.3f);
        // The suppliers read FIG and OLIVE at call time, not when the leaves are constructed.
        HaradBlocks.blockWithItem("fig_leaves", s -> new FruitLeavesBlock(() -> FIG, s),
                class_4970.class_2251.method_9630(class_2246.field_10503));
        HaradBlocks.blockWithItem("olive_leaves", s -> new FruitLeavesBlock(() -> OLIVE, s),
                class_4970.class_2251.method_9630(class_2246.field_10503)
                        .method_31710(class_3620.field_15993));
        // Each sapling grows the feature named by its second argument, e.g. fig_sapling uses the
        // key for fig_tree.
        sapling("fig_sapling", "fig_tree");
        sapling("olive_sapling", "olive_tree");
        sapling("umbrella_acacia_sapling", "umbrella_acacia");

        // The four plant blocks share fire values of 30 burn and 60 spread.
        var flammable = FlammableBlockRegistry.getDefaultInstance();
        for (String name : new String[]{"fig_leaves", "olive_leaves", "tamarisk", "camelthorn"}) {
            flammable.add(HaradBlocks.BLOCKS.get(name), 30, 60);
        }
        // All seven plant blocks share a composting chance of 0.3, while the fruit items get 0.65
        // and 0.5.
        for (String s : new String[]{"fig_leaves", "olive_leaves", "fig_sapling", "olive_sapling",
                "umbrella_acacia_sapling", "tamarisk", "camelthorn"}) {
            CompostingChanceRegistry.INSTANCE.add(HaradBlocks.BLOCKS.get(s), 0.3f);
        }
        CompostingChanceRegistry.INSTANCE.add(FIG, 0.65f);
        CompostingChanceRegistry.INSTANCE.add(OLIVE, 0.5f);

        // Trees and plant patches go into this generation step, while the ground disks further
        // down use another.
        class_2893.class_2895 vegetal = class_2893.class_2895.field_13178;
        // The selector mixes middle-earth keys with two class_1972 keys; umbrella acacia is added
        // only to these five biomes.
        BiomeModifications.addFeature(
                BiomeSelectors.includeByKey(
                        me("harad"), me("harondor"), me("harad_woods"),
                        class_1972.field_9449, class_1972.field_9430),
                vegetal,
                placed("umbrella_acacia"));
        // Fig and olive trees overlap in harondor, umbar, umbar_woods and harad_woods.
        BiomeModifications.addFeature(
                BiomeSelectors.includeByKey(
                        me("harad_woods"), me("oasis"), me("umbar"), me("umbar_woods"), me("harondor")),
                        vegetal,
                        placed("fig_tree"));
        BiomeModifications.addFeature(
                BiomeSelectors.includeByKey(
                        me("harondor"), me("umbar"), me("umbar_woods"),
                        me("corsair_coasts"), me("harad_woods")),
                vegetal, placed("olive_tree"));
        // Tamarisk, camelthorn and cracked-earth disks target every biome in the
        // HaradSpices.HARAD_LANDS tag rather than a fixed list.
        var land = BiomeSelectors.tag(HaradSpices.HARAD_LANDS);
        BiomeModifications.addFeature(land, vegetal, placed("patch_tamarisk"));
        BiomeModifications.addFeature(land, vegetal, placed("patch_camelthorn"));

        // Ground disks replace the top layer rather than decorate it
        var ground = class_2893.class_2895.field_13176;
        BiomeModifications.addFeature(land, ground, placed("disk_cracked_earth"));

        // Salt flats use an explicit list of two middle-earth biomes and one class_1972 biome
        // instead of the tag.
        BiomeModifications.addFeature(
                BiomeSelectors.includeByKey(
                        me("harad_desert"), me("harad"), class_1972.field_9424),
                    ground, placed("disk_salt_flat"));
    }

    /**
     * Needs whitewashed_mud_bricks and whitewashed_plaster to be in BLOCKS already, since both are
     * fetched here; the four section methods then run in order.
     */
    static void init() {
        for (var material : BEAMED) {
            // mud_brick copies a fixed class_2246 block, and whitewashed_mud_brick copies the
            // whitewashed bricks from BLOCKS.
            class_2248 wall = material.equals("mud_brick")
                    ? class_2246.field_37557
                    : HaradBlocks.BLOCKS.get("whitewashed_mud_bricks");
            for (var part : new String[]{"", "_top", "_corner"}) {
                // An s is inserted before the part, e.g. mud_brick with _corner becomes
                // beamed_mud_bricks_corner; this gives three blocks per material.
                HaradBlocks.blockWithItem("beamed_" + material + "s" + part, BeamedWallBlock::new,
                        class_4970.class_2251.method_9630(wall));
            }
        }

        for (var halves : ROOFLINE) {
            // The match is by exact string, so red_sandstone falls through to the default block.
            class_2248 source = switch (halves) {
                case "whitewashed_plaster" -> HaradBlocks.BLOCKS.get("whitewashed_plaster");
                case "whitewashed_mud_brick" -> HaradBlocks.BLOCKS.get("whitewashed_mud_bricks");
                default -> class_2246.field_10483;
            };
            // Battlements add method_22488 to the copied settings, while parapets copy the source
            // unchanged.
            HaradBlocks.blockWithItem(halves + "_battlement", BattlementBlock::new,
                    class_4970.class_2251.method_9630(source).method_22488());
            HaradBlocks.blockWithItem(halves + "_parapet", ParapetBlock::new,
                    class_4970.class_2251.method_9630(source));
        }

        // ---- Tiles ----
        for (var body : TILES) {
            class_3620 map = switch (body) {
                case "turquoise_glazed_tiles" -> class_3620.field_16026;
                // The three patterned glazes share one class_3620 value; both terracotta names
                // fall to the default.
                case "cobalt_glazed_tiles", "star_glazed_tiles", "lattice_glazed_tiles"
                        -> class_3620.field_15984;
                case "white_glazed_tiles" -> class_3620.field_16022;
                default -> class_3620.field_15981;
            };
            class_2248 tile = HaradBlocks.blockWithItem(body, class_2248::new,
                    class_4970.class_2251.method_9630(class_2246.field_10415)
                            .method_31710(map));
            // The tile's default state is captured for the stairs lambda below.
            var state = tile.method_9564();
            // "..._tiles" becomes "..._tile_stairs" / "..._tile_slab"
            var base = body.substring(0, body.length() - 1);
            // The last character is always cut, e.g. star_glazed_tiles gives
            // star_glazed_tile_stairs and star_glazed_tile_slab, so each TILES name needs a
            // trailing s to drop.
            HaradBlocks.blockWithItem(base + "_stairs", s -> new class_2510(state, s) {},
                    class_4970.class_2251.method_9630(tile));
            HaradBlocks.blockWithItem(base + "_slab", class_2482::new,
                    class_4970.class_2251.method_9630(tile));
        }

        // These run after walls and tiles; each section fetches from BLOCKS only what it or
        // earlier steps registered.
        interiors();
        heraldry();
        relics();
        landAndTrees();
    }
}
