/*
 * Makes a two-block floor candelabra with a shared LIT property. A fire or flint item turns it on,
 * an empty main hand turns it off, and while lit it emits flame particles and ambient sound. Item
 * clicks reach method_55765 first, and when that passes, method_55766 may extinguish. Both paths
 * change state through setLit, which writes this half and then the partner half if it is still
 * this block, so the pair stays in step. Only the half for which upper(state) is true spawns
 * effects, so a pair produces one set.
 */
package com.seldevo.brewing.deco;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5712;
import net.minecraft.class_5819;

/** Floor candelabra: a 1x2 lightable candle block. */
public class CandelabraBlock extends TallDecoBlock {
	public static final class_2746 LIT = class_2741.field_12548;
	public static final MapCodec<CandelabraBlock> CODEC = method_54094(CandelabraBlock::new);

	/** {along-axis, height} of each candle flame, in model pixels. */
	private static final double[][] FLAMES = {{2, 11.5}, {5, 12.5}, {8, 14.5}, {11, 12.5}, {14, 11.5}};

	public CandelabraBlock(class_4970.class_2251 settings) {
		super(DecoType.FLOOR_CANDELABRA, settings);
		// Starts from the default state the super constructor leaves and sets LIT true, so a newly
		// placed candelabra is lit.
		method_9590(method_9564().method_11657(LIT, true));
	}

	@Override
	protected MapCodec<? extends class_2383> method_53969() {
		return CODEC;
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		super.method_9515(builder);
		builder.method_11667(LIT);
	}

	/** Lights/extinguishes both halves. */
	private static void setLit(class_1937 world, class_2338 pos, class_2680 state, boolean lit) {
		// The partner half is chosen from upper(state); this half is written first, then the
		// partner is read fresh.
		class_2338 other = upper(state) ? pos.method_10074() : pos.method_10084();
		world.method_8652(pos, state.method_11657(LIT, lit), 11);
		class_2680 otherState = world.method_8320(other);
		// Touches the partner only if it is still this block, so a missing or replaced half is
		// left alone and only this position changes.
		if (otherState.method_26204() == state.method_26204()) {
			world.method_8652(other, otherState.method_11657(LIT, lit), 11);
		}
	}

	@Override
	protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
	                                  class_1657 player, class_1268 hand, class_3965 hit) {
		boolean fire = stack.method_31574(class_1802.field_8814), flint = stack.method_31574(class_1802.field_8884);

		// Wrong item or already lit: hand the click on to method_55766, so an
		// empty-hand right-click can still extinguish
		if (!fire && !flint || state.method_11654(LIT)) return class_1269.field_52423;
		// State change, sound, game event and item use happen only when world.method_8608() is
		// false, yet both sides return field_5812 so the click counts as handled.
		if (!world.method_8608()) {
			setLit(world, pos, state, true);
			// Pitch is randomised between 0.8 and 1.2.
			world.method_8396(null, pos, fire ? class_3417.field_15013 : class_3417.field_15145, class_3419.field_15245, 1, world.method_8409().method_43057() * 0.4f + 0.8f);
			world.method_33596(player, class_5712.field_28733, pos);
			// A fire stack loses one item through method_57008; a flint stack instead goes through
			// method_71012 with the hand that was used.
			if (fire) stack.method_57008(1, player);
			else stack.method_71012(1, player, hand);
		}
		return class_1269.field_5812;
	}

	@Override
	protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
		// An empty-hand click arrives here because method_55765 passes on any stack that isn't
		// fire or flint; an unlit block, or anything held in method_6047(), gives field_5811.
		if (state.method_11654(LIT) && player.method_6047().method_7960()) {
			if (!world.method_8608()) {
				setLit(world, pos, state, false);
				world.method_8396(null, pos, class_3417.field_26955, class_3419.field_15245, 1, 1);
				world.method_33596(player, class_5712.field_28733, pos);
			}
			return class_1269.field_5812;
		}
		return class_1269.field_5811;
	}

	@Override
	public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
		// Unlit blocks and the half where upper(state) is false emit nothing.
		if (!state.method_11654(LIT) || !upper(state)) return;
		class_2350 facing = state.method_11654(field_11177);
		for (double[] flame : FLAMES) {
			double along = flame[0], center = 8;
			double x, z;
			// Places the along value in block x/z the same way DecoBlock.turned rotates boxes;
			// e.g. flame {2, 11.5} facing field_11035 gives x 14, z 8, and a height offset of
			// 11.5/16 + 0.05 ≈ 0.77.
			switch (facing) {
				case field_11034: x = 16 - center; z = along; break;
				case field_11035: x = 16 - along; z = 16 - center; break;
				case field_11039: x = center; z = 16 - along; break;
				default: x = along; z = center; break;
			}
			double fx = pos.method_10263() + x / 16.0, fy = pos.method_10264() + flame[1] / 16.0 + 0.05, fz = pos.method_10260() + z / 16.0;
			// Each flame independently has a 15% chance of field_11251 and a 50% chance of
			// field_27783, both with zero velocity.
			if (random.method_43057() < 0.15f) world.method_8406(class_2398.field_11251, fx, fy, fz, 0, 0, 0);
			if (random.method_43057() < 0.5f) world.method_8406(class_2398.field_27783, fx, fy, fz, 0, 0, 0);
		}
		// Has a 20% chance per call of one sound at the block centre, with volume 1 to 2 and pitch
		// 0.3 to 1.0.
		if (random.method_43057() < 0.2f) {
			world.method_8486(pos.method_10263() + 0.5, pos.method_10264() + 0.8, pos.method_10260() + 0.5,
					class_3417.field_26953, class_3419.field_15245,
					1 + random.method_43057(), random.method_43057() * 0.7f + 0.3f, false);
		}
	}
}
