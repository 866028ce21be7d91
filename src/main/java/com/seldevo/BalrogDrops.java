/*
 * Keeps the kill-loot table as a raw Gson JsonArray in a static field and turns it into item
 * entities only when dropAll() runs. load() replaces the array from the drops file, falls back to
 * defaults() on a missing list or read error, and writes the defaults only when the file is
 * absent. describe() formats the same array for display, while dropAll() rolls each entry, parses
 * it through the item stack codec against the world's registries and spawns the result in capped
 * stacks. Entries stay unchecked JSON until a roll, so a bad entry is reported only when it passes
 * its chance.
 */
package com.seldevo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5455;
import net.minecraft.class_6903;

/**
 * The Balrog's kill loot — a configurable list of item entries, each rolled per kill.
 *
 * <p>Lives in its own file (config/valinorentities_drops.json) and each entry is parsed through
 * {@link net.minecraft.class_1799#field_24671 ItemStack.CODEC}, which is what makes the item
 * {@code components} format possible:
 *
 * <pre>
 * {
 *   "drops": [
 *     { "id": "minecraft:diamond", "min": 6, "max": 10, "chance": 1.0 },
 *     {
 *       "id": "minecraft:enchanted_book", "min": 1, "max": 1, "chance": 1.0,
 *       "components": { "minecraft:stored_enchantments": { "minecraft:flame": 3 } }
 *     }
 *   ]
 * }
 * </pre>
 *
 * {@code chance} is 0.0–1.0 (checked once per entry, per kill); {@code min}/{@code max} is
 * a uniform count range. The defaults are written only when the file does not exist yet.
 */
public final class BalrogDrops {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Initialized to the defaults, so describe() and dropAll() work even before load() runs.
     */
    private static JsonArray drops = defaults();

    private BalrogDrops() {}

    public static void load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve("valinorentities_drops.json");
        if (Files.exists(path)) {
            try (Reader r = Files.newBufferedReader(path)) {
                JsonElement root = JsonParser.parseReader(r);
                // The pattern match checks the type and binds d in one step; a root that is not an
                // object, or has no drops array, falls back to the defaults without touching the
                // file.
                if (root.isJsonObject() && root.getAsJsonObject().get("drops") instanceof JsonArray d) {
                    drops = d;
                } else {
                    SeldeVo.LOGGER.error("valinorentities_drops.json needs a \"drops\" list; using the defaults");
                    drops = defaults();
                }
            } catch (Exception e) {
                SeldeVo.LOGGER.error("Could not read valinorentities_drops.json, using the defaults", e);
                drops = defaults();
            }
            // An existing file is never rewritten, even when it was unreadable and the defaults
            // are in use.
            return;
        }
        // Reached only when the file is missing: the defaults become the live table and are
        // written out wrapped in a drops object.
        drops = defaults();
        JsonObject root = new JsonObject();
        root.add("drops", drops);
        try (Writer w = Files.newBufferedWriter(path)) {
            GSON.toJson(root, w);
        } catch (IOException e) {
            SeldeVo.LOGGER.error("Could not write valinorentities_drops.json", e);
        }
    }

    /** One line per table entry. */
    public static List<String> describe() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : drops) {
            if (!e.isJsonObject()) continue;
            JsonObject d = e.getAsJsonObject();
            // Missing keys use the same fallbacks as dropAll(), so the text matches what a kill
            // rolls.
            String id = d.has("id") ? d.get("id").getAsString() : "?";
            int min = d.has("min") ? d.get("min").getAsInt() : 1;
            int max = d.has("max") ? d.get("max").getAsInt() : min;
            double chance = d.has("chance") ? d.get("chance").getAsDouble() : 1.0;
            // For min 1, max 2 and chance 0.55 the percent is round(550.0) / 10.0, giving
            // "valinorentities:shadow_draught x1-2 (55.0%)"; a chance of 1.0 or more prints no
            // percent.
            out.add(id + " x" + (min == max ? String.valueOf(min) : min + "-" + max)
                + (chance >= 1.0 ? "" : " (" + Math.round(chance * 1000.0) / 10.0 + "%)")
                + (d.has("components") ? " +components" : ""));
        }
        return out;
    }

    /** Rolls the whole table and drops the results around {@code pos}. */
    public static void dropAll(class_3218 world, class_243 pos) {
        class_5455 registries = world.method_30349();
        // RegistryOps lets components resolve enchantment/potion registry references by name.
        class_6903<JsonElement> ops = class_6903.method_46632(JsonOps.INSTANCE, registries);
        for (JsonElement entry : drops) {
            if (!entry.isJsonObject()) continue;
            JsonObject def = entry.getAsJsonObject();
            try {
                double chance = def.has("chance") ? def.get("chance").getAsDouble() : 1.0;
                // An entry drops only when the random roll is below chance, so 0.55 passes on
                // roughly 55% of kills.
                if (world.method_8409().method_43058() >= chance) continue;
                int min = def.has("min") ? def.get("min").getAsInt() : 1;
                int max = def.has("max") ? def.get("max").getAsInt() : min;
                // For min 6 and max 10 the bound is 5, giving 6..10; when max is below min the
                // bound is 1 and the count is exactly min.
                int count = min + world.method_8409().method_43048(Math.max(0, max - min) + 1);
                // Only a min below 1 can produce a count under 1, which drops nothing.
                if (count < 1) continue;

                JsonObject stackJson = new JsonObject();
                stackJson.addProperty("id", def.get("id").getAsString());
                stackJson.addProperty("count", 1); // a single-item prototype; the rolled count is split into stacks below
                if (def.has("components")) stackJson.add("components", def.get("components"));
                // A codec error is logged with the entry and turns into the empty stack, which the
                // next check skips.
                class_1799 proto = class_1799.field_24671.parse(ops, stackJson)
                    .resultOrPartial(err -> SeldeVo.LOGGER.warn("Skipping Balrog drop {}: {}", def, err))
                    .orElse(class_1799.field_8037);
                if (proto.method_7960()) continue;

                while (count > 0) {
                    // Splits the rolled count into pieces capped by proto.method_7914(), e.g. 100
                    // with a cap of 64 spawns 64 and then 36.
                    int stackSize = Math.min(count, proto.method_7914());
                    // Each piece spawns one block above pos, built from the prototype through
                    // method_46651 with that piece's size.
                    class_1542 itemEntity = new class_1542(world, pos.field_1352, pos.field_1351 + 1.0, pos.field_1350,
                        proto.method_46651(stackSize));
                    // The horizontal velocity is a random value centred on zero and scaled by 0.3,
                    // with a fixed upward 0.3, so the stacks scatter.
                    itemEntity.method_18800((world.method_8409().method_43058() - 0.5) * 0.3,
                        0.3, (world.method_8409().method_43058() - 0.5) * 0.3);
                    world.method_8649(itemEntity);
                    count -= stackSize;
                }
            } catch (Exception e) {
                // Any exception, such as an entry without an id, skips only that entry; the rest
                // of the table still drops.
                SeldeVo.LOGGER.warn("Skipping malformed Balrog drop {}", def, e);
            }
        }
    }

    /**
     * Builds one entry in the same shape load() reads; componentsJson, when given, is parsed from
     * a JSON string into the components object.
     */
    private static JsonObject drop(String id, int min, int max, double chance, String componentsJson) {
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("min", min);
        d.addProperty("max", max);
        d.addProperty("chance", chance);
        if (componentsJson != null) d.add("components", JsonParser.parseString(componentsJson));
        return d;
    }

    /**
     * Builds a new array on every call, so each fallback in load() gets its own table rather than
     * a shared one.
     */
    private static JsonArray defaults() {
        List<JsonObject> table = new ArrayList<>();
        table.add(drop("minecraft:diamond", 6, 10, 1.0, null));
        table.add(drop("minecraft:gold_block", 2, 4, 1.0, null));
        table.add(drop("minecraft:coal_block", 4, 8, 1.0, null));
        table.add(drop("minecraft:potion", 2, 3, 1.0,
            "{\"minecraft:potion_contents\":{\"custom_color\":10044730,\"custom_effects\":[{\"id\":\"minecraft:resistance\",\"duration\":4800,\"amplifier\":1}]},\"minecraft:custom_name\":{\"text\":\"Potion of Resistance\",\"italic\":false}}"));
        table.add(drop("minecraft:enchanted_book", 1, 1, 1.0,
            "{\"minecraft:stored_enchantments\":{\"minecraft:flame\":3}}"));
        table.add(drop("valinorentities:balrog_blood", 1, 2, 1.0, null));
        table.add(drop("valinorentities:charred_heart", 1, 2, 1.0, null));
        table.add(drop("valinorentities:shadow_draught", 1, 2, 0.55, null));
        table.add(drop("valinorentities:black_breath", 1, 1, 0.40, null));
        table.add(drop("minecraft:skeleton_skull", 1, 2, 0.25, null));
        table.add(drop("minecraft:experience_bottle", 8, 16, 0.5, null));
        // rare: the Flame of Udun with Fire Aspect V
        table.add(drop("valinorentities:flame_of_udun", 1, 1, 0.02,
            "{\"minecraft:enchantments\":{\"minecraft:fire_aspect\":5}}"));
        JsonArray array = new JsonArray();
        table.forEach(array::add);
        return array;
    }
}
