/*
 * Describes each decorative piece: its id, mount kind, sound, map colour, solidity and one or two
 * outline boxes. DecoBlocks reads these fields to build block settings, choose a block class and
 * write tooltips. Its EnumMaps follow declaration order, so reordering the constants reorders the
 * item list. A second box marks a piece that is two blocks tall, and tall(), cabinet() and
 * middleEarthOnly() classify constants either by that box or by identity.
 */
package com.seldevo.brewing.deco;

import net.minecraft.class_2498;
import net.minecraft.class_3620;

public enum DecoType {
    /**
     * Each box lists x0,y0,z0,x1,y1,z1 in sixteenths of a block. TANKARD_RACK, for example, spans
     * 0.5 to 15.5 across and ends at 16 on z, so it touches that face.
     */
    TANKARD_RACK("tankard_rack", Mount.WALL, class_2498.field_11547, class_3620.field_15996, true,
            new double[]{0.5, 5.5, 7.5, 15.5, 14.75, 16.0}),
    WINE_RACK("wine_rack", Mount.FREE, class_2498.field_11547, class_3620.field_15996, true,
            new double[]{0, 0, 0, 16, 16, 16}),     // full block
    HORN_STAND("horn_stand", Mount.TABLE, class_2498.field_11547, class_3620.field_15996, true,
            new double[]{1, 0, 5, 14.5, 10, 11}),
    HANGING_HOPS("hanging_hops", Mount.CEILING, class_2498.field_11535, class_3620.field_16004, false,
            new double[]{2, 3, 4, 14, 16, 12}),
    BOTTLE_CANDLE("bottle_candle", Mount.TABLE, class_2498.field_11537, class_3620.field_15995, true,
            new double[]{5.75, 0, 5.75, 10.25, 14, 10.25}),
    CHEESE_BOARD("cheese_board", Mount.TABLE, class_2498.field_11547, class_3620.field_15996, true,
            new double[]{2, 0, 3.5, 15.5, 4, 12.5}),
    /**
     * The second array is the upper block's box. Only the two thrones, FLOOR_CANDELABRA and
     * SCARECROW have one, which makes them tall.
     */
    STONE_THRONE("stone_throne", Mount.FREE, class_2498.field_11544, class_3620.field_16023, true,
            new double[]{0.5, 0, 0.5, 15.5, 16, 15.75}, new double[]{1.25, 0, 12.25, 14.75, 15, 16}),
    WOODEN_THRONE("wooden_throne", Mount.FREE, class_2498.field_11547, class_3620.field_15996, true,
            new double[]{0.5, 0, 0.5, 15.5, 16, 15.75}, new double[]{1.25, 0, 12.25, 14.75, 15, 16}),
    FLOOR_CANDELABRA("floor_candelabra", Mount.FREE, class_2498.field_11533, class_3620.field_16005, true,
            new double[]{6, 0, 6, 10, 16, 10}, new double[]{1, 0, 6.5, 15, 14.5, 9.5}),
    SCARECROW("scarecrow", Mount.FREE, class_2498.field_11543, class_3620.field_15996, true,
            new double[]{5, 0, 6.25, 11, 16, 9.75}, new double[]{0, 0, 3, 16, 16, 13}),
    HANGING_GAME("hanging_game", Mount.WALL, class_2498.field_11543, class_3620.field_15977, false,
            new double[]{1.5, 0, 11.5, 14.5, 16, 16}),
    CHEESE_RACK("cheese_rack", Mount.FREE, class_2498.field_11547, class_3620.field_15996, true,
            new double[]{0, 0, 0, 16, 16, 16}),     // full block
    CURED_HAMS("cured_hams", Mount.CEILING, class_2498.field_11543, class_3620.field_16020, false,
            new double[]{1.5, 2.5, 4.5, 14.5, 16, 11.5}),
    CROCKERY_SHELF("crockery_shelf", Mount.WALL, class_2498.field_11547, class_3620.field_15996, true,
            new double[]{0.5, 3, 9.5, 15.5, 13, 16}),
    TOOL_RACK("tool_rack", Mount.WALL, class_2498.field_11547, class_3620.field_15996, true,
            new double[]{0.5, 1, 12, 15.5, 15.5, 16}),
    HOBBIT_WRITING_DESK("hobbit_writing_desk", Mount.FREE, class_2498.field_11547, class_3620.field_15996, true,
            new double[]{0.5, 0.0, 1.0, 15.5, 16.0, 15.25}),
    HUMAN_WRITING_DESK("human_writing_desk", Mount.FREE, class_2498.field_11547, class_3620.field_15977, true,
            new double[]{0.5, 0.0, 1.0, 15.5, 16.0, 15.0}),
    ELVEN_WRITING_DESK("elven_writing_desk", Mount.FREE, class_2498.field_11547, class_3620.field_15986, true,
            new double[]{0.25, 0.0, 1.25, 15.75, 16.0, 14.75}),
    HOBBIT_CABINET("hobbit_cabinet", Mount.FREE, class_2498.field_11547, class_3620.field_15996, true,
            new double[]{0.5, 0.0, 0.75, 15.5, 16.0, 15.75}),
    HUMAN_CABINET("human_cabinet", Mount.FREE, class_2498.field_11547, class_3620.field_15977, true,
            new double[]{0.5, 0.0, 0.75, 15.5, 16.0, 15.75}),
    ELVEN_CABINET("elven_cabinet", Mount.FREE, class_2498.field_11547, class_3620.field_15986, true,
            new double[]{0.5, 0.0, 0.75, 15.5, 16.0, 15.75}),
    // Middle-earth only, full-block tables.
    HUMAN_CARVED_TABLE("human_carved_table", Mount.FREE, class_2498.field_11547,
            class_3620.field_16009, true, new double[]{0, 0, 0, 16, 16, 16}),
    ELVEN_CARVED_TABLE("elven_carved_table", Mount.FREE, class_2498.field_11547,
            class_3620.field_16025, true, new double[]{0, 0, 0, 16, 16, 16}),
    HOBBIT_CARVED_TABLE("hobbit_carved_table", Mount.FREE, class_2498.field_11547,
            class_3620.field_15996, true, new double[]{0, 0, 0, 16, 16, 16});

    /**
     * FREE stands alone; any other value makes DecoBlocks add a placement setting and a mount
     * tooltip line.
     */
    public enum Mount {FREE, TABLE, WALL, CEILING}

    public final String id;
    public final Mount mount;
    public final class_2498 sound;
    public final class_3620 mapColor;
    public final boolean solid;
    public final double[] shape;        // {x0,y0,z0,x1,y1,z1} in 1/16
    public final double[] upper;        // second block of a two-tall piece, or null

    /**
     * Used by single-block pieces; upper becomes null, so tall() returns false.
     */
    DecoType(String id, Mount mount, class_2498 sound, class_3620 mapColor, boolean solid, double[] shape) {
        this(id, mount, sound, mapColor, solid, shape, null);
    }

    DecoType(String id, Mount mount, class_2498 sound, class_3620 mapColor, boolean solid,
             double[] shape, double[] upper) {
        this.id = id;
        this.mount = mount;
        this.sound = sound;
        this.mapColor = mapColor;
        this.solid = solid;
        this.shape = shape;
        this.upper = upper;
    }

    /**
     * True only for the four constants that pass an upper box.
     */
    public boolean tall() {
        return upper != null;
    }

    /** Present only with Middle-earth installed (checked in {@link DecoBlocks}). */
    public boolean middleEarthOnly() {
        // DecoBlocks skips registering these three when the mod is absent, leaving them out of its
        // maps.
        return this == HUMAN_CARVED_TABLE || this == ELVEN_CARVED_TABLE
                || this == HOBBIT_CARVED_TABLE;
    }

    /**
     * Drives the storage tooltip line; the same three types also get CabinetBlock and the cabinet
     * block entity.
     */
    public boolean cabinet() {
        return this == HOBBIT_CABINET || this == HUMAN_CABINET || this == ELVEN_CABINET;
    }
}
