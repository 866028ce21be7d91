/*
 * Gland item that spends one unit to give a VENOMABLE stack DOSES of VENOM_COATING. It works
 * either when used with a weapon in the other hand or when right-clicked onto a stack in an
 * inventory slot. Both paths share canCoat and coat, so the tag check and the dose count live in
 * one place.
 */
package com.seldevo.harad.wild;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5536;

/**
 * Venom gland that coats venomable stacks with {@link HaradWild#VENOM_COATING}.
 */
public class VenomGlandItem extends class_1792 {
	/** Venom coating doses given to a coated stack. */
	public static final int DOSES = 8;

	public VenomGlandItem(class_1792.class_1793 settings) {
		super(settings);
	}

	public static boolean canCoat(class_1799 stack) {
		return !stack.method_7960() && stack.method_31573(HaradWild.VENOMABLE);
	}

	public static void coat(class_1799 stack) {
		// Sets the count to DOSES whatever was left, so coating a half-used stack again refills it
		// to 8 rather than adding to it.
		stack.method_57379(HaradWild.VENOM_COATING, DOSES);
	}

	/** Right-click coats the weapon held in the other hand. */
	@Override
	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 gland = user.method_5998(hand);
		// Picks the opposite hand: use from the main hand coats the off-hand stack, and the
		// reverse.
		class_1799 weapon = user.method_5998(hand == class_1268.field_5808 ? class_1268.field_5810 : class_1268.field_5808);

		if (!canCoat(weapon)) {
			return class_1269.field_5811;
		}
		// Coating and spending the gland happen only in the server world, while the sound call
		// below runs on both sides.
		if (world instanceof class_3218) {
			coat(weapon);
			gland.method_57008(1, user);
		}

		world.method_8396(user, user.method_24515(), class_3417.field_20615.comp_349(), class_3419.field_15248, 0.7f, 1.4f);
		return class_1269.field_5812;
	}

	/** Right-clicking the gland onto a venomable stack in a slot coats that stack. */
	@Override
	public boolean method_31565(class_1799 stack, class_1735 slot, class_5536 clickType, class_1657 player) {
		// Only click type field_27014 coats; any other returns false and leaves the normal slot
		// handling in place.
		if (clickType != class_5536.field_27014) {
			return false;
		}
		class_1799 target = slot.method_7677();
		// The slot must also let the player take from it, so slots that refuse this are left
		// alone.
		if (!canCoat(target) || !slot.method_32754(player)) {
			return false;
		}

		coat(target);
		// Unlike the hand path, this changes stacks on whichever side calls it and shrinks the
		// gland by one with no creative check.
		stack.method_7934(1);
		player.method_5783(class_3417.field_20615.comp_349(), 0.7f, 1.4f);
		return true;
	}
}
