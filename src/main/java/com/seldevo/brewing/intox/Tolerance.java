/*
 * Works out a player's race and maps it to a configured intoxication multiplier. A command tag
 * with the race prefix takes precedence. Otherwise the Middle-earth mod's race accessor is found
 * once by reflection and cached in static fields. Any failure gives "none" and a multiplier of
 * 1.0.
 */
package com.seldevo.brewing.intox;

import com.seldevo.brewing.BrewConfig;
import com.seldevo.brewing.Brewing;

import java.lang.reflect.Method;
import java.util.Locale;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

/**
 * Race-based alcohol tolerance: how strongly a drink intoxicates a player
 * depends on their race, read from a command tag or, when installed, the
 * Middle-earth mod.
 */
public final class Tolerance {

    private Tolerance() {}

    public static final String TAG_PREFIX = "valinorentities.race.";

    private static Method raceTypeMethod;
    private static boolean looked;

    /** Lowercase race key: from a race command tag when there is one, else the Middle-earth race type. */
    public static String race(class_3222 player) {
        // The first tag with the prefix wins, lowercased, so "valinorentities.race.Dwarf" gives
        // "dwarf"; the suffix is not checked against known races.
        for (String tag : player.method_5752()) {
            if (tag.startsWith(TAG_PREFIX)) {
                return tag.substring(TAG_PREFIX.length()).toLowerCase(Locale.ROOT);
            }
        }
        Method method = raceTypeMethod();
        if (method != null) {
            try {
                // The accessor is static, so it is invoked with a null receiver. A null or
                // non-enum result gives "none".
                Object race = method.invoke(null, player);
                if (!(race instanceof Enum<?> value)) {
                    return "none";
                }
                return switch (value.name()) {
                    case "HUMAN" -> "human";
                    case "DWARF" -> "dwarf";
                    case "HOBBIT" -> "hobbit";
                    case "ELF" -> "elf";
                    // Several enum names collapse into the one "orc" key.
                    case "ORC", "URUK", "GOBLIN", "SNAGA" -> "orc";
                    default -> "none";
                };
            } catch (Throwable e) {
                Brewing.LOGGER.warn("Could not read the Middle-earth race; tolerance falls back to tags", e);
                // Because looked is already true, clearing the cached method here stops all later
                // calls from trying reflection again.
                raceTypeMethod = null;
            }
        }
        return "none";
    }

    /** Intoxication gain multiplier for this player's race; 1.0 when race tolerance is off or the race is unknown. */
    public static double multiplier(class_3222 player) {
        BrewConfig config = BrewConfig.get();
        if (!config.raceTolerance) {
            return 1.0;
        }
        // Any unlisted key, including an unknown tag suffix, falls back to 1.0.
        return switch (race(player)) {
            case "dwarf" -> config.dwarfIntoxication;
            case "hobbit" -> config.hobbitIntoxication;
            case "elf" -> config.elfIntoxication;
            case "orc" -> config.orcIntoxication;
            case "human" -> config.humanIntoxication;
            default -> 1.0;
        };
    }

    /** Looks up the Middle-earth race accessor once; null when the mod or method is missing. */
    private static Method raceTypeMethod() {
        // looked is set before the lookup, so a failed lookup is never retried.
        if (!looked) {
            looked = true;
            if (FabricLoader.getInstance().isModLoaded("middle-earth")) {
                try {
                    raceTypeMethod = Class.forName("net.sevenstars.middleearth.resources.datas.races.RaceUtil")
                            .getMethod("getRaceType", class_1657.class);
                } catch (Throwable e) {
                    Brewing.LOGGER.info("Middle-earth races not found ({}); tolerance uses tags only", e.toString());
                }
            }
        }
        return raceTypeMethod;
    }
}
