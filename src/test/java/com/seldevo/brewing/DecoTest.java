/*
 * Places, uses and breaks the brewing furniture and building pieces on a test server. The checks
 * cover mounts, two-block pieces, seats, cabinet storage, candles, the scarecrow, wide arches,
 * quarter slabs and long tables. Placing, using, drops, tooltips and captured messages go through
 * KegTest's static helpers, while the small helpers here read and write blocks directly. Each test
 * uses its own player name and x coordinate, so blocks and seats from one test stay away from
 * another's. Tests that change BrewConfig or creative mode set them back before they finish.
 */
package com.seldevo.brewing;

import static com.seldevo.brewing.KegTest.dropsAround;
import static com.seldevo.brewing.KegTest.place;
import static com.seldevo.brewing.KegTest.said;
import static com.seldevo.brewing.KegTest.standOn;
import static com.seldevo.brewing.KegTest.tooltip;
import static com.seldevo.brewing.KegTest.use;
import static com.seldevo.brewing.KegTest.world;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.seldevo.Boot;
import com.seldevo.SeldeVo;
import com.seldevo.brewing.deco.BottleCandleBlock;
import com.seldevo.brewing.deco.CabinetBlock;
import com.seldevo.brewing.deco.CandelabraBlock;
import com.seldevo.brewing.deco.DecoBlocks;
import com.seldevo.brewing.deco.DecoType;
import com.seldevo.brewing.deco.LongTableBlock;
import com.seldevo.brewing.deco.QuarterSlabBlock;
import com.seldevo.brewing.deco.SeatEntity;
import com.seldevo.brewing.deco.TallDecoBlock;
import com.seldevo.brewing.deco.WideArchBlock;

import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3222;
import net.minecraft.class_3612;
import net.minecraft.class_7923;

/** The brewing furniture and the middle-earth building pieces. Coordinates x 7500 to 7990. */
class DecoTest {
    /**
     * The empty stack stands for an empty hand in the use calls.
     */
    static final class_1799 EMPTY = class_1799.field_8037;

    static class_1792 item(DecoType type) { return DecoBlocks.item(type); }
    static class_2248 block(DecoType type) { return DecoBlocks.block(type); }
    /**
     * Looks an item up by id in the brewing namespace. orElseThrow makes an unregistered id fail
     * the test at once.
     */
    static class_1792 item(String id) { return class_7923.field_41178.method_17966(Brewing.id(id)).orElseThrow(); }
    static class_2680 at(class_2338 pos) { return world().method_8320(pos); }
    /**
     * Both writers use flag 3, so neighbours get updates. The support tests rely on those updates
     * to remove a piece whose holder turns to air.
     */
    static void stone(class_2338 pos) { world().method_8652(pos, class_2246.field_10340.method_9564(), 3); }
    static void air(class_2338 pos) { world().method_8652(pos, class_2246.field_10124.method_9564(), 3); }

    // ---- fixtures and their mounts

    @Test
    void fixturesMountOnWallsTablesAndCeilingsAndGoWithTheirSupport() {
        class_3222 p = standOn("Deco1", 7500, 0);
        // a wall piece on the north face of a wall, facing away from it
        class_2338 wall = new class_2338(7500, 65, 2);
        stone(wall);
        // The tankard rack lands in the block north of the clicked stone and faces north, away
        // from the wall.
        use(p, new class_1799(item(DecoType.TANKARD_RACK)), wall, class_2350.field_11043);
        class_2338 rack = wall.method_10093(class_2350.field_11043);
        assertSame(class_2350.field_11043, at(rack).method_11654(class_2383.field_11177));
        // and on the east face of a side wall the player isn't facing
        class_2338 side = new class_2338(7498, 65, 0);
        stone(side);
        // Clicking the east face of a block beside the player gives a rack facing east, so the
        // facing follows the clicked face, not where the player looks.
        use(p, new class_1799(item(DecoType.TANKARD_RACK)), side, class_2350.field_11034);
        assertSame(class_2350.field_11034, at(side.method_10093(class_2350.field_11034)).method_11654(class_2383.field_11177));
        // a table piece on top of a block, a ceiling piece under one
        class_2338 table = new class_2338(7502, 64, 0), ceiling = new class_2338(7504, 67, 0);
        stone(table);
        stone(ceiling);
        // The horn stand goes on top of the table block, and the hops go in the block below the
        // clicked ceiling.
        class_2338 horn = place(p, item(DecoType.HORN_STAND), table);
        use(p, new class_1799(item(DecoType.HANGING_HOPS)), ceiling, class_2350.field_11033);
        assertTrue(at(horn).method_27852(block(DecoType.HORN_STAND)));
        assertTrue(at(ceiling.method_10074()).method_27852(block(DecoType.HANGING_HOPS)));
        // each goes when what holds it goes
        p.interactionManager.breakBlock(wall);
        air(table);
        air(ceiling);
        assertTrue(at(rack).method_26215() && at(horn).method_26215() && at(ceiling.method_10074()).method_26215());
    }

    @Test
    void mountRulesRefuseWhatHasNoSupport() {
        class_3222 p = standOn("Deco2", 7500, 10);
        class_2338 block = new class_2338(7502, 66, 10);
        stone(block);
        // a table piece on a block's side has nothing under it; a ceiling piece on top has nothing above
        assertSame(class_1269.field_5814, use(p, new class_1799(item(DecoType.HORN_STAND)), block, class_2350.field_11034));
        assertSame(class_1269.field_5814, use(p, new class_1799(item(DecoType.CURED_HAMS)), block, class_2350.field_11036));
        // a wall piece clicked on a floor finds no wall; a free piece stands anywhere
        assertSame(class_1269.field_5814, use(p, new class_1799(item(DecoType.TOOL_RACK)), block, class_2350.field_11036));
        // The wine rack stands free: clicked on the east face it succeeds, and it stays after the
        // stone beside it is turned to air.
        assertSame(class_1269.field_5812, use(p, new class_1799(item(DecoType.WINE_RACK)), block, class_2350.field_11034));
        assertTrue(at(block.method_10093(class_2350.field_11034)).method_27852(block(DecoType.WINE_RACK)));
        air(block);
        assertTrue(at(block.method_10093(class_2350.field_11034)).method_27852(block(DecoType.WINE_RACK)));
    }

    @Test
    void fixtureTooltipsTellTheMountAndWhatThePieceDoes() {
        // The first tooltip line is the item name, and the next line names the mount. The
        // free-standing wine rack has only its name.
        assertEquals(List.of("Tankard Rack", "Hangs on a wall"), tooltip(new class_1799(item(DecoType.TANKARD_RACK))));
        assertEquals(List.of("Hanging Hops", "Hangs from a ceiling"), tooltip(new class_1799(item(DecoType.HANGING_HOPS))));
        assertEquals(List.of("Horn Stand", "Sits on a table or floor"), tooltip(new class_1799(item(DecoType.HORN_STAND))));
        assertEquals(List.of("Wine Rack"), tooltip(new class_1799(item(DecoType.WINE_RACK))));
        assertEquals(List.of("Stone Throne", "Two blocks tall", "Use to sit"), tooltip(new class_1799(item(DecoType.STONE_THRONE))));
        assertEquals(List.of("Elven Cabinet", "Has storage inside"), tooltip(new class_1799(item(DecoType.ELVEN_CABINET))));
        // For the candelabra and the scarecrow, only the third tooltip line is checked.
        assertEquals("Use with flint and steel to light", tooltip(new class_1799(item(DecoType.FLOOR_CANDELABRA))).get(2));
        assertEquals("Keeps crows and crop-eaters away within 8 blocks", tooltip(new class_1799(item(DecoType.SCARECROW))).get(2));
    }

    // ---- two-block pieces

    @Test
    void aTallPiecePlacesItsUpperHalfAndEachHalfGoesWithTheOther() {
        class_3222 p = standOn("Deco3", 7550, 0);
        class_2338 floor = new class_2338(7552, 64, 0);
        stone(floor);
        // Placing on the floor puts the lower half above it and the upper half above that, and
        // both halves share one facing.
        class_2338 lower = place(p, item(DecoType.WOODEN_THRONE), floor), upper = lower.method_10084();
        assertSame(class_2756.field_12607, at(lower).method_11654(TallDecoBlock.HALF));
        assertSame(class_2756.field_12609, at(upper).method_11654(TallDecoBlock.HALF));
        assertSame(at(lower).method_11654(class_2383.field_11177), at(upper).method_11654(class_2383.field_11177));
        // breaking the upper half takes the lower; breaking the lower takes the upper
        p.interactionManager.breakBlock(upper);
        assertTrue(at(lower).method_26215());
        // A scarecrow, also two blocks tall, is placed on the same floor to check the other
        // direction: breaking the lower half takes the upper.
        place(p, item(DecoType.SCARECROW), floor);
        p.interactionManager.breakBlock(lower);
        assertTrue(at(upper).method_26215());
    }

    @Test
    void tallRulesNoRoomAboveAndCreativeBreaksLeaveNoDrops() {
        class_3222 p = standOn("Deco4", 7550, 10);
        class_2338 floor = new class_2338(7552, 64, 10);
        stone(floor);
        // Stone two above the floor takes the upper half's spot. So the candelabra is refused, and
        // the spot above the floor stays air.
        stone(floor.method_10086(2));
        assertSame(class_1269.field_5814, use(p, new class_1799(item(DecoType.FLOOR_CANDELABRA)), floor));
        assertTrue(at(floor.method_10084()).method_26215());
        air(floor.method_10086(2));
        class_2338 lower = place(p, item(DecoType.FLOOR_CANDELABRA), floor);
        // Breaking the upper half in creative takes the lower half too, emits event 2001 at the
        // lower position and leaves no drops.
        p.setCreative(true);
        p.interactionManager.breakBlock(lower.method_10084());
        p.setCreative(false);
        assertTrue(at(lower).method_26215());
        assertTrue(world().emitted.contains("event 2001 " + lower.method_23854()));
        assertTrue(dropsAround(lower).isEmpty());
    }

    // ---- thrones and seats

    @Test
    void aThroneSeatsThePlayerFacingItsWayAndPutsThemDownInFront() {
        class_3222 p = standOn("Deco5", 7600, 0);
        class_2338 floor = new class_2338(7600, 64, 1);
        stone(floor);
        class_2338 throne = place(p, item(DecoType.STONE_THRONE), floor);
        // Using the upper half puts the player on a SeatEntity. One tick later the rider's yaw is
        // 180, the throne's way.
        use(p, EMPTY, throne.method_10084(), class_2350.field_11043);
        SeatEntity seat = assertInstanceOf(SeatEntity.class, p.method_5854());
        Boot.tick(1);
        assertEquals(180f, p.method_36454());
        // the rider's view is kept within 100 degrees of the seat's way
        p.method_36456(0f);
        Boot.tick(1);
        assertEquals(80f, p.method_36454(), 0.001);
        // another player finds it taken
        class_3222 q = standOn("Deco6", 7601, 0);
        // A second player using the occupied throne gets only the taken message.
        assertEquals(List.of("[action bar] This seat is taken."), said(() -> use(q, EMPTY, throne, class_2350.field_11043)));
        // sneaking gets off in front of the throne; the empty seat goes
        p.setSneaking(true);
        Boot.tick(1);
        assertNull(p.method_5854());
        assertEquals(throne.method_10093(class_2350.field_11043), p.method_24515());
        Boot.tick(1);
        assertTrue(seat.method_31481());
    }

    @Test
    void seatRulesItGoesWithItsBlockOnThronesAndCushions() {
        class_3222 p = standOn("Deco7", 7600, 10);
        class_2338 floor = new class_2338(7600, 64, 11);
        stone(floor);
        class_2338 throne = place(p, item(DecoType.WOODEN_THRONE), floor);
        // Using the lower half seats the player as well.
        use(p, EMPTY, throne);
        SeatEntity seat = (SeatEntity) p.method_5854();
        // The throne is removed by a direct block write, not a break. On the next tick the seat
        // finds its block gone, is removed and drops its rider.
        world().method_8652(throne, class_2246.field_10124.method_9564(), 3);
        Boot.tick(1);
        assertTrue(seat.method_31481());
        assertNull(p.method_5854());

        class_2338 cushion = new class_2338(7602, 65, 10);
        stone(cushion.method_10074());
        // A cushion block from the main mod's namespace also seats the player. The seat survives
        // three ticks while the cushion is there, and it goes one tick after the cushion does.
        world().method_8652(cushion, class_7923.field_41175.method_17966(SeldeVo.id("saffron_cushion")).orElseThrow().method_9564(), 3);
        use(p, EMPTY, cushion);
        SeatEntity onCushion = assertInstanceOf(SeatEntity.class, p.method_5854());
        Boot.tick(3);
        assertFalse(onCushion.method_31481());
        air(cushion);
        Boot.tick(1);
        assertTrue(onCushion.method_31481());
    }

    // ---- cabinets

    @Test
    void aCabinetOpensAChestOfItsOwnThatFollowsItsViewers() {
        class_3222 p = standOn("Deco8", 7650, 0);
        class_2338 floor = new class_2338(7650, 64, 1);
        stone(floor);
        class_2338 cabinet = place(p, item(DecoType.HOBBIT_CABINET), floor);
        // Opening shows a screen titled with the cabinet's name, sets OPEN and plays the chest
        // open sound at the cabinet.
        assertEquals(List.of("[screen] Hobbit Cabinet"), said(() -> use(p, EMPTY, cabinet, class_2350.field_11043)));
        assertTrue(at(cabinet).method_11654(CabinetBlock.OPEN));
        assertTrue(world().emitted.contains("sound minecraft:block.chest.open " + cabinet.method_23854()));
        net.minecraft.class_1707 menu = (net.minecraft.class_1707) p.field_7512;
        // The menu holds the cabinet's 27 slots followed by the player's 36.
        assertEquals(27 + 36, menu.field_7761.size());
        // The comparator reads 0 while the cabinet is empty. One full stack of 64 in the first of
        // 27 slots reads 1.
        assertEquals(0, at(cabinet).comparatorOutput(world(), cabinet));
        menu.method_7611(0).method_53512(new class_1799(class_1802.field_8469, 64));
        assertEquals(1, at(cabinet).comparatorOutput(world(), cabinet));
        // Closing the screen clears OPEN and plays the close sound.
        p.closeHandledScreen();
        assertFalse(at(cabinet).method_11654(CabinetBlock.OPEN));
        assertTrue(world().emitted.contains("sound minecraft:block.chest.close " + cabinet.method_23854()));
        // a viewer gone without closing is found by the recount
        use(p, EMPTY, cabinet, class_2350.field_11043);
        // The open menu is swapped back to the player's own inventory screen without a close.
        // After 6 ticks the recount finds no viewer and clears OPEN.
        p.field_7512 = p.field_7498;
        Boot.tick(6);
        assertFalse(at(cabinet).method_11654(CabinetBlock.OPEN));
        // broken, it drops what it held
        p.interactionManager.breakBlock(cabinet);
        // Breaking the cabinet drops the 64 items still inside.
        assertEquals(64, KegTest.count(dropsAround(cabinet), class_1802.field_8469));
    }

    // ---- candles

    @Test
    void candlesAreLitByFlintOrFireChargeAndSnuffedByHand() {
        class_3222 p = standOn("Deco9", 7700, 0);
        class_2338 floor = new class_2338(7700, 64, 1);
        stone(floor);
        class_2338 candle = place(p, item(DecoType.BOTTLE_CANDLE), floor);
        // A bottle candle is placed already lit and gives light level 12.
        assertTrue(at(candle).method_11654(BottleCandleBlock.LIT));
        assertEquals(12, world().method_22339(candle));
        // An empty hand snuffs it and plays the extinguish sound.
        use(p, EMPTY, candle);
        assertFalse(at(candle).method_11654(BottleCandleBlock.LIT));
        assertTrue(world().emitted.contains("sound minecraft:block.candle.extinguish " + candle.method_23854()));
        class_1799 flint = new class_1799(class_1802.field_8884);
        // Flint lights it again and takes one point of damage.
        use(p, flint, candle);
        assertTrue(at(candle).method_11654(BottleCandleBlock.LIT));
        assertEquals(1, flint.method_7919());
        // a lit candle takes no more fire
        use(p, flint, candle);
        assertEquals(1, flint.method_7919());

        stone(floor.method_10093(class_2350.field_11034));
        class_2338 lower = place(p, item(DecoType.FLOOR_CANDELABRA), floor.method_10093(class_2350.field_11034)), upper = lower.method_10084();
        // The candelabra's upper half gives light 14. Snuffing through the lower half puts out
        // both halves.
        assertEquals(14, world().method_22339(upper));
        use(p, EMPTY, lower);
        assertFalse(at(lower).method_11654(CandelabraBlock.LIT) || at(upper).method_11654(CandelabraBlock.LIT));
        class_1799 charges = new class_1799(class_1802.field_8814, 2);
        // A fire charge used on the upper half lights both halves and uses one of the two charges.
        use(p, charges, upper);
        assertTrue(at(lower).method_11654(CandelabraBlock.LIT) && at(upper).method_11654(CandelabraBlock.LIT));
        assertEquals(1, charges.method_7947());
        // an unlit piece is not snuffed again, and a held item does not snuff a lit one
        use(p, new class_1799(class_1802.field_8469), upper);
        assertTrue(at(upper).method_11654(CandelabraBlock.LIT));
    }

    // ---- the scarecrow

    @Test
    void theScarecrowTendsTheCropsAroundItEverySecond() {
        class_3222 p = standOn("Deco10", 7750, 0);
        BrewConfig config = BrewConfig.get();
        // The configured radius and growth are saved here and put back in finally, since the test
        // shrinks the radius to 1 and raises growth to 64.
        int radius = config.scarecrowRadius, growth = config.scarecrowGrowthPerSecond;
        try {
            config.scarecrowRadius = 1;
            config.scarecrowGrowthPerSecond = 64;
            // A 3 by 3 patch of farmland has crops on the eight outer cells, and the centre
            // farmland holds the scarecrow.
            class_2338 centre = new class_2338(7752, 64, 2);
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    world().method_8652(centre.method_10069(dx, 0, dz), class_2246.field_10362.method_9564(), 3);
                    if (dx != 0 || dz != 0) world().method_8652(centre.method_10069(dx, 1, dz), class_2246.field_10293.method_9564(), 3);
                }
            }
            place(p, item(DecoType.SCARECROW), centre);
            // three pulses of 64 tries each: every try is a crop's own random tick, which ripens it one stage in nine
            Boot.tick(60);
            // The crop ages are summed over the eight outer cells, and at least 5 stages in total
            // are expected.
            int stages = 0;
            java.util.Set<String> crops = new java.util.HashSet<>();
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dz == 0) continue;
                    stages += at(centre.method_10069(dx, 1, dz)).method_11654(class_2302.AGE);
                    crops.add(centre.method_10069(dx, 1, dz).method_23854());
                }
            }
            assertTrue(stages >= 5, "stages " + stages);
            // At least one particle event must land on a crop: the text after " x3 " in the event
            // string is matched against the crop positions.
            assertTrue(world().emitted.stream().anyMatch(e -> e.startsWith("particle") && crops.contains(e.substring(e.indexOf(" x3 ") + 4))));
        } finally {
            config.scarecrowRadius = radius;
            config.scarecrowGrowthPerSecond = growth;
        }
    }

    @Test
    void aScarecrowWithoutItsChainRestartsItOnARandomTick() {
        class_2338 base = new class_2338(7760, 65, 0);
        class_2680 state = block(DecoType.SCARECROW).method_9564();
        // written as a world generator writes blocks, without the placement hooks
        world().blocks().put(base.method_10063(), state);
        // The raw write leaves no tick scheduled. One random tick on the state schedules it, which
        // is how such a scarecrow starts its chain.
        assertFalse(world().isTickScheduled(base, block(DecoType.SCARECROW)));
        state.method_26199(world(), base, world().method_8409());
        assertTrue(world().isTickScheduled(base, block(DecoType.SCARECROW)));
        // The raw block is taken out of the map again, so it does not outlast the test.
        world().blocks().remove(base.method_10063());
    }

    // ---- the middle-earth building pieces

    @Test
    void archesAndWideArchesPlaceAndBreakAsPairs() {
        class_3222 p = standOn("Deco11", 7800, 0);
        class_2338 floor = new class_2338(7800, 64, 2);
        stone(floor);
        class_2338 arch = place(p, item("human_round_arch"), floor);
        // The round arch placed from here faces west.
        assertSame(class_2350.field_11039, at(arch).method_11654(class_2383.field_11177));

        class_2338 base = floor.method_10069(-2, 0, 0);
        stone(base);
        // The wide arch places a partner to its west with PART 1, and breaking the placed half
        // takes the partner with it.
        class_2338 wide = place(p, item("elven_wide_pointed_arch"), base);
        class_2338 partner = wide.method_10093(class_2350.field_11039);
        assertSame(class_2350.field_11039, at(wide).method_11654(class_2383.field_11177));
        assertEquals(1, at(partner).method_11654(WideArchBlock.PART));
        p.interactionManager.breakBlock(wide);
        assertTrue(at(partner).method_26215());
        // no room for the partner: refused with a message
        stone(partner);
        assertEquals(List.of("[action bar] There is no room for the other half of the arch."),
                said(() -> use(p, new class_1799(item("elven_wide_pointed_arch")), base)));
        assertTrue(at(wide).method_26215());
        // a creative player breaking the partner takes the placed half too
        air(partner);
        place(p, item("elven_wide_pointed_arch"), base);
        // Drops near the arch are counted first. Breaking the partner in creative removes the
        // placed half and adds no drops.
        int drops = dropsAround(wide).size();
        p.setCreative(true);
        p.interactionManager.breakBlock(partner);
        p.setCreative(false);
        assertTrue(at(wide).method_26215());
        assertEquals(drops, dropsAround(wide).size());
    }

    @Test
    void aQuarterSlabPlacedInWaterHoldsIt() {
        class_3222 p = standOn("Deco12", 7850, 0);
        class_2338 water = new class_2338(7850, 65, 2);
        world().method_8652(water, class_2246.field_10382.method_9564(), 3);
        // The water block is clicked on its top face. The slab replaces it, waterlogged, and the
        // fluid there is still water.
        use(p, new class_1799(item("chestnut_quarter_slab")), water, class_2350.field_11036);
        assertTrue(at(water).method_26204() instanceof QuarterSlabBlock);
        assertTrue(at(water).method_11654(QuarterSlabBlock.WATERLOGGED));
        assertSame(class_3612.field_15910, world().method_8316(water).method_15772());
    }

    @Test
    void aLongTableFillsItsCellsAndCollapsesWhole() {
        class_3222 p = standOn("Deco13", 7900, 0);
        class_2338 floor = new class_2338(7900, 64, 2);
        stone(floor);
        class_2338 origin = place(p, item("hobbit_table_2x4"), floor);
        // the player faces south: the table runs west from the cell, its second row to the south
        for (int i = 0; i < 4; i++) {
            // All eight cells are LongTableBlock.Four: x runs from the origin down to origin minus
            // 3, and z is the origin's row and the one south of it.
            for (int j = 0; j < 2; j++) assertTrue(at(origin.method_10069(-i, 0, j)).method_26204() instanceof LongTableBlock.Four, i + "," + j);
        }
        // placed again by a structure mirrored left to right, its rows change sides: still one table
        class_2338 copy = origin.method_10069(0, 0, 10);
        for (int i = 0; i < 4; i++) {
            // The copy is written cell by cell, each state mirrored left to right and row j moved
            // to minus j, as a mirrored structure lays it. It must still behave as one table.
            for (int j = 0; j < 2; j++) world().method_8652(copy.method_10069(-i, 0, -j), at(origin.method_10069(-i, 0, j)).mirror(class_2415.field_11300), 3);
        }
        // Clearing one cell of the mirrored copy must collapse all eight of its cells.
        air(copy.method_10069(-2, 0, -1));
        for (int i = 0; i < 4; i++) assertTrue(at(copy.method_10069(-i, 0, 0)).method_26215() && at(copy.method_10069(-i, 0, -1)).method_26215(), "mirrored " + i);
        // Breaking one cell of the original collapses it the same way.
        p.interactionManager.breakBlock(origin.method_10069(-2, 0, 1));
        for (int i = 0; i < 4; i++) assertTrue(at(origin.method_10069(-i, 0, 0)).method_26215() && at(origin.method_10069(-i, 0, 1)).method_26215());
        // a cell of a six-long table blocked: nothing placed, and the player told why
        stone(origin.method_10069(-5, 0, 1));
        assertEquals(List.of("[action bar] There is no room for a table 6 blocks long here."),
                said(() -> use(p, new class_1799(item("hobbit_table_2x6")), floor)));
        assertTrue(at(origin).method_26215());
    }
}
