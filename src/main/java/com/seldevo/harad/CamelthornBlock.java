/*
 * A small plant that only stands on certain ground blocks. It slows any living entity inside it,
 * and on the server it damages one whenever it moves horizontally.
 */
package com.seldevo.harad;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10774;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class CamelthornBlock extends class_2261 {
	public static final MapCodec<CamelthornBlock> CODEC = CamelthornBlock.method_54094(CamelthornBlock::new);

	/**
	 * 12 by 12 pixels centered in the block, 10 pixels tall.
	 */
	private static final class_265 SHAPE = class_2248.method_9541(2.0, 0.0, 2.0, 14.0, 10.0, 14.0);

	public CamelthornBlock(class_4970.class_2251 settings) {
		super(settings);
	}

	protected MapCodec<? extends class_2261> method_53969() {
		return CODEC;
	}

	protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return SHAPE;
	}

	protected boolean method_9695(class_2680 state, class_1922 level, class_2338 pos) {
		// Allowed ground is any of three block tags, or the block registered as "cracked_earth" in
		// HaradBlocks.BLOCKS; that map lookup runs on every support check.
		return state.method_26164(class_3481.field_29822)
				|| state.method_26164(class_3481.field_15466)
				|| state.method_26164(class_3481.field_36265)
				|| state.method_27852(HaradBlocks.BLOCKS.get("cracked_earth"));
	}

	protected void method_9548(class_2680 state, class_1937 level, class_2338 pos, class_1297 entity, class_10774 effectApplier) {
		// Non-living entities and one excluded entity type pass through with no effect.
		if (!(entity instanceof class_1309) || entity.method_5864() == class_1299.field_40116) {
			return;
		}
		// Movement multipliers for X, Y and Z, so vertical motion is slowed slightly more than
		// horizontal.
		entity.method_5844(state, new class_243(0.85, 0.8, 0.85));
		// Damage runs only on the server and only after the horizontal position changed since the
		// previous tick, so vertical motion alone never hurts.
		if (level instanceof class_3218 serverLevel && (entity.field_6038 != entity.method_23317() || entity.field_5989 != entity.method_23321())) {
			double dx = Math.abs(entity.method_23317() - entity.field_6038);
			double dz = Math.abs(entity.method_23321() - entity.field_5989);
			// The threshold ignores tiny drift: moving 0.002 in X and 0 in Z causes no damage,
			// while 0.003 in either axis does. Each qualifying tick deals 0.5 damage.
			if (dx >= 0.003 || dz >= 0.003) {
				entity.method_64397(serverLevel, level.method_48963().method_48835(), 0.5F);
			}
		}
	}
}
