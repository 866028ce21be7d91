/*
 * Exercises the Rhûn content through the paths play takes: blocks and items are used through a
 * player's interaction manager, features are generated straight into a test world, and biome
 * changes, spawns, tabs and render layers are read back from where they were registered. Static
 * helpers do the shared work, namely looking blocks and items up by bare id, laying floors, using
 * or consuming the main-hand stack, taming a kine with hay, counting dropped item entities and
 * building a biome context from a key, and the tests combine them. Tests acting in a world take
 * Boot.world() and lay their own ground before spawning players; those that only read
 * registrations call Boot.server() first. Each test uses its own x column near 10000 so placed
 * blocks and spawned entities stay apart.
 */
package com.seldevo.rhun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.seldevo.Boot;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.registry.CompostingChanceRegistry;
import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1542;
import net.minecraft.class_1761;
import net.minecraft.class_1765;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/** Rhûn: flora, building blocks, goods, the kine and the middle-earth biome edits (x around 10000). */
class RhunTest {
    /**
     * Blocks are looked up by bare path in RhunFlora.BLOCKS; the families and kurgan tests expect
     * that map to hold building blocks and carved stone as well as plants.
     */
    static class_2248 block(String id) { return RhunFlora.BLOCKS.get(id); }

    /**
     * Items are resolved in registry field_41178 under the valinorentities namespace, so the ids
     * passed here carry no namespace.
     */
    static class_1792 item(String id) { return class_7923.field_41178.method_63535(class_2960.method_60655("valinorentities", id)); }

    /** A flat floor of the block, side by side cells around the centre. */
    static void floor(class_3218 world, class_2338 centre, int radius, class_2248 ground) {
        // Covers a (2r + 1) × (2r + 1) square at the centre's own height; radius 4 gives 9 × 9 =
        // 81 cells, radius 10 gives 21 × 21.
        for (int dx = -radius; dx <= radius; dx++)
            for (int dz = -radius; dz <= radius; dz++)
                world.method_8652(centre.method_10069(dx, 0, dz), ground.method_9564(), 3);
    }

    /** The player uses the stack in the main hand on the face of the block. */
    static void use(class_3222 player, class_1799 stack, class_2338 pos, class_2350 side) {
        // useItemOn is given only the hand, so the stack has to be put there first; the hit is at
        // the block's centre on the given face, and the tests look for anything placed in the
        // neighbouring cell on that face.
        player.method_6122(class_1268.field_5808, stack);
        player.interactionManager.useItemOn(class_1268.field_5808, new class_3965(class_243.method_24953(pos), side, pos, false));
    }

    static double outlineBottom(class_2680 state, class_3218 world, class_2338 pos) {
        // Returns the lowest field_1322 among the boxes of the shape method_26220 gives, or 0 when
        // that shape is empty; a vase on a table reads -0.5 and one on the floor 0.0.
        return state.method_26220(world, pos).method_1110() ? 0 : state.method_26220(world, pos).method_1090().stream().mapToDouble(b -> b.field_1322).min().orElse(0);
    }

    // ---- flora

    @Test
    void grapesPlantAVineThatRipensWithBoneMealAndIsPickedForGrapes() {
        class_3218 world = Boot.world();
        class_2338 ground = new class_2338(10000, 70, 10000);
        world.method_8652(ground, block("steppe_turf").method_9564(), 3);
        class_3222 player = Boot.player("Vintner", ground.method_10084());
        // Grapes used on the turf's top face plant the vine in the cell above, starting at AGE 0.
        use(player, new class_1799(RhunFlora.GRAPES, 4), ground, class_2350.field_11036);
        class_2338 vine = ground.method_10084();
        assertSame(block("wild_grapevine"), world.method_8320(vine).method_26204());
        assertEquals(0, world.method_8320(vine).method_11654(GrapevineBlock.AGE));
        // Each bone meal use gets a fresh stack of one and raises AGE by one, so three uses take
        // it from 0 to 3.
        for (int i = 0; i < 3; i++) use(player, new class_1799(class_1802.field_8324, 1), vine, class_2350.field_11036);
        assertEquals(3, world.method_8320(vine).method_11654(GrapevineBlock.AGE));
        // Using an empty hand on the ripe vine picks it, dropping AGE back to 1 and spilling
        // grapes as item entities.
        use(player, class_1799.field_8037, vine, class_2350.field_11036);
        assertEquals(1, world.method_8320(vine).method_11654(GrapevineBlock.AGE));
        // Sums the sizes of every grape item entity within one block of the vine, since a pick may
        // drop more than one entity; the yield is random, so both 2 and 3 pass.
        int grapes = world.method_8390(class_1542.class, new net.minecraft.class_238(vine).method_1014(1), e -> e.stack().method_31574(RhunFlora.GRAPES))
                .stream().mapToInt(e -> e.stack().method_7947()).sum();
        assertTrue(grapes == 2 || grapes == 3, "grapes " + grapes);
    }

    @Test
    void bonemealGrowsThePoplarSaplingIntoAPoplar() {
        class_3218 world = Boot.world();
        class_2338 ground = new class_2338(10010, 70, 10000);
        world.method_8652(ground, block("steppe_turf").method_9564(), 3);
        class_3222 player = Boot.player("Forester", ground.method_10084());
        use(player, new class_1799(item("poplar_sapling")), ground, class_2350.field_11036);
        class_2338 sapling = ground.method_10084();
        assertSame(block("poplar_sapling"), world.method_8320(sapling).method_26204());
        // One stack of 64 bone meal is reused; the loop ends as soon as the sapling is gone or
        // after 64 uses, so a sapling that never grows fails at the next assertion instead of
        // looping on.
        class_1799 meal = new class_1799(class_1802.field_8324, 64);
        for (int i = 0; i < 64 && world.method_8320(sapling).method_27852(block("poplar_sapling")); i++) use(player, meal, sapling, class_2350.field_11036);
        assertSame(class_2246.field_10511, world.method_8320(sapling).method_26204());
        // Counts consecutive field_10511 blocks upward from the sapling's cell; growth is random,
        // so any height from 11 to 17 passes.
        int trunk = 0;
        while (world.method_8320(sapling.method_10086(trunk)).method_27852(class_2246.field_10511)) trunk++;
        assertTrue(trunk >= 11 && trunk <= 17, "trunk " + trunk);
        // The leaves are checked two above the last counted block, past the top of the trunk.
        assertSame(block("poplar_leaves"), world.method_8320(sapling.method_10086(trunk + 2)).method_26204());
    }

    @Test
    void theFloraBurnsCompostsAndFillsTheRhunTab() {
        Boot.server();
        FlammableBlockRegistry fire = FlammableBlockRegistry.getDefaultInstance();
        // Entries are compared whole, so both numbers must match for each block.
        assertEquals(new FlammableBlockRegistry.Entry(30, 60), fire.get(block("poplar_leaves")));
        assertEquals(new FlammableBlockRegistry.Entry(60, 100), fire.get(block("feather_grass")));
        // One compost chance is looked up by item and one by block.
        assertEquals(0.5F, CompostingChanceRegistry.INSTANCE.get(RhunFlora.GRAPES));
        assertEquals(0.3F, CompostingChanceRegistry.INSTANCE.get(block("glasswort")));

        // The tab comes from registry field_44687 by id; its title is compared after getString, so
        // the û must come through intact.
        class_1761 tab = class_7923.field_44687.method_63535(class_2960.method_60655("valinorentities", "rhun"));
        assertEquals("Rhûn", tab.displayName().getString());
        assertTrue(tab.icon().method_31574(item("red_steppe_tulip")));
        List<class_1792> shown = tab.entries().stream().map(class_1799::method_7909).toList();
        // Each listed id must be among the tab's items; the list also names ids outside the flora,
        // such as sharpness_ward and harvest_token.
        for (String id : List.of("feather_grass", "grapes", "poplar_sapling", "kumis", "kine_horn", "rune_key",
                "blue_wizard_staff", "sharpness_ward", "harvest_token")) {
            assertTrue(shown.contains(item(id)), id);
        }
    }

    // ---- where the steppe plants stand

    @Test
    void steppePlantsStandOnlyOnTheirGround() {
        class_3218 world = Boot.world();
        class_3222 player = Boot.player("Herbalist", new class_2338(10020, 71, 10000));
        // The three arrays line up by index: grounds[i] is tried with feather grass in row z 10002
        // and with glasswort in row z 10004, both at x 10020 + i, so no two plantings share a
        // cell.
        class_2248[] grounds = {block("steppe_turf"), class_2246.field_10362, class_2246.field_10255, class_2246.field_10460, class_2246.field_37576, class_2246.field_10340};
        // mud is dirt (by the dirt tag); gravel and clay only the shore plant takes
        boolean[] grass = {true, true, false, false, true, false};
        boolean[] glasswort = {true, true, true, true, true, false};
        for (int i = 0; i < grounds.length; i++) {
            class_2338 a = new class_2338(10020 + i, 70, 10002);
            class_2338 b = new class_2338(10020 + i, 70, 10004);
            world.method_8652(a, grounds[i].method_9564(), 3);
            world.method_8652(b, grounds[i].method_9564(), 3);
            use(player, new class_1799(item("feather_grass")), a, class_2350.field_11036);
            use(player, new class_1799(item("glasswort")), b, class_2350.field_11036);
            // A refused planting leaves the cell above without the plant, so method_27852 on that
            // cell tells whether it took, and the message names the ground.
            assertEquals(grass[i], world.method_8320(a.method_10084()).method_27852(block("feather_grass")), "feather grass on " + grounds[i]);
            assertEquals(glasswort[i], world.method_8320(b.method_10084()).method_27852(block("glasswort")), "glasswort on " + grounds[i]);
        }
        // the ground taken away, the plant goes with it
        class_2338 turf = new class_2338(10020, 70, 10002);
        player.interactionManager.breakBlock(turf);
        assertTrue(world.method_8320(turf.method_10084()).method_26215());
    }

    // ---- poplar and kurgan features, biome modifications

    /** The placed feature the data ships under the id. */
    static class_6796 placed(String path) {
        // Looks the id up in the registry built from class_7924.field_41245; the feature tests
        // call generate on the result directly.
        return net.minecraft.class_2370.of(class_7924.field_41245).method_63535(class_2960.method_60655("valinorentities", path));
    }

    @Test
    void theLonePoplarAndTheKurganBuildTheirShapes() {
        class_3218 world = Boot.world();
        class_2338 poplar = new class_2338(10040, 71, 10000);
        world.method_8652(poplar.method_10074(), block("steppe_turf").method_9564(), 3);
        // generate is called with null as its second argument and the world's own random, and its
        // boolean result is what this test and the refusal test assert.
        assertTrue(placed("rhun/poplar_lone").generate(world, null, world.field_9229, poplar));
        // Ten blocks above the start is still trunk, a lower bound on the tree's height.
        assertTrue(world.method_8320(poplar.method_10086(10)).method_27852(class_2246.field_10511));

        class_2338 kurgan = new class_2338(10060, 71, 10000);
        // A 21 × 21 turf field gives the kurgan flat ground to build on.
        floor(world, kurgan.method_10074(), 10, block("steppe_turf"));
        assertTrue(placed("rhun/kurgan").generate(world, null, world.field_9229, kurgan));
        // The value method_8624 returns, less one, is taken as the crown's height: the crown must
        // be carved stone at least 5 above the base, with plain steppe stone directly under it.
        int top = world.method_8624(net.minecraft.class_2902.class_2903.field_13195, kurgan.method_10263(), kurgan.method_10260()) - 1;
        assertSame(block("carved_steppe_stone"), world.method_8320(new class_2338(kurgan.method_10263(), top, kurgan.method_10260())).method_26204());
        assertTrue(top >= kurgan.method_10264() + 5, "crown " + top);
        assertSame(block("steppe_stone"), world.method_8320(new class_2338(kurgan.method_10263(), top - 1, kurgan.method_10260())).method_26204());
        // Two blocks out and one up, any of three blocks is accepted for the mound's shoulder.
        class_2680 shoulder = world.method_8320(kurgan.method_10069(2, 1, 0));
        assertTrue(shoulder.method_27852(class_2246.field_10566) || shoulder.method_27852(block("steppe_turf")) || shoulder.method_27852(block("steppe_stone")));
    }

    @Test
    void featuresRefuseBadGroundUnevenFieldsAndBlockedColumns() {
        class_3218 world = Boot.world();
        // no dirt under the poplar
        class_2338 onStone = new class_2338(10040, 71, 10020);
        // Stone rather than turf under the poplar, so generate must return false.
        world.method_8652(onStone.method_10074(), class_2246.field_10340.method_9564(), 3);
        assertFalse(placed("rhun/poplar_lone").generate(world, null, world.field_9229, onStone));
        // a block in the column
        class_2338 blocked = new class_2338(10042, 71, 10020);
        world.method_8652(blocked.method_10074(), block("steppe_turf").method_9564(), 3);
        // Stone six above the turf blocks the trunk's column; besides returning false, the feature
        // must leave the start cell empty, so nothing is placed when it refuses.
        world.method_8652(blocked.method_10086(6), class_2246.field_10340.method_9564(), 3);
        assertFalse(placed("rhun/poplar_lone").generate(world, null, world.field_9229, blocked));
        assertTrue(world.method_8320(blocked).method_26215());
        // a ridge across the field
        class_2338 kurgan = new class_2338(10060, 71, 10030);
        floor(world, kurgan.method_10074(), 10, block("steppe_turf"));
        // A wall of stone four high at x offsets 5 to 9 makes the field uneven; the kurgan must
        // refuse and leave the cell above its centre empty.
        for (int r = 5; r <= 9; r++) for (int h = 0; h < 4; h++) world.method_8652(kurgan.method_10069(r, h, 0), class_2246.field_10340.method_9564(), 3);
        assertFalse(placed("rhun/kurgan").generate(world, null, world.field_9229, kurgan));
        assertTrue(world.method_8320(kurgan.method_10069(0, 1, 0)).method_26215());
    }

    /**
     * A selection context that knows only its key under the middle-earth namespace; hasTag always
     * answers false, so only selectors that test keys can accept it.
     */
    static BiomeSelectionContext biome(String path) {
        class_5321<class_1959> key = class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("middle-earth", path));
        return new BiomeSelectionContext() {
            @Override public class_5321<class_1959> getBiomeKey() { return key; }
            @Override public boolean hasTag(class_6862<class_1959> tag) { return false; }
        };
    }

    /** The biomes (of those named) that get the placed feature, at the step. */
    static List<String> biomesWith(String namespace, String feature, class_2893.class_2895 step, String... among) {
        // Keeps, in the order of among, each biome for which some registered feature addition has
        // this id, this step and a selector that accepts it; the expected lists below are
        // therefore written in RHUN order.
        class_2960 id = class_2960.method_60655(namespace, feature);
        return java.util.Arrays.stream(among).filter(b -> BiomeModifications.getFeatures().stream().anyMatch(f ->
                f.placedFeatureKey().method_29177().equals(id) && f.step() == step && f.selector().test(biome(b)))).toList();
    }

    /**
     * The eight biome names every selector is tried against; their order sets the order of each
     * expected list.
     */
    static final String[] RHUN = {"rhun", "rhun_field", "rhun_forest", "rhun_hidden_blossom", "sea_of_rhun", "dorwinion", "dorwinion_hills", "dorwinion_lavender_field"};

    @Test
    void biomeModificationsAddEachPlacedFeatureToItsBiomesAndStep() {
        Boot.server();
        // Each feature is checked at its own step: the kurgan at field_13171, the loess disks at
        // field_13176, the poplars and glasswort at field_13178.
        assertEquals(List.of("rhun", "rhun_field"), biomesWith("valinorentities", "rhun/kurgan", class_2893.class_2895.field_13171, RHUN));
        assertEquals(List.of("rhun", "rhun_field", "sea_of_rhun"), biomesWith("valinorentities", "rhun/disk_loess", class_2893.class_2895.field_13176, RHUN));
        assertEquals(List.of("rhun", "rhun_field", "dorwinion", "dorwinion_lavender_field"), biomesWith("valinorentities", "rhun/poplar_lone", class_2893.class_2895.field_13178, RHUN));
        assertEquals(List.of("sea_of_rhun"), biomesWith("valinorentities", "rhun/glasswort", class_2893.class_2895.field_13178, RHUN));
        // every placed feature the code names is shipped, and each leads to a configured feature
        for (BiomeModifications.Feature f : BiomeModifications.getFeatures()) {
            // Only additions under valinorentities whose path starts with rhun/ are checked; each
            // must resolve in the placed-feature registry, the message naming the key.
            if (!f.placedFeatureKey().method_29177().method_12836().equals("valinorentities") || !f.placedFeatureKey().method_29177().method_12832().startsWith("rhun/")) continue;
            assertNotNull(net.minecraft.class_2370.of(class_7924.field_41245).method_63535(f.placedFeatureKey().method_29177()), f.placedFeatureKey().toString());
        }
    }

    // ---- building blocks

    @Test
    void eavesBracketsAndPolesTakeTheirShapeFromWhereTheyArePlaced() {
        class_3218 world = Boot.world();
        class_2338 base = new class_2338(10080, 70, 10000);
        floor(world, base, 4, class_2246.field_10340);
        class_3222 player = Boot.player("Roofer", base.method_10069(0, 1, -3));
        player.method_36456(270f); // facing east
        // The eave is clicked on its top face but takes its facing from the player, east.
        use(player, new class_1799(item("vermilion_roof_eave")), base, class_2350.field_11036);
        assertEquals(class_2350.field_11034, world.method_8320(base.method_10084()).method_11654(EaveBlock.field_11177));
        // a bracket on the east side of a wall faces east; on a floor it faces the player
        class_2338 wall = base.method_10069(2, 1, 0);
        world.method_8652(wall, class_2246.field_10340.method_9564(), 3);
        // Clicked on the wall's east face, the bracket appears in the cell east of the wall and
        // faces east too.
        use(player, new class_1799(item("red_lacquered_awning_bracket")), wall, class_2350.field_11034);
        assertEquals(class_2350.field_11034, world.method_8320(wall.method_10093(class_2350.field_11034)).method_11654(AwningBracketBlock.field_11177));
        // On the floor, clicked from above, the bracket's facing comes from the player instead,
        // expected as field_11039.
        use(player, new class_1799(item("red_lacquered_awning_bracket")), base.method_10069(-2, 0, 0), class_2350.field_11036);
        assertEquals(class_2350.field_11039, world.method_8320(base.method_10069(-2, 1, 0)).method_11654(AwningBracketBlock.field_11177));
        // poles: only the top one carries the rail
        class_2338 pole = base.method_10069(0, 1, 2);
        // Two poles are stacked, the first on the floor and the second on top of it.
        use(player, new class_1799(item("black_lacquered_awning_pole")), base.method_10069(0, 0, 2), class_2350.field_11036);
        use(player, new class_1799(item("black_lacquered_awning_pole")), pole, class_2350.field_11036);
        // With a pole above it the lower one loses TOP; the lower one stands with AXIS
        // field_11051.
        assertFalse(world.method_8320(pole).method_11654(AwningPoleBlock.TOP));
        assertTrue(world.method_8320(pole.method_10084()).method_11654(AwningPoleBlock.TOP));
        assertEquals(class_2350.class_2351.field_11051, world.method_8320(pole).method_11654(AwningPoleBlock.AXIS));
        // Breaking the upper pole must give TOP back to the lower one, so the flag follows the
        // neighbour above instead of staying as placed.
        player.interactionManager.breakBlock(pole.method_10084());
        assertTrue(world.method_8320(pole).method_11654(AwningPoleBlock.TOP));
    }

    @Test
    void theFamiliesAreRegisteredWithTheirItems() {
        Boot.server();
        // For each id the block and its item must both exist and the item's getBlock must be that
        // very block.
        for (String id : List.of("steppe_stone_brick_stairs", "mossy_steppe_stone_brick_wall", "dressed_steppe_stone_slab",
                "ochre_plaster_stairs", "rhunic_sandstone_brick_wall", "russet_roof_tile_slab", "black_roof_eave_corner",
                "gilded_roof_spire", "red_lacquered_fence_gate", "black_lacquered_trapdoor", "red_lacquered_lattice",
                "azure_dome_tile_stairs", "cut_rhunic_bronze_slab", "rhunic_bronze_pillar", "rhunic_sandstone_pointed_arch",
                "indigo_temple_brick_wall", "moonstone_tile_stairs", "blue_flame_brazier")) {
            assertNotNull(block(id), id);
            assertSame(block(id), ((net.minecraft.class_1747) item(id)).getBlock(), id);
        }
        assertTrue(item("red_lacquered_door") instanceof class_1765);
    }

    @Test
    void theFireBowlLightsItsRoomAndTheLanternHangsOrStands() {
        class_3218 world = Boot.world();
        class_2338 base = new class_2338(10090, 70, 10000);
        floor(world, base, 3, class_2246.field_10340);
        // A second floor four blocks up serves as the ceiling the lantern hangs from.
        floor(world, base.method_10086(4), 3, class_2246.field_10340);
        class_3222 player = Boot.player("Lamplighter", base.method_10069(0, 1, -2));
        use(player, new class_1799(item("bronze_fire_bowl")), base, class_2350.field_11036);
        // Light level 13 is read two blocks east of the bowl at its height, with 0 as
        // method_22335's second argument.
        assertEquals(13, world.method_22335(base.method_10069(2, 1, 0), 0));
        // under the ceiling the lantern hangs; on the floor it stands
        use(player, new class_1799(item("vermilion_paper_lantern")), base.method_10069(2, 4, 2), class_2350.field_11033);
        assertTrue(world.method_8320(base.method_10069(2, 3, 2)).method_11654(RhunGoods.TableLantern.field_16545));
        use(player, new class_1799(item("vermilion_paper_lantern")), base.method_10069(-2, 0, 2), class_2350.field_11036);
        class_2338 standing = base.method_10069(-2, 1, 2);
        assertFalse(world.method_8320(standing).method_11654(RhunGoods.TableLantern.field_16545));
        // Breaking the floor block under the standing lantern must take the lantern with it.
        player.interactionManager.breakBlock(standing.method_10074());
        assertTrue(world.method_8320(standing).method_26215());
    }

    // ---- goods

    /** The player eats or drinks the stack to the end; returns what is left in the hand. */
    static class_1799 consume(class_3222 player, class_1799 stack) {
        // useItem only starts eating or drinking; the 40 ticks are relied on to let each food here
        // finish, and the main-hand stack returned shows what is left, such as a vessel or an
        // uneaten item.
        player.method_6122(class_1268.field_5808, stack);
        player.interactionManager.useItem(class_1268.field_5808);
        Boot.tick(40);
        return player.method_6047();
    }

    @Test
    void foodsFeedGiveTheirEffectsAndLeaveTheirVessels() {
        class_3222 player = Boot.player("Feaster", new class_2338(10100, 70, 10000));
        // Two effects are given for 600 ticks first so the test can check later that something
        // eaten removed them.
        player.method_6092(new net.minecraft.class_1293(class_1294.field_5899, 600));
        player.method_6092(new net.minecraft.class_1293(class_1294.field_5916, 600));
        String[] foods = {"raisins", "almonds", "honeyed_almonds", "steppe_flatbread", "steppe_jerky", "stuffed_vine_leaves", "rhunic_hotpot", "kumis", "wormwood_tea"};
        // nutrition lines up with foods by index.
        int[] nutrition = {2, 1, 4, 4, 5, 7, 10, 3, 1};
        class_1792[] left = new class_1792[foods.length];
        for (int i = 0; i < foods.length; i++) {
            // method_7580(0) before each food means method_7586 then reads that food's value
            // alone, e.g. 10 after rhunic_hotpot.
            player.method_7344().method_7580(0);
            left[i] = consume(player, new class_1799(item(foods[i]))).method_7909();
            assertEquals(nutrition[i], player.method_7344().method_7586(), foods[i]);
        }
        // Raisins leave field_8162, the hotpot field_8428 and both drinks field_8469; the other
        // foods' remains are not checked.
        assertSame(class_1802.field_8162, left[0]);
        assertSame(class_1802.field_8428, left[6]);
        assertSame(class_1802.field_8469, left[7]);
        assertSame(class_1802.field_8469, left[8]);
        // Two effects must have been given by the foods, and the two given at the start must be
        // gone.
        assertTrue(player.method_6059(class_1294.field_5898));
        assertTrue(player.method_6059(class_1294.field_5904));
        assertFalse(player.method_6059(class_1294.field_5899));
        assertFalse(player.method_6059(class_1294.field_5916));
        // full, the player can't eat raisins but still drinks kumis; from a stack of two, the bottle goes to the inventory
        player.method_7344().method_7580(20);
        assertEquals(1, consume(player, new class_1799(item("raisins"))).method_7947());
        assertEquals(1, consume(player, new class_1799(item("kumis"), 2)).method_7947());
        assertEquals(1, player.method_31548().count(class_1802.field_8469));
    }

    @Test
    void tableDecorSitsLowerOnATableAndFollowsTheBlockBelow() {
        class_3218 world = Boot.world();
        class_2338 base = new class_2338(10110, 70, 10000);
        floor(world, base, 3, class_2246.field_10340);
        class_3222 player = Boot.player("Host", base.method_10069(0, 1, -2));
        use(player, new class_1799(item("red_lacquered_low_table")), base, class_2350.field_11036);
        class_2338 table = base.method_10084();
        // Used on the table's top face, the vase sits in the cell above the table.
        use(player, new class_1799(item("porcelain_vase")), table, class_2350.field_11036);
        class_2338 vase = table.method_10084();
        assertTrue(world.method_8320(vase).method_11654(RhunGoods.ON_TABLE));
        // On a table the vase's outline reaches half a block below its cell; once the table is
        // broken the vase stays, ON_TABLE clears and the outline bottom returns to 0.0.
        assertEquals(-0.5, outlineBottom(world.method_8320(vase), world, vase), 1e-9);
        player.interactionManager.breakBlock(table);
        assertFalse(world.method_8320(vase).method_11654(RhunGoods.ON_TABLE));
        assertEquals(0.0, outlineBottom(world.method_8320(vase), world, vase), 1e-9);
        // a lantern set on a table sinks too
        use(player, new class_1799(item("black_lacquered_low_table")), base.method_10069(2, 0, 0), class_2350.field_11036);
        // The lantern is clicked on the second table's top face, so it lands in the cell above
        // that table.
        use(player, new class_1799(item("vermilion_paper_lantern")), base.method_10069(2, 1, 0), class_2350.field_11036);
        assertTrue(world.method_8320(base.method_10069(2, 2, 0)).method_11654(RhunGoods.ON_TABLE));
    }

    @Test
    void racksScreensAndBannersFaceThePlacer() {
        class_3218 world = Boot.world();
        class_2338 base = new class_2338(10120, 70, 10000);
        floor(world, base, 3, class_2246.field_10340);
        class_3222 player = Boot.player("Decorator", base.method_10069(0, 1, -2));
        player.method_36456(0f); // facing south
        String[] facing = {"meat_drying_rack", "weapon_rack", "painted_screen", "easterling_banner", "silk_bolts"};
        // The five items go in a row from x offset -2 to 2; with the player at yaw 0 each must get
        // field_11043.
        for (int i = 0; i < facing.length; i++) {
            use(player, new class_1799(item(facing[i])), base.method_10069(i - 2, 0, 0), class_2350.field_11036);
            assertEquals(class_2350.field_11043, world.method_8320(base.method_10069(i - 2, 1, 0)).method_11654(RhunGoods.Facing.field_11177), facing[i]);
        }
        // The incense burner on plain floor checks that ON_TABLE stays false away from a table.
        use(player, new class_1799(item("bronze_incense_burner")), base.method_10069(0, 0, 2), class_2350.field_11036);
        assertFalse(world.method_8320(base.method_10069(0, 1, 2)).method_11654(RhunGoods.ON_TABLE));
    }

    // ---- the kine of Araw

    static KineEntity kine(class_3218 world, class_2338 at) {
        // Spawned with reason field_16465 and turned to yaw 0, so tests that ride or charge it
        // know which way it faces.
        KineEntity kine = RhunWild.KINE.method_47821(world, at, net.minecraft.class_3730.field_16465);
        kine.method_36456(0f);
        return kine;
    }

    /**
     * The stack goes to the main hand before interact, and the result is passed back so a refusal
     * can be asserted.
     */
    static net.minecraft.class_1269 interact(class_3222 player, net.minecraft.class_1297 entity, class_1799 stack) {
        player.method_6122(class_1268.field_5808, stack);
        return player.interactionManager.interact(entity, class_1268.field_5808);
    }

    static KineEntity tamed(class_3218 world, class_3222 owner, class_2338 at) {
        KineEntity kine = kine(world, at);
        class_1799 hay = new class_1799(class_1802.field_17528, 64);
        // Hay is fed until method_6181 reports taming, at most 64 times; taming takes a random
        // number of feeds, and the assertion makes a kine that never tames fail inside the helper.
        for (int i = 0; i < 64 && !kine.method_6181(); i++) interact(owner, kine, hay);
        assertTrue(kine.method_6181());
        return kine;
    }

    static int dropped(class_3218 world, net.minecraft.class_1297 near, class_1792 item) {
        // Sums the item counts of the entities holding the item within two blocks of the entity's
        // box, so a drop split across entities still counts as one total.
        return world.method_8390(class_1542.class, near.method_5829().method_1014(2), e -> e.stack().method_31574(item)).stream().mapToInt(e -> e.stack().method_7947()).sum();
    }

    @Test
    void hayTamesTheKineWhichIsSaddledArmouredAndStrippedByItsOwner() {
        class_3218 world = Boot.world();
        class_2338 at = new class_2338(10200, 70, 10000);
        floor(world, at.method_10074(), 4, class_2246.field_10219);
        class_3222 owner = Boot.player("Herdsman", at.method_10069(2, 0, 0));
        class_3222 stranger = Boot.player("Rustler", at.method_10069(-2, 0, 0));
        class_1799 hay = new class_1799(class_1802.field_17528, 64);
        KineEntity kine = kine(world, at);
        // tries counts the feeds so the hay left can be checked: each feed takes one, leaving 64 -
        // tries.
        int tries = 0;
        while (!kine.method_6181() && tries < 64) {
            interact(owner, kine, hay);
            tries++;
        }
        assertTrue(kine.method_6181());
        assertTrue(kine.method_6171(owner));
        assertEquals(64 - tries, hay.method_7947());

        // Saddle first, then the lacquered barding, recorded as 1 and raising field_23724 to 10.0.
        interact(owner, kine, new class_1799(class_1802.field_8175));
        assertTrue(kine.method_66672());
        interact(owner, kine, new class_1799(RhunWild.LACQUERED_BARDING));
        assertEquals(1, kine.getBarding());
        assertEquals(10.0, kine.method_45325(net.minecraft.class_5134.field_23724), 1e-9);
        // a second barding does not go over the first
        class_1799 bronze = new class_1799(RhunWild.BRONZE_BARDING);
        // Sneaking while offering the bronze barding must not swap it in: the barding stays 1 and
        // the bronze stack keeps its one item.
        owner.setSneaking(true);
        interact(owner, kine, bronze);
        owner.setSneaking(false);
        assertEquals(1, kine.getBarding());
        assertEquals(1, bronze.method_7947());

        // shears: refused to a stranger; for the owner, first the barding, then the saddle
        assertEquals(net.minecraft.class_1269.field_5811, interact(stranger, kine, new class_1799(class_1802.field_8868)));
        // The stranger's shears get field_5811 back and leave the barding in place.
        assertEquals(1, kine.getBarding());
        // The owner's first shear takes the barding off, field_23724 falls back to 4.0 and one
        // lacquered barding lies nearby; only the second shear takes the saddle.
        interact(owner, kine, new class_1799(class_1802.field_8868));
        assertEquals(0, kine.getBarding());
        assertEquals(4.0, kine.method_45325(net.minecraft.class_5134.field_23724), 1e-9);
        assertEquals(1, dropped(world, kine, RhunWild.LACQUERED_BARDING));
        interact(owner, kine, new class_1799(class_1802.field_8868));
        assertFalse(kine.method_66672());
        assertEquals(1, dropped(world, kine, class_1802.field_8175));
    }

    @Test
    void hayHealsATamedKineAndWheatBreedsTwo() {
        class_3218 world = Boot.world();
        class_2338 at = new class_2338(10220, 70, 10000);
        floor(world, at.method_10074(), 5, class_2246.field_10219);
        class_3222 owner = Boot.player("Breeder", at.method_10069(0, 0, 3));
        KineEntity a = tamed(world, owner, at);
        KineEntity b = tamed(world, owner, at.method_10069(2, 0, 0));
        // Worked through: health 20 plus one hay gives 30, so a tamed kine heals 10 per hay.
        a.method_6033(20f);
        interact(owner, a, new class_1799(class_1802.field_17528));
        assertEquals(30f, a.method_6032(), 1e-4);

        // Both get wheat and 100 ticks to breed; exactly one young kine must then be found within
        // eight blocks.
        interact(owner, a, new class_1799(class_1802.WHEAT));
        interact(owner, b, new class_1799(class_1802.WHEAT));
        Boot.tick(100);
        List<KineEntity> calves = world.method_8390(KineEntity.class, new net.minecraft.class_238(at).method_1014(8), KineEntity::method_6109);
        assertEquals(1, calves.size());
    }

    @Test
    void aSaddledKineIsRiddenAndItsChargeRamsWhatIsInFront() {
        class_3218 world = Boot.world();
        class_2338 at = new class_2338(10240, 70, 10000);
        floor(world, at.method_10074(), 8, class_2246.field_10219);
        class_3222 rider = Boot.player("Charger", at.method_10069(-2, 0, 0));
        KineEntity kine = tamed(world, rider, at);
        // unsaddled it will not carry anyone
        interact(rider, kine, class_1799.field_8037);
        assertFalse(rider.method_5765());
        interact(rider, kine, new class_1799(class_1802.field_8175));
        interact(rider, kine, class_1799.field_8037);
        assertSame(kine, rider.method_5854());
        assertSame(rider, kine.method_5642());

        // Yaw 0 with field_6250 = 1 acts as steady forward input; after 10 ticks the kine must
        // have moved more than one block along +z.
        rider.method_36456(0f);
        rider.field_6250 = 1.0f;
        double z0 = kine.method_23321();
        Boot.tick(10);
        assertTrue(kine.method_23321() > z0 + 1.0, "walked " + (kine.method_23321() - z0));

        // The bull stands three blocks further along z from the kine, in its path.
        KineEntity bull = kine(world, new class_2338(kine.method_24515().method_10263(), 70, kine.method_24515().method_10260() + 3));
        float health = bull.method_6032();
        // jumpMount(80) starts the charge at once: the kine reports charging and its method_45327
        // value is already CHARGE_REST.
        rider.interactionManager.jumpMount(80);
        assertTrue(kine.isCharging());
        assertEquals(KineEntity.CHARGE_REST, kine.method_45327());
        Boot.tick(6);
        assertTrue(bull.method_6032() < health, "the bull was not rammed");
        // no second charge while resting
        assertFalse(kine.method_6153());
        // After CHARGE_REST more ticks method_6153 must be true again.
        Boot.tick(KineEntity.CHARGE_REST);
        assertTrue(kine.method_6153());
        rider.field_6250 = 0f;
    }

    @Test
    void theKineKeepsItsGearAndSpawnsOnGrassInRhun() {
        class_3218 world = Boot.world();
        class_2338 at = new class_2338(10260, 70, 10000);
        floor(world, at.method_10074(), 2, class_2246.field_10219);
        class_3222 owner = Boot.player("Keeper", at.method_10069(0, 0, 2));
        KineEntity kine = tamed(world, owner, at);
        interact(owner, kine, new class_1799(class_1802.field_8175));
        interact(owner, kine, new class_1799(RhunWild.BRONZE_BARDING));
        // A second kine loaded from the first one's save must come back with the saddle, bronze
        // barding (2), field_23724 at 15.0 and the same owner.
        KineEntity copy = RhunWild.KINE.method_5883(world, net.minecraft.class_3730.field_16465);
        copy.load(kine.save());
        assertTrue(copy.method_66672());
        assertEquals(2, copy.getBarding());
        // Across the tests field_23724 reads 4.0 with no barding, 10.0 with lacquered and 15.0
        // with bronze.
        assertEquals(15.0, copy.method_45325(net.minecraft.class_5134.field_23724), 1e-9);
        assertTrue(copy.method_6171(owner));
        // killed, it drops its saddle and barding
        kine.method_64397(world, world.method_48963().method_48812(owner), 1000f);
        assertEquals(1, dropped(world, kine, class_1802.field_8175));
        assertEquals(1, dropped(world, kine, RhunWild.BRONZE_BARDING));

        @SuppressWarnings("unchecked")
        net.minecraft.class_1317.Entry<KineEntity> rule = (net.minecraft.class_1317.Entry<KineEntity>) net.minecraft.class_1317.get(RhunWild.KINE);
        // The spawn rule accepts a cell on the grass floor but refuses one at x offset 5, beyond
        // the radius-2 floor, with stone beneath it.
        assertTrue(rule.predicate().test(RhunWild.KINE, world, net.minecraft.class_3730.field_16472, at.method_10069(1, 0, 1), world.field_9229));
        world.method_8652(at.method_10069(5, -1, 0), class_2246.field_10340.method_9564(), 3);
        assertFalse(rule.predicate().test(RhunWild.KINE, world, net.minecraft.class_3730.field_16472, at.method_10069(5, 0, 0), world.field_9229));
        // The kine's spawn entry: weight 8, groups of 3 to 6, in rhun and rhun_field only.
        BiomeModifications.Spawn spawn = BiomeModifications.getSpawns().stream().filter(x -> x.entityType() == RhunWild.KINE).findFirst().orElseThrow();
        assertEquals(List.of(8, 3, 6), List.of(spawn.weight(), spawn.minGroupSize(), spawn.maxGroupSize()));
        assertEquals(List.of("rhun", "rhun_field"), java.util.Arrays.stream(RHUN).filter(b -> spawn.selector().test(biome(b))).toList());
    }

    // ---- the middle-earth biome edits

    @Test
    void rhunWorldTrimsAndPlantsTheMiddleEarthBiomesAndAddsHorses() {
        Boot.server();
        java.util.List<class_5321<class_6796>> removed = new java.util.ArrayList<>();
        // The context records every key it is asked to remove into removed, so running a modifier
        // shows what it takes out.
        net.fabricmc.fabric.api.biome.v1.BiomeModificationContext context = () -> key -> removed.add(key);
        for (String feature : List.of("rare_beech_tree", "oak_bush_tree")) {
            // Modification ids take the form rhun_less_<feature>_rhun; each must have exactly one
            // step, in the REMOVALS phase, selecting the rhun biome alone.
            class_2960 id = class_2960.method_60655("valinorentities", "rhun_less_" + feature + "_rhun");
            net.fabricmc.fabric.api.biome.v1.BiomeModification mod = BiomeModifications.getModifications().stream()
                    .filter(m -> m.getId().equals(id)).findFirst().orElseThrow();
            assertEquals(1, mod.getSteps().size());
            net.fabricmc.fabric.api.biome.v1.BiomeModification.Step step = mod.getSteps().get(0);
            assertSame(net.fabricmc.fabric.api.biome.v1.ModificationPhase.REMOVALS, step.phase());
            assertEquals(List.of("rhun"), java.util.Arrays.stream(RHUN).filter(b -> step.selector().test(biome(b))).toList());
            step.modifier().accept(context);
        }
        // Run in list order, the two modifiers must have removed the two middle-earth features in
        // that same order.
        assertEquals(List.of(class_2960.method_60655("middle-earth", "rare_beech_tree"), class_2960.method_60655("middle-earth", "oak_bush_tree")),
                removed.stream().map(class_5321::method_29177).toList());

        // The added middle-earth vegetation, all at step field_13179, each to its own subset of
        // the biomes.
        class_2893.class_2895 veg = class_2893.class_2895.field_13179;
        assertEquals(List.of("rhun", "rhun_field"), biomesWith("middle-earth", "patch_dry_grass", veg, RHUN));
        assertEquals(List.of("rhun_forest", "rhun_hidden_blossom"), biomesWith("middle-earth", "patch_red_heather", veg, RHUN));
        assertEquals(List.of("rhun_forest"), biomesWith("middle-earth", "yellow_maple_tree", veg, RHUN));
        assertEquals(List.of("rhun_hidden_blossom"), biomesWith("middle-earth", "red_maple_tree", veg, RHUN));

        // Horses get their own entry: weight 10, groups of 2 to 5, in rhun and rhun_field only.
        BiomeModifications.Spawn horses = BiomeModifications.getSpawns().stream().filter(x -> x.entityType() == net.minecraft.class_1299.field_6139).findFirst().orElseThrow();
        assertEquals(List.of(10, 2, 5), List.of(horses.weight(), horses.minGroupSize(), horses.maxGroupSize()));
        assertEquals(List.of("rhun", "rhun_field"), java.util.Arrays.stream(RHUN).filter(b -> horses.selector().test(biome(b))).toList());
    }

    // ---- the client

    @Test
    void theClientDrawsRhunAndTempleBlocksCutOutAndThePoplarLeavesMipped() {
        Boot.server();
        // Every block named in either CUTOUT list must map to field_60925, and the poplar leaves
        // to field_60924.
        for (String id : RhunFlora.CUTOUT) assertSame(net.minecraft.class_11515.field_60925, net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap.getLayer(block(id)), id);
        for (String id : com.seldevo.rhun.temple.TempleMechanisms.CUTOUT) assertSame(net.minecraft.class_11515.field_60925, net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap.getLayer(block(id)), id);
        assertSame(net.minecraft.class_11515.field_60924, net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap.getLayer(block("poplar_leaves")));
    }

    @Test
    void theKineRendererDrawsItsGearOverThePeltAndLowersTheHeadInACharge() {
        class_3218 world = Boot.world();
        class_2338 at = new class_2338(10280, 70, 10000);
        floor(world, at.method_10074(), 2, class_2246.field_10219);
        class_3222 owner = Boot.player("Painter", at.method_10069(0, 0, 2));
        KineEntity kine = tamed(world, owner, at);
        // The renderer is built by the factory registered for the kine, given a new
        // class_5617.class_5618.
        @SuppressWarnings("unchecked")
        com.seldevo.client.rhun.KineRenderer renderer = (com.seldevo.client.rhun.KineRenderer) net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry
                .get(RhunWild.KINE).method_32166(new net.minecraft.class_5617.class_5618());
        // The Recorder keeps each draw, so the textures drawn and their order can be listed; the
        // bare kine draws only its pelt, at scale 1.5.
        net.minecraft.class_4597.Recorder plain = new net.minecraft.class_4597.Recorder();
        renderer.renderEntity(kine, 0f, new net.minecraft.class_4587(), plain);
        assertEquals(List.of("valinorentities:textures/entity/rhun/kine_of_araw.png"), plain.drawn.stream().map(b -> b.layer.texture().toString()).toList());
        assertEquals(1.5f, renderer.drawnScale[0], 1e-6);
        // The head's field_3654 value after the plain render is the baseline the charge is
        // measured against.
        float idle = renderer.method_4038().method_63512().method_32086("head").field_3654;

        interact(owner, kine, new class_1799(class_1802.field_8175));
        interact(owner, kine, new class_1799(RhunWild.LACQUERED_BARDING));
        // After saddle and barding the owner mounts with an empty hand and sprints, and the render
        // state must report charging.
        interact(owner, kine, class_1799.field_8037);
        owner.setSprinting(true);
        net.minecraft.class_4597.Recorder geared = new net.minecraft.class_4597.Recorder();
        com.seldevo.client.rhun.KineRenderState state = (com.seldevo.client.rhun.KineRenderState) renderer.renderEntity(kine, 0f, new net.minecraft.class_4587(), geared);
        owner.setSprinting(false);
        assertTrue(state.saddled && state.charging);
        assertEquals(1, state.barding);
        // The gear is drawn after the pelt, barding before saddle, and no layer may have an empty
        // vertex list.
        assertEquals(List.of("valinorentities:textures/entity/rhun/kine_of_araw.png", "valinorentities:textures/entity/rhun/kine_barding_lacquered.png",
                "valinorentities:textures/entity/rhun/kine_saddle.png"), geared.drawn.stream().map(b -> b.layer.texture().toString()).toList());
        assertTrue(geared.drawn.stream().allMatch(b -> !b.vertices.isEmpty()));
        // Worked through: in the charge the head sits at idle + 0.75 - 0.12, that is 0.63 above
        // its idle value.
        assertEquals(idle + 0.75f - 0.12f, renderer.method_4038().method_63512().method_32086("head").field_3654, 1e-4);
        owner.method_5848();
    }
}
