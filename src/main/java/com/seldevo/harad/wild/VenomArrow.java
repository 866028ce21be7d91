/*
 * Arrow entity that applies HaradWild.VENOM when it hits a living target, after the normal arrow
 * hit. The two spawning constructors both bind the HaradWild.VENOM_ARROW_ENTITY type, one from a
 * shooter and one from a position, while the type-and-world constructor takes the type it is
 * given. The default stack is always a fresh VENOM_ARROW.
 */
package com.seldevo.harad.wild;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.jetbrains.annotations.Nullable;

/**
 * Arrow that inflicts the {@link HaradWild#VENOM} effect on hit. The effect
 * instance lasts five seconds; {@link VenomEffect} deals no damage while the
 * victim has {@link HaradWild#VENOM_WARD}.
 */
public class VenomArrow extends class_1665 {
	public VenomArrow(class_1299<? extends VenomArrow> type, class_1937 world) {
		super(type, world);
	}

	public VenomArrow(class_1937 world, class_1309 owner, class_1799 stack, @Nullable class_1799 shotFrom) {
		super(HaradWild.VENOM_ARROW_ENTITY, owner, world, stack, shotFrom);
	}

	public VenomArrow(class_1937 world, double x, double y, double z, class_1799 stack, @Nullable class_1799 shotFrom) {
		super(HaradWild.VENOM_ARROW_ENTITY, x, y, z, world, stack, shotFrom);
	}

	@Override
	protected void method_7450(class_1309 target) {
		super.method_7450(target);
		// The effect is added after the base hit handling has run. 100 ticks at amplifier 0 is the
		// five seconds named above, and the value from method_37225 is passed as the effect's
		// source.
		target.method_37222(new class_1293(HaradWild.VENOM, 100, 0), this.method_37225());
	}

	@Override
	protected class_1799 method_57314() {
		return new class_1799(HaradWild.VENOM_ARROW);
	}
}
