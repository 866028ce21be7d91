/*
 * Builds and poses the scorpion. createBodyLayer lays out a head with two three-piece pincers, a
 * body carrying a chain of five nested tail segments that ends in a sting, and eight two-piece
 * legs. The constructor walks the same names to keep a handle on every moving part. method_2819
 * then adds gait, tail sway, sting and pinch offsets on top of the parent's setup, driven by the
 * walk values, the age and the two timers in ScorpionRenderState.
 */
package com.seldevo.client.wild;

import com.seldevo.SeldeVo;

import net.minecraft.class_3532;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

/**
 * A Harad scorpion: pincered pedipalps on the head, a five-segment tail
 * curling up from the body and ending in the sting, and four two-part legs
 * a side.
 */
public class ScorpionModel extends class_583<ScorpionRenderState> {
    public static final class_5601 LAYER = new class_5601(SeldeVo.id("scorpion"), "main");
    /**
     * Degrees to radians, so the angle tables and literals can stay in degrees.
     */
    private static final float DEG = (float) (Math.PI / 180);
    /** The tail's resting curl per segment, base to tip, in degrees. */
    private static final float[] TAIL = {-25, 38, 42, 40, 38};
    /** Yaw spread of each leg pair, in degrees. */
    private static final float[] LEG_SPREAD = {34, 12, -12, -34};

    private final class_630 head;
    private final class_630 body;
    private final class_630[] tail = new class_630[5];
    private final class_630[] legs = new class_630[8];
    /**
     * Indexed 0 to 7, with shins[i] the child of legs[i]; i % 4 picks the LEG_SPREAD slot and i <
     * 4 the +x side.
     */
    private final class_630[] shins = new class_630[8];
    private final class_630 armR;
    private final class_630 armL;
    private final class_630 clawR;
    private final class_630 clawL;
    private final class_630 fingerR;
    private final class_630 fingerL;

    public ScorpionModel(class_630 root) {
        super(root);
        this.head = root.method_32086("head");
        this.body = root.method_32086("body");
        // Each tail segment is a child of the one before, so the lookup walks down from body:
        // tail0 under body, tail1 under tail0, and so on.
        class_630 link = this.body;
        for (int i = 0; i < 5; i++) {
            link = link.method_32086("tail" + i);
            this.tail[i] = link;
        }
        for (int i = 0; i < 8; i++) {
            this.legs[i] = root.method_32086("leg" + i);
            this.shins[i] = this.legs[i].method_32086("shin");
        }
        this.armR = this.head.method_32086("arm_r");
        this.armL = this.head.method_32086("arm_l");
        this.clawR = this.armR.method_32086("claw");
        this.clawL = this.armL.method_32086("claw");
        this.fingerR = this.clawR.method_32086("finger");
        this.fingerL = this.clawL.method_32086("finger");
    }

    /** UV plan (64×64): head v=0 · body and sting v=0 · tail segments v=16 · legs and arms v=32 · claws v=44. */
    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        // Head: an 8x8x8 box carrying the pedipalps.
        class_5610 head = root.method_32117("head", class_5606.method_32108()
                        .method_32101(0, 0)
                        .method_32097(-4, -4, -8, 8, 8, 8),
                class_5603.method_32090(0, 15, -1));
        // Body: the box behind the head that the tail grows from.
        class_5610 body = root.method_32117("body", class_5606.method_32108()
                        .method_32101(32, 0)
                        .method_32097(-3, -3, -1, 6, 6, 6),
                class_5603.method_32090(0, 15, 0));
        // Five chained tail segments, base to tip, the first two wider; the
        // sting hangs off the last one.
        float px = 0;
        // The first segment pivots at y = -1.5, z = 4 on the body, whose box ends at z = 5; after
        // each segment these are reset to that segment's tip.
        float py = -1.5F;
        float pz = 4;
        for (int i = 0; i < 5; i++) {
            // Widths run 4, 4, 3, 3, 3; the u offset i * 12, plus 4 from segment 2 on, gives 0,
            // 12, 28, 40 and 52, all at v = 16.
            int width = i < 2 ? 4 : 3;
            int len = i == 4 ? 5 : 5;
            float off = width / 2F;
            // Each segment's pitch TAIL[i] is relative to its parent, so the curl adds up: -25,
            // then 13, 55, 95 and 133 degrees from the body.
            class_5610 segment = body.method_32117("tail" + i, class_5606.method_32108()
                            .method_32101(i * 12 + (i > 1 ? 4 : 0), 16)
                            .method_32097(-off, -len, -off, width, len, width),
                    class_5603.method_32091(px, py, pz, TAIL[i] * DEG, 0, 0));
            px = 0;
            // The box runs from y = -len up to 0, so the next pivot at -len + 0.5 = -4.5 sits half
            // a unit inside this segment's tip, keeping the joint closed.
            py = -len + 0.5F;
            pz = 0;
            // body now names the newest segment, so the next segment, and after the loop the
            // sting, attach to it.
            body = segment;
        }
        // Here body refers to tail4; the sting pivots at the same -4.5 tip point and tilts a
        // further 50 degrees.
        body.method_32117("sting", class_5606.method_32108()
                        .method_32101(56, 0)
                        .method_32097(-1, -4, -1, 2, 4, 2),
                class_5603.method_32091(0, -4.5F, 0, 50 * DEG, 0, 0));
        // Legs: two sections each, the upper leg splaying out from the body and
        // the shin hanging from its end. Legs 0-3 on +x, 4-7 mirrored.
        for (int i = 0; i < 8; i++) {
            int side = i < 4 ? 1 : -1;
            int slot = i % 4;
            // For side 1 the 10-long box spans x = 0 to 10 and for side -1 x = -10 to 0, so it
            // always reaches away from the body; pivots step back 1.6 per slot, from z = -3 to z =
            // 1.8.
            class_5610 leg = root.method_32117("leg" + i, class_5606.method_32108()
                            .method_32101(0, 32)
                            .method_32097(side > 0 ? 0 : -10, -1, -1, 10, 2, 2),
                    class_5603.method_32091(3 * side, 15, -3 + slot * 1.6F, 0,
                            LEG_SPREAD[slot] * DEG * side, -42 * DEG * side));
            // The shin pivots at x = 10 * side, the far end of the upper leg, and bends a further
            // 30 degrees of roll.
            leg.method_32117("shin", class_5606.method_32108()
                            .method_32101(24, 32)
                            .method_32097(-1, 0, -1, 2, 16, 2),
                    class_5603.method_32091(10 * side, 0, 0, 0, 0, 30 * DEG * side));
        }
        // Pedipalp pincers: forearm out the front, the claw with a fixed jaw,
        // and a thin finger pivoting against it. arm_l on +x, arm_r mirrored.
        for (int side : new int[]{1, -1}) {
            // side 1 builds arm_l at x = 3.5 and side -1 builds arm_r at x = -3.5, each box
            // running 8 forward, pitched 10 degrees and turned by -14 * side degrees of yaw.
            class_5610 arm = head.method_32117(side > 0 ? "arm_l" : "arm_r", class_5606.method_32108()
                            .method_32101(32, 32)
                            .method_32097(-1, -1, -8, 2, 2, 8),
                    class_5603.method_32091(3.5F * side, 3, -6, 10 * DEG, -14 * DEG * side, 0));
            // The claw pivots at the arm's front end, z = -8; the jaw box is shifted 2 along x on
            // the side = -1 claw, so it spans -1.5 to -0.5 on one claw and 0.5 to 1.5 on the
            // other.
            class_5610 claw = arm.method_32117("claw", class_5606.method_32108()
                            .method_32101(32, 44)
                            .method_32097(-1.5F, -1.5F, -3, 3, 3, 3)
                            .method_32101(48, 44)
                            .method_32097(-1.5F + (side > 0 ? 0 : 2), -0.5F, -8, 1, 1, 5),
                    class_5603.method_32091(0, 0, -8, -10 * DEG, 18 * DEG * side, 0));
            // The finger pivots at x = -side, 3 forward inside the claw; method_2819 assigns its
            // yaw every frame, so the zero rotation here is only a start value.
            claw.method_32117("finger", class_5606.method_32108()
                            .method_32101(48, 52)
                            .method_32097(-0.5F, -0.5F, -5, 1, 1, 5),
                    class_5603.method_32091(-1 * side, 0, -3, 0, 0, 0));
        }
        return class_5607.method_32110(mesh, 64, 64);
    }

    @Override
    public void method_2819(ScorpionRenderState state) {
        super.method_2819(state);
        // Added to the parent's result instead of replacing it, at 40% of the head yaw and 30% of
        // the pitch.
        this.head.field_3675 += state.field_53447 * DEG * 0.4F;
        this.head.field_3654 += state.field_53448 * DEG * 0.3F;
        // Skitter: a fast gait, alternate legs of a side out of phase and the two sides opposed.
        float cycle = state.field_53450 * 1.33F;
        float amount = Math.min(1.0F, state.field_53451);
        for (int i = 0; i < 8; i++) {
            int side = i < 4 ? 1 : -1;
            int slot = i % 4;
            // Slots 0 and 2 add 0 and slots 1 and 3 add π, and the -x side adds another π; so leg0
            // and leg5 share one phase, while leg1 and leg4 share the opposite one.
            float phase = cycle + ((slot % 2 == 0 ? 0.0F : (float) Math.PI) + (side > 0 ? 0.0F : (float) Math.PI));
            // Multiplied by side so mirrored legs turn the mirrored way; the peak is ±0.4 rad at
            // full speed.
            this.legs[i].field_3675 += class_3532.method_15362(phase) * 0.4F * amount * side;
            // The -|sin| term keeps one sign per side, peaking at 0.3 twice per cycle, at phase
            // π/2 and 3π/2.
            this.legs[i].field_3674 += -Math.abs(class_3532.method_15374(phase)) * 0.3F * amount * side;
        }
        // Tail: a slight sway at idle, bent further while stinging.
        float sway = class_3532.method_15374(state.field_53328 * 0.08F) * 0.05F;
        // A negative sting leaves strike at 0; across 0 to 1, sin(π * sting) rises to 1 at 0.5 and
        // falls back to 0.
        float strike = state.sting < 0.0F ? 0.0F
                : class_3532.method_15374(state.sting * (float) Math.PI);
        for (int i = 0; i < 5; i++) {
            // tail0 takes -0.35 per unit of strike while the other four add 0.28 each, 1.12 rad in
            // all at strike 1.
            this.tail[i].field_3654 += sway + strike * (i == 0 ? -0.35F : 0.28F);
            // Adding i offsets each segment's phase, so the small roll wobble travels down the
            // tail instead of moving it as one block.
            this.tail[i].field_3674 += class_3532.method_15374(state.field_53328 * 0.06F + i) * 0.03F;
        }
        // Pinch: the arms reach and turn in while the fingers open in the first
        // half and close again after.
        float clap = state.pinch < 0.0F ? 0.0F
                : class_3532.method_15374(state.pinch * (float) Math.PI);
        // The opening only counts while pinch < 0.5: at pinch 0.25, clap = sin(π/4) ≈ 0.71 and
        // click ≈ 0.15 + 0.32 = 0.47, but from 0.5 on click drops straight back to 0.15.
        float click = 0.15F + 0.45F * clap * (state.pinch < 0.5F ? 1.0F : 0.0F);
        this.armR.field_3654 += -0.4F * clap;
        this.armL.field_3654 += -0.4F * clap;
        this.armR.field_3675 += 0.25F * clap;
        this.armL.field_3675 += -0.25F * clap;
        // Assigned, not added, with opposite signs on the two sides so the fingers mirror each
        // other, plus a 0.05 idle twitch.
        this.fingerR.field_3675 = -click + class_3532.method_15374(state.field_53328 * 0.1F) * 0.05F;
        this.fingerL.field_3675 = click - class_3532.method_15374(state.field_53328 * 0.1F) * 0.05F;
        // Sin on one claw and cos on the other keep the two idle bobs a quarter cycle apart.
        this.clawR.field_3654 += class_3532.method_15374(state.field_53328 * 0.07F) * 0.04F;
        this.clawL.field_3654 += class_3532.method_15362(state.field_53328 * 0.07F) * 0.04F;
    }
}
