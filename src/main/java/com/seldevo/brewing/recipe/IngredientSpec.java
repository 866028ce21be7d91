/*
 * Describes one brewing input as an item or an item tag plus a minimum stack size, parsed from
 * recipe JSON and tested against a single stack. parse() resolves optional alternatives and checks
 * the count. displayItem() picks and caches a representative item for a tag, and
 * BrewingRecipes.load clears that cache on each reload.
 */
package com.seldevo.brewing.recipe;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * One brewing input. Either a single {@code item} or an item {@code tag}, with how many are needed.
 */
public record IngredientSpec(class_1792 item, class_6862<class_1792> tag, int count) {
    public boolean test(class_1799 stack) {
        // count is a minimum: a stack of 5 passes a spec of 3, and consuming the items is left to
        // the caller.
        if (stack.method_7960() || stack.method_7947() < count) return false;
        return item != null ? stack.method_31574(item) : stack.method_31573(tag);
    }

    /** An item to show for this ingredient: the item itself, or the first registered item carrying the tag. */
    public class_1792 displayItem() {
        // A tag's lookup scans the whole item registry in order, so the result is cached per tag
        // until the next reload.
        return item != null ? item : TAG_DISPLAY.computeIfAbsent(tag, key -> {
            for (class_1792 candidate : class_7923.field_41178) {
                // field_8162 is skipped so it is never the item shown.
                if (candidate != class_1802.field_8162 && new class_1799(candidate).method_31573(key)) return candidate;
            }
            // If no item carries the tag, field_8077 is shown and cached.
            return class_1802.field_8077;
        });
    }

    private static final Map<class_6862<class_1792>, class_1792> TAG_DISPLAY = new ConcurrentHashMap<>();

    /** Forgets the items chosen to show for tags. */
    public static void clearCache() {
        TAG_DISPLAY.clear();
    }

    public static IngredientSpec parse(JsonObject json) {
        // A recipe can list several options and allow nothing at all in a slot. The first option that
        // exists is the one used; a tag option is always taken.
        if (json.has("options")) {
            for (JsonElement option : json.getAsJsonArray("options")) {
                JsonObject spec = option.getAsJsonObject();
                // A "none" option is taken as soon as it is reached, so options listed after it
                // are never used.
                if (spec.has("none") && spec.get("none").getAsBoolean()) return null;
                if (spec.has("tag")) return parse(spec);
                if (spec.has("item") && class_7923.field_41178.method_10250(class_2960.method_60654(spec.get("item").getAsString()))) {
                    return parse(spec);
                }
            }
            throw new IllegalArgumentException("none of the options exist: " + json.get("options"));
        }

        int count = json.has("count") ? json.get("count").getAsInt() : 1;
        // A count outside 1 to 64 fails the whole recipe.
        if (count < 1 || count > 64) {
            throw new IllegalArgumentException("count must be 1-64: " + json);
        }

        // When both tag and item are present, the tag wins.
        if (json.has("tag")) {
            String name = json.get("tag").getAsString();
            // A leading "#" is optional here, so "#x" and "x" give the same tag.
            if (name.startsWith("#")) name = name.substring(1);
            return new IngredientSpec(null, class_6862.method_40092(class_7924.field_41197, class_2960.method_60654(name)), count);
        }
        return new IngredientSpec(BrewingRecipes.item(json.get("item").getAsString()), null, count);
    }
}
