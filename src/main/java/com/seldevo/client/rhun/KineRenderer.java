/*
 * Draws the Kine. method_62355 copies charging, saddled and barding from the KineEntity into a
 * KineRenderState, the base model is posed and drawn with one fixed pelt texture, and two
 * GearLayer instances redraw their own inflated models over it with a skin picked from the same
 * state. The untyped method_62354 and method_55831 overrides only cast and forward to their typed
 * versions.
 */
package com.seldevo.client.rhun;

import com.seldevo.SeldeVo;
import com.seldevo.rhun.KineEntity;

import java.util.function.Function;

import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_927;

/**
 * Renderer for the Kine of Araw, with barding and saddle gear layers.
 */
public class KineRenderer extends class_927<KineEntity, KineRenderState, KineModel> {
    private static final class_2960 TEXTURE = SeldeVo.id("textures/entity/rhun/kine_of_araw.png");
    private static final class_2960 SADDLE = SeldeVo.id("textures/entity/rhun/kine_saddle.png");
    /** Barding skins for tiers 1 and 2; higher tiers use the last one. */
    private static final class_2960[] BARDING = {
            SeldeVo.id("textures/entity/rhun/kine_barding_lacquered.png"),
            SeldeVo.id("textures/entity/rhun/kine_barding_bronze.png")
    };

    public KineRenderer(class_5617.class_5618 ctx) {
        super(ctx, new KineModel(ctx.method_32167(KineModel.LAYER)), 1.0F);
        // The barding tier picks the skin: tier 1 gives index 0, tier 2 gives index 1, and tier 5
        // gives min(2, 5) - 1 = 1; tier 0 or below gives null, which GearLayer treats as nothing
        // to draw.
        this.method_4046(new GearLayer(this, new KineModel(ctx.method_32167(KineModel.BARDING)),
                state -> state.barding > 0 ? BARDING[Math.min(2, state.barding) - 1] : null));
        // Added after the barding layer; its model comes from the layer HaradWildClient builds
        // with the larger 0.8 inflate.
        this.method_4046(new GearLayer(this, new KineModel(ctx.method_32167(KineModel.SADDLE)),
                state -> state.saddled ? SADDLE : null));
    }

    @Override
    public KineRenderState method_55269() {
        return new KineRenderState();
    }

    @Override
    public void method_62355(KineEntity entity, KineRenderState state, float partialTicks) {
        // The parent fills the shared living fields first; the three Kine fields are copied
        // afterwards.
        super.method_62355(entity, state, partialTicks);
        state.charging = entity.isCharging();
        state.saddled = entity.method_66672();
        state.barding = entity.getBarding();
    }

    @Override
    public class_2960 method_3885(KineRenderState state) {
        return TEXTURE;
    }

    @Override
    protected void method_4042(KineRenderState state, class_4587 poseStack) {
        // 1.5x at full size; babies at half of that.
        float s = state.field_53457 ? 0.75F : 1.5F;
        poseStack.method_22905(s, s, s);
    }

    @Override
    protected float method_55832(KineRenderState state) {
        // Returns 0.5 for babies and 1.0 otherwise, the same 1.0 passed to the parent constructor.
        return state.field_53457 ? 0.5F : 1.0F;
    }

    @Override
    public void method_62354(class_1297 entity, class_10017 state, float partialTicks) {
        // The casts assume the entity is a KineEntity and the state came from method_55269.
        this.method_62355((KineEntity) entity, (KineRenderState) state, partialTicks);
    }

    @Override
    protected float method_55831(class_10017 state) {
        return this.method_55832((KineRenderState) state);
    }

    /**
     * Barding and saddle layer: re-runs the model's setup so the part
     * transforms match the base model, then draws the gear. The per-state skin
     * picks when the piece shows at all; invisible entities draw no gear.
     */
    static class GearLayer extends class_3887<KineRenderState, KineModel> {
        /**
         * A separate instance from the parent's model, so posing it here never moves the base
         * model's parts.
         */
        private final KineModel model;
        private final Function<KineRenderState, class_2960> skin;

        GearLayer(class_3883<KineRenderState, KineModel> parent, KineModel model,
                  Function<KineRenderState, class_2960> skin) {
            super(parent);
            this.model = model;
            this.skin = skin;
        }

        @Override
        public void method_4199(class_4587 poseStack, class_4597 buffer, int light, KineRenderState state,
                                float bodyRot, float bodyYRot) {
            class_2960 texture = this.skin.apply(state);
            if (texture == null || state.field_53333) return;
            // Posing has to come first: without it this separate model would keep whatever pose it
            // had last.
            this.model.method_2819(state);
            // Draws with the light passed in, a fixed overlay value, and a render type built from
            // the chosen skin.
            this.model.method_60879(poseStack, buffer.getBuffer(class_1921.method_23578(texture)), light, class_4608.field_21444);
        }
    }
}
