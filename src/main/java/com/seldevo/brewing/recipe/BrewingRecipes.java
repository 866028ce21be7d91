/*
 * Loads brew and upgrade recipes from JSON on every resource reload and answers station queries
 * against them. init() registers a reload listener. Its load() rebuilds both lists file by file,
 * skipping any file that fails, then swaps in immutable copies, rereads each station's crafting
 * grid for the guide book and bumps revision. The find methods scan the lists in order and skip
 * recipes for another station kind or with a result drink disabled in BrewConfig. They use
 * match(), a backtracking search, to pair each ingredient spec with its own stack. brews() and
 * upgrades() apply the same config filter at call time, so turning a drink off takes effect
 * without a reload.
 */
package com.seldevo.brewing.recipe;

import com.seldevo.brewing.BrewConfig;
import com.seldevo.brewing.Brewing;
import com.seldevo.brewing.drink.DrinkItem;
import com.seldevo.brewing.station.StationType;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_7923;

/**
 * Recipes are JSON files under brewing_recipes/. A recipe either brews a drink
 * ("type": "brew", the default) at a station, or turns an already finished drink into another drink
 * ("type": "upgrade").
 *
 *   {
 *     "type": "brew",
 *     "station": "...",               (see StationType)
 *     "mode": "...",                  (optional: the mode selected on the station)
 *     "container": "...",             (optional, defaults to a glass bottle)
 *     "result": "...",
 *     "count": 1,
 *     "time": 1200,                   (ticks)
 *     "heat": 30,                     (0 for none)
 *     "heat_max": 45,                 (optional)
 *     "ingredients": [ {"item": "...", "count": 3}, ... ]
 *   }
 *
 *   {
 *     "type": "upgrade",
 *     "station": "...",
 *     "input": "...",
 *     "ingredients": [ {"item": "..."} ],
 *     "result": "..."
 *   }
 *
 * Every ingredient must match a distinct stack.
 */
public final class BrewingRecipes {
    /**
     * A null mode matches any mode. heat 0 means no heat, and heatMax is then 0 too; otherwise
     * heatMax comes from heatMax().
     */
    public record Brew(
            class_2960 id,
            StationType station,
            String mode,
            List<IngredientSpec> ingredients,
            class_1792 container,
            class_1792 result,
            int count,
            int time,
            int heat,
            int heatMax
    ) {}

    /** {@code input} is the finished drink being changed. {@code result} is a different drink item. */
    public record Upgrade(
            class_2960 id,
            StationType station,
            class_1792 input,
            List<IngredientSpec> ingredients,
            class_1792 result
    ) {}

    /**
     * Replaced whole by load() and never mutated, so a caller holding an earlier list keeps a
     * consistent snapshot.
     */
    private static List<Brew> brews = List.of();
    private static List<Upgrade> upgrades = List.of();
    /**
     * Starts at 0, so any value above 0 means at least one load has finished.
     */
    private static int revision;

    private BrewingRecipes() {
    }

    public static void init() {
        // Must run once during setup; until the first reload both lists stay empty and every find
        // returns null.
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public class_2960 getFabricId() {
                return Brewing.id("brewing_recipes");
            }

            @Override
            public void method_14491(class_3300 manager) {
                load(manager);
            }
        });
    }

    private static void load(class_3300 manager) {
        // The tag display cache is cleared first, because the reload may change which items carry
        // each tag.
        IngredientSpec.clearCache();
        List<Brew> newBrews = new ArrayList<>();
        List<Upgrade> newUpgrades = new ArrayList<>();

        Map<class_2960, class_3298> resources = manager.method_14488("brewing_recipes", path -> path.method_12832().endsWith(".json"));
        for (Map.Entry<class_2960, class_3298> entry : resources.entrySet()) {
            class_2960 id = entry.getKey();
            try (Reader reader = entry.getValue().method_43039()) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();

                // A missing station field throws inside the try, like an unknown station, and only
                // this file is skipped.
                StationType station = StationType.byId(json.get("station").getAsString());
                if (station == null) {
                    throw new IllegalArgumentException("unknown station " + json.get("station"));
                }

                List<IngredientSpec> ingredients = new ArrayList<>();
                for (JsonElement element : json.getAsJsonArray("ingredients")) {
                    IngredientSpec spec = IngredientSpec.parse(element.getAsJsonObject());
                    // A null spec comes from an options list that picked "none", so the recipe
                    // simply has one ingredient fewer.
                    if (spec != null) ingredients.add(spec);
                }
                // A recipe whose ingredients were all dropped, or whose list was empty, is
                // rejected.
                if (ingredients.isEmpty()) {
                    throw new IllegalArgumentException("no ingredients");
                }

                // Any type other than "upgrade", including a misspelt one, is read as a brew.
                String type = json.has("type") ? json.get("type").getAsString() : "brew";
                if (type.equals("upgrade")) {
                    if (ingredients.size() > 2) {
                        throw new IllegalArgumentException("upgrade recipes take at most 2 ingredients");
                    }
                    newUpgrades.add(new Upgrade(
                            id,
                            station,
                            item(json.get("input").getAsString()),
                            ingredients,
                            item(json.get("result").getAsString())
                    ));
                } else {
                    if (ingredients.size() > 3) {
                        throw new IllegalArgumentException("brew recipes take at most 3 ingredients");
                    }
                    // Defaults when a field is absent: glass bottle container, count 1, time 1200,
                    // heat 0.
                    newBrews.add(new Brew(
                            id,
                            station,
                            json.has("mode") ? json.get("mode").getAsString() : null,
                            ingredients,
                            json.has("container") ? item(json.get("container").getAsString()) : class_1802.field_8469,
                            item(json.get("result").getAsString()),
                            json.has("count") ? json.get("count").getAsInt() : 1,
                            json.has("time") ? json.get("time").getAsInt() : 1200,
                            json.has("heat") ? json.get("heat").getAsInt() : 0,
                            heatMax(json)
                    ));
                }
            } catch (Exception e) {
                // Covers malformed JSON, missing fields and unknown items alike; one bad file
                // never stops the others from loading.
                Brewing.LOGGER.error("Skipping brewing recipe {}: {}", id, e.getMessage());
            }
        }

        // Both lists are published before revision changes, so anything rebuilding on a new
        // revision sees the new recipes.
        brews = List.copyOf(newBrews);
        upgrades = List.copyOf(newUpgrades);
        loadStationCrafting(manager);
        revision++;
        Brewing.LOGGER.info("Loaded {} brewing and {} upgrade recipes", brews.size(), upgrades.size());
    }

    /** Reads the crafting recipe behind each station from recipe/&lt;id&gt;.json, preferring
     *  recipe/&lt;id&gt;_middle_earth.json when the middle-earth mod is loaded. */
    private static void loadStationCrafting(class_3300 manager) {
        Map<StationType, StationCrafting> found = new EnumMap<>(StationType.class);
        boolean middleEarth = FabricLoader.getInstance().isModLoaded("middle-earth");
        for (StationType type : StationType.values()) {
            class_2960 middleEarthFile = Brewing.id("recipe/" + type.id + "_middle_earth.json");
            // Without the middle-earth mod, or without that variant file, the plain
            // recipe/<id>.json is used.
            class_2960 file = middleEarth && manager.method_14486(middleEarthFile).isPresent()
                    ? middleEarthFile
                    : Brewing.id("recipe/" + type.id + ".json");
            // A station with no file is left out of the map, so callers must allow a missing
            // entry.
            manager.method_14486(file).ifPresent(resource -> {
                try (Reader reader = resource.method_43039()) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    List<String> pattern = new ArrayList<>();
                    for (JsonElement row : json.getAsJsonArray("pattern")) pattern.add(row.getAsString());
                    Map<Character, IngredientSpec> key = new HashMap<>();
                    for (Map.Entry<String, JsonElement> symbol : json.getAsJsonObject("key").entrySet()) {
                        JsonElement value = symbol.getValue();
                        // Each key value is normalised to a string, "#name" for a tag, then
                        // rebuilt as spec JSON so IngredientSpec.parse does the lookup.
                        String ingredient = value.isJsonPrimitive()
                                ? value.getAsString()
                                : value.getAsJsonObject().has("tag")
                                ? "#" + value.getAsJsonObject().get("tag").getAsString()
                                : value.getAsJsonObject().get("item").getAsString();
                        JsonObject spec = new JsonObject();
                        if (ingredient.startsWith("#")) {
                            spec.addProperty("tag", ingredient.substring(1));
                        } else {
                            spec.addProperty("item", ingredient);
                        }
                        // Only the first character of each key is used.
                        key.put(symbol.getKey().charAt(0), IngredientSpec.parse(spec));
                    }
                    // An unknown item in the key makes parse throw, so that whole station is left
                    // out with a warning.
                    found.put(type, new StationCrafting(type, pattern, key));
                } catch (Exception e) {
                    Brewing.LOGGER.warn("Guide book: could not read crafting recipe {}: {}", file, e.getMessage());
                }
            });
        }
        stationCrafting = found;
    }

    private static int heatMax(JsonObject json) {
        int heat = json.has("heat") ? json.get("heat").getAsInt() : 0;
        // With heat 30 and no heat_max the result is 45. With heat_max 32 it is raised to 35,
        // because the maximum stays at least 5 above heat. With heat 98 the result is 103, since
        // the +5 floor applies after the cap of 100.
        if (heat <= 0) return 0;
        int defaultMax = heat + 15;
        return Math.max(heat + 5, Math.min(100, json.has("heat_max") ? json.get("heat_max").getAsInt() : defaultMax));
    }

    private static Map<StationType, StationCrafting> stationCrafting = Map.of();

    /** Bumped whenever the recipes are reloaded. */
    public static int revision() { return revision; }

    /** The crafting recipe for each station, for the guide book. */
    public static Map<StationType, StationCrafting> stationCrafting() { return stationCrafting; }

    public static class_1792 item(String id) {
        // Throws for an id that is not in the registry; load() turns that into a skipped recipe.
        return class_7923.field_41178.method_17966(class_2960.method_60654(id))
                .orElseThrow(() -> new IllegalArgumentException("unknown item " + id));
    }

    private static boolean off(class_1792 result) {
        // Only DrinkItem results can be turned off; any other result item always counts as
        // enabled.
        return result instanceof DrinkItem drink && BrewConfig.get().drinkDisabled(drink.type.id);
    }

    /**
     * Finds the first brew recipe this station can make with the given ingredients.
     *
     * @param mode The mode selected on the station. Must match the recipe's mode when the station has modes
     *             and the recipe names one.
     */
    public static Brew findBrew(StationType station, String mode, List<class_1799> ingredients) {
        // Several station types can share one recipe station kind, and recipes are stored under
        // that kind.
        StationType kind = station.recipeStation();
        for (Brew recipe : brews) {
            if (recipe.station() != kind
                    || off(recipe.result())
                    || station.hasModes && recipe.mode() != null && !recipe.mode().equals(mode)) continue;
            // The first match in list order wins, so overlapping recipes resolve by load order.
            if (match(recipe.ingredients(), ingredients) != null) {
                return recipe;
            }
        }
        return null;
    }

    public static Upgrade findUpgrade(StationType station, class_1799 input, List<class_1799> ingredients) {
        for (Upgrade recipe : upgrades) {
            if (recipe.station() != station.recipeStation()) continue;
            if (off(recipe.result())) continue;
            // The input drink must be the same item as the recipe's input; its ingredients are
            // then matched like a brew's.
            if (!input.method_31574(recipe.input())) continue;
            if (match(recipe.ingredients(), ingredients) != null) {
                return recipe;
            }
        }
        return null;
    }

    /**
     * The first upgrade this station offers for the given drink, regardless of ingredients.
     */
    public static Upgrade upgradeFor(StationType station, class_1799 input) {
        // An empty input never has an upgrade, which saves scanning the list.
        if (input.method_7960()) return null;
        for (Upgrade recipe : upgrades) {
            if (recipe.station() != station.recipeStation()) continue;
            if (off(recipe.result())) continue;
            if (!input.method_31574(recipe.input())) continue;
            return recipe;
        }
        return null;
    }

    /**
     * Assigns each ingredient spec to a distinct matching stack. Empty slots in {@code ingredients} are
     * ignored. Returns, for each spec, the index of the stack it consumed, or null if they don't all fit.
     */
    public static int[] match(List<IngredientSpec> specs, List<class_1799> ingredients) {
        int filled = 0;
        for (class_1799 stack : ingredients) {
            if (!stack.method_7960()) filled++;
        }
        // The count of non-empty stacks must equal the number of specs, so one extra item in any
        // slot blocks every recipe.
        if (filled != specs.size()) return null;

        int[] assignment = new int[specs.size()];
        // Returned indices refer to positions in the full ingredients list, empty slots included.
        return assign(specs, ingredients, 0, assignment, new boolean[ingredients.size()]) ? assignment : null;
    }

    private static boolean assign(List<IngredientSpec> specs, List<class_1799> ingredients, int spec, int[] assignment, boolean[] used) {
        if (spec == specs.size()) return true;
        for (int i = 0; i < ingredients.size(); i++) {
            // Empty slots never pass test, so they are never assigned.
            if (used[i] || !specs.get(spec).test(ingredients.get(i))) continue;
            used[i] = true;
            assignment[spec] = i;
            if (assign(specs, ingredients, spec + 1, assignment, used)) return true;
            // Backtracking: specs [#logs, oak log x2] against stacks [oak x2, birch]. The tag spec
            // first takes stack 0 and the oak spec then fails, so the tag spec moves to stack 1,
            // giving [1, 0].
            used[i] = false;
        }
        return false;
    }

    /** The loaded recipes, minus any whose result drink is turned off. */
    public static List<Brew> brews() {
        // Filtered on every call against the current config, so the list can differ between calls
        // without a reload.
        return brews.stream().filter(r -> !off(r.result())).toList();
    }

    public static List<Upgrade> upgrades() {
        return upgrades.stream().filter(r -> !off(r.result())).toList();
    }

    public static int loadedCount() {
        // Counts recipes whose drinks are turned off as well.
        return brews.size() + upgrades.size();
    }

    /** A station crafting recipe as shown in the guide book: a grid pattern and its key. */
    public record StationCrafting(StationType station, List<String> pattern, Map<Character, IngredientSpec> key) {}
}
