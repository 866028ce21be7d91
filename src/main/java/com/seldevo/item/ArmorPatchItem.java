/*
 * Consumable kit whose use runs for a time set by its tier, then repairs a config-set share of
 * maximum durability on every damageable armor stack the player carries. Use first checks
 * countMendable, so a kit with nothing to work on fails at once. During use, method_7852 plays a
 * tier sound every 8 ticks; on finish, mendAll repairs and one kit is spent. Counting and
 * repairing share one visit walk over equipment slots and then the inventory. Tier values come
 * from BalrogConfig on every call.
 */
package com.seldevo.item;

import com.seldevo.BalrogConfig;
import com.seldevo.SeldeVo;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_9334;

/**
 * Single-use kit that repairs a configurable percentage of durability on every
 * damageable armor stack the player carries, equipped or in the inventory.
 */
public class ArmorPatchItem extends class_1792 {
	/** Extra items that patches can mend. */
	public static final class_6862<class_1792> MENDABLE = class_6862.method_40092(class_7924.field_41197, SeldeVo.id("mendable_by_patches"));

	/**
	 * Vanilla item tags; together with the equippable component and MENDABLE, they decide what
	 * isArmor accepts.
	 */
	private static final class_6862<class_1792> ARMOR_ENCHANTABLE = class_6862.method_40092(
		class_7924.field_41197, class_2960.method_60656("enchantable/armor")
	);

	private static final class_6862<class_1792> EQUIPPABLE_ENCHANTABLE = class_6862.method_40092(
		class_7924.field_41197, class_2960.method_60656("enchantable/equippable")
	);

	public enum Tier {
		ROHAN,
		DWARVEN,
		MITHRIL;

		/**
		 * Reads BalrogConfig on each call, so the current config values apply; the switch covers
		 * every constant.
		 */
		public int percent() {
			BalrogConfig config = BalrogConfig.get();
			return switch (this) {
				case ROHAN -> config.patchRohanPercent;
				case DWARVEN -> config.patchDwarvenPercent;
				case MITHRIL -> config.patchMithrilPercent;
			};
		}

		public double seconds() {
			BalrogConfig config = BalrogConfig.get();
			return switch (this) {
				case ROHAN -> config.patchRohanSeconds;
				case DWARVEN -> config.patchDwarvenSeconds;
				case MITHRIL -> config.patchMithrilSeconds;
			};
		}

		public int ticks() {
			// Seconds become ticks at 20 per second, rounded and at least 1: 2.5 seconds gives 50,
			// while 0.01 rounds to 0 and is raised to 1.
			return Math.max(1, (int) Math.round(seconds() * 20.0));
		}

		class_3414 workSound() {
			return switch (this) {
				case ROHAN -> class_3417.field_14581.comp_349();
				case DWARVEN -> class_3417.field_14927;
				case MITHRIL -> class_3417.field_15191.comp_349();
			};
		}
	}

	private final Tier tier;

	public ArmorPatchItem(class_1792.class_1793 settings, Tier tier) {
		super(settings);
		this.tier = tier;
	}

	public Tier tier() {
		return tier;
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		// countMendable runs on both sides, but only the server side sends the message; the fail
		// result stops use from starting.
		if (countMendable(user) == 0) {
			if (!world.method_8608()) {
				user.method_7353(class_2561.method_43471("item.valinorentities.armor_patch.nothing"), true);
			}
			return class_1269.field_5814;
		}
		user.method_6019(hand);
		return class_1269.field_21466;
	}

	@Override
	public int method_7881(class_1799 stack, class_1309 user) {
		return tier.ticks();
	}

	@Override
	public class_1839 method_7853(class_1799 stack) {
		return class_1839.field_42717;
	}

	@Override
	public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
		if (world.method_8608()) return;

		// Ticks since use began: with 50 total and 42 left, elapsed is 8 and the sound plays;
		// elapsed 0 is skipped, so no sound plays at the very start.
		int elapsed = method_7881(stack, user) - remainingUseTicks;
		if (elapsed > 0 && elapsed % 8 == 0) {
			// Pitch varies between 0.9 and 1.2.
			float pitch = 0.9f + user.method_59922().method_43057() * 0.3f;
			world.method_8396(null, user.method_24515(), tier.workSound(), class_3419.field_15248, 0.45f, pitch);
		}
	}

	@Override
	public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
		// Repair runs only on the server and only for players; other users keep the kit.
		if (world.method_8608() || !(user instanceof class_1657 player)) return stack;

		// The config percent becomes a fraction, so 25 gives 0.25.
		int mended = mendAll(player, tier.percent() / 100f);
		// If nothing qualifies when use finishes, the message is shown and the kit is kept.
		if (mended == 0) {
			player.method_7353(class_2561.method_43471("item.valinorentities.armor_patch.nothing"), true);
			return stack;
		}

		// Mithril plays this sound at a higher pitch and adds a second sound.
		world.method_8396(
			null, player.method_24515(),
			class_3417.field_14559, class_3419.field_15248,
			0.5f, tier == Tier.MITHRIL ? 1.8f : 1.4f
		);
		if (tier == Tier.MITHRIL) {
			world.method_8396(
				null, player.method_24515(),
				class_3417.field_26980, class_3419.field_15248,
				1f, 1.2f
			);
		}
		player.method_7353(class_2561.method_43469("item.valinorentities.armor_patch.mended", mended), true);

		// One kit is spent only after at least one stack was handled.
		stack.method_57008(1, player);
		return stack;
	}

	@Override
	public void method_67187(
		class_1799 stack,
		class_1792.class_9635 context,
		class_10712 display,
		Consumer<class_2561> textConsumer,
		class_1836 type
	) {
		textConsumer.accept(class_2561.method_43469(
			"item.valinorentities.armor_patch.tooltip.mends", tier.percent()
		).method_27692(class_124.field_1080));
		// The duration goes through seconds(double), so whole values drop the decimal.
		textConsumer.accept(class_2561.method_43469(
			"item.valinorentities.armor_patch.tooltip.time", seconds(tier.seconds())
		).method_27692(class_124.field_1063));
	}

	private static String seconds(double value) {
		// Rounds to one decimal and prints whole values without it: 3.0 gives "3", and 1.25
		// becomes 12.5, rounds to 13 and prints "1.3".
		double rounded = Math.round(value * 10.0) / 10.0;
		return rounded == Math.rint(rounded) ? Integer.toString((int) rounded) : Double.toString(rounded);
	}

	/** Counts the stacks that would be repaired by a patch. */
	public static int countMendable(class_1657 player) {
		// Counting passes a percent of 0, which the walk ignores because applyDamage is false; a
		// stack counts once it is damageable and armor, even at full durability.
		return visit(player, 0f, false);
	}

	/** Repairs every damageable armor stack and returns how many stacks were repaired. */
	public static int mendAll(class_1657 player, float percent) {
		return visit(player, percent, true);
	}

	private static int visit(class_1657 player, float percent, boolean applyDamage) {
		// The set compares by identity, not equals, so two equal stacks in different slots both
		// count, while a stack object reached a second time is skipped.
		Set<class_1799> visited = Collections.newSetFromMap(new IdentityHashMap<>());
		int count = 0;

		// Equipment slots come first, then every inventory index.
		for (class_1304 slot : class_1304.values()) {
			count += visit(player.method_6118(slot), percent, applyDamage, visited);
		}

		class_1661 inventory = player.method_31548();
		for (int index = 0; index < inventory.method_5439(); ++index) {
			count += visit(inventory.method_5438(index), percent, applyDamage, visited);
		}
		return count;
	}

	private static int visit(
		class_1799 stack,
		float percent,
		boolean applyDamage,
		Set<class_1799> visited
	) {
		// Skips empty stacks, instances already seen, stacks that cannot take damage and
		// non-armor; a stack is marked as visited before the damageable and armor checks.
		if (stack.method_7960() || !visited.add(stack) || !stack.method_7986() || !isArmor(stack)) return 0;

		if (applyDamage) {
			// The repair is a share of maximum durability, at least 1, and damage never drops
			// below 0: a maximum of 363 at 0.25 gives round(90.75) = 91, so damage 100 becomes 9
			// and damage 50 becomes 0.
			int amount = Math.max(1, Math.round(stack.method_7936() * percent));
			stack.method_7974(Math.max(0, stack.method_7919() - amount));
		}
		// Returns 1 even when the stack had no damage, so the total counts stacks handled, not
		// points repaired.
		return 1;
	}

	/** Equippable items and items in the armor, equippable or patch tags. */
	public static boolean isArmor(class_1799 stack) {
		return stack.method_57826(class_9334.field_54196)
			|| stack.method_31573(ARMOR_ENCHANTABLE)
			|| stack.method_31573(EQUIPPABLE_ENCHANTABLE)
			|| stack.method_31573(MENDABLE);
	}
}
