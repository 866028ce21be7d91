/*
 * Item that applies tier-dependent healing and effects, with every amount read from BalrogConfig,
 * when its use finishes on the server.
 */
package com.seldevo.item;

import com.seldevo.BalrogConfig;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

/**
 * First-aid item that heals when its use finishes. The Athelas and Lorien
 * tiers also grant regeneration, and Lorien grants absorption.
 */
public class BandageItem extends class_1792 {
	public enum Tier {
		LINEN,
		ATHELAS,
		LORIEN
	}

	private final Tier tier;

	public BandageItem(class_1792.class_1793 settings, Tier tier) {
		super(settings);
		this.tier = tier;
	}

	@Override
	public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
		// The base finish runs first on both sides and its result is returned unchanged; healing
		// and effects then apply only on the server.
		class_1799 result = super.method_7861(stack, world, user);
		if (world.method_8608()) return result;

		BalrogConfig config = BalrogConfig.get();
		switch (tier) {
			case LINEN:
				user.method_6025(config.bandageLinenHeal);
				break;
			case ATHELAS:
				user.method_6025(config.bandageAthelasHeal);
				// Config seconds become ticks at 20 per second; a value of 0 or less skips the
				// effect.
				if (config.bandageAthelasRegenSeconds > 0) {
					user.method_6092(new class_1293(
						class_1294.field_5924, config.bandageAthelasRegenSeconds * 20, 0
					));
				}
				break;
			case LORIEN:
				user.method_6025(config.bandageLorienHeal);
				if (config.bandageLorienRegenSeconds > 0) {
					// Lorien's regeneration uses amplifier 1, one level above Athelas, and none of
					// these effects is given a source.
					user.method_6092(new class_1293(
						class_1294.field_5924, config.bandageLorienRegenSeconds * 20, 1
					));
				}
				if (config.bandageLorienAbsorptionSeconds > 0) {
					user.method_6092(new class_1293(
						class_1294.field_5898, config.bandageLorienAbsorptionSeconds * 20, 0
					));
				}
		}
		return result;
	}
}
