/*
 * Draws the Ent with a single EntModel. Each frame it copies attack, hurt and death progress from
 * the entity into an EntRenderState, then reads that state to pick the texture and the pose scale.
 * The sapling flag decides both texture and base size, so method_62355 must set it before
 * method_3885 and method_4042 read it.
 */
package com.seldevo.client;

import com.seldevo.SeldeVo;
import com.seldevo.entity.EntEntity;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_927;

/**
 * Renderer for the {@link EntEntity}. One {@link EntModel} draws both the
 * Elder Ent and the Sapling Ent; the sapling is scaled down and uses its
 * own texture.
 */
public class EntRenderer extends class_927<EntEntity, EntRenderState,
        EntModel> {

    private static final class_2960 ELDER_TEXTURE = SeldeVo.id(
            "textures/entity/ent.png");
    private static final class_2960 SAPLING_TEXTURE = SeldeVo.id(
            "textures/entity/sapling_ent.png");

    public static final float ELDER_SCALE = 1.6F;

    public static final float SAPLING_SCALE = 0.45F;

    public EntRenderer(class_5617.class_5618 context) {
        super(context, new EntModel(context.method_32167(EntModel.LAYER)), 1.2F);
    }

    @Override
    public EntRenderState method_55269() {
        return new EntRenderState();
    }

    @Override
    public void method_62355(EntEntity entity, EntRenderState state,
            float tickProgress) {
        super.method_62355(entity, state, tickProgress);
        state.sapling = !entity.isElder();

        state.swingR = entity.getSwingProgress(false, tickProgress);
        state.swingL = entity.getSwingProgress(true, tickProgress);
        state.slam = entity.getSlamProgress(tickProgress);
        state.slamImpact = entity.getSlamImpact(tickProgress);
        state.entangle = entity.getEntangleProgress(tickProgress);
        state.roar = entity.getRoarProgress(tickProgress);
        // Counts down as field_6235 falls: at 10 with tickProgress 0.5 this gives 0.95, and a
        // value of 0 or below gives 0.
        state.hurt = entity.field_6235 > 0
                ? Math.min(1.0F, (entity.field_6235 - tickProgress) / 10.0F)
                : 0.0F;
        // Ramps up as field_6213 grows and is capped at 1 from 20 on: at 10 with tickProgress 0.5
        // it gives 0.525.
        state.death = entity.field_6213 > 0
                ? Math.min(1.0F, (entity.field_6213 + tickProgress) / 20.0F)
                : 0.0F;
    }

    @Override
    public class_2960 method_3885(EntRenderState state) {
        return state.sapling ? SAPLING_TEXTURE : ELDER_TEXTURE;
    }

    /**
     * Scales the model pose-space before drawing: a slight swell while
     * roaring and a vertical squash as a slam lands.
     */
    @Override
    protected void method_4042(EntRenderState state, class_4587 poseStack) {
        float base = state.sapling ? SAPLING_SCALE : ELDER_SCALE;
        // The sine peaks mid-roar. Roar 0.5 gives 1, so pulse is 1.05 and an elder scales to 1.68.
        // A slamImpact of 1 gives a squash of 0.96, which shrinks only the height.
        float roar = (float) Math.max(0.0,
                Math.sin(state.roar * Math.PI));
        float pulse = 1.0F + 0.05F * roar;
        float squash = 1.0F - 0.04F * state.slamImpact;
        poseStack.method_22905(base * pulse, base * pulse * squash, base * pulse);
    }

}
