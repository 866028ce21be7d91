/*
 * Registers an armour renderer for each ArmoryTable entry so the armory item draws through
 * Middle-earth's renderers. For every entry it finds the matching Middle-earth base item and
 * offers RhunArmor a default renderer. When that yields null, it picks a renderer by kind: addon
 * models are looked up from the base item, four helmet ids get fixed Harad or Rhûn models, and
 * Harad and Rhûn body pieces get an overlay layer through LayeredArmorRenderer. Entries whose
 * renderer stays null are not registered.
 */
package com.seldevo.client.armory;

import com.seldevo.SeldeVo;
import com.seldevo.armory.ArmoryTable;
import com.seldevo.armory.FactionArmory;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_5607;
import net.minecraft.class_7923;
import net.sevenstars.middleearth.client.model.equipment.chest.ChestplateAddonModel;
import net.sevenstars.middleearth.client.model.equipment.head.helmets.HelmetAddonModel;
import net.sevenstars.middleearth.client.renderer.armor.BootsArmorRenderer;
import net.sevenstars.middleearth.client.renderer.armor.ChestplateArmorRenderer;
import net.sevenstars.middleearth.client.renderer.armor.HelmetArmorRenderer;
import net.sevenstars.middleearth.client.renderer.armor.HelmetAttachmentRenderer;
import net.sevenstars.middleearth.client.renderer.armor.LeggingsArmorRenderer;
import net.sevenstars.middleearth.item.utils.armor.ArmorModelsME;

/**
 * Client-side wiring for the Faction Armory: the {@link ArmorRenderer}s and
 * the extra overlay layers. The textures are built in
 * {@link GeneratedTexturePack}.
 */
public final class FactionArmoryClient {

    private FactionArmoryClient() {
    }

    /**
     * Each entry's item is read from FactionArmory.ITEMS by id, and the logged count covers only
     * the renderers actually registered.
     */
    public static void init() {
        int registered = 0;
        for (ArmoryTable.Entry entry : ArmoryTable.ENTRIES) {
            class_1792 item = FactionArmory.ITEMS.get(entry.id());
            // The base is the Middle-earth item whose path is entry.base(). Its addon models are
            // reused for the armory piece.
            class_1792 base = class_7923.field_41178.method_63535(
                    class_2960.method_60655("middle-earth",
                            entry.base()));
            // Only helmets and chests get a default renderer to hand to RhunArmor.of; every other
            // kind passes null.
            ArmorRenderer base_renderer = switch (entry.kind()) {
                case HELMET -> new HelmetArmorRenderer();
                case CHEST -> new ChestplateArmorRenderer();
                default -> null;
            };
            ArmorRenderer renderer = RhunArmor.of(entry.id(), base_renderer);
            // A null from RhunArmor.of means the renderer is chosen by kind below.
            if (renderer == null) {
                renderer = switch (entry.kind()) {
                    case HELMET -> {
                        // Four helmet ids use their own Harad or Rhûn model. Any other helmet
                        // borrows the base item's addon model and falls back to the plain helmet
                        // renderer when the base has none.
                        HelmetAddonModel addon = entry.id().equals("harad_heavy_helm")
                                ? new HaradHelmetModel(HaradHelmetModel.heavy().method_32109())
                                : entry.id().equals("harad_medium_helm")
                                        ? new HaradHelmetModel(HaradHelmetModel.medium().method_32109())
                                        : entry.id().equals("rhun_light_helm")
                                                ? new RhunHelmetModel(RhunHelmetModel.light().method_32109())
                                                : entry.id().equals("rhun_medium_helm")
                                                        ? new RhunHelmetModel(RhunHelmetModel.medium().method_32109())
                                                        : helmetModel(base);
                        yield addon != null
                                ? new HelmetArmorRenderer(addon)
                                : new HelmetArmorRenderer();
                    }
                    case CHEST -> {
                        ChestplateAddonModel addon = chestModel(base);
                        ChestplateArmorRenderer inner = addon != null
                                ? new ChestplateArmorRenderer(addon)
                                : new ChestplateArmorRenderer();
                        // The Harad heavy and medium chests layer their own overlay model and
                        // _extra texture over the inner renderer. Other chests go through
                        // easterling, which adds a layer only for the Rhûn ids it knows.
                        yield entry.id().equals("harad_heavy_chest")
                                ? new LayeredArmorRenderer(inner,
                                        new HaradChestModel(HaradChestModel.heavy().method_32109()),
                                        extraTexture(entry.id()))
                                : entry.id().equals("harad_medium_chest")
                                        ? new LayeredArmorRenderer(inner,
                                                new HaradChestModel(HaradChestModel.medium().method_32109()),
                                                extraTexture(entry.id()))
                                        : easterling(entry.id(), inner);
                    }
                    // Legs and boots have no addon lookup; only the Rhûn ids get an overlay on
                    // top.
                    case LEGS -> easterling(entry.id(), new LeggingsArmorRenderer());
                    case BOOTS -> easterling(entry.id(), new BootsArmorRenderer());
                    case HOOD -> new HelmetAttachmentRenderer();
                    // Shields get no armour renderer.
                    case SHIELD -> null;
                };
            }
            // A null renderer is neither registered nor counted.
            if (renderer != null) {
                ArmorRenderer.register(renderer, item);
                registered++;
            }
        }
        SeldeVo.LOGGER.info("Faction Armory: {} armour renderers registered", registered);
    }

    /**
     * The base piece's renderer with a Rhûn overlay model layered over it,
     * or the plain renderer when the piece has no extra layer.
     */
    private static ArmorRenderer easterling(String id, ArmorRenderer base) {
        // Maps the six Rhûn light and medium chest, legs and boots ids to their layer definitions.
        // Any other id gets base back unchanged, so every non-Harad chest, legs and boots piece
        // can pass through here.
        class_5607 def = switch (id) {
            case "rhun_light_chest" -> RhunArmorModel.chestLight();
            case "rhun_medium_chest" -> RhunArmorModel.chestMedium();
            case "rhun_light_legs" -> RhunArmorModel.legsLight();
            case "rhun_medium_legs" -> RhunArmorModel.legsMedium();
            case "rhun_light_boots" -> RhunArmorModel.bootsLight();
            case "rhun_medium_boots" -> RhunArmorModel.bootsMedium();
            default -> null;
        };
        return def == null ? base : new LayeredArmorRenderer(base,
                new RhunArmorModel(def.method_32109()), extraTexture(id));
    }

    /** The texture of a piece's extra overlay layer. */
    private static class_2960 extraTexture(String id) {
        // For example, rhun_light_legs gives
        // valinorentities:textures/models/armor/rhun_light_legs_extra.png.
        return class_2960.method_60655("valinorentities",
                "textures/models/armor/" + id + "_extra.png");
    }

    /**
     * A linear scan of Middle-earth's helmet model enum that matches by item identity. It returns
     * null when no entry holds the base item.
     */
    private static HelmetAddonModel helmetModel(class_1792 base) {
        for (ArmorModelsME.ModHelmetModels m : ArmorModelsME.ModHelmetModels.values()) {
            if (m.getItem() == base) return m.getModel();
        }
        return null;
    }

    /**
     * The same identity scan over the chestplate models, used for chest pieces.
     */
    private static ChestplateAddonModel chestModel(class_1792 base) {
        for (ArmorModelsME.ModChestplateModels m : ArmorModelsME.ModChestplateModels.values()) {
            if (m.getItem() == base) return m.getModel();
        }
        return null;
    }
}
