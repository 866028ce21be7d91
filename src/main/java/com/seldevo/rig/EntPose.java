/*
 * Builds one frame's pose for a hierarchical rig from time, walk, look and attack inputs. compute
 * first derives a walk cycle and breathing and sway oscillations. It then layers each active
 * attack in a fixed order, with each layer taking the earlier result as its idle value. Finally it
 * writes one Xf per part path into the map, with leg angles solved by two-bone inverse kinematics.
 * put adds the EntLayout.BASE offsets. Every call returns a fresh instance, and no mutable state
 * is shared between calls.
 */
package com.seldevo.rig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Procedural pose for the ent rig. Computes a rotation (plus the EntLayout base
 * offset) for every part, keyed by its hierarchy path, from walk, look and
 * attack inputs.
 */
public final class EntPose {
    /**
     * Keys are slash-separated paths in which every child extends its parent's key, so the prefix
     * shows the nesting; compute builds the forearm, hand and leg sub-keys by appending to these.
     */
    public static final String HUB  = "hub";
    public static final String T1   = "hub/t1";
    public static final String T2   = "hub/t1/t2";
    public static final String T3   = "hub/t1/t2/t3";
    public static final String T4   = "hub/t1/t2/t3/t4";
    public static final String CROWN = "hub/t1/t2/t3/t4/crown";
    public static final String LIMB_R = "hub/t1/t2/t3/t4/limb_r";
    public static final String LIMB_L = "hub/t1/t2/t3/t4/limb_l";
    public static final String LIMB_B = "hub/t1/t2/t3/t4/limb_b";
    public static final String LIMB_F = "hub/t1/t2/t3/t4/limb_f";
    public static final String R_ARM  = "hub/t1/t2/r_arm";
    public static final String L_ARM  = "hub/t1/t2/l_arm";
    public static final String R_HAND = "hub/t1/t2/r_arm/fore/hand";
    public static final String L_HAND = "hub/t1/t2/l_arm/fore/hand";
    /**
     * Index 0 gives the right leg and any other index gives the left; compute only passes 0 and 1.
     */
    public static String leg(int i) { return i == 0 ? "hub/leg_r" : "hub/leg_l"; }

    /**
     * Transform for one part; the scale fields stay at 1 unless set, and only T2 sets them.
     */
    public static final class Xf {
        public float x, y, z;      // translate (hub and leg roots)
        public float rx, ry, rz;   // rotation (BASE already added)
        public float sx = 1f, sy = 1f, sz = 1f; // scale (chest breathing)
        /**
         * Set only for the hub and the two leg roots, whose x, y and z compute fills in; for every
         * other part the translation stays zero.
         */
        public boolean pos;        // true if position was already set (hub/legs)
    }

    /**
     * Attack fields are read as progress: zero or below skips that attack, and through kf any
     * value past 1 holds the final keyframe. roar is the exception and goes through a sine
     * instead.
     */
    public static final class Input {
        public float age;
        public float walkPos;
        public float walkSpeed;
        /**
         * Divides into the stride wavelength, and any value below 1 switches compute to larger
         * stride and lift caps.
         */
        public float scale = 1.6f;
        public float headYaw, headPitch;
        public float swingR, swingL, slam, entangle, roar, hurt, death;
    }

    /**
     * Insertion order follows compute's put calls: hub, spine, crown, limbs, arms, then each leg
     * root before its children.
     */
    public final Map<String, Xf> parts = new LinkedHashMap<>();
    private EntPose() {}
    /**
     * Always stores a new Xf, so a repeated key replaces the earlier one. A key missing from BASE
     * gets no offset; a present entry is read at indices 0 to 2.
     */
    private Xf put(String k, float rx, float ry, float rz) {
        Xf x = new Xf();
        float[] b = EntLayout.BASE.get(k);
        x.rx = rx + (b == null ? 0f : b[0]);
        x.ry = ry + (b == null ? 0f : b[1]);
        x.rz = rz + (b == null ? 0f : b[2]);
        parts.put(k, x);
        return x;
    }

    // ===== procedural primitives =====
    private static float clamp(float v, float a, float b) { return v < a ? a : (v > b ? b : v); }
    private static float lerp(float t, float a, float b)  { return a + (b - a) * t; }
    /**
     * Smoothstep on a clamped t: 0 maps to 0, 0.5 to 0.5 and 1 to 1, and 0.25 maps to 0.0625 × 2.5
     * = 0.15625, so motion eases in and out of each key.
     */
    private static float smooth(float t) { t = clamp(t, 0f, 1f); return t * t * (3f - 2f * t); }
    private static float sin(float t) { return (float)Math.sin(t); }
    private static float cos(float t) { return (float)Math.cos(t); }

    /**
     * Eased keyframe lookup over ascending times. Before the first time it returns the first
     * value, and after the last it returns the last. In between it smooths the local fraction of
     * the bracketing segment. For example, u = 0.415 on SW_T lies halfway between 0.36 and 0.47,
     * and smooth(0.5) gives the midpoint of those two values.
     */
    private static float kf(float t, float[] times, float[] vals) {
        if (t <= times[0]) return vals[0];
        for (int i = 1; i < times.length; i++) {
            if (t <= times[i]) {
                float f = smooth((t - times[i-1]) / (times[i] - times[i-1]));
                return lerp(f, vals[i-1], vals[i]);
            }
        }
        return vals[vals.length - 1];
    }

    /**
     * Blends from the live idle value to the keyed peak by a keyed weight, so the weight envelopes
     * that are zero at both ends start and finish exactly on the pose computed before the attack.
     * For example, with swingR = 0.5 the weight is 1 and the segment fraction is 1/3, so smooth
     * gives 0.259 and tYaw = -0.1 + 0.259 × (-1.05) ≈ -0.37.
     */
    private static float atk(float u, float[] t, float[] w, float idle, float[] peaks) {
        return lerp(kf(u, t, w), idle, kf(u, t, peaks));
    }

    // attack timings (shared)
    private static final float[] SW_T = {0f, 0.36f, 0.47f, 0.56f, 1f};
    private static final float[] SW_W = {0f, 1f, 1f, 1f, 0f};
    private static final float[] SLAM_T = {0f, 0.42f, 0.62f, 0.7f, 0.82f, 1f};
    private static final float[] SLAM_W = {0f, 1f, 1f, 1f, 1f, 0f};
    private static final float[] ENT_T = {0f, 0.3f, 0.65f, 1f};
    private static final float[] ENT_W = {0f, 1f, 1f, 0f};

    private static final float STRIDE = 6f;
    private static final float LIFT = 5f;

    public static EntPose compute(final Input in) {
        EntPose P = new EntPose();
        final float pi = (float)Math.PI;
        // Saturates at walkSpeed 0.625, while flick below saturates already at 0.125. Arm and
        // torso motion therefore keeps growing after the feet have reached full stride.
        float gait = clamp(in.walkSpeed * 1.6f, 0f, 1f);

        float strideCap = (in.scale < 1f) ? STRIDE * 1.7f : STRIDE;
        float liftCap = (in.scale < 1f) ? LIFT * 1.2f : LIFT;
        // One full 2π cycle covers strideCap × scale walk units, which is 6 × 1.6 = 9.6 at the
        // default scale.
        float phase = in.walkPos * 2f * pi / (strideCap * in.scale);
        float flick = clamp(in.walkSpeed * 8f, 0f, 1f);

        float swingPhs = phase;
        // Offsets of 0.9 and 1.8 rad make the forearm and hand trail the upper arm; the opp values
        // add π for the other side.
        float swingPhs1 = swingPhs - 0.9f;
        float swingPhs2 = swingPhs - 1.8f;
        float oppSwing = swingPhs + pi;
        float oppSwing1 = oppSwing - 0.9f;
        float oppSwing2 = oppSwing - 1.8f;

        float cosS = cos(swingPhs);
        float sinS = sin(swingPhs);

        float breath = sin(in.age * 0.05f);
        float sway = sin(in.age * 0.031f);

        float tPitch = 0.04f + gait * 0.07f + breath * 0.006f;
        float tYaw   = -cosS * 0.12f * gait;
        float tRoll  =  sinS * 0.035f * gait + sway * 0.01f;

        // Each remapped into 0..1, so the joint terms below only ever add bend, and only while
        // gait is non-zero.
        float laggedFore = 0.5f + 0.5f * cos(swingPhs1);
        float laggedHand = 0.5f + 0.5f * cos(swingPhs2);
        float laggedForeOpp = 0.5f + 0.5f * cos(oppSwing1);
        float laggedHandOpp = 0.5f + 0.5f * cos(oppSwing2);

        float lArmPitch = -0.06f + cosS * 0.42f * gait - breath * 0.015f;
        float rArmPitch = -0.06f - cosS * 0.42f * gait + breath * 0.015f;

        float lArmRoll = -0.16f - sway * 0.025f - gait * 0.05f;
        float rArmRoll =  0.16f + sway * 0.025f + gait * 0.05f;

        float rArmYaw = 0f, lArmYaw = 0f;

        // The left joints take the opposite-phase lag and an opposite-signed breathing term, which
        // keeps the two arms alternating.
        float lForeJoint = -0.28f - gait * 0.34f * laggedForeOpp - sin(in.age * 0.05f - 0.8f) * 0.025f;
        float rForeJoint = -0.28f - gait * 0.34f * laggedFore    + sin(in.age * 0.05f - 0.8f) * 0.025f;
        float lHandJoint = -0.20f - gait * 0.42f * laggedHandOpp - sin(in.age * 0.05f - 1.6f) * 0.04f;
        float rHandJoint = -0.20f - gait * 0.42f * laggedHand    + sin(in.age * 0.05f - 1.6f) * 0.04f;

        // Pitch is clamped to ±0.7 and scaled to ±0.56. Yaw is later split 0.5 and 0.5 between T3
        // and T4, giving the full clamped look.
        float headPitch = clamp(in.headPitch, -0.7f, 0.7f) * 0.8f + breath * 0.01f;
        float headYaw   = clamp(in.headYaw, -1.1f, 1.1f);

        // Accumulators that stay zero unless an attack adds to them. presence raises the hub, lean
        // moves the hub to z = -lean and shifts the foot targets, spread rolls legs and pads, and
        // extTwist twists the limbs.
        float presence = 0f;
        float lean = 0f;
        float spread = 0f;
        float extTwist = 0f;
        float swingU = breath * 0.02f + sin(2f*swingPhs) * 0.03f * gait;
        float nodAdd = sway * 0.05f;

        // ===== ATTACKS =====
        if (in.swingR > 0f) {
            float u = in.swingR;
            tYaw      = atk(u, SW_T, SW_W, tYaw,      new float[]{0.95f, 0.95f, -0.1f, -1.15f, -1.15f});
            rArmPitch = atk(u, SW_T, SW_W, rArmPitch, new float[]{-0.15f, -0.15f, -0.2f, -0.25f, -0.25f});
            rArmRoll  = atk(u, SW_T, SW_W, rArmRoll , new float[]{1.5f, 1.5f, 1.5f, 1.5f, 1.5f});
            rForeJoint = atk(u, SW_T, SW_W, rForeJoint, new float[]{-0.05f, -0.05f, 0.30f, -0.3f, -0.2f});
            rHandJoint = atk(u, SW_T, SW_W, rHandJoint, new float[]{0.15f, 0.15f, 0.75f, -0.5f, -0.3f});
            lArmPitch = atk(u, SW_T, SW_W, lArmPitch, new float[]{0.25f, 0.25f, 0.55f, 0.8f, 0.6f});
            lArmRoll  = atk(u, SW_T, SW_W, lArmRoll , new float[]{-0.45f, -0.45f, -0.35f, -0.3f, -0.3f});
            lForeJoint= atk(u, SW_T, SW_W, lForeJoint, new float[]{-0.4f, -0.4f, -0.5f, -0.6f, -0.4f});
            tPitch    = atk(u, SW_T, SW_W, tPitch,  new float[]{-0.20f, -0.20f, 0.45f, 0.80f, 0.55f});
            tRoll     = atk(u, SW_T, SW_W, tRoll,   new float[]{-0.08f, -0.08f, 0.00f, 0.08f, 0.08f});
            headPitch = atk(u, SW_T, SW_W, headPitch,new float[]{-0.15f, -0.15f, 0.20f, 0.35f, 0.25f});
            // These tracks are not weighted; their own first and last values of 0 bring them back
            // to rest.
            presence += kf(u, SW_T, new float[]{0f, 0.3f, 0.6f, 0.9f, 0f});
            lean     += kf(u, SW_T, new float[]{0f, -1f, 2.5f, 6f, 0f});
            spread   += kf(u, SW_T, new float[]{0f, 0.3f, 0.5f, 0.7f, 0f});
            nodAdd   += kf(u, SW_T, new float[]{0f, 0.25f, 0f, -0.3f, 0f});
        }
        if (in.swingL > 0f) {
            float u = in.swingL;
            tYaw      = atk(u, SW_T, SW_W, tYaw,      new float[]{-0.95f, -0.95f, 0.1f, 1.15f, 1.15f});
            lArmPitch = atk(u, SW_T, SW_W, lArmPitch, new float[]{-0.15f, -0.15f, -0.2f, -0.25f, -0.25f});
            lArmRoll  = atk(u, SW_T, SW_W, lArmRoll , new float[]{-1.5f, -1.5f, -1.5f, -1.5f, -1.5f});
            lForeJoint= atk(u, SW_T, SW_W, lForeJoint, new float[]{-0.05f, -0.05f, 0.30f, -0.3f, -0.2f});
            lHandJoint= atk(u, SW_T, SW_W, lHandJoint, new float[]{0.15f, 0.15f, 0.75f, -0.5f, -0.3f});
            rArmPitch = atk(u, SW_T, SW_W, rArmPitch, new float[]{0.25f, 0.25f, 0.55f, 0.8f, 0.6f});
            rArmRoll  = atk(u, SW_T, SW_W, rArmRoll , new float[]{0.45f, 0.45f, 0.35f, 0.3f, 0.3f});
            rForeJoint= atk(u, SW_T, SW_W, rForeJoint, new float[]{-0.4f, -0.4f, -0.5f, -0.6f, -0.4f});
            tPitch    = atk(u, SW_T, SW_W, tPitch,  new float[]{-0.20f, -0.20f, 0.45f, 0.80f, 0.55f});
            tRoll     = atk(u, SW_T, SW_W, tRoll,   new float[]{0.08f, 0.08f, 0.00f, -0.08f, -0.08f});
            headPitch = atk(u, SW_T, SW_W, headPitch,new float[]{-0.15f, -0.15f, 0.20f, 0.35f, 0.25f});
            presence += kf(u, SW_T, new float[]{0f, 0.3f, 0.6f, 0.9f, 0f});
            lean     += kf(u, SW_T, new float[]{0f, -1f, 2.5f, 6f, 0f});
            spread   += kf(u, SW_T, new float[]{0f, 0.3f, 0.5f, 0.7f, 0f});
            nodAdd   += kf(u, SW_T, new float[]{0f, -0.25f, 0f, 0.30f, 0f});
        }
        if (in.slam > 0f) {
            float u = in.slam;
            // Non-zero only around the 0.62 key, so the roll shake below appears mid-slam and
            // fades on either side.
            float envSlam = kf(u, SLAM_T, new float[]{0f, 0f, 1f, 0f, 0f, 0f});
            // Both arms share values computed from the right arm's idle pitch, roll, forearm and
            // hand, so the left arm's own values are dropped while a slam runs; roll is mirrored
            // by sign.
            float reach = atk(u, SLAM_T, SLAM_W, rArmPitch, new float[]{-2.7f, -3.0f, -3.05f, -0.55f, -0.65f, -0.65f});
            rArmPitch = reach; lArmPitch = reach;
            float flare = atk(u, SLAM_T, SLAM_W, rArmRoll, new float[]{0.25f, 0.22f, 0.20f, 0.30f, 0.30f, 0.30f});
            rArmRoll =  flare; lArmRoll = -flare;
            float slamFore = atk(u, SLAM_T, SLAM_W, rForeJoint, new float[]{-0.40f, -0.55f, -0.55f, -0.3f, -0.40f, -0.40f});
            lForeJoint = slamFore; rForeJoint = slamFore;
            float slamHand = atk(u, SLAM_T, SLAM_W, rHandJoint, new float[]{-0.3f, -0.6f, -0.6f, 0.25f, -0.1f, -0.15f});
            rHandJoint = slamHand; lHandJoint = slamHand;
            tPitch    = atk(u, SLAM_T, SLAM_W, tPitch, new float[]{-0.22f, -0.42f, -0.46f, 0.55f, 0.45f, 0.30f});
            headPitch = atk(u, SLAM_T, SLAM_W, headPitch,new float[]{-0.20f, -0.40f, -0.42f, 0.45f, 0.35f, 0.20f});
            tRoll += sin(in.age * 2.6f) * 0.025f * envSlam;
            presence += kf(u, SLAM_T, new float[]{0.1f, 0.2f, 0.25f, 0.85f, 0.65f, 0.2f});
            spread   += kf(u, SLAM_T, new float[]{0.2f, 0.35f, 0.40f, 0.55f, 0.50f, 0.2f});
            swingU   += kf(u, SLAM_T, new float[]{-0.1f, -0.3f, -0.35f, 0.45f, 0.2f, 0f});
            extTwist += kf(u, SLAM_T, new float[]{0.1f, 0.4f, 0.5f, -0.2f, 0f, 0f});
        }
        if (in.entangle > 0f) {
            float u = in.entangle;
            // A fast oscillation whose envelope rises to full at u = 0.65 and vanishes at 0 and 1;
            // it is added to each arm joint with opposite signs per side.
            float wavy = sin(in.age * 0.9f) * kf(u, ENT_T, new float[]{0f, 0.7f, 1f, 0f});
            float raise = atk(u, ENT_T, ENT_W, rArmPitch,  new float[]{-0.5f, -0.6f, -0.6f, -0.6f});
            rArmPitch = raise; lArmPitch = raise;
            rArmRoll = atk(u, ENT_T, ENT_W, rArmRoll, new float[]{1.0f, 2.35f, 2.35f, 2.35f}) + 0.1f * wavy;
            // Uses a fixed 0.16 as the idle value and negates the result, so at zero weight the
            // left roll is -0.16 and does not carry the earlier left roll.
            lArmRoll = -atk(u, ENT_T, ENT_W, 0.16f, new float[]{1.0f, 2.35f, 2.35f, 2.35f}) - 0.1f * wavy;
            rForeJoint = atk(u, ENT_T, ENT_W, rForeJoint, new float[]{-0.30f, -0.10f, -0.10f, -0.10f}) + 0.12f * wavy;
            lForeJoint = atk(u, ENT_T, ENT_W, lForeJoint, new float[]{-0.30f, -0.10f, -0.10f, -0.10f}) - 0.12f * wavy;
            rHandJoint = atk(u, ENT_T, ENT_W, rHandJoint, new float[]{-0.30f, 0.25f, 0.25f, 0.25f}) + 0.18f * wavy;
            lHandJoint = atk(u, ENT_T, ENT_W, lHandJoint, new float[]{-0.30f, 0.25f, 0.25f, 0.25f}) - 0.18f * wavy;
            tPitch    = atk(u, ENT_T, ENT_W, tPitch, new float[]{-0.05f, -0.18f, -0.18f, -0.18f});
            headPitch = atk(u, ENT_T, ENT_W, headPitch,new float[]{-0.10f, -0.35f, -0.35f, -0.35f});
            spread   += kf(u, ENT_T, new float[]{0.1f, 0.3f, 0.3f, 0f});
            presence += kf(u, ENT_T, new float[]{0f, 0.2f, 0.2f, 0f});
            swingU   += kf(u, ENT_T, new float[]{0f, -0.2f, -0.2f, 0f});
            extTwist += kf(u, ENT_T, new float[]{0f, 0.5f, 0.6f, 0f});
            nodAdd   += wavy * 0.10f;
        }
        if (in.roar > 0f) {
            // Rises from 0 and is capped at 1 wherever sin ≥ 0.625, which is roughly roar 0.215 to
            // 0.785. It then falls back to 0 at roar = 1, so the roar pose holds in the middle of
            // the window.
            float u = Math.min(1f, sin(in.roar * pi) * 1.6f);
            rArmPitch = lerp(u, rArmPitch, -0.45f);
            lArmPitch = lerp(u, lArmPitch, -0.45f);
            rArmRoll  = lerp(u, rArmRoll,   1.15f);
            lArmRoll  = lerp(u, lArmRoll,  -1.15f);
            rForeJoint= lerp(u, rForeJoint,-0.45f);
            lForeJoint= lerp(u, lForeJoint,-0.45f);
            rHandJoint= lerp(u, rHandJoint,-0.35f);
            lHandJoint= lerp(u, lHandJoint,-0.35f);
            tPitch    = lerp(u, tPitch, -0.20f);
            headPitch = lerp(u, headPitch, -0.60f);
            nodAdd   += sin(in.age * 1.7f) * 0.10f * u;
            swingU   += sin(in.age * 1.3f) * 0.06f * u;
            extTwist += 0.5f * u;
            spread   += 0.25f * u;
        }
        // Offsets scaled by hurt rather than a blend, so they stack on whatever pose the attacks
        // left.
        if (in.hurt > 0f) {
            float u = in.hurt;
            tPitch -= 0.22f * u;
            headPitch -= 0.30f * u;
            rArmRoll += 0.25f * u;
            lArmRoll -= 0.25f * u;
            rHandJoint += 0.30f * u;
            lHandJoint += 0.30f * u;
            swingU -= 0.15f * u;
        }
        // At death = 1 the listed values are fully replaced by a fixed slumped pose; tYaw and
        // tRoll are not touched and keep their walk or attack values.
        if (in.death > 0f) {
            float u = in.death;
            tPitch = lerp(u, tPitch, 0.35f);
            headPitch = lerp(u, headPitch, 0.75f);
            rArmPitch = lerp(u, rArmPitch, 0f);
            lArmPitch = lerp(u, lArmPitch, 0f);
            rArmRoll  = lerp(u, rArmRoll, 0.55f);
            lArmRoll  = lerp(u, lArmRoll, -0.55f);
            rForeJoint= lerp(u, rForeJoint, -0.15f);
            lForeJoint= lerp(u, lForeJoint, -0.15f);
            rHandJoint= lerp(u, rHandJoint, -0.10f);
            lHandJoint= lerp(u, lHandJoint, -0.10f);
            swingU    = lerp(u, swingU, 0.6f);
        }

        // A small roll split across T1 (+0.5), T2 (-0.6) and T4 (-0.3), so the segments
        // counter-rotate.
        float lEase = sinS * 0.05f * gait;
        // slow idle drift per spine segment, phase-shifted down the chain
        float rive1 = sin(in.age * 0.04f) * 0.02f;
        float riveRoll1 = sin(in.age * 0.031f) * 0.026f;
        float rive2 = sin(in.age * 0.04f - 0.9f) * 0.022f;
        float riveRoll2 = sin(in.age * 0.031f - 0.8f) * 0.03f;
        float rive3 = sin(in.age * 0.04f - 1.8f) * 0.022f;
        float riveRoll3 = sin(in.age * 0.031f - 1.6f) * 0.032f;
        float rive4 = sin(in.age * 0.04f - 2.7f) * 0.024f;
        float riveRoll4 = sin(in.age * 0.031f - 2.4f) * 0.036f;

        // Hub height is 6 at rest. presence lifts it by 6 per unit, and a bob of up to 0.6 × flick
        // dips it twice per cycle through |sinS|. This height also shortens the leg reach below.
        float yShift = 6f + breath * 0.25f + presence * 6f - flick * 0.6f * Math.abs(sinS);
        Xf hub = P.put(HUB, 0f, 0f, 0f);
        hub.pos = true; hub.x = 0f; hub.y = yShift; hub.z = -lean;

        // The spine pitch shares 0.30 + 0.32 + 0.25 + 0.13 = 1.0 of tPitch. Yaw gets 0.2 + 0.3 +
        // 0.25 = 0.75 of tYaw plus all of headYaw through T3 and T4.
        P.put(T1, tPitch * 0.30f + rive1, tYaw * 0.20f, tRoll * 0.50f + riveRoll1 + lEase * 0.5f);

        Xf t2 = P.put(T2, tPitch * 0.32f + rive2, tYaw * 0.30f, tRoll * 0.30f + riveRoll2 - lEase * 0.6f);
        // Breathing scales only x and z, by ±1%; y stays 1.
        float brSub1 = 1f + breath * 0.010f;
        t2.sx = brSub1; t2.sz = brSub1;

        P.put(T3, tPitch * 0.25f + headPitch * 0.45f + rive3, tYaw * 0.25f + headYaw * 0.5f, riveRoll3);

        P.put(T4, tPitch * 0.13f + headPitch * 0.55f + rive4, headYaw * 0.5f, riveRoll4 - lEase * 0.3f);

        P.put(CROWN, swingU * 0.60f, 0f, nodAdd * 0.6f);

        // Added to limb_r and subtracted from limb_l, and halved with opposite signs on limb_b and
        // limb_f, so opposing limbs swing against each other.
        float bodySwing1 = sin(in.age * 0.05f) * 0.07f + 0.05f * gait * sin(2f * swingPhs);
        P.put(LIMB_R,  swingU * 0.5f,  0f, -extTwist * 0.8f + bodySwing1 + nodAdd * 0.7f);
        P.put(LIMB_L,  swingU * 0.5f,  0f,  extTwist * 0.8f - bodySwing1 + nodAdd * 0.7f);
        P.put(LIMB_B, -extTwist * 0.3f + swingU, 0f,  bodySwing1 * 0.5f);
        P.put(LIMB_F,  extTwist * 0.3f + swingU, 0f, -bodySwing1 * 0.5f);

        P.put(R_ARM, rArmPitch, rArmYaw, rArmRoll);
        P.put(R_ARM + "/fore", rForeJoint, 0f, 0f);
        P.put(R_ARM + "/fore/hand", rHandJoint, 0f, 0f);

        P.put(L_ARM, lArmPitch, lArmYaw, lArmRoll);
        P.put(L_ARM + "/fore", lForeJoint, 0f, 0f);
        P.put(L_ARM + "/fore/hand", lHandJoint, 0f, 0f);

        // ── LEGS ── two-bone IK legs.
        float L1 = 10f, L2 = 10f;
        for (int i = 0; i < 2; i++) {
            float side = i == 0 ? -1f : 1f;
            // Legs run half a cycle apart, and wrap folds the phase into [0, 2π).
            float lp = phase + (i == 0 ? 0f : pi);
            float wrap = lp - 2f * pi * (float)Math.floor(lp / (2f * pi));
            float phi = wrap;
            // In the first half the foot is lifted and moves along cos from +1 to -1. In the
            // second half it stays down and returns linearly from -1 to +1. flick scales both, so
            // a standing rig keeps its feet under the hips.
            float swingArc = phi < pi ? cos(phi) : -1f + 2f * (phi - pi) / pi;
            float strideX = swingArc * strideCap * flick;
            float lift = phi < pi ? sin(phi) * liftCap * flick : 0f;

            float tx = -(strideX + lean);
            // Vertical reach from hip to foot target. With the rig idle, tx = 0 and distGY = 24 -
            // 6 = 18, so a1 = a2b = acos(324/360) ≈ 0.451. That gives schin 0.451, kneeZ -0.451
            // and seg2 0.902.
            float distGY = 24f - yShift - lift;

            float aUp   = (float)Math.atan2(tx, distGY);
            float dist  = (float)Math.sqrt(tx*tx + distGY*distGY);
            float dD    = clamp(dist, 1.5f, L1 + L2 - 0.2f);
            // Law of cosines: a1 is the angle at the hip and a2b the angle at the foot, between
            // the hip-to-target line and each segment.
            float a1    = (float)Math.acos(clamp((L1*L1 + dD*dD - L2*L2) / (2f*L1*dD), -1f, 1f));
            float a2b   = (float)Math.acos(clamp((L2*L2 + dD*dD - L1*L1) / (2f*L2*dD), -1f, 1f));
            float schin = aUp + a1;
            float kneeZ = aUp - a2b;

            String l = leg(i);
            // The root is offset 6 to the side: x = -6 for the right leg and +6 for the left.
            Xf seg1 = P.put(l, -schin, 0f, -side * spread * 0.1f);
            seg1.pos = true; seg1.x = side * 6f; seg1.y = 0f; seg1.z = 0f;

            // Relative knee bend, equal to a1 + a2b, because seg2 is nested under seg1.
            P.put(l + "/seg2", schin - kneeZ, 0f, 0f);
            // Tilts the pad by up to 0.45 rad in proportion to lift / liftCap; liftCap is always 5
            // or 6, so the division is defined.
            float padKZ = kneeZ - 0.45f * (lift / liftCap);
            float padKX = side * spread * 0.1f;
            P.put(l + "/seg2/pad", padKZ, 0f, padKX);
        }
        return P;
    }
}
