/*
 * Draws the Balrog with BalrogModel and a fixed texture. Each frame, method_62355 copies the
 * entity's animation progress into a BalrogRenderState and turns the hurt and death counters into
 * fractions from 0 to 1. BalrogModel then poses from that state. method_4042 scales the whole
 * model by SCALE, swelling it during a roar and flattening it on a slam or a landing impact.
 */
package com.seldevo.client;

import com.seldevo.SeldeVo;
import com.seldevo.entity.BalrogEntity;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class BalrogRenderer extends class_927<BalrogEntity, BalrogRenderState, BalrogModel> {
	private static final class_2960 TEXTURE = SeldeVo.id("textures/entity/balrog.png");
	/** Uniform render scale of the model. */
	private static final float SCALE = 3.2F;

	public BalrogRenderer(class_5617.class_5618 context) {
		super(context, new BalrogModel(context.method_32167(BalrogModel.LAYER)), 2.0F);
	}

	@Override
	public BalrogRenderState method_55269() {
		return new BalrogRenderState();
	}

	@Override
	public void method_62355(BalrogEntity entity, BalrogRenderState state, float partialTick) {
		super.method_62355(entity, state, partialTick);
		state.slam = entity.getSlamProgress(partialTick);
		state.slamImpact = entity.getSlamImpact(partialTick);
		state.whip = entity.getWhipProgress(partialTick);
		state.meleeR = entity.getMeleeProgress(false, partialTick);
		state.meleeL = entity.getMeleeProgress(true, partialTick);
		state.roar = entity.getRoarProgress(partialTick);
		state.leapCrouch = entity.getLeapCrouch(partialTick);
		state.leapAir = entity.getLeapAir(partialTick);
		// leapLand also feeds slamImpact below. A leapLand of 0.25 gives an impact of 0.75, so the
		// squash is strongest as the landing starts, and max keeps whichever of slam and landing
		// is stronger.
		state.leapLand = entity.getLeapLand(partialTick);
		// landing from a leap squashes the model like a slam does
		state.slamImpact = Math.max(state.slamImpact, state.leapLand > 0 ? 1.0F - state.leapLand : 0.0F);
		// Counts down. With field_6235 at 10 and partialTick 0.5 this gives 0.95, reaching 0 as
		// the counter runs out.
		state.hurt = entity.field_6235 > 0 ? Math.min(1.0F, (entity.field_6235 - partialTick) / 10.0F) : 0.0F;
		// Counts up and caps at 1 after 20 ticks. For example, 10 ticks plus 0.5 gives 0.525.
		state.death = entity.field_6213 > 0 ? Math.min(1.0F, (entity.field_6213 + partialTick) / 20.0F) : 0.0F;
		state.wingOpen = entity.getWingOpen(partialTick);
	}

	@Override
	public class_2960 method_3885(BalrogRenderState state) {
		return TEXTURE;
	}

	@Override
	protected void method_4042(BalrogRenderState state, class_4587 stack) {
		// A roar of 0.5 gives the peak swell of 1.07, while 0 or 1 gives 1, and max keeps a
		// negative sine from shrinking the model. A full slamImpact trims height by 5 percent,
		// from 3.2 to 3.04 times.
		float roarSwell = 1.0F + 0.07F * (float) Math.max(0.0, Math.sin(state.roar * Math.PI));
		stack.method_22905(SCALE * roarSwell, SCALE * roarSwell * (1.0F - 0.05F * state.slamImpact), SCALE * roarSwell);
	}
}
