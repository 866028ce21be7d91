/*
 * Builds a thin horizontal awning sheet, and each of its four side edges may hang down as a
 * valance. The block stores its facing plus four edge flags that are relative to that facing. The
 * precomputed shape table is indexed by world directions, so edge() translates between the two
 * wherever the flags are read or written. Placement and every horizontal neighbor change recompute
 * all four flags through hangs(), and the outline shape is then looked up from those flags.
 */
package com.seldevo.harad;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10225;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class AwningBlock extends class_2383 {
	public static final MapCodec<AwningBlock> CODEC = AwningBlock.method_54094(AwningBlock::new);

	/**
	 * Edge flags are relative to the facing, so rotating the block carries them along with no
	 * remapping.
	 */
	public static final class_2746 FRONT = class_2746.method_11825("front");
	public static final class_2746 BACK = class_2746.method_11825("back");
	public static final class_2746 LEFT = class_2746.method_11825("left");
	public static final class_2746 RIGHT = class_2746.method_11825("right");

	/**
	 * The top one-pixel layer of the block (y 15 to 16), also used alone as the collision shape.
	 */
	private static final class_265 SHEET = method_9541(0.0, 15.0, 0.0, 16.0, 16.0, 16.0);
	/**
	 * Indexed by a world-direction bit mask, so 16 entries cover every combination of hanging
	 * edges.
	 */
	private static final class_265[] SHAPES = new class_265[16];

	static {
		// One shape per combination of hanging edges: bit 0 north, 1 east, 2 south, 3 west
		class_265[] edges = {
				method_9541(0.0, 11.0, 0.0, 16.0, 16.0, 1.0),
				method_9541(15.0, 11.0, 0.0, 16.0, 16.0, 16.0),
				method_9541(0.0, 11.0, 15.0, 16.0, 16.0, 16.0),
				method_9541(0.0, 11.0, 0.0, 1.0, 16.0, 16.0)
		};
		// Example: mask 5 sets bits 0 and 2, giving the sheet joined with the north and south
		// strips.
		for (int mask = 0; mask < 16; mask++) {
			class_265 shape = SHEET;
			for (int bit = 0; bit < 4; bit++) {
				if ((mask & 1 << bit) != 0) {
					shape = class_259.method_1084(shape, edges[bit]);
				}
			}
			SHAPES[mask] = shape;
		}
	}

	public AwningBlock(class_4970.class_2251 settings) {
		super(settings);
		// The default faces north with only the front edge hanging, and placement overwrites all
		// four flags.
		this.method_9590(this.field_10647.method_11664().method_11657(field_11177, class_2350.field_11043).method_11657(FRONT, true).method_11657(BACK, false).method_11657(LEFT, false).method_11657(RIGHT, false));
	}

	protected MapCodec<? extends class_2383> method_53969() {
		return CODEC;
	}

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(new class_2769[]{field_11177, FRONT, BACK, LEFT, RIGHT});
	}

	/**
	 * Maps a world direction to its relative edge flag, where left is the counterclockwise
	 * neighbor of the facing. For example, when facing north, west gives LEFT and east gives
	 * RIGHT. Any direction that is not front, back or left falls through to RIGHT, so callers pass
	 * horizontal directions only.
	 */
	private static class_2746 edge(class_2350 facing, class_2350 direction) {
		if (direction == facing) {
			return FRONT;
		}
		if (direction == facing.method_10153()) {
			return BACK;
		}
		return direction == facing.method_10160() ? LEFT : RIGHT;
	}

	/**
	 * An edge hangs unless the neighbor is another awning, so adjacent awnings join with no
	 * valance between them, or unless the neighbor presents a full solid face back toward this
	 * block.
	 */
	private boolean hangs(class_1922 level, class_2338 pos, class_2350 direction) {
		class_2338 neighborPos = pos.method_10093(direction);
		class_2680 neighborState = level.method_8320(neighborPos);
		return !neighborState.method_27852(this) && !neighborState.method_26206(level, neighborPos, direction.method_10153());
	}

	public class_2680 method_9605(class_1750 context) {
		// The facing is the opposite of the player's horizontal facing, so the front edge is the
		// side toward the player.
		class_2350 facing = context.method_8042().method_10153();
		class_2680 state = this.method_9564().method_11657(field_11177, facing);
		for (class_2350 dir : class_2350.class_2353.field_11062) {
			state = state.method_11657(edge(facing, dir), this.hangs(context.method_8045(), context.method_8037(), dir));
		}
		return state;
	}

	@Override
	protected class_2680 method_9559(class_2680 state, class_4538 level, class_10225 ticks, class_2338 pos, class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
		// Blocks above or below never affect an edge, so vertical updates return the state
		// unchanged.
		if (direction.method_10166().method_10178()) {
			return state;
		}
		class_2350 facing = state.method_11654(field_11177);
		// All four edges are recomputed from the current surroundings, whichever side changed.
		for (class_2350 dir : class_2350.class_2353.field_11062) {
			state = state.method_11657(edge(facing, dir), this.hangs(level, pos, dir));
		}
		return state;
	}

	protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		class_2350 facing = state.method_11654(field_11177);
		int mask = 0;
		// This order must match the bit order used to build SHAPES: north, east, south, west.
		class_2350[] sides = {class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039};
		for (int bit = 0; bit < 4; bit++) {
			if (state.method_11654(edge(facing, sides[bit]))) {
				mask |= 1 << bit;
			}
		}
		return SHAPES[mask];
	}

	/**
	 * Collision ignores the hanging edges, so only the top sheet blocks movement.
	 */
	protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return SHEET;
	}

	protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
		return state.method_11657(field_11177, rotation.method_10503(state.method_11654(field_11177)));
	}

	/**
	 * Mirroring reverses handedness, so the flags must be remapped. Each old edge's world
	 * direction is mirrored, then stored under the edge it becomes relative to the mirrored
	 * facing. Example: facing north with LEFT (west) hanging, under a mirror that swaps east and
	 * west, the facing stays north and west becomes east, so RIGHT is set.
	 */
	protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
		if (mirror == class_2415.field_11302) {
			return state;
		}
		class_2350 facing = state.method_11654(field_11177);
		class_2350 mirrored = mirror.method_10343(facing);
		class_2680 result = state.method_11657(field_11177, mirrored);
		for (class_2350 dir : class_2350.class_2353.field_11062) {
			// Reads come from the original state while writes go to result, so an earlier write is
			// never read back by a later iteration.
			result = result.method_11657(edge(mirrored, mirror.method_10343(dir)), state.method_11654(edge(facing, dir)));
		}
		return result;
	}
}
