/*
 * Lists the brewing stations and the fixed traits each one has: a string id for lookup, a progress
 * key, whether it uses heat, ages or cycles modes, and its light level when lit. Stations are
 * found from their id strings through byId, and the great barrel shares the fermentation barrel's
 * recipes through recipeStation.
 */
package com.seldevo.brewing.station;

/** Per-station settings shared by the brewing station blocks. */
public enum StationType {
    /**
     * Columns follow the constructor order: id, progressKey, usesHeat, ages, hasModes, litLight.
     * Only BREWING_VAT uses heat, only WINE_PRESS ages, and only the vat (13) and the still (7)
     * give light.
     */
    FERMENTATION_BARREL      ("fermentation_barrel", "fermentation", false, false, false, 0),
    WINE_PRESS               ("wine_press", "pressing", false, true, false, 0),
    BREWING_VAT              ("dwarven_brewing_vat", "brewing", true, false, false, 13),
    MEADERY                  ("rohirric_meadery", "fermentation", false, false, false, 0),
    /** The only station with modes (see STILL_MODES). */
    HERBAL_STILL             ("woodland_herbal_still", "distillation", false, false, true, 7),
    /** Uses the fermentation barrel's recipes (see recipeStation()). */
    GREAT_BARREL             ("great_fermentation_barrel", "fermentation", false, false, false, 0);

    public final String id;
    public final String progressKey;
    public final boolean usesHeat;
    public final boolean ages;
    public final boolean hasModes;
    /** Light level emitted while lit. */
    public final int litLight;

    /** The modes a hasModes station cycles through. */
    public static final String[] STILL_MODES = {"woodland", "herbal", "dark", "mischief"};

    StationType(String id, String progressKey, boolean usesHeat, boolean ages, boolean hasModes, int litLight) {
        this.id = id;
        this.progressKey = progressKey;
        this.usesHeat = usesHeat;
        this.ages = ages;
        this.hasModes = hasModes;
        this.litLight = litLight;
    }

    /** The station whose recipes this station uses; GREAT_BARREL maps to FERMENTATION_BARREL. */
    public StationType recipeStation() {
        // Every station other than GREAT_BARREL maps to itself.
        return this == GREAT_BARREL ? FERMENTATION_BARREL : this;
    }

    /** True for both fermentation barrels. */
    public boolean isBarrel() {
        return this == FERMENTATION_BARREL || this == GREAT_BARREL;
    }

    public static StationType byId(String id) {
        // A linear scan with exact, case-sensitive matching; an unknown or differently cased id
        // yields null, which callers must handle.
        for (StationType t : values()) if (t.id.equals(id)) return t;
        return null;
    }
}
