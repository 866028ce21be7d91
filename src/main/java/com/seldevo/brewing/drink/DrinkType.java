/*
 * Defines every brewable drink as a constant carrying its item id, group, brewing station,
 * intoxication and nutrition numbers, an optional Special payload and a fixed list of Effect
 * recipes built through pos, flat and neg. Callers pass a Quality to itemId and effectsFor, which
 * append the tier suffix and scale each Effect through Effect.scaled using that tier's multipliers
 * and bonus-level flag. strengthKey buckets intoxication for the guide, while glows and
 * liquidColor supply display data. Every field is set once in the constructor, so the constants
 * hold no state that changes.
 */
package com.seldevo.brewing.drink;

import com.seldevo.brewing.station.StationType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_6880;

/**
 * Every brewable drink: its brewing station, intoxication, nutrition, effects and special payload,
 * grouped by the faction it belongs to.
 */
public enum DrinkType {
    // --- Classic ---
    PRANCING_PONY_ALE("prancing_pony_ale", StationType.FERMENTATION_BARREL, 8, 4,
            pos(class_1294.field_5924, 15, 1), pos(class_1294.field_5898, 30, 1), neg(class_1294.field_5909, 5, 1)),
    /**
     * Constants that pass neither a Group nor a Special go through the first constructor and so
     * land in CLASSIC with Special.NONE.
     */
    DORWINION_VINTAGE("dorwinion_vintage", StationType.WINE_PRESS, 15, 0, pos(class_1294.field_5904, 60, 1),
            pos(class_1294.field_5924, 8, 1), pos(class_1294.field_5926, 30, 1), neg(class_1294.field_5916, 8, 1)),
    DWARVEN_STOUT("dwarven_stout", StationType.BREWING_VAT, 15, 0, pos(class_1294.field_5907, 20, 1),
            pos(class_1294.field_5917, 45, 1), pos(class_1294.field_5898, 30, 1), neg(class_1294.field_5909, 10, 1)),
    GOLDEN_HALL_MEAD("golden_hall_mead", StationType.MEADERY, 12, 0, pos(class_1294.field_5910, 30, 1),
            pos(class_1294.field_5907, 10, 1), pos(class_1294.field_5904, 15, 1), neg(class_1294.field_5909, 10, 1)),
    ENT_DRAUGHT_CIDER("ent_draught_cider", StationType.HERBAL_STILL, 5, 0, pos(class_1294.field_5924, 20, 1),
            pos(class_1294.field_5914, 60, 1), pos(class_1294.field_5913, 60, 1)),
    MORDOR_BLACKBREW("mordor_blackbrew", StationType.HERBAL_STILL, 25, 0, pos(class_1294.field_5910, 30, 1),
            flat(class_1294.field_5918, 60), pos(class_1294.field_5907, 10, 1), neg(class_1294.field_5916, 15, 1),
            neg(class_1294.field_5909, 10, 1)),
    GREEN_DRAGON_SPIRIT("green_dragon_spirit", StationType.HERBAL_STILL, 18, 0, pos(class_1294.field_5904, 45, 1),
            pos(class_1294.field_5917, 45, 1), flat(class_1294.field_5925, 60), neg(class_1294.field_5916, 5, 1)),
    DWARVEN_FIREWHISKY("dwarven_firewhisky", StationType.BREWING_VAT, 30, 0, pos(class_1294.field_5910, 15, 2),
            pos(class_1294.field_5907, 20, 1), pos(class_1294.field_5904, 20, 1), pos(class_1294.field_5898, 30, 1),
            neg(class_1294.field_5909, 15, 1), neg(class_1294.field_5916, 10, 1)),

    // --- Mirkwood ---
    ELVENKING_FEAST_WINE("elvenking_feast_wine", Group.MIRKWOOD, StationType.WINE_PRESS, 12, 0, pos(class_1294.field_5924, 12, 1),
            pos(class_1294.field_5898, 45, 1), pos(class_1294.field_5926, 60, 1), neg(class_1294.field_5916, 6, 1)),
    STARLIGHT_CORDIAL("starlight_cordial", Group.MIRKWOOD, StationType.HERBAL_STILL, 10, 0, flat(class_1294.field_5925, 120),
            pos(class_1294.field_5904, 40, 1), pos(class_1294.field_5913, 40, 1), neg(class_1294.field_5912, 20, 1)),
    ENCHANTED_RIVER_LIQUEUR("enchanted_river_liqueur", Group.MIRKWOOD, StationType.HERBAL_STILL, 16, 0,
            pos(class_1294.field_5924, 30, 1), pos(class_1294.field_5907, 30, 1), neg(class_1294.field_5909, 15, 2),
            neg(class_1294.field_5919, 5, 1)),

    // --- Orc Chieftains ---
    ORC_DRAUGHT("orc_draught", Group.ORC, StationType.HERBAL_STILL, 22, 0, pos(class_1294.field_5924, 10, 2),
            pos(class_1294.field_5904, 45, 2), pos(class_1294.field_5910, 20, 1), neg(class_1294.field_5916, 10, 1),
            neg(class_1294.field_5903, 20, 2)),
    GUNDABAD_GROG("gundabad_grog", Group.ORC, StationType.BREWING_VAT, 20, 0, pos(class_1294.field_5910, 30, 1),
            pos(class_1294.field_5914, 60, 1), pos(class_1294.field_5907, 15, 1), neg(class_1294.field_5903, 20, 1),
            neg(class_1294.field_5909, 10, 1)),
    GOBLIN_TOWN_ROTGUT("goblin_town_rotgut", Group.ORC, StationType.FERMENTATION_BARREL, 26, 0, flat(class_1294.field_5925, 90),
            pos(class_1294.field_5917, 45, 2), neg(class_1294.field_5899, 4, 1), neg(class_1294.field_5916, 12, 1)),

    // --- Gondor ---
    WHITE_CITY_WINE("white_city_wine", Group.GONDOR, StationType.WINE_PRESS, 12, 0, pos(class_1294.field_5907, 30, 1),
            pos(class_1294.field_5898, 45, 1), pos(class_1294.field_5924, 10, 1), neg(class_1294.field_5916, 5, 1)),
    DOL_AMROTH_SEA_BRANDY("dol_amroth_sea_brandy", Group.GONDOR, StationType.HERBAL_STILL, 14, 0, flat(class_1294.field_5923, 90),
            flat(class_1294.field_5900, 30), pos(class_1294.field_5926, 60, 1), neg(class_1294.field_5909, 5, 1)),
    /**
     * Passing both a Group and a Special selects the full constructor, so this drink stays in
     * GONDOR rather than falling into CURIOUS.
     */
    HOUSES_OF_HEALING_CORDIAL("houses_of_healing_cordial", Group.GONDOR, StationType.HERBAL_STILL, 3, 0, Special.CLEANSE,
            pos(class_1294.field_5924, 15, 2)),

    // --- Dwarves ---
    IRON_HILLS_BATTLE_BREW("iron_hills_battle_brew", Group.DWARF, StationType.BREWING_VAT, 22, 0, pos(class_1294.field_5907, 20, 2),
            pos(class_1294.field_5910, 30, 1), pos(class_1294.field_5898, 30, 1), neg(class_1294.field_5909, 10, 2)),
    LAMPLIGHT_LAGER("lamplight_lager", Group.DWARF, StationType.FERMENTATION_BARREL, 10, 0, flat(class_1294.field_5925, 120),
            pos(class_1294.field_5917, 60, 2), neg(class_1294.field_5903, 15, 1)),
    /**
     * Same as above: ORE_SENSE is given with an explicit Group, so this drink stays in DWARF.
     */
    DURINS_DAY_BARLEYWINE("durins_day_barleywine", Group.DWARF, StationType.MEADERY, 16, 0, Special.ORE_SENSE,
            pos(class_1294.field_5917, 60, 1), pos(class_1294.field_5926, 60, 1)),

    // --- Harad ---
    HARADRIM_DATE_WINE("haradrim_date_wine", Group.HARAD, StationType.WINE_PRESS, 12, 0, flat(class_1294.field_5918, 90),
            pos(class_1294.field_5904, 45, 1), neg(class_1294.field_5916, 6, 1)),
    OLIPHAUNT_ARAK("oliphaunt_arak", Group.HARAD, StationType.HERBAL_STILL, 24, 0, pos(class_1294.field_5910, 20, 2),
            pos(class_1294.field_5907, 30, 1), neg(class_1294.field_5909, 10, 1)),
    SERPENTS_KISS("serpents_kiss", Group.HARAD, StationType.HERBAL_STILL, 14, 0, pos(class_1294.field_5904, 30, 2),
            flat(class_1294.field_5925, 60), flat(class_1294.field_5905, 8), neg(class_1294.field_5899, 3, 1)),

    // --- Umbar ---
    CORSAIR_BLACK_RUM("corsair_black_rum", Group.UMBAR, StationType.FERMENTATION_BARREL, 22, 0, pos(class_1294.field_5910, 30, 1),
            flat(class_1294.field_5923, 60), neg(class_1294.field_5916, 10, 1)),
    BILGE_RAT_GROG("bilge_rat_grog", Group.UMBAR, StationType.FERMENTATION_BARREL, 18, 0, flat(class_1294.field_5900, 30),
            pos(class_1294.field_5926, 45, 1), neg(class_1294.field_5903, 20, 1), neg(class_1294.field_5916, 8, 1)),
    PELARGIR_PLUNDER_PORT("pelargir_plunder_port", Group.UMBAR, StationType.WINE_PRESS, 16, 0, pos(class_1294.field_5926, 60, 2),
            pos(class_1294.field_5898, 45, 1), pos(class_1294.field_5924, 10, 1)),

    // --- Curious bottles ---
    OATH_MEAD("oath_mead", StationType.MEADERY, 12, 0, Special.OATH, pos(class_1294.field_5907, 20, 1)),
    /**
     * No effects are passed, so its effect list is empty and effectsFor returns an empty list;
     * apart from PRANCING_PONY_ALE this is the only drink with nonzero nutrition.
     */
    FELLOWSHIP_ALE("fellowship_ale", StationType.FERMENTATION_BARREL, 6, 3, Special.FELLOWSHIP),
    HICCUP_HOOCH("hiccup_hooch", StationType.HERBAL_STILL, 14, 0, Special.HICCUPS),
    BELCHING_BITTER("belching_bitter", StationType.BREWING_VAT, 12, 0, Special.BELCHING, pos(class_1294.field_5917, 30, 1)),
    SECOND_BREAKFAST_PORTER("second_breakfast_porter", StationType.FERMENTATION_BARREL, 8, 0, Special.SECOND_BREAKFAST),
    PURE_ENT_DRAUGHT("pure_ent_draught", StationType.HERBAL_STILL, 4, 0, Special.ENT_GROWTH),
    EAGLES_ARE_COMING("eagles_are_coming", StationType.HERBAL_STILL, 10, 0, Special.EAGLES),
    ELEVENTY_ONE_BRANDY("eleventy_one_brandy", StationType.HERBAL_STILL, 16, 0, Special.VANISH),
    THERE_AND_BACK_BRANDY("there_and_back_brandy", StationType.HERBAL_STILL, 10, 0, Special.HOMEWARD);

    /**
     * CLASSIC and CURIOUS are never written out in the constants; the shorter constructors assign
     * them implicitly.
     */
    public enum Group { CLASSIC, MIRKWOOD, ORC, GONDOR, DWARF, HARAD, UMBAR, CURIOUS }

    public final String id;
    public final Group group;
    public final StationType station;
    /**
     * Raw intoxication amount; strengthKey turns it into one of four buckets.
     */
    public final int intoxication;
    public final int nutrition;
    public final Special special;
    /**
     * Recipe order is kept and mirrored one to one in the list effectsFor returns.
     */
    public final List<Effect> effects;

    /**
     * No Group and no Special: defaults to CLASSIC with Special.NONE.
     */
    DrinkType(String id, StationType station, int intoxication, int nutrition, Effect... effects) {
        this(id, Group.CLASSIC, station, intoxication, nutrition, Special.NONE, effects);
    }

    DrinkType(String id, Group group, StationType station, int intoxication, int nutrition, Effect... effects) {
        this(id, group, station, intoxication, nutrition, Special.NONE, effects);
    }

    /**
     * A Special without a Group means the drink belongs to CURIOUS.
     */
    DrinkType(String id, StationType station, int intoxication, int nutrition, Special special, Effect... effects) {
        this(id, Group.CURIOUS, station, intoxication, nutrition, special, effects);
    }

    DrinkType(String id, Group group, StationType station, int intoxication, int nutrition, Special special, Effect... effects) {
        this.id = id;
        this.group = group;
        this.station = station;
        this.intoxication = intoxication;
        this.nutrition = nutrition;
        this.special = special;
        // List.of copies the varargs array into an unmodifiable list, so the recipe cannot be
        // changed through this field.
        this.effects = List.of(effects);
    }

    /** Registered item id for a quality tier. */
    public String itemId(Quality quality) {
        // The STANDARD suffix is empty, so the plain id is returned; for example DWARVEN_STOUT at
        // REFINED gives "dwarven_stout_refined".
        return this.id + quality.suffix;
    }

    /** Scaled effect instances for a bottle of this drink at the given quality. */
    public List<class_1293> effectsFor(Quality quality) {
        // A fresh list is built on every call, so callers may change it without touching the
        // recipe.
        List<class_1293> result = new ArrayList<>();
        for (Effect effect : this.effects) {
            result.add(effect.scaled(quality));
        }
        return result;
    }

    /** Strength bucket label for the guide pages. */
    public String strengthKey() {
        // Bounds are inclusive: DWARVEN_STOUT at 15 is "moderate", MORDOR_BLACKBREW at 25 is
        // "strong" and DWARVEN_FIREWHISKY at 30 is "very_strong".
        if (this.intoxication <= 8) return "light";
        if (this.intoxication <= 15) return "moderate";
        if (this.intoxication <= 25) return "strong";
        return "very_strong";
    }

    /**
     * One effect in a recipe. Durations always scale with quality; positive {@code hasLevels} effects also
     * gain a level at qualities with a bonus level.
     */
    public record Effect(class_6880<class_1291> effect, int seconds, int level, boolean negative, boolean hasLevels) {
        /**
         * Worked case: pos(field_5910, 15, 2) at MASTERWORK gives 15 × 2.0 = 30 seconds, then 600,
         * with amplifier 1 raised to 2; neg(field_5909, 10, 1) at MASTERWORK gives 10 × 0.5 = 5
         * seconds, then 100, with amplifier 0.
         */
        public class_1293 scaled(Quality quality) {
            double multiplier = this.negative ? quality.negativeDuration : quality.positiveDuration;
            // Recipe levels start at 1, while the amplifier passed to class_1293 starts at 0.
            int amplifier = this.level - 1;
            // Negative effects never gain the bonus level, and flat effects are excluded because
            // hasLevels is false.
            if (!this.negative && this.hasLevels && quality.bonusLevel) {
                amplifier++;
            }
            // Seconds are rounded before the multiplication by 20: a 5-second negative at REFINED
            // gives 3.75, which rounds to 4, then 80.
            return new class_1293(this.effect, (int) Math.round(this.seconds * multiplier) * 20, amplifier);
        }
    }

    /**
     * Positive effect whose duration and level both grow with quality.
     */
    private static Effect pos(class_6880<class_1291> effect, int seconds, int level) {
        return new Effect(effect, seconds, level, false, true);
    }

    /**
     * Positive effect fixed at level 1: its duration still scales by positiveDuration, but it
     * never gains the bonus level.
     */
    private static Effect flat(class_6880<class_1291> effect, int seconds) {
        return new Effect(effect, seconds, 1, false, false);
    }

    /**
     * hasLevels is true, yet scaled skips the bonus for negatives, so only the duration changes,
     * scaled by negativeDuration.
     */
    private static Effect neg(class_6880<class_1291> effect, int seconds, int level) {
        return new Effect(effect, seconds, level, true, true);
    }

    /** Whether this drink glows. */
    public boolean glows() {
        // Fixed set of three constants; a new glowing drink must be added here by hand.
        return this == STARLIGHT_CORDIAL || this == LAMPLIGHT_LAGER || this == ENCHANTED_RIVER_LIQUEUR;
    }

    /** Liquid RGB color of the drink; drinks without their own color use their station's color. */
    public int liquidColor() {
        // Constants without their own case here, such as PRANCING_PONY_ALE, DORWINION_VINTAGE,
        // GOLDEN_HALL_MEAD, ELVENKING_FEAST_WINE, OATH_MEAD and FELLOWSHIP_ALE, fall through to
        // the station-based default.
        return switch (this) {
            // classic
            case DWARVEN_STOUT -> 0x2B170C;
            case ENT_DRAUGHT_CIDER -> 0xB9C45A;
            case MORDOR_BLACKBREW -> 0x231A1A;
            case GREEN_DRAGON_SPIRIT -> 0x6FB04A;
            case DWARVEN_FIREWHISKY -> 0xC8641E;
            // mirkwood
            case STARLIGHT_CORDIAL -> 0xA9C8F0;
            case ENCHANTED_RIVER_LIQUEUR -> 0x4F9AA0;
            // orc
            case ORC_DRAUGHT -> 0x5A4A3A;
            case GUNDABAD_GROG -> 0x5A4A2A;
            case GOBLIN_TOWN_ROTGUT -> 0x8A9A3A;
            // gondor
            case WHITE_CITY_WINE -> 0xE6D99A;
            case DOL_AMROTH_SEA_BRANDY -> 0xC98A3A;
            case HOUSES_OF_HEALING_CORDIAL -> 0x8CCB7A;
            // dwarf
            case IRON_HILLS_BATTLE_BREW -> 0x8A4A22;
            case LAMPLIGHT_LAGER -> 0xE8B84A;
            case DURINS_DAY_BARLEYWINE -> 0xB0702A;
            // harad
            case HARADRIM_DATE_WINE -> 0x9A4A1A;
            case OLIPHAUNT_ARAK -> 0xEDE6D2;
            case SERPENTS_KISS -> 0x3E8A4A;
            // umbar
            case CORSAIR_BLACK_RUM -> 0x4A2410;
            case BILGE_RAT_GROG -> 0x7A6A3A;
            case PELARGIR_PLUNDER_PORT -> 0x5A1030;
            // curious bottles
            case HICCUP_HOOCH -> 0xC7A0DC;
            case BELCHING_BITTER -> 0xB07A2E;
            case SECOND_BREAKFAST_PORTER -> 0x3A2212;
            case PURE_ENT_DRAUGHT -> 0x7ACAB0;
            case EAGLES_ARE_COMING -> 0x8FB8E8;
            case ELEVENTY_ONE_BRANDY -> 0xD8822E;
            case THERE_AND_BACK_BRANDY -> 0xC9883A;
            // The inner default catches FERMENTATION_BARREL and any other station not listed, so a
            // drink from that station with no explicit case gets this shared color.
            default -> switch (this.station) {
                case WINE_PRESS -> 0x7A1F3D;
                case BREWING_VAT -> 0x6B3A1A;
                case MEADERY -> 0xE3A93A;
                case HERBAL_STILL -> 0x9DBF5A;
                default -> 0xD9A441;
            };
        };
    }
}
