/*
 * Defines a fixed lookup table of armour and shield pieces, one Entry per piece, grouped by
 * faction and by light, medium and heavy tier. Each Entry carries the base model name, the
 * material tier, the faction id, optional back and hood layers with their colours, a dye value,
 * and for shields a shield type, base colour and pattern list. Nothing is computed or searched
 * here. ENTRIES is built once when the class initialises, and callers read it directly, so any
 * selection by id, faction or kind happens elsewhere. The class holds only static members and
 * cannot be instantiated.
 */
package com.seldevo.armory;

/**
 * The armory table: armour and shield sets per faction and tier.
 */
public final class ArmoryTable {
    /**
     * Private and empty, so ArmoryTable is never instantiated; together with final it serves only
     * as a holder for Kind, Entry and ENTRIES.
     */
    private ArmoryTable() {
    }

    /**
     * Slot of a piece. HOOD appears only on light-tier head pieces whose base is hood or
     * brown_fur_hood, and these are the only entries whose dyed is not -1. Every other head piece
     * is HELMET, even when it carries a hood layer, as rangers_medium_helm does with hood "hood"
     * and hoodColor 0x5C5E57. Ids end in _helm either way, so only the Kind tells them apart.
     * SHIELD entries are the only ones with shieldType, shieldColor and non-empty patterns. They
     * leave material, back and hood null with both colours 0, and shieldType follows the tier:
     * LIGHT_SHIELD, MEDIUM_SHIELD or HEAVY_SHIELD. Non-shields hold an empty patterns array, never
     * null.
     */
    public enum Kind { HOOD, HELMET, CHEST, LEGS, BOOTS, SHIELD }

    /** patterns[] holds "pattern=color" strings, empty when none. */
    public record Entry(String id, Kind kind, String base, String material, String faction, String back, int backColor,
                        String hood, int hoodColor, int dyed, String shieldType, String shieldColor, String[] patterns) {}

    /**
     * Holds 120 entries: eight factions, each listed light, medium, heavy, and each tier as helm,
     * chest, legs, boots, shield. So an entry sits at index faction*15 + tier*5 + slot, for
     * example rangers_heavy_shield at 0*15 + 2*5 + 4 = 14. Material rises with tier from
     * LEATHER_T2 to IRON_T3 to STEEL_T5 or a faction steel such as DWARVEN_STEEL_T5. The value
     * 0xFFA06540 fills backColor or hoodColor wherever that layer is null, behind the tan_fur and
     * black_fur backs, and in the hoodColor of every HOOD entry, whose own colour sits in dyed.
     * Shield pattern strings join a namespaced pattern id and a colour name with '=', and each
     * faction repeats its shield colour and patterns across tiers.
     */
    public static final Entry[] ENTRIES = {
        new Entry("rangers_light_helm", Kind.HOOD, "hood", "LEATHER_T2", "valinor:numenor.rangers_of_the_north", null, 0xFFA06540, "hood", 0xFFA06540, 0x2A3324, null, null, new String[0]),
        new Entry("rangers_light_chest", Kind.CHEST, "gambeson", "LEATHER_T2", "valinor:numenor.rangers_of_the_north", "cloak", 0x33402A, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("rangers_light_legs", Kind.LEGS, "arming_skirt", "LEATHER_T2", "valinor:numenor.rangers_of_the_north", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("rangers_light_boots", Kind.BOOTS, "travelling_boots", "LEATHER_T2", "valinor:numenor.rangers_of_the_north", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("rangers_light_shield", Kind.SHIELD, "round_shield", null, "valinor:numenor.rangers_of_the_north", null, 0, null, 0, -1, "LIGHT_SHIELD", "black", new String[]{"middle-earth:star_and_leaf=white"}),
        new Entry("rangers_medium_helm", Kind.HELMET, "mail_coif", "IRON_T3", "valinor:numenor.rangers_of_the_north", null, 0xFFA06540, "hood", 0x5C5E57, -1, null, null, new String[0]),
        new Entry("rangers_medium_chest", Kind.CHEST, "mail_shirt", "IRON_T3", "valinor:numenor.rangers_of_the_north", "cloak", 0x2A3324, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("rangers_medium_legs", Kind.LEGS, "mail_skirt", "IRON_T3", "valinor:numenor.rangers_of_the_north", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("rangers_medium_boots", Kind.BOOTS, "high_cut_boots", "IRON_T3", "valinor:numenor.rangers_of_the_north", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("rangers_medium_shield", Kind.SHIELD, "heater_shield", null, "valinor:numenor.rangers_of_the_north", null, 0, null, 0, -1, "MEDIUM_SHIELD", "black", new String[]{"middle-earth:star_and_leaf=white"}),
        new Entry("rangers_heavy_helm", Kind.HELMET, "sallet", "STEEL_T5", "valinor:numenor.rangers_of_the_north", null, 0xFFA06540, "hood", 0x3A3B38, -1, null, null, new String[0]),
        new Entry("rangers_heavy_chest", Kind.CHEST, "gondorian_plate_chestplate", "STEEL_T5", "valinor:numenor.rangers_of_the_north", "cloak", 0x75776F, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("rangers_heavy_legs", Kind.LEGS, "gondorian_plate_leggings", "STEEL_T5", "valinor:numenor.rangers_of_the_north", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("rangers_heavy_boots", Kind.BOOTS, "gondorian_plate_boots", "STEEL_T5", "valinor:numenor.rangers_of_the_north", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("rangers_heavy_shield", Kind.SHIELD, "kite_shield", null, "valinor:numenor.rangers_of_the_north", null, 0, null, 0, -1, "HEAVY_SHIELD", "black", new String[]{"middle-earth:star_and_leaf=white"}),
        new Entry("imladris_light_helm", Kind.HOOD, "hood", "LEATHER_T2", "valinor:imladris", null, 0xFFA06540, "hood", 0xFFA06540, 0xA9ADB2, null, null, new String[0]),
        new Entry("imladris_light_chest", Kind.CHEST, "elven_arming_coat", "LEATHER_T2", "valinor:imladris", "cloak", 0x7C8DA6, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("imladris_light_legs", Kind.LEGS, "elven_arming_skirt", "LEATHER_T2", "valinor:imladris", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("imladris_light_boots", Kind.BOOTS, "travelling_boots", "LEATHER_T2", "valinor:imladris", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("imladris_light_shield", Kind.SHIELD, "round_shield", null, "valinor:imladris", null, 0, null, 0, -1, "LIGHT_SHIELD", "blue", new String[]{"middle-earth:star_and_leaf=white", "minecraft:border=light_blue"}),
        new Entry("imladris_medium_helm", Kind.HELMET, "elven_mail_coif", "IRON_T3", "valinor:imladris", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("imladris_medium_chest", Kind.CHEST, "elven_mail_hauberk", "IRON_T3", "valinor:imladris", "cloak", 0x23365C, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("imladris_medium_legs", Kind.LEGS, "elven_mail_skirt", "IRON_T3", "valinor:imladris", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("imladris_medium_boots", Kind.BOOTS, "elven_boots", "IRON_T3", "valinor:imladris", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("imladris_medium_shield", Kind.SHIELD, "heater_shield", null, "valinor:imladris", null, 0, null, 0, -1, "MEDIUM_SHIELD", "blue", new String[]{"middle-earth:star_and_leaf=white", "minecraft:border=light_blue"}),
        new Entry("imladris_heavy_helm", Kind.HELMET, "egladil_sentinel_helmet", "ELVEN_STEEL_T5", "valinor:imladris", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("imladris_heavy_chest", Kind.CHEST, "egladil_sentinel_chestplate", "ELVEN_STEEL_T5", "valinor:imladris", "cloak", 0x1B2440, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("imladris_heavy_legs", Kind.LEGS, "egladil_sentinel_leggings", "ELVEN_STEEL_T5", "valinor:imladris", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("imladris_heavy_boots", Kind.BOOTS, "egladil_sentinel_boots", "ELVEN_STEEL_T5", "valinor:imladris", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("imladris_heavy_shield", Kind.SHIELD, "kite_shield", null, "valinor:imladris", null, 0, null, 0, -1, "HEAVY_SHIELD", "blue", new String[]{"middle-earth:star_and_leaf=white", "minecraft:border=light_blue"}),
        new Entry("bree_light_helm", Kind.HOOD, "hood", "LEATHER_T2", "valinor:bree", null, 0xFFA06540, "hood", 0xFFA06540, 0x2A3324, null, null, new String[0]),
        new Entry("bree_light_chest", Kind.CHEST, "gambeson", "LEATHER_T2", "valinor:bree", "cloak", 0x2A3324, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("bree_light_legs", Kind.LEGS, "arming_skirt", "LEATHER_T2", "valinor:bree", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("bree_light_boots", Kind.BOOTS, "sturdy_boots", "LEATHER_T2", "valinor:bree", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("bree_light_shield", Kind.SHIELD, "round_shield", null, "valinor:bree", null, 0, null, 0, -1, "LIGHT_SHIELD", "green", new String[]{"middle-earth:horse=white"}),
        new Entry("bree_medium_helm", Kind.HELMET, "kettle_hat", "IRON_T3", "valinor:bree", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("bree_medium_chest", Kind.CHEST, "mail_shirt", "IRON_T3", "valinor:bree", "cloak", 0x5B4632, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("bree_medium_legs", Kind.LEGS, "mail_skirt", "IRON_T3", "valinor:bree", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("bree_medium_boots", Kind.BOOTS, "travelling_boots", "IRON_T3", "valinor:bree", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("bree_medium_shield", Kind.SHIELD, "heater_shield", null, "valinor:bree", null, 0, null, 0, -1, "MEDIUM_SHIELD", "green", new String[]{"middle-earth:horse=white"}),
        new Entry("bree_heavy_helm", Kind.HELMET, "kettle_hat_with_coif", "STEEL_T5", "valinor:bree", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("bree_heavy_chest", Kind.CHEST, "mail_hauberk", "STEEL_T5", "valinor:bree", "surcoat", 0x2A3324, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("bree_heavy_legs", Kind.LEGS, "mail_skirt", "STEEL_T5", "valinor:bree", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("bree_heavy_boots", Kind.BOOTS, "high_cut_boots", "STEEL_T5", "valinor:bree", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("bree_heavy_shield", Kind.SHIELD, "kite_shield", null, "valinor:bree", null, 0, null, 0, -1, "HEAVY_SHIELD", "green", new String[]{"middle-earth:horse=white"}),
        new Entry("iron_hills_light_helm", Kind.HELMET, "erebor_leather_helmet", "LEATHER_T2", "valinor:longbeards.iron_hills", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("iron_hills_light_chest", Kind.CHEST, "dwarven_gambeson", "LEATHER_T2", "valinor:longbeards.iron_hills", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("iron_hills_light_legs", Kind.LEGS, "longbeard_leather_leggings", "LEATHER_T2", "valinor:longbeards.iron_hills", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("iron_hills_light_boots", Kind.BOOTS, "sturdy_boots", "LEATHER_T2", "valinor:longbeards.iron_hills", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("iron_hills_light_shield", Kind.SHIELD, "round_shield", null, "valinor:longbeards.iron_hills", null, 0, null, 0, -1, "LIGHT_SHIELD", "red", new String[]{"middle-earth:anvil_hammer=white", "minecraft:border=gray"}),
        new Entry("iron_hills_medium_helm", Kind.HELMET, "dwarven_mail_coif", "IRON_T3", "valinor:longbeards.iron_hills", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("iron_hills_medium_chest", Kind.CHEST, "dwarven_mail_hauberk", "IRON_T3", "valinor:longbeards.iron_hills", "cape", 0x5E1A16, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("iron_hills_medium_legs", Kind.LEGS, "dwarven_mail_coat", "IRON_T3", "valinor:longbeards.iron_hills", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("iron_hills_medium_boots", Kind.BOOTS, "dwarven_mail_chausses", "IRON_T3", "valinor:longbeards.iron_hills", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("iron_hills_medium_shield", Kind.SHIELD, "heater_shield", null, "valinor:longbeards.iron_hills", null, 0, null, 0, -1, "MEDIUM_SHIELD", "red", new String[]{"middle-earth:anvil_hammer=white", "minecraft:border=gray"}),
        new Entry("iron_hills_heavy_helm", Kind.HELMET, "erebor_plate_helmet", "DWARVEN_STEEL_T5", "valinor:longbeards.iron_hills", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("iron_hills_heavy_chest", Kind.CHEST, "erebor_plate_chestplate", "DWARVEN_STEEL_T5", "valinor:longbeards.iron_hills", "cape", 0x8E1F1F, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("iron_hills_heavy_legs", Kind.LEGS, "erebor_plate_leggings", "DWARVEN_STEEL_T5", "valinor:longbeards.iron_hills", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("iron_hills_heavy_boots", Kind.BOOTS, "erebor_plate_boots", "DWARVEN_STEEL_T5", "valinor:longbeards.iron_hills", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("iron_hills_heavy_shield", Kind.SHIELD, "kite_shield", null, "valinor:longbeards.iron_hills", null, 0, null, 0, -1, "HEAVY_SHIELD", "red", new String[]{"middle-earth:anvil_hammer=white", "minecraft:border=gray"}),
        new Entry("corsairs_light_helm", Kind.HOOD, "hood", "LEATHER_T2", "valinor:umbar.corsairs", null, 0xFFA06540, "hood", 0xFFA06540, 0x1E1B1A, null, null, new String[0]),
        new Entry("corsairs_light_chest", Kind.CHEST, "leather_vest", "LEATHER_T2", "valinor:umbar.corsairs", "shoulder_cape_left", 0x1E1B1A, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("corsairs_light_legs", Kind.LEGS, "arming_skirt", "LEATHER_T2", "valinor:umbar.corsairs", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("corsairs_light_boots", Kind.BOOTS, "high_cut_boots", "LEATHER_T2", "valinor:umbar.corsairs", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("corsairs_light_shield", Kind.SHIELD, "round_shield", null, "valinor:umbar.corsairs", null, 0, null, 0, -1, "LIGHT_SHIELD", "black", new String[]{"minecraft:skull=white", "minecraft:border=red"}),
        new Entry("corsairs_medium_helm", Kind.HELMET, "kettle_hat_with_coif", "IRON_T3", "valinor:umbar.corsairs", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("corsairs_medium_chest", Kind.CHEST, "mail_hauberk", "IRON_T3", "valinor:umbar.corsairs", "cloak", 0x1E1B1A, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("corsairs_medium_legs", Kind.LEGS, "mail_skirt", "IRON_T3", "valinor:umbar.corsairs", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("corsairs_medium_boots", Kind.BOOTS, "travelling_boots", "IRON_T3", "valinor:umbar.corsairs", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("corsairs_medium_shield", Kind.SHIELD, "heater_shield", null, "valinor:umbar.corsairs", null, 0, null, 0, -1, "MEDIUM_SHIELD", "black", new String[]{"minecraft:skull=white", "minecraft:border=red"}),
        new Entry("corsairs_heavy_helm", Kind.HELMET, "mordor_black_numenorean_plate_helmet", "STEEL_T5", "valinor:umbar.corsairs", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("corsairs_heavy_chest", Kind.CHEST, "mordor_black_numenorean_plate_chestplate", "STEEL_T5", "valinor:umbar.corsairs", "mordor_black_numenorean_cape", 0x1E1B1A, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("corsairs_heavy_legs", Kind.LEGS, "mordor_black_numenorean_plate_leggings", "STEEL_T5", "valinor:umbar.corsairs", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("corsairs_heavy_boots", Kind.BOOTS, "mordor_black_numenorean_plate_boots", "STEEL_T5", "valinor:umbar.corsairs", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("corsairs_heavy_shield", Kind.SHIELD, "kite_shield", null, "valinor:umbar.corsairs", null, 0, null, 0, -1, "HEAVY_SHIELD", "black", new String[]{"minecraft:skull=white", "minecraft:border=red"}),
        new Entry("dunland_light_helm", Kind.HOOD, "brown_fur_hood", "LEATHER_T2", "valinor:dunland", null, 0xFFA06540, "brown_fur_hood", 0xFFA06540, 0x524F47, null, null, new String[0]),
        new Entry("dunland_light_chest", Kind.CHEST, "leather_vest", "LEATHER_T2", "valinor:dunland", "tan_fur", 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("dunland_light_legs", Kind.LEGS, "arming_skirt", "LEATHER_T2", "valinor:dunland", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("dunland_light_boots", Kind.BOOTS, "sturdy_boots", "LEATHER_T2", "valinor:dunland", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("dunland_light_shield", Kind.SHIELD, "round_shield", null, "valinor:dunland", null, 0, null, 0, -1, "LIGHT_SHIELD", "brown", new String[]{"middle-earth:antlers=white"}),
        new Entry("dunland_medium_helm", Kind.HELMET, "kettle_hat", "IRON_T3", "valinor:dunland", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("dunland_medium_chest", Kind.CHEST, "mail_shirt", "IRON_T3", "valinor:dunland", "tan_fur", 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("dunland_medium_legs", Kind.LEGS, "mail_skirt", "IRON_T3", "valinor:dunland", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("dunland_medium_boots", Kind.BOOTS, "travelling_boots", "IRON_T3", "valinor:dunland", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("dunland_medium_shield", Kind.SHIELD, "heater_shield", null, "valinor:dunland", null, 0, null, 0, -1, "MEDIUM_SHIELD", "brown", new String[]{"middle-earth:antlers=white"}),
        new Entry("dunland_heavy_helm", Kind.HELMET, "open_face_helmet", "STEEL_T5", "valinor:dunland", null, 0xFFA06540, "black_fur_hood", 0x3F3024, -1, null, null, new String[0]),
        new Entry("dunland_heavy_chest", Kind.CHEST, "mail_hauberk", "STEEL_T5", "valinor:dunland", "black_fur", 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("dunland_heavy_legs", Kind.LEGS, "mail_skirt", "STEEL_T5", "valinor:dunland", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("dunland_heavy_boots", Kind.BOOTS, "high_cut_boots", "STEEL_T5", "valinor:dunland", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("dunland_heavy_shield", Kind.SHIELD, "kite_shield", null, "valinor:dunland", null, 0, null, 0, -1, "HEAVY_SHIELD", "brown", new String[]{"middle-earth:antlers=white"}),
        new Entry("rhun_light_helm", Kind.HELMET, "leather_skullcap", "LEATHER_T2", "valinor:rhun", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("rhun_light_chest", Kind.CHEST, "leather_scale_vest", "LEATHER_T2", "valinor:rhun", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("rhun_light_legs", Kind.LEGS, "arming_skirt", "LEATHER_T2", "valinor:rhun", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("rhun_light_boots", Kind.BOOTS, "sturdy_boots", "LEATHER_T2", "valinor:rhun", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("rhun_light_shield", Kind.SHIELD, "round_shield", null, "valinor:rhun", null, 0, null, 0, -1, "LIGHT_SHIELD", "red", new String[]{"minecraft:circle=yellow", "minecraft:border=yellow"}),
        new Entry("rhun_medium_helm", Kind.HELMET, "mail_coif", "IRON_T3", "valinor:rhun", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("rhun_medium_chest", Kind.CHEST, "mail_shirt", "IRON_T3", "valinor:rhun", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("rhun_medium_legs", Kind.LEGS, "mail_skirt", "IRON_T3", "valinor:rhun", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("rhun_medium_boots", Kind.BOOTS, "high_cut_boots", "IRON_T3", "valinor:rhun", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("rhun_medium_shield", Kind.SHIELD, "heater_shield", null, "valinor:rhun", null, 0, null, 0, -1, "MEDIUM_SHIELD", "red", new String[]{"minecraft:circle=yellow", "minecraft:border=yellow"}),
        new Entry("rhun_heavy_helm", Kind.HELMET, "mail_coif", "STEEL_T5", "valinor:rhun", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("rhun_heavy_chest", Kind.CHEST, "mail_hauberk", "STEEL_T5", "valinor:rhun", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("rhun_heavy_legs", Kind.LEGS, "mail_skirt", "STEEL_T5", "valinor:rhun", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("rhun_heavy_boots", Kind.BOOTS, "travelling_boots", "STEEL_T5", "valinor:rhun", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("rhun_heavy_shield", Kind.SHIELD, "kite_shield", null, "valinor:rhun", null, 0, null, 0, -1, "HEAVY_SHIELD", "red", new String[]{"minecraft:circle=yellow", "minecraft:border=yellow"}),
        new Entry("harad_light_helm", Kind.HOOD, "hood", "LEATHER_T2", "valinor:harad", null, 0xFFA06540, "hood", 0xFFA06540, 0xB79B6C, null, null, new String[0]),
        new Entry("harad_light_chest", Kind.CHEST, "arming_coat", "LEATHER_T2", "valinor:harad", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("harad_light_legs", Kind.LEGS, "arming_skirt", "LEATHER_T2", "valinor:harad", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("harad_light_boots", Kind.BOOTS, "travelling_boots", "LEATHER_T2", "valinor:harad", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("harad_light_shield", Kind.SHIELD, "round_shield", null, "valinor:harad", null, 0, null, 0, -1, "LIGHT_SHIELD", "yellow", new String[]{"minecraft:rhombus=red", "minecraft:border=red"}),
        new Entry("harad_medium_helm", Kind.HELMET, "mail_coif", "IRON_T3", "valinor:harad", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("harad_medium_chest", Kind.CHEST, "mail_shirt", "IRON_T3", "valinor:harad", "cape", 0xB8892B, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("harad_medium_legs", Kind.LEGS, "mail_skirt", "IRON_T3", "valinor:harad", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("harad_medium_boots", Kind.BOOTS, "high_cut_boots", "IRON_T3", "valinor:harad", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("harad_medium_shield", Kind.SHIELD, "heater_shield", null, "valinor:harad", null, 0, null, 0, -1, "MEDIUM_SHIELD", "yellow", new String[]{"minecraft:rhombus=red", "minecraft:border=red"}),
        new Entry("harad_heavy_helm", Kind.HELMET, "open_face_helmet", "STEEL_T5", "valinor:harad", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("harad_heavy_chest", Kind.CHEST, "mordor_black_numenorean_plate_chestplate", "STEEL_T5", "valinor:harad", "cape", 0x8E1F1F, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("harad_heavy_legs", Kind.LEGS, "mordor_black_numenorean_plate_leggings", "STEEL_T5", "valinor:harad", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("harad_heavy_boots", Kind.BOOTS, "mordor_black_numenorean_plate_boots", "STEEL_T5", "valinor:harad", null, 0xFFA06540, null, 0xFFA06540, -1, null, null, new String[0]),
        new Entry("harad_heavy_shield", Kind.SHIELD, "kite_shield", null, "valinor:harad", null, 0, null, 0, -1, "HEAVY_SHIELD", "yellow", new String[]{"minecraft:rhombus=red", "minecraft:border=red"}),
    };
}
