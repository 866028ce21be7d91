/*
 * Defines a horizontal-facing idol block with a narrow shape, and both using it and breaking it
 * call openSeals. openSeals scans a cube of REACH around the idol, turns every
 * SerpentTemple.TEMPLE_SEAL block into air with particles, and plays one sound if any seal broke.
 * A right-click also turns the idol a quarter clockwise, and it can be used any number of times.
 */
package com.seldevo.harad.temple;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * A serpent idol: turning it with a right-click, or breaking it, clears every
 * temple seal within its reach.
 *
 * @see SerpentTemple
 */
public class SerpentIdolBlock extends class_2383 {
	public static final MapCodec<SerpentIdolBlock> CODEC = method_54094(SerpentIdolBlock::new);
	/** How far its pulse carries. */
	public static final int REACH = 8;
	/**
	 * Spans 3 to 13 on x and z and 0 to 14 on y, a centred column two pixels short of a full block
	 * in height.
	 */
	private static final class_265 SHAPE = class_2248.method_9541(3.0, 0.0, 3.0, 13.0, 14.0, 13.0);

	public SerpentIdolBlock(class_4970.class_2251 settings) {
		super(settings);
		method_9590(this.field_10647.method_11664().method_11657(field_11177, class_2350.field_11043));
	}

	@Override
	protected MapCodec<? extends class_2383> method_53969() {
		return CODEC;
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(field_11177);
	}

	@Nullable
	@Override
	public class_2680 method_9605(class_1750 ctx) {
		return method_9564().method_11657(field_11177, ctx.method_8042().method_10153());
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos,
	                                class_3726 context) {
		return SHAPE;
	}

	@Override
	protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos,
	                                  class_1657 player, class_3965 hit) {
		if (world instanceof class_3218 serverWorld) {
			// Rotation, sound and seal clearing all happen on the server only, while the client
			// just returns success.
			world.method_8652(pos, state.method_11657(field_11177, state.method_11654(field_11177).method_10170()), 3);
			world.method_8396(null, pos, class_3417.field_16865, class_3419.field_15245, 0.8F, 0.6F);
			openSeals(serverWorld, pos);
		}
		return class_1269.field_5812;
	}

	@Override
	public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
		if (world instanceof class_3218 serverWorld) {
			// Seals clear before the parent break logic runs, while the idol is still in the
			// world.
			openSeals(serverWorld, pos);
		}
		return super.method_9576(world, pos, state, player);
	}

	/**
	 * Breaks every temple seal within {@link #REACH} blocks.
	 *
	 * @return how many were broken.
	 */
	public static int openSeals(class_3218 world, class_2338 pos) {
		int broken = 0;
		// With REACH 8 the box holds 17 × 17 × 17 = 4913 positions. It is a cube, not a sphere, so
		// seals in its corners up to about 13.9 blocks away are included.
		for (class_2338 seal : class_2338.method_10097(
			pos.method_10069(-REACH, -REACH, -REACH), pos.method_10069(REACH, REACH, REACH))) {
			class_2680 state = world.method_8320(seal);
			if (!state.method_27852(SerpentTemple.TEMPLE_SEAL)) {
				continue;
			}
			// The particles use the seal's own state and are sent before the block is removed.
			world.method_65096(
				new class_2388(class_2398.field_11217, state),
				seal.method_10263() + 0.5, seal.method_10264() + 0.5, seal.method_10260() + 0.5,
				12, 0.3, 0.3, 0.3, 0.1);
			world.method_8652(seal, class_2246.field_10124.method_9564(), 3);
			broken++;
		}
		// The sound plays once however many seals broke, and not at all when none were found.
		if (broken > 0) {
			world.method_8396(null, pos, class_3417.field_15228, class_3419.field_15245, 1.0F, 0.5F);
		}
		return broken;
	}
}
