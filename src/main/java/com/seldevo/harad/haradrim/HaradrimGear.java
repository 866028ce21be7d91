/*
 * Builds the armour, shields and weapons that Haradrim mobs wear and carry. Armour items are
 * looked up by path through a lookup that yields null instead of failing, so piece() returns an
 * empty stack and dress() skips any slot whose item is absent. shield() works differently: it
 * falls back to a fixed item and still paints it. dress() pairs PIECES with SLOTS by index, so
 * both arrays must keep the same order and length. The colour constants are plain 0xRRGGBB ints
 * that can be passed as dress()'s dyeRgb.
 */
package com.seldevo.harad.haradrim;

import com.seldevo.SeldeVo;

import java.util.Locale;

import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2582;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9282;
import net.minecraft.class_9307;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

/**
 * The Haradrim's outfit: armour pieces in three tiers, looked up by id so that missing armoury items
 * are simply skipped, plus the painted Haradrim shields.
 */
public final class HaradrimGear {

    /**
     * Only static members, so the class is never instantiated.
     */
    private HaradrimGear() {
    }

    public enum Tier {
        LIGHT, MEDIUM, HEAVY;

        /**
         * Locale.ROOT keeps the lowercase id independent of the default locale, so HEAVY always
         * gives "heavy" and then "harad_heavy_chest".
         */
        String id() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * Index 0 must stay the helm, because dress() gives index 0 the head tier and every other
     * index the body tier.
     */
    private static final String[] PIECES = {"helm", "chest", "legs", "boots"};
    private static final class_1304[] SLOTS = {
            class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};

    /**
     * All four are non-negative, so dress() always applies them; only a negative dyeRgb skips
     * dyeing.
     */
    public static final int GOLD   = 0xB8862B;
    public static final int SABLE  = 0x2A2522;
    public static final int SAFFRON = 0xD9A21E;
    public static final int INDIGO = 0x34396E;

    // ---------------------------------------------------------------- fetching by safe lookup

    @Nullable
    static class_1792 armory(String path) {
        // Optional.orElse(null) turns an unregistered path into null, which every caller must
        // check.
        return class_7923.field_41178.method_17966(SeldeVo.id(path)).orElse(null);
    }

    /**
     * Only the light chest is probed, so a true result does not prove that the other pieces or
     * tiers are registered; piece() still checks each one.
     */
    public static boolean armoury() {
        // the light chest stands in for the whole armoury set
        return armory("harad_light_chest") != null;
    }

    /** A single armour piece, or an empty stack if that armoury item isn't registered. */
    public static class_1799 piece(Tier tier, String slot) {
        // For example, piece(HEAVY, "boots") looks up "harad_heavy_boots" and returns
        // class_1799.field_8037 if that is missing.
        class_1792 item = armory("harad_" + tier.id() + "_" + slot);
        return item == null ? class_1799.field_8037 : new class_1799(item);
    }

    /** Dresses a Haradrimic humanoid: a helm off the head tier, the rest off the body tier. */
    public static void dress(class_1308 entity, Tier body, Tier head, int dyeRgb, float dropChance) {
        for (int i = 0; i < PIECES.length; i++) {
            // dress(e, MEDIUM, HEAVY, …) gives harad_heavy_helm plus medium chest, legs and boots.
            class_1799 stack = piece(i == 0 ? head : body, PIECES[i]);
            if (stack.method_7960()) {
                continue;
            }
            // A dyeRgb of 0 counts as a colour here and is applied; only values below zero leave
            // the piece undyed.
            if (dyeRgb >= 0) {
                stack.method_57379(class_9334.field_49644, new class_9282(dyeRgb));
            }
            // Slots whose piece was skipped keep whatever the entity already had there, along with
            // their old drop chance.
            entity.method_5673(SLOTS[i], stack);
            entity.method_5946(SLOTS[i], dropChance);
        }
    }

    /** A painted Haradrimic shield. {@code pavise} picks the serpent design over the rhombus one. */
    public static class_1799 shield(class_1937 level, Tier tier, boolean pavise) {
        class_1792 base = armory("harad_" + tier.id() + "_shield");
        // A missing tier shield falls back to class_1802.field_8255, which still receives the base
        // colour and both pattern layers below.
        class_1799 stack = new class_1799(base != null ? base : class_1802.field_8255);
        // Patterns are resolved through the level's own registries, so shield() needs a live level
        // and cannot build the stack without one.
        class_2378<class_2582> registries = level.method_30349().method_30530(class_7924.field_41252);
        class_9307.class_3750 layers = new class_9307.class_3750();
        if (pavise) {
            // red field, charged with a yellow serpent and a black border
            stack.method_57379(class_9334.field_49620, class_1767.field_7964);
            // Only the serpent comes from the mod's namespace; rhombus and border are built from
            // bare paths with class_2960.method_60656.
            layers.method_58124(registries, pattern(SeldeVo.id("serpent")), class_1767.field_7947);
            layers.method_58124(registries, pattern(class_2960.method_60656("border")), class_1767.field_7963);
        } else {
            // yellow field, charged with a red rhombus and a red border
            stack.method_57379(class_9334.field_49620, class_1767.field_7947);
            layers.method_58124(registries, pattern(class_2960.method_60656("rhombus")), class_1767.field_7964);
            layers.method_58124(registries, pattern(class_2960.method_60656("border")), class_1767.field_7964);
        }
        // Layers keep the order they were added in, so the border is listed after the charge in
        // both designs.
        stack.method_57379(class_9334.field_49619, layers.method_57573());
        return stack;
    }

    /**
     * Only builds a registry key; whether the pattern exists is settled when method_58124 resolves
     * it against the level's registries.
     */
    private static class_5321<class_2582> pattern(class_2960 id) {
        return class_5321.method_29179(class_7924.field_41252, id);
    }

    /**
     * HaradrimNpcs.SCIMITAR stays null until HaradrimNpcs.init() has run, so this must not be
     * called before registration.
     */
    public static class_1799 scimitar() {
        return new class_1799(HaradrimNpcs.SCIMITAR);
    }

    public static class_1799 spear() {
        return new class_1799(HaradrimNpcs.SPEAR);
    }
}
