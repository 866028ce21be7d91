/*
 * Maps a SnakeEntity onto SnakeRenderState each frame. The entity's subclass picks kind 0 to 2,
 * which indexes the texture and scale tables. The curl, rear and bury values are interpolated
 * between ticks and scaled down for the model. Shadow size follows kind and shrinks while buried.
 */
package com.seldevo.client.wild;

import com.seldevo.SeldeVo;
import com.seldevo.harad.wild.HaradCobraEntity;
import com.seldevo.harad.wild.SnakeEntity;
import com.seldevo.harad.wild.TempleSerpentEntity;

import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_927;

/**
 * Renderer for the Harad snakes, driven by the pose state of
 * {@link SnakeEntity}.
 */
public class SnakeRenderer extends class_927<SnakeEntity, SnakeRenderState, SnakeModel> {
    /**
     * The order must match the kind numbers set in method_62355, and SCALES follows the same
     * order.
     */
    private static final class_2960[] TEXTURES = {
            SeldeVo.id("textures/entity/snake/horned_viper.png"),
            SeldeVo.id("textures/entity/snake/harad_cobra.png"),
            SeldeVo.id("textures/entity/snake/temple_serpent.png"),
    };
    private static final float[] SCALES = {1.0F, 1.1F, 1.35F};

    public SnakeRenderer(class_5617.class_5618 context) {
        super(context, new SnakeModel(context.method_32167(SnakeModel.LAYER)), 0.3F);
    }

    @Override
    public SnakeRenderState method_55269() {
        return new SnakeRenderState();
    }

    @Override
    public void method_62355(SnakeEntity snakeEntity, SnakeRenderState snakeRenderState, float partialTick) {
        super.method_62355(snakeEntity, snakeRenderState, partialTick);
        // Any snake that is neither a cobra nor a temple serpent falls back to kind 0.
        snakeRenderState.kind = snakeEntity instanceof HaradCobraEntity ? 1 : snakeEntity instanceof TempleSerpentEntity ? 2 : 0;
        // Blends the previous and current tick values by partialTick, then divides by 5: curlO 0
        // and curl 5 at partialTick 0.5 give 2.5 / 5 = 0.5.
        snakeRenderState.curl = class_3532.method_16439(partialTick, snakeEntity.curlO, snakeEntity.curl) / 5.0F;
        snakeRenderState.rear = class_3532.method_16439(partialTick, snakeEntity.rearO, snakeEntity.rear) / 5.0F;
        snakeRenderState.bury = class_3532.method_16439(partialTick, snakeEntity.buryO, snakeEntity.bury) / 5.0F;
        snakeRenderState.tongue = snakeEntity.tongueTicks > 0;
        // A fifteen-tick window: clientBite 8 at partialTick 0.5 gives 1 - 7.5/15 = 0.5. Zero or
        // less yields -1, and the model skips its bite block for that value.
        snakeRenderState.bite = snakeEntity.clientBite > 0
                ? 1.0F - (snakeEntity.clientBite - partialTick) / 15.0F : -1.0F;
    }

    @Override
    public class_2960 method_3885(SnakeRenderState snakeRenderState) {
        return TEXTURES[snakeRenderState.kind];
    }

    @Override
    protected void method_4042(SnakeRenderState snakeRenderState, class_4587 poseStack) {
        float scale = SCALES[snakeRenderState.kind];
        poseStack.method_22905(scale, scale, scale);
    }

    /**
     * Once bury passes 0.5 the size is a flat 0.15 for every kind. Otherwise it is 0.3 times the
     * kind's scale, so a temple serpent gets 0.405.
     */
    @Override
    protected float method_55832(SnakeRenderState snakeRenderState) {
        // Smaller shadow while buried.
        return snakeRenderState.bury > 0.5F ? 0.15F : 0.3F * SCALES[snakeRenderState.kind];
    }
}
