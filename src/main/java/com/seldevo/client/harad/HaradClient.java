/*
 * Registers client rendering for Harad and Rhun content in one static init call: block render
 * layers, entity model layers, entity renderers, and a world-time supplier for HaradSpices. Block
 * ids are gathered as strings, expanded from the HaradSpices.SPICES and OasisBlocks.AWNINGS lists,
 * and then resolved through HaradBlocks.BLOCKS or RhunFlora.BLOCKS at the moment init runs. Most
 * Haradrim humanoids and the blue wizard share HaradrimRenderer, and differ only in the texture
 * path passed to it.
 */
package com.seldevo.client.harad;

import com.seldevo.client.mumak.HaradrimArcherRenderer;
import com.seldevo.client.mumak.HaradrimRenderer;
import com.seldevo.client.mumak.MumakModel;
import com.seldevo.client.mumak.MumakRenderer;
import com.seldevo.client.mumak.ThrownSpearRenderer;
import com.seldevo.harad.HaradBlocks;
import com.seldevo.harad.HaradSpices;
import com.seldevo.harad.OasisBlocks;
import com.seldevo.harad.haradrim.HaradrimNpcs;
import com.seldevo.harad.mumak.HaradMobs;
import com.seldevo.rhun.RhunFlora;
import com.seldevo.rhun.temple.TempleMechanisms;
import com.seldevo.rhun.wizard.BlueWizards;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_11515;
import net.minecraft.class_2248;
import net.minecraft.class_310;
import net.minecraft.class_953;

/** Client-side render registrations for Harad and Rhun content. */
public final class HaradClient {
    /**
     * Holds only static setup, so it has no instances.
     */
    private HaradClient() {
    }

    /**
     * Looks blocks up by id when it is called, so it must run after HaradBlocks.BLOCKS and
     * RhunFlora.BLOCKS are filled. Harad ids that are missing at that time are skipped without
     * notice.
     */
    public static void init() {
        // Cutout decorations: lattice, herbs, plants, saplings, palm parts, market dressing.
        List<String> cutout = new ArrayList<>(List.of(
            "sandstone_lattice_screen", "red_sandstone_lattice_screen", "date_palm_lattice_screen",
            "date_palm_sapling", "date_cluster", "date_palm_door", "date_palm_trapdoor",
            "chili_string", "garlic_plait", "herb_bundle", "papyrus", "oasis_reeds",
            "date_palm_shoot", "white_lotus", "pink_lotus", "pink_oleander", "white_oleander",
            "desert_grass", "tall_desert_grass", "pomegranate_bush", "clay_water_jar", "mud_brick_well",
            "spice_jar", "spice_basket", "brass_lantern", "star_lantern", "spice_scales", "howdah",
            "tamarisk", "camelthorn", "fig_sapling", "olive_sapling", "umbrella_acacia_sapling",
            "snake_basket"));
        // Each spice adds four ids; a spice named x yields x_plant, x_spice_spill, x_spice_jar and
        // x_spice_basket.
        for (String spice : HaradSpices.SPICES) {
            cutout.add(spice + "_plant");
            cutout.add(spice + "_spice_spill");
            cutout.add(spice + "_spice_jar");
            cutout.add(spice + "_spice_basket");
        }
        // Each awning adds one id, its name with the _awning suffix.
        for (String awning : OasisBlocks.AWNINGS) {
            cutout.add(awning + "_awning");
        }
        for (String id : cutout) {
            class_2248 block = HaradBlocks.BLOCKS.get(id);
            // The null check lets the list name ids that HaradBlocks.BLOCKS does not hold, without
            // failing registration.
            if (block != null) {
                BlockRenderLayerMap.putBlock(block, class_11515.field_60925);
            }
        }
        // Rhun entries go on the same field_60925 layer as the cutout list above.
        for (String id : RhunFlora.CUTOUT) {
            BlockRenderLayerMap.putBlock(RhunFlora.BLOCKS.get(id), class_11515.field_60925);
        }
        for (String id : TempleMechanisms.CUTOUT) {
            BlockRenderLayerMap.putBlock(RhunFlora.BLOCKS.get(id), class_11515.field_60925);
        }
        // A fixed batch of further ids, also looked up in RhunFlora.BLOCKS and put on field_60925.
        for (String id : new String[]{"harvest_bunting", "corn_stalks", "corn_wall", "shifting_corn",
            "jack_in_the_box", "wind_up_dragon", "spinning_top", "wagon_wheel", "great_wagon_wheel",
            "race_gate", "riddle_bell", "range_bell", "fair_notice_board", "grasping_roots"}) {
            BlockRenderLayerMap.putBlock(RhunFlora.BLOCKS.get(id), class_11515.field_60925);
        }
        // Leaves and fronds use field_60924 rather than the field_60925 layer given to everything
        // above.
        BlockRenderLayerMap.putBlock(RhunFlora.BLOCKS.get("poplar_leaves"), class_11515.field_60924);
        BlockRenderLayerMap.putBlock(HaradBlocks.DATE_PALM_LEAVES, class_11515.field_60924);
        BlockRenderLayerMap.putBlock(HaradBlocks.DRIED_PALM_FRONDS, class_11515.field_60924);
        for (String id : new String[]{"fig_leaves", "olive_leaves"}) {
            BlockRenderLayerMap.putBlock(HaradBlocks.BLOCKS.get(id), class_11515.field_60924);
        }

        // Each model layer is paired with the static method that builds its body layer definition.
        EntityModelLayerRegistry.registerModelLayer(MumakModel.LAYER, MumakModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(HaradrimArcherRenderer.LAYER,
            HaradrimArcherRenderer::createBodyLayer);

        // Both mumak entity types share MumakRenderer.
        EntityRendererRegistry.register(HaradMobs.MUMAK, MumakRenderer::new);
        EntityRendererRegistry.register(HaradMobs.WAR_MUMAK, MumakRenderer::new);
        // Each lambda builds a renderer per context with a fixed texture path; only the path
        // differs between these registrations.
        EntityRendererRegistry.register(HaradMobs.HARADRIM_ARCHER,
            ctx -> new HaradrimRenderer<>(ctx, "textures/entity/haradrim_archer.png"));
        // Haradrim NPCs share one renderer with a texture per role.
        EntityRendererRegistry.register(HaradrimNpcs.WARRIOR,
            ctx -> new HaradrimRenderer<>(ctx, "textures/entity/haradrim/warrior.png"));
        EntityRendererRegistry.register(HaradrimNpcs.SERPENT_GUARD,
            ctx -> new HaradrimRenderer<>(ctx, "textures/entity/haradrim/serpent_guard.png"));
        EntityRendererRegistry.register(HaradrimNpcs.CAPTAIN,
            ctx -> new HaradrimRenderer<>(ctx, "textures/entity/haradrim/captain.png"));
        EntityRendererRegistry.register(HaradrimNpcs.MERCHANT,
            ctx -> new HaradrimRenderer<>(ctx, "textures/entity/haradrim/merchant.png"));
        EntityRendererRegistry.register(HaradrimNpcs.SPICE_TRADER,
            ctx -> new HaradrimRenderer<>(ctx, "textures/entity/haradrim/spice_trader.png"));
        EntityRendererRegistry.register(HaradrimNpcs.SNAKE_CHARMER,
            ctx -> new HaradrimRenderer<>(ctx, "textures/entity/haradrim/snake_charmer.png"));
        EntityRendererRegistry.register(HaradrimNpcs.SERPENT_PRIEST,
            ctx -> new HaradrimRenderer<>(ctx, "textures/entity/haradrim/serpent_priest.png"));
        // Blue wizards reuse the Haradrim renderer; their bolts render as a flying item.
        EntityRendererRegistry.register(BlueWizards.BLUE_WIZARD,
            ctx -> new HaradrimRenderer<>(ctx, "textures/entity/blue_wizard.png"));
        // The bolt uses class_953 directly, built with the fixed 1.25F and true arguments, instead
        // of a renderer class of its own.
        EntityRendererRegistry.register(BlueWizards.ARCANE_BOLT,
            ctx -> new class_953<>(ctx, 1.25F, true));
        EntityRendererRegistry.register(HaradrimNpcs.THROWN_SPEAR, ThrownSpearRenderer::new);

        // Spices read the client world's time; -1 when no world is loaded.
        HaradSpices.clientTime = () -> {
            // The lambda runs on every read of clientTime, so it reflects whichever world is
            // loaded at that moment, not the one present at init.
            class_310 client = class_310.method_1551();
            // field_1687 is null-checked first, so method_8510 is only called on a loaded world.
            return client.field_1687 == null ? -1L : client.field_1687.method_8510();
        };
    }
}
