/* Stand-in for Fabric API's BiomeModifications: features and spawns added to selected biomes, and named modifications, kept for the host to apply to its biomes. */
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6796;

/**
 * Records each added feature, spawn and named modification in call order under one lock, and hands
 * out copies. Nothing here changes a biome, unlike Fabric API, which applies these to the game's
 * biomes itself.
 */
public final class BiomeModifications {
    private static final List<Feature> FEATURES = new ArrayList<>();
    private static final List<Spawn> SPAWNS = new ArrayList<>();
    private static final Map<class_2960, BiomeModification> MODIFICATIONS = new LinkedHashMap<>();

    private BiomeModifications() {
    }

    public static synchronized void addFeature(Predicate<BiomeSelectionContext> selector, class_2893.class_2895 step, class_5321<class_6796> placedFeatureKey) {
        FEATURES.add(new Feature(selector, step, placedFeatureKey));
    }

    public static synchronized void addSpawn(Predicate<BiomeSelectionContext> selector, class_1311 spawnGroup, class_1299<?> entityType, int weight, int minGroupSize, int maxGroupSize) {
        SPAWNS.add(new Spawn(selector, spawnGroup, entityType, weight, minGroupSize, maxGroupSize));
    }

    /** A second create with an id already taken is refused. */
    public static synchronized BiomeModification create(class_2960 id) {
        if (MODIFICATIONS.containsKey(id)) {
            throw new IllegalArgumentException("Biome modification " + id + " is already created");
        }
        BiomeModification modification = new BiomeModification(id);
        MODIFICATIONS.put(id, modification);
        return modification;
    }

    public static synchronized List<Feature> getFeatures() {
        return List.copyOf(FEATURES);
    }

    public static synchronized List<Spawn> getSpawns() {
        return List.copyOf(SPAWNS);
    }

    public static synchronized List<BiomeModification> getModifications() {
        return List.copyOf(MODIFICATIONS.values());
    }

    public record Feature(Predicate<BiomeSelectionContext> selector, class_2893.class_2895 step, class_5321<class_6796> placedFeatureKey) {
    }

    public record Spawn(Predicate<BiomeSelectionContext> selector, class_1311 spawnGroup, class_1299<?> entityType,
                        int weight, int minGroupSize, int maxGroupSize) {
    }
}
