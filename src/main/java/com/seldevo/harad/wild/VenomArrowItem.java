/*
 * Arrow item that turns one unit of an arrow stack into a VenomArrow, either shot by a living
 * shooter or placed at a position with no owner.
 */
package com.seldevo.harad.wild;

import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1676;
import net.minecraft.class_1744;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_2374;

import org.jetbrains.annotations.Nullable;

/**
 * Arrow item that creates {@link VenomArrow} projectiles.
 */
public class VenomArrowItem extends class_1744 {
	public VenomArrowItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1665 method_7702(class_1937 world, class_1799 stack, class_1309 shooter, @Nullable class_1799 shotFrom) {
		// method_46651(1) gives a one-item copy of the stack, so the arrow carries a single item
		// whatever the size of the stack it came from.
		return new VenomArrow(world, shooter, stack.method_46651(1), shotFrom);
	}

	@Override
	public class_1676 method_58648(class_1937 world, class_2374 pos, class_1799 stack, class_2350 direction) {
		VenomArrow arrow = new VenomArrow(world, pos.method_10216(), pos.method_10214(), pos.method_10215(), stack.method_46651(1), null);
		// Only the positioned path sets field_7572, here to field_7593; the shooter path leaves it
		// to the parent constructor.
		arrow.field_7572 = class_1665.class_1666.field_7593;
		return arrow;
	}
}
