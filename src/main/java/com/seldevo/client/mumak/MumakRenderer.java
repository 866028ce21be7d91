/*
 * Draws the mumak entity at twice model scale. method_62355 copies equipment, variant and combat
 * data into a MumakRenderState, and the model and texture lookup read only that state. The texture
 * comes from the variant and painted flags. BardingGlintLayer draws the barding subset a second
 * time when the barding is marked foil.
 */
package com.seldevo.client.mumak;

import com.seldevo.SeldeVo;
import com.seldevo.harad.mumak.MumakEntity;

import net.minecraft.class_10017;
import net.minecraft.class_10042;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class MumakRenderer extends class_927<MumakEntity, MumakRenderState, MumakModel> {
    public static final float SCALE = 2.0F;

    /**
     * Ordered so the index is 2 for variant 1 and 0 otherwise, plus 1 when painted.
     */
    private static final class_2960[] TEXTURES = {
            SeldeVo.id("textures/entity/mumak/grey.png"),
            SeldeVo.id("textures/entity/mumak/grey_painted.png"),
            SeldeVo.id("textures/entity/mumak/dusky.png"),
            SeldeVo.id("textures/entity/mumak/dusky_painted.png")
    };

    public MumakRenderer(class_5617.class_5618 context) {
        // 3.2F is the shadow radius passed to the superclass.
        super(context, new MumakModel(context.method_32167(MumakModel.LAYER)), 3.2F);
        method_4046(new BardingGlintLayer(this));
    }

    @Override
    public MumakRenderState method_55269() {
        return new MumakRenderState();
    }

    @Override
    public void method_62355(MumakEntity entity, MumakRenderState state, float partialTick) {
        super.method_62355(entity, state, partialTick);
        state.howdah = entity.hasHowdah();
        state.barding = entity.hasBarding();
        // Because of the short-circuit, getBarding() is only queried when barding is present.
        state.bardingFoil = state.barding && entity.getBarding().method_7958();
        state.painted = entity.isPainted();
        state.war = entity.isWar();
        state.variant = entity.getVariant();
        state.charge = entity.getCharge();
        state.angry = entity.method_5968() != null || entity.method_6510();
        // Normalises the attack timer into 0..1 over 12 ticks; for example, attackAnim 6 at
        // partialTick 0.5 gives 1 - 5.5/12 ≈ 0.54.
        state.attack = entity.attackAnim > 0
                ? 1.0F - (entity.attackAnim - partialTick) / 12.0F : 0.0F;
    }

    @Override
    public class_2960 method_3885(MumakRenderState state) {
        // Variant 1 painted selects index 3 (dusky_painted); any variant other than 1 falls back
        // to the grey textures.
        return TEXTURES[(state.variant == 1 ? 2 : 0) + (state.painted ? 1 : 0)];
    }

    @Override
    protected void method_4042(MumakRenderState state, class_4587 poses) {
        poses.method_22905(SCALE, SCALE, SCALE);
    }

    @Override
    public void method_62354(class_1297 entity, class_10017 state, float partialTick) {
        // The unchecked casts throw if this is handed any other entity or state type.
        method_62355((MumakEntity) entity, (MumakRenderState) state, partialTick);
    }

    // Forwards the generic render-state overload to the living-entity one.
    protected float method_55831(class_10017 state) {
        return super.method_55832((class_10042) state);
    }

    /**
     * Re-renders only the barding, its plate and the tusk bands with the glint overlay
     * when the barding is enchanted.
     */
    static class BardingGlintLayer extends class_3887<MumakRenderState, MumakModel> {
        BardingGlintLayer(class_3883<MumakRenderState, MumakModel> parent) {
            super(parent);
        }

        @Override
        public void method_4199(class_4587 poses, class_4597 buffers, int packedLight, MumakRenderState state, float pitch, float headPitch) {
            // Nothing is drawn without both barding and foil, or when field_53333 is set.
            if (!state.barding || !state.bardingFoil || state.field_53333) return;
            class_4588 vc = buffers.getBuffer(class_1921.method_23591());
            method_17165().renderBardingOnly(poses, vc, packedLight, class_4608.field_21444);
        }
    }
}
