/*
 * Spit projectile that runs the base entity-hit handling, then gives a living target
 * BLINDNESS_TICKS of class_1294.field_5919 at amplifier 0, with the spit's owner as source. Hits
 * on the client side, or on entities that are not living, add nothing.
 */
package com.seldevo.harad.wild;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1673;
import net.minecraft.class_1937;
import net.minecraft.class_3966;

/**
 * Spit projectile that blinds the living entities it hits.
 */
public class VenomSpit extends class_1673 {
	/** Blindness duration, in ticks. */
	public static final int BLINDNESS_TICKS = 80;

	public VenomSpit(class_1299<? extends VenomSpit> type, class_1937 world) {
		super(type, world);
	}

	@Override
	protected void method_7454(class_3966 hit) {
		super.method_7454(hit);
		if (method_37908().field_9236 || !(hit.method_17782() instanceof class_1309 target)) {
			return;
		}
		target.method_37222(new class_1293(class_1294.field_5919, BLINDNESS_TICKS, 0), method_24921());
	}
}
