/*
 * Harmful status effect that deals damage on a tick schedule, which tightens as the amplifier
 * rises, and skips any entity that also has HaradWild.VENOM_WARD. The nested Ward is that second
 * effect and has no logic of its own.
 */
package com.seldevo.harad.wild;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4081;

/**
 * Harmful effect that deals periodic venom damage, blocked by the venom ward.
 */
public class VenomEffect extends class_1291 {
	public VenomEffect(int color) {
		super(class_4081.field_18272, color);
	}

	@Override
	public boolean method_5552(int duration, int amplifier) {
		// The gap between hits halves with each amplifier level and never drops below 5: amplifier
		// 0 gives 20, 1 gives 10, 2 gives 5, and 3 would give 2 but is raised to 5.
		int interval = Math.max(5, 20 >> amplifier);
		return duration % interval == 0;
	}

	/**
	 * Deals one point of venom damage unless the entity has a venom ward.
	 */
	@Override
	public boolean method_5572(class_3218 world, class_1309 entity, int amplifier) {
		// Returns false without dealing damage while the ward is present; otherwise each scheduled
		// tick deals one point of HaradWild.VENOM_DAMAGE.
		if (entity.method_6059(HaradWild.VENOM_WARD)) {
			return false;
		}
		entity.method_64397(world, world.method_48963().method_48795(HaradWild.VENOM_DAMAGE), 1.0f);
		return true;
	}

	/** Protects against {@link VenomEffect} damage. */
	public static class Ward extends class_1291 {
		public Ward(int color) {
			super(class_4081.field_18271, color);
		}
	}
}
