/*
 * Implements a crypt niche block that faces whoever placed it and allows a single loot roll,
 * tracked by its OPEN state. On the server, a right-click goes to open, which flips OPEN and
 * spills loot from the LOOT table as item entities just past the front face. With SCORPION_CHANCE,
 * open also releases a scorpion aimed at the player. open is public and static and accepts a null
 * player.
 */
package com.seldevo.harad.temple;

import com.seldevo.SeldeVo;
import com.seldevo.harad.wild.HaradWild;
import com.seldevo.harad.wild.ScorpionEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_173;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8567;

import org.jetbrains.annotations.Nullable;

/**
 * A crypt niche: right-click to open it once. Its loot spills out in front of
 * it, and sometimes a scorpion crawls out after it.
 */
public class BurialNicheBlock extends class_2383 {
	public static final MapCodec<BurialNicheBlock> CODEC =
		method_54094(BurialNicheBlock::new);
	public static final class_2746 OPEN = class_2741.field_12537;
	public static final class_5321<class_52> LOOT = class_5321.method_29179(
		class_7924.field_50079, SeldeVo.id("chests/burial_niche"));
	/** Chance that a scorpion comes out when the niche is opened. */
	public static final float SCORPION_CHANCE = 0.2F;

	public BurialNicheBlock(class_4970.class_2251 settings) {
		super(settings);
		// New niches default to facing north and closed, and method_9605 sets the real facing on
		// placement.
		method_9590(this.field_10647.method_11664()
			.method_11657(field_11177, class_2350.field_11043)
			.method_11657(OPEN, false));
	}

	@Override
	protected MapCodec<? extends class_2383> method_53969() {
		return CODEC;
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(field_11177, OPEN);
	}

	@Nullable
	@Override
	public class_2680 method_9605(class_1750 ctx) {
		// Its face points toward whoever places it.
		return method_9564().method_11657(field_11177, ctx.method_8042().method_10153());
	}

	@Override
	protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos,
	                                  class_1657 player, class_3965 hit) {
		// An opened niche stays open, so a second click does nothing and rolls no more loot.
		if (state.method_11654(OPEN)) {
			return class_1269.field_5811;
		}
		// On the client only success is returned, and the loot and state change come from the
		// server call.
		if (world instanceof class_3218 serverWorld) {
			open(serverWorld, pos, state, player);
		}
		return class_1269.field_5812;
	}

	/**
	 * Opens a niche: the lid moves, the loot spills out in front of it, and
	 * sometimes a scorpion is let out.
	 */
	public static void open(class_3218 world, class_2338 pos, class_2680 state,
	                        @Nullable class_1657 player) {
		// OPEN is set before any loot is spawned. open never reads OPEN itself, so callers must
		// check it first, as method_55766 does, or the loot rolls again.
		world.method_8652(pos, state.method_11657(OPEN, true), 3);
		class_2350 facing = state.method_11654(field_11177);
		// front is the block centre moved 0.7 toward the facing and 0.2 down. For a niche at (10,
		// 64, 20) facing east (x step 1, z step 0), front is (11.2, 64.3, 20.5), just outside the
		// east face.
		class_243 front = class_243.method_24953(pos).method_1031(
			facing.method_10148() * 0.7, -0.2, facing.method_10165() * 0.7);
		world.method_65096(
			new class_2388(class_2398.field_11217, state),
			front.field_1352, front.field_1351, front.field_1350, 16, 0.25, 0.25, 0.25, 0.1);
		world.method_8396(null, pos, class_3417.field_15026, class_3419.field_15245, 1.0F, 0.6F);
		// The loot roll is anchored at front. Luck and the opener are added only when there is a
		// player, so a null player rolls with neither.
		class_8567.class_8568 loot = new class_8567.class_8568(world)
			.method_51874(class_181.field_24424, front);
		if (player != null) {
			loot.method_51871(player.method_7292())
				.method_51874(class_181.field_1226, player);
		}
		for (class_1799 stack : world.method_8503().method_58576()
			.method_58295(LOOT).method_51878(loot.method_51875(class_173.field_1179))) {
			class_1542 entity = new class_1542(
				world, front.field_1352, front.field_1351, front.field_1350, stack);
			// Each stack is thrown 0.12 outward along the facing and 0.15 upward, with a small
			// Gaussian sideways jitter, so several stacks spread out instead of piling on one
			// point.
			entity.method_18800(
				facing.method_10148() * 0.12 + world.field_9229.method_43059() * 0.02,
				0.15,
				facing.method_10165() * 0.12 + world.field_9229.method_43059() * 0.02);
			entity.method_6988();
			world.method_8649(entity);
		}
		// method_43057 is uniform in [0, 1), so a roll below 0.2 lets a scorpion out one time in
		// five.
		if (world.field_9229.method_43057() < SCORPION_CHANCE) {
			ScorpionEntity scorpion = HaradWild.SCORPION.method_5883(
				world, class_3730.field_16461);
			if (scorpion != null) {
				// The scorpion appears centred on the block in front of the niche and turned to
				// the niche's facing.
				class_2338 spawn = pos.method_10093(facing);
				scorpion.method_5808(
					spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5,
					facing.method_10144(), 0.0F);
				// Out for whoever opened it.
				if (player != null) {
					scorpion.method_5980(player);
				}
				world.method_8649(scorpion);
			}
		}
	}
}
