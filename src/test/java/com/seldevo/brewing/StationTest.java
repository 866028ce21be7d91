/*
 * Places brewing stations, checks the great barrel's parts and exercises a vat's menu, all through
 * the test world's helpers. To place a station, a player uses its item on a ground block. The
 * great barrel's test checks that placement needs room, that its parts are numbered, that any part
 * opens the base's menu and that the parts break together. The menu test checks slot layout, shift
 * and plain clicks, the values the menu syncs, and its buttons. Each test builds its blocks at its
 * own Bench.at position, creates a player through Boot, and reads the results back from the world
 * and from the station's block entity.
 */
package com.seldevo.brewing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.seldevo.Boot;
import com.seldevo.brewing.drink.DrinkType;
import com.seldevo.brewing.drink.Quality;
import com.seldevo.brewing.station.BrewingStationBlock;
import com.seldevo.brewing.station.BrewingStationBlockEntity;
import com.seldevo.brewing.station.BrewingStationMenu;
import com.seldevo.brewing.station.GreatBarrelBlock;
import com.seldevo.brewing.station.StationType;

import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

/** The stations in the world: placing them, the great barrel's parts, and the menu a player opens on them. */
class StationTest {
    /**
     * Builds a state of the station type's block with FACING set to the given side. Tests use it
     * to put a station straight into the world instead of placing it from an item.
     */
    static class_2680 station(StationType type, class_2350 facing) {
        return BrewingBlocks.block(type).method_9564().method_11657(BrewingStationBlock.FACING, facing);
    }

    /** The player uses the station with an empty hand and gets its menu. */
    static BrewingStationMenu open(class_3222 player, class_2338 pos) {
        Bench.use(player, pos, class_1799.field_8037);
        // The cast assumes that using the block left a brewing station menu open on the player;
        // any other menu fails the test with a ClassCastException.
        return (BrewingStationMenu) player.field_7512;
    }

    @Test
    void aStationIsPlacedFacingThePlayer() {
        class_2338 ground = Bench.at(3, 69);
        Bench.set(ground, class_2246.field_10340.method_9564());
        class_3222 player = Boot.player("Placer", ground.method_10069(3, 1, 0));
        // The yaw set here decides which way the placed station faces. The FACING assertion below
        // expects the side that results from it.
        player.method_36456(90);
        class_1799 held = new class_1799(BrewingBlocks.item(StationType.WINE_PRESS));
        // The item is used against the ground block, so the station lands in the neighbouring
        // position that the assertions read, not in the ground itself.
        Bench.use(player, ground, held);
        var placed = Boot.world().method_8320(ground.method_10084());
        assertSame(BrewingBlocks.block(StationType.WINE_PRESS), placed.method_26204());
        assertEquals(class_2350.field_11034, placed.method_11654(BrewingStationBlock.FACING));
        // Placing uses up the single held item, so the stack is left empty.
        assertTrue(held.method_7960());
        // The block entity has to be there as well, because the station's inventory and menu data
        // live on it.
        assertTrue(Boot.world().method_8321(ground.method_10084()) instanceof BrewingStationBlockEntity);
    }

    @Test
    void theGreatBarrelPlacesItsEightPartsRefusesWithoutRoomAndBreaksTogether() {
        var world = Boot.world();
        class_2338 ground = Bench.at(4, 69);
        // Lays a 7 by 7 stone floor, from -3 to 3 on both horizontal offsets, so every barrel part
        // has ground under it.
        for (int dx = -3; dx <= 3; dx++) for (int dz = -3; dz <= 3; dz++) Bench.set(ground.method_10069(dx, 0, dz), class_2246.field_10340.method_9564());
        class_3222 player = Boot.player("Cooper", ground.method_10069(0, 1, 3));
        class_2338 base = ground.method_10084();
        // A block in the way of one part: nothing is placed and the player is told.
        Bench.set(base.method_10081(GreatBarrelBlock.offset(class_2350.field_11043, 5)), class_2246.field_10340.method_9564());
        Bench.use(player, ground, new class_1799(BrewingBlocks.item(StationType.GREAT_BARREL)));
        assertTrue(world.method_8320(base).method_26215());
        // The refusal must be the most recent line shown to the player, and it arrives on the
        // action bar.
        assertEquals("[action bar] There is no room for the great barrel here.", player.shown.get(player.shown.size() - 1));
        // The obstacle is replaced with field_10124's state, so the second use finds room.
        Bench.set(base.method_10081(GreatBarrelBlock.offset(class_2350.field_11043, 5)), class_2246.field_10124.method_9564());
        Bench.use(player, ground, new class_1799(BrewingBlocks.item(StationType.GREAT_BARREL)));
        // complete reports whether the whole barrel stands around base for the given facing.
        assertTrue(GreatBarrelBlock.complete(world, base, class_2350.field_11043));
        // Parts are numbered 0 to 7. The block at offset(facing, part) must carry that same number
        // in PART.
        for (int part = 0; part < 8; part++) {
            var state = world.method_8320(base.method_10081(GreatBarrelBlock.offset(class_2350.field_11043, part)));
            assertEquals(part, state.method_11654(GreatBarrelBlock.PART));
        }
        // Any part opens the base's menu.
        BrewingStationMenu menu = open(player, base.method_10081(GreatBarrelBlock.offset(class_2350.field_11043, 7)));
        // The menu's slot 0 must be backed by the base's own block entity, so items put in through
        // any part go into one shared inventory.
        assertEquals(StationType.GREAT_BARREL, menu.station);
        assertSame(world.method_8321(base), menu.method_7611(0).inventory);
        // Breaking a top part takes the whole barrel down.
        player.interactionManager.breakBlock(base.method_10081(GreatBarrelBlock.offset(class_2350.field_11043, 6)));
        // All eight positions must be empty afterwards; the message names the part that fails.
        for (int part = 0; part < 8; part++) {
            assertTrue(world.method_8320(base.method_10081(GreatBarrelBlock.offset(class_2350.field_11043, part))).method_26215(), "part " + part);
        }
    }

    @Test
    void theMenuHasItsTabsSlotsQuickMovesPropertiesAndButtons() {
        class_2338 pos = Bench.at(5, 70);
        Bench.set(pos, station(StationType.BREWING_VAT, class_2350.field_11043));
        class_3222 player = Boot.player("Menu", pos.method_10069(0, 1, 2));
        BrewingStationMenu menu = open(player, pos);
        var vat = (BrewingStationBlockEntity) Boot.world().method_8321(pos);
        // The menu has 50 slots: the station's slots come first, then the player's. Here inventory
        // index 9 sits at menu slot 14, and indices 10 to 13 follow at slots 15 to 18, as the
        // clicks below rely on.
        assertEquals(50, menu.field_7761.size());
        // On the starting tab method_7682 is true for slot 5 and false for slots 6 and 10. After
        // the switch to the upgrade tab it is false for 0 and true for 10, so each tab shows its
        // own set of slots.
        assertTrue(menu.method_7611(5).method_7682());
        assertFalse(menu.method_7611(6).method_7682());
        assertFalse(menu.method_7611(10).method_7682());
        // Shift clicks from the player's inventory: bottles, fuel and ingredients each find their slot.
        var inv = player.method_31548();
        inv.method_5447(9, new class_1799(class_1802.field_8469, 5));
        inv.method_5447(10, new class_1799(BrewingItems.FEINTS, 2));
        inv.method_5447(11, new class_1799(class_1802.WHEAT, 3));
        // Shift clicks on menu slots 14, 15 and 16 move the three stacks placed above. Each item
        // picks its own slot: all 5 bottles go to BOTTLE, FEINTS to FUEL and wheat to ingredient
        // slot 0.
        for (int slot = 14; slot <= 16; slot++) menu.method_7593(slot, 0, class_1713.field_7794, player);
        assertEquals(5, vat.method_5438(BrewingStationBlockEntity.BOTTLE).method_7947());
        assertTrue(vat.method_5438(BrewingStationBlockEntity.FUEL).method_31574(BrewingItems.FEINTS));
        assertTrue(vat.method_5438(0).method_31574(class_1802.WHEAT));
        // A plain click takes cocoa up and puts it into the second ingredient slot.
        inv.method_5447(12, new class_1799(class_1802.COCOA_BEANS, 2));
        // The two clicks must come in this order, because the cursor holds the beans between them;
        // both beans then land in slot 1.
        menu.method_7593(17, 0, class_1713.field_7790, player);
        menu.method_7593(1, 0, class_1713.field_7790, player);
        assertEquals(2, vat.method_5438(1).method_7947());
        // The output slot takes nothing put into it.
        assertFalse(menu.method_7611(BrewingStationBlockEntity.OUTPUT).method_7680(new class_1799(class_1802.WHEAT)));
        // One tick lets the vat recompute the values the menu syncs. 40, 60 and 2400 are what this
        // vat reports with wheat and cocoa in and feints as fuel.
        Boot.tick(1);
        assertEquals(40, menu.data(BrewingStationBlockEntity.D_NEEDED_HEAT));
        assertEquals(60, menu.data(BrewingStationBlockEntity.D_HEAT_MAX));
        assertEquals(2400, menu.data(BrewingStationBlockEntity.D_BURN_MAX));
        // Buttons: the damper, the tabs; the cask tab only exists on the great barrel; unknown ids are refused.
        assertTrue(menu.method_7604(player, BrewingStationMenu.BUTTON_DAMPER_0 + 2));
        assertEquals(BrewingStationBlockEntity.DAMPER_BANKED, menu.data(BrewingStationBlockEntity.D_DAMPER));
        assertFalse(menu.method_7604(player, BrewingStationMenu.BUTTON_TAB_CASK));
        // Switching tabs is reported through tab() and changes which slots are active, as the next
        // two assertions show.
        assertTrue(menu.method_7604(player, BrewingStationMenu.BUTTON_TAB_UPGRADE));
        assertEquals(BrewingStationMenu.TAB_UPGRADE, menu.tab());
        assertFalse(menu.method_7611(0).method_7682());
        assertTrue(menu.method_7611(10).method_7682());
        inv.method_5447(13, new class_1799(BrewingItems.drink(DrinkType.DWARVEN_STOUT, Quality.STANDARD)));
        // Menu slot 18 holds inventory index 13. On the upgrade tab the shift click routes the
        // drink into UPG_IN.
        menu.method_7593(18, 0, class_1713.field_7794, player);
        assertTrue(vat.method_5438(BrewingStationBlockEntity.UPG_IN).method_31574(BrewingItems.drink(DrinkType.DWARVEN_STOUT, Quality.STANDARD)));
        // A button id that matches no button returns false and changes nothing.
        assertFalse(menu.method_7604(player, 99));
        // The station's slots empty back into the player's inventory.
        menu.method_7593(BrewingStationBlockEntity.UPG_IN, 0, class_1713.field_7794, player);
        assertTrue(vat.method_5438(BrewingStationBlockEntity.UPG_IN).method_7960());
    }
}
