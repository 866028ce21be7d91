/*
 * Item that keeps a drink count in the HaradWild.WATER component. Use first raycasts for water and
 * refills to DRINKS; otherwise it starts a 24-tick drink that ends in method_7861 and costs one
 * drink. Using it on a block pours one drink, converting a few block types. The same count drives
 * the fill bar and the tooltip.
 */
package com.seldevo.harad.wild;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5556;
import net.minecraft.class_5712;

/**
 * Water-bag item holding up to {@link #DRINKS} drinks of water. Drinking
 * clears some status effects; the skin refills from a water source and can
 * pour water onto blocks and into cauldrons.
 */
public class WaterskinItem extends class_1792 {
	/** Number of drinks a full skin holds. */
	public static final int DRINKS = 4;

	public WaterskinItem(class_1792.class_1793 settings) {
		super(settings);
	}

	/** Remaining water drinks, 0..{@link #DRINKS}. */
	public static int water(class_1799 stack) {
		// A stack without the component reads as 0, so a skin is empty until it is first refilled.
		return stack.method_58695(HaradWild.WATER, 0);
	}

	/** Fills the skin when targeting a water source, otherwise starts drinking. */
	@Override
	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		class_3965 hit = method_7872(world, user, class_3959.class_242.field_1345);
		// A refill needs a block hit, water-tagged fluid at that position and a skin below DRINKS;
		// a full skin aimed at water falls through to drinking.
		if (hit.method_17783() == class_239.class_240.field_1332
				&& world.method_8316(hit.method_17777()).method_15767(class_3486.field_15517)
				&& water(stack) < DRINKS) {
			// Refills straight to DRINKS rather than one drink at a time, and runs on both sides.
			stack.method_57379(HaradWild.WATER, DRINKS);
			world.method_8396(user, user.method_24515(), class_3417.field_14779, class_3419.field_15248, 1f, 0.8f);
			world.method_33596(user, class_5712.field_28167, hit.method_17777());
			return class_1269.field_5812;
		}
		// An empty skin away from water returns field_5811 and cannot be drunk.
		if (water(stack) <= 0) return class_1269.field_5811;
		user.method_6019(hand);
		return class_1269.field_21466;
	}

	/** Each completed drink uses one drink of water. */
	@Override
	public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
		// Removing effects and spending water happen only on the server; the game event at the end
		// runs on both sides.
		if (world instanceof class_3218) {
			// field_5919 is the effect VenomSpit applies, so a drink clears that blindness.
			user.method_6016(class_1294.field_5919);
			user.method_6016(class_1294.field_5916);
			user.method_5646();
			// Players with field_7477 set keep their water, and non-player users always spend one;
			// the floor keeps the count from going below 0.
			if (!(user instanceof class_1657 player) || !player.method_31549().field_7477) {
				stack.method_57379(HaradWild.WATER, Math.max(0, water(stack) - 1));
			}
		}
		user.method_32876(class_5712.field_28734);
		// The same stack is returned, so the skin stays in hand with its lowered count.
		return stack;
	}

	/** Pours one drink onto a block, converting it or raising a cauldron's water level. */
	@Override
	public class_1269 method_7884(class_1838 context) {
		class_1799 stack = context.method_8041();
		// An empty skin pours nothing and passes.
		if (water(stack) <= 0) {
			return class_1269.field_5811;
		}
		class_1937 world = context.method_8045();
		class_2338 pos = context.method_8037();
		class_2680 state = world.method_8320(pos);

		class_2680 filled = null;
		// Three block types become the default state of field_37576; field_10593 becomes
		// field_27097 at its default level; field_27097 below level 3 gains one level, so 2
		// becomes 3, while level 3 matches nothing.
		if (state.method_27852(class_2246.field_10566) || state.method_27852(class_2246.field_10253) || state.method_27852(class_2246.field_28685)) {
			filled = class_2246.field_37576.method_9564();
		} else if (state.method_27852(class_2246.field_10593)) {
			filled = class_2246.field_27097.method_9564();
		} else if (state.method_27852(class_2246.field_27097) && state.method_11654(class_5556.field_27206) < 3) {
			filled = state.method_11657(class_5556.field_27206, state.method_11654(class_5556.field_27206) + 1);
		}
		// Any other block passes and keeps the water.
		if (filled == null) {
			return class_1269.field_5811;
		}

		// The block change, sound, event and water cost happen only on the server, yet success is
		// returned on both sides.
		if (!world.field_9236) {
			world.method_8501(pos, filled);
			world.method_8396(null, pos, class_3417.field_14826, class_3419.field_15245, 1f, 0.8f);
			world.method_33596(context.method_8036(), class_5712.field_28166, pos);
			class_1657 player = context.method_8036();
			// A null player still costs a drink; no floor is needed because the count was checked
			// above zero.
			if (player == null || !player.method_31549().field_7477) {
				stack.method_57379(HaradWild.WATER, water(stack) - 1);
			}
		}
		return class_1269.field_5812;
	}

	@Override
	public class_1839 method_7853(class_1799 stack) {
		return class_1839.field_8946;
	}

	@Override
	public int method_7881(class_1799 stack, class_1309 user) {
		// Drinking takes 24 ticks of continuous use before method_7861 runs.
		return 24;
	}

	/** Shows a fill bar while the skin holds water. */
	@Override
	public boolean method_31567(class_1799 stack) {
		// An empty skin hides the bar instead of showing it at zero.
		return water(stack) > 0;
	}

	@Override
	public int method_31569(class_1799 stack) {
		// Bar width out of 13, rounded up: 1 drink gives 4, 2 give 7, 3 give 10 and 4 give 13.
		return class_3532.method_15386(13f * water(stack) / DRINKS);
	}

	@Override
	public int method_31571(class_1799 stack) {
		return 0x3F76E4;
	}

	@Override
	public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
		int drinks = water(stack);
		// Zero shows the empty line; otherwise the line gets the current and maximum drinks as
		// arguments, such as 3 and 4.
		if (drinks <= 0) {
			textConsumer.accept(class_2561.method_43471("item.valinorentities.waterskin.empty").method_27692(class_124.field_1080));
		} else {
			textConsumer.accept(class_2561.method_43469(
				"item.valinorentities.waterskin.drinks", drinks, DRINKS
			).method_27692(class_124.field_1078));
		}
	}
}
