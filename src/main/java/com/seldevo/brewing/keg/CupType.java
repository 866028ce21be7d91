/*
 * Each constant holds the ids, sounds, map colour, translucency and height that describe one cup
 * family. Its empty and full items and its block are not stored; they are fetched from Kegs.cup on
 * every call. The static lookups find a stack's type by scanning all constants and comparing
 * items. They return the first match in declaration order, and null for anything that is not a
 * cup.
 */
package com.seldevo.brewing.keg;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3620;

/**
 * The kinds of cup a drink vessel can serve into.
 */
public enum CupType {
    TANKARD("tankard", "tankards", class_2498.field_11547, class_3417.field_14718,
            class_3620.field_15996, false, 6.5),
    GLASS_CHALICE("glass_chalice", "glass_chalices", class_2498.field_11537, class_3417.field_14843,
            class_3620.field_16008, true, 7.75),
    GOBLET("goblet", "goblets", class_2498.field_11533, class_3417.field_24063,
            class_3620.field_15994, false, 7.5),
    SKULL_CUP("skull_cup", "skull_cups", class_2498.field_22149, class_3417.field_21875,
            class_3620.field_15986, false, 5.5);

    /** Namespace-free path of this type's items, e.g. {@code "glass_chalice"}. */
    public final String id;
    /** Path of this type's in-world blocks, e.g. {@code "glass_chalices"}. */
    public final String blockId;
    /** Block sound group of the placed cup. */
    public final class_2498 sound;
    /** Played when the cup is set down. */
    public final class_3414 placeSound;
    /** Map colour of the placed cup block. */
    public final class_3620 mapColor;
    /** Whether the cup model is translucent. */
    public final boolean translucent;
    /** Height of the cup. */
    public final double height;

    CupType(String id, String blockId, class_2498 sound, class_3414 placeSound, class_3620 mapColor,
            boolean translucent, double height) {
        this.id = id;
        this.blockId = blockId;
        this.sound = sound;
        this.placeSound = placeSound;
        this.mapColor = mapColor;
        this.translucent = translucent;
        this.height = height;
    }

    /**
     * Nothing is cached here; each call goes through Kegs.cup(this).
     */
    public class_1792 empty() { return Kegs.cup(this).empty(); }
    public class_1792 full() { return Kegs.cup(this).full(); }
    public class_2248 block() { return Kegs.cup(this).block(); }

    /** Cup type of an empty cup stack, or {@code null} if it is not an empty cup. */
    public static CupType ofEmpty(class_1799 stack) {
        // Matching is by item alone, so count and components are ignored, and all four constants
        // may be scanned on each call.
        for (CupType type : values()) if (stack.method_31574(type.empty())) return type;
        return null;
    }

    /** Cup type of a full cup stack, or {@code null} if it is not a full cup. */
    public static CupType ofFull(class_1799 stack) {
        for (CupType type : values()) if (stack.method_31574(type.full())) return type;
        return null;
    }

    /** Cup type of a cup stack of either state, or {@code null} if neither. */
    public static CupType of(class_1799 stack) {
        // Empty items are checked before full ones, so an item that both lookups would find is
        // reported through the empty check.
        CupType type = ofEmpty(stack);
        return type != null ? type : ofFull(stack);
    }
}
