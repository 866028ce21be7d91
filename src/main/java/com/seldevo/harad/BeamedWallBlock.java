/*
 * Orients a wall block horizontally toward whoever placed it, and keeps that facing consistent
 * under structure rotation and mirroring.
 */
package com.seldevo.harad;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1750;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2769;
import net.minecraft.class_4970;

public class BeamedWallBlock extends class_2383 {
	public static final MapCodec<BeamedWallBlock> CODEC = BeamedWallBlock.method_54094(BeamedWallBlock::new);

	public BeamedWallBlock(class_4970.class_2251 settings) {
		super(settings);
		// The default facing is south; placement always replaces it.
		this.method_9590(this.field_10647.method_11664().method_11657(field_11177, class_2350.field_11035));
	}

	protected MapCodec<? extends class_2383> method_53969() {
		return CODEC;
	}

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(new class_2769[]{field_11177});
	}

	public class_2680 method_9605(class_1750 context) {
		// Uses the opposite of the player's facing, so the block's front points back at the
		// placer.
		return this.method_9564().method_11657(field_11177, context.method_8042().method_10153());
	}

	protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
		return state.method_11657(field_11177, rotation.method_10503(state.method_11654(field_11177)));
	}

	protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
		// Converts the mirror into the equivalent rotation for the current facing and applies it
		// through the block state. That routes mirroring through the rotation method above.
		return state.method_26186(mirror.method_10345(state.method_11654(field_11177)));
	}
}
