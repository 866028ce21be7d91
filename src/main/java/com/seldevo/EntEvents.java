/*
 * Hooks the after-break player event, gated by entsDefendTrees and a class_3218 world check, so
 * that breaking a block in either of two tags provokes every EntEntity near it against the
 * breaking player.
 */
package com.seldevo;

import com.seldevo.entity.EntEntity;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3481;

/** Provokes ents near a tree block that a player breaks. */
public final class EntEvents {
	private EntEvents() {
	}

	public static void init() {
		PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
			BalrogConfig config = BalrogConfig.get();
			if (!config.entsDefendTrees || !(world instanceof class_3218 serverWorld)) {
				return;
			}
			if (!state.method_26164(class_3481.field_15475) && !state.method_26164(class_3481.field_15503)) {
				return;
			}
			// The one-block box is passed through method_1014 with entTreeProtectRadius before the
			// entity query, so the radius setting decides which ents react.
			class_238 box = new class_238(pos).method_1014(config.entTreeProtectRadius);
			for (EntEntity ent : serverWorld.method_18467(EntEntity.class, box)) {
				ent.provoke(player);
			}
		});
	}
}
