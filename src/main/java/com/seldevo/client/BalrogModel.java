/*
 * Builds the Balrog's layered mesh once and poses it every frame. createBodyLayer assembles head,
 * body, arms and legs, each with extra cubes from the float tables, plus child parts for jaw,
 * horns, spine, two wings with a finger joint and a three-link tail. The constructor finds those
 * children by the same names, so a rename must be made in both places. method_17087 turns the
 * render state into a BalrogPose.Input, computes the pose and copies its transforms onto every
 * part.
 */
package com.seldevo.client;

import com.seldevo.SeldeVo;
import com.seldevo.rig.BalrogPose;

import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_572;
import net.minecraft.class_630;

/**
 * The Balrog model: a humanoid base with horns, wings, a jointed tail and
 * extra cubes from the tables below. The pose is computed each frame by
 * {@link BalrogPose}.
 */
public class BalrogModel extends class_572<BalrogRenderState> {
	/**
	 * Key for the mesh from createBodyLayer, which the renderer fetches to build this model.
	 */
	public static final class_5601 LAYER = new class_5601(SeldeVo.id("balrog"), "main");

	// cubes are {u, v, origin x y z, size x y z} plus, in the tables passed to
	// addCubes, a mirror flag; a flagged cube is added a second time, mirrored across x.
	private static final float[][] WING_CUBES = {
		{86, 21, 0, -2, 0, 5, 5, 3},
		{84, 36, 5, -5, 0, 6, 3, 2},
		{84, 36, 5, 13, 0, 6, 1, 2},
		{100, 36, 11, -8, 1, 6, 3, 2},
		{64, 42, 17, -11, 2, 5, 3, 2},
		{120, 0, 21, -17, 2, 2, 6, 2},
		{100, 0, 3, 3, 0, 2, 11, 2},
		{64, 0, 10, -5, 1, 2, 19, 2},
		{72, 0, 16, -8, 2, 2, 17, 2},
		{108, 0, 5, 3, 1, 5, 10, 1},
		{80, 0, 12, -5, 2, 4, 17, 1},
		{90, 0, 18, -8, 3, 4, 14, 1}
	};

	/**
	 * This row equals one WING_CUBES row but sits on its own child part, so the finger can rotate
	 * apart from the wing. Both wing tables have eight values per row and no mirror flag, so they
	 * go through cubes and not addCubes, which reads a ninth value.
	 */
	private static final float[][] FINGER_CUBES = {{72, 0, 16, -8, 2, 2, 17, 2}};

	/**
	 * A row flagged 1 also gets a mirrored twin. For {96, 83, -7, -4, -4, 2, 3, 6, 1} the copy
	 * starts at x = -(-7 + 2) = 5, so it spans 5 to 7 against the original's -7 to -5.
	 */
	private static final float[][] HEAD_CUBES = {
		{64, 102, -3, -5, -9, 6, 3, 4, 0},
		{70, 109, -6, -7, -6, 12, 2, 3, 0},
		{96, 83, -7, -4, -4, 2, 3, 6, 1},
		{96, 115, -2, -2, -9, 1, 2, 1, 1},
		{84, 94, -1, -10, 4, 2, 6, 2, 0},
		{98, 102, -4, -8, 4, 2, 5, 2, 0},
		{106, 102, 2, -8, 4, 2, 5, 2, 0}
	};

	/**
	 * These coordinates are relative to the jaw's pivot at (0, -1, -4.5) under the head, so the
	 * cubes swing with the jaw's x rotation.
	 */
	private static final float[][] JAW_CUBES = {
		{92, 94, -3, 0, -4, 6, 2, 5, 0},
		{92, 115, -4, -3, -3, 1, 3, 1, 1},
		{100, 115, -2, -2, -4, 1, 2, 1, 1}
	};

	private static final float[][] BODY_CUBES = {
		{64, 72, -6, 10, -4, 12, 3, 8, 0},
		{84, 102, -3, 13, -4, 6, 6, 1, 0},
		{100, 109, -5, 1, -4, 10, 4, 1, 0},
		{64, 94, -6, -3, -2, 5, 3, 5, 1}
	};

	/**
	 * Written for the right limb. The left arm passes flipped = true, which mirrors every row and
	 * ignores the flag column, so one table serves both sides. LEG_CUBES is shared by the legs the
	 * same way.
	 */
	private static final float[][] ARM_CUBES = {
		{114, 102, -3, 11, -2, 1, 4, 2, 0},
		{120, 102, -1, 11, -2, 1, 4, 2, 0},
		{64, 109, 1, 11, -2, 1, 4, 2, 0},
		{64, 60, -5, 5, -4, 8, 4, 8, 0},
		{64, 115, -8, 3, -1, 4, 2, 2, 0}
	};

	private static final float[][] LEG_CUBES = {
		{64, 48, -4, 10, -6, 8, 3, 9, 0},
		{76, 115, -1, 3, -5, 2, 2, 2, 0},
		{64, 83, -4, 6, -4, 8, 3, 8, 0},
		{84, 115, -1, 9, 3, 2, 2, 2, 0}
	};

	private static final class_5605 HEAD_BULK = new class_5605(1.0F);
	private static final class_5605 BODY_BULK = new class_5605(1.5F);
	private static final class_5605 LIMB_BULK = new class_5605(1.0F);

	// adds the cubes to an existing builder, all mirrored when flipped; otherwise
	// flagged cubes also get a mirrored copy
	private static class_5606 addCubes(class_5606 b, float[][] cubes, boolean flipped) {
		for (float[] c : cubes) {
			b.method_32101((int) c[0], (int) c[1]);
			if (flipped) {
				// The mirror call is repeated for every cube, and the origin becomes -(x + sizeX),
				// so the box covers the reflection of x to x + sizeX.
				b.method_32096().method_32097(-(c[2] + c[5]), c[3], c[4], c[5], c[6], c[7]);
			} else {
				// Mirroring is switched off so that a plain cube never keeps a mirror setting from
				// an earlier call on the builder.
				b.method_32106(false).method_32097(c[2], c[3], c[4], c[5], c[6], c[7]);
				if (c[8] > 0) {
					b.method_32101((int) c[0], (int) c[1]).method_32096()
						.method_32097(-(c[2] + c[5]), c[3], c[4], c[5], c[6], c[7]);
					// Mirroring is switched off again after the twin, so the next row starts
					// unmirrored.
					b.method_32106(false);
				}
			}
		}
		return b;
	}

	private final net.minecraft.class_630 jaw;
	private final net.minecraft.class_630 leftWing;
	private final net.minecraft.class_630 rightWing;
	private final net.minecraft.class_630 tail;
	private final net.minecraft.class_630 tail2;
	private final net.minecraft.class_630 tail3;
	private final net.minecraft.class_630 leftFinger;
	private final net.minecraft.class_630 rightFinger;

	/**
	 * The wings and tail hang off the body part and the tail links chain tail, tail2, tail3. Both
	 * fingers share one name but are looked up under different wings.
	 */
	public BalrogModel(net.minecraft.class_630 root) {
		super(root);
		this.jaw = this.field_3398.method_32086("jaw");
		this.leftWing = this.field_3391.method_32086("left_wing");
		this.rightWing = this.field_3391.method_32086("right_wing");
		this.tail = this.field_3391.method_32086("tail");
		this.tail2 = this.tail.method_32086("tail2");
		this.tail3 = this.tail2.method_32086("tail3");
		this.leftFinger = this.leftWing.method_32086("wing_finger_2_r1");
		this.rightFinger = this.rightWing.method_32086("wing_finger_2_r1");
	}

	/**
	 * Unlike addCubes, this starts a fresh builder and reads only eight values per row. With
	 * flipped set, every cube is mirrored, which turns the left wing's table into the right wing.
	 */
	private static class_5606 cubes(float[][] cubes, boolean flipped) {
		class_5606 b = class_5606.method_32108();
		for (float[] c : cubes) {
			b.method_32101((int) c[0], (int) c[1]);
			if (flipped) b.method_32096().method_32097(-(c[2] + c[5]), c[3], c[4], c[5], c[6], c[7]);
			else b.method_32097(c[2], c[3], c[4], c[5], c[6], c[7]);
		}
		return b;
	}

	public static class_5607 createBodyLayer() {
		class_5609 mesh = new class_5609();
		class_5610 root = mesh.method_32111();

		class_5610 head = root.method_32117("head", addCubes(class_5606.method_32108().method_32101(0, 0)
			.method_32098(-4, -8, -4, 8, 8, 8, HEAD_BULK), HEAD_CUBES, false), class_5603.method_32090(0, 0, 0));
		head.method_32117("jaw", addCubes(class_5606.method_32108(), JAW_CUBES, false), class_5603.method_32090(0, -1, -4.5F));
		// right_horn2 is attached under left_horn rather than the head, so its coordinates include
		// left_horn's offset of (0, 0, -3) and it follows any motion of left_horn.
		head.method_32117("left_horn", class_5606.method_32108().method_32101(78, 42)
			.method_32097(-5, -10, -1, 2, 2, 2)
			.method_32101(86, 42).method_32097(-6, -11, -1, 2, 2, 2)
			.method_32101(94, 42).method_32097(-8, -12, -2, 2, 2, 2)
			.method_32101(94, 42).method_32097(-11, -9, -4, 2, 2, 2)
			.method_32101(102, 42).method_32097(-10, -11, -3, 2, 2, 2)
			.method_32101(110, 42).method_32097(-11.5F, -8, -4.5F, 1, 2, 2), class_5603.method_32090(0, 0, -3))
			.method_32117("right_horn2", class_5606.method_32108().method_32101(78, 42).method_32096()
				.method_32097(3, -10, -1, 2, 2, 2)
				.method_32101(86, 42).method_32097(4, -11, -1, 2, 2, 2)
				.method_32101(94, 42).method_32097(6, -12, -2, 2, 2, 2)
				.method_32101(94, 42).method_32097(9, -9, -4, 2, 2, 2)
				.method_32101(102, 42).method_32097(8, -11, -3, 2, 2, 2)
				.method_32101(110, 42).method_32097(10.5F, -8, -4.5F, 1, 2, 2), class_5603.method_32090(0, 0, 0));
		head.method_32117("hat", class_5606.method_32108().method_32101(32, 0)
			.method_32098(-4, -8, -4, 8, 8, 8, new class_5605(1.5F)), class_5603.method_32090(0, 0, 0));

		class_5610 body = root.method_32117("body", addCubes(class_5606.method_32108().method_32101(16, 16)
			.method_32098(-4, 0, -2, 8, 12, 4, BODY_BULK), BODY_CUBES, false), class_5603.method_32090(0, 0, 0));
		body.method_32117("spine", class_5606.method_32108()
			.method_32101(104, 29).method_32097(-1, 0, 2, 2, 4, 2)
			.method_32101(112, 29).method_32097(-1, 4, 2, 2, 4, 2)
			.method_32101(120, 29).method_32097(-1, 8, 2, 2, 3, 2), class_5603.method_32090(0, 0, 1.5F));
		// Wing pivots (±3, 11, 4) and finger pivots (±6, 2, 0) flip sign along with the mirrored
		// geometry, so the right side reflects the left.
		body.method_32117("left_wing", cubes(WING_CUBES, false), class_5603.method_32090(3, 11, 4))
			.method_32117("wing_finger_2_r1", cubes(FINGER_CUBES, false), class_5603.method_32090(6, 2, 0));
		body.method_32117("right_wing", cubes(WING_CUBES, true), class_5603.method_32090(-3, 11, 4))
			.method_32117("wing_finger_2_r1", cubes(FINGER_CUBES, true), class_5603.method_32090(-6, 2, 0));
		// Each link is pivoted 8 units along z from the one before. A rotation on tail carries
		// tail2 and tail3 with it, and each link's own rotation adds on top.
		body.method_32117("tail", class_5606.method_32108().method_32101(102, 21)
			.method_32097(-2, -2, 0, 4, 4, 4)
			.method_32101(64, 29).method_32097(-1.5F, -1, 4, 3, 3, 4), class_5603.method_32090(0, 10, 3))
			.method_32117("tail2", class_5606.method_32108().method_32101(78, 29)
				.method_32097(-1.5F, -1.5F, 0, 3, 3, 4)
				.method_32101(92, 29).method_32097(-1, -0.5F, 4, 2, 3, 4), class_5603.method_32090(0, 1.5F, 8))
			.method_32117("tail3", class_5606.method_32108()
				.method_32101(64, 36).method_32097(-1, 0.5F, 0, 2, 3, 3)
				.method_32101(116, 36).method_32097(-1, -2.5F, 1, 2, 3, 2)
				.method_32101(124, 36).method_32097(-0.5F, -6.5F, 1.5F, 1, 4, 1), class_5603.method_32090(0, 0, 8));

		root.method_32117("right_arm", addCubes(class_5606.method_32108().method_32101(40, 16)
			.method_32098(-3, -2, -2, 4, 12, 4, LIMB_BULK), ARM_CUBES, false), class_5603.method_32090(-6.5F, 2, 0))
			.method_32117("right_pauldron", class_5606.method_32108().method_32101(64, 21)
				.method_32097(-4, -4, -3, 5, 2, 6)
				.method_32101(118, 21).method_32097(-4, -8, -1, 2, 4, 2)
				.method_32101(74, 36).method_32097(-2, -6, -3, 2, 2, 3), class_5603.method_32090(0, 0, 0));
		// The base box origin moves from -3 to -1, so the box spans -1 to 3, the reflection of the
		// right arm's -3 to 1. ARM_CUBES is mirrored whole, and the pauldron offsets are reflected
		// by hand.
		root.method_32117("left_arm", addCubes(class_5606.method_32108().method_32101(40, 16).method_32096()
			.method_32098(-1, -2, -2, 4, 12, 4, LIMB_BULK), ARM_CUBES, true), class_5603.method_32090(6.5F, 2, 0))
			.method_32117("left_pauldron", class_5606.method_32108().method_32101(64, 21).method_32096()
				.method_32097(-1, -4, -3, 5, 2, 6)
				.method_32101(118, 21).method_32097(2, -8, -1, 2, 4, 2)
				.method_32101(74, 36).method_32097(0, -6, -3, 2, 2, 3), class_5603.method_32090(0, 0, 0));

		root.method_32117("right_leg", addCubes(class_5606.method_32108().method_32101(0, 16)
			.method_32098(-2, 0, -2, 4, 12, 4, LIMB_BULK), LEG_CUBES, false), class_5603.method_32090(-3, 11, 0));
		root.method_32117("left_leg", addCubes(class_5606.method_32108().method_32101(0, 16).method_32096()
			.method_32098(-2, 0, -2, 4, 12, 4, LIMB_BULK), LEG_CUBES, true), class_5603.method_32090(3, 11, 0));

		return class_5607.method_32110(mesh, 128, 128);
	}

	/**
	 * Overwrites pivot, rotation and per-axis scale together, so whatever the part held before is
	 * discarded.
	 */
	private static void apply(net.minecraft.class_630 bone, BalrogPose.Xf xf) {
		bone.field_3657 = xf.x;
		bone.field_3656 = xf.y;
		bone.field_3655 = xf.z;
		bone.field_3654 = xf.rx;
		bone.field_3675 = xf.ry;
		bone.field_3674 = xf.rz;
		bone.field_37938 = xf.sx;
		bone.field_37939 = xf.sy;
		bone.field_37940 = xf.sz;
	}

	@Override
	public void method_17087(BalrogRenderState state) {
		super.method_17087(state);

		BalrogPose.Input input = new BalrogPose.Input();
		input.age = state.field_53328;
		input.walkPos = state.field_53450;
		input.walkSpeed = state.field_53451;
		// Head angles are read from the head part after the superclass call and before apply
		// overwrites it. Moving this read below the apply calls would feed back the previous
		// frame's pose.
		input.headYaw = this.field_3398.field_3675;
		input.headPitch = this.field_3398.field_3654;
		input.slam = state.slam;
		input.whip = state.whip;
		input.meleeR = state.meleeR;
		input.meleeL = state.meleeL;
		input.roar = state.roar;
		input.leapCrouch = state.leapCrouch;
		input.leapAir = state.leapAir;
		input.leapLand = state.leapLand;
		input.hurt = state.hurt;
		input.death = state.death;
		input.wingOpen = state.wingOpen;

		BalrogPose pose = BalrogPose.compute(input);

		apply(this.field_3391, pose.body);
		apply(this.field_3398, pose.head);
		apply(this.field_27433, pose.lArm);
		apply(this.field_3401, pose.rArm);
		apply(this.field_3397, pose.lLeg);
		apply(this.field_3392, pose.rLeg);

		apply(this.leftWing, pose.lWing);
		apply(this.rightWing, pose.rWing);
		// Only the finger's z rotation is set. The right finger gets the negated angle because its
		// wing is the mirror image.
		this.leftFinger.field_3674 = pose.fingerRz;
		this.rightFinger.field_3674 = -pose.fingerRz;

		// Only the jaw's x rotation is set, so its pivot from createBodyLayer stays unchanged.
		this.jaw.field_3654 = pose.jaw;

		apply(this.tail, pose.tail1);
		apply(this.tail2, pose.tail2);
		apply(this.tail3, pose.tail3);
	}
}
