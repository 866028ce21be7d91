/*
 * Runs a clay oven that is lit with flint and steel or a fire charge, put out with a shovel, and
 * cooks food through its block entity. Use first decides between lighting, extinguishing and
 * loading. Loading looks up a matching cooking recipe on the server and hands the item to
 * ClayOvenBlockEntity with half that recipe's cooking time. A server ticker exists only while LIT
 * is true, so cooking advances only in a lit oven, and client display ticks add smoke, flame and
 * crackle effects while lit.
 */
package com.seldevo.harad;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3489;
import net.minecraft.class_3726;
import net.minecraft.class_3920;
import net.minecraft.class_3956;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;
import net.minecraft.class_8786;
import net.minecraft.class_9334;
import net.minecraft.class_9696;

import org.jetbrains.annotations.Nullable;

public class ClayOvenBlock extends class_2383 implements class_2343 {
	public static final MapCodec<ClayOvenBlock> CODEC = ClayOvenBlock.method_54094(ClayOvenBlock::new);

	/**
	 * Reuses the shared vanilla lit property rather than defining a new one.
	 */
	public static final class_2746 LIT = class_2741.field_12548;

	/**
	 * A stacked, narrowing shape: a 14-pixel base, a middle tier and a small top, 15 pixels tall
	 * overall.
	 */
	private static final class_265 SHAPE = class_259.method_17786(
			method_9541(1.0, 0.0, 1.0, 15.0, 8.0, 15.0),
			method_9541(2.5, 8.0, 2.5, 13.5, 12.0, 13.5),
			method_9541(5.0, 12.0, 5.0, 11.0, 15.0, 11.0)
	);

	public ClayOvenBlock(class_4970.class_2251 settings) {
		super(settings);
		this.method_9590(this.field_10647.method_11664().method_11657(field_11177, class_2350.field_11043).method_11657(LIT, false));
	}

	protected MapCodec<? extends class_2383> method_53969() {
		return CODEC;
	}

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(new class_2769[]{field_11177, LIT});
	}

	public class_2680 method_9605(class_1750 context) {
		// Faces the placer.
		return this.method_9564().method_11657(field_11177, context.method_8042().method_10153());
	}

	protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return SHAPE;
	}

	@Nullable
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new ClayOvenBlockEntity(pos, state);
	}

	@Nullable
	public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
		// Gives no ticker on the client, for other block entity types, or while unlit. The cast
		// inside the lambda relies on the type check here.
		if (!level.method_8608() && type == HaradDecor.OVEN_ENTITY && state.method_11654(LIT)) {
			return (world, tickPos, tickState, blockEntity) -> ((ClayOvenBlockEntity)blockEntity).serverTick((class_3218)world, tickPos, tickState);
		}
		return null;
	}

	protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
		boolean lit = state.method_11654(LIT);
		// Lighting is checked first, and it only applies to an unlit oven.
		if (!lit && (stack.method_31574(class_1802.field_8884) || stack.method_31574(class_1802.field_8814))) {
			if (!level.method_8608()) {
				// Flag 3 notifies neighbors and sends the change to clients.
				level.method_8652(pos, state.method_11657(LIT, true), 3);
				level.method_8396(null, pos,
						stack.method_31574(class_1802.field_8814) ? class_3417.field_15013 : class_3417.field_15145,
						class_3419.field_15245, 1.0f, 1.0f);
				// Flint and steel loses durability while a fire charge is consumed.
				if (stack.method_31574(class_1802.field_8884)) {
					stack.method_71012(1, player, hand);
				} else {
					stack.method_57008(1, player);
				}
			}
			// Both sides return success, but only the server changes the world.
			return class_1269.field_5812;
		}
		// Any shovel-tagged item puts out a lit oven.
		if (lit && stack.method_31573(class_3489.field_42615)) {
			if (!level.method_8608()) {
				level.method_8652(pos, state.method_11657(LIT, false), 3);
				level.method_8396(null, pos, class_3417.field_15102, class_3419.field_15245, 0.8f, 1.0f);
			}
			return class_1269.field_5812;
		}
		// An empty hand passes, letting the default block interaction run.
		if (stack.method_7960()) {
			return class_1269.field_52423;
		}
		if (level instanceof class_3218 serverLevel) {
			// The recipe lookup uses the server's recipe manager, so this branch is server-only.
			Optional<class_8786<class_3920>> optional = serverLevel.method_64577()
					.method_8132(class_3956.field_17549, new class_9696(stack), serverLevel);
			// Items with no matching recipe are passed on.
			if (optional.isEmpty()) {
				return class_1269.field_52423;
			}
			// A valid ingredient in a cold oven shows an action-bar message and still returns
			// success, so the item is not used elsewhere.
			if (!lit) {
				player.method_7353(class_2561.method_43471("message.valinorentities.oven.cold"), true);
				return class_1269.field_5812;
			}
			// Cooking takes half the recipe's time: 600 ticks becomes 300, and with integer
			// division 201 becomes 100. If put() returns false, or the block entity is missing or
			// of another type, control falls through to the full message.
			if (level.method_8321(pos) instanceof ClayOvenBlockEntity entity
					&& entity.put(stack, optional.get().comp_1933().method_8167() / 2, player)) {
				level.method_8396(null, pos, class_3417.field_46649, class_3419.field_15245, 0.7f, 0.8f);
				return class_1269.field_5812;
			}
			player.method_7353(class_2561.method_43471("message.valinorentities.oven.full"), true);
			return class_1269.field_5812;
		}
		// The client cannot run the recipe lookup here, so it approximates the result: food items
		// and spiced dough report success and everything else passes.
		if (stack.method_57826(class_9334.field_50075) || stack.method_31574(HaradDecor.SPICED_DOUGH)) {
			return class_1269.field_5812;
		}
		return class_1269.field_52423;
	}

	public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
		// Effects play only while the oven is lit.
		if (!state.method_11654(LIT)) {
			return;
		}
		// Each call has a 1 in 3 chance of a rising particle above the top center, and a 1 in 6
		// chance of an always-rendered one from the same point.
		if (random.method_43048(3) == 0) {
			level.method_8406(class_2398.field_11251, pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 0.0, 0.05, 0.0);
		}
		if (random.method_43048(6) == 0) {
			level.method_17452(class_2398.field_17430, true,
					pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 0.0, 0.04, 0.0);
		}
		class_2350 facing = state.method_11654(field_11177);
		// The spawn point is 0.45 blocks from center toward the facing and near the base, at the
		// oven's front. Facing north, for example, gives offsets x 0 and z -0.45.
		if (random.method_43048(4) == 0) {
			level.method_8406(class_2398.field_27783,
					pos.method_10263() + 0.5 + facing.method_10148() * 0.45,
					pos.method_10264() + 0.15,
					pos.method_10260() + 0.5 + facing.method_10165() * 0.45,
					0.0, 0.01, 0.0);
		}
		// A 1 in 20 chance of a local sound, played with no distance delay.
		if (random.method_43048(20) == 0) {
			level.method_8486(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
					class_3417.field_17483, class_3419.field_15245, 0.6f, 1.0f, false);
		}
	}
}
