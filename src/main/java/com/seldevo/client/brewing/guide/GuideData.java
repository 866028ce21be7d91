/*
 * Parses the brewing guide's JSON into station crafting grids, brew recipes, station upgrades and
 * a block of tuning settings, then answers lookups by result or input item. parse reads the
 * top-level stations, brews and upgrades arrays in that order. It drops any entry whose station id
 * StationType.byId does not resolve, and builds every item through the shared ing and stack
 * helpers. The settings object is read last: six keys are required, and the rest replace their
 * field defaults only when present. brewFor and upgradeFrom scan the filled lists linearly, so
 * they only find anything on a parsed instance.
 */
package com.seldevo.client.brewing.guide;

import com.seldevo.brewing.station.StationType;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** Recipe data for the brewing-station guide book. */
public final class GuideData {

    /**
     * An ingredient: the stack built from the JSON item and count, plus the optional tag string,
     * which is null when the JSON has no tag.
     */
    public record Ing(class_1799 stack, String tag) {}

    /**
     * One station's shaped grid: the pattern rows as given, and a map from each single grid
     * character to its ingredient.
     */
    public record Crafting(StationType station, List<String> pattern, Map<Character, Ing> key) {}

    /**
     * mode is null when the JSON omits it. heatMax is filled in by parse when absent.
     */
    public record Brew(StationType station, String mode, List<Ing> ingredients, class_1799 container, class_1799 result, int ticks,
                int heat, int heatMax) {}

    public record Upgrade(StationType station, class_1799 input, List<Ing> ingredients, class_1799 result) {}

    /**
     * Keyed by station type, so a later stations entry for the same type replaces an earlier one.
     */
    public final Map<StationType, Crafting> crafting = new EnumMap<StationType, Crafting>(StationType.class);
    /**
     * Kept in JSON order, which decides the brew that brewFor returns when several share a result.
     */
    public final List<Brew> brews = new ArrayList<Brew>();
    public final List<Upgrade> upgrades = new ArrayList<Upgrade>();

    /**
     * parse always overwrites this value and those on the next two lines from required settings
     * keys, so these initializers only survive on an instance that was never parsed.
     */
    public int wineAgingTicks = 14400;
    public int tipsyAt = 20, drunkAt = 50, heavilyAt = 80;
    public double decayPerSecond = 0.2, intoxicationMultiplier = 1.0;
    /**
     * From here on, each default stays unless settings contains the matching key.
     */
    public boolean vatTended = true, barrelTended = true, pressTended = true;
    public int vatRefinedChance = 25, barrelRefinedChance = 30, greatBarrelRefinedChance = 60, greatBarrelBottles = 2;
    public boolean stillTended = true, meadTended = true;
    public boolean tankardToasts = true, hangovers = true, raceTolerance = true;
    public int stillRefinedChance = 35, meaderyRefinedChance = 30, caskAgingTicks = 24000;
    public int kegCapacity = 64, jugCapacity = 16, hangoverSeconds = 120;
    public double dwarfIntoxication = 0.6, hobbitIntoxication = 0.75, orcIntoxication = 0.7, elfIntoxication = 0.9;

    public static GuideData parse(String json) {
        GuideData data = new GuideData();
        // The text must be a JSON object holding stations, brews, upgrades and settings. Gson's
        // getAsJsonArray and getAsJsonObject return null for a missing key, and the loops and
        // reads below then fail.
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();

        for (JsonElement element : root.getAsJsonArray("stations")) {
            JsonObject station = element.getAsJsonObject();
            StationType type = StationType.byId(station.get("station").getAsString());
            // An unknown station id skips the whole entry rather than failing the parse; the same
            // rule holds in the brews and upgrades loops.
            if (type == null) {
                continue;
            }
            List<String> pattern = new ArrayList<String>();
            station.getAsJsonArray("pattern").forEach(row -> pattern.add(row.getAsString()));
            Map<Character, Ing> key = new HashMap<Character, Ing>();
            for (Map.Entry<String, JsonElement> entry : station.getAsJsonObject("key").entrySet()) {
                // Only the first character of each key name is used. Two names that start with the
                // same character collapse to the last one put into the HashMap.
                key.put(Character.valueOf(entry.getKey().charAt(0)), ing(entry.getValue().getAsJsonObject()));
            }
            data.crafting.put(type, new Crafting(type, pattern, key));
        }

        for (JsonElement element : root.getAsJsonArray("brews")) {
            JsonObject brew = element.getAsJsonObject();
            StationType type = StationType.byId(brew.get("station").getAsString());
            if (type == null) {
                continue;
            }
            // count applies to the result only; the container is always built with count 1.
            class_1799 result = stack(brew.get("result").getAsString(), brew.get("count").getAsInt());
            // heatMax falls back to heat + 15 when absent; for example, heat 60 gives heatMax 75.
            data.brews.add(new Brew(type,
                brew.has("mode") ? brew.get("mode").getAsString() : null,
                ings(brew.getAsJsonArray("ingredients")),
                stack(brew.get("container").getAsString(), 1),
                result,
                brew.get("ticks").getAsInt(),
                brew.get("heat").getAsInt(),
                brew.has("heatMax") ? brew.get("heatMax").getAsInt() : brew.get("heat").getAsInt() + 15));
        }

        for (JsonElement element : root.getAsJsonArray("upgrades")) {
            JsonObject upgrade = element.getAsJsonObject();
            StationType type = StationType.byId(upgrade.get("station").getAsString());
            if (type == null) {
                continue;
            }
            data.upgrades.add(new Upgrade(type,
                stack(upgrade.get("input").getAsString(), 1),
                ings(upgrade.getAsJsonArray("ingredients")),
                stack(upgrade.get("result").getAsString(), 1)));
        }

        // The first six settings reads are unconditional; a missing key makes get return null, and
        // the getAs call on it fails.
        JsonObject settings = root.getAsJsonObject("settings");
        data.wineAgingTicks = settings.get("wineAgingTicks").getAsInt();
        data.tipsyAt = settings.get("tipsyAt").getAsInt();
        data.drunkAt = settings.get("drunkAt").getAsInt();
        data.heavilyAt = settings.get("heavilyAt").getAsInt();
        data.decayPerSecond = settings.get("decayPerSecond").getAsDouble();
        data.intoxicationMultiplier = settings.get("intoxicationMultiplier").getAsDouble();
        // Every optional key follows this pattern: it is read only when present, otherwise the
        // field initializer is kept.
        if (settings.has("vatTended")) {
            data.vatTended = settings.get("vatTended").getAsBoolean();
        }
        if (settings.has("barrelTended")) {
            data.barrelTended = settings.get("barrelTended").getAsBoolean();
        }
        if (settings.has("pressTended")) {
            data.pressTended = settings.get("pressTended").getAsBoolean();
        }
        if (settings.has("vatRefinedChance")) {
            data.vatRefinedChance = settings.get("vatRefinedChance").getAsInt();
        }
        if (settings.has("barrelRefinedChance")) {
            data.barrelRefinedChance = settings.get("barrelRefinedChance").getAsInt();
        }
        if (settings.has("greatBarrelRefinedChance")) {
            data.greatBarrelRefinedChance = settings.get("greatBarrelRefinedChance").getAsInt();
        }
        if (settings.has("greatBarrelBottles")) {
            data.greatBarrelBottles = settings.get("greatBarrelBottles").getAsInt();
        }
        if (settings.has("stillTended")) {
            data.stillTended = settings.get("stillTended").getAsBoolean();
        }
        if (settings.has("meadTended")) {
            data.meadTended = settings.get("meadTended").getAsBoolean();
        }
        if (settings.has("tankardToasts")) {
            data.tankardToasts = settings.get("tankardToasts").getAsBoolean();
        }
        if (settings.has("hangovers")) {
            data.hangovers = settings.get("hangovers").getAsBoolean();
        }
        if (settings.has("raceTolerance")) {
            data.raceTolerance = settings.get("raceTolerance").getAsBoolean();
        }
        if (settings.has("stillRefinedChance")) {
            data.stillRefinedChance = settings.get("stillRefinedChance").getAsInt();
        }
        if (settings.has("meaderyRefinedChance")) {
            data.meaderyRefinedChance = settings.get("meaderyRefinedChance").getAsInt();
        }
        if (settings.has("caskAgingTicks")) {
            data.caskAgingTicks = settings.get("caskAgingTicks").getAsInt();
        }
        if (settings.has("kegCapacity")) {
            data.kegCapacity = settings.get("kegCapacity").getAsInt();
        }
        if (settings.has("jugCapacity")) {
            data.jugCapacity = settings.get("jugCapacity").getAsInt();
        }
        if (settings.has("hangoverSeconds")) {
            data.hangoverSeconds = settings.get("hangoverSeconds").getAsInt();
        }
        if (settings.has("dwarfIntoxication")) {
            data.dwarfIntoxication = settings.get("dwarfIntoxication").getAsDouble();
        }
        if (settings.has("hobbitIntoxication")) {
            data.hobbitIntoxication = settings.get("hobbitIntoxication").getAsDouble();
        }
        if (settings.has("orcIntoxication")) {
            data.orcIntoxication = settings.get("orcIntoxication").getAsDouble();
        }
        if (settings.has("elfIntoxication")) {
            data.elfIntoxication = settings.get("elfIntoxication").getAsDouble();
        }
        return data;
    }

    /**
     * Builds the ingredients in array order through ing, so the list order matches the JSON.
     */
    private static List<Ing> ings(JsonArray array) {
        List<Ing> list = new ArrayList<Ing>();
        array.forEach(element -> list.add(ing(element.getAsJsonObject())));
        return list;
    }

    private static Ing ing(JsonObject json) {
        // A missing count means 1, and stack also raises zero or negative counts to 1.
        int count = json.has("count") ? json.get("count").getAsInt() : 1;
        return new Ing(stack(json.get("item").getAsString(), count),
            json.has("tag") ? json.get("tag").getAsString() : null);
    }

    /**
     * Package-visible factory used for every item in the guide: results, containers, inputs and
     * ingredients.
     */
    static class_1799 stack(String id, int count) {
        // An id that method_17966 cannot find falls back to class_1802.field_8077 instead of
        // throwing, so a bad item id still yields a stack.
        class_1792 item = class_7923.field_41178.method_17966(class_2960.method_60654(id)).orElse(class_1802.field_8077);
        // Clamps the count, so 0 or -5 becomes 1 while 3 stays 3.
        return new class_1799(item, Math.max(1, count));
    }

    /** @return the first brew whose result is {@code output}, or {@code null}. */
    public Brew brewFor(class_1792 output) {
        // Linear scan in insertion order; the first result that method_31574 matches against
        // output wins.
        for (Brew brew : brews) {
            if (brew.result().method_31574(output)) {
                return brew;
            }
        }
        return null;
    }

    /** @return the first upgrade whose input is {@code input}, or {@code null}. */
    public Upgrade upgradeFrom(class_1792 input) {
        // Same first-match scan as brewFor, but tested against each upgrade's input stack.
        for (Upgrade upgrade : upgrades) {
            if (upgrade.input().method_31574(input)) {
                return upgrade;
            }
        }
        return null;
    }
}
