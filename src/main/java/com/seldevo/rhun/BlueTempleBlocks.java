/*
 * Registers the blue temple's decorative blocks, each with an item, through RhunBlocks.withItem.
 * Brick sets go through set(), which registers a full block and then its stairs, slab and optional
 * wall. Every stairs block is built from the default state of a full block registered just before
 * it, so that full block must always come first. The moonstone and night-sky groups follow the
 * same pattern by hand with other base blocks. The brazier is an inline block subclass with its
 * own outline and rising particles.
 */
package com.seldevo.rhun;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2465;
import net.minecraft.class_2482;
import net.minecraft.class_2510;
import net.minecraft.class_2544;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/** Stone, tile and brazier blocks for the blue temple. */
public final class BlueTempleBlocks {

    private BlueTempleBlocks() {}

    /**
     * Takes its settings from class_2246.field_28900 and overrides only the map color. set calls
     * it separately for each block rather than reusing one settings value.
     */
    private static class_4970.class_2251 stone(class_3620 color) {
        return class_4970.class_2251.method_9630(class_2246.field_28900).method_31710(color);
    }

    /** Registers a full block plus its stairs and slab, and optionally a wall. */
    private static void set(String base, String block, class_3620 color, boolean wall) {
        // The block name and the variant prefix are passed separately because the plural
        // full-block name ("..._bricks") differs from the singular base used for "..._stairs",
        // "..._slab" and "..._wall".
        class_2248 b = RhunBlocks.withItem(block, class_2248::new, stone(color));
        class_2680 state = b.method_9564();
        // The stairs are built from the default state of b, which is captured just above.
        RhunBlocks.withItem(base + "_stairs", p -> new class_2510(state, p) {}, stone(color));
        RhunBlocks.withItem(base + "_slab", class_2482::new, stone(color));
        // Only walls get method_51369 added to their settings, and only when wall is true; every
        // call in init passes true.
        if (wall) RhunBlocks.withItem(base + "_wall", class_2544::new, stone(color).method_51369());
    }

    /**
     * Order matters here: each full block is registered and its state read before the stairs that
     * use it.
     */
    public static void init() {
        set("indigo_temple_brick", "indigo_temple_bricks", class_3620.field_15984, true);
        set("cracked_indigo_temple_brick", "cracked_indigo_temple_bricks", class_3620.field_15984, true);

        // Polished moonstone is built from field_27114 instead of the stone helper, with
        // method_9629 set to 1.5 and 6.0. Only the full block gets the field_16025 color; its
        // stairs, slab and pillar use the same base without that override.
        class_2248 polishedMoon = RhunBlocks.withItem("polished_moonstone", class_2248::new,
                class_4970.class_2251.method_9630(class_2246.field_27114).method_31710(class_3620.field_16025).method_9629(1.5F, 6.0F));
        class_2680 polishedMoonState = polishedMoon.method_9564();
        RhunBlocks.withItem("polished_moonstone_stairs", p -> new class_2510(polishedMoonState, p) {},
                class_4970.class_2251.method_9630(class_2246.field_27114).method_9629(1.5F, 6.0F));
        RhunBlocks.withItem("polished_moonstone_slab", class_2482::new,
                class_4970.class_2251.method_9630(class_2246.field_27114).method_9629(1.5F, 6.0F));
        RhunBlocks.withItem("moonstone_pillar", class_2465::new,
                class_4970.class_2251.method_9630(class_2246.field_27114).method_9629(1.5F, 6.0F));

        set("moonstone_brick", "moonstone_bricks", class_3620.field_16025, true);
        // Cracked moonstone bricks are registered alone, with no stairs, slab or wall, unlike the
        // brick sets above.
        RhunBlocks.withItem("cracked_moonstone_bricks", class_2248::new,
                stone(class_3620.field_16025));
        // The tiles repeat the same pattern: the full block comes first, and its state feeds the
        // tile stairs below.
        class_2248 moonTiles = RhunBlocks.withItem("moonstone_tiles", class_2248::new,
                stone(class_3620.field_16025));
        class_2680 moonTilesState = moonTiles.method_9564();
        RhunBlocks.withItem("moonstone_tile_stairs", p -> new class_2510(moonTilesState, p) {},
                stone(class_3620.field_16025));
        RhunBlocks.withItem("moonstone_tile_slab", class_2482::new,
                stone(class_3620.field_16025));
        RhunBlocks.withItem("chiseled_moonstone", class_2248::new,
                stone(class_3620.field_16025));

        // Only the full night-sky tile and the silver and star tiles take color field_15984; the
        // night-sky stairs and slab keep whatever their base settings give.
        class_2248 nightTiles = RhunBlocks.withItem("night_sky_tiles", class_2248::new,
                class_4970.class_2251.method_9630(class_2246.field_28896).method_31710(class_3620.field_15984));
        class_2680 nightTilesState = nightTiles.method_9564();
        RhunBlocks.withItem("night_sky_tile_stairs", p -> new class_2510(nightTilesState, p) {},
                class_4970.class_2251.method_9630(class_2246.field_28896));
        RhunBlocks.withItem("night_sky_tile_slab", class_2482::new,
                class_4970.class_2251.method_9630(class_2246.field_28896));
        RhunBlocks.withItem("silver_inlaid_tiles", class_2248::new,
                class_4970.class_2251.method_9630(class_2246.field_28896).method_31710(class_3620.field_15984));
        // method_9631 gets a function that ignores the state, so the value is constant: 3 here, 5
        // for rune_frieze, 10 for rune_stone and 15 for the brazier.
        RhunBlocks.withItem("star_mosaic", class_2248::new,
                class_4970.class_2251.method_9630(class_2246.field_28896).method_31710(class_3620.field_15984)
                .method_9631(state -> 3));
        RhunBlocks.withItem("rune_frieze", class_2248::new,
                stone(class_3620.field_15984).method_9631(state -> 5));
        RhunBlocks.withItem("rune_stone", class_2248::new,
                stone(class_3620.field_16024).method_9631(state -> 10));

        RhunBlocks.withItem("blue_flame_brazier", p -> new class_2248(p) {
            // The outline is a stem at x and z 6 to 10 rising to y 9, topped by a wider bowl from
            // 2 to 14 that runs from y 9 to 14.
            private static final class_265 SHAPE = class_259.method_1084(
                    class_2248.method_9541(6, 0, 6, 10, 9, 10),
                    class_2248.method_9541(2, 9, 2, 14, 14, 14));

            @Override
            protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
                return SHAPE;
            }

            @Override
            public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
                // Flames rise from the bowl on about half of the display ticks.
                if (random.method_43048(2) == 0) {
                    // The spawn point is the block center plus up to a quarter block sideways and
                    // 0.95 up. For example, if method_43058 returns 0.9, the x offset is (0.9 -
                    // 0.5) * 0.5 = 0.2. The velocity is 0.02 upward only.
                    world.method_8406(class_2398.field_22246,
                            pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.5,
                            pos.method_10264() + 0.95,
                            pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.5, 0, 0.02, 0);
                }
            }
        }, class_4970.class_2251.method_9630(class_2246.field_10085).method_31710(class_3620.field_16005)
                .method_9629(2.0F, 6.0F).method_9631(state -> 15).method_22488());
    }
}
