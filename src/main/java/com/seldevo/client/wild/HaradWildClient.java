/*
 * Registers the client side of the wild creatures: model layers and renderers for the Kine, the
 * snakes, the scorpions and the projectiles, plus one tooltip hook. init must run before these
 * entities render, because each renderer constructor bakes its models from layers registered here.
 * The Kine needs three layers: the base mesh, plus barding and saddle layers built from one
 * skeleton at different inflate amounts.
 */
package com.seldevo.client.wild;

import com.seldevo.SeldeVo;
import com.seldevo.client.rhun.KineModel;
import com.seldevo.client.rhun.KineRenderer;
import com.seldevo.harad.HaradSpices;
import com.seldevo.harad.Seasoning;
import com.seldevo.harad.wild.HaradWild;
import com.seldevo.rhun.RhunWild;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3544;
import net.minecraft.class_923;

public final class HaradWildClient {
    private HaradWildClient() {}

    public static void init() {
        EntityModelLayerRegistry.registerModelLayer(KineModel.LAYER, KineModel::createBodyLayer);
        // Barding grows 0.45 per face and the saddle 0.8, so the saddle shell sits outside the
        // barding and neither coincides with the pelt.
        EntityModelLayerRegistry.registerModelLayer(KineModel.BARDING, () -> KineModel.createGearLayer(0.45F));
        EntityModelLayerRegistry.registerModelLayer(KineModel.SADDLE, () -> KineModel.createGearLayer(0.8F));
        EntityRendererRegistry.register(RhunWild.KINE, KineRenderer::new);
        EntityModelLayerRegistry.registerModelLayer(SnakeModel.LAYER, SnakeModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(ScorpionModel.LAYER, ScorpionModel::createBodyLayer);
        EntityRendererRegistry.register(HaradWild.HORNED_VIPER, SnakeRenderer::new);
        EntityRendererRegistry.register(HaradWild.HARAD_COBRA, SnakeRenderer::new);
        EntityRendererRegistry.register(HaradWild.TEMPLE_SERPENT, SnakeRenderer::new);
        EntityRendererRegistry.register(HaradWild.SCORPION, ScorpionRenderer::new);
        EntityRendererRegistry.register(HaradWild.GIANT_SCORPION, ScorpionRenderer::new);
        EntityRendererRegistry.register(HaradWild.VENOM_SPIT, class_923::new);
        // The venom arrow and poison dart share one renderer parameterized only by texture.
        EntityRendererRegistry.register(HaradWild.VENOM_ARROW_ENTITY,
                c -> new SimpleArrowRenderer<>(c, SeldeVo.id("textures/entity/projectiles/venom_arrow.png")));
        EntityRendererRegistry.register(HaradWild.POISON_DART,
                c -> new SimpleArrowRenderer<>(c, SeldeVo.id("textures/entity/projectiles/poison_dart.png")));
        // Coated items report their venom charges out of 8; seasoned items report their
        // spice and the effect it grants.
        ItemTooltipCallback.EVENT.register((stack, context, type, tooltip) -> {
            // A missing coating component reads as 0, so only stacks with a positive count get the
            // line.
            int charges = stack.method_58695(HaradWild.VENOM_COATING, 0);
            if (charges > 0) {
                // Inserted at index 1, just under the name; the seasoning line is also inserted at
                // 1 afterwards, so when both show it ends up above this one.
                tooltip.add(1, class_2561.method_43469("tooltip.valinorentities.venom_coating",
                        charges, 8).method_27692(class_124.field_1077));
            }
            String seasoned = stack.method_58694(Seasoning.SEASONED);
            // A seasoned id that Seasoning.virtue does not map leaves virtue null, and no line is
            // added.
            var virtue = seasoned == null ? null : Seasoning.virtue(seasoned);
            if (virtue != null) {
                var spice = HaradSpices.SPICE_ITEMS.get(seasoned);
                // The spice name falls back to the raw seasoned string when HaradSpices has no
                // item for it; the arguments fill the translation in order: spice name, virtue
                // name, then method_5584 formatted by class_3544.method_15439 with 20.
                tooltip.add(1, class_2561.method_43469("tooltip.valinorentities.seasoned",
                        spice == null ? class_2561.method_43470(seasoned) : spice.method_63680(),
                        class_2561.method_43471(virtue.method_5586()),
                        class_3544.method_15439(virtue.method_5584(), 20)
                ).method_27692(class_124.field_1065));
            }
        });
    }
}
