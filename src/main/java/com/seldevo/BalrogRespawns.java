/*
 * Keeps a static list of respawn timers that schedule fills, the end-of-tick handler drains, and
 * load and save mirror to a JSON array. init ties load to server start, save to server stopping
 * and tick to the end of each server tick. schedule, dueNow and clear also save at once, so their
 * changes reach disk before shutdown. Each timer stores a dimension identifier string, a position
 * and a due value in the units of now(), so tick can look the world up again after a restart.
 */
package com.seldevo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1267;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * Persists pending balrog respawn timers in the world folder and spawns a balrog
 * at the recorded spot once a timer runs out. Timers are read from the older
 * balrog_respawns.json when the current file does not exist yet.
 */
public final class BalrogRespawns {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	/**
	 * Static, so it outlives a single server; load clears it first so timers never carry over from
	 * one world into the next.
	 */
	private static final List<Entry> PENDING = new ArrayList<>();

	/**
	 * Plain mutable fields let Gson read and write entries by reflection.
	 */
	private static final class Entry {
		String dimension;
		double x;
		double y;
		double z;
		long dueTick;
	}

	private BalrogRespawns() {
	}

	public static void init() {
		ServerLifecycleEvents.SERVER_STARTED.register(BalrogRespawns::load);
		ServerLifecycleEvents.SERVER_STOPPING.register(BalrogRespawns::save);
		ServerTickEvents.END_SERVER_TICK.register(BalrogRespawns::tick);
	}

	/** Arms a timer at the given death spot; no-op when respawning is disabled. */
	public static void schedule(class_3218 world, class_243 pos) {
		BalrogConfig config = BalrogConfig.get();
		if (!config.respawnEnabled) {
			return;
		}
		MinecraftServer server = world.method_8503();
		Entry entry = new Entry();
		entry.dimension = world.method_27983().method_29177().toString();
		entry.x = pos.field_1352;
		entry.y = pos.field_1351;
		entry.z = pos.field_1350;
		// The due value uses the units of now() at 20 per configured second: respawnSeconds 300 at
		// now 1000 gives dueTick 7000.
		entry.dueTick = now(server) + config.respawnSeconds * 20L;
		PENDING.add(entry);
		// Saving here keeps the new timer on disk even if the server never reaches the stopping
		// save.
		save(server);
	}

	public static int pendingCount() {
		return PENDING.size();
	}

	/** Seconds until the soonest pending respawn, or -1 when nothing is pending. */
	public static long secondsUntilNext(MinecraftServer minecraftServer) {
		long earliest = Long.MAX_VALUE;
		for (Entry entry : PENDING) {
			earliest = Math.min(earliest, entry.dueTick);
		}
		// Integer division truncates and overdue timers clamp to 0, so dueTick 7000 at now 6990
		// reports 0, not 1.
		return earliest == Long.MAX_VALUE ? -1 : Math.max(0, (earliest - now(minecraftServer)) / 20L);
	}

	/** One line per pending respawn. */
	public static java.util.List<String> describe(MinecraftServer minecraftServer) {
		java.util.List<String> lines = new java.util.ArrayList<>();
		long now = now(minecraftServer);
		for (Entry entry : PENDING) {
			// 125 seconds renders as 2m 5s.
			long seconds = Math.max(0, (entry.dueTick - now) / 20L);
			lines.add(entry.dimension + " at " + Math.round(entry.x) + " " + Math.round(entry.y) + " "
					+ Math.round(entry.z) + ": in " + (seconds / 60) + "m " + (seconds % 60) + 's');
		}
		return lines;
	}

	/** Makes every pending timer due now; returns how many were pending. */
	public static int dueNow(MinecraftServer minecraftServer) {
		long now = now(minecraftServer);
		for (Entry entry : PENDING) {
			// Math.min leaves timers that are already overdue untouched; tick spawns them on its
			// next pass if its world checks allow it.
			entry.dueTick = Math.min(entry.dueTick, now);
		}
		if (!PENDING.isEmpty()) {
			save(minecraftServer);
		}
		return PENDING.size();
	}

	/** Drops every pending timer; returns how many were dropped. */
	public static int clear(MinecraftServer minecraftServer) {
		int count = PENDING.size();
		if (count > 0) {
			PENDING.clear();
			save(minecraftServer);
		}

		return count;
	}

	private static long now(MinecraftServer minecraftServer) {
		return minecraftServer.method_30002().method_8510();
	}

	private static Path file(MinecraftServer minecraftServer) {
		return minecraftServer.method_27050(class_5218.field_24188).resolve("valinorentities_respawns.json");
	}

	private static void load(MinecraftServer minecraftServer) {
		PENDING.clear();
		Path path = file(minecraftServer);
		// save only ever writes the new name, so once any save has run the older
		// balrog_respawns.json is no longer read.
		if (!Files.exists(path)) {
			path = minecraftServer.method_27050(class_5218.field_24188).resolve("balrog_respawns.json");
		}
		if (!Files.exists(path)) {
			return;
		}
		try (Reader reader = Files.newBufferedReader(path)) {
			Entry[] entries = GSON.fromJson(reader, Entry[].class);
			// Gson yields null for an empty file, and entries lacking a dimension are skipped
			// because tick could not resolve a world for them. Gson parses the whole array before
			// any entry is added, so a parse failure leaves the list empty.
			if (entries != null) {
				for (Entry entry : entries) {
					if (entry != null && entry.dimension != null) {
						PENDING.add(entry);
					}
				}
			}
		} catch (Exception e) {
			SeldeVo.LOGGER.error("Could not read valinorentities_respawns.json", e);
		}
	}

	private static void save(MinecraftServer minecraftServer) {
		try (Writer writer = Files.newBufferedWriter(file(minecraftServer))) {
			// Rewrites the whole file from the current list; failures are only logged, so callers
			// carry on with the in-memory timers.
			GSON.toJson(PENDING.toArray(new Entry[0]), writer);
		} catch (Exception e) {
			SeldeVo.LOGGER.error("Could not write valinorentities_respawns.json", e);
		}
	}

	private static void tick(MinecraftServer minecraftServer) {
		// Works at most once every 20 values of method_3780(), and not at all when nothing is
		// pending.
		if (PENDING.isEmpty() || minecraftServer.method_3780() % 20 != 0) {
			return;
		}
		BalrogConfig config = BalrogConfig.get();
		if (!config.respawnEnabled) {
			PENDING.clear(); // nothing spawns from timers armed before respawning was switched off
			save(minecraftServer);
			return;
		}

		long now = now(minecraftServer);
		boolean changed = false;
		// An explicit iterator lets entries be removed mid-loop without a
		// ConcurrentModificationException.
		for (java.util.Iterator<Entry> iterator = PENDING.iterator(); iterator.hasNext(); ) {
			Entry entry = iterator.next();
			if (now < entry.dueTick) {
				continue;
			}
			class_3218 world = minecraftServer.method_3847(class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(entry.dimension)));
			// A dimension the server no longer resolves drops its timer for good.
			if (world == null) {
				iterator.remove();
				changed = true;
			} else {
				class_2338 blockPos = class_2338.method_49637(entry.x, entry.y, entry.z);
				// While method_8407() equals class_1267.field_5801, or while method_8477 rejects
				// the position, the timer is kept and retried on a later pass.
				if (world.method_8407() == class_1267.field_5801) {
					continue;
				}
				if (!world.method_8477(blockPos)) {
					continue;
				}
				// A null result from method_47821 also keeps the timer. Only a successful spawn
				// removes it and, if announceRespawn is set, broadcasts the translated message.
				if (ModEntities.BALROG.method_47821(world, blockPos, class_3730.field_16467) != null) {
					if (config.announceRespawn) {
						minecraftServer.method_3760().method_43514(class_2561.method_43471("entity.valinorentities.respawned"), false);
					}
					iterator.remove();
					changed = true;
				}
			}
		}
		// A single save covers every removal made in this pass.
		if (changed) {
			save(minecraftServer);
		}
	}
}
