/*
 * Drives the Harad content of the mod through a booted server and checks the outcome of each step:
 * blocks, spices, foods, the clay oven, oasis ground and plants, trees, decor, and the Great Oasis
 * structure. Each test first calls Boot.server(), then builds its ground in its own plot so tests
 * do not disturb each other's blocks. The static helpers at the top wrap the world and player
 * calls that every test repeats: placing, using an item on a block face, random ticking, and
 * collecting drops. Tests that change a shared BrewConfig toggle or the shared template manager
 * put it back afterwards, so later tests see the default settings.
 */
package com.seldevo.harad;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.seldevo.Boot;
import com.seldevo.SeldeVo;
import com.seldevo.brewing.BrewConfig;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.registry.CompostingChanceRegistry;
import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.minecraft.*;

/** Harad blocks, spices, food, the oven, the oasis and the trees, driven as the host drives them, around x = 8000. */
class HaradTest {
    /**
     * All helpers go through this one world, so blocks set by one test stay in place until
     * something overwrites them.
     */
    static class_3218 world() { return Boot.world(); }

    /** A position in one plot of ground: plot n lies around x = 8000, z = 100 n. */
    static class_2338 at(int plot, int x, int y, int z) { return new class_2338(8000 + x, 64 + y, 100 * plot + z); }

    /**
     * Looks a block up by its registry path in HaradBlocks.BLOCKS, so a name that is missing from
     * that map yields null.
     */
    static class_2248 block(String name) { return HaradBlocks.BLOCKS.get(name); }

    /**
     * Looks up an item by path in the "valinorentities" namespace, for items such as the oven or
     * the dishes that the test reaches by id rather than through a field.
     */
    static class_1792 item(String name) { return class_7923.field_41178.method_63535(class_2960.method_60655("valinorentities", name)); }

    /**
     * Reads the current block state at the position; the assertions call it again after each
     * action because actions replace states rather than change them in place.
     */
    static class_2680 state(class_2338 pos) { return world().method_8320(pos); }

    /**
     * Places the block's default state with flag 3, the same flag the world uses for its own block
     * updates, so neighbours react as they would in play (rugs join, awnings drop an edge, a
     * sapling's support is checked).
     */
    static void set(class_2338 pos, class_2248 block) { world().method_8652(pos, block.method_9564(), 3); }

    /**
     * Spawns a player through Boot at the position and puts the stack in the main hand, replacing
     * whatever was there.
     */
    static class_3222 player(String name, class_2338 pos, class_1799 held) {
        // Each test gives its players distinct names, so tests that run in the same world never
        // share a player.
        class_3222 p = Boot.player(name, pos);
        p.method_6122(class_1268.field_5808, held);
        return p;
    }

    /** The player uses what it holds on the face of the block. */
    static class_1269 use(class_3222 p, class_2338 pos, class_2350 side) {
        // The hit point is the block's centre and the last flag marks the hit as outside the
        // block, so the result is the same as clicking the given face of the block.
        return p.interactionManager.useItemOn(class_1268.field_5808, new class_3965(class_243.method_24953(pos), side, pos, false));
    }

    /**
     * With no face given the player clicks the top face, which places a held block on top of the
     * target.
     */
    static class_1269 use(class_3222 p, class_2338 pos) { return use(p, pos, class_2350.field_11036); }

    /** The host's random ticks, delivered to the block at the position. */
    static void randomTicks(class_2338 pos, int n) {
        // The state is read again on every pass because a tick may turn the block into another
        // one, such as a sapling into a log or a crop into its next age, and the next tick must
        // reach the new block.
        for (int i = 0; i < n; i++) state(pos).method_26199(world(), pos, world().field_9229);
    }

    /** The item entities within a block of the position, as stacks. */
    static List<class_1799> drops(class_2338 pos) {
        // The search box is the block cell grown by 1.5 on every side, so items that spill or are
        // pushed out to a neighbouring cell still count; items left from earlier steps in the same
        // area count as well.
        return world().method_18467(class_1542.class, new class_238(pos).method_1014(1.5)).stream().map(class_1542::stack).toList();
    }

    static int dropped(class_2338 pos, class_1792 item) {
        // Sums the counts of the matching stacks, so the result is a number of items rather than a
        // number of item entities.
        return drops(pos).stream().filter(s -> s.method_31574(item)).mapToInt(class_1799::method_7947).sum();
    }

    /**
     * Returns the newest message shown to the player, or the empty string when none has been
     * shown, so a missing message fails an equality check instead of throwing.
     */
    static String lastShown(class_3222 p) { return p.shown.isEmpty() ? "" : p.shown.get(p.shown.size() - 1); }

    // ---- Start-up

    @Test
    void startUpRegistersTheBlocksTheirItemsTypesAndHooks() {
        // The server must be up before any registry is read; later tests call this too and rely on
        // it returning the same running server.
        Boot.server();
        // A lower bound rather than an exact count, so adding blocks does not break the check.
        assertTrue(HaradBlocks.BLOCKS.size() >= 190, "blocks: " + HaradBlocks.BLOCKS.size());
        assertSame(HaradDecor.OVEN_ENTITY, class_7923.field_41181.method_63535(SeldeVo.id("clay_oven")));
        assertSame(HaradSpices.STORE_ENTITY, class_7923.field_41181.method_63535(SeldeVo.id("spice_store")));
        // The three data component types must be registered under these exact ids; the id is
        // passed as the assertion message so a failure names the missing one.
        for (String c : new String[] {"spice_fresh_until", "spice_store", "seasoned"}) assertTrue(class_7923.field_49658.method_10250(SeldeVo.id(c)), c);
        assertSame(HaradBlocks.DATE_PALM_FEATURE, class_7923.field_41144.method_63535(SeldeVo.id("date_palm")));
        assertSame(GreatOasisStructure.TYPE, class_7923.field_41147.method_63535(SeldeVo.id("great_oasis")));
        assertSame(GreatOasisStructure.PIECE, class_7923.field_41146.method_63535(SeldeVo.id("great_oasis")));
        assertSame(Seasoning.SERIALIZER, class_7923.field_41189.method_63535(SeldeVo.id("seasoning")));

        // The Harad tab lists every item, then the three premade banners named by their keys.
        class_1761 tab = class_7923.field_44687.method_63535(SeldeVo.id("harad"));
        // The tab's entries come first as the items in HaradBlocks.ITEMS order, then the banner
        // stacks; the index n below is the first banner.
        List<class_1799> shown = tab.entries();
        int n = HaradBlocks.ITEMS.size();
        // Compares by identity and in order, so reordering ITEMS or inserting an extra entry ahead
        // of them fails here.
        for (int i = 0; i < n; i++) assertSame(HaradBlocks.ITEMS.get(i), shown.get(i).method_7909());
        // The first banner carries two pattern layers; the stack at n + 2 carries one. The stack
        // at n + 1 is not checked.
        assertEquals("Banner of Harad", shown.get(n).method_7964().getString());
        assertEquals(2, shown.get(n).<class_9307>method_58694(class_9334.field_49619).comp_2428().size());
        assertEquals("Standard of the Haradrim", shown.get(n + 2).method_7964().getString());
        assertEquals(1, shown.get(n + 2).<class_9307>method_58694(class_9334.field_49619).comp_2428().size());

        // An axe strips the date palm log, keeping its axis.
        class_2338 log = at(1, 0, 0, 0);
        // The log is set with an X axis so the check after stripping shows that the axis is
        // carried over instead of reset to the default.
        world().method_8652(log, block("date_palm_log").method_9564().method_11657(class_2465.field_11459, class_2350.class_2351.field_11048), 3);
        // The player stands two blocks east and clicks the east face, which is the usual
        // right-click with an axe.
        use(player("Stripper", log.method_10069(2, 0, 0), new class_1799(class_1802.IRON_AXE)), log, class_2350.field_11034);
        assertTrue(state(log).method_27852(block("stripped_date_palm_log")));
        assertEquals(class_2350.class_2351.field_11048, state(log).method_11654(class_2465.field_11459));

        // Registry entries compare by their burn and spread values, so fronds must burn at 60 and
        // spread at 100, and planks at 5 and 20.
        assertEquals(new FlammableBlockRegistry.Entry(60, 100), FlammableBlockRegistry.getDefaultInstance().get(HaradBlocks.DRIED_PALM_FRONDS));
        assertEquals(new FlammableBlockRegistry.Entry(5, 20), FlammableBlockRegistry.getDefaultInstance().get(block("date_palm_planks")));
        // Composting chances are read back as floats, so 0.5f and 0.85f must match exactly.
        assertEquals(0.5f, CompostingChanceRegistry.INSTANCE.get(HaradBlocks.DATES));
        assertEquals(0.85f, CompostingChanceRegistry.INSTANCE.get(block("palm_thatch")));
    }

    // ---- Date palm

    @Test
    void aDatePalmSaplingOnSandGrowsThePalmWithBoneMealAndOnRandomTicks() {
        // The plot starts bare, so the sand is set first and the sapling is then placed by a
        // player using the item on its top face.
        Boot.server();
        class_2338 sand = at(2, 0, 0, 0);
        set(sand, class_2246.field_10102);
        class_3222 p = player("Grower", sand.method_10069(3, 1, 0), new class_1799(block("date_palm_sapling")));
        use(p, sand);
        class_2338 sapling = sand.method_10084();
        assertTrue(state(sapling).method_27852(block("date_palm_sapling")));
        // Sixty-four bone meal is far more than the loop can use, so the main hand never runs
        // empty before the palm grows.
        p.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8324, 64));
        // The loop ends as soon as the sapling's cell holds a palm log, because the feature puts
        // the trunk's first log where the sapling stood; the cap of 60 keeps a failing sapling
        // from looping for ever.
        for (int i = 0; i < 60 && !state(sapling).method_27852(HaradBlocks.DATE_PALM_LOG); i++) use(p, sapling);
        assertTrue(state(sapling).method_27852(HaradBlocks.DATE_PALM_LOG));
        assertPalm(sapling);

        // On ground the sapling takes (a dirt-tagged oasis soil), random ticks in the light grow it too.
        class_2338 soil = at(2, 40, 0, 0);
        set(soil, OasisGround.SOIL);
        set(soil.method_10084(), block("date_palm_sapling"));
        // No bone meal here: only the block's own random ticks are delivered, up to 400 of them,
        // and the loop stops once the sapling's cell has become a log.
        for (int i = 0; i < 400 && !state(soil.method_10084()).method_27852(HaradBlocks.DATE_PALM_LOG); i++) randomTicks(soil.method_10084(), 1);
        assertPalm(soil.method_10084());
    }

    /** A vertical trunk of 8 to 13 logs from the origin, leaves whose distance counts from the trunk, and something hanging under the crown. */
    static void assertPalm(class_2338 origin) {
        // Counts over a box 25 blocks across and 19 high centred on the origin's column, which
        // must hold the whole crown as well as the trunk.
        int logs = 0, hanging = 0, nearLeaves = 0;
        // The box runs 12 blocks out on each side and 18 up from the origin, so a palm taller or
        // wider than that is counted short.
        for (class_2338 pos : class_2338.method_10097(origin.method_10069(-12, 0, -12), origin.method_10069(12, 18, 12))) {
            class_2680 s = state(pos);
            if (s.method_27852(HaradBlocks.DATE_PALM_LOG)) {
                logs++;
                // Every log in the box must stand vertically; a crown log laid sideways would fail
                // here.
                assertEquals(class_2350.class_2351.field_11052, s.method_11654(class_2465.field_11459));
            } else if (s.method_27852(HaradBlocks.DATE_PALM_LEAVES)) {
                boolean besideLog = false;
                // A leaf counts as beside the trunk if any of the six neighbours is a palm log.
                for (class_2350 d : class_2350.values()) besideLog |= state(pos.method_10093(d)).method_27852(HaradBlocks.DATE_PALM_LOG);
                if (besideLog) {
                    nearLeaves++;
                    // The leaves' distance property must be 1 next to a log, which shows that
                    // distance is counted from the palm's own log.
                    assertEquals(1, s.method_11654(class_2397.field_11199));
                }
            } else if (s.method_27852(HaradBlocks.DATE_CLUSTER) || s.method_27852(HaradBlocks.DRIED_PALM_FRONDS)) {
                // Date clusters and dried fronds both count as hanging growth; the test needs at
                // least one of either.
                hanging++;
            }
        }
        // The trunk height comes from the feature's random draw, so only the range 8 to 13 is
        // checked.
        assertTrue(logs >= 8 && logs <= 13, "logs " + logs);
        assertTrue(nearLeaves > 0 && hanging > 0, nearLeaves + " leaves by the trunk, " + hanging + " hanging");
    }

    @Test
    void theScrubFeatureGrowsAShortPalmWithShootsAndItsGroundRuleHolds() {
        Boot.server();
        // Reads the configured features from the world's registry, which holds the shipped data
        // entries by key.
        class_2378<class_2975<?, ?>> features = world().method_30349().method_30530(class_7924.field_41239);
        // The key must resolve or the lookup throws, so a missing scrub entry fails the test here.
        class_2975<?, ?> scrub = features.method_46747(HaradBlocks.DATE_PALM_SCRUB).comp_349();
        class_2338 origin = at(2, 80, 1, 0);
        // A 9 by 9 sand floor one block below the origin gives the scrub valid ground in every
        // direction it might reach.
        for (int x = -4; x <= 4; x++) for (int z = -4; z <= 4; z++) set(origin.method_10069(x, -1, z), class_2246.field_10102);
        // Generates with a fixed seed of 5 so the result is repeatable; the null generator
        // argument is accepted by this feature.
        assertTrue(scrub.method_12862(world(), null, class_5819.method_43049(5), origin));
        assertTrue(state(origin).method_27852(HaradBlocks.DATE_PALM_LOG));
        // The block above the first log may be another log or leaves, since a short scrub can put
        // its crown straight onto the first log.
        assertTrue(state(origin.method_10084()).method_27852(HaradBlocks.DATE_PALM_LOG) || state(origin.method_10084()).method_27852(HaradBlocks.DATE_PALM_LEAVES));
        // Neither palm grows on stone.
        class_2338 stone = at(2, 80, 20, 0);
        set(stone.method_10074(), class_2246.field_10340);
        // Stone under the origin makes both the scrub and the full palm refuse, and the cell above
        // the stone stays air, so a refusal leaves nothing half-built.
        assertFalse(scrub.method_12862(world(), null, class_5819.method_43049(5), stone));
        assertFalse(features.method_46747(HaradBlocks.DATE_PALM_TREE).comp_349().method_12862(world(), null, class_5819.method_43049(5), stone));
        assertTrue(state(stone).method_26215());
    }

    // ---- Biome modifications and the palm leaves' loot

    static class_5321<class_1959> biomeKey(String id) { return class_5321.method_29179(class_7924.field_41236, class_2960.method_60654(id)); }

    /** The placed features the host adds to the biome at the step, as the recorded modifications select them. */
    static List<String> featuresOf(String biome, class_2893.class_2895 step) {
        // Wraps the key in a biome entry whose tags the anonymous context below reads.
        class_5321<class_1959> key = biomeKey(biome);
        class_6880<class_1959> entry = class_1959.entry(key);
        // A minimal selection context that answers only the biome key and tag membership, which
        // are what the recorded selectors test here.
        BiomeSelectionContext context = new BiomeSelectionContext() {
            @Override public class_5321<class_1959> getBiomeKey() { return key; }
            @Override public boolean hasTag(class_6862<class_1959> tag) { return entry.method_40220(tag); }
        };
        // Keeps the modifications at the given step whose selector accepts the context, and
        // returns their placed-feature ids as strings such as "valinorentities:fig_tree".
        return BiomeModifications.getFeatures().stream().filter(f -> f.step() == step && f.selector().test(context))
                .map(f -> f.placedFeatureKey().method_29177().toString()).toList();
    }

    @Test
    void theHaradFeaturesGoToTheirBiomesAtTheirStepEachNamingAShippedFeature() {
        Boot.server();
        // Most checks use the vegetal step; the disk features are looked up at a different step,
        // so a disk added at the wrong step would not be found.
        class_2893.class_2895 vegetal = class_2893.class_2895.field_13178;
        List<String> oasis = featuresOf("middle-earth:oasis", vegetal);
        for (String f : List.of("date_palm_common", "date_palm_scrub_common", "fig_tree", "wild_saffron", "wild_coriander",
                "patch_papyrus", "patch_papyrus_water", "patch_lotus", "patch_oleander", "patch_desert_grass", "patch_pomegranate",
                "patch_tamarisk", "patch_camelthorn")) assertTrue(oasis.contains("valinorentities:" + f), f);
        // The rare palm and the olive tree must not go to the oasis even though they are Harad
        // features.
        assertFalse(oasis.contains("valinorentities:date_palm_rare"));
        assertFalse(oasis.contains("valinorentities:olive_tree"));
        assertTrue(featuresOf("middle-earth:oasis", class_2893.class_2895.field_13176).contains("valinorentities:disk_cracked_earth"));
        List<String> desert = featuresOf("minecraft:desert", vegetal);
        assertTrue(desert.contains("valinorentities:date_palm_rare"));
        assertFalse(desert.contains("valinorentities:wild_saffron"));
        assertTrue(featuresOf("minecraft:desert", class_2893.class_2895.field_13176).contains("valinorentities:disk_salt_flat"));
        // Savanna gets exactly one feature from this mod's namespace; any extra or missing one
        // fails the whole list comparison.
        assertEquals(List.of("valinorentities:umbrella_acacia"), featuresOf("minecraft:savanna", vegetal).stream().filter(f -> f.startsWith("valinorentities:")).toList());
        assertTrue(featuresOf("minecraft:plains", vegetal).stream().noneMatch(f -> f.startsWith("valinorentities:")));

        // Every key the Harad code adds is recorded once and resolves to a placed feature read from its data file.
        class_2378<class_6796> placed = world().method_30349().method_30530(class_7924.field_41245);
        // Copied into a mutable list so the wild spice keys can be appended, one for each name in
        // HaradSpices.SPICES.
        List<String> keys = new java.util.ArrayList<>(List.of("date_palm_common", "date_palm_scrub_common", "date_palm_rare", "umbrella_acacia", "fig_tree",
                "olive_tree", "patch_tamarisk", "patch_camelthorn", "disk_cracked_earth", "disk_salt_flat", "patch_papyrus", "patch_papyrus_water",
                "patch_lotus", "patch_oleander", "patch_desert_grass", "patch_pomegranate"));
        for (String spice : HaradSpices.SPICES) keys.add("wild_" + spice);
        for (String key : keys) {
            class_5321<class_6796> k = class_5321.method_29179(class_7924.field_41245, SeldeVo.id(key));
            // Exactly one recorded modification per key, so adding the same feature twice, or
            // adding it to more than one step, fails.
            assertEquals(1, BiomeModifications.getFeatures().stream().filter(f -> f.placedFeatureKey().equals(k)).count(), key);
            // The key must also resolve in the world's placed-feature registry, which is filled
            // from the data files.
            assertTrue(placed.method_46746(k).isPresent(), key);
        }

        // The middle-earth palm leaves get a pool that drops the date palm sapling about three times in a hundred.
        class_52 leaves = Boot.server().method_58576().method_58295(class_5321.method_29179(class_7924.field_50079, class_2960.method_60655("middle-earth", "blocks/palm_leaves")));
        int saplings = 0;
        for (int i = 0; i < 2000; i++) {
            // Each roll builds a fresh parameter set for the world with no extra parameters, and
            // counts the date palm sapling items among the results.
            for (class_1799 s : leaves.method_51878(new class_8567.class_8568(world()).method_51875(null))) if (s.method_31574(block("date_palm_sapling").method_8389())) saplings += s.method_7947();
        }
        // Over 2000 rolls at about three in a hundred the expected total is about 60; the bounds
        // 20 to 120 allow for chance while still catching a rate that is far off.
        assertTrue(saplings > 20 && saplings < 120, "saplings " + saplings);
    }

    // ---- Date clusters

    @Test
    void dateClustersHangOnlyUnderPalmLeavesRipenAndGiveDates() {
        Boot.server();
        // The leaves are set with their persistent flag on, so they do not decay while the test
        // runs random ticks nearby.
        class_2338 leaves = at(4, 5, 0, 0);
        world().method_8652(leaves, HaradBlocks.DATE_PALM_LEAVES.method_9564().method_11657(class_2397.field_11200, true), 3);
        // The player holds four dates and clicks the underside of the leaves, which hangs a
        // cluster in the cell below.
        class_3222 p = player("Picker", at(4, 0, 0, 2), new class_1799(HaradBlocks.DATES, 4));
        use(p, leaves, class_2350.field_11033);
        class_2338 cluster = leaves.method_10074();
        // A freshly hung cluster starts at age 0.
        assertEquals(0, state(cluster).method_11654(DateClusterBlock.AGE));
        // Not under anything else.
        class_2338 stone = at(4, 5, 0, 3);
        set(stone, class_2246.field_10340);
        // The same action against the underside of stone is refused, and the cell below stays air.
        use(p, stone, class_2350.field_11033);
        assertTrue(state(stone.method_10074()).method_26215());

        // Random ticks until age 3 or at most 200 of them; the assertions that follow require that
        // the cluster reaches 3.
        for (int i = 0; i < 200 && state(cluster).method_11654(DateClusterBlock.AGE) < 3; i++) randomTicks(cluster, 1);
        assertEquals(3, state(cluster).method_11654(DateClusterBlock.AGE));
        // A ripe cluster at age 3 no longer takes random ticks, so it stays ripe until picked.
        assertFalse(state(cluster).method_26229());

        p.method_6122(class_1268.field_5808, class_1799.field_8037);
        // An empty hand picks the ripe cluster: it drops 2 or 3 dates and falls back to age 1
        // rather than 0, so it ripens again from partway.
        use(p, cluster, class_2350.field_11043);
        int dates = dropped(cluster, HaradBlocks.DATES);
        assertTrue(dates == 2 || dates == 3, "dates " + dates);
        assertEquals(1, state(cluster).method_11654(DateClusterBlock.AGE));

        // Bone meal ripens it a step a time; an unripe cluster gives nothing.
        p.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8324, 8));
        // Each bone meal raises the age by one step: 1 to 2, then 2 to 3, using two of the eight,
        // which leaves six.
        use(p, cluster, class_2350.field_11043);
        use(p, cluster, class_2350.field_11043);
        assertEquals(3, state(cluster).method_11654(DateClusterBlock.AGE));
        assertEquals(6, p.method_6047().method_7947());

        // Without its leaves the cluster falls.
        world().method_8651(leaves, false, p);
        assertTrue(state(cluster).method_26215());
    }

    // ---- Spice crops

    @Test
    void spicesPlantAndGrowWhereTheHeatOrTheHaradLandsAllowIt() {
        Boot.server();
        // Eight cumin; one is planted on each of three beds, which leaves five, as checked below.
        class_3222 p = player("Planter", at(5, 0, 0, 3), new class_1799(HaradSpices.SPICE_ITEMS.get("cumin"), 8));
        class_2338[] beds = {at(5, 0, 0, 0), at(5, 20, 0, 0), at(5, 40, 0, 0)};
        // Each bed gets its own biome: a hot desert, a Harad biome that the test comment calls
        // cooler, and plains, which should refuse growth.
        String[] biomes = {"minecraft:desert", "middle-earth:umbar_woods", "minecraft:plains"};
        for (int i = 0; i < 3; i++) {
            set(beds[i], class_2246.field_10362);
            // Sets the biome at the bed so that the crop's growth check reads the biome chosen for
            // this case.
            world().setBiome(beds[i], biomeKey(biomes[i]));
            use(p, beds[i]);
            // The biome name is the failure message, so a failure shows which bed refused the
            // planting.
            assertTrue(state(beds[i].method_10084()).method_27852(block("cumin_plant")), biomes[i]);
        }
        assertEquals(5, p.method_6047().method_7947());
        // Six hundred random ticks per crop is enough to reach the top age wherever growth is
        // allowed.
        for (class_2338 bed : beds) randomTicks(bed.method_10084(), 600);
        // Hot desert and the cooler Umbar woods of the Harad lands grow it; plains do not.
        assertEquals(7, state(beds[0].method_10084()).method_11654(class_2302.AGE));
        assertEquals(7, state(beds[1].method_10084()).method_11654(class_2302.AGE));
        // The plains crop was planted but stays at age 0, so the growth rule is enforced at tick
        // time and not at planting.
        assertEquals(0, state(beds[2].method_10084()).method_11654(class_2302.AGE));
        // Bone meal is refused there and kept.
        p.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8324, 4));
        // Bone meal on the plains crop is refused and not consumed, so the held count stays at
        // four.
        use(p, beds[2].method_10084());
        assertEquals(4, p.method_6047().method_7947());
        // With the toggle off it grows anywhere.
        BrewConfig.get().spicesGrowOnlyInHotLands = false;
        try {
            // Up to four bone meal uses, stopping at age 7; this shows that bone meal also works
            // once the toggle is off.
            for (int i = 0; i < 4 && state(beds[2].method_10084()).method_11654(class_2302.AGE) < 7; i++) use(p, beds[2].method_10084());
            assertEquals(7, state(beds[2].method_10084()).method_11654(class_2302.AGE));
        } finally {
            BrewConfig.get().spicesGrowOnlyInHotLands = true;
        }
        // A ripe plant broken gives its spice.
        world().method_8651(beds[0].method_10084(), true, p);
        assertTrue(dropped(beds[0].method_10084(), HaradSpices.SPICE_ITEMS.get("cumin")) >= 1);
    }

    // ---- Spice freshness

    static List<String> tooltip(class_1799 stack) {
        // Builds the item's tooltip with null arguments and turns each line into plain text, so
        // tests can compare it with literal strings.
        return stack.method_7950(null, null, null).stream().map(class_2561::getString).toList();
    }

    @Test
    void spiceIsDatedInAnInventoryMergesKeepingTheEarlierDateAndGoesStale() {
        Boot.server();
        // The player starts empty-handed; the spice goes straight into inventory slot 3.
        class_3222 p = player("Keeper", at(6, 0, 0, 0), class_1799.field_8037);
        class_1792 sumac = HaradSpices.SPICE_ITEMS.get("sumac");
        p.method_31548().method_5447(3, new class_1799(sumac, 10));
        // One tick is enough for the inventory pass to stamp a freshness date on the undated
        // spice.
        Boot.tick(1);
        long now = world().method_8510();
        long until = p.method_31548().method_5438(3).method_58694(HaradSpices.FRESH_UNTIL);
        // The date is the current time plus five days of 24000 ticks, rounded by bucket; the rules
        // test below shows bucket rounds down to a multiple of 6000 (13999 gives 12000).
        assertEquals(HaradSpices.bucket(now + 5 * 24000L), until);

        // A handful dated sooner, clicked onto it, merges and the stack takes the sooner date.
        p.field_7512.setCursorStack(SpiceItem.withFreshness(sumac, 5, now, 6000));
        // A left click with the cursor stack onto slot 3 merges the two stacks, as a player would.
        p.field_7512.method_7593(3, 0, class_1713.field_7790, p);
        class_1799 merged = p.method_31548().method_5438(3);
        // Worked: 10 + 5 = 15, all in one stack, and the cursor is left empty.
        assertEquals(15, merged.method_7947());
        // The merged stack takes the sooner of the two dates, bucket(now + 6000), so merging can
        // never make spice last longer.
        assertEquals(HaradSpices.bucket(now + 6000), merged.method_58694(HaradSpices.FRESH_UNTIL));
        assertTrue(p.field_7512.method_34255().method_7960());
        assertTrue(tooltip(merged).contains("Keep it in a spice jar or sack to keep it fresh"), tooltip(merged).toString());

        // Once the date has passed, the next tick turns it into stale spice.
        merged.method_57379(HaradSpices.FRESH_UNTIL, now);
        Boot.tick(1);
        assertTrue(p.method_31548().method_5438(3).method_31574(HaradSpices.STALE_SPICE));
        assertEquals(15, p.method_31548().method_5438(3).method_7947());
    }

    // ---- Spice sacks and baskets

    static SpiceStoreBlockEntity store(class_2338 pos) { return (SpiceStoreBlockEntity) world().method_8321(pos); }

    @Test
    void sacksAndBasketsTakeSpiceHandItOutTieShutAndCarryTheirStock() {
        Boot.server();
        // A row of six stone blocks: the sack goes on the first, its creative copy on the third
        // and the basket on the fifth.
        class_2338 floor = at(7, 0, 0, 0);
        for (int x = 0; x < 6; x++) set(floor.method_10069(x, 0, 0), class_2246.field_10340);
        class_3222 p = player("Merchant", at(7, 0, 1, 3), new class_1799(HaradSpices.EMPTY_SACK));
        // The empty sack is placed on the first floor block, so the store is the block above it.
        use(p, floor);
        class_2338 sack = floor.method_10084();
        assertTrue(state(sack).method_27852(HaradSpices.EMPTY_SACK));

        // Sixty and then forty saffron are added in two uses, so the sack holds 60 + 40 = 100 and
        // both hands are empty after the second.
        p.method_6122(class_1268.field_5808, new class_1799(HaradSpices.SPICE_ITEMS.get("saffron"), 60));
        use(p, sack);
        p.method_6122(class_1268.field_5808, new class_1799(HaradSpices.SPICE_ITEMS.get("saffron"), 40));
        use(p, sack);
        // The first spice added turns the empty sack into the saffron sack, which from then on
        // accepts only saffron.
        assertTrue(state(sack).method_27852(HaradSpices.SACKS.get("saffron")));
        assertEquals(100, store(sack).count());
        assertTrue(p.method_6047().method_7960());
        // With 100 held the fill property is 2 and the comparator reads 5; both values follow from
        // the count.
        assertEquals(2, state(sack).method_11654(SpiceStoreBlock.FILL));
        assertEquals(5, state(sack).comparatorOutput(world(), sack));
        p.method_6122(class_1268.field_5808, new class_1799(HaradSpices.SPICE_ITEMS.get("cumin"), 5));
        // A different spice is refused with an action-bar message, and the count stays at 100.
        use(p, sack);
        assertEquals("[action bar] This already holds Saffron.", lastShown(p));

        // An empty hand takes a handful; sneaking ties the sack, which then refuses both ways until untied.
        p.method_6122(class_1268.field_5808, class_1799.field_8037);
        // An empty hand takes one handful of 16, so the count goes from 100 to 84 and the player
        // holds 16 saffron.
        use(p, sack);
        assertEquals(84, store(sack).count());
        assertEquals(16, p.method_31548().count(HaradSpices.SPICE_ITEMS.get("saffron")));
        // Slot 8 is empty, so the sneaking use below is made with an empty hand.
        p.method_31548().selectedSlot = 8;
        p.setSneaking(true);
        use(p, sack);
        assertTrue(state(sack).method_11654(SpiceStoreBlock.TIED));
        p.setSneaking(false);
        // While the sack is tied, a plain use neither takes nor gives, so the count stays at 84
        // and the message tells how to untie it.
        use(p, sack);
        assertEquals(84, store(sack).count());
        assertEquals("[action bar] The sack is tied shut; sneak-use to untie it.", lastShown(p));
        p.setSneaking(true);
        // A second sneaking use unties the sack.
        use(p, sack);
        assertFalse(state(sack).method_11654(SpiceStoreBlock.TIED));

        // A creative pick with data carries count and freshness on the item; placed, the store holds them again.
        p.setSneaking(false);
        p.setCreative(true);
        // The true argument asks for the block's data, so the picked stack carries the store
        // component with the count of 84.
        class_1799 picked = p.interactionManager.pickBlock(sack, true);
        assertEquals(84, picked.method_58694(HaradSpices.STORE).count());
        // Using the picked stack on the third floor block places a copy whose store is read back
        // from the item: 84 servings and fill 2, the same as the first sack.
        use(p, floor.method_10069(2, 0, 0));
        class_2338 copy = floor.method_10069(2, 1, 0);
        assertEquals(84, store(copy).count());
        assertEquals(2, state(copy).method_11654(SpiceStoreBlock.FILL));
        // The tooltip lists the name, the stock and the freshness in days; the stock's freshness
        // reads 5.0.
        assertEquals(List.of("Saffron Spice Sack", "Holds 84 servings of Saffron", "Fresh for 5.0"), tooltip(picked));
        p.setCreative(false);
        // Broken in survival, the sack drops once, its stock on the item.
        p.interactionManager.breakBlock(sack);
        assertEquals(List.of(84), drops(sack).stream().map(s -> s.method_58694(HaradSpices.STORE).count()).toList());

        // A basket: sneaking with only the off hand full still takes up to 64, and the emptied basket turns back.
        class_2338 basket = floor.method_10069(4, 1, 0);
        set(basket, HaradSpices.EMPTY_BASKET);
        // Sixty-four cumin fill the basket to its capacity of 64, which gives the top fill of 4.
        p.method_6122(class_1268.field_5808, new class_1799(HaradSpices.SPICE_ITEMS.get("cumin"), 64));
        use(p, basket);
        assertEquals(64, store(basket).count());
        assertEquals(4, state(basket).method_11654(SpiceStoreBlock.FILL));
        // Bread in the off hand with the main hand now empty: sneaking still takes the stock out,
        // up to 64.
        p.method_6122(class_1268.field_5810, new class_1799(class_1802.BREAD));
        p.setSneaking(true);
        use(p, basket);
        p.setSneaking(false);
        // Once emptied, the cumin basket turns back into the empty basket, ready for another
        // spice.
        assertTrue(state(basket).method_27852(HaradSpices.EMPTY_BASKET));
        assertEquals(64, p.method_31548().count(HaradSpices.SPICE_ITEMS.get("cumin")));
    }

    // ---- Spice jars

    @Test
    void jarsGroupUpFillSealSpillWhenBrokenAndFallWithoutSupport() {
        Boot.server();
        class_2338 floor = at(8, 0, 0, 0);
        set(floor, class_2246.field_10340);
        // Two empty jars: the first use puts one on the floor, and the second use on that jar adds
        // a second jar to the same block.
        class_3222 p = player("Grocer", at(8, 0, 1, 3), new class_1799(HaradSpices.EMPTY_JAR, 2));
        use(p, floor);
        class_2338 jar = floor.method_10084();
        use(p, jar);
        assertEquals(2, state(jar).method_11654(SpiceJarBlock.JARS));
        assertTrue(p.method_6047().method_7960());

        // Forty chili fill both jars: 16 each, so 32 go in and 8 stay in hand, and the comparator
        // reads 15 for a full block.
        p.method_6122(class_1268.field_5808, new class_1799(HaradSpices.SPICE_ITEMS.get("chili"), 40));
        use(p, jar);
        assertTrue(state(jar).method_27852(HaradSpices.JARS.get("chili")));
        assertEquals(2, state(jar).method_11654(SpiceJarBlock.JARS));
        assertEquals(32, store(jar).count());
        assertEquals(8, p.method_6047().method_7947());
        assertEquals(15, state(jar).comparatorOutput(world(), jar));
        // A further use with chili still in hand is refused with a message that the jars are full.
        use(p, jar);
        assertEquals("[action bar] It is full.", lastShown(p));

        // Empty-handed: one jar's worth comes out; sneaking seals, and a sealed jar refuses.
        p.method_31548().selectedSlot = 7;
        use(p, jar);
        assertEquals(16, store(jar).count());
        // Slot 6 is also empty; the sneaking use with it seals the jars.
        p.method_31548().selectedSlot = 6;
        p.setSneaking(true);
        use(p, jar);
        p.setSneaking(false);
        assertTrue(state(jar).method_11654(SpiceJarBlock.SEALED));
        // Back to the chili in slot 0: a sealed jar refuses it and says so.
        p.method_31548().selectedSlot = 0;
        use(p, jar);
        assertEquals("[action bar] The jar is sealed.", lastShown(p));

        // Broken, the jars spill what they hold.
        p.interactionManager.breakBlock(jar);
        assertTrue(state(jar).method_26215());
        assertEquals(16, dropped(jar, HaradSpices.SPICE_ITEMS.get("chili")));
        assertEquals(2, dropped(jar, HaradSpices.EMPTY_JAR.method_8389()));

        // A jar whose floor goes falls, spilling too.
        set(jar, HaradSpices.JARS.get("chili"));
        // A single chili jar is set with a stock of 5; when its floor is removed the jar falls and
        // spills those 5.
        store(jar).set(5, 1000);
        world().method_8651(floor, false, p);
        assertTrue(state(jar).method_26215());
        // Worked: the 16 chili spilled earlier still lie within range, so 16 + 5 = 21 are counted.
        assertEquals(21, dropped(jar, HaradSpices.SPICE_ITEMS.get("chili")));
        // And no jar stands on air.
        p.method_6122(class_1268.field_5808, new class_1799(HaradSpices.EMPTY_JAR));
        // With the floor gone the jar cell has no support, so an empty jar cannot be placed there.
        assertFalse(HaradSpices.EMPTY_JAR.method_9564().method_26184(world(), jar));
    }

    // ---- Spice scales

    @Test
    void theScalesReadTheCountAndFreshnessOfSpiceOrAStore() {
        Boot.server();
        class_2338 scales = at(9, 0, 0, 0);
        set(scales, block("spice_scales"));
        long now = world().method_8510();
        // Ten saffron that go off 36000 ticks after now, one and a half days.
        class_1799 spice = SpiceItem.withFreshness(HaradSpices.SPICE_ITEMS.get("saffron"), 10, now, 36000);
        class_3222 p = player("Weigher", at(9, 0, 0, 2), spice);
        use(p, scales);
        // The expected text is built from the same days and remaining helpers the scales use, so
        // the check follows the formatting rule instead of fixing a number.
        assertEquals("[action bar] 10 × Saffron: fresh for " + SpiceItem.days(SpiceItem.remaining(spice, now)), lastShown(p));
        // Setting the date to now makes the same stack read as stale.
        spice.method_57379(HaradSpices.FRESH_UNTIL, now);
        use(p, scales);
        assertEquals("[action bar] 10 × Saffron: stale", lastShown(p));

        class_1799 sack = new class_1799(HaradSpices.SACKS.get("saffron"));
        p.method_6122(class_1268.field_5808, sack);
        use(p, scales);
        // A sack item with no store component is weighed as empty.
        assertEquals("[action bar] Saffron Spice Sack: empty", lastShown(p));
        // A store of 84 with 48000 ticks left reads as 2.0 days: 48000 / 24000 = 2.
        sack.method_57379(HaradSpices.STORE, new SpiceStore(84, 48000));
        use(p, scales);
        assertEquals("[action bar] Saffron Spice Sack: 84 servings, fresh for 2.0", lastShown(p));
        // Anything else is not weighed.
        int shown = p.shown.size();
        p.method_6122(class_1268.field_5808, new class_1799(class_1802.BREAD));
        use(p, scales);
        assertEquals(shown, p.shown.size());
    }

    // ---- Seasoning

    static class_1799 craft(class_1799... grid) {
        // The stacks become the crafting input as given, with empty stacks as blank cells.
        class_9694 input = class_9694.of(List.of(grid));
        // Finds a crafting recipe that matches and returns its result, or the empty stack when
        // none matches, so refusals are checked with isEmpty.
        return world().method_64577().method_8132(class_3956.field_17545, input, world())
                .map(r -> r.comp_1933().method_8116(input, world().method_30349())).orElse(class_1799.field_8037);
    }

    @Test
    void craftingAFoodWithFreshSpiceAddsTheSpicesEffectOnce() {
        Boot.server();
        long now = world().method_8510();
        // One saffron that stays fresh for a day after now.
        class_1799 saffron = SpiceItem.withFreshness(HaradSpices.SPICE_ITEMS.get("saffron"), 1, now, 24000);
        // A fig, a blank cell and the saffron make a seasoned fig; the result records the spice's
        // name.
        class_1799 fig = craft(new class_1799(HaradDecor.FIG), class_1799.field_8037, saffron);
        assertTrue(fig.method_31574(HaradDecor.FIG));
        assertEquals("saffron", fig.method_58694(Seasoning.SEASONED));
        // Eaten, it gives the spice's virtue.
        class_3222 p = player("Taster", at(10, 0, 0, 0), fig);
        // The hunger level is set to 10 so the player is able to eat; 40 ticks are long enough for
        // eating to finish.
        p.method_7344().method_7580(10);
        p.interactionManager.useItem(class_1268.field_5808);
        Boot.tick(40);
        assertTrue(p.method_6059(class_1294.field_5924));

        // Not twice, not with stale spice, not two spices, not a non-food.
        class_1799 seasoned = Seasoning.season(new class_1799(HaradDecor.FIG), "cumin");
        assertTrue(craft(seasoned, saffron).method_7960());
        // Dated to go off at now, this saffron is stale, and a fig will not take it.
        class_1799 stale = SpiceItem.withFreshness(HaradSpices.SPICE_ITEMS.get("saffron"), 1, now, 0);
        stale.method_57379(HaradSpices.FRESH_UNTIL, now);
        assertTrue(craft(new class_1799(HaradDecor.FIG), stale).method_7960());
        // Two saffron in the grid do not match, so a food takes only one spice.
        assertTrue(craft(new class_1799(HaradDecor.FIG), saffron, saffron.method_7972()).method_7960());
        // Salt is not a food, so seasoning it is refused.
        assertTrue(craft(new class_1799(HaradDecor.SALT), saffron).method_7960());
    }

    // ---- Foods and dishes

    static class_3222 eat(String name, int plot, class_1799 food) {
        // Hunger is set to 0 so every food in the tests is edible; the 40 ticks cover eating it.
        class_3222 p = player(name, at(plot, 0, 0, 0), food);
        p.method_7344().method_7580(0);
        p.interactionManager.useItem(class_1268.field_5808);
        Boot.tick(40);
        return p;
    }

    @Test
    void dishesFeedGiveTheirEffectsAndLeaveTheirBowlsAndSticks() {
        Boot.server();
        // The stew must give its effect, leave a bowl in the hand and raise the food level above
        // 0.
        class_3222 stew = eat("StewEater", 11, new class_1799(item("haradrim_stew")));
        assertTrue(stew.method_6059(class_1294.field_5918));
        assertTrue(stew.method_6047().method_31574(class_1802.field_8428));
        assertTrue(stew.method_7344().method_7586() > 0);

        // Of two kebabs, one is eaten and one stays in hand, and the stick left over goes into the
        // inventory.
        class_3222 kebab = eat("KebabEater", 11, new class_1799(HaradDishes.PEPPERED_KEBAB, 2));
        assertTrue(kebab.method_6059(class_1294.field_5917));
        assertEquals(1, kebab.method_6047().method_7947());
        assertEquals(1, kebab.method_31548().count(class_1802.field_8600));

        // The sherbet gives two effects and leaves an empty bottle in the hand.
        class_3222 sherbet = eat("SherbetDrinker", 11, new class_1799(HaradDishes.POMEGRANATE_SHERBET));
        assertTrue(sherbet.method_6059(class_1294.field_5913) && sherbet.method_6059(class_1294.field_5904));
        assertTrue(sherbet.method_6047().method_31574(class_1802.field_8469));

        class_3222 porridge = eat("PorridgeEater", 11, new class_1799(HaradDishes.DATE_AND_CINNAMON_PORRIDGE));
        // The effect lasts 2400 ticks; eating finishes inside the 40 ticks waited, so between 2360
        // and 2400 ticks are left.
        int left = porridge.method_6112(class_1294.field_5914).method_5584();
        assertTrue(left > 2360 && left <= 2400, "ticks left " + left);
        for (class_1792 plain : new class_1792[] {HaradBlocks.DATES, HaradDecor.FIG, HaradDecor.OLIVE, OasisBlocks.POMEGRANATE}) {
            // Each plain fruit must carry a food component, so it can be eaten as it is.
            assertNotNull(new class_1799(plain).method_58694(class_9334.field_50075), plain.toString());
        }

        // Half the desert pyramids' chests hold one stack of 2 to 6 wild spice.
        class_52 pyramid = Boot.server().method_58576().method_58295(class_5321.method_29179(class_7924.field_50079, class_2960.method_60656("chests/desert_pyramid")));
        int withSpice = 0;
        for (int i = 0; i < 400; i++) {
            // Only Harad spice stacks are kept from each roll; other loot is ignored.
            List<class_1799> loot = pyramid.method_51878(new class_8567.class_8568(world()).method_51875(null)).stream()
                    .filter(st -> HaradSpices.SPICE_ITEMS.containsValue(st.method_7909())).toList();
            if (loot.isEmpty()) continue;
            withSpice++;
            // At most one spice stack per chest, holding 2 to 6 items.
            assertEquals(1, loot.size());
            assertTrue(loot.get(0).method_7947() >= 2 && loot.get(0).method_7947() <= 6);
        }
        // Over 400 rolls with half the chests holding spice the expected number is 200; 150 to 250
        // allows for chance.
        assertTrue(withSpice > 150 && withSpice < 250, "chests with spice " + withSpice);
    }

    // ---- Clay oven

    @Test
    void theClayOvenLightsBakesFourDoughsAtOnceAndPushesTheBreadOutTheFront() {
        Boot.server();
        class_2338 floor = at(12, 0, 0, 0);
        set(floor, class_2246.field_10340);
        // The player stands south of the floor with yaw 0, looking south; the oven placed against
        // that look faces north, as asserted.
        class_3222 p = player("Baker", at(12, 0, 1, -3), new class_1799(item("clay_oven")));
        p.method_36456(0);
        use(p, floor);
        class_2338 oven = floor.method_10084();
        class_2350 front = state(oven).method_11654(ClayOvenBlock.field_11177);
        assertEquals(class_2350.field_11043, front);

        p.method_6122(class_1268.field_5808, new class_1799(HaradDecor.SPICED_DOUGH, 5));
        // Dough is refused while the oven is cold, the message says to light it, and the five
        // doughs stay in hand.
        use(p, oven);
        assertEquals("[action bar] The oven is cold; light it first.", lastShown(p));
        assertEquals(5, p.method_6047().method_7947());
        // The same lighter item is put in the off hand and in hotbar slot 1, which becomes the
        // main hand, so the use lights the oven.
        p.method_6122(class_1268.field_5810, new class_1799(class_1802.field_8884));
        p.method_31548().selectedSlot = 1;
        p.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8884));
        use(p, oven);
        assertTrue(state(oven).method_11654(ClayOvenBlock.LIT));
        // A lit oven gives light level 12.
        assertEquals(12, state(oven).luminance());

        p.method_31548().selectedSlot = 0;
        // Five uses with dough: four fit and one stays in hand, and the fifth use reports that the
        // oven is full.
        for (int i = 0; i < 5; i++) use(p, oven);
        assertEquals(1, p.method_6047().method_7947());
        assertEquals("[action bar] The oven is full.", lastShown(p));
        // A fig has no campfire recipe: the oven leaves it be.
        p.method_6122(class_1268.field_5810, new class_1799(HaradDecor.FIG));

        // Half of the recipe's 600 ticks later the four breads lie in front of the oven.
        Boot.tick(299);
        assertEquals(0, dropped(oven.method_10093(front), item("spiced_flatbread")));
        Boot.tick(1);
        // After the 300th tick, four flatbread entities lie in the cell in front of the oven; they
        // are counted as entities, not as items.
        assertEquals(4, drops(oven.method_10093(front)).stream().filter(st -> st.method_31574(item("spiced_flatbread"))).count());

        p.method_6122(class_1268.field_5808, new class_1799(class_1802.IRON_SHOVEL));
        // Using a shovel on the oven puts it out.
        use(p, oven);
        assertFalse(state(oven).method_11654(ClayOvenBlock.LIT));

        // Broken empty it goes; a new one lit by a fire charge and broken with two doughs in spills them.
        p.interactionManager.breakBlock(oven);
        assertTrue(state(oven).method_26215());
        p.method_6122(class_1268.field_5808, new class_1799(item("clay_oven")));
        use(p, floor);
        p.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8814, 2));
        // The second oven is lit with the other fire item, which uses up one of the two held.
        use(p, oven);
        assertTrue(state(oven).method_11654(ClayOvenBlock.LIT));
        assertEquals(1, p.method_6047().method_7947());
        p.method_6122(class_1268.field_5808, new class_1799(HaradDecor.SPICED_DOUGH, 2));
        use(p, oven);
        use(p, oven);
        // Two doughs are loaded, and breaking the lit oven spills both as items.
        p.interactionManager.breakBlock(oven);
        assertEquals(2, dropped(oven, HaradDecor.SPICED_DOUGH));
    }

    // ---- Oasis ground

    @Test
    void oasisGroundStepsTowardTheWatersReachSpreadsAndTakesBoneMealHoeAndShovel() {
        Boot.server();
        class_2338 water = at(13, 0, 0, 0);
        set(water, class_2246.field_10382);
        // Distances from the water along the row: 5 stays lush, 7 becomes stage 1 and 9 becomes
        // stage 2. Worked against stageForDistSq: 25 ≤ 36 gives 0, 49 ≤ 64 gives 1, 81 ≤ 100 gives
        // 2.
        class_2338 lushNear = water.method_10069(5, 0, 0), lushFar = water.method_10069(9, 0, 0), parched = water.method_10069(7, 0, 0);
        // The dry block at offset (12, 8) is 144 + 64 = 208 from the water, beyond every band, so
        // it becomes soil; the covered block is close but has stone on top.
        class_2338 dry = water.method_10069(12, 0, 8), covered = water.method_10069(3, 0, 3), dirt = water.method_10069(5, 0, 1);
        set(lushNear, OasisGround.GRASS[0]);
        set(lushFar, OasisGround.GRASS[0]);
        set(parched, OasisGround.GRASS[2]);
        set(dry, OasisGround.GRASS[2]);
        set(covered, OasisGround.GRASS[0]);
        set(covered.method_10084(), class_2246.field_10340);
        set(dirt, class_2246.field_10566);
        // Ninety random ticks each move the ground to the stage its distance allows.
        for (class_2338 pos : List.of(lushNear, lushFar, parched, dry, covered)) randomTicks(pos, 90);
        assertTrue(state(lushNear).method_27852(OasisGround.GRASS[0]));
        // The far lush block has moved from 0 to stage 2, the stage for a distance of 9.
        assertTrue(state(lushFar).method_27852(OasisGround.GRASS[2]));
        assertTrue(state(parched).method_27852(OasisGround.GRASS[1]));
        assertTrue(state(dry).method_27852(OasisGround.SOIL));
        // Grass under a solid block turns to soil even next to water.
        assertTrue(state(covered).method_27852(OasisGround.SOIL));
        // Lush grass by the water spreads onto the dirt beside it.
        for (int i = 0; i < 900 && !state(dirt).method_27852(OasisGround.GRASS[0]); i++) randomTicks(lushNear, 1);
        assertTrue(state(dirt).method_27852(OasisGround.GRASS[0]));

        // Bone meal: soil near water greens, soil far from it refuses; on grass it sprays plants.
        class_2338 soilNear = water.method_10069(4, 0, -3), soilFar = water.method_10069(15, 0, -3);
        set(soilNear, OasisGround.SOIL);
        set(soilFar, OasisGround.SOIL);
        class_3222 p = player("Gardener", water.method_10069(0, 1, -6), new class_1799(class_1802.field_8324, 10));
        use(p, soilNear);
        use(p, soilFar);
        assertTrue(state(soilNear).method_27852(OasisGround.GRASS[0]));
        assertTrue(state(soilFar).method_27852(OasisGround.SOIL));
        // Ten bone meal minus the one that greened the near soil leaves nine; the refused use cost
        // nothing.
        assertEquals(9, p.method_6047().method_7947());
        use(p, lushNear);
        // Bone meal on lush grass sprays plants, so the cell above is no longer air.
        assertFalse(state(lushNear.method_10084()).method_26215());

        // A hoe tills the grass, a shovel makes a path of the soil.
        p.method_6122(class_1268.field_5808, new class_1799(class_1802.IRON_HOE));
        use(p, soilNear);
        // The hoe turns oasis grass into farmland, as it does with vanilla grass.
        assertTrue(state(soilNear).method_27852(class_2246.field_10362));
        p.method_6122(class_1268.field_5808, new class_1799(class_1802.IRON_SHOVEL));
        use(p, dry);
        // The shovel makes a path block of the dry soil.
        assertTrue(state(dry).method_27852(class_2246.field_10194));
    }

    // ---- Oasis plants

    @Test
    void oasisPlantsStandWhereTheyMayPapyrusInWaterLotusOnItAndTheBushBearsFruit() {
        Boot.server();
        class_2338 bed = at(14, -1, 0, 0);
        // A row of eight sand blocks, with water on top of the first four to make shallows.
        for (int x = 0; x < 8; x++) {
            set(bed.method_10069(x, 0, 0), class_2246.field_10102);
            if (x < 4) set(bed.method_10069(x, 1, 0), class_2246.field_10382);
        }
        // Papyrus put into the shallows is waterlogged below, with its upper half in the air.
        class_3222 p = player("Reedcutter", at(14, 0, 2, 4), new class_1799(block("papyrus")));
        // Papyrus placed on the sand under the water goes in waterlogged and its upper half
        // reaches above the water.
        use(p, bed);
        class_2338 papyrus = bed.method_10084();
        assertTrue(state(papyrus).method_27852(block("papyrus")));
        assertTrue(state(papyrus).method_11654(PapyrusBlock.WATERLOGGED));
        assertFalse(state(papyrus).method_26227().method_15769());
        assertEquals(class_2756.field_12609, state(papyrus.method_10084()).method_11654(class_2320.field_10929));
        assertFalse(state(papyrus.method_10084()).method_11654(PapyrusBlock.WATERLOGGED));
        // Cutting the top takes the whole plant.
        world().method_8651(papyrus.method_10084(), false, p);
        assertFalse(state(papyrus).method_27852(block("papyrus")));

        // A lotus goes onto the water the player looks down at, and not onto sand.
        class_2338 pool = bed.method_10069(2, 1, 0);
        class_3222 q = player("LotusGatherer", pool.method_10069(0, 1, 0), new class_1799(block("white_lotus"), 2));
        // Pitch 90 looks straight down; a plain item use with no block hit places the lotus on the
        // water surface.
        q.method_5710(0, 90);
        q.interactionManager.useItem(class_1268.field_5808);
        assertTrue(state(pool.method_10084()).method_27852(block("white_lotus")));
        // Moved over dry sand, the second use is refused and one lotus stays in hand.
        q.method_5814(bed.method_10263() + 6.5, pool.method_10264() + 1, bed.method_10260() + 0.5);
        q.interactionManager.useItem(class_1268.field_5808);
        assertEquals(1, q.method_6047().method_7947());

        // Oleanders stand two tall on sand; bone meal makes desert grass tall.
        p.method_6122(class_1268.field_5808, new class_1799(block("pink_oleander")));
        // The oleander placed on sand stands two tall; its upper half is in the second cell above
        // the sand.
        use(p, bed.method_10069(5, 0, 0));
        assertTrue(state(bed.method_10069(5, 2, 0)).method_27852(block("pink_oleander")));
        set(bed.method_10069(6, 1, 0), block("desert_grass"));
        p.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8324));
        // Bone meal turns single desert grass into tall grass two blocks high.
        use(p, bed.method_10069(6, 1, 0));
        assertTrue(state(bed.method_10069(6, 1, 0)).method_27852(block("tall_desert_grass")));
        assertTrue(state(bed.method_10069(6, 2, 0)).method_27852(block("tall_desert_grass")));

        // The pomegranate plants its bush, which ripens on random ticks and gives one or two fruit.
        p.method_6122(class_1268.field_5808, new class_1799(OasisBlocks.POMEGRANATE));
        set(bed.method_10069(7, 0, 0), OasisGround.SOIL);
        use(p, bed.method_10069(7, 0, 0));
        class_2338 bush = bed.method_10069(7, 1, 0);
        assertEquals(0, state(bush).method_11654(PomegranateBushBlock.AGE));
        for (int i = 0; i < 300 && state(bush).method_11654(PomegranateBushBlock.AGE) < 3; i++) randomTicks(bush, 1);
        assertEquals(3, state(bush).method_11654(PomegranateBushBlock.AGE));
        // Slot 5 is empty, so picking is done by hand; the ripe bush drops one or two fruit and
        // goes back to age 1.
        p.method_31548().selectedSlot = 5;
        use(p, bush);
        int fruit = dropped(bush, OasisBlocks.POMEGRANATE);
        assertTrue(fruit == 1 || fruit == 2, "fruit " + fruit);
        assertEquals(1, state(bush).method_11654(PomegranateBushBlock.AGE));
        p.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8324, 3));
        // One bone meal raises the bush by one step, to age 2.
        use(p, bush);
        assertEquals(2, state(bush).method_11654(PomegranateBushBlock.AGE));
        // Slot 4 is empty; a pick without data gives the fruit item, which is also the planting
        // item.
        p.method_31548().selectedSlot = 4;
        assertTrue(p.interactionManager.pickBlock(bush, false).method_31574(OasisBlocks.POMEGRANATE));
    }

    // ---- Fig and olive trees, camelthorn

    @Test
    void fruitLeavesRegrowAndGiveFruitSaplingsGrowTreesAndCamelthornPricks() {
        Boot.server();
        class_2338 leaves = at(15, 4, 0, 0);
        // Fig leaves set with their persistent flag, so they stay while random ticks grow fruit.
        world().method_8652(leaves, block("fig_leaves").method_9564().method_11657(class_2397.field_11200, true), 3);
        for (int i = 0; i < 200 && !state(leaves).method_11654(FruitLeavesBlock.FRUIT); i++) randomTicks(leaves, 1);
        assertTrue(state(leaves).method_11654(FruitLeavesBlock.FRUIT));
        class_3222 p = player("FigPicker", at(15, 0, 0, 2), class_1799.field_8037);
        // An empty-handed use on the underside picks the fruit, clears the fruit flag and drops
        // one or two figs.
        use(p, leaves, class_2350.field_11033);
        assertFalse(state(leaves).method_11654(FruitLeavesBlock.FRUIT));
        int figs = dropped(leaves, HaradDecor.FIG);
        assertTrue(figs == 1 || figs == 2, "figs " + figs);

        // The olive sapling grows its configured tree: a trunk under olive leaves.
        class_2338 ground = at(15, 0, 6, 0);
        set(ground, OasisGround.SOIL);
        set(ground.method_10084(), block("olive_sapling"));
        p.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8324, 64));
        // Bone meal, up to 40 uses, until the sapling's cell changes; the cell must then hold a
        // vanilla log, the olive's trunk.
        for (int i = 0; i < 40 && state(ground.method_10084()).method_27852(block("olive_sapling")); i++) use(p, ground.method_10084());
        assertTrue(state(ground.method_10084()).method_27852(class_2246.field_10431));
        int oliveLeaves = 0;
        // Counts olive leaves in a 7 by 7 column from 2 to 10 above the ground; more than 8 are
        // needed.
        for (class_2338 pos : class_2338.method_10097(ground.method_10069(-3, 2, -3), ground.method_10069(3, 10, 3))) {
            if (state(pos).method_27852(block("olive_leaves"))) oliveLeaves++;
        }
        assertTrue(oliveLeaves > 8, "leaves " + oliveLeaves);
        // The umbrella acacia sapling grows acacia logs under acacia leaves.
        class_2338 savanna = at(15, 8, 0, 0);
        set(savanna, OasisGround.SOIL);
        set(savanna.method_10084(), block("umbrella_acacia_sapling"));
        for (int i = 0; i < 40 && state(savanna.method_10084()).method_27852(block("umbrella_acacia_sapling")); i++) use(p, savanna.method_10084());
        assertTrue(state(savanna.method_10084()).method_27852(class_2246.ACACIA_LOG));
        int acaciaLeaves = 0;
        // The acacia check looks a little higher, 2 to 12 up, for the umbrella crown.
        for (class_2338 pos : class_2338.method_10097(savanna.method_10069(-3, 2, -3), savanna.method_10069(3, 12, 3))) {
            if (state(pos).method_27852(class_2246.ACACIA_LEAVES)) acaciaLeaves++;
        }
        assertTrue(acaciaLeaves > 8, "leaves " + acaciaLeaves);

        // Walking through camelthorn slows and pricks; a camel goes through unharmed.
        class_2338 thorn = at(15, 0, 12, 0);
        set(thorn.method_10074(), class_2246.field_10102);
        set(thorn, block("camelthorn"));
        // The player is spawned inside the camelthorn cell and pushed east at 0.2 per tick.
        class_3222 walker = player("ThornWalker", thorn, class_1799.field_8037);
        float health = walker.method_6032();
        walker.method_18800(0.2, 0, 0);
        Boot.tick(1);
        assertTrue(walker.method_6032() < health);
        // After one tick the speed along x must be below 0.85 of the push, with 1e-6 of slack for
        // floating-point error.
        assertTrue(Math.abs(walker.method_18798().field_1352) < 0.2 * 0.85 + 1e-6);
        // The camel is created through the entity type and placed at the same cell's centre.
        class_1297 camel = class_1299.field_40116.method_5883(world(), class_3730.field_16474);
        camel.method_5814(thorn.method_10263() + 0.5, thorn.method_10264(), thorn.method_10260() + 0.5);
        world().method_8649(camel);
        float camelHealth = ((class_1309) camel).method_6032();
        camel.method_18800(0.2, 0, 0);
        Boot.tick(1);
        // Camel health stays exactly the same, so camels are exempt from the prick.
        assertEquals(camelHealth, ((class_1309) camel).method_6032());
    }

    // ---- Water jar, well, cushions

    static boolean isWaterBottle(class_1799 stack) {
        // A water bottle is the potion item whose contents component holds the water potion.
        class_1844 contents = stack.method_58694(class_9334.field_49651);
        return stack.method_31574(class_1802.field_8574) && contents != null && contents.method_57401(class_1847.field_8991);
    }

    @Test
    void theWaterJarTradesBucketsAndBottlesTheWellFillsFromWaterBelowAndCushionsSeat() {
        Boot.server();
        class_2338 jar = at(16, 0, 0, 0);
        set(jar, block("clay_water_jar"));
        class_3222 p = player("WaterCarrier", at(16, 0, 0, 2), new class_1799(class_1802.field_8705));
        // A full bucket fills the jar to level 3, the comparator reads 15, and the bucket comes
        // back empty. Worked: 5 per level, 3 × 5 = 15.
        use(p, jar);
        assertEquals(3, state(jar).method_11654(WaterJarBlock.WATER));
        assertEquals(15, state(jar).comparatorOutput(world(), jar));
        assertTrue(p.method_6047().method_31574(class_1802.field_8550));
        p.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8469, 2));
        // Of two empty bottles, one is filled; the jar drops to level 2, which reads 10, and one
        // empty bottle stays in hand.
        use(p, jar);
        assertEquals(2, state(jar).method_11654(WaterJarBlock.WATER));
        assertEquals(10, state(jar).comparatorOutput(world(), jar));
        assertEquals(1, p.method_6047().method_7947());
        // The filled bottle could not stack with the empty one in hand and went to slot 1.
        class_1799 bottle = p.method_31548().method_5438(1);
        assertTrue(isWaterBottle(bottle), bottle.toString());
        // The water bottle goes back in; then an empty bucket takes the full jar.
        p.method_31548().selectedSlot = 1;
        use(p, jar);
        assertEquals(3, state(jar).method_11654(WaterJarBlock.WATER));
        p.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8550));
        // An empty bucket takes a full jar in one go: level 0, and a water bucket in hand.
        use(p, jar);
        assertEquals(0, state(jar).method_11654(WaterJarBlock.WATER));
        assertTrue(p.method_6047().method_31574(class_1802.field_8705));

        // A well over open water below fills a bucket and a bottle and stays as it is; over stone it is dry.
        class_2338 well = at(16, 0, 4, 0);
        set(well, block("mud_brick_well"));
        set(well.method_10087(4), class_2246.field_10382);
        p.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8550));
        use(p, well);
        assertTrue(p.method_6047().method_31574(class_1802.field_8705));
        p.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8469));
        // Both a bucket and a bottle fill from water below, and the water block stays in place.
        use(p, well);
        assertTrue(isWaterBottle(p.method_6047()));
        set(well.method_10087(2), class_2246.field_10340);
        p.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8550));
        use(p, well);
        assertEquals("[action bar] The well is dry.", lastShown(p));
        assertTrue(p.method_6047().method_31574(class_1802.field_8550));

        // An empty hand sits on a cushion; a second sitter finds it taken.
        class_2338 cushion = at(16, 0, 8, 0);
        set(cushion, block("crimson_cushion"));
        class_3222 sitter = player("Sitter", cushion.method_10069(1, 0, 0), class_1799.field_8037);
        use(sitter, cushion);
        // An empty-handed use on the cushion mounts the player, so it reports riding.
        assertTrue(sitter.method_5765());
        class_3222 late = player("LateSitter", cushion.method_10069(-1, 0, 0), class_1799.field_8037);
        use(late, cushion);
        // The second player stays on foot and is told the seat is taken.
        assertFalse(late.method_5765());
        assertEquals("[action bar] This seat is taken.", lastShown(late));
    }

    // ---- Shaped decor

    /** A player at the position facing the way (yaw 0 looks south), holding the item. */
    static class_3222 facing(String name, class_2338 pos, float yaw, class_1935 item) {
        // Eight of the item are given so a test can place several pieces without refilling.
        class_3222 p = player(name, pos, new class_1799(item, 8));
        p.method_36456(yaw);
        return p;
    }

    @Test
    void decorTakesItsShapeFromPlacementNeighboursRotationAndMirroring() {
        Boot.server();
        class_2338 floor = at(17, 0, -1, 0);
        // A floor of stone 16 long and 3 deep, one block below plot level, with each decor piece
        // at its own x offset.
        for (int x = 0; x < 16; x++) for (int z = 0; z < 3; z++) set(floor.method_10069(x, 0, z), class_2246.field_10340);
        class_2338 roof = at(17, 0, 3, -5);
        // Awnings face the placer and hang every free edge; a second awning beside joins without a valance.
        class_3222 p = facing("Decorator", at(17, 0, 0, 4), 180, block("red_awning"));
        set(roof, class_2246.field_10340);
        use(p, roof, class_2350.field_11035);
        class_2338 awning = roof.method_10069(0, 0, 1);
        class_2680 a = state(awning);
        assertEquals(class_2350.field_11035, a.method_11654(AwningBlock.field_11177));
        assertTrue(a.method_11654(AwningBlock.FRONT) && a.method_11654(AwningBlock.LEFT) && a.method_11654(AwningBlock.RIGHT));
        assertFalse(a.method_11654(AwningBlock.BACK), "the wall behind holds it");
        // An awning with three free edges has an outline made of four boxes.
        assertEquals(4, state(awning).outlineShape(world(), awning).method_1090().size());
        set(awning.method_10069(1, 0, 0), block("red_awning"));
        // A second awning east of the first joins it, so the first loses its left edge valance.
        assertFalse(state(awning).method_11654(AwningBlock.LEFT));
        class_2680 turned = state(awning).method_26186(class_2470.field_11463);
        // Rotating the state also rotates the facing, so the south-facing awning faces west after
        // the turn.
        assertEquals(class_2350.field_11039, turned.method_11654(AwningBlock.field_11177));
        class_2680 mirrored = state(awning).mirror(class_2415.field_11301);
        assertEquals(class_2350.field_11035, mirrored.method_11654(AwningBlock.field_11177));
        // Mirroring keeps the facing south but swaps the sides: before, left was off and right on;
        // after, left is on and right off.
        assertTrue(mirrored.method_11654(AwningBlock.LEFT));
        assertFalse(mirrored.method_11654(AwningBlock.RIGHT));

        // Battlements run across the view, or stand as a corner post when sneaking; a quarter turn swaps the run.
        p.method_6122(class_1268.field_5808, new class_1799(block("red_sandstone_battlement"), 2));
        use(p, floor.method_10069(2, 0, 0));
        // A battlement placed while the player looks north runs along X, across the view; a
        // quarter turn makes it run along Z.
        assertEquals(BattlementBlock.Shape.X, state(floor.method_10069(2, 1, 0)).method_11654(BattlementBlock.SHAPE));
        assertEquals(BattlementBlock.Shape.Z, state(floor.method_10069(2, 1, 0)).method_26186(class_2470.field_11465).method_11654(BattlementBlock.SHAPE));
        p.setSneaking(true);
        use(p, floor.method_10069(3, 0, 0));
        p.setSneaking(false);
        // Placed while sneaking, it becomes a corner post.
        assertEquals(BattlementBlock.Shape.CORNER, state(floor.method_10069(3, 1, 0)).method_11654(BattlementBlock.SHAPE));

        // Parapets face the way the placer looks, with a second lip when sneaking.
        p.method_6122(class_1268.field_5808, new class_1799(block("whitewashed_plaster_parapet")));
        p.setSneaking(true);
        use(p, floor.method_10069(4, 0, 0));
        p.setSneaking(false);
        class_2680 parapet = state(floor.method_10069(4, 1, 0));
        // The parapet faces north, the way the player looks, and sneaking adds the corner lip.
        assertEquals(class_2350.field_11043, parapet.method_11654(ParapetBlock.field_11177));
        assertTrue(parapet.method_11654(ParapetBlock.CORNER));
        assertEquals(class_2350.field_11034, parapet.mirror(class_2415.field_11300).method_11654(ParapetBlock.field_11177));
        // Beamed walls face back at the placer.
        p.method_6122(class_1268.field_5808, new class_1799(block("beamed_mud_bricks")));
        use(p, floor.method_10069(5, 0, 0));
        // A beamed wall faces back toward the placer, which is south here.
        assertEquals(class_2350.field_11035, state(floor.method_10069(5, 1, 0)).method_11654(BeamedWallBlock.field_11177));

        // Rugs of one colour join their sides; another colour does not.
        p.method_6122(class_1268.field_5808, new class_1799(block("crimson_rug"), 2));
        use(p, floor.method_10069(6, 0, 1));
        use(p, floor.method_10069(7, 0, 1));
        // The two crimson rugs side by side connect east and west.
        assertTrue(state(floor.method_10069(6, 1, 1)).method_11654(RugBlock.EAST));
        assertTrue(state(floor.method_10069(7, 1, 1)).method_11654(RugBlock.WEST));
        set(floor.method_10069(6, 1, 2), block("sable_rug"));
        // A sable rug south of the first crimson rug does not join it, because colours differ.
        assertFalse(state(floor.method_10069(6, 1, 1)).method_11654(RugBlock.SOUTH));

        // A tusk: a base, a middle on it, and the tip at the cell beyond the middle, facing its way.
        p.method_6122(class_1268.field_5808, new class_1799(item("mumak_tusk"), 3));
        class_2338 base = floor.method_10069(9, 1, 1);
        use(p, floor.method_10069(9, 0, 1));
        // Three uses: on the floor, which places the base; on the base, which places the middle;
        // on the middle, which sends the tip.
        use(p, base);
        use(p, base.method_10084());
        assertEquals(TuskBlock.Segment.BASE, state(base).method_11654(TuskBlock.SEGMENT));
        assertEquals(TuskBlock.Segment.MIDDLE, state(base.method_10084()).method_11654(TuskBlock.SEGMENT));
        // The tip goes into the cell beyond the middle in the facing direction, one north of two
        // above the base, and the cell straight above the middle stays air.
        class_2338 tip = base.method_10086(2).method_10093(class_2350.field_11043);
        assertEquals(TuskBlock.Segment.TIP, state(tip).method_11654(TuskBlock.SEGMENT));
        // The tip has an empty collision shape.
        assertTrue(state(tip).method_26220(world(), tip).method_1110());
        assertTrue(state(base.method_10086(2)).method_26215());

        // Strands hang only from a solid underside, and fall with it.
        class_2338 beam = floor.method_10069(12, 3, 0);
        set(beam, class_2246.field_10340);
        p.method_6122(class_1268.field_5808, new class_1799(block("chili_string"), 2));
        use(p, beam, class_2350.field_11033);
        assertTrue(state(beam.method_10074()).method_27852(block("chili_string")));
        // The cell in front of the floor's south edge has no solid block above it, so the strand
        // is refused there.
        use(p, floor.method_10069(13, 0, 2), class_2350.field_11035);
        assertTrue(state(floor.method_10069(13, 0, 3)).method_26215());
        // Removing the beam takes the strand with it.
        world().method_8651(beam, false, p);
        assertTrue(state(beam.method_10074()).method_26215());

        // Lattice screens go in, sand layers stack and never tick.
        p.method_6122(class_1268.field_5808, new class_1799(block("sandstone_lattice_screen")));
        use(p, floor.method_10069(14, 0, 0));
        assertTrue(state(floor.method_10069(14, 1, 0)).method_27852(block("sandstone_lattice_screen")));
        p.method_6122(class_1268.field_5808, new class_1799(block("sand_layer"), 3));
        class_2338 dune = floor.method_10069(15, 1, 0);
        use(p, floor.method_10069(15, 0, 0));
        // Three sand layers placed in the same cell stack to a height of 3 and do not take random
        // ticks.
        use(p, dune);
        use(p, dune);
        assertEquals(3, state(dune).method_11654(SandLayerBlock.field_11518));
        assertFalse(state(dune).method_26229());
    }

    // ---- The Great Oasis

    static final class_6862<class_1959> OASIS_BIOMES = class_6862.method_40092(class_7924.field_41236, SeldeVo.id("has_structure/great_oasis"));

    /** A chunk's structure context over a plain height grid, every sample in the one biome. */
    static class_3195.class_7149 site(class_1923 chunk, java.util.function.IntBinaryOperator height, String biome) {
        // A generator whose only working method returns the given height for any column.
        class_2794 generator = new class_2794() {
            @Override public int method_16397(int x, int z, class_2902.class_2903 type, class_5539 view, class_7138 noise) { return height.applyAsInt(x, z); }
        };
        class_6880<class_1959> entry = class_1959.entry(biomeKey(biome));
        class_1966 biomes = new class_1966() {
            // Every biome sample returns the one chosen biome.
            @Override public class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 sampler) { return entry; }
        };
        // The context uses the test's shared registry and template manager, seed 42 for both the
        // random and the world seed, and accepts a biome only if it carries the oasis structure
        // tag.
        return new class_3195.class_7149(class_5455.INSTANCE, generator, biomes, new class_7138() { }, class_3485.INSTANCE,
                new class_2919(42), 42L, chunk, world(), b -> b.method_40220(OASIS_BIOMES));
    }

    @Test
    void theGreatOasisPicksTheLowestBasinOfItsBiomesAndRefusesSteepGround() {
        Boot.server();
        class_3195 oasis = world().method_30349().method_30530(class_7924.field_41246).method_63535(SeldeVo.id("great_oasis"));
        assertInstanceOf(GreatOasisStructure.class, oasis);
        // Chunk (600, 0) starts at x = 9600; its z range is 0 to 15.
        class_1923 chunk = new class_1923(600, 0);
        int lowX = chunk.method_33940() + 40, lowZ = chunk.method_33942();
        // A bowl 66 high at its lowest point, 40 blocks east of the chunk's start, rising one
        // block for every 8 blocks away from it.
        java.util.function.IntBinaryOperator bowl = (x, z) -> 66 + (int) (Math.hypot(x - lowX, z - lowZ) / 8);
        class_3195.class_7150 start = oasis.validPosition(site(chunk, bowl, "minecraft:desert")).orElseThrow();
        // The found start must lie within 2 blocks of 32 east of the chunk's start, which fixes
        // where the basin is placed for this height grid.
        assertTrue(Math.abs(start.position().method_10263() - (chunk.method_33940() + 32)) <= 2, start.position().toString());
        List<class_3443> pieces = start.pieces();
        // The start holds a single piece whose water level is the start's height.
        assertEquals(1, pieces.size());
        GreatOasisPiece piece = (GreatOasisPiece) pieces.get(0);
        assertEquals(start.position().method_10264(), piece.waterLevel());
        // The radius must be between 46 and 56, and the water 63 to 66 high.
        assertTrue(piece.radius() >= 46 && piece.radius() <= 56);
        assertTrue(piece.waterLevel() >= 63 && piece.waterLevel() <= 66, "water at " + piece.waterLevel());

        // The same bowl in plains is refused, because plains do not carry the tag.
        assertTrue(oasis.validPosition(site(chunk, bowl, "minecraft:plains")).isEmpty());
        // Ground that climbs three blocks per block east of the chunk's x - 24 is too steep, so
        // the search finds no site.
        java.util.function.IntBinaryOperator cliff = (x, z) -> 66 + 3 * Math.max(0, x - chunk.method_33940() + 24);
        assertTrue(oasis.validPosition(site(chunk, cliff, "minecraft:desert")).isEmpty());
    }

    /** Sand up to just under the water level over the chunk, then the piece built into it. */
    static void generate(GreatOasisPiece piece, class_1923 chunk) {
        for (int x = chunk.method_8326(); x < chunk.method_8326() + 16; x++) {
            for (int z = chunk.method_8328(); z < chunk.method_8328() + 16; z++) {
                // Sand is laid up to one below the water level, four blocks deep, with flag 2, the
                // world's flag for notifying clients without neighbour updates.
                for (int y = piece.waterLevel() - 4; y < piece.waterLevel(); y++) world().method_8652(new class_2338(x, y, z), class_2246.field_10102.method_9564(), 2);
            }
        }
        // The box covers the whole chunk over the full height of the world, so the piece builds
        // everything it has in that chunk.
        class_3341 box = new class_3341(chunk.method_8326(), -64, chunk.method_8328(), chunk.method_8326() + 15, 319, chunk.method_8328() + 15);
        // The pivot passed in is the centre column at the water level.
        piece.method_14931(world(), world().method_27056(), null, world().field_9229, box, chunk, new class_2338(piece.centreX(), piece.waterLevel(), piece.centreZ()));
    }

    static int count(class_1923 chunk, int minY, int maxY, class_2248 block) {
        int n = 0;
        // Scans every block in the chunk from minY to maxY inclusive and counts those of the given
        // block.
        for (class_2338 pos : class_2338.method_10097(new class_2338(chunk.method_8326(), minY, chunk.method_8328()), new class_2338(chunk.method_8326() + 15, maxY, chunk.method_8328() + 15))) {
            if (state(pos).method_27852(block)) n++;
        }
        return n;
    }

    @Test
    void theGreatOasisPieceCarvesItsLakePlacesItsRuinPlantsGrowsTreesAndBringsBeasts() {
        Boot.server();
        // A piece built directly: centre (8000, 2400), radius 46, water 64, top 66 and seed 750,
        // as the save and load check names them below.
        GreatOasisPiece piece = new GreatOasisPiece(8000, 2400, 46, 64, 66, 750);
        GreatOasisPiece.Layout layout = piece.layout();
        // A one-block ruin template with a single block at (11, 4, 7), registered under the
        // piece's ruin id so the build finds it.
        class_3499 ruin = new class_3499().put(new class_2338(11, 4, 7), class_2246.field_37557.method_9564());
        class_3485.INSTANCE.put(GreatOasisPiece.RUIN, ruin);
        // Turns that template offset by the layout's ruin rotation and adds the ruin origin, to
        // get the world position where the block must land.
        class_2338 anchor = layout.ruinOrigin.method_10081(class_3499.method_15171(new class_3492().method_15123(layout.ruinRot), new class_2338(11, 4, 7)));
        // A beast entry is x, z and kind; kind 1 is taken as the mumak and kind 0 as the camel.
        int[] mumak = layout.beasts.stream().filter(b -> b[2] == 1).findFirst().orElseThrow();
        int[] camel = layout.beasts.stream().filter(b -> b[2] == 0).findFirst().orElseThrow();
        // The set keeps each chunk once, so a chunk shared by two checks is built only once.
        java.util.Set<class_1923> chunks = new java.util.LinkedHashSet<>();
        chunks.add(new class_1923(new class_2338(8000, 0, 2400)));
        chunks.add(new class_1923(new class_2338(layout.figs.get(0)[0], 0, layout.figs.get(0)[1])));
        chunks.add(new class_1923(new class_2338(mumak[0], 0, mumak[1])));
        chunks.add(new class_1923(new class_2338(camel[0], 0, camel[1])));
        chunks.add(new class_1923(anchor));
        for (class_1923 chunk : chunks) generate(piece, chunk);
        // Clearing the registered template afterwards keeps the placeholder ruin away from any
        // later test.
        class_3485.INSTANCE.put(GreatOasisPiece.RUIN, null);

        // The lake: water up to the water level over a bed below it in the middle.
        class_1923 middle = new class_1923(new class_2338(8000, 0, 2400));
        int deepWater = 0;
        for (int x = middle.method_8326(); x < middle.method_8326() + 16; x++) {
            for (int z = middle.method_8328(); z < middle.method_8328() + 16; z++) {
                int i = layout.index(x, z);
                // Only pool cells whose bed height is 62 or lower count as deep; other cells are
                // skipped.
                if (layout.kind[i] != GreatOasisPiece.POOL || layout.height[i] > 62) continue;
                // Those cells must hold water at y 64, the water level, over a bed block at the
                // stored height.
                assertTrue(state(new class_2338(x, 64, z)).method_27852(class_2246.field_10382), x + ", " + z);
                assertFalse(state(new class_2338(x, layout.height[i], z)).method_26215());
                deepWater++;
            }
        }
        assertTrue(deepWater > 0);
        assertTrue(state(anchor).method_27852(class_2246.field_37557), "the ruin template");
        // Planting, trees and beasts.
        int grass = 0, plants = 0, palms = 0, figs = 0;
        for (class_1923 chunk : chunks) {
            // Grass is counted over every stage, and plants over a list of seven oasis plants,
            // from y 64 upward.
            for (class_2248 g : OasisGround.GRASS) grass += count(chunk, 64, 68, g);
            for (String plant : List.of("papyrus", "oasis_reeds", "desert_grass", "tall_desert_grass", "white_lotus", "pink_lotus", "date_palm_shoot")) plants += count(chunk, 64, 69, block(plant));
            palms += count(chunk, 64, 80, HaradBlocks.DATE_PALM_LOG);
            figs += count(chunk, 64, 80, block("fig_leaves"));
        }
        assertTrue(grass > 20 && plants > 5 && palms > 0 && figs > 0, grass + " grass, " + plants + " plants, " + palms + " palm logs, " + figs + " fig leaves");
        class_238 footprint = new class_238(8000 - 50, 60, 2400 - 50, 8000 + 50, 80, 2400 + 50);
        // The footprint box must hold at least one entity of the checked class, and at least one
        // mumak spawned by the piece.
        assertFalse(world().method_18467(class_7689.class, footprint).isEmpty());
        assertFalse(world().method_8390(class_1297.class, footprint, e -> e.method_5864() == com.seldevo.harad.mumak.HaradMobs.MUMAK).isEmpty());

        // Saved and read back, the piece rebuilds the same layout.
        class_2487 nbt = piece.toNbt(null);
        GreatOasisPiece read = (GreatOasisPiece) GreatOasisStructure.PIECE.method_16655(null, nbt);
        // Every constructor value comes back, with the seed as a long.
        assertEquals(List.of(8000, 2400, 46, 64, 66, 750L), List.of(read.cx, read.cz, read.radius, read.water, read.top, read.seed));
        // The bounding box and the ruin origin must match, so the layout rebuilds from the saved
        // values alone.
        assertEquals(piece.method_14935().toString(), read.method_14935().toString());
        assertEquals(layout.ruinOrigin, read.layout().ruinOrigin);
    }

    // ---- Client

    @Test
    void theClientSetsRenderLayersModelLayersRenderersAndReadsItsWorldsTimeForTheSpiceTooltip() {
        Boot.server();
        assertEquals(class_11515.field_60924, BlockRenderLayerMap.getLayer(HaradBlocks.DATE_PALM_LEAVES));
        assertEquals(class_11515.field_60924, BlockRenderLayerMap.getLayer(block("fig_leaves")));
        assertEquals(class_11515.field_60925, BlockRenderLayerMap.getLayer(HaradSpices.JARS.get("cumin")));
        assertEquals(class_11515.field_60925, BlockRenderLayerMap.getLayer(block("red_awning")));
        // The oven has no render layer, so it uses the default.
        assertNull(BlockRenderLayerMap.getLayer(block("clay_oven")));
        assertNotNull(EntityModelLayerRegistry.get(com.seldevo.client.mumak.MumakModel.LAYER));
        assertNotNull(EntityRendererRegistry.get(com.seldevo.harad.mumak.HaradMobs.MUMAK));
        assertNotNull(EntityRendererRegistry.get(com.seldevo.harad.haradrim.HaradrimNpcs.SPICE_TRADER));

        // One tick after a player joins, the spice tooltip reads the time through clientTime.
        player("TooltipReader", at(19, 0, 0, 0), class_1799.field_8037);
        Boot.tick(1);
        long now = world().method_8510();
        assertEquals(now, HaradSpices.clientTime.getAsLong());
        class_1799 spice = new class_1799(HaradSpices.SPICE_ITEMS.get("cloves"));
        // An undated spice shows the full five days from the config.
        assertEquals("Fresh for 5.0", tooltip(spice).get(1));
        spice.method_57379(HaradSpices.FRESH_UNTIL, now + 72000);
        // 72000 ticks left is 3.0 days: 72000 / 24000 = 3.
        assertEquals("Fresh for 3.0", tooltip(spice).get(1));
        spice.method_57379(HaradSpices.FRESH_UNTIL, now + 12000);
        // 12000 ticks, half a day, reads as going stale; a date of now reads as stale.
        assertEquals("Going stale", tooltip(spice).get(1));
        spice.method_57379(HaradSpices.FRESH_UNTIL, now);
        assertEquals("Stale", tooltip(spice).get(1));
    }

    // ---- The rules they rest on

    @Test
    void spiceRulesFreshnessOffDayFiguresAndStoresStockedAsTheyShow() {
        Boot.server();
        // Worked: 36000 / 24000 = 1.5 days shown with one decimal; 300000 / 24000 = 12.5 is
        // expected as "13".
        assertEquals("1.5", SpiceItem.days(36000));
        assertEquals("13", SpiceItem.days(300000));
        // bucket rounds down to a multiple of 6000, even below zero: 13999 gives 12000, and -1
        // gives -6000, not 0.
        assertEquals(12000, HaradSpices.bucket(13999));
        assertEquals(-6000, HaradSpices.bucket(-1));
        // With freshness off (0 days) spice is never dated, never staled, and its tooltip says nothing of it.
        BrewConfig.get().spiceFreshDays = 0;
        try {
            class_3222 p = player("Hoarder", at(20, 0, 0, 0), new class_1799(HaradSpices.SPICE_ITEMS.get("cinnamon"), 3));
            Boot.tick(1);
            assertNull(p.method_6047().method_58694(HaradSpices.FRESH_UNTIL));
            assertNull(SpiceItem.withFreshness(HaradSpices.SPICE_ITEMS.get("cinnamon"), 1, 0, 0).method_58694(HaradSpices.FRESH_UNTIL));
            // With freshness off the tooltip has three lines, and none of them is about freshness.
            assertEquals(3, tooltip(p.method_6047()).size());
        } finally {
            BrewConfig.get().spiceFreshDays = 5.0;
        }
        // A store loaded with no count is stocked within the quarter its fill shows: fill 2 of a 64 basket is 17 to 32.
        class_2338 basket = at(20, 0, 2, 0);
        // A sumac basket at fill 2 whose store is read from an empty tag.
        world().method_8652(basket, HaradSpices.BASKETS.get("sumac").method_9564().method_11657(SpiceStoreBlock.FILL, 2), 3);
        store(basket).read(new class_2487());
        // Worked: a 64 basket in quarters is 16 each, so fill 2 covers 17 to 32.
        assertTrue(store(basket).count() >= 17 && store(basket).count() <= 32, "count " + store(basket).count());
        // Saved and read back, count and freshness stay.
        store(basket).set(40, 1234);
        // Saves the store with the world's registries, overwrites it with (1, 1), then reads the
        // save back to show that the saved values win.
        class_2487 saved = store(basket).method_38244(world().method_30349());
        store(basket).set(1, 1);
        store(basket).read(saved);
        assertEquals(40, store(basket).count());
        assertEquals(1234, store(basket).freshLeft());
    }

    @Test
    void oasisRulesDistanceBandsSnowCoverAndWaterAbove() {
        Boot.server();
        // Bands by squared distance: up to 36 is 0, up to 64 is 1, up to 100 is 2, and from 101 it
        // is 3. That is, 6, 8 and 10 blocks.
        assertEquals(List.of(0, 1, 1, 2, 3), List.of(OasisGround.stageForDistSq(36), OasisGround.stageForDistSq(37),
                OasisGround.stageForDistSq(64), OasisGround.stageForDistSq(100), OasisGround.stageForDistSq(101)));
        class_2338 grass = at(20, 0, 0, 6);
        set(grass, OasisGround.GRASS[0]);
        // A snow layer on top still lets the ground be grass.
        world().method_8652(grass.method_10084(), class_2246.field_10477.method_9564(), 3);
        assertTrue(OasisGround.canBeGrass(state(grass), world(), grass));
        // Water on top stops the grass from spreading.
        world().method_8652(grass.method_10084(), class_2246.field_10382.method_9564(), 3);
        assertFalse(OasisGround.canPropagate(state(grass), world(), grass));
        // No water within ten columns: soil.
        assertEquals(OasisGround.SOIL_STAGE, OasisGround.stageAt(world(), at(20, 0, 40, 40)));
    }
}
