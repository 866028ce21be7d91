/*
 * Defines a stepped, tapering battlement with three orientations: a run along the X axis, a run
 * along the Z axis, or a square corner post. Placement picks the orientation from the player's
 * facing or sneaking, and the outline is a fixed shape per orientation. Quarter-turn rotation
 * swaps the two runs.
 */
package com.seldevo.harad;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2470;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_3542;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class BattlementBlock extends class_2248 {
	/**
	 * The serialized names are the lowercase strings stored in the block state.
	 */
	public enum Shape implements class_3542 {
		X("x"),
		Z("z"),
		CORNER("corner");

		private final String name;

		Shape(String serializedName) {
			this.name = serializedName;
		}

		public String method_15434() {
			return this.name;
		}
	}

	public static final MapCodec<BattlementBlock> CODEC = BattlementBlock.method_54094(BattlementBlock::new);

	public static final class_2754<Shape> SHAPE = class_2754.method_11850("shape", Shape.class);

	/**
	 * Four 4-pixel layers narrowing upward; the base spans the full X width and is 6 pixels deep
	 * in Z.
	 */
	private static final class_265 X = class_259.method_17786(
			method_9541(0.0, 0.0, 5.0, 16.0, 4.0, 11.0),
			method_9541(2.0, 4.0, 5.5, 14.0, 8.0, 10.5),
			method_9541(4.0, 8.0, 5.5, 12.0, 12.0, 10.5),
			method_9541(6.0, 12.0, 5.5, 10.0, 16.0, 10.5)
	);

	/**
	 * The X shape turned a quarter turn, with the base spanning the full Z length.
	 */
	private static final class_265 Z = class_259.method_17786(
			method_9541(5.0, 0.0, 0.0, 11.0, 4.0, 16.0),
			method_9541(5.5, 4.0, 2.0, 10.5, 8.0, 14.0),
			method_9541(5.5, 8.0, 4.0, 10.5, 12.0, 12.0),
			method_9541(5.5, 12.0, 6.0, 10.5, 16.0, 10.0)
	);

	/**
	 * Narrows on both axes at once, from 10 by 10 pixels at the base to 3 by 3 at the top.
	 */
	private static final class_265 CORNER = class_259.method_17786(
			method_9541(3.0, 0.0, 3.0, 13.0, 4.0, 13.0),
			method_9541(4.0, 4.0, 4.0, 12.0, 8.0, 12.0),
			method_9541(5.5, 8.0, 5.5, 10.5, 12.0, 10.5),
			method_9541(6.5, 12.0, 6.5, 9.5, 16.0, 9.5)
	);

	public BattlementBlock(class_4970.class_2251 settings) {
		super(settings);
		this.method_9590(this.field_10647.method_11664().method_11657(SHAPE, Shape.X));
	}

	protected MapCodec<? extends class_2248> method_53969() {
		return CODEC;
	}

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(new class_2769[]{SHAPE});
	}

	public class_2680 method_9605(class_1750 context) {
		// Sneaking while placing always gives a corner post, regardless of facing.
		if (context.method_8046()) {
			return this.method_9564().method_11657(SHAPE, Shape.CORNER);
		}
		// A player facing along Z (north or south) gets an X run lying across the view; facing
		// east or west gives a Z run.
		return this.method_9564().method_11657(SHAPE,
				context.method_8042().method_10166() == class_2350.class_2351.field_11051 ? Shape.X : Shape.Z);
	}

	protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return switch (state.method_11654(SHAPE)) {
			case X -> X;
			case Z -> Z;
			case CORNER -> CORNER;
		};
	}

	protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
		// Only quarter turns swap the axis; a half turn keeps any shape, and the corner is
		// unchanged by every rotation.
		if (rotation == class_2470.field_11463 || rotation == class_2470.field_11465) {
			return switch (state.method_11654(SHAPE)) {
				case X -> state.method_11657(SHAPE, Shape.Z);
				case Z -> state.method_11657(SHAPE, Shape.X);
				case CORNER -> state;
			};
		}
		return state;
	}
}
