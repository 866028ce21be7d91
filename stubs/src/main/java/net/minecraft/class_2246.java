/* Stand-in for Minecraft's Blocks (block/Blocks). */
package net.minecraft;

public class class_2246 {
    protected class_2246() { }
    /**
     * Blocks made here get default settings and a plain block class, so they lack the game's
     * behaviour: sand and gravel do not fall, doors and trapdoors do not open, leaves never decay.
     */
    private static class_2248 register(String id) { return register(id, new class_2248(class_4970.class_2251.method_9637())); }
    /** A plant block: nothing collides with it and light passes it. */
    private static class_2248 plant() { return new class_2248(class_4970.class_2251.method_9637().method_9634()); }
    /** Grass: a plant any placed block may take the place of. */
    private static class_2248 grass() { return new class_2248(class_4970.class_2251.method_9637().method_9634().method_51371()); }
    /** A block that drops only to a tool correct for it, as the game's stones and metal blocks. */
    private static class_2248 tool(String id) { return register(id, new class_2248(class_4970.class_2251.method_9637().method_29292())); }
    private static class_2248 register(String id, class_2248 block) { return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(id), block); }
    /** Air comes first, so it holds raw id 0 as the world's default block. */
    public static class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637().method_9634().method_51371()) {
        /** Air has no shape: nothing stands on it or hangs from it, and any block may take its place. */
        @Override protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1073(); }
    });
    public static class_2248 field_10010 = register("podzol");
    public static class_2248 field_10017 = register("jungle_trapdoor");
    /**
     * A plain block here: entities do not press it, unlike the game's wooden pressure plate, which
     * gives power.
     */
    public static class_2248 field_10026 = register("jungle_pressure_plate");
    /**
     * A plain block here: it neither hurts what touches it nor grows, as the game's cactus does.
     */
    public static class_2248 field_10029 = register("cactus");
    /** Fire: no collision, gives way to blocks, bright; it needs a solid block below and sets what walks into it alight. */
    public static class_2248 field_10036 = register("fire", new class_2248(class_4970.class_2251.method_9637().method_9634().method_51371().method_9631(state -> 15)) {
        // Any block below with a collision shape will do here; the game asks for a solid full top
        // face below or flammable blocks around.
        @Override protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
            class_2338 below = pos.method_10074();
            return !world.method_8320(below).method_26220(world, below).method_1110();
        }
        // Only sets the entity alight for 8 seconds here, with no fire-immunity check and none of
        // the in-fire damage the game's fire deals.
        @Override protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) { entity.method_5639(8.0f); }
    });
    public static class_2248 field_10041 = register("jungle_fence_gate");
    public static class_2248 field_10056 = tool("stone_bricks");
    public static class_2248 field_10075 = register("dark_oak_planks");
    public static class_2248 field_10084 = register("stripped_jungle_wood");
    public static class_2248 field_10085 = tool("iron_block");
    public static class_2248 field_10092 = tool("magma_block");
    public static class_2248 field_10102 = register("sand");
    public static class_2248 field_10104 = tool("bricks");
    public static class_2248 field_10119 = register("oak_slab");
    public static class_2248 field_10122 = register("jungle_stairs");
    public static class_2248 field_10137 = register("oak_trapdoor");
    public static class_2248 field_10149 = register("oak_door");
    public static class_2248 field_10161 = register("oak_planks");
    public static class_2248 field_10166 = tool("bone_block");
    public static class_2248 field_10188 = register("oak_fence_gate");
    public static class_2248 field_10194 = register("dirt_path");
    public static class_2248 field_10205 = tool("gold_block");
    public static class_2248 field_10211 = register("bamboo");
    /**
     * One block high here, as lilac is; the game's tall grass and lilac are two-block plants.
     */
    public static class_2248 field_10214 = register("tall_grass", grass());
    public static class_2248 field_10219 = register("grass_block");
    public static class_2248 field_10246 = register("iron_trapdoor", new class_2533(class_8177.field_42821, class_4970.class_2251.method_9637().method_29292()));
    public static class_2248 field_10252 = tool("stone_brick_wall");
    public static class_2248 field_10253 = register("coarse_dirt");
    public static class_2248 field_10254 = register("stripped_jungle_log");
    public static class_2248 field_10255 = register("gravel");
    public static class_2248 field_10276 = register("jungle_sapling", plant());
    public static class_2248 field_10293 = register("wheat", new class_2302(class_4970.class_2251.method_9637().method_9634().method_9640()));
    public static class_2248 field_10303 = register("jungle_wood");
    public static class_2248 field_10306 = register("jungle_log");
    public static class_2248 field_10314 = register("white_banner");
    public static class_2248 field_10319 = register("jungle_fence");
    public static class_2248 field_10333 = tool("brewing_stand");
    public static class_2248 field_10334 = register("jungle_planks");
    public static class_2248 field_10335 = register("jungle_leaves");
    public static class_2248 field_10340 = tool("stone");
    public static class_2248 field_10200 = register("dispenser", new class_2315(class_4970.class_2251.method_9637().method_29292()));
    /** The redstone block: full power to every side. */
    public static class_2248 field_10002 = register("redstone_block", new class_2248(class_4970.class_2251.method_9637().method_29292()) {
        @Override protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return 15; }
        @Override protected boolean method_9506(class_2680 state) { return true; }
    });
    public static class_2248 field_10344 = tool("red_sandstone");
    public static class_2248 field_10359 = register("hay_block");
    public static class_2248 field_10361 = tool("cut_sandstone");
    public static class_2248 field_10362 = register("farmland", new class_2344(class_4970.class_2251.method_9637()));
    public static class_2248 field_10376 = register("seagrass", grass());
    /**
     * Only its fluid state marks it as water; nothing flows, unlike the game's fluid block.
     */
    public static class_2248 field_10382 = register("water", new class_2248(class_4970.class_2251.method_9637().method_9634().method_51371()) {
        @Override protected class_3610 method_9545(class_2680 state) { return class_3612.field_15910.method_15729(false); }
    });
    public static class_2248 field_10385 = register("acacia_sapling", plant());
    public static class_2248 field_10415 = tool("terracotta");
    public static class_2248 field_10424 = register("sugar_cane", plant());
    public static class_2248 field_10430 = register("lilac", plant());
    public static class_2248 field_10431 = register("oak_log");
    public static class_2248 field_10446 = register("white_wool");
    public static class_2248 field_10449 = register("poppy", plant());
    public static class_2248 field_10460 = register("clay");
    public static class_2248 field_10466 = register("white_carpet");
    public static class_2248 field_10467 = tool("white_terracotta");
    public static class_2248 field_10477 = register("snow", new class_2488(class_4970.class_2251.method_9637().method_29292()));
    public static class_2248 field_10479 = register("short_grass", grass());
    public static class_2248 field_10483 = tool("smooth_sandstone");
    public static class_2248 field_10491 = tool("snow_block");
    public static class_2248 field_10503 = register("oak_leaves");
    public static class_2248 field_10511 = register("birch_log");
    public static class_2248 field_10536 = register("red_carpet");
    public static class_2248 field_10539 = register("birch_leaves");
    public static class_2248 field_10553 = register("jungle_button");
    public static class_2248 field_10563 = register("oak_stairs");
    public static class_2248 field_10566 = register("dirt");
    public static class_2248 field_10575 = register("birch_sapling", plant());
    public static class_2248 field_10576 = tool("iron_bars");
    public static class_2248 field_10588 = register("lily_pad", plant());
    public static class_2248 field_10593 = tool("cauldron");
    public static class_2248 field_10617 = register("jungle_slab");
    public static class_2248 field_10620 = register("oak_fence");
    public static class_2248 field_10627 = register("jungle_door");
    public static class_2248 field_10630 = tool("sandstone_wall");
    public static class_2248 field_16328 = register("barrel");
    public static class_2248 field_16332 = tool("bell");
    public static class_2248 field_16541 = tool("lantern");
    public static class_2248 field_23261 = tool("lodestone");
    public static class_2248 field_27097 = register("water_cauldron", new class_5556(class_4970.class_2251.method_9637().method_29292()));
    public static class_2248 field_27099 = register("candle");
    public static class_2248 field_27114 = tool("calcite");
    public static class_2248 field_27119 = tool("amethyst_block");
    public static class_2248 field_27879 = register("powder_snow");
    public static class_2248 field_28048 = register("pointed_dripstone", new class_5689(class_4970.class_2251.method_9637()));
    public static class_2248 field_28685 = register("rooted_dirt");
    public static class_2248 field_28896 = tool("deepslate_tiles");
    public static class_2248 field_28900 = tool("deepslate_bricks");
    /**
     * Only the level property here; the game's light block can also be waterlogged.
     */
    public static class_2248 field_31037 = register("light", new class_2248(class_4970.class_2251.method_9637().method_9634().method_51371().method_9631(state -> state.method_11654(class_2741.field_12538))) { @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> b) { b.method_11667(class_2741.field_12538); } });
    public static class_2248 field_37546 = register("mangrove_roots");
    public static class_2248 field_37557 = tool("mud_bricks");
    public static class_2248 field_37567 = tool("mud_brick_wall");
    public static class_2248 field_37576 = register("mud");
    public static class_2248 field_48851 = register("vault", new class_9197(class_4970.class_2251.method_9637()));
    public static class_2248 field_9975 = register("spruce_planks");
    public static class_2248 field_9979 = tool("sandstone");

    /** Vanilla blocks the shipped tags name (c:ores) and the mod's code does not. */
    public static final class_2248 IRON_ORE = tool("iron_ore");
    public static final class_2248 DIAMOND_ORE = tool("diamond_ore");
    /** Vanilla blocks the shipped features name: the umbrella acacia's wood, and ground the disks replace. */
    public static final class_2248 ACACIA_LOG = register("acacia_log", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 ACACIA_LEAVES = register("acacia_leaves", new class_2397(class_4970.class_2251.method_9637()));
    public static final class_2248 RED_SAND = register("red_sand");
    /** The banner blocks of the vanilla banner items the mod names. */
    public static final class_2248 RED_BANNER = register("red_banner");
    public static final class_2248 BLACK_BANNER = register("black_banner");
}
