/*
 * Hands out the guide item through a rate-limited command plus operator give and reset
 * subcommands, and sends a JSON snapshot of stations, brews, upgrades and config settings to a
 * player when the book is opened. The command path stores the wall-clock time of each self-service
 * give in the persistent LAST_GIVEN attachment; request checks it against the configured cooldown
 * and reset zeroes it. The open path keeps a per-player tick map to drop rapid repeats, then sends
 * the JSON from buildJson, which is cached until BrewConfig or BrewingRecipes reports a new
 * revision. init must run first so the payload type is registered before open sends it.
 */
package com.seldevo.brewing.guide;

import com.seldevo.brewing.BrewConfig;
import com.seldevo.brewing.Brewing;
import com.seldevo.brewing.BrewingItems;
import com.seldevo.brewing.recipe.BrewingRecipes;
import com.seldevo.brewing.recipe.IngredientSpec;
import com.seldevo.brewing.station.StationType;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/**
 * The Brewer's Guide: the {@code guide} command (cooldown-rate-limited), its
 * manual {@code give}/{@code reset} subcommands, and the open routine that sends the resolved
 * brewing data to the client.
 */
public final class GuideBook {
    /**
     * Milliseconds from System.currentTimeMillis of the player's last self-service give. A value
     * of 0 means never given or reset, and request then applies no cooldown. It is persisted with
     * Codec.LONG and kept across death, so dying does not clear the cooldown.
     */
    public static final AttachmentType<Long> LAST_GIVEN = AttachmentRegistry.<Long>builder()
            .persistent(Codec.LONG).copyOnDeath().initializer(() -> 0L)
            .buildAndRegister(Brewing.id("guide_last_given"));

    private GuideBook() {}

    /**
     * Registers GuideDataPayload and its codec as a server-to-client play payload; the canSend and
     * send calls in open depend on this having run.
     */
    public static void init() {
        PayloadTypeRegistry.playS2C().register(GuideDataPayload.TYPE, GuideDataPayload.CODEC);
    }

    /**
     * Builds the command tree. Bare guide runs request for the caller, while give and reset each
     * take a players selector and are gated by method_9259(2) on the source. Each handler's int
     * return becomes the command result.
     */
    public static LiteralArgumentBuilder<class_2168> command() {
        return class_2170.method_9247("guide")
                .executes(ctx -> request(ctx.getSource()))
                .then(class_2170.method_9247("give")
                        .requires(src -> src.method_9259(2))
                        .then(class_2170.method_9244("players", class_2186.method_9308())
                                .executes(ctx -> giveAll(ctx.getSource(),
                                        class_2186.method_9312(ctx, "players")))))
                .then(class_2170.method_9247("reset")
                        .requires(src -> src.method_9259(2))
                        .then(class_2170.method_9244("players", class_2186.method_9308())
                                .executes(ctx -> reset(ctx.getSource(),
                                        class_2186.method_9312(ctx, "players")))));
    }

    /**
     * method_9207 is called before the enabled check, so it can throw CommandSyntaxException even
     * when the command is disabled. Returns 1 when the book was handed out and 0 when it was
     * refused.
     */
    private static int request(class_2168 source) throws CommandSyntaxException {
        class_3222 player = source.method_9207();
        BrewConfig config = BrewConfig.get();
        if (!config.guideCommandEnabled) {
            source.method_9213(class_2561.method_43471("message.valinorentities.guide.disabled"));
            return 0;
        }
        long now = System.currentTimeMillis();
        long last = player.getAttachedOrElse(LAST_GIVEN, 0L);
        // Negative config values clamp to zero, and multiplying by 1000L keeps the product in long
        // arithmetic.
        long cooldownMs = Math.max(0, config.guideCooldownSeconds) * 1000L;
        if (last > 0 && now - last < cooldownMs) {
            // Rounds the remaining milliseconds up to whole seconds, so the message never shows 0
            // while the player is still blocked. Example: a 300 s cooldown with 1500 ms elapsed
            // gives (298500 + 999) / 1000 = 299, shown as "4m 59s".
            long remaining = (cooldownMs - (now - last) + 999) / 1000;
            source.method_9213(class_2561.method_43469("message.valinorentities.guide.cooldown",
                    formatTime(remaining)));
            return 0;
        }
        give(player);
        // The timestamp is written only after the checks pass, so refused attempts do not extend
        // the cooldown.
        player.setAttached(LAST_GIVEN, now);
        source.method_9226(() -> class_2561.method_43471("message.valinorentities.guide.given"), false);
        return 1;
    }

    /**
     * Gives one book to each selected player without touching LAST_GIVEN, so operator gives
     * neither start nor clear anyone's cooldown. Returns the number of players.
     */
    private static int giveAll(class_2168 source, Collection<class_3222> players) {
        for (class_3222 player : players) give(player);
        int count = players.size();
        source.method_9226(() -> class_2561.method_43469("message.valinorentities.guide.given_to", count), true);
        return count;
    }

    private static int reset(class_2168 source, Collection<class_3222> players) {
        // Writing 0 makes the last > 0 test in request fail, so each player can request again at
        // once.
        for (class_3222 player : players) player.setAttached(LAST_GIVEN, 0L);
        int count = players.size();
        source.method_9226(() -> class_2561.method_43469("message.valinorentities.guide.reset", count), true);
        return count;
    }

    public static void give(class_3222 player) {
        class_1799 stack = new class_1799(BrewingItems.BREWERS_GUIDE);
        // When method_7394 returns false for the fresh stack, that same stack is passed to
        // method_7328 instead.
        if (!player.method_31548().method_7394(stack)) {
            player.method_7328(stack, false);
        }
    }

    static String formatTime(long seconds) {
        // Splits seconds into hours, minutes and seconds, and the hour form drops the seconds.
        // Example: 3725 gives h=1, m=2, s=5 and returns "1h 2m"; 59 returns "59s"; 0 returns "0s".
        long h = seconds / 3600, m = (seconds % 3600) / 60, s = seconds % 60;
        if (h > 0) return h + "h " + m + "m";
        if (m > 0) return m + "m " + s + "s";
        return s + "s";
    }

    // ---- payload building ----

    private static String cachedJson;
    /**
     * These hold the revisions the cached JSON was built against. The null cachedJson forces the
     * first build regardless of these -1 starting values.
     */
    private static int cachedConfig = -1;
    private static int cachedRecipes = -1;
    /** Server tick of each player's most recent open; used to swallow repeated opens.
     *  Cleared once it grows past 512 entries. */
    private static final java.util.Map<UUID, Integer> LAST_OPEN = new HashMap<>();

    /**
     * now comes from method_3780, keyed by the player's method_5667 id. Because of the now >= last
     * test, a counter lower than the stored value does not block the open, and the entry is then
     * overwritten.
     */
    public static void open(class_3222 player) {
        int now = player.method_51469().method_8503().method_3780();
        Integer last = LAST_OPEN.get(player.method_5667());
        // At most one open per 20 ticks per player.
        if (last != null && now >= last && now - last < 20) return;
        // The map is cleared before the put, so the current player is always recorded afterwards.
        if (LAST_OPEN.size() > 512) LAST_OPEN.clear();
        LAST_OPEN.put(player.method_5667(), now);
        // The rate-limit entry is stored even when the client cannot receive the payload, in which
        // case nothing is sent.
        if (ServerPlayNetworking.canSend(player, GuideDataPayload.TYPE)) {
            ServerPlayNetworking.send(player, new GuideDataPayload(json()));
        }
    }

    /**
     * Rebuilds and re-serializes only when either revision differs from its snapshot, so repeated
     * opens reuse the same string.
     */
    private static String json() {
        if (cachedJson == null || cachedConfig != BrewConfig.revision()
                || cachedRecipes != BrewingRecipes.revision()) {
            cachedJson = buildJson().toString();
            cachedConfig = BrewConfig.revision();
            cachedRecipes = BrewingRecipes.revision();
        }
        return cachedJson;
    }

    /**
     * Builds four top-level members: stations, brews, upgrades and settings. Settings values are
     * copied straight from the current BrewConfig fields.
     */
    public static JsonObject buildJson() {
        BrewConfig cfg = BrewConfig.get();
        JsonObject root = new JsonObject();

        JsonArray stations = new JsonArray();
        // Each station entry holds its id, its pattern rows in order, and a key object that maps
        // each pattern character, as a string, to an ingredient object.
        for (Map.Entry<StationType, BrewingRecipes.StationCrafting> e : BrewingRecipes.stationCrafting().entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("station", e.getKey().id);
            JsonArray pattern = new JsonArray();
            e.getValue().pattern().forEach(pattern::add);
            o.add("pattern", pattern);
            JsonObject key = new JsonObject();
            e.getValue().key().forEach((ch, spec) -> key.add(String.valueOf(ch), ingredient(spec)));
            o.add("key", key);
            stations.add(o);
        }
        root.add("stations", stations);

        JsonArray brews = new JsonArray();
        for (BrewingRecipes.Brew b : BrewingRecipes.brews()) {
            JsonObject o = new JsonObject();
            o.addProperty("station", b.station().id);
            // A null mode is left out of the object rather than written as JSON null.
            if (b.mode() != null) o.addProperty("mode", b.mode());
            o.add("ingredients", ingredients(b.ingredients()));
            o.addProperty("container", id(b.container()));
            o.addProperty("result", id(b.result()));
            o.addProperty("count", b.count());
            // Scales the base time by brewTimeMultiplier, rounds it, and sets a floor of 1 tick.
            // Example: time 200 with multiplier 0.5 gives 100, and multiplier 0 gives 1.
            o.addProperty("ticks", Math.max(1, (int) Math.round(b.time() * cfg.brewTimeMultiplier)));
            o.addProperty("heat", b.heat());
            o.addProperty("heatMax", b.heatMax());
            brews.add(o);
        }
        root.add("brews", brews);

        JsonArray upgrades = new JsonArray();
        // Upgrades record the station, input item, added ingredients and result, with no count or
        // timing.
        for (BrewingRecipes.Upgrade u : BrewingRecipes.upgrades()) {
            JsonObject o = new JsonObject();
            o.addProperty("station", u.station().id);
            o.addProperty("input", id(u.input()));
            o.add("ingredients", ingredients(u.ingredients()));
            o.addProperty("result", id(u.result()));
            upgrades.add(o);
        }
        root.add("upgrades", upgrades);

        JsonObject settings = new JsonObject();
        settings.addProperty("wineAgingTicks", cfg.wineAgingTicks);
        settings.addProperty("tipsyAt", cfg.tipsyAt);
        settings.addProperty("drunkAt", cfg.drunkAt);
        settings.addProperty("heavilyAt", cfg.heavilyIntoxicatedAt);
        settings.addProperty("decayPerSecond", cfg.intoxicationDecayPerSecond);
        settings.addProperty("intoxicationMultiplier", cfg.intoxicationMultiplier);
        // Tending toggles and their refined odds.
        settings.addProperty("vatTended", cfg.vatHeatManagement);
        settings.addProperty("barrelTended", cfg.barrelFermentation);
        settings.addProperty("pressTended", cfg.pressAndCellar);
        settings.addProperty("vatRefinedChance", cfg.vatRefinedChance);
        settings.addProperty("barrelRefinedChance", cfg.barrelRefinedChance);
        settings.addProperty("greatBarrelRefinedChance", cfg.greatBarrelRefinedChance);
        settings.addProperty("greatBarrelBottles", cfg.greatBarrelBottleMultiplier);
        settings.addProperty("stillTended", cfg.stillCuts);
        settings.addProperty("meadTended", cfg.meaderyTending);
        settings.addProperty("stillRefinedChance", cfg.stillRefinedChance);
        settings.addProperty("meaderyRefinedChance", cfg.meaderyRefinedChance);
        settings.addProperty("caskAgingTicks", cfg.caskAgingTicks);
        settings.addProperty("kegCapacity", cfg.kegCapacity);
        settings.addProperty("jugCapacity", cfg.jugCapacity);
        settings.addProperty("tankardToasts", cfg.tankardToasts);
        settings.addProperty("hangovers", cfg.hangovers);
        settings.addProperty("hangoverSeconds", cfg.hangoverSeconds);
        settings.addProperty("raceTolerance", cfg.raceTolerance);
        // Racial intoxication multipliers.
        settings.addProperty("dwarfIntoxication", cfg.dwarfIntoxication);
        settings.addProperty("hobbitIntoxication", cfg.hobbitIntoxication);
        settings.addProperty("orcIntoxication", cfg.orcIntoxication);
        settings.addProperty("elfIntoxication", cfg.elfIntoxication);
        root.add("settings", settings);
        return root;
    }

    private static JsonArray ingredients(List<IngredientSpec> list) {
        JsonArray array = new JsonArray();
        list.forEach(spec -> array.add(ingredient(spec)));
        return array;
    }

    /**
     * Each ingredient reports a display item id and a count. A null display item is written as
     * minecraft:barrier, so the item field is always present.
     */
    private static JsonObject ingredient(IngredientSpec spec) {
        JsonObject object = new JsonObject();
        class_1792 display = spec.displayItem();
        object.addProperty("item", display == null ? "minecraft:barrier" : id(display));
        object.addProperty("count", spec.count());
        if (spec.tag() != null) {
            // Tag ingredients also carry their tag id.
            object.addProperty("tag", spec.tag().comp_327().toString());
        }
        return object;
    }

    /**
     * Converts an item to its identifier string through class_7923.field_41178.method_10221.
     */
    private static String id(class_1792 item) {
        return class_7923.field_41178.method_10221(item).toString();
    }
}
