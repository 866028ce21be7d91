/*
 * Names the arch profiles, each with an id, a half flag and a per-column height table that
 * ArchBlock merges into boxes.
 */
package com.seldevo.brewing.deco;

/**
 * Arch profiles: for each of the 16 pixel columns across the block, the height
 * in pixels where the solid part begins; it reaches up to the top of the block.
 */
public enum ArchShape {
    ROUND("round_arch", true, new int[]{3, 5, 7, 8, 9, 10, 10, 11, 11, 12, 12, 12, 13, 13, 13, 13}),
    POINTED("pointed_arch", true, new int[]{0, 0, 1, 3, 5, 6, 8, 9, 10, 11, 12, 13, 14, 14, 15, 15}),
    FLAT("flat_arch", true, new int[]{5, 6, 7, 7, 8, 8, 9, 9, 10, 10, 10, 11, 11, 11, 11, 11}),
    SMALL("small_arch", false, new int[]{4, 6, 8, 9, 10, 10, 11, 11, 11, 11, 10, 10, 9, 8, 6, 4});

    public final String id;
    public final boolean half;
    /**
     * Package-private and read directly by ArchBlock, which indexes columns 0 to 15, so every
     * table needs at least 16 entries.
     */
    final int[] heights;

    ArchShape(String id, boolean half, int[] heights) {
        this.id = id;
        this.half = half;
        this.heights = heights;
    }
}
