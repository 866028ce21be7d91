/*
 * Registers the festival items and blocks and defines how they behave: a mystery gift item, toys
 * that react when used, shaped decorations, and a prize stall that trades fair items for harvest
 * tokens. init fills the public static fields through Fair.item and Fair.block. Gift rolls and
 * prize offers read those fields when they run, so init must finish before either is used. Most
 * blocks extend Facing, which adds a horizontal FACING property and a fixed outline; subclasses
 * add state or pick the outline by axis. Firework stacks are built fresh by helper methods, so
 * callers can change their counts.
 */
package com.seldevo.festival;

import com.seldevo.SeldeVo;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_10191;
import net.minecraft.class_10192;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_1915;
import net.minecraft.class_1916;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_9283;
import net.minecraft.class_9284;
import net.minecraft.class_9306;
import net.minecraft.class_9334;

public final class FairBlocks {
	/**
	 * Each of these stays null until init assigns it. gift and the prize offers read them when
	 * called, not when the class loads.
	 */
	public static class_1792 MATHOM;
	public static class_1792 HARVEST_CROWN;
	public static class_2248 JACK_IN_THE_BOX;
	public static class_2248 WIND_UP_DRAGON;
	public static class_2248 SPINNING_TOP;
	public static class_2248 BUNTING;
	public static class_2248 CORN_STALKS;
	public static class_2248 CORN_WALL;
	public static class_2248 WAGON_WHEEL;
	public static class_2248 GREAT_WHEEL;
	public static class_2248 PRIZE_WAIN;
	public static class_2248 NOTICE_BOARD;

	private FairBlocks() {
	}

	/**
	 * Starts block settings as a copy of an existing block's settings (method_9630), so each entry
	 * in init only states what differs.
	 */
	static class_4970.class_2251 of(class_2248 block) {
		return class_4970.class_2251.method_9630(block);
	}

	// Unbreakable settings that drop nothing.
	static class_4970.class_2251 fixed(class_2248 block) {
		return of(block).method_9629(-1.0f, 3_600_000.0f).method_42327();
	}

	/**
	 * MathomItem.gift and Prizes.method_8264 build stacks from these fields, so nothing may roll a
	 * gift or open the stall before this returns.
	 */
	public static void init() {
		MATHOM = Fair.item("mathom", MathomItem::new, new class_1792.class_1793().method_7889(16));
		// Stacks to 1 and carries an equipment component for slot class_1304.field_6169, whose
		// asset key is SeldeVo.id("harvest_crown").
		HARVEST_CROWN = Fair.item("harvest_crown", class_1792::new, new class_1792.class_1793().method_7889(1)
				.method_57349(class_9334.field_54196, class_10192.method_64202(class_1304.field_6169)
						.method_64204(class_5321.method_29179(class_10191.field_55214, SeldeVo.id("harvest_crown")))
						.method_64203()));
		JACK_IN_THE_BOX = Fair.block("jack_in_the_box", Toy.Jack::new,
				of(class_2246.field_10161).method_9632(0.5f).method_22488());
		WIND_UP_DRAGON = Fair.block("wind_up_dragon", Toy.Dragon::new,
				of(class_2246.field_27119).method_9632(0.5f).method_22488().method_9626(class_2498.field_27204));
		SPINNING_TOP = Fair.block("spinning_top", Toy.Top::new,
				of(class_2246.field_10161).method_9632(0.3f).method_22488());
		BUNTING = Fair.block("harvest_bunting", Bunting::new,
				of(class_2246.field_10446).method_9632(0.2f).method_9634().method_22488());
		// The outline is a full-height column inset one pixel on each side (1..15 in x and z).
		// solid is false, so Shaped gives it empty collision.
		CORN_STALKS = Fair.block("corn_stalks",
				settings -> new Shaped(settings, class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 16.0, 15.0), false),
				of(class_2246.field_10424).method_9632(0.2f).method_9634());
		// The outline is a full cube, and because solid is true the collision is a full cube too.
		// It is built on fixed, so it cannot be broken and drops nothing.
		CORN_WALL = Fair.block("corn_wall", settings -> new Shaped(settings, class_259.method_1077(), true),
				fixed(class_2246.field_10359).method_22488().method_9626(class_2498.field_17580));
		// Both wheels share the Wheel class and identical settings; only the registry name
		// differs.
		WAGON_WHEEL = Fair.block("wagon_wheel", Wheel::new, of(class_2246.field_10161).method_9632(1.0f).method_22488());
		GREAT_WHEEL = Fair.block("great_wagon_wheel", Wheel::new, of(class_2246.field_10161).method_9632(1.0f).method_22488());
		// The stall uses fixed settings, so it cannot be broken; its behaviour comes entirely from
		// PrizeWain's use handler.
		PRIZE_WAIN = Fair.block("prize_wain", PrizeWain::new, fixed(class_2246.field_10161));
		NOTICE_BOARD = Fair.block("fair_notice_board", NoticeBoard::new,
				fixed(class_2246.field_10161).method_22488());
	}

	/**
	 * Returns a new stack on every call, holding one explosion. colors and fadeColors are packed
	 * 0xRRGGBB ints, and the name is applied as a styled literal text component. Nothing is shared
	 * between calls, so callers may set counts freely.
	 */
	public static class_1799 firework(String name, int flightDuration, class_9283.class_1782 type,
			int[] colors, int[] fadeColors, boolean trail, boolean twinkle) {
		class_1799 stack = new class_1799(class_1802.field_8639);
		stack.method_57379(class_9334.field_49616, new class_9284(flightDuration, List.of(
				new class_9283(type, IntList.of(colors), IntList.of(fadeColors), trail, twinkle))));
		stack.method_57379(class_9334.field_49631, class_2561.method_43470(name).method_27692(class_124.field_1065));
		return stack;
	}

	public static class_1799 dragonfire() {
		class_1799 stack = firework("Dragon-fire Rocket", 3, class_9283.class_1782.field_7977,
				new int[] {0xE02810, 0xF08A10, 0xF8D040}, new int[] {0x501008}, true, false);
		// Count is set to 1 here. starshower and goldenTree return their stack at its constructed
		// count, and callers resize it themselves.
		stack.method_7939(1);
		return stack;
	}

	public static class_1799 starshower() {
		return firework("Starshower", 2, class_9283.class_1782.field_7973,
				new int[] {0xB8D8FF, 0xFFFFFF}, new int[] {0x4060C0}, true, true);
	}

	public static class_1799 goldenTree() {
		return firework("Golden Tree", 2, class_9283.class_1782.field_7970,
				new int[] {0xF8D040, 0x80C040}, new int[] {0xF0F0A0}, false, true);
	}

	/**
	 * Consumes one mathom on use and hands the player one random reward from gift, with a sound,
	 * particles and a message sent with the overlay flag set.
	 */
	public static class MathomItem extends class_1792 {
		public MathomItem(class_1792.class_1793 settings) {
			super(settings);
		}

		@Override
		public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
			// For any user that is not a class_3222, this returns at once, so nothing is consumed
			// and no reward is rolled.
			if (!(user instanceof class_3222 player)) {
				return class_1269.field_5812;
			}
			class_1799 held = user.method_5998(hand);
			class_1799 reward = gift(player.method_59922());
			// The stack in hand loses one item before the reward is handed over.
			held.method_7934(1);
			// Taken before insertion, which may empty the reward stack.
			class_2561 rewardName = reward.method_7964();
			// If insertion reports failure, whatever remains in reward is dropped at the player
			// through method_7328 rather than discarded.
			if (!player.method_31548().method_7394(reward)) {
				player.method_7328(reward, false);
			}
			world.method_8396(null, player.method_24515(), class_3417.field_34375, class_3419.field_15248, 1f, 1.2f);
			((class_3218) world).method_65096(class_2398.field_11211, player.method_23317(), player.method_23318() + 1.2,
					player.method_23321(), 10, 0.4, 0.4, 0.4, 0.0);
			player.method_7353(class_2561.method_43470("Inside the Mathom: ").method_27692(class_124.field_1065).method_10852(rewardName), true);
			return class_1269.field_52422;
		}

		/**
		 * Rolls 0..99 and walks cumulative bounds, so each branch's chance is the gap to the
		 * previous bound. That gives 14% jack, 12% dragon, 12% top, 14% four rockets, 6%
		 * dragonfire, 12% tokens, 8%, 7%, 7%, 5%, and 3% (rolls 97..99) for the crown.
		 */
		static class_1799 gift(class_5819 random) {
			int roll = random.method_43048(100);
			if (roll < 14) {
				return new class_1799(JACK_IN_THE_BOX);
			}
			if (roll < 26) {
				return new class_1799(WIND_UP_DRAGON);
			}
			if (roll < 38) {
				return new class_1799(SPINNING_TOP);
			}
			if (roll < 52) {
				// A coin flip splits the 14% evenly, so each rocket type is 7% overall, always
				// given as four.
				class_1799 stack = random.method_43056() ? starshower() : goldenTree();
				stack.method_7939(4);
				return stack;
			}
			if (roll < 58) {
				return dragonfire();
			}
			if (roll < 70) {
				// 3 + method_43048(5) gives 3 to 7 tokens; for example, a draw of 4 yields 7.
				return new class_1799(Fair.HARVEST_TOKEN, 3 + random.method_43048(5));
			}
			if (roll < 78) {
				return new class_1799(class_1802.field_8741, 4);
			}
			if (roll < 85) {
				return new class_1799(class_1802.field_17534);
			}
			if (roll < 92) {
				return new class_1799(class_1802.field_8463);
			}
			if (roll < 97) {
				// 3 + method_43048(4) gives a count of 3 to 6.
				return new class_1799(class_1802.field_8687, 3 + random.method_43048(4));
			}
			return new class_1799(HARVEST_CROWN);
		}
	}

	/**
	 * Base for one-block decorations that face horizontally. It registers FACING, defaults it to
	 * field_11043, and returns the constructor's shape as the outline for every state unless a
	 * subclass overrides method_9530.
	 */
	public static class Facing extends class_2248 {
		public static final class_2754<class_2350> FACING = class_2741.field_12481;
		final class_265 shape;

		public Facing(class_4970.class_2251 settings, class_265 shape) {
			super(settings);
			this.shape = shape;
			// Runs after the superclass has built the state manager, so FACING must be registered
			// by whichever method_9515 the runtime class uses.
			method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
		}

		@Override
		protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
			builder.method_11667(FACING);
		}

		@Override
		public class_2680 method_9605(class_1750 context) {
			// Sets FACING to the opposite of the horizontal direction the placement context
			// reports.
			return method_9564().method_11657(FACING, context.method_8042().method_10153());
		}

		@Override
		protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos,
				class_3726 context) {
			return shape;
		}
	}

	public static final class Toy {
		private Toy() {
		}

		public static class Jack extends Facing {
			public static final class_2746 OPEN = class_2741.field_12537;

			public Jack(class_4970.class_2251 settings) {
				super(settings, class_2248.method_9541(4.0, 0.0, 4.0, 12.0, 8.0, 12.0));
				// FACING is already set on the default state by Facing's constructor; this adds
				// OPEN as false on top of it, so every box starts closed.
				method_9590(method_9564().method_11657(OPEN, false));
			}

			@Override
			protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
				// Lists FACING as well as OPEN because it replaces Facing's method_9515 instead of
				// calling it. Without FACING, the default state set in Facing's constructor could
				// not be built.
				builder.method_11667(FACING, OPEN);
			}

			@Override
			protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
					class_3965 hit) {
				// Only a closed box reacts, and only on the server. Using an open box does nothing
				// until the scheduled tick closes it.
				if (world instanceof class_3218 serverWorld && !state.method_11654(OPEN)) {
					serverWorld.method_8396(null, pos, class_3417.field_14725.comp_349(), class_3419.field_15245, 1f, 1.6f);
					// Flag 3 both updates neighbours and sends the change to clients.
					serverWorld.method_8652(pos, state.method_11657(OPEN, true), 3);
					serverWorld.method_65096(class_2398.field_11224, pos.method_10263() + 0.5, pos.method_10264() + 1.2,
							pos.method_10260() + 0.5, 3, 0.2, 0.2, 0.2, 1.0);
					// Closes the box again after 60 ticks.
					serverWorld.method_64310(pos, this, 60);
				}
				return class_1269.field_5812;
			}

			@Override
			protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
				// Checks OPEN first, so a tick that finds the box already closed changes nothing.
				if (state.method_11654(OPEN)) {
					world.method_8652(pos, state.method_11657(OPEN, false), 3);
				}
			}
		}

		public static class Dragon extends Facing {
			public Dragon(class_4970.class_2251 settings) {
				// The outline is 12 by 9 by 12 pixels, centred. Use only plays a quiet sound and
				// two particle puffs and never changes state.
				super(settings, class_2248.method_9541(2.0, 0.0, 2.0, 14.0, 9.0, 14.0));
			}

			@Override
			protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
					class_3965 hit) {
				if (world instanceof class_3218 serverWorld) {
					serverWorld.method_8396(null, pos, class_3417.field_14671, class_3419.field_15245, 0.25f, 1.8f);
					serverWorld.method_65096(class_2398.field_11240, pos.method_10263() + 0.5, pos.method_10264() + 0.6,
							pos.method_10260() + 0.5, 6, 0.15, 0.05, 0.15, 0.02);
					serverWorld.method_65096(class_2398.field_11251, pos.method_10263() + 0.5, pos.method_10264() + 0.8,
							pos.method_10260() + 0.5, 6, 0.15, 0.1, 0.15, 0.02);
				}
				return class_1269.field_5812;
			}
		}

		public static class Top extends Facing {
			public Top(class_4970.class_2251 settings) {
				super(settings, class_2248.method_9541(5.0, 0.0, 5.0, 11.0, 8.0, 11.0));
			}

			@Override
			protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
					class_3965 hit) {
				if (world instanceof class_3218 serverWorld) {
					// Steps FACING with method_10170 and writes it back, so four uses bring the
					// top back to where it began. No tick is scheduled.
					serverWorld.method_8652(pos, state.method_11657(FACING, state.method_11654(FACING).method_10170()), 3);
					serverWorld.method_8396(null, pos, class_3417.field_14808, class_3419.field_15245, 0.6f, 1.8f);
					serverWorld.method_65096(class_2398.field_11205, pos.method_10263() + 0.5, pos.method_10264() + 0.4,
							pos.method_10260() + 0.5, 6, 0.25, 0.05, 0.25, 0.1);
				}
				return class_1269.field_5812;
			}
		}
	}

	/**
	 * Hangs along one horizontal axis in the upper part of the block, defaulting to field_11048.
	 */
	public static class Bunting extends class_2248 {
		public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12529;

		public Bunting(class_4970.class_2251 settings) {
			super(settings);
			method_9590(field_10647.method_11664().method_11657(AXIS, class_2350.class_2351.field_11048));
		}

		@Override
		protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
			builder.method_11667(AXIS);
		}

		@Override
		public class_2680 method_9605(class_1750 context) {
			// Picks the axis that crosses the context's facing: if that facing lies on
			// field_11048, the bunting runs along field_11051; otherwise it runs along
			// field_11048.
			return method_9564().method_11657(AXIS,
					context.method_8042().method_10166() == class_2350.class_2351.field_11048 ? class_2350.class_2351.field_11051 : class_2350.class_2351.field_11048);
		}

		@Override
		protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos,
				class_3726 context) {
			// The outline covers y 9..16 across the whole block for either axis, and a new shape
			// is built on each call.
			return class_2248.method_9541(0.0, 9.0, 0.0, 16.0, 16.0, 16.0);
		}
	}

	/**
	 * Keeps one fixed outline and chooses collision from solid: a full cube when true, empty when
	 * false. The outline can therefore differ from what entities bump into.
	 */
	public static class Shaped extends class_2248 {
		final class_265 shape;
		final boolean solid;

		public Shaped(class_4970.class_2251 settings, class_265 shape, boolean solid) {
			super(settings);
			this.shape = shape;
			this.solid = solid;
		}

		@Override
		protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos,
				class_3726 context) {
			return shape;
		}

		@Override
		protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos,
				class_3726 context) {
			return solid ? class_259.method_1077() : class_259.method_1073();
		}
	}

	/**
	 * The outline is a four-pixel slab through the block centre, chosen by facing axis. A facing
	 * on field_11051 gives x 0..16 and z 6..10; any facing on field_11048 gives x 6..10 and z
	 * 0..16.
	 */
	public static class Wheel extends Facing {
		public Wheel(class_4970.class_2251 settings) {
			super(settings, class_2248.method_9541(0.0, 0.0, 6.0, 16.0, 16.0, 10.0));
		}

		@Override
		protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos,
				class_3726 context) {
			return state.method_11654(FACING).method_10166() == class_2350.class_2351.field_11051
					? class_2248.method_9541(0.0, 0.0, 6.0, 16.0, 16.0, 10.0)
					: class_2248.method_9541(6.0, 0.0, 0.0, 10.0, 16.0, 16.0);
		}
	}

	public static class PrizeWain extends Facing {
		public PrizeWain(class_4970.class_2251 settings) {
			super(settings, class_259.method_1077());
		}

		@Override
		protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
				class_3965 hit) {
			if (player instanceof class_3222 serverPlayer) {
				// Builds a new Prizes on every use, so the offer list is rebuilt and each window
				// is bound to the player who opened it.
				new Prizes(serverPlayer).method_17449(serverPlayer, class_2561.method_43470("The Prize Wain"), 0);
			}
			return class_1269.field_5812;
		}
	}

	/**
	 * A class_1915 that serves one player. Offers are built lazily, every price is paid in
	 * Fair.HARVEST_TOKEN, and experience is reported as 0.
	 */
	static class Prizes implements class_1915 {
		private class_1657 trader;
		private class_1916 offers;

		Prizes(class_1657 trader) {
			this.trader = trader;
		}

		static class_1914 offer(int price, class_1799 stack) {
			// Sets max uses to 999999, with 0 experience and a 0.0 price multiplier, so the token
			// price is the same on every trade.
			return new class_1914(new class_9306(Fair.HARVEST_TOKEN, price), stack, 999999, 0, 0.0f);
		}

		/**
		 * Mutates and returns the same stack, so counts can be set inline while building offers.
		 */
		static class_1799 n(class_1799 stack, int count) {
			stack.method_7939(count);
			return stack;
		}

		@Override
		public class_1916 method_8264() {
			// Built on the first request and then kept. After method_8261 replaces the list, later
			// calls return that list instead.
			if (offers == null) {
				offers = new class_1916();
				offers.add(offer(8, new class_1799(MATHOM)));
				offers.add(offer(3, n(starshower(), 4)));
				offers.add(offer(3, n(goldenTree(), 4)));
				offers.add(offer(6, dragonfire()));
				offers.add(offer(5, new class_1799(SPINNING_TOP)));
				offers.add(offer(7, new class_1799(JACK_IN_THE_BOX)));
				offers.add(offer(10, new class_1799(WIND_UP_DRAGON)));
				offers.add(offer(2, new class_1799(class_1802.field_8741, 3)));
				offers.add(offer(4, new class_1799(BUNTING, 8)));
				offers.add(offer(25, new class_1799(HARVEST_CROWN)));
			}
			return offers;
		}

		@Override
		public void method_8259(class_1657 player) {
			trader = player;
		}

		@Override
		public class_1657 method_8257() {
			return trader;
		}

		@Override
		public void method_8261(class_1916 list) {
			offers = list;
		}

		@Override
		public void method_8262(class_1914 offer) {
			// Counts one use against the offer's 999999 limit; no other state changes on a trade.
			offer.method_19275();
		}

		@Override
		public void method_8258(class_1799 stack) {
		}

		@Override
		public int method_19269() {
			// Always reports 0, and method_19271 ignores any value passed in.
			return 0;
		}

		@Override
		public void method_19271(int experience) {
		}

		@Override
		public boolean method_19270() {
			return false;
		}

		@Override
		public class_3414 method_18010() {
			return class_3417.field_14815;
		}

		@Override
		public boolean method_38069() {
			return false;
		}

		@Override
		public boolean method_65125(class_1657 player) {
			// Identity check: only the player stored in trader passes. That is the player the wain
			// was opened for, unless method_8259 replaced them.
			return trader == player;
		}
	}

	/**
	 * Uses the same axis-dependent slab outline as Wheel. Use by a class_3222 passes whatever
	 * Fair.board() builds to that player's method_64398; other players get only the return result.
	 */
	public static class NoticeBoard extends Facing {
		public NoticeBoard(class_4970.class_2251 settings) {
			super(settings, class_2248.method_9541(0.0, 0.0, 6.0, 16.0, 16.0, 10.0));
		}

		@Override
		protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos,
				class_3726 context) {
			return state.method_11654(FACING).method_10166() == class_2350.class_2351.field_11051
					? class_2248.method_9541(0.0, 0.0, 6.0, 16.0, 16.0, 10.0)
					: class_2248.method_9541(6.0, 0.0, 0.0, 10.0, 16.0, 16.0);
		}

		@Override
		protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
				class_3965 hit) {
			if (player instanceof class_3222 serverPlayer) {
				serverPlayer.method_64398(Fair.board());
			}
			return class_1269.field_5812;
		}
	}

	/**
	 * Reads Fair.HARVEST_TOKEN only when the supplier is called, so the supplier can be created
	 * before that field is assigned.
	 */
	static Supplier<class_1792> token() {
		return () -> Fair.HARVEST_TOKEN;
	}
}
