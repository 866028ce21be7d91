/*
 * Item that summons a Balrog at the user's feet when used on the server, after passing the ember
 * gates read from BalrogConfig on every use: enabled, operators only, a per-player cooldown, the
 * allowed dimensions, the distance from the world spawn and the number of Balrogs already loaded.
 * Each refusal is told to the player on the action bar, and the ember itself is never used up.
 */
package com.seldevo.item;

import com.seldevo.BalrogConfig;
import com.seldevo.ModEntities;
import com.seldevo.entity.BalrogEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.server.MinecraftServer;

/**
 * The Ember of Durin: wakes a Balrog where it is used, within the limits the
 * ember settings of the config set.
 */
public class EmberOfDurinItem extends class_1792 {
	/**
	 * When each player last summoned, in wall-clock milliseconds, so the cooldown keeps running
	 * while the server is paused or the player is offline.
	 */
	private static final Map<UUID, Long> LAST_SUMMON = new HashMap<>();

	public EmberOfDurinItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		// The gates and the summoning run only on the server; the client just reports success.
		if (!(world instanceof class_3218 serverWorld)) return class_1269.field_5812;

		BalrogConfig config = BalrogConfig.get();
		if (!config.emberEnabled) {
			return refuse(user, class_2561.method_43471("item.valinorentities.ember_of_durin.disabled"));
		}
		if (config.emberOpOnly && !serverWorld.method_8503().method_3760().method_14569(user.method_7334())) {
			return refuse(user, class_2561.method_43471("item.valinorentities.ember_of_durin.op_only"));
		}
		// No earlier summon means nothing remains. Example: a 1800 s cooldown with the last
		// summon 600,000 ms ago leaves 1,200,000 ms, shown as "20m 0s".
		Long last = LAST_SUMMON.get(user.method_5667());
		long remaining = last == null ? 0
				: last + config.emberCooldownSeconds * 1000L - System.currentTimeMillis();
		if (remaining > 0) {
			long secsLeft = (remaining + 999) / 1000; // ceil, so 0m 0s never shows
			return refuse(user, class_2561.method_43469("item.valinorentities.ember_of_durin.cooldown",
					secsLeft / 60 + "m " + (secsLeft % 60) + "s"));
		}
		// An empty list allows every dimension; entries are full ids such as minecraft:overworld.
		String dimension = serverWorld.method_27983().method_29177().toString();
		if (!config.emberAllowedDimensions.isEmpty() && !config.emberAllowedDimensions.contains(dimension)) {
			return refuse(user, class_2561.method_43469("item.valinorentities.ember_of_durin.dimension", dimension));
		}
		class_2338 pos = user.method_24515();
		if (Math.sqrt(pos.method_10262(serverWorld.method_43126())) < config.emberMinDistanceFromSpawn) {
			return refuse(user, class_2561.method_43469("item.valinorentities.ember_of_durin.too_close",
					config.emberMinDistanceFromSpawn));
		}
		// A limit of 0 lets no ember summon at all.
		if (loadedBalrogs(serverWorld.method_8503()) >= config.maxLoadedBalrogs) {
			return refuse(user, class_2561.method_43469("item.valinorentities.ember_of_durin.too_many",
					config.maxLoadedBalrogs));
		}

		// A null result means nothing was spawned, so the cooldown is not started.
		if (ModEntities.BALROG.method_47821(serverWorld, pos, class_3730.field_16467) == null) {
			return class_1269.field_5814;
		}
		// Stamped only after the Balrog is out, so refused uses do not extend the cooldown.
		LAST_SUMMON.put(user.method_5667(), System.currentTimeMillis());
		return class_1269.field_5812;
	}

	private static class_1269 refuse(class_1657 user, class_2561 reason) {
		user.method_7353(reason, true);
		return class_1269.field_5814;
	}

	/**
	 * Counts the Balrogs that are loaded and alive in every world, as the bosses command does.
	 */
	private static int loadedBalrogs(MinecraftServer server) {
		int count = 0;
		for (class_3218 world : server.method_3738()) {
			for (class_1297 entity : world.method_27909()) {
				if (entity instanceof BalrogEntity balrog && balrog.method_5805()) count++;
			}
		}
		return count;
	}
}
