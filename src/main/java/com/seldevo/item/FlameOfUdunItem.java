/*
 * Sword item whose tier, fire resistance and glint all come from the settings ModItems builds.
 * The class itself adds one rule, hooked once into the after-damage event when the class loads:
 * a hit dealt with this sword sets the target on fire for flameOfUdunBurnSeconds, read from
 * BalrogConfig on every hit.
 */
package com.seldevo.item;

import com.seldevo.BalrogConfig;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

/**
 * The Flame of Udûn, the Balrog's blade: whatever it strikes catches fire.
 */
public class FlameOfUdunItem extends class_1792 {
	static {
		// Registered in the static initializer, so the hook is added once however many instances
		// are built.
		ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, amount, taken, blocked) -> {
			// Blocked hits and hits that dealt no damage set nothing alight.
			if (blocked || taken <= 0) return;
			// The weapon comes from the damage source, and the attacker must be a class_1309, so
			// only a blow struck with this sword counts.
			class_1799 weapon = source.method_60948();
			if (weapon == null || !(weapon.method_7909() instanceof FlameOfUdunItem)) return;
			if (!(source.method_5529() instanceof class_1309)) return;
			// A setting of 0 leaves the target unburnt.
			int seconds = BalrogConfig.get().flameOfUdunBurnSeconds;
			if (seconds > 0) entity.method_5639(seconds);
		});
	}

	public FlameOfUdunItem(class_1792.class_1793 settings) {
		super(settings);
	}
}
