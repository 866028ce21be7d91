/*
 * Three crafting tiers, each carrying an id suffix, a rarity, a name color, two duration
 * multipliers and a bonus-level flag. DrinkType.itemId and Effect.scaled read these fields, and
 * Special.pick maps a tier to one of three values.
 */
package com.seldevo.brewing.drink;

import java.util.Locale;

import net.minecraft.class_124;
import net.minecraft.class_1814;

/**
 * Crafting quality of a bottle: positive effects last longer, negative effects linger shorter,
 * and rarity and name color change too.
 */
public enum Quality {
    STANDARD("", class_1814.field_8906, class_124.field_1080, 1.0, 1.0, false),
    REFINED("_refined", class_1814.field_8907, class_124.field_1054, 1.5, 0.75, false),
    MASTERWORK("_masterwork", class_1814.field_8903, class_124.field_1076, 2.0, 0.5, true);

    /** Appended to the base drink path to form this tier's registry id (empty for standard). */
    public final String suffix;
    public final class_1814 rarity;
    public final class_124 color;
    /** Duration multiplier for positive effects. */
    public final double positiveDuration;
    /** Duration multiplier for negative effects. */
    public final double negativeDuration;
    /** Adds one level to every positive effect whose recipe scales levels. */
    public final boolean bonusLevel;

    Quality(String suffix, class_1814 rarity, class_124 color, double positive, double negative, boolean bonusLevel) {
        this.suffix = suffix;
        this.rarity = rarity;
        this.color = color;
        this.positiveDuration = positive;
        this.negativeDuration = negative;
        this.bonusLevel = bonusLevel;
    }

    /** Lowercase name key. */
    public String key() {
        // Locale.ROOT keeps the result the same on every default locale, for example "masterwork".
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * REFINED and MASTERWORK both return MASTERWORK, so repeated calls stop at the top tier.
     */
    public Quality next() {
        return this == STANDARD ? REFINED : MASTERWORK;
    }
}
