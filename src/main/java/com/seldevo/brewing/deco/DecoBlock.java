/*
 * Provides the shared block for fixtures described by a DecoType: a horizontal facing property,
 * per-facing outline shapes, and placement and survival rules chosen by the type's mount. The
 * constructor rotates type.shape into one box per facing once, and the shape getters only look
 * that box up. Placement picks a facing and accepts it only if method_26184 passes, which runs the
 * mount check in method_9558. method_9559 repeats that check when the neighbour on the support
 * side changes and clears the block if support is gone.
 */
package com.seldevo.brewing.deco;

import com.mojang.serialization.MapCodec;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_10225;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2246;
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
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/** Base block for every decorative/functional fixture in this system. */
public class DecoBlock extends class_2383 {
	public final DecoType type;
	/** Shape precomputed per horizontal facing. */
	private final Map<class_2350, class_265> shapes = new EnumMap<>(class_2350.class);
	private MapCodec<DecoBlock> codec;

	public DecoBlock(DecoType decoType, class_4970.class_2251 settings) {
		super(settings);
		this.type = decoType;
		double[] s = decoType.shape;
		// type.shape must hold six values, read as x1, y1, z1, x2, y2, z2 in model pixels.
		for (class_2350 d : class_2350.class_2353.field_11062) shapes.put(d, turned(s[0], s[1], s[2], s[3], s[4], s[5], d));
		method_9590(field_10647.method_11664().method_11657(field_11177, class_2350.field_11043));
	}

	/** Rotate the north-facing model-space box (x1,y1,z1)-(x2,y2,z2) to the given horizontal facing. */
	static class_265 turned(double x1, double y1, double z1, double x2, double y2, double z2, class_2350 d) {
		// Example: the box (2,0,4)-(14,16,10) turned to field_11034 becomes (6,0,2)-(12,16,14);
		// heights never change.
		switch (d) {
			case field_11034: return class_2248.method_9541(16 - z2, y1, x1, 16 - z1, y2, x2);
			case field_11035: return class_2248.method_9541(16 - x2, y1, 16 - z2, 16 - x1, y2, 16 - z1);
			case field_11039: return class_2248.method_9541(z1, y1, 16 - x2, z2, y2, 16 - x1);
			// Covers field_11043 unchanged, and any other direction as well.
			default: return class_2248.method_9541(x1, y1, z1, x2, y2, z2);
		}
	}

	@Override
	protected MapCodec<? extends class_2383> method_53969() {
		// The factory captures this block's type, so each instance builds and caches its own codec
		// on first request.
		if (codec == null) {
			// Built lazily for this block's deco type.
			DecoType type = this.type;
			codec = method_54094(settings -> new DecoBlock(type, settings));
		}
		return codec;
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(field_11177);
	}

	@Nullable
	@Override
	public class_2680 method_9605(class_1750 context) {
		if (type.mount == DecoType.Mount.WALL) {
			// Tries the context's directions in order, skipping vertical ones; facing is set
			// opposite to d, so method_9558 looks for support one step toward d. Returning null
			// refuses placement when no horizontal direction has support.
			for (class_2350 d : context.method_7718()) {
				if (!d.method_10166().method_10179()) continue;
				class_2680 state = method_9564().method_11657(field_11177, d.method_10153());
				if (state.method_26184(context.method_8045(), context.method_8037())) return state;
			}
			return null;
		}
		// Other mounts face opposite method_8042 and must still pass the mount check.
		class_2680 state = method_9564().method_11657(field_11177, context.method_8042().method_10153());
		return state.method_26184(context.method_8045(), context.method_8037()) ? state : null;
	}

	@Override
	protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
		return switch (type.mount) {
			// FREE always survives; TABLE and CEILING each test one neighbour's face through
			// method_20044.
			case FREE -> true;
			case TABLE -> class_2248.method_20044(world, pos.method_10074(), class_2350.field_11036);
			case CEILING -> class_2248.method_20044(world, pos.method_10084(), class_2350.field_11033);
			case WALL -> {
				class_2350 wall = state.method_11654(field_11177);
				// Support sits one step opposite the facing, and its side named by the facing is
				// tested.
				class_2338 support = pos.method_10093(wall.method_10153());
				yield world.method_8320(support).method_26206(world, support, wall);
			}
		};
	}

	/** Direction of the block this fixture hangs from/stands on, or null if none. */
	@Nullable
	private class_2350 support(class_2680 state) {
		// Must name the same neighbour method_9558 inspects, since method_9559 compares it with
		// the changed direction.
		return switch (type.mount) {
			case FREE -> null;
			case TABLE -> class_2350.field_11033;
			case CEILING -> class_2350.field_11036;
			case WALL -> state.method_11654(field_11177).method_10153();
		};
	}

	@Override
	protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView,
	                                 class_2338 pos, class_2350 direction, class_2338 neighborPos,
	                                 class_2680 neighborState, class_5819 random) {
		// FREE gives null, which never equals a direction, so free fixtures are never removed
		// here.
		if (direction == support(state) && !state.method_26184(world, pos)) return class_2246.field_10124.method_9564();
		return super.method_9559(state, world, tickView, pos, direction, neighborPos, neighborState, random);
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return shapes.get(state.method_11654(field_11177));
	}

	@Override
	protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// Non-solid types keep their outline for targeting but get the empty shape from
		// class_259.method_1073() for collision.
		return type.solid ? shapes.get(state.method_11654(field_11177)) : class_259.method_1073();
	}

	@Override
	protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
		// Only the facing turns; the shape follows through the shapes lookup.
		return state.method_11657(field_11177, rotation.method_10503(state.method_11654(field_11177)));
	}

	@Override
	protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
		return state.method_26186(mirror.method_10345(state.method_11654(field_11177)));
	}
}
