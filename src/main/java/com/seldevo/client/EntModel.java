/*
 * Poses the Ent by part path rather than by fixed fields. The constructor follows each slash path
 * in EntLayout.BASE down the model tree and caches the part it reaches. method_2819 builds an
 * EntPose.Input from the render state and writes each returned transform onto the cached part with
 * that path. The geometry comes from EntLayer, so every path in BASE must exist there.
 */
package com.seldevo.client;

import com.seldevo.SeldeVo;
import com.seldevo.rig.EntLayout;
import com.seldevo.rig.EntPose;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_583;
import net.minecraft.class_630;

/**
 * The Ent model. The geometry comes from {@link EntLayer}; every part listed in
 * {@link EntLayout#BASE} is posed each frame from {@link EntPose}.
 */
public class EntModel extends class_583<EntRenderState> {
	public static final class_5601 LAYER = new class_5601(SeldeVo.id("ent"), "main");

	// posed parts, keyed by their slash-separated path in the model tree
	private final Map<String, net.minecraft.class_630> animated = new LinkedHashMap<>();

	public EntModel(net.minecraft.class_630 root) {
		super(root);
		for (String path : EntLayout.BASE.keySet()) {
			net.minecraft.class_630 part = root;
			// A path "a/b" resolves to root's child a, then a's child b.
			for (String seg : path.split("/")) part = part.method_32086(seg);
			this.animated.put(path, part);
		}
	}

	public static class_5607 createBodyLayer() {
		return EntLayer.create();
	}

	@Override
	public void method_2819(EntRenderState state) {
		super.method_2819(state);

		EntPose.Input input = new EntPose.Input();
		input.age = state.field_53328;
		input.walkPos = state.field_53450;
		input.walkSpeed = state.field_53451;
		// A sapling is posed at 0.45 against 1.6 for a grown Ent.
		input.scale = state.sapling ? 0.45F : 1.6F;
		// Angles arrive in degrees and are multiplied by π/180 to give radians.
		input.headYaw = state.field_53447 * 0.017453292F;
		input.headPitch = state.field_53448 * 0.017453292F;
		input.swingR = state.swingR;
		input.swingL = state.swingL;
		input.slam = state.slam;
		input.entangle = state.entangle;
		input.roar = state.roar;
		input.hurt = state.hurt;
		input.death = state.death;

		for (Map.Entry<String, EntPose.Xf> entry : EntPose.compute(input).parts.entrySet()) {
			net.minecraft.class_630 part = this.animated.get(entry.getKey());
			// Transforms for paths not in BASE have no cached part and are skipped.
			if (part == null) continue;
			EntPose.Xf xf = entry.getValue();
			// Position is written only when the transform carries one, so otherwise the part keeps
			// its current pivot. Rotation and scale are always written.
			if (xf.pos) {
				part.field_3657 = xf.x;
				part.field_3656 = xf.y;
				part.field_3655 = xf.z;
			}
			part.field_3654 = xf.rx;
			part.field_3675 = xf.ry;
			part.field_3674 = xf.rz;
			part.field_37938 = xf.sx;
			part.field_37939 = xf.sy;
			part.field_37940 = xf.sz;
		}
	}
}
