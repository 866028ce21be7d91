/*
 * Item that, used on a block on the server, spawns an ent of its type on the clicked face, spends
 * one acorn and plays the ent's step sound: loud and low when the acorn wakes an elder, quiet and
 * higher for a sapling, as EntEntity sounds its two variants. The ent type comes from a supplier
 * that is read only here, at use time.
 */
package com.seldevo.item;

import com.seldevo.entity.EntEntity;

import java.util.function.Supplier;

import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;

/**
 * An acorn that wakes an ent where it is planted: the sapling acorn a Sapling
 * Ent, the heartwood acorn an Elder Ent.
 */
public class EntAcornItem extends class_1792 {
	/**
	 * Supplied rather than passed as a value, so ModEntities need not be initialized when the
	 * item is built.
	 */
	private final Supplier<class_1299<EntEntity>> type;
	/** Whether this acorn wakes an elder; it picks the louder, lower planting sound. */
	private final boolean elder;

	public EntAcornItem(class_1792.class_1793 settings, Supplier<class_1299<EntEntity>> type, boolean elder) {
		super(settings);
		this.type = type;
		this.elder = elder;
	}

	@Override
	public class_1269 method_7884(class_1838 context) {
		// The spawn, the sound and the acorn cost happen only on the server, yet success is
		// returned on both sides.
		if (!(context.method_8045() instanceof class_3218 world)) return class_1269.field_5812;

		// The ent stands in the block next to the clicked face, so an acorn used on the top of
		// grass at y 64 wakes it at y 65.
		class_2338 pos = context.method_8037().method_10093(context.method_8038());
		// A null result means nothing was spawned, and the acorn is kept.
		if (type.get().method_47821(world, pos, class_3730.field_16467) == null) {
			return class_1269.field_5814;
		}
		world.method_8396(null, pos, class_3417.field_15053, class_3419.field_15248,
				elder ? 1.4f : 0.5f, elder ? 0.5f : 1.1f);
		class_1657 player = context.method_8036();
		// Creative players keep the acorn; a use without a player spends it all the same.
		if (player == null || !player.method_31549().field_7477) {
			context.method_8041().method_7934(1);
		}
		return class_1269.field_5812;
	}
}
