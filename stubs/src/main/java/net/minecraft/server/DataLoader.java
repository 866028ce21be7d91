/* Stand-in for the game's data-pack load: data-driven registry entries and tags read from data/ on the classpath. */
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.*;

public final class DataLoader {
    private DataLoader() {
    }

    private static final class_3300 DATA = new class_3300.Classpath(class_3264.field_14190);

    /** An enchantment's effects, {"<type>": {"base": b, "per_level_above_first": p}}, as {base, per level}. */
    private static java.util.Map<String, float[]> effects(com.google.gson.JsonObject json) {
        java.util.Map<String, float[]> effects = new java.util.HashMap<>();
        if (!json.has("effects")) return effects;
        for (var e : json.getAsJsonObject("effects").entrySet()) {
            com.google.gson.JsonObject value = e.getValue().getAsJsonObject();
            effects.put(e.getKey(), new float[]{value.has("base") ? value.get("base").getAsFloat() : 0f,
                    value.has("per_level_above_first") ? value.get("per_level_above_first").getAsFloat() : 0f});
        }
        return effects;
    }

    /** An enchantment, refused as by the game's codec when a required field is missing (the costs need both parts). */
    private static class_1887 enchantment(JsonObject json) {
        for (String field : List.of("description", "supported_items", "weight", "max_level", "min_cost", "max_cost", "anvil_cost", "slots")) {
            if (!json.has(field)) throw new IllegalStateException("No key " + field);
        }
        for (String cost : List.of("min_cost", "max_cost")) {
            for (String part : List.of("base", "per_level_above_first")) {
                if (!json.getAsJsonObject(cost).has(part)) throw new IllegalStateException("No key " + part + " in " + cost);
            }
        }
        // Only the description's key, the maximum level and the effects are kept here; the other
        // required fields are checked but not stored, and a description that is not an object
        // becomes the translation key enchantment.
        return new class_1887(class_2561.method_43471(json.get("description").isJsonObject()
                ? json.getAsJsonObject("description").get("translate").getAsString() : "enchantment"),
                json.get("max_level").getAsInt(), effects(json));
    }

    /** Reads everything in order: the plain entries, the features that refer to them, then every registry's tags. */
    public static void load() {
        // Only message_id is read here, though the game's damage type also requires scaling and
        // exhaustion.
        readEntries(class_7924.field_42534, "damage_type", json -> new class_8110(json.get("message_id").getAsString()));
        readEntries(class_7924.field_41252, "banner_pattern", json -> new class_2582(
                class_2960.method_60654(json.get("asset_id").getAsString()), json.get("translation_key").getAsString()));
        readEntries(class_7924.field_41265, "enchantment", DataLoader::enchantment);
        // A biome without a temperature gets 0.8 here, where the game's biome codec requires one;
        // nothing else of the biome is read.
        readEntries(class_7924.field_41236, "worldgen/biome", json -> new class_1959(json.has("temperature") ? json.get("temperature").getAsFloat() : 0.8f));
        VanillaFeatures.register();
        readEntries(class_7924.field_41239, "worldgen/configured_feature", DataLoader::configured);
        readEntries(class_7924.field_41245, "worldgen/placed_feature", DataLoader::placed);
        readEntries(class_7924.field_41246, "worldgen/structure", DataLoader::structure);
        for (class_2370<?> registry : List.copyOf(class_2370.all())) readTags(registry);
        readRecipes();
    }

    /** data/<ns>/recipe/*.json through the serializer its "type" names; types with no serializer are left out. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void readRecipes() {
        class_1863.INSTANCE.clear();
        for (Map.Entry<class_2960, class_3298> e : DATA.method_14488("recipe", id -> id.method_12832().endsWith(".json")).entrySet()) {
            class_2960 id = entryId(e.getKey(), "recipe");
            try {
                JsonObject json = read(e.getValue()).getAsJsonObject();
                class_1865 serializer = class_7923.field_41189.method_63535(class_2960.method_60654(json.get("type").getAsString()));
                if (serializer == null || serializer.codec() == null) continue;
                Object recipe = serializer.codec().codec().parse(com.mojang.serialization.JsonOps.INSTANCE, json).result().orElse(null);
                if (recipe == null) {
                    System.err.println("Couldn't parse recipe " + id);
                    continue;
                }
                class_1863.INSTANCE.add(new class_8786(class_5321.method_29179(class_1863.KEY, id), (class_1860) recipe));
            } catch (RuntimeException ex) {
                System.err.println("Couldn't parse data file " + e.getKey() + ": " + ex);
            }
        }
    }

    private static <T> void readEntries(class_5321<? extends class_2378<T>> registryKey, String dir, java.util.function.Function<JsonObject, T> parse) {
        class_2370<T> registry = class_2370.of(registryKey);
        for (Map.Entry<class_2960, class_3298> e : DATA.method_14488(dir, id -> id.method_12832().endsWith(".json")).entrySet()) {
            class_2960 id = entryId(e.getKey(), dir);
            class_5321<T> key = class_5321.method_29179(registry.key(), id);
            if (registry.method_10250(id)) continue;
            try {
                T value = parse.apply(read(e.getValue()).getAsJsonObject());
                if (value != null) registry.add(key, value);
            } catch (RuntimeException ex) {
                System.err.println("Couldn't parse data file " + e.getKey() + ": " + ex);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class_2975<?, ?> configured(JsonObject json) {
        class_3031 feature = class_7923.field_41144.method_63535(class_2960.method_60654(json.get("type").getAsString()));
        // An unknown feature type or a refused config leaves the entry out without a message,
        // where the game fails the registry load.
        if (feature == null) return null;
        JsonElement config = json.has("config") ? json.get("config") : new JsonObject();
        Object parsed = feature.codec().parse(com.mojang.serialization.JsonOps.INSTANCE, config).result().orElse(null);
        return parsed == null ? null : new class_2975(feature, parsed);
    }

    /** A structure through its type's codec, from the structure type registry. */
    private static class_3195 structure(JsonObject json) {
        class_7151<?> type = class_7923.field_41147.method_63535(class_2960.method_60654(json.get("type").getAsString()));
        if (type == null) return null;
        return type.method_41617().codec().parse(com.mojang.serialization.JsonOps.INSTANCE, json).result().orElse(null);
    }

    private static class_6796 placed(JsonObject json) {
        class_2370<class_2975<?, ?>> configured = class_2370.of(class_7924.field_41239);
        class_5321<class_2975<?, ?>> key = class_5321.method_29179(configured.key(), class_2960.method_60654(json.get("feature").getAsString()));
        return configured.method_46746(key).<class_6796>map(ref -> new class_6796(ref, json.get("placement"))).orElse(null);
    }

    /** data/<ns>/tags/<registry path>/<tag>.json: ids, #tags and {"id", "required"} entries; unknown ids are left out. */
    private static <T> void readTags(class_2370<T> registry) {
        String dir = "tags/" + registry.key().method_29177().method_12832();
        Map<class_2960, class_3298> files = DATA.method_14488(dir, id -> id.method_12832().endsWith(".json"));
        Map<class_2960, List<String>> raw = new java.util.HashMap<>();
        for (Map.Entry<class_2960, class_3298> e : files.entrySet()) {
            class_2960 tag = entryId(e.getKey(), dir);
            // Every pack's copy of the file adds to the tag, unless one replaces what came before.
            for (JsonObject json : readAll(e.getKey())) {
                List<String> values = json.has("replace") && json.get("replace").getAsBoolean() ? new ArrayList<>() : raw.getOrDefault(tag, new ArrayList<>());
                // The required flag is not read, so every missing id is dropped, where the game
                // fails a tag over a missing required entry.
                for (JsonElement v : json.getAsJsonArray("values")) values.add(v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString());
                raw.put(tag, values);
            }
        }
        for (class_2960 tag : raw.keySet()) {
            Set<class_6880.class_6883<T>> entries = new LinkedHashSet<>();
            resolve(registry, tag, raw, entries, new java.util.HashSet<>());
            registry.setTag(class_6862.method_40092(registry.key(), tag), new ArrayList<>(entries));
        }
    }

    private static <T> void resolve(class_2370<T> registry, class_2960 tag, Map<class_2960, List<String>> raw, Set<class_6880.class_6883<T>> out, Set<class_2960> seen) {
        if (!seen.add(tag)) return;
        for (String value : raw.getOrDefault(tag, List.of())) {
            if (value.startsWith("#")) {
                resolve(registry, class_2960.method_60654(value.substring(1)), raw, out, seen);
            } else {
                class_5321<T> key = class_5321.method_29179(registry.key(), class_2960.method_60654(value));
                registry.method_46746(key).ifPresent(out::add);
            }
        }
    }

    private static class_2960 entryId(class_2960 file, String dir) {
        String path = file.method_12832();
        return class_2960.method_60655(file.method_12836(), path.substring(dir.length() + 1, path.length() - ".json".length()));
    }

    /** Every copy of data/<ns>/<path> on the classpath, in classpath order. */
    private static List<JsonObject> readAll(class_2960 file) {
        List<JsonObject> all = new ArrayList<>();
        try {
            java.util.Enumeration<java.net.URL> urls = DataLoader.class.getClassLoader().getResources("data/" + file.method_12836() + "/" + file.method_12832());
            while (urls.hasMoreElements()) all.add(read(new class_3298(urls.nextElement())).getAsJsonObject());
        } catch (java.io.IOException ex) {
            throw new java.io.UncheckedIOException(ex);
        }
        return all;
    }

    private static JsonElement read(class_3298 resource) {
        try (Reader reader = resource.method_43039()) {
            return JsonParser.parseReader(reader);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
