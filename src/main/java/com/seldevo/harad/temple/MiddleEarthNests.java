/*
 * Reports an entity's death to the other mod's closest structure manager through reflection.
 * PRESENT is fixed at class load, and ready looks up the two methods only once. After any lookup
 * failure, or any failure in making the call itself, the broken flag turns every later call into a
 * no-op.
 */
package com.seldevo.harad.temple;

import com.seldevo.SeldeVo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;

/**
 * Tells Middle-earth's structure manager that one of a temple's guards just
 * died, so its own respawning can account for it.
 *
 * <p>Everything goes through reflection: without that mod this class does
 * nothing.
 */
public final class MiddleEarthNests {
	private static final boolean PRESENT =
		FabricLoader.getInstance().isModLoaded("middle-earth");
	private static Method getClosest;
	private static Method triggerDeath;
	private static boolean looked;
	private static boolean broken;

	private MiddleEarthNests() {
	}

	private static boolean ready() {
		if (!PRESENT || broken) {
			return false;
		}
		// looked is set before the attempt, so the lookup runs only once. On failure, broken keeps
		// ready returning false from then on.
		if (!looked) {
			looked = true;
			try {
				var service = Class.forName("net.sevenstars.middleearth.block.special.structureManager."
					+ "features.StructureManagerService");
				var blockEntity = Class.forName("net.sevenstars.middleearth.block.special."
					+ "structureManager.StructureManagerBlockEntity");
				getClosest = service.getMethod("getClosest", class_1937.class, class_2338.class, int.class);
				triggerDeath = blockEntity.getMethod("triggerDeathSignal", class_2338.class, class_1309.class);
			} catch (Throwable e) {
				// Gives up for good after one warning.
				broken = true;
				SeldeVo.LOGGER.warn("Middle-earth's structure manager could not be reached; "
					+ "temple guards will respawn on its own schedule: {}", e.toString());
				return false;
			}
		}
		return true;
	}

	public static void died(class_1309 entity) {
		// Client-side deaths are ignored, and so are all calls when the mod is absent or the
		// lookup failed.
		if (entity.method_37908().field_9236 || !ready()) {
			return;
		}
		try {
			// Both methods are invoked as static with a null receiver. getClosest receives the
			// world, the entity's block position and 64, and the manager's own position is then
			// passed along with the entity.
			var manager = getClosest.invoke(null, entity.method_37908(), entity.method_24515(), 64);
			// A null or non-block-entity result sends nothing.
			if (manager instanceof class_2586 blockEntity) {
				triggerDeath.invoke(null, blockEntity.method_11016(), entity);
			}
		} catch (InvocationTargetException e) {
			// Failures inside Middle-earth's own code are ignored.
		} catch (Throwable e) {
			// Our own call is wrong, so it is reported once and given up on.
			broken = true;
			SeldeVo.LOGGER.warn("Telling Middle-earth's structure manager of a death failed: {}", e.toString());
		}
	}
}
