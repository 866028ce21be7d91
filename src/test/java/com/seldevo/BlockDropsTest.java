package com.seldevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.*;

/** Blocks drop what their loot tables say, and a block that requires a tool only to a correct one (x 14000 and on). */
class BlockDropsTest {
    static class_3218 world() { return Boot.world(); }

    static class_2248 block(String name) { return class_7923.field_41175.method_63535(SeldeVo.id(name)); }

    static class_1792 item(String name) { return class_7923.field_41178.method_63535(SeldeVo.id(name)); }

    static void set(class_2338 pos, class_2680 state) { world().method_8652(pos, state, 3); }

    /** A stone floor block at (x, 64, 14000) and a survival player standing on it, facing south. */
    static class_3222 standOn(String name, int x) {
        class_2338 floor = new class_2338(x, 64, 14000);
        set(floor, class_2246.field_10340.method_9564());
        return Boot.player(name, floor.method_10084());
    }

    /** The player uses the item on the top face of the block; the position above it. */
    static class_2338 place(class_3222 p, class_1792 item, class_2338 on) {
        p.method_6122(class_1268.field_5808, new class_1799(item));
        p.interactionManager.useItemOn(class_1268.field_5808, new class_3965(class_243.method_24953(on), class_2350.field_11036, on, false));
        return on.method_10084();
    }

    /** How many of the item lie dropped around the position. */
    static int dropped(class_2338 pos, class_1792 item) {
        return world().method_8390(class_1542.class, new class_238(pos).method_1014(1.5), e -> e.stack().method_31574(item)).stream().mapToInt(e -> e.stack().method_7947()).sum();
    }

    /** The player, holding the stack, breaks the block; how many of the item dropped around it. */
    static int breakWith(class_3222 p, class_1799 held, class_2338 pos, class_1792 item) {
        p.method_6122(class_1268.field_5808, held);
        p.interactionManager.breakBlock(pos);
        return dropped(pos, item);
    }

    @Test
    void everyBlockThatDropsHasATableThatReadsAndEachFamilyDropsWhatItsTableSays() {
        class_3218 w = world();
        class_2338 spot = new class_2338(14000, 64, 14010);
        for (class_2248 b : class_7923.field_41175) {
            class_2960 id = class_7923.field_41175.method_10221(b);
            if (!id.method_12836().equals(SeldeVo.MOD_ID) || b.method_8389() == class_1802.field_8162 || b.method_26162().isEmpty()) continue;
            assertNotNull(getClass().getClassLoader().getResource("data/" + SeldeVo.MOD_ID + "/loot_table/blocks/" + id.method_12832() + ".json"), id.toString());
            // the serpent trial spawner and vault drop nothing, as the game's; leaves drop their sapling by chance
            if (b instanceof class_8960 || b instanceof class_9197) continue;
            boolean drops = false;
            for (int i = 0; i < (b instanceof class_2397 ? 500 : 1) && !drops; i++) drops = !class_2248.droppedStacks(b.method_9564(), w, spot, null, null).isEmpty();
            assertTrue(drops, id.toString());
        }

        class_3222 p = standOn("Dropper", 14000);
        class_1799 pickaxe = new class_1799(class_1802.IRON_PICKAXE);
        class_2338 floor = new class_2338(14000, 64, 14000);
        // a double slab drops two
        class_2338 slab = place(p, item("ivory_slab"), floor);
        place(p, item("ivory_slab"), floor);
        assertEquals(class_2771.field_12682, w.method_8320(slab).method_11654(class_2482.field_11501));
        assertEquals(2, breakWith(p, pickaxe, slab, item("ivory_slab")));
        // a door and a tall plant drop once, from the lower half, whichever half is broken
        set(floor.method_10069(4, 0, 0), class_2246.field_10340.method_9564());
        class_2338 door = place(p, item("date_palm_door"), floor.method_10069(4, 0, 0));
        assertEquals(1, breakWith(p, class_1799.field_8037, door.method_10084(), item("date_palm_door")));
        assertTrue(w.method_8320(door).method_26215());
        class_2338 grass = floor.method_10069(8, 1, 0);
        set(grass.method_10074(), class_2246.field_10566.method_9564());
        class_2320.method_10021(w, block("tall_desert_grass").method_9564(), grass, 3);
        assertEquals(1, breakWith(p, class_1799.field_8037, grass.method_10084(), item("tall_desert_grass")));
        // a spice plant gives its seed, and its produce too once ripe
        class_2338 crop = floor.method_10069(12, 1, 0);
        set(crop.method_10074(), class_2246.field_10362.method_9564());
        set(crop, block("saffron_plant").method_9564());
        assertEquals(1, breakWith(p, class_1799.field_8037, crop, item("saffron")));
        set(crop.method_10069(0, 0, 4).method_10074(), class_2246.field_10362.method_9564());
        set(crop.method_10069(0, 0, 4), block("saffron_plant").method_9564().method_11657(class_2302.AGE, 7));
        int ripe = breakWith(p, class_1799.field_8037, crop.method_10069(0, 0, 4), item("saffron"));
        assertTrue(ripe >= 2 && ripe <= 4, "ripe saffron gave " + ripe);
        // a ripe bush gives the fruit that plants it, and the fruit its picking gives
        class_2338 bush = floor.method_10069(16, 1, 0);
        set(bush.method_10074(), class_2246.field_10566.method_9564());
        set(bush, block("pomegranate_bush").method_9564().method_11657(class_2741.field_12497, 3));
        int fruit = breakWith(p, class_1799.field_8037, bush, item("pomegranate"));
        assertTrue(fruit >= 2 && fruit <= 3, "a ripe bush gave " + fruit);
        // a long table broken at a far cell goes whole and drops once
        set(floor.method_10069(24, 0, 0), class_2246.field_10340.method_9564());
        class_2338 origin = place(p, item("hobbit_table_2x4"), floor.method_10069(24, 0, 0));
        breakWith(p, class_1799.field_8037, origin.method_10069(-2, 0, 1), item("hobbit_table_2x4"));
        assertEquals(1, dropped(origin, item("hobbit_table_2x4")));
        assertTrue(w.method_8320(origin).method_26215());
        // a sand layer gives one per layer
        class_2338 dune = floor.method_10069(30, 1, 0);
        set(dune, block("sand_layer").method_9564().method_11657(class_2488.field_11518, 3));
        assertEquals(3, breakWith(p, class_1799.field_8037, dune, item("sand_layer")));
    }

    @Test
    void aBlockThatRequiresAToolDropsOnlyToAPickaxe() {
        class_3218 w = world();
        class_3222 p = standOn("Miner", 14100);
        class_1799 pickaxe = new class_1799(class_1802.IRON_PICKAXE);
        // a wide stone arch broken at its partner by hand goes whole and drops nothing; to a pickaxe it drops once
        for (int i = 0; i < 2; i++) {
            class_2338 floor = new class_2338(14104 + 4 * i, 64, 14000);
            set(floor, class_2246.field_10340.method_9564());
            class_2338 wide = place(p, item("human_wide_round_arch"), floor);
            class_2338 partner = wide.method_10093(w.method_8320(wide).method_11654(class_2383.field_11177));
            assertEquals(i, breakWith(p, i == 0 ? class_1799.field_8037 : pickaxe, partner, item("human_wide_round_arch")));
            assertTrue(w.method_8320(wide).method_26215());
        }
        // the mud bricks it copies require one too
        class_2338 wall = new class_2338(14112, 65, 14000);
        set(wall, block("whitewashed_mud_bricks").method_9564());
        assertEquals(0, breakWith(p, class_1799.field_8037, wall, item("whitewashed_mud_bricks")));
        set(wall, block("whitewashed_mud_bricks").method_9564());
        assertEquals(1, breakWith(p, pickaxe, wall, item("whitewashed_mud_bricks")));
    }
}
