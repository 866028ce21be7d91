/*
 * Holds the brewing settings as public fields of the object in the static instance, while local
 * remembers this player's own copy. load() reads the JSON file, and edited() must be called after
 * changing the fields of get(). Both run sanitize(), make instance the local copy, bump revision
 * and write the file. useServerCopy() swaps in settings parsed from a server's JSON without saving
 * them, and useLocal() switches back. ConfigEditor reaches these fields by reflection, so each
 * public non-final field of a supported type here is an editable setting.
 */
package com.seldevo.brewing;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Runtime-editable configuration for the Valinor Entities brewing content. Every tunable is a
 * public field; one JSON file holds everything. A server's copy can replace the local one,
 * keeping this player's personal settings.
 */
public final class BrewConfig {
    public boolean disableBrewingStands = true;
    public boolean addChestLoot = true;
    public boolean addVillagerTrades = true;
    public double brewTimeMultiplier = 1.0;
    /**
     * sanitize() keeps this at 20 or more.
     */
    public int wineAgingTicks = 14400;

    public boolean guideCommandEnabled = true;
    public int guideCooldownSeconds = 1800;

    public double intoxicationMultiplier = 1.0;
    public double intoxicationDecayPerSecond = 0.2;
    /**
     * sanitize() keeps the three thresholds within 1..100 and in the order tipsyAt <= drunkAt <=
     * heavilyIntoxicatedAt.
     */
    public int tipsyAt = 20;
    public int drunkAt = 50;
    public int heavilyIntoxicatedAt = 80;
    public boolean stumbling = true;

    /** Personal settings: the HUD and the vignette. A server's copy never overrides them. */
    public boolean hudEnabled = true;
    public boolean hudAlwaysVisible = false;
    public int hudOffsetX = 0;
    public int hudOffsetY = 0;
    public boolean screenVignette = true;

    public boolean curiousBrewsEnabled = true;
    public boolean eaglesEnabled = true;

    public boolean teleportDrinksEnabled = true;
    public int teleportDrinkCooldownSeconds = 60;

    public int announceCooldownSeconds = 30;
    public int toastCooldownSeconds = 120;

    public boolean belchPushesPlayers = true;
    public boolean belchIgnitesMonsters = true;
    public boolean oathStrengthEnabled = true;
    public int oathCheckSeconds = 2;

    public double toastRadius = 5.0;
    public int toastWindowSeconds = 5;

    public boolean vatHeatManagement = true;
    public int vatScorchSeconds = 10;
    /**
     * This and the other refined chances are percentages clamped to 0..100.
     */
    public int vatRefinedChance = 25;
    public boolean barrelFermentation = true;
    public int barrelRefinedChance = 30;
    public int greatBarrelRefinedChance = 60;
    public int greatBarrelBottleMultiplier = 2;
    public boolean pressAndCellar = true;
    public boolean stillCuts = true;
    public int stillRefinedChance = 35;
    public boolean meaderyTending = true;
    public int meaderyRefinedChance = 30;
    public int caskAgingTicks = 24000;
    /** A keg's bottle capacity (1-1024). */
    public int kegCapacity = 64;
    /** A jug's bottle capacity (1-256). */
    public int jugCapacity = 16;
    public boolean tankardToasts = true;

    public int scarecrowRadius = 8;
    public int scarecrowGrowthPerSecond = 4;
    public boolean scarecrowStopsTrampling = true;

    public double spiceFreshDays = 5.0;
    public boolean spicesGrowOnlyInHotLands = true;

    public boolean hangovers = true;
    public int hangoverSeconds = 120;

    /** Per race intoxication multipliers. */
    public boolean raceTolerance = true;
    /**
     * Each race multiplier is clamped to 0..4.
     */
    public double dwarfIntoxication = 0.6;
    public double hobbitIntoxication = 0.75;
    public double orcIntoxication = 0.7;
    public double elfIntoxication = 0.9;
    public double humanIntoxication = 1.0;

    /**
     * drinkDisabled() matches entries by exact path, and sanitize() turns a JSON null here into an
     * empty list.
     */
    public List<String> disabledDrinks = new ArrayList<>();

    /** Fields that are about this player and are never taken from a server. */
    public static final Set<String> PERSONAL = Set.of(
            "hudEnabled", "hudAlwaysVisible", "hudOffsetX", "hudOffsetY", "screenVignette");

    /**
     * Pretty printing applies to both the saved file and the string returned by toJson().
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * get() returns this default object until load() replaces it.
     */
    private static BrewConfig instance = new BrewConfig();
    /** This player's own copy, restored by {@link #useLocal()}. */
    private static BrewConfig local = instance;
    /**
     * Only ever incremented, by load(), edited(), useServerCopy() and useLocal(). A changed value means
     * instance may now hold different settings.
     */
    private static int revision;

    public static BrewConfig get() {
        return instance;
    }

    public static int revision() {
        return revision;
    }

    public boolean drinkDisabled(String path) {
        // Uses List.contains, so the match is exact and case-sensitive.
        return disabledDrinks.contains(path);
    }

    /** Call after editing {@link #get()}. Sanitises, saves and bumps the revision. */
    public static void edited() {
        // Clamping comes first, so local and the saved file both hold sanitised values. Whatever
        // instance holds at this point, a server copy included, becomes the local copy and is
        // written.
        instance.sanitize();
        local = instance;
        revision++;
        write();
    }

    /** Serialised form of the current settings. */
    public static String toJson() {
        // Serialises instance, which may be a server copy rather than local.
        return GSON.toJson(instance);
    }

    /** Restores this player's own settings. */
    public static void useLocal() {
        // Drops any server copy; nothing is written to disk.
        instance = local;
        revision++;
    }

    /**
     * Takes the server's settings. The personal display settings are this player's own
     * and are carried over rather than applied.
     */
    public static void useServerCopy(String json) {
        try {
            // Gson fills the fields it finds, and because BrewConfig has a no-argument
            // constructor, missing keys keep their initialiser values. Empty input gives null and
            // leaves instance unchanged.
            BrewConfig remote = GSON.fromJson(json, BrewConfig.class);
            if (remote == null) {
                return;
            }
            remote.sanitize();
            // These five copies must match PERSONAL, since this player's HUD and vignette values
            // overwrite the server's.
            remote.hudEnabled = local.hudEnabled;
            remote.hudAlwaysVisible = local.hudAlwaysVisible;
            remote.hudOffsetX = local.hudOffsetX;
            remote.hudOffsetY = local.hudOffsetY;
            remote.screenVignette = local.screenVignette;
            // The copy is not written and local is left alone, so useLocal() can restore it.
            instance = remote;
            revision++;
        } catch (Exception e) {
            Brewing.LOGGER.error("Could not read the server's brewing settings", e);
        }
    }

    private void sanitize() {
        // A zero or negative brewTimeMultiplier becomes 0.01, and the other lower bounds keep
        // values from going negative.
        brewTimeMultiplier = Math.max(0.01, brewTimeMultiplier);
        wineAgingTicks = Math.max(20, wineAgingTicks);
        guideCooldownSeconds = Math.max(0, guideCooldownSeconds);
        intoxicationMultiplier = Math.max(0.0, intoxicationMultiplier);
        intoxicationDecayPerSecond = Math.max(0.0, intoxicationDecayPerSecond);
        // Order matters: each threshold's floor is the previous threshold after its own clamp. For
        // example, tipsyAt 60, drunkAt 50 and heavilyIntoxicatedAt 40 all become 60.
        tipsyAt = Math.max(1, Math.min(100, tipsyAt));
        drunkAt = Math.max(tipsyAt, Math.min(100, drunkAt));
        heavilyIntoxicatedAt = Math.max(drunkAt, Math.min(100, heavilyIntoxicatedAt));
        teleportDrinkCooldownSeconds = Math.max(0, teleportDrinkCooldownSeconds);
        // Both of these cooldowns are capped at 3600 seconds.
        announceCooldownSeconds = Math.max(0, Math.min(3600, announceCooldownSeconds));
        toastCooldownSeconds = Math.max(0, Math.min(3600, toastCooldownSeconds));
        oathCheckSeconds = Math.max(1, Math.min(10, oathCheckSeconds));
        toastRadius = Math.max(1.0, Math.min(32.0, toastRadius));
        toastWindowSeconds = Math.max(1, Math.min(60, toastWindowSeconds));
        vatScorchSeconds = Math.max(1, Math.min(120, vatScorchSeconds));
        vatRefinedChance = Math.max(0, Math.min(100, vatRefinedChance));
        barrelRefinedChance = Math.max(0, Math.min(100, barrelRefinedChance));
        greatBarrelRefinedChance = Math.max(0, Math.min(100, greatBarrelRefinedChance));
        // A great barrel's bottle multiplier stays within 1..4.
        greatBarrelBottleMultiplier = Math.max(1, Math.min(4, greatBarrelBottleMultiplier));
        stillRefinedChance = Math.max(0, Math.min(100, stillRefinedChance));
        meaderyRefinedChance = Math.max(0, Math.min(100, meaderyRefinedChance));
        caskAgingTicks = Math.max(20, caskAgingTicks);
        // A kegCapacity of 0 becomes 1 and 5000 becomes 1024, while jugCapacity tops out at 256.
        kegCapacity = Math.max(1, Math.min(1024, kegCapacity));
        jugCapacity = Math.max(1, Math.min(256, jugCapacity));
        scarecrowRadius = Math.max(0, Math.min(16, scarecrowRadius));
        scarecrowGrowthPerSecond = Math.max(0, Math.min(64, scarecrowGrowthPerSecond));
        hangoverSeconds = Math.max(5, Math.min(3600, hangoverSeconds));
        dwarfIntoxication = Math.max(0.0, Math.min(4.0, dwarfIntoxication));
        hobbitIntoxication = Math.max(0.0, Math.min(4.0, hobbitIntoxication));
        orcIntoxication = Math.max(0.0, Math.min(4.0, orcIntoxication));
        elfIntoxication = Math.max(0.0, Math.min(4.0, elfIntoxication));
        humanIntoxication = Math.max(0.0, Math.min(4.0, humanIntoxication));
        // JSON can set the list to null, and replacing it keeps drinkDisabled() from calling
        // contains on null.
        if (disabledDrinks == null) {
            disabledDrinks = new ArrayList<>();
        }
    }

    private static void write() {
        // Always writes the main file name, even when load() read the other file. An IOException
        // is only logged, so the in-memory settings are unaffected.
        Path path = FabricLoader.getInstance().getConfigDir().resolve("valinorentities_brewing.json");
        try (Writer writer = Files.newBufferedWriter(path)) {
            GSON.toJson(instance, writer);
        } catch (IOException e) {
            Brewing.LOGGER.error("Could not write {}", path, e);
        }
    }

    public static void load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve("valinorentities_brewing.json");
        Path legacy = FabricLoader.getInstance().getConfigDir().resolve("mebrewing.json");
        // Falls back to mebrewing.json only when the main file doesn't exist.
        Path use = Files.exists(path) ? path : legacy;
        BrewConfig loaded = null;
        boolean readFailed = false;
        if (Files.exists(use)) {
            try (Reader reader = Files.newBufferedReader(use)) {
                loaded = GSON.fromJson(reader, BrewConfig.class);
            } catch (Exception e) {
                Brewing.LOGGER.error("Could not read {}, using defaults", use, e);
                readFailed = true;
            }
        }
        // A read or parse error, or a file holding null, leaves loaded null so defaults are used.
        // The write() below then saves them, except over a file that could not be read, which is
        // left for the user to repair.
        instance = loaded != null ? loaded : new BrewConfig();
        instance.sanitize();
        local = instance;
        revision++;
        if (!readFailed) write();
    }
}
