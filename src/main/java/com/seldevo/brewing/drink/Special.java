/*
 * Lists the special payloads a drink can carry beyond its Effect list. Static methods turn a
 * Quality into a number through pick, and the instance methods build tooltip and guide lines keyed
 * by "special.valinorentities." plus the lowercase constant name. tooltip reads BrewConfig on
 * every call for the oath and fellowship lines. guideLines reuses the standard-quality tooltip and
 * then appends the higher-tier sentences wrapped in guide keys.
 */
package com.seldevo.brewing.drink;

import com.seldevo.brewing.BrewConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_2561;

/**
 * Special payloads of curious drinks beyond their plain potion effects. Values scale with quality:
 * the first column of each triple is standard, the second refined, the third masterwork.
 */
public enum Special {
    /**
     * tooltip has no case for NONE, so it returns an empty list, and guideLines returns that same
     * empty list for NONE.
     */
    NONE,
    OATH,
    FELLOWSHIP,
    HICCUPS,
    BELCHING,
    SECOND_BREAKFAST,
    ENT_GROWTH,
    EAGLES,
    VANISH,
    HOMEWARD,
    CLEANSE,
    ORE_SENSE;

    /** Per-quality value: first column standard, second refined, third masterwork. */
    public static int pick(Quality quality, int standard, int refined, int masterwork) {
        // The switch expression must cover every Quality, so adding a tier breaks compilation here
        // until a column is added.
        return switch (quality) {
            case STANDARD -> standard;
            case REFINED -> refined;
            case MASTERWORK -> masterwork;
        };
    }

    /**
     * Only MASTERWORK reaches strength 2, which tooltip shows as "II".
     */
    public static int oathStrength(Quality quality) { return pick(quality, 1, 1, 2); }

    public static int toastRegenSeconds(Quality quality) { return pick(quality, 20, 30, 40); }

    public static int toastLuckSeconds(Quality quality) { return pick(quality, 60, 90, 120); }

    public static int hiccupSeconds(Quality quality) { return pick(quality, 60, 90, 120); }

    public static int belchSeconds(Quality quality) { return pick(quality, 60, 90, 120); }

    public static int breakfastMinutes(Quality quality) { return pick(quality, 1, 2, 3); }

    public static int entPercent(Quality quality) { return pick(quality, 20, 40, 60); }

    /**
     * STANDARD and REFINED share 30; only MASTERWORK raises the value to 40.
     */
    public static int eagleBlocks(Quality quality) { return pick(quality, 30, 30, 40); }

    public static int eagleGlideSeconds(Quality quality) { return pick(quality, 20, 30, 45); }

    public static int vanishInvisSeconds(Quality quality) { return pick(quality, 3, 5, 8); }

    /**
     * This value falls as quality rises: 5, then 4, then 3.
     */
    public static int homewardSeconds(Quality quality) { return pick(quality, 5, 4, 3); }

    /**
     * STANDARD yields 0, which tooltip treats as "no sober line" and skips.
     */
    public static int cleanseSober(Quality quality) { return pick(quality, 0, 10, 20); }

    public static int oreRadius(Quality quality) { return pick(quality, 8, 12, 16); }

    /** Localized tooltip lines for this special at the given quality (empty for NONE). */
    public List<class_2561> tooltip(Quality quality) {
        List<class_2561> lines = new ArrayList<>();
        // For example ORE_SENSE gives "special.valinorentities.ore_sense", followed by ".1" and
        // ".2".
        String base = "special.valinorentities." + this.name().toLowerCase(Locale.ROOT);
        switch (this) {
            case OATH -> {
                lines.add(class_2561.method_43471(base + ".1"));
                lines.add(class_2561.method_43471(base + ".2"));
                // The third line appears only while the config flag is on, and it shows "II" only
                // at MASTERWORK.
                if (BrewConfig.get().oathStrengthEnabled) {
                    lines.add(class_2561.method_43469(base + ".3", oathStrength(quality) >= 2 ? "II" : "I"));
                }
            }
            case FELLOWSHIP -> {
                // The toast window comes from the live config rather than from quality, so it can
                // change between calls.
                lines.add(class_2561.method_43469(base + ".1", BrewConfig.get().toastWindowSeconds));
                lines.add(class_2561.method_43469(base + ".2", toastRegenSeconds(quality), toastLuckSeconds(quality)));
            }
            case HICCUPS -> {
                lines.add(class_2561.method_43469(base + ".1", hiccupSeconds(quality)));
                if (quality == Quality.MASTERWORK) lines.add(class_2561.method_43471(base + ".mw"));
            }
            case BELCHING -> {
                lines.add(class_2561.method_43469(base + ".1", belchSeconds(quality)));
                if (quality == Quality.MASTERWORK) lines.add(class_2561.method_43471(base + ".mw"));
            }
            case SECOND_BREAKFAST -> {
                lines.add(class_2561.method_43471(base + ".1"));
                lines.add(class_2561.method_43469(base + ".2", breakfastMinutes(quality)));
            }
            case ENT_GROWTH -> {
                lines.add(class_2561.method_43469(base + ".1", entPercent(quality)));
                lines.add(class_2561.method_43471(base + ".2"));
            }
            case EAGLES -> {
                lines.add(class_2561.method_43469(base + ".1", eagleBlocks(quality)));
                lines.add(class_2561.method_43469(base + ".2", eagleGlideSeconds(quality)));
            }
            case VANISH -> {
                lines.add(class_2561.method_43471(base + ".1"));
                // REFINED adds the ".ref" line, and MASTERWORK adds both ".ref" and ".mw".
                if (quality != Quality.STANDARD) lines.add(class_2561.method_43471(base + ".ref"));
                if (quality == Quality.MASTERWORK) lines.add(class_2561.method_43471(base + ".mw"));
            }
            case HOMEWARD -> {
                lines.add(class_2561.method_43469(base + ".1", homewardSeconds(quality)));
                lines.add(class_2561.method_43471(base + ".2"));
            }
            case CLEANSE -> {
                lines.add(class_2561.method_43471(base + ".1"));
                // At REFINED this adds ".2" with 10; at STANDARD the line is left out because the
                // value is 0.
                if (cleanseSober(quality) > 0) lines.add(class_2561.method_43469(base + ".2", cleanseSober(quality)));
            }
            case ORE_SENSE -> {
                lines.add(class_2561.method_43469(base + ".1", oreRadius(quality)));
                lines.add(class_2561.method_43471(base + ".2"));
            }
        }
        return lines;
    }

    /** Guide description lines: the standard-quality tooltip summary, with the extra
     * sentences used for the higher quality tiers. */
    public List<class_2561> guideLines() {
        String base = "special.valinorentities." + this.name().toLowerCase(Locale.ROOT);
        // OATH does not reuse its tooltip here; its optional second line depends on the same
        // config flag as in tooltip.
        if (this == OATH) {
            // The oath guide page has its own description lines instead of the tooltip summary.
            List<class_2561> lines = new ArrayList<>();
            lines.add(class_2561.method_43471("guide.valinorentities.special.oath.1"));
            if (BrewConfig.get().oathStrengthEnabled) {
                lines.add(class_2561.method_43471("guide.valinorentities.special.oath.2"));
            }
            return lines;
        }
        // The standard tooltip is the base, so quality-gated lines such as ".ref", ".mw" and
        // CLEANSE's ".2" are absent until the blocks below add them.
        List<class_2561> lines = new ArrayList<>(tooltip(Quality.STANDARD));
        if (this == VANISH) {
            lines.add(class_2561.method_43469("guide.valinorentities.special.refined", class_2561.method_43471(base + ".ref")));
        }
        // Wraps ".2" filled with the MASTERWORK value, 20, inside the masterwork guide key.
        if (this == CLEANSE) {
            lines.add(class_2561.method_43469("guide.valinorentities.special.masterwork",
                    class_2561.method_43469(base + ".2", cleanseSober(Quality.MASTERWORK))));
        }
        // VANISH reaches both this and the refined block above, so its page shows refined and
        // masterwork sentences.
        if (this == HICCUPS || this == BELCHING || this == VANISH) {
            lines.add(class_2561.method_43469("guide.valinorentities.special.masterwork", class_2561.method_43471(base + ".mw")));
        }
        return lines;
    }
}
