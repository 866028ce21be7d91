/*
 * Computes attachment points on the posed balrog model. It composes per-part transforms from a
 * BalrogPose and maps model pixels into entity-local blocks. Each public method builds a
 * parent-to-child Transform chain (for example body, then wing, then finger pivot, or body, then
 * tail segments), applies it to a fixed model-space point, and converts the result with toEntity.
 * The left side uses sign > 0; the right side mirrors model X before the chain is applied. Every
 * call recomputes its transforms, and no mutable state is shared between calls.
 */
package com.seldevo.rig;

import net.minecraft.class_243;
import net.minecraft.class_5819;

/**
 * Attachment points on the posed balrog skeleton, returned in entity-local blocks.
 */
public final class BalrogRig {

    private BalrogRig() {
    }

    /**
     * Blocks per model pixel. GROUND is the model Y of the soles, which toEntity maps to 0.
     */
    private static final double PX = 0.2;
    private static final double GROUND = 24.0;

    // Wing chain points along the outstretched arm (model px, wing frame).
    private static final double[][] WING_ARM = {
        {0.0, 0.0, 1.5}, {8.0, -3.5, 1.0}, {14.0, -6.5, 2.0}, {19.5, -9.5, 3.0}, {22.0, -14.0, 3.0}
    };
    // Two end points per finger edge.
    private static final double[][][] FINGERS = {
        {{4, 3, 1}, {4, 14, 1}},
        {{11, -5, 2}, {11, 14, 2}},
        {{17, -8, 3}, {17, 9, 3}},
        {{17, -8, 3}, {17, 9, 3}} // finger 4 repeats the 3rd, turned about the finger pivot
    };
    // Horn points in head-local px.
    private static final double[][] HORN = {
        {-4, -9, -3}, {-5, -10, -3}, {-7, -11, -4},
        {-10, -8, -6}, {-9, -10, -5}, {-11, -7, -6.5}
    };

    /**
     * Affine transform: a row-major 3x3 linear part m, which may include scale, plus a translation
     * t. apply computes m·p + t.
     */
    private static final class Transform {
        final double[] m; // row-major 3x3
        final double[] t;

        Transform(double[] m, double[] t) {
            this.m = m;
            this.t = t;
        }

        static final Transform IDENTITY = new Transform(
            new double[]{1, 0, 0, 0, 1, 0, 0, 0, 1}, new double[]{0, 0, 0});

        /** Transform for one posed part: rotation Rz·Ry·Rx with per-axis scale, then translation. */
        static Transform part(BalrogPose.Xf xf) {
            double cx = Math.cos(xf.rx), sx = Math.sin(xf.rx);
            double cy = Math.cos(xf.ry), sy = Math.sin(xf.ry);
            double cz = Math.cos(xf.rz), sz = Math.sin(xf.rz);
            // The matrix is R·S: column k of Rz·Ry·Rx is scaled by the k-th axis scale, so scaling
            // happens in the part's own axes before rotation.
            double[] m = {
                cz * cy * xf.sx, (cz * sy * sx - sz * cx) * xf.sy, (cz * sy * cx + sz * sx) * xf.sz,
                sz * cy * xf.sx, (sz * sy * sx + cz * cx) * xf.sy, (sz * sy * cx - cz * sx) * xf.sz,
                -sy * xf.sx, cy * sx * xf.sy, cy * cx * xf.sz
            };
            return new Transform(m, new double[]{xf.x, xf.y, xf.z});
        }

        /** this composed then {@code next} (i.e. {@code next} is the child). */
        Transform then(Transform next) {
            // Composes as parent·child: the linear part is m·next.m and the translation is
            // m·next.t + t. A point given in the child's frame is thus mapped through the child
            // and then through this parent. Example: a parent that only translates by (0, 10, 0),
            // composed with a child whose t is (2, 0, 0), gives t = (2, 10, 0).
            double[] rm = new double[9];
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    rm[i * 3 + j] = m[i * 3] * next.m[j] + m[i * 3 + 1] * next.m[3 + j] + m[i * 3 + 2] * next.m[6 + j];
                }
            }
            double[] rt = {
                m[0] * next.t[0] + m[1] * next.t[1] + m[2] * next.t[2] + t[0],
                m[3] * next.t[0] + m[4] * next.t[1] + m[5] * next.t[2] + t[1],
                m[6] * next.t[0] + m[7] * next.t[1] + m[8] * next.t[2] + t[2]
            };
            return new Transform(rm, rt);
        }

        class_243 apply(double x, double y, double z) {
            return new class_243(
                m[0] * x + m[1] * y + m[2] * z + t[0],
                m[3] * x + m[4] * y + m[5] * z + t[1],
                m[6] * x + m[7] * y + m[8] * z + t[2]);
        }

        class_243 apply(class_243 p) {
            return apply(p.field_1352, p.field_1351, p.field_1350);
        }

        /**
         * Like apply but without translation, for directions. Scale is still applied, so the
         * result is not unit length.
         */
        class_243 dir(double x, double y, double z) {
            return new class_243(
                m[0] * x + m[1] * y + m[2] * z,
                m[3] * x + m[4] * y + m[5] * z,
                m[6] * x + m[7] * y + m[8] * z);
        }
    }

    private static class_243 vec(double[] c) {
        return new class_243(c[0], c[1], c[2]);
    }

    /** Model px → entity-local blocks (Y up from the soles, mirrored Z). */
    private static class_243 toEntity(class_243 m) {
        // Example: model (10, 14, 5) gives (2.0, 2.0, -1.0) blocks. Model Y 24 gives 0, and a
        // smaller model Y ends up higher.
        return new class_243(m.field_1352 * PX, (GROUND - m.field_1351) * PX, -m.field_1350 * PX);
    }

    private static Transform wingChain(BalrogPose pose, int sign) {
        // sign > 0 picks the left wing; any other value picks the right.
        BalrogPose.Xf wing = sign > 0 ? pose.lWing : pose.rWing;
        return Transform.part(pose.body).then(Transform.part(wing));
    }

    private static Transform fingerChain(BalrogPose pose, int sign) {
        // The fourth finger hangs from an extra pivot at (sign * 6, 2, 0) in the wing frame. It is
        // rotated about Z by the pose's finger angle, with the side's sign flipping the angle.
        BalrogPose.Xf pivot = new BalrogPose.Xf();
        pivot.x = sign * 6f;
        pivot.y = 2f;
        pivot.z = 0f;
        pivot.rz = sign * pose.fingerRz;
        return wingChain(pose, sign).then(Transform.part(pivot));
    }

    private static class_243 fingerPoint(BalrogPose pose, int sign, int index, double t) {
        double[][] f = FINGERS[index];
        // Interpolates between the edge's two end points at t; a t in [0, 1] stays on the edge.
        class_243 l = vec(f[0]).method_35590(vec(f[1]), t);
        Transform c = index == 3 ? fingerChain(pose, sign) : wingChain(pose, sign);
        // Right-side points mirror model X before the chain; the chain itself already carries the
        // right wing's pose.
        return c.apply(sign > 0 ? l : new class_243(-l.field_1352, l.field_1351, l.field_1350));
    }

    /** Random point on the posed wing membrane: arm edge, a finger edge, or the web between fingers. */
    public static class_243 randomWingPoint(BalrogPose pose, class_5819 rnd, int sign) {
        class_243 m;
        // kind 0–1 picks the arm edge (2 in 6), kind 2 a finger edge (1 in 6), and kind 3–5 the
        // web between fingers (3 in 6).
        int kind = rnd.method_43048(6);
        if (kind < 2) {
            // seg is 0..3, so seg + 1 stays inside the five arm points.
            int seg = rnd.method_43048(WING_ARM.length - 1);
            class_243 l = vec(WING_ARM[seg]).method_35590(vec(WING_ARM[seg + 1]), rnd.method_43058());
            m = wingChain(pose, sign).apply(sign > 0 ? l : new class_243(-l.field_1352, l.field_1351, l.field_1350));
        } else if (kind == 2) {
            m = fingerPoint(pose, sign, rnd.method_43048(4), rnd.method_43058());
        } else {
            // a is 0..2, so a + 1 is at most finger 3. Both fingers are sampled at the same t, and
            // a random blend between the two points then fills the web.
            int a = rnd.method_43048(3);
            double t = rnd.method_43058();
            m = fingerPoint(pose, sign, a, t).method_35590(fingerPoint(pose, sign, a + 1, t), rnd.method_43058());
        }
        return toEntity(m);
    }

    /** Last point of the wing arm. */
    public static class_243 wingTip(BalrogPose pose, int sign) {
        // Uses the last arm point, (22, -14, 3) in wing px.
        class_243 l = vec(WING_ARM[WING_ARM.length - 1]);
        class_243 m = wingChain(pose, sign).apply(sign > 0 ? l : new class_243(-l.field_1352, l.field_1351, l.field_1350));
        return toEntity(m);
    }

    // ---- body attachments ----

    private static Transform leftArm(BalrogPose pose) {
        return Transform.part(pose.lArm);
    }

    private static Transform rightArm(BalrogPose pose) {
        return Transform.part(pose.rArm);
    }

    /** Blade (left) hand grip point. */
    public static class_243 leftHand(BalrogPose pose) {
        // The grip is at (1, 11, 0) in the left arm's frame; rightHand uses the X-mirrored (-1,
        // 11, 0).
        return toEntity(leftArm(pose).apply(1, 11, 0));
    }

    /** Outward direction along the left-hand blade in entity space. */
    public static class_243 bladeDirection(BalrogPose pose) {
        class_243 d = leftArm(pose).dir(0, 0, -1); // model blade points -Z (forward)
        // For directions, toEntity amounts to flipping Y and Z with no scale or offset, so those
        // sign changes are applied here directly. Normalizing removes any part scale.
        class_243 ent = new class_243(d.field_1352, -d.field_1351, -d.field_1350);
        return ent.method_1029();
    }

    public static class_243 rightHand(BalrogPose pose) {
        return toEntity(rightArm(pose).apply(-1, 11, 0));
    }

    /** Outer tip of a pauldron spike. */
    public static class_243 pauldronSpike(BalrogPose pose, int sign) {
        return sign > 0 ? toEntity(leftArm(pose).apply(3, -8, 0)) : toEntity(rightArm(pose).apply(-3, -8, 0));
    }

    public static class_243 hornPoint(BalrogPose pose, int horn, int end) {
        double[] h = HORN[horn];
        // end > 0 keeps the horn point's X; otherwise X is mirrored to the other side of the head.
        // horn indexes the six HORN rows.
        class_243 m = Transform.part(pose.head).apply(end > 0 ? h[0] : -h[0], h[1], h[2]);
        return toEntity(m);
    }

    public static class_243 mouth(BalrogPose pose) {
        // A jaw pivot at (0, -1, -4.5) in head space is hinged about X by pose.jaw and carries the
        // mouth point (0, 1.5, -5.5).
        BalrogPose.Xf jaw = new BalrogPose.Xf();
        jaw.y = -1;
        jaw.z = -4.5f;
        jaw.rx = pose.jaw;
        Transform m = Transform.part(pose.head).then(Transform.part(jaw));
        return toEntity(m.apply(0, 1.5, -5.5));
    }

    /** Point on the back at model height {@code v}. */
    public static class_243 spine(BalrogPose pose, double v) {
        return toEntity(Transform.part(pose.body).apply(0, v, 4.5));
    }

    /** Point along the three tail segments; v∈[0,1] runs from root to tip. */
    public static class_243 tail(BalrogPose pose, double v) {
        Transform t1 = Transform.part(pose.body).then(Transform.part(pose.tail1));
        Transform t2 = t1.then(Transform.part(pose.tail2));
        Transform t3 = t2.then(Transform.part(pose.tail3));
        // Maps v to 19 px of arc: the first 8 px on segment 1, the next 8 on segment 2, and the
        // last 3 on segment 3, each rising 0.2 px per px along Z. v is not clamped, so a negative
        // v extends segment 1 and a v above 1 extends segment 3.
        double arc = v * 19.0;
        // Only the last tenth of v droops, linearly down to -8 px at v = 1; at v = 0.95 the offset
        // is -4.
        double droop = v > 0.9 ? -8.0 * ((v - 0.9) / 0.1) : 0;
        class_243 m;
        if (arc < 8) {
            m = t1.apply(0, 0.2 * arc, arc);
        } else if (arc < 16) {
            double a = arc - 8.0;
            // Example: v = 0.5 gives arc 9.5, so a = 1.5 and the point is (0, 0.4, 1.5) in segment
            // 2's frame.
            m = t2.apply(0, 0.1 + 0.2 * a, a);
        } else {
            double a = arc - 16.0;
            m = t3.apply(0, 1.7 + 0.2 * a + droop, a);
        }
        return toEntity(m);
    }
}
