/*
 * Holds every tunable number and switch for the mod as public fields, read from and written back
 * to JSON with Gson. load() reads the file at start-up, clamps values through sanitize(), records
 * the result as the node's local settings, bumps the revision and rewrites the file; edited() does
 * the same after in-game changes. Callers read the active settings through get(), which may point
 * at a copy received from the server through useServerCopy() until useLocal() switches back. Gson
 * skips static fields, so only the instance fields appear in the JSON.
 */
package com.seldevo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1259;

/**
 * The ValinorEntities config (config/valinorentities.json). Unknown keys are ignored and missing
 * ones keep their defaults; values are clamped to sane ranges after every load.
 */
public final class BalrogConfig {
    // core stats
    public double maxHealth = 600;
    public double meleeDamage = 20;
    public double armor = 8;
    public double armorToughness = 0;
    public double knockbackResistance = 1.0; // 0..1 (1 = immune to knockback)
    public double movementSpeed = 0.30;      // 0..1
    public double followRange = 48;          // targeting range, in blocks
    public int xpReward = 500;

    // abilities
    /** Health percentage at or below which the Balrog enrages. */
    public int enrageAtHealthPercent = 50;
    public boolean slamEnabled = true;
    public boolean whipEnabled = true;
    public boolean infernoEnabled = true;
    public boolean breakBlocks = true;

    // drops + boss bar
    public boolean customDropsEnabled = true;
    public boolean bossBarEnabled = true;
    /** A vanilla boss bar colour name: PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE. */
    public String bossBarColor = "RED";
    public String enragedBossBarColor = "PURPLE";

    // ember summoning
    public boolean emberEnabled = true;
    public boolean emberOpOnly = false;
    public int emberCooldownSeconds = 1800;
    /**
     * Empty by default; sanitize() replaces a JSON null with an empty list, so readers never get
     * null here after a load.
     */
    public List<String> emberAllowedDimensions = new ArrayList<>();
    /** Distance from the world spawn, in blocks. */
    public int emberMinDistanceFromSpawn = 0;
    /**
     * Only a lower bound of zero is enforced.
     */
    public int maxLoadedBalrogs = 2;

    public boolean attackEverything = true;

    // combat tuning
    public float slamDamage = 16f;
    public float whipDamage = 10f;
    public float eruptionDamage = 12f;

    // fire-leap
    public boolean leapEnabled = true;
    public float leapDamage = 24f;
    public int leapCooldownSeconds = 12;
    public double leapMaxRange = 30;

    public boolean prioritizeArchers = true;
    public int archerMemorySeconds = 12;

    // fire visuals and light
    /** 0..5 */
    public double fireEffectIntensity = 1.0;
    public boolean igniteGround = false;
    public boolean fireTrail = true;
    public boolean emitLight = true;
    /**
     * Clamped to 1..15 by sanitize(), so 0 becomes 1 and 20 becomes 15.
     */
    public int lightLevel = 14;

    // respawn
    public boolean respawnEnabled = true;
    public int respawnSeconds = 1800; // 30 minutes
    public boolean announceRespawn = true;

    // Ents
    public double elderMaxHealth = 450;
    public double elderMeleeDamage = 18;
    public float elderSlamDamage = 14f;
    public float entangleDamage = 6f;
    public double elderArmor = 6;
    public double elderMovementSpeed = 0.22;
    public double saplingMaxHealth = 40;
    public double saplingMeleeDamage = 5;
    public double saplingArmor = 1;
    public double saplingMovementSpeed = 0.27;
    public boolean elderBossBarEnabled = true;
    public float entFireDamageMultiplier = 2.0f;
    public float entAxeDamageMultiplier = 1.5f;
    public float elderRegen = 2.0f;
    public float saplingRegen = 0.5f;
    public boolean entsDefendTrees = true;
    public double entTreeProtectRadius = 24;

    public boolean entsFightBalrogs = true;

    public boolean elderSummonsSaplings = true;

    // bandages
    public float bandageLinenHeal = 4f;
    public float bandageAthelasHeal = 8f;
    public int bandageAthelasRegenSeconds = 5;
    public float bandageLorienHeal = 16f;
    public int bandageLorienRegenSeconds = 10;
    public int bandageLorienAbsorptionSeconds = 30;
    // skull patches
    public int patchRohanPercent = 25;
    public int patchDwarvenPercent = 60;
    public int patchMithrilPercent = 100;
    public double patchRohanSeconds = 2.0;
    public double patchDwarvenSeconds = 3.5;
    public double patchMithrilSeconds = 5.0;

    public int flameOfUdunBurnSeconds = 20;

    // caravans
    public boolean caravansEnabled = true;
    public int caravanMinutes = 20;
    public int haradrimSpawnPercent = 15;

    public float cultCaptainBladeDamage = 7f;

    // Blue Wizards
    public double blueWizardMaxHealth = 600;
    public float blueWizardBoltDamage = 10f;
    public float blueWizardStarfallDamage = 18f;
    public float blueWizardFrostDamage = 5f;
    public float blueWizardStaffDamage = 7f;
    public int blueWizardStaffCooldownTicks = 30;
    public int blueWizardRespawnMinutes = 120;

    public int templeResetMinutes = 10;

    // fair dates, as yyyy-MM-dd in the given time zone
    public String fairStart = "2026-11-16";
    public String fairEnd = "2026-11-30";
    public String fairTimeZone = "America/Los_Angeles";
    public boolean fairForceOpen = false;

    public float piercingProtectionIgnored = 0.25f;
    public float skullSplitterArmorWear = 0.15f;

    /**
     * Starts as a default-valued object, and every assignment below is guarded against null or
     * takes local, so get() never returns null, even before load() runs.
     */
    private static BalrogConfig instance = new BalrogConfig();
    // the node's own settings, kept apart so a server copy can be swapped in and out
    private static BalrogConfig local = instance;
    /**
     * Incremented only by load() and edited(), not by the server-copy switches, so it tracks
     * changes to the local settings alone.
     */
    private static int revision = 0;

    /**
     * Pretty printing keeps the written config file one key per line for hand editing.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Returns whichever object is active: the local settings or, after useServerCopy(), the
     * server's.
     */
    public static BalrogConfig get() { return instance; }

    /** Called after the settings were edited: sanitize, adopt as local settings and save. */
    public static void edited() {
        // Sanitizing before adopting and saving keeps out-of-range edits out of both the live
        // settings and the file.
        instance.sanitize();
        // local now refers to this same object, so a later useLocal() returns to the edited
        // values.
        local = instance;
        revision++;
        Path path = FabricLoader.getInstance().getConfigDir().resolve("valinorentities.json");
        write(path);
    }

    /** The current settings as JSON. */
    public static String toJson() { return GSON.toJson(instance); }

    /** Uses settings received from the server; unreadable input keeps the current settings. */
    public static void useServerCopy(String json) {
        try {
            // Gson fills the fields present in the JSON and leaves the rest at their initializer
            // defaults; empty input yields null, which keeps the current settings.
            BalrogConfig parsed = GSON.fromJson(json, BalrogConfig.class);
            if (parsed != null) {
                // Gets the same clamping as the local file, so out-of-range values from the server
                // still end up inside the ranges.
                parsed.sanitize();
                // Only instance changes; local still holds this node's own settings for
                // useLocal().
                instance = parsed;
            }
        } catch (Exception e) {
            // Any parse error is logged and swallowed, leaving the previously active settings in
            // place.
            SeldeVo.LOGGER.error("Could not read the server's ValinorEntities settings", e);
        }
    }

    /** Switches back to this node's own settings. */
    public static void useLocal() {
        // Restores the object set by the last load() or edited(), dropping any server copy.
        instance = local;
    }

    /**
     * Serializes the active instance over the whole file; a write failure is only logged and
     * leaves the in-memory settings as they are.
     */
    private static void write(Path path) {
        try (Writer w = Files.newBufferedWriter(path)) {
            GSON.toJson(instance, w);
        } catch (IOException e) {
            SeldeVo.LOGGER.error("Could not write valinorentities.json", e);
        }
    }

    /** Counts how often the local settings were (re)loaded or edited. */
    public static int revision() { return revision; }

    /**
     * SeldeVo calls this first during start-up, so later init steps see the loaded values.
     */
    public static void load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve("valinorentities.json");
        Path legacy = FabricLoader.getInstance().getConfigDir().resolve("balrog.json");
        // The old balrog.json is read only when valinorentities.json is absent; the write at the
        // end always targets the new name, so its settings carry over.
        Path source = Files.exists(path) ? path : legacy;
        boolean readFailed = false;
        if (Files.exists(source)) {
            try (Reader r = Files.newBufferedReader(source)) {
                // On an unreadable file the exception skips the assignment and instance stays as
                // it was, which is the defaults on the first call.
                BalrogConfig loaded = GSON.fromJson(r, BalrogConfig.class);
                if (loaded != null) instance = loaded;
            } catch (Exception e) {
                SeldeVo.LOGGER.error("Could not read valinorentities.json, using defaults", e);
                readFailed = true;
            }
        }
        // Sanitizing after the read and before the write makes the saved file hold the clamped
        // values, e.g. a leapMaxRange of 100 is stored back as 60.
        instance.sanitize();
        local = instance;
        revision++;
        // The drops table is reloaded together with the settings.
        BalrogDrops.load();
        // Because every instance field is serialized, this also adds any keys the file lacked,
        // filled with their defaults. An unreadable file is left untouched for the user to repair.
        if (!readFailed) write(path);
    }

    /**
     * Clamps each listed field in place as max(low, min(high, value)); fields not listed here pass
     * through as loaded.
     */
    private void sanitize() {
        caravanMinutes = Math.max(1, Math.min(1440, caravanMinutes));
        haradrimSpawnPercent = Math.max(0, Math.min(100, haradrimSpawnPercent));
        maxHealth = Math.max(1, maxHealth);
        meleeDamage = Math.max(0, meleeDamage);
        slamDamage = Math.max(0, slamDamage);
        whipDamage = Math.max(0, whipDamage);
        eruptionDamage = Math.max(0, eruptionDamage);
        respawnSeconds = Math.max(1, respawnSeconds);
        leapDamage = Math.max(0, leapDamage);
        leapCooldownSeconds = Math.max(1, leapCooldownSeconds);
        // A range of 100 becomes 60 and 3 becomes 8.
        leapMaxRange = Math.max(8, Math.min(60, leapMaxRange));
        archerMemorySeconds = Math.max(1, archerMemorySeconds);
        lightLevel = Math.max(1, Math.min(15, lightLevel));
        fireEffectIntensity = Math.max(0, Math.min(5, fireEffectIntensity));
        elderMaxHealth = Math.max(1, elderMaxHealth);
        elderMeleeDamage = Math.max(0, elderMeleeDamage);
        elderSlamDamage = Math.max(0, elderSlamDamage);
        entangleDamage = Math.max(0, entangleDamage);
        saplingMaxHealth = Math.max(1, saplingMaxHealth);
        saplingMeleeDamage = Math.max(0, saplingMeleeDamage);
        entFireDamageMultiplier = Math.max(0, entFireDamageMultiplier);
        entAxeDamageMultiplier = Math.max(0, entAxeDamageMultiplier);
        elderRegen = Math.max(0, elderRegen);
        saplingRegen = Math.max(0, saplingRegen);
        // Kept within 1..64 blocks.
        entTreeProtectRadius = Math.max(1, Math.min(64, entTreeProtectRadius));
        armor = Math.max(0, Math.min(30, armor));
        armorToughness = Math.max(0, Math.min(20, armorToughness));
        knockbackResistance = Math.max(0, Math.min(1, knockbackResistance));
        movementSpeed = Math.max(0, Math.min(1, movementSpeed));
        followRange = Math.max(8, Math.min(128, followRange));
        xpReward = Math.max(0, xpReward);
        enrageAtHealthPercent = Math.max(0, Math.min(100, enrageAtHealthPercent));
        bossBarColor = validColor(bossBarColor, "RED");
        enragedBossBarColor = validColor(enragedBossBarColor, "PURPLE");
        emberCooldownSeconds = Math.max(0, emberCooldownSeconds);
        // Gson sets a list field to null when the JSON holds an explicit null, so it is replaced
        // here.
        if (emberAllowedDimensions == null) emberAllowedDimensions = new ArrayList<>();
        emberMinDistanceFromSpawn = Math.max(0, emberMinDistanceFromSpawn);
        maxLoadedBalrogs = Math.max(0, maxLoadedBalrogs);
        elderArmor = Math.max(0, Math.min(30, elderArmor));
        saplingArmor = Math.max(0, Math.min(30, saplingArmor));
        elderMovementSpeed = Math.max(0, Math.min(1, elderMovementSpeed));
        saplingMovementSpeed = Math.max(0, Math.min(1, saplingMovementSpeed));
        bandageLinenHeal = Math.max(0, bandageLinenHeal);
        bandageAthelasHeal = Math.max(0, bandageAthelasHeal);
        bandageAthelasRegenSeconds = Math.max(0, bandageAthelasRegenSeconds);
        bandageLorienHeal = Math.max(0, bandageLorienHeal);
        bandageLorienRegenSeconds = Math.max(0, bandageLorienRegenSeconds);
        bandageLorienAbsorptionSeconds = Math.max(0, bandageLorienAbsorptionSeconds);
        // The lower bound is 1, not 0, so a patch percent can never be zero.
        patchRohanPercent = Math.max(1, Math.min(100, patchRohanPercent));
        patchDwarvenPercent = Math.max(1, Math.min(100, patchDwarvenPercent));
        patchMithrilPercent = Math.max(1, Math.min(100, patchMithrilPercent));
        // Kept within 0.05..60 seconds, so 0 becomes 0.05.
        patchRohanSeconds = Math.max(0.05, Math.min(60, patchRohanSeconds));
        patchDwarvenSeconds = Math.max(0.05, Math.min(60, patchDwarvenSeconds));
        patchMithrilSeconds = Math.max(0.05, Math.min(60, patchMithrilSeconds));
        flameOfUdunBurnSeconds = Math.max(0, flameOfUdunBurnSeconds);
    }

    /**
     * Returns the fallback for null input or for any name that matches no class_1260 constant.
     */
    private static String validColor(String value, String fallback) {
        if (value == null) return fallback;
        // Trimming and upper-casing with Locale.ROOT make spacing and case in the file irrelevant,
        // so " purple " becomes "PURPLE" on any system locale.
        String upper = value.trim().toUpperCase(java.util.Locale.ROOT);
        for (net.minecraft.class_1259.class_1260 color : net.minecraft.class_1259.class_1260.values())
            if (color.name().equals(upper)) return upper;
        return fallback;
    }

    public static net.minecraft.class_1259.class_1260 color(String value) {
        // valueOf receives either a matched constant name or RED, so an unknown name resolves to
        // RED instead of reaching valueOf unchecked.
        return net.minecraft.class_1259.class_1260.valueOf(validColor(value, "RED"));
    }

}
