/*
 * Computes a full-body pose for a winged, tailed biped from one Input snapshot. compute first
 * builds an idle and walk pose from age, walkPos and walkSpeed. Each nonzero action progress
 * (slam, whip, melee, leap phases, roar, hurt, death) then overwrites or offsets those joint
 * angles in a fixed order, so later blocks win. kf and atk shape each action from the static time
 * and weight tables, footDepth plants the feet and gives the hip drop, and torso carries head and
 * shoulders with the tilted body. Every call returns a new BalrogPose, and no state is shared
 * between calls.
 */
package com.seldevo.rig;

import net.minecraft.class_3532;

public final class BalrogPose {
	/**
	 * compute writes literal numbers equal to many of these (6.5, 2, 3, 11, 24, the tail offsets)
	 * instead of reading the constants, so editing a constant here does not change what compute
	 * produces.
	 */
	public static final float ARM_PITCH = -1.19f;
	public static final float ARM_OUT   = -0.456f;
	public static final float HEAD_HUNCH = 0.2f;
	public static final float WING_X = 3.0f;
	public static final float WING_Y = 11.0f;
	public static final float WING_Z = 4.0f;
	public static final float FINGER_X = 6.0f;
	public static final float FINGER_Y = 2.0f;
	public static final float FINGER_Z = 0.0f;
	public static final float ARM_X = 6.5f;
	public static final float ARM_Y = 2.0f;
	public static final float LEG_X = 3.0f;
	public static final float LEG_Y = 11.0f;
	public static final float LEG_LEN = 12.0f;
	public static final float HIP_Y = 11.0f;
	public static final float GROUND_Y = 24.0f;
	public static final float TAIL_X = 0.0f;
	public static final float TAIL_Y = 10.0f;
	public static final float TAIL_Z = 3.0f;
	public static final float TAIL2_Y = 1.5f;
	public static final float TAIL2_Z = 8.0f;
	public static final float TAIL3_Y = 0.0f;
	public static final float TAIL3_Z = 8.0f;
	// folded wing
	private static final float F_RX = 0.0f;
	/**
	 * The wing blend in compute repeats these folded values as literals (-0.4, -1.3, 0.9, 0.28,
	 * 0.3), and the open values below the same way.
	 */
	private static final float F_RY = -0.4f;
	private static final float F_RZ = -1.3f;
	private static final float F_SX = 0.9f;
	private static final float F_SY = 0.28f;
	private static final float F_FING = 0.3f;
	// open wing
	private static final float O_RX = 0.0f;
	private static final float O_RY = -0.7f;
	private static final float O_RZ = -0.5f;
	private static final float O_SX = 1.0f;
	private static final float O_SY = 1.0f;
	private static final float O_FING = -0.22f;

	/**
	 * Transform of one rig part: position, rotation and per-axis scale, all public so a reader can
	 * copy them straight out.
	 */
	public static final class Xf {
		public float x, y, z, rx, ry, rz;
		/**
		 * Scale starts at 1 and compute only changes sx and sy, and only on the wings, so every
		 * other part keeps unit scale.
		 */
		public float sx = 1, sy = 1, sz = 1;
		void pos(float a, float b, float c) { x = a; y = b; z = c; }
		void rot(float a, float b, float c) { rx = a; ry = b; rz = c; }
	}

	/**
	 * Per-frame inputs; a value of zero or less for an action field skips that action's block
	 * entirely.
	 */
	public static final class Input {
		public float age;
		public float walkPos, walkSpeed;
		public float headYaw, headPitch;
		/**
		 * The action progresses index keyframe tables whose times run from 0 to 1; past 1 kf holds
		 * the last key, and below 0 the block is skipped.
		 */
		public float slam, whip, meleeR, meleeL, leapCrouch, leapAir, leapLand, roar, hurt, death, wingOpen;
	}

	/**
	 * compute fills every part's transform before returning, with positions from literals or from
	 * torso.
	 */
	public final Xf body = new Xf(), head = new Xf(), lArm = new Xf(), rArm = new Xf();
	public final Xf lLeg = new Xf(), rLeg = new Xf(), lWing = new Xf(), rWing = new Xf();
	public final Xf tail1 = new Xf(), tail2 = new Xf(), tail3 = new Xf();
	public float jaw;
	/**
	 * Blended between the folded value 0.3 and the open value -0.22 by the wing-open amount.
	 */
	public float fingerRz;

	/**
	 * Passes t through method_15363 with bounds 0 and 1, then applies the cubic t*t*(3-2t), which
	 * is flat at both ends: 0.5 stays 0.5, while 0.25 becomes 0.15625.
	 */
	private static float smooth(float t) { t = class_3532.method_15363(t, 0f, 1f); return t * t * (3f - 2f * t); }
	// smoothstep-interpolated keyframe lookup: T holds the key times, V the values at those times
	private static float kf(float t, float[] T, float[] V) {
		// T must be ascending with at least one entry, and V must be at least as long as T. A
		// repeated time never divides by zero, because any t at or below that time already
		// returned at the earlier key.
		if (t <= T[0]) return V[0];
		for (int i = 1; i < T.length; i++)
			if (t <= T[i]) return class_3532.method_16439(smooth((t - T[i - 1]) / (T[i] - T[i - 1])), V[i - 1], V[i]);
		return V[V.length - 1];
	}
	// blends from the base value to the keyframed attack value by the keyframed weight
	private static float atk(float t, float[] tT, float[] tW, float base, float[] vs) {
		// Weight and value tables share one time table, so both arrays must have the same length
		// as tT; a zero weight at the ends returns base unchanged.
		return class_3532.method_16439(kf(t, tT, tW), base, kf(t, tT, vs));
	}

	/**
	 * Slam, whip and melee weights start and end at 0, so these attacks ease in from and back out
	 * to the walking pose.
	 */
	private static final float[] SLAM_T = {0,.45f,.64f,.714f,.8f,1};
	private static final float[] SLAM_W = {0,1,1,1,1,0};
	private static final float[] WHIP_T = {0,.5f,.65f,.78f,1};
	private static final float[] WHIP_W = {0,1,1,1,0};
	private static final float[] MELEE_T= {0,.38f,.52f,1};
	private static final float[] MELEE_W= {0,1,1,0};
	private static final float[] AIR_T  = {0,.12f,.4f,.7f,1};
	private static final float[] LAND_T = {0,.18f,.4f,1};
	/**
	 * Landing weight starts at 1, so the landing takes over fully from the first frame instead of
	 * easing in.
	 */
	private static final float[] LAND_W = {1,1,1,0};

	public static BalrogPose compute(Input in) {
		BalrogPose p = new BalrogPose();

		// gait scales every walk motion; walkSpeed * 1.8 is bounded to 0..1, so a speed of 0.3
		// gives 0.54 and anything from about 0.56 up gives a full stride.
		float gait = class_3532.method_15363(in.walkSpeed * 1.8f, 0f, 1f);
		float ph = in.walkPos * 0.38f;
		float cs = class_3532.method_15362(ph), sn = class_3532.method_15374(ph);
		float breath = class_3532.method_15374(in.age * 0.07f);

		float bodyPitch = 0.08f + 0.1f * gait + breath * 0.015f;
		float bodyYaw = -cs * 0.1f * gait;
		float bodyRoll = sn * 0.035f * gait;

		float lArmX = ARM_PITCH + class_3532.method_15374(in.age * 0.08f) * 0.03f + class_3532.method_15374(2f * ph) * 0.05f * gait;
		float lArmY = 0f, lArmZ = ARM_OUT;
		float rArmX = 0.1f + cs * 0.55f * gait, rArmY = 0f, rArmZ = 0.12f + breath * 0.01f;
		float neckPitch = 0.2f + in.headPitch * 0.8f + breath * 0.02f;
		float neckYaw = class_3532.method_15363(in.headYaw, -1.1f, 1.1f);

		// The legs swing in opposite directions, and each lifts only on its own half of the stride
		// cycle, because Math.max removes the negative side of sn or -sn.
		float lLp = cs * 0.62f * gait, rLp = -cs * 0.62f * gait;
		float lLift = Math.max(0f, sn) * 1.6f * gait, rLift = Math.max(0f, -sn) * 1.6f * gait;
		float jaw = 0.1f + class_3532.method_15374(in.age * 0.11f) * 0.03f;
		float tailPitch = 0.1f + class_3532.method_15374(in.age * 0.09f) * 0.04f;
		float tailYaw = class_3532.method_15374(in.age * 0.06f) * 0.14f + class_3532.method_15362(in.walkPos * 0.38f) * 0.22f * gait;
		float tailWave = class_3532.method_15374(in.age * 0.09f - 1f) * 0.1f;
		float wingStir = 0f;
		float bodyBob = 0f;

		if (in.slam > 0) {
			float t = in.slam;
			// bodyBob collects a pulse that peaks at the impact key (t = 0.64) and later scales a
			// fast pitch tremor.
			bodyBob += kf(t, SLAM_T, new float[]{0,0,1,0,0,0});
			lArmX = atk(t, SLAM_T, SLAM_W, lArmX, new float[]{-2.9f,-2.9f,-2.95f,-0.4f,-0.5f,-0.5f});
			lArmZ = atk(t, SLAM_T, SLAM_W, lArmZ, new float[]{-0.3f,-0.3f,-0.28f,-0.5f,-0.5f,-0.5f});
			lArmY = atk(t, SLAM_T, SLAM_W, lArmY, new float[]{0,0,0,0,0,0});
			rArmX = atk(t, SLAM_T, SLAM_W, rArmX, new float[]{-2.9f,-2.9f,-2.95f,-0.4f,-0.5f,-0.5f});
			rArmZ = atk(t, SLAM_T, SLAM_W, rArmZ, new float[]{0.3f,0.3f,0.28f,0.5f,0.5f,0.5f});
			bodyPitch = atk(t, SLAM_T, SLAM_W, bodyPitch, new float[]{-0.15f,-0.3f,-0.34f,0.62f,0.45f,0.3f});
			neckPitch = atk(t, SLAM_T, SLAM_W, neckPitch, new float[]{-0.2f,-0.5f,-0.55f,0.55f,0.4f,0.2f});
			lLp = atk(t, SLAM_T, SLAM_W, lLp, new float[]{0.1f,0.25f,0.3f,-0.8f,-0.6f,-0.3f});
			rLp = atk(t, SLAM_T, SLAM_W, rLp, new float[]{-0.1f,-0.25f,-0.3f,0.5f,0.4f,0.2f});
			// Foot lift fades as the attack weight rises, so the feet stay planted during the held
			// part of the slam.
			lLift *= 1f - kf(t, SLAM_T, SLAM_W);
			rLift *= 1f - kf(t, SLAM_T, SLAM_W);
			jaw = atk(t, SLAM_T, SLAM_W, jaw, new float[]{0.2f,0.4f,0.5f,0.9f,0.5f,0.2f});
			tailPitch = atk(t, SLAM_T, SLAM_W, tailPitch, new float[]{0.3f,0.6f,0.7f,0.1f,0.1f,0.1f});
		}
		if (in.whip > 0) {
			float t = in.whip;
			rArmX = atk(t, WHIP_T, WHIP_W, rArmX, new float[]{-2.6f,-2.7f,-1.35f,-1.1f,-1.1f});
			rArmZ = atk(t, WHIP_T, WHIP_W, rArmZ, new float[]{0.4f,0.5f,0.15f,0.2f,0.2f});
			rArmY = atk(t, WHIP_T, WHIP_W, rArmY, new float[]{0.3f,0.4f,-0.3f,-0.2f,-0.2f});
			bodyYaw = atk(t, WHIP_T, WHIP_W, bodyYaw, new float[]{0.3f,0.55f,-0.45f,-0.35f,-0.35f});
			bodyPitch = atk(t, WHIP_T, WHIP_W, bodyPitch, new float[]{-0.15f,-0.28f,0.35f,0.25f,0.25f});
			neckPitch = atk(t, WHIP_T, WHIP_W, neckPitch, new float[]{-0.1f,-0.25f,0.15f,0.1f,0.1f});
			lLp = atk(t, WHIP_T, WHIP_W, lLp, new float[]{0.2f,0.3f,-0.5f,-0.3f,-0.3f});
			rLp = atk(t, WHIP_T, WHIP_W, rLp, new float[]{-0.1f,-0.1f,0.3f,0.2f,0.2f});
			jaw = atk(t, WHIP_T, WHIP_W, jaw, new float[]{0.3f,0.4f,0.7f,0.4f,0.4f});
			tailYaw = atk(t, WHIP_T, WHIP_W, tailYaw, new float[]{0.4f,0.6f,-0.5f,-0.2f,-0.2f});
			// The left arm is pushed to a fixed -1.3 for the whole whip, weighted the same way as
			// the right arm.
			lArmX = atk(t, WHIP_T, WHIP_W, lArmX, new float[]{-1.3f,-1.3f,-1.3f,-1.3f,-1.3f});
		}
		if (in.meleeR > 0) {
			float t = in.meleeR;
			rArmX = atk(t, MELEE_T, MELEE_W, rArmX, new float[]{-2.7f,-2.7f,-0.2f,-0.2f});
			rArmZ = atk(t, MELEE_T, MELEE_W, rArmZ, new float[]{0.45f,0.45f,0.1f,0.1f});
			bodyPitch = atk(t, MELEE_T, MELEE_W, bodyPitch, new float[]{-0.28f,-0.28f,0.62f,0.62f});
			bodyYaw = atk(t, MELEE_T, MELEE_W, bodyYaw, new float[]{0.55f,0.55f,-0.5f,-0.5f});
			neckPitch = atk(t, MELEE_T, MELEE_W, neckPitch, new float[]{-0.15f,-0.15f,0.5f,0.5f});
			lLp = atk(t, MELEE_T, MELEE_W, lLp, new float[]{0.3f,0.3f,-0.55f,-0.55f});
			rLp = atk(t, MELEE_T, MELEE_W, rLp, new float[]{-0.2f,-0.2f,0.4f,0.4f});
			jaw = atk(t, MELEE_T, MELEE_W, jaw, new float[]{0.3f,0.3f,0.8f,0.8f});
			lArmZ = atk(t, MELEE_T, MELEE_W, lArmZ, new float[]{-0.7f,-0.7f,-0.6f,-0.6f});
			tailYaw = atk(t, MELEE_T, MELEE_W, tailYaw, new float[]{0.3f,0.3f,-0.4f,-0.4f});
		}
		// This runs after meleeR, so if both are active the left swing's blend starts from the
		// right swing's result.
		if (in.meleeL > 0) {
			float t = in.meleeL;
			lArmX = atk(t, MELEE_T, MELEE_W, lArmX, new float[]{-1.55f,-1.55f,-1.05f,-1.05f});
			lArmY = atk(t, MELEE_T, MELEE_W, lArmY, new float[]{-1.0f,-1.0f,0.95f,0.95f});
			lArmZ = atk(t, MELEE_T, MELEE_W, lArmZ, new float[]{-0.9f,-0.9f,-0.25f,-0.25f});
			rArmX = atk(t, MELEE_T, MELEE_W, rArmX, new float[]{-0.6f,-0.6f,-0.1f,-0.1f});
			rArmZ = atk(t, MELEE_T, MELEE_W, rArmZ, new float[]{0.9f,0.9f,0.4f,0.4f});
			bodyPitch = atk(t, MELEE_T, MELEE_W, bodyPitch, new float[]{-0.15f,-0.15f,0.45f,0.45f});
			bodyYaw = atk(t, MELEE_T, MELEE_W, bodyYaw, new float[]{-0.55f,-0.55f,0.5f,0.5f});
			neckPitch = atk(t, MELEE_T, MELEE_W, neckPitch, new float[]{-0.1f,-0.1f,0.35f,0.35f});
			lLp = atk(t, MELEE_T, MELEE_W, lLp, new float[]{-0.2f,-0.2f,0.4f,0.4f});
			rLp = atk(t, MELEE_T, MELEE_W, rLp, new float[]{0.3f,0.3f,-0.55f,-0.55f});
			jaw = atk(t, MELEE_T, MELEE_W, jaw, new float[]{0.3f,0.3f,0.7f,0.7f});
			tailYaw = atk(t, MELEE_T, MELEE_W, tailYaw, new float[]{-0.3f,-0.3f,0.4f,0.4f});
		}

		if (in.leapCrouch > 0) {
			// Unlike the attacks, the crouch uses the raw input only after smoothing it, so crouch
			// depth eases in toward a held pose.
			float t = smooth(in.leapCrouch);
			bodyPitch = class_3532.method_16439(t, bodyPitch, 0.62f) + class_3532.method_15374(in.age * 1.9f) * 0.02f * t;
			neckPitch = class_3532.method_16439(t, neckPitch, 0.1f);
			lArmX = class_3532.method_16439(t, lArmX, 0.6f);
			lArmZ = class_3532.method_16439(t, lArmZ, -0.75f);
			rArmX = class_3532.method_16439(t, rArmX, 0.95f);
			rArmZ = class_3532.method_16439(t, rArmZ, 0.75f);
			lLp = class_3532.method_16439(t, lLp, -0.85f);
			rLp = class_3532.method_16439(t, rLp, -0.55f);
			lLift *= 1f - t; rLift *= 1f - t;
			jaw = class_3532.method_16439(t, jaw, 0.35f);
			tailPitch += 0.5f * t;
		}
		// Assigns the keyframes directly and discards the walk and earlier action values. Its
		// first keys equal the crouch targets (0.6, -0.75, 0.95, 0.75, 0.62, 0.1, -0.85, -0.55,
		// 0.35), so crouch at 1 flows into air at 0 without a jump.
		if (in.leapAir > 0) {
			float t = in.leapAir;
			lArmX = kf(t, AIR_T, new float[]{0.6f,0.4f,-1.9f,-2.7f,-2.9f});
			lArmZ = kf(t, AIR_T, new float[]{-0.75f,-0.6f,-0.45f,-0.3f,-0.3f});
			lArmY = 0f;
			rArmX = kf(t, AIR_T, new float[]{0.95f,0.8f,-1.8f,-2.8f,-2.9f});
			rArmZ = kf(t, AIR_T, new float[]{0.75f,0.7f,0.5f,0.3f,0.3f});
			rArmY = 0f;
			bodyPitch = kf(t, AIR_T, new float[]{0.62f,0.35f,0.3f,0.5f,0.7f});
			neckPitch = kf(t, AIR_T, new float[]{0.1f,-0.25f,-0.25f,-0.15f,0.0f});
			lLp = kf(t, AIR_T, new float[]{-0.85f,0.5f,0.35f,-0.5f,-0.85f});
			rLp = kf(t, AIR_T, new float[]{-0.55f,0.35f,0.3f,-0.35f,-0.65f});
			jaw = kf(t, AIR_T, new float[]{0.35f,0.7f,0.85f,0.9f,0.8f});
			tailPitch = kf(t, AIR_T, new float[]{0.6f,-0.2f,-0.3f,-0.1f,0.1f});
			lLift = 0f; rLift = 0f;
		}
		if (in.leapLand > 0) {
			float t = in.leapLand;
			bodyBob += kf(t, LAND_T, new float[]{0,1,0.4f,0});
			// The first landing keys (-2.9, -0.3, 0.7, 0, -0.85, -0.65, 0.8) match the last air
			// keys, and LAND_W starts at 1, so landing continues exactly where the air phase
			// stopped.
			lArmX = atk(t, LAND_T, LAND_W, lArmX, new float[]{-2.9f,-0.4f,-0.5f,-0.5f});
			lArmZ = atk(t, LAND_T, LAND_W, lArmZ, new float[]{-0.3f,-0.5f,-0.5f,-0.5f});
			rArmX = atk(t, LAND_T, LAND_W, rArmX, new float[]{-2.9f,-0.4f,-0.5f,-0.5f});
			rArmZ = atk(t, LAND_T, LAND_W, rArmZ, new float[]{0.3f,0.5f,0.5f,0.5f});
			bodyPitch = atk(t, LAND_T, LAND_W, bodyPitch, new float[]{0.7f,0.65f,0.45f,0.3f});
			neckPitch = atk(t, LAND_T, LAND_W, neckPitch, new float[]{0f,0.55f,0.4f,0.2f});
			lLp = atk(t, LAND_T, LAND_W, lLp, new float[]{-0.85f,-0.8f,-0.6f,-0.3f});
			rLp = atk(t, LAND_T, LAND_W, rLp, new float[]{-0.65f,0.5f,0.4f,0.2f});
			jaw = atk(t, LAND_T, LAND_W, jaw, new float[]{0.8f,0.9f,0.5f,0.2f});
			tailPitch = atk(t, LAND_T, LAND_W, tailPitch, new float[]{0.1f,0.1f,0.1f,0.1f});
			float sq = 1f - kf(t, LAND_T, LAND_W);
			lLift *= sq; rLift *= sq;
		}
		if (in.roar > 0) {
			// Math.min caps the roar blend at 1, so the pose holds fully while the scaled term
			// exceeds 1.
			float t = Math.min(1f, class_3532.method_15374(in.roar * 3.1415927f) * 1.6f);
			// vib is scaled by t, so the shudder is added to body and neck pitch only as strongly
			// as the roar is blended in.
			float vib = class_3532.method_15374(in.age * 2.2f) * 0.03f * t;
			lArmX = class_3532.method_16439(t, lArmX, -0.5f);
			lArmZ = class_3532.method_16439(t, lArmZ, -1.2f);
			rArmX = class_3532.method_16439(t, rArmX, -0.5f);
			rArmZ = class_3532.method_16439(t, rArmZ, 1.2f);
			lArmY = class_3532.method_16439(t, lArmY, 0f);
			rArmY = class_3532.method_16439(t, rArmY, 0f);
			bodyPitch = class_3532.method_16439(t, bodyPitch, -0.4f) + vib;
			neckPitch = class_3532.method_16439(t, neckPitch, -0.7f) + vib;
			jaw = class_3532.method_16439(t, jaw, 0.9f);
			lLp = class_3532.method_16439(t, lLp, 0.2f);
			rLp = class_3532.method_16439(t, rLp, -0.2f);
			tailPitch += 0.4f * t;
			wingStir += 0.15f * t;
		}
		// Hurt only adds offsets on top of everything before it, so it layers over any attack
		// instead of replacing it.
		if (in.hurt > 0) {
			float t = in.hurt;
			bodyPitch -= 0.2f * t;
			neckPitch -= 0.3f * t;
			rArmX -= 0.25f * t;
			lArmX -= 0.1f * t;
			jaw += 0.25f * t;
			bodyRoll += 0.05f * t;
		}
		// Death runs last and is smoothed, so at full progress it overrides every action on these
		// channels.
		if (in.death > 0) {
			float t = smooth(in.death);
			lLp = class_3532.method_16439(t, lLp, -1.15f);
			rLp = class_3532.method_16439(t, rLp, -0.95f);
			lLift = 0f; rLift = 0f;
			bodyPitch = class_3532.method_16439(t, bodyPitch, 0.55f);
			neckPitch = class_3532.method_16439(t, neckPitch, 0.8f);
			lArmX = class_3532.method_16439(t, lArmX, 0.35f);
			rArmX = class_3532.method_16439(t, rArmX, 0.25f);
			lArmZ = class_3532.method_16439(t, lArmZ, -0.3f);
			rArmZ = class_3532.method_16439(t, rArmZ, 0.3f);
			lArmY = class_3532.method_16439(t, lArmY, 0f);
			rArmY = class_3532.method_16439(t, rArmY, 0f);
			bodyYaw = class_3532.method_16439(t, bodyYaw, 0f);
			jaw = class_3532.method_16439(t, jaw, 0.8f);
			tailPitch = class_3532.method_16439(t, tailPitch, 0.55f);
		}

		// With neither slam nor landing active, bodyBob is 0 and this adds nothing.
		bodyPitch += class_3532.method_15374(in.age * 1.7f) * 0.02f * bodyBob;

		// keep the feet on the ground and let the hips follow the legs
		float lLegY = 24f - footDepth(lLp) - lLift;
		float rLegY = 24f - footDepth(rLp) - rLift;
		// Hip drop is the mean leg pivot height minus 11; if footDepth returns 13 for both legs
		// with no lift, each leg sits at 11 and bobY is 0.
		float bobY = (lLegY + rLegY) * 0.5f - 11f;
		p.lLeg.pos(3f, lLegY, 0f); p.lLeg.rot(lLp, 0f, 0f);
		p.rLeg.pos(-3f, rLegY, 0f); p.rLeg.rot(rLp, 0f, 0f);

		// These cosines and sines are computed once and shared by every torso call below, so body,
		// head and both shoulders rotate consistently.
		float cx = class_3532.method_15362(bodyPitch), sx = class_3532.method_15374(bodyPitch);
		float cy = class_3532.method_15362(bodyYaw), sy = class_3532.method_15374(bodyYaw);
		float cz = class_3532.method_15362(bodyRoll), sz = class_3532.method_15374(bodyRoll);
		p.body.rot(bodyPitch, bodyYaw, bodyRoll);
		// The body origin (0, 0, 0) is rotated about the hip pivot, and the head is placed at that
		// same point.
		float[] pw = torso(0f, 0f, 0f, cx, sx, cy, sy, cz, sz, bobY);
		p.body.pos(pw[0], pw[1], pw[2]);
		p.head.pos(pw[0], pw[1], pw[2]);
		// The head takes the full body pitch but only 0.35 of body yaw, and neck yaw is cut to
		// 0.85.
		p.head.rot(neckPitch + bodyPitch, neckYaw * 0.85f + bodyYaw * 0.35f, bodyRoll);

		float[] sh = torso(6.5f, 2f, 0f, cx, sx, cy, sy, cz, sz, bobY);
		p.lArm.pos(sh[0], sh[1], sh[2]);
		// Arms follow only 0.6 of the body pitch, while yaw and roll are added in full.
		p.lArm.rot(lArmX + bodyPitch * 0.6f, lArmY + bodyYaw, lArmZ + bodyRoll);
		sh = torso(-6.5f, 2f, 0f, cx, sx, cy, sy, cz, sz, bobY);
		p.rArm.pos(sh[0], sh[1], sh[2]);
		p.rArm.rot(rArmX + bodyPitch * 0.6f, rArmY + bodyYaw, rArmZ + bodyRoll);

		p.jaw = jaw;

		float open = class_3532.method_15363(in.wingOpen, 0f, 1f);
		// Flutter is weighted by 1 - open and the flap by open, so folded wings breathe and sway
		// with the stride, while open wings flap.
		float wFlutter = class_3532.method_15374(in.age * 0.07f) * 0.02f * (1f - open)
			+ class_3532.method_15374(2f * ph) * 0.03f * gait * (1f - open);
		float wFlap = class_3532.method_15374(in.age * 0.45f) * 0.16f * open;
		if (in.slam > 0) {
			wingStir += 0.35f * kf(in.slam, SLAM_T, new float[]{0,0.6f,1,0,0,0});
		}

		float w1Rx = class_3532.method_16439(open, 0f, 0.0f);
		float w1Ry = class_3532.method_16439(open, -0.4f, -0.7f);
		// wingStir is multiplied by open, so the roar and slam stir has no effect while the wings
		// are fully folded.
		float w1Rz = class_3532.method_16439(open, -1.3f, -0.5f) + wFlutter + wFlap + wingStir * open;
		p.fingerRz = class_3532.method_16439(open, 0.3f, -0.22f);

		p.lWing.pos(3f, 11f, 4f);
		p.lWing.rot(w1Rx, w1Ry, w1Rz);
		p.lWing.sx = class_3532.method_16439(open, 0.9f, 1.0f);
		p.lWing.sy = class_3532.method_16439(open, 0.28f, 1.0f);
		p.rWing.pos(-3f, 11f, 4f);
		// The right wing mirrors the left by negating its y and z rotations and copying its scale,
		// while x stays the same.
		p.rWing.rot(w1Rx, -w1Ry, -w1Rz);
		p.rWing.sx = p.lWing.sx;
		p.rWing.sy = p.lWing.sy;

		float tb = class_3532.method_15374(in.age * 0.09f - 0.8f);
		p.tail1.pos(0f, 10f, 3f);
		// The three tail segments take 0.6, 0.5 and 0.7 of the shared yaw. tb and tailWave put
		// their own phase offsets on the pitch of the later segments, so the wave travels down the
		// tail.
		p.tail1.rot(tailPitch, tailYaw * 0.6f, 0f);
		p.tail2.pos(0f, 1.5f, 8f);
		p.tail2.rot(tailWave + tb * 0.05f, tailYaw * 0.5f
			- class_3532.method_15374(ph - 1f) * 0.15f * gait, 0f);
		p.tail3.pos(0f, 0f, 8f);
		p.tail3.rot(-0.12f + tailWave * 1.4f, tailYaw * 0.7f, 0f);

		return p;
	}

	// vertical reach of a leg swung by the given pitch
	private static float footDepth(float a) {
		float ca = class_3532.method_15362(a), sa = class_3532.method_15374(a);
		// The bracketed term is never negative: a forward swing adds 6*sa and a backward swing
		// adds -3*sa, so the two directions differ in reach.
		return 13f * ca + (sa > 0 ? 6f * sa : -3f * sa);
	}

	// rotates a torso-local point about the hip pivot (pitch, then yaw, then roll) and offsets it by the hip bob
	private static float[] torso(float pxi, float pyi, float pzi,
	                             float cx, float sx, float cy, float sy, float cz, float sz, float bobY) {
		// Shifting y by -11 makes the rotation pivot at hip height, and 11 is added back after
		// rotating.
		float x = pxi, y = pyi - 11f, z = pzi;
		// Rotations apply in order pitch (y and z), then yaw (x and z), then roll (x and y);
		// reordering them changes every placed point.
		float y1 = y * cx - z * sx, z1 = y * sx + z * cx;
		float x1 = x * cy + z1 * sy, z2 = -x * sy + z1 * cy;
		// Example with zero angles (cx = cy = cz = 1, all sines 0): the shoulder point (6.5, 2, 0)
		// comes back as (6.5, 2 + bobY, 0).
		return new float[]{x1 * cz - y1 * sz, x1 * sz + y1 * cz + 11f + bobY, z2};
	}
}
