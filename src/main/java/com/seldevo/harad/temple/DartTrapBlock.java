/*
 * Makes a directional, redstone-fired trap that shoots its own PoisonDart instead of dispensing
 * items. method_9612 watches for power and uses TRIGGERED to fire once per rising edge. shoot
 * builds the dart and launches it from just outside the face. trodden fires every trap in a box
 * around a position at once, regardless of power.
 */
package com.seldevo.harad.temple;

import com.seldevo.harad.wild.PoisonDart;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2318;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_9904;

import org.jetbrains.annotations.Nullable;

/**
 * A dart trap: a redstone pulse fires a poison dart out of its face.
 *
 * @see SerpentTemple
 */
public class DartTrapBlock extends class_2318 {
	public static final MapCodec<DartTrapBlock> CODEC = method_54094(DartTrapBlock::new);
	public static final class_2746 TRIGGERED = class_2741.field_12522;

	public DartTrapBlock(class_4970.class_2251 settings) {
		super(settings);
		// New traps default to facing north and untriggered.
		method_9590(this.field_10647.method_11664()
			.method_11657(field_10927, class_2350.field_11043)
			.method_11657(TRIGGERED, false));
	}

	@Override
	protected MapCodec<? extends class_2318> method_53969() {
		return CODEC;
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(field_10927, TRIGGERED);
	}

	@Nullable
	@Override
	public class_2680 method_9605(class_1750 ctx) {
		// Faces back toward the placer along the full look direction, so the trap can point up or
		// down as well as sideways.
		return method_9564().method_11657(field_10927, ctx.method_7715().method_10153());
	}

	@Override
	protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 block,
	                           @Nullable class_9904 orientation, boolean notify) {
		boolean powered = world.method_49803(pos);
		// TRIGGERED records that the current pulse has already been used. The trap fires only when
		// it goes from unpowered to powered and rearms only when power drops, so a held signal
		// fires one dart.
		if (powered && !state.method_11654(TRIGGERED)) {
			// Fires its own dart instead of dispensing from an inventory.
			world.method_8652(pos, state.method_11657(TRIGGERED, true), 2);
			if (world instanceof class_3218 serverWorld) {
				shoot(serverWorld, pos, state);
			}
		} else if (!powered && state.method_11654(TRIGGERED)) {
			world.method_8652(pos, state.method_11657(TRIGGERED, false), 2);
		}
	}

	/**
	 * Fires one poison dart out of the trap's face.
	 */
	public static void shoot(class_3218 world, class_2338 pos, class_2680 state) {
		class_2350 facing = state.method_11654(field_10927);
		// The spawn point is the block centre pushed 0.7 along the facing, so a trap at y = 64
		// facing up gives y = 65.2, just above its top face.
		double x = pos.method_10263() + 0.5 + facing.method_10148() * 0.7;
		double y = pos.method_10264() + 0.5 + facing.method_10164() * 0.7;
		double z = pos.method_10260() + 0.5 + facing.method_10165() * 0.7;
		// The dart starts 0.1 below that point.
		PoisonDart dart = new PoisonDart(world, x, y - 0.1, z);
		// Launches at speed 1.6 with spread 1.0 along the facing, with 0.05 added to the vertical
		// part to lift the dart slightly.
		dart.method_7485(facing.method_10148(), facing.method_10164() + 0.05, facing.method_10165(), 1.6F, 1.0F);
		world.method_8649(dart);
		world.method_65096(class_2398.field_11251, x, y, z, 4, 0.05, 0.05, 0.05, 0.01);
		world.method_8396(null, pos, class_3417.field_14711, class_3419.field_15245, 0.8F, 1.6F);
	}

	/**
	 * Fires every dart trap around the given position at once.
	 */
	public static void trodden(class_3218 world, class_2338 pos) {
		// Covers x and z from −5 to +5 and y from −2 to +3, which is 11 × 6 × 11 = 726 positions.
		// It calls shoot directly, so TRIGGERED is neither checked nor changed.
		for (class_2338 other : class_2338.method_10097(
			pos.method_10069(-5, -2, -5), pos.method_10069(5, 3, 5))) {
			class_2680 trap = world.method_8320(other);
			if (trap.method_26204() instanceof DartTrapBlock) {
				// The iterated position is a reused mutable one, so a fixed copy is passed to
				// shoot.
				shoot(world, other.method_10062(), trap);
			}
		}
	}
}
