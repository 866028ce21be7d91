/*
 * Creates and registers one armour or shield item for each row of ArmoryTable.ENTRIES, then one
 * item group that lists them all. init() builds the item settings for each entry: a
 * FactionDataComponent always, plus a back attachment, hood attachment, dye colour and shield
 * colour where the entry gives them. It then picks a Middle-earth item class from the entry's
 * kind, registers the item and stores it in ITEMS under the entry id. The group's entry callback
 * reads ITEMS back in table order and attaches the coat of arms from shieldPatterns() to shield
 * stacks.
 */
package com.seldevo.armory;

import com.seldevo.SeldeVo;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2582;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.minecraft.class_7871;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9282;
import net.minecraft.class_9307;
import net.minecraft.class_9334;
import net.sevenstars.middleearth.item.DataComponentTypesME;
import net.sevenstars.middleearth.item.dataComponents.BackAttachmentDataComponent;
import net.sevenstars.middleearth.item.dataComponents.FactionDataComponent;
import net.sevenstars.middleearth.item.dataComponents.HelmetAttachmentDataComponent;
import net.sevenstars.middleearth.item.items.armor.CustomBootsItem;
import net.sevenstars.middleearth.item.items.armor.CustomChestplateItem;
import net.sevenstars.middleearth.item.items.armor.CustomHelmetItem;
import net.sevenstars.middleearth.item.items.armor.CustomLeggingsItem;
import net.sevenstars.middleearth.item.items.shields.CustomBannerShieldItem;
import net.sevenstars.middleearth.item.utils.ShieldTypesME;
import net.sevenstars.middleearth.item.utils.armor.ArmorMaterialsME;
import net.sevenstars.middleearth.item.utils.armor.ExtendedArmorMaterial;
import net.sevenstars.middleearth.item.utils.armor.backAttachments.BackAttachmentsME;
import net.sevenstars.middleearth.item.utils.armor.helmetAttachments.HelmetAttachmentsME;

/**
 * Faction Armory - faction armour pieces and shields.
 *
 * Composition over Middle-earth's public item classes: each piece is one of its armour or
 * shield classes carrying Middle-earth's own faction/back/hood attachment data components.
 * The shield carries a banner-pattern coat of arms.
 */
public final class FactionArmory {
    /**
     * Maps each entry id to its registered item, in table order. init() fills it, so it is empty
     * until then, and the group's icon and entries look items up here.
     */
    public static final Map<String, class_1792> ITEMS = new LinkedHashMap<>();

    private FactionArmory() {
    }

    public static void init() {
        for (ArmoryTable.Entry entry : ArmoryTable.ENTRIES) {
            // One registry key per entry, made from the entry id under the mod's namespace. The
            // same key goes into the settings and into the registration call below.
            class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, SeldeVo.id(entry.id()));
            // Every piece gets the faction component, built from entry.faction() through
            // class_2960.method_60654.
            class_1792.class_1793 settings = new class_1792.class_1793().method_63686(key)
                    .method_57349(DataComponentTypesME.FACTION_DATA,
                            new FactionDataComponent(class_2960.method_60654(entry.faction())));
            // back and hood are optional, and a null skips that component. Their names are
            // upper-cased and passed to the enum's valueOf, which throws IllegalArgumentException
            // for an unknown name and so aborts init().
            if (entry.back() != null) {
                settings = settings.method_57349(DataComponentTypesME.BACK_ATTACHMENT_DATA,
                        new BackAttachmentDataComponent(
                                BackAttachmentsME.valueOf(entry.back().toUpperCase()), entry.backColor()));
            }
            if (entry.hood() != null) {
                settings = settings.method_57349(DataComponentTypesME.HELMET_ATTACHMENT_DATA,
                        new HelmetAttachmentDataComponent(false,
                                HelmetAttachmentsME.valueOf(entry.hood().toUpperCase()), entry.hoodColor()));
            }
            // A negative dyed value means no dye component is added.
            if (entry.dyed() >= 0) {
                settings = settings.method_57349(class_9334.field_49644, new class_9282(entry.dyed()));
            }
            // Only shields get this colour component, which is built from entry.shieldColor().
            if (entry.kind() == ArmoryTable.Kind.SHIELD) {
                settings = settings.method_57349(class_9334.field_49620,
                        class_1767.method_7793(entry.shieldColor(), class_1767.field_7952));
            }
            // An exhaustive switch over ArmoryTable.Kind. HOOD uses the helmet class like HELMET,
            // and any new Kind won't compile until it is handled here.
            class_1792 item = switch (entry.kind()) {
                case HELMET, HOOD -> new CustomHelmetItem(material(entry), settings);
                case CHEST -> new CustomChestplateItem(material(entry), settings);
                case LEGS -> new CustomLeggingsItem(material(entry), settings);
                case BOOTS -> new CustomBootsItem(material(entry), settings);
                // entry.shieldType() must name a ShieldTypesME constant exactly, because no case
                // change is applied here.
                case SHIELD -> new CustomBannerShieldItem(
                        ShieldTypesME.valueOf(entry.shieldType()), settings);
            };
            // ITEMS stores the object returned by the registration call.
            ITEMS.put(entry.id(), class_2378.method_39197(class_7923.field_41178, key, item));
        }
        // The group icon needs an entry whose id is harad_heavy_chest, which is looked up in ITEMS
        // when the icon is built.
        class_1761 group = FabricItemGroup.builder()
                .method_47321(class_2561.method_43471("itemGroup.valinorentities.faction_armory"))
                .method_47320(() -> new class_1799(ITEMS.get("harad_heavy_chest")))
                .method_47317((context, entries) -> {
                    // The pattern lookup comes from the callback's context, so coats of arms are
                    // added here to each listed stack and not to the item settings in the loop
                    // above.
                    class_7225.class_7226<class_2582> patterns =
                            context.comp_1253().method_46762(class_7924.field_41252);
                    for (ArmoryTable.Entry entry : ArmoryTable.ENTRIES) {
                        class_1799 stack = new class_1799(ITEMS.get(entry.id()));
                        // Only the stacks shown in this group carry the coat of arms; a stack made
                        // straight from the item has none.
                        if (entry.kind() == ArmoryTable.Kind.SHIELD) {
                            stack.method_57379(class_9334.field_49619, shieldPatterns(entry, patterns));
                        }
                        entries.method_45420(stack);
                    }
                }).method_47324();
        // Registered under faction_armory once every item is in ITEMS.
        class_2378.method_10230(class_7923.field_44687, SeldeVo.id("faction_armory"), group);
        SeldeVo.LOGGER.info("Faction Armory: registered {} faction armour pieces and shields", ITEMS.size());
    }

    /**
     * Reads a public static field on ArmorMaterialsME whose name is exactly entry.material(). It
     * runs once per item, and a missing field becomes an IllegalStateException naming the
     * material.
     */
    static ExtendedArmorMaterial material(ArmoryTable.Entry entry) {
        try {
            return (ExtendedArmorMaterial) ArmorMaterialsME.class.getField(entry.material()).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Middle-earth armour material " + entry.material() + " not found", e);
        }
    }

    /**
     * Builds a shield banner's coat of arms from "pattern=colour" pairs, resolving each
     * pattern through the banner pattern registry.
     */
    static class_9307 shieldPatterns(ArmoryTable.Entry entry,
                                     class_7871<class_2582> patterns) {
        class_9307.class_3750 builder = new class_9307.class_3750();
        for (String spec : entry.patterns()) {
            // Each spec has the form "pattern=colour": parts[0] becomes the pattern key's
            // identifier and parts[1] the colour string. Specs are added in list order, and a spec
            // without "=" throws ArrayIndexOutOfBoundsException at parts[1].
            String[] parts = spec.split("=");
            builder.method_58124(patterns,
                    class_5321.method_29179(class_7924.field_41252, class_2960.method_60654(parts[0])),
                    class_1767.method_7793(parts[1], class_1767.field_7952));
        }
        return builder.method_57573();
    }
}
