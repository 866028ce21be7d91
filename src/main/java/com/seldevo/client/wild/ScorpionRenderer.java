/*
 * Builds the per-frame state for a scorpion entity and chooses texture, scale and a per-state
 * float depending on whether the entity is a GiantScorpionEntity. method_62355 fills in the giant
 * flag and the pinch and sting progress. The other overrides read back only the giant flag from
 * that state.
 */
package com.seldevo.client.wild;

import com.seldevo.SeldeVo;
import com.seldevo.harad.wild.GiantScorpionEntity;
import com.seldevo.harad.wild.ScorpionEntity;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_927;

/**
 * Scorpion body renderer. The giant scorpion uses the same model at a larger
 * scale and a different texture. Passes pinch/sting progress to the model.
 */
public class ScorpionRenderer extends class_927<ScorpionEntity, ScorpionRenderState, ScorpionModel> {
    private static final class_2960 SCORPION = SeldeVo.id("textures/entity/scorpion/scorpion.png");
    private static final class_2960 GIANT = SeldeVo.id("textures/entity/scorpion/giant_scorpion.png");
    public static final float SCALE = 0.6F;
    public static final float GIANT_SCALE = 2.0F;

    public ScorpionRenderer(class_5617.class_5618 context) {
        super(context, new ScorpionModel(context.method_32167(ScorpionModel.LAYER)), 0.5F);
    }

    @Override
    public ScorpionRenderState method_55269() {
        return new ScorpionRenderState();
    }

    @Override
    public void method_62355(ScorpionEntity scorpionEntity, ScorpionRenderState scorpionRenderState, float partialTick) {
        super.method_62355(scorpionEntity, scorpionRenderState, partialTick);
        scorpionRenderState.giant = scorpionEntity instanceof GiantScorpionEntity;
        // Progress over a ten-tick window, where -1 means no pinch. pinchTicks 10 at partialTick 0
        // gives 0, and pinchTicks 5 at partialTick 0.5 gives 1 - 4.5/10 = 0.55.
        scorpionRenderState.pinch = scorpionEntity.pinchTicks > 0
                ? 1.0F - (scorpionEntity.pinchTicks - partialTick) / 10.0F : -1.0F;
        // Same ten-tick mapping as pinch, driven by stingTicks.
        scorpionRenderState.sting = scorpionEntity.stingTicks > 0
                ? 1.0F - (scorpionEntity.stingTicks - partialTick) / 10.0F : -1.0F;
    }

    @Override
    public class_2960 method_3885(ScorpionRenderState scorpionRenderState) {
        return scorpionRenderState.giant ? GIANT : SCORPION;
    }

    @Override
    protected void method_4042(ScorpionRenderState scorpionRenderState, class_4587 poseStack) {
        // A giant is drawn at 2.0 / 0.6, about 3.3 times the size of a normal scorpion.
        float scale = scorpionRenderState.giant ? GIANT_SCALE : SCALE;
        poseStack.method_22905(scale, scale, scale);
    }

    @Override
    protected float method_55832(ScorpionRenderState scorpionRenderState) {
        return scorpionRenderState.giant ? 1.6F : 0.5F;
    }

    protected float method_3919() {
        return 180F;
    }
}
