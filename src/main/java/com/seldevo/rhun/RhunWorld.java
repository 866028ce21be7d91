/*
 * Edits biomes from the middle-earth mod through Fabric's biome modification API: two placed
 * features are removed from rhun, vegetation features are added across four Rhûn biomes, and
 * class_1299.field_6139 gains a spawn. Each helper builds keys in the middle-earth namespace, so
 * all edits target that mod's registries.
 */
package com.seldevo.rhun;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1959;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * Adjusts the middle-earth mod's Rhûn biomes: removes some placed features,
 * adds vegetation features and an extra creature spawn.
 */
public final class RhunWorld {
    private RhunWorld() {
    }

    /**
     * Only the path varies; the namespace is always middle-earth.
     */
    private static class_5321<class_1959> biome(String path) {
        return class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("middle-earth", path));
    }

    /**
     * Each biome gets its own addFeature call with a single-biome selector, and every call uses
     * the same step and feature key.
     */
    private static void add(class_2893.class_2895 step, String feature, String... biomes) {
        class_5321 key = class_5321.method_29179(class_7924.field_41245,
                class_2960.method_60655("middle-earth", feature));
        for (String b : biomes)
            BiomeModifications.addFeature(BiomeSelectors.includeByKey(biome(b)), step, key);
    }

    private static void remove(String feature, String... biomes) {
        class_5321 key = class_5321.method_29179(class_7924.field_41245,
                class_2960.method_60655("middle-earth", feature));
        // Each pair gets its own modification id, so entries never collide. For example,
        // remove("oak_bush_tree", "rhun") gives valinorentities:rhun_less_oak_bush_tree_rhun.
        for (String b : biomes)
            BiomeModifications.create(class_2960.method_60655("valinorentities",
                            "rhun_less_" + feature + "_" + b))
                    .add(ModificationPhase.REMOVALS, BiomeSelectors.includeByKey(biome(b)),
                            ctx -> ctx.getGenerationSettings().removeFeature(key));
    }

    public static void init() {
        class_2893.class_2895 veg = class_2893.class_2895.field_13179;

        // Both removals touch rhun only; the other Rhûn biomes keep these trees.
        remove("rare_beech_tree", "rhun");
        remove("oak_bush_tree", "rhun");

        // Every addition uses the veg step; the biome lists decide where each feature appears.
        add(veg, "patch_common_mixed_wild_grass", "rhun");
        add(veg, "patch_false_oatgrass", "rhun", "rhun_field");
        add(veg, "patch_dry_grass", "rhun", "rhun_field");
        add(veg, "patch_tall_grass", "rhun_field");
        add(veg, "flower_poppy", "rhun_field");
        add(veg, "red_flower_growth", "rhun_hidden_blossom");
        add(veg, "patch_red_heather", "rhun_forest", "rhun_hidden_blossom");
        add(veg, "common_red_maple_tree", "rhun_forest");
        add(veg, "red_maple_tree", "rhun_hidden_blossom");
        add(veg, "orange_maple_tree", "rhun_forest");
        add(veg, "yellow_maple_tree", "rhun_forest");

        // Weight 10, in groups of 2 to 5, in the same two biomes as the kine.
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(biome("rhun"), biome("rhun_field")),
                class_1311.field_6294, class_1299.field_6139, 10, 2, 5);
    }
}
