/*
 * Poses the mumak model each frame from a MumakRenderState and can draw only its armour parts. The
 * constructor looks up named parts once from the tree built by MumakLayer.create, so the names
 * used here must match that tree. method_2819 first switches equipment visibility, then adds
 * procedural gait, head, ear, trunk and tail motion on top of the pose left by the superclass
 * call. renderBardingOnly reuses the same posed parts, so the overlay layer must draw after
 * method_2819 has run for the frame.
 */
package com.seldevo.client.mumak;

import com.seldevo.SeldeVo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_583;
import net.minecraft.class_630;

public class MumakModel extends class_583<MumakRenderState> {
    /**
     * Layer key the renderer passes to context.method_32167 to bake this model.
     */
    public static final class_5601 LAYER = new class_5601(SeldeVo.id("mumak"), "main");

    private final class_630 body;
    private final class_630 head;
    private final class_630 earR;
    private final class_630 earL;
    /**
     * Base segment first; each later entry is the child of the one before, so rotations build up
     * toward the trunk tip.
     */
    private final class_630[] trunk = new class_630[5];
    private final class_630 tail;
    private final class_630 tuft;
    /**
     * Indexed FR, FL, BR, BL to match legNames; shins[i] is always the child of legs[i].
     */
    private final class_630[] legs = new class_630[4];
    private final class_630[] shins = new class_630[4];
    private final class_630 barding;
    private final class_630 howdah;
    private final class_630 banners;
    private final class_630 plate;
    /**
     * Six parts: each tusk's band, band2 and cap, right before left. All of them share one
     * visibility rule.
     */
    private final class_630[] bands;
    /**
     * The t2 child of each tusk, which band2 and cap are nested under.
     */
    private final class_630[] tuskTips;

    public MumakModel(class_630 root) {
        super(root);
        this.body = root.method_32086("body");
        this.head = body.method_32086("head");
        this.earR = head.method_32086("ear_r");
        this.earL = head.method_32086("ear_l");
        class_630 section = head.method_32086("trunk");
        // Follows trunk, t2, t3, t4, t5; the i < 4 guard stops after the fifth segment so no t6
        // child is requested.
        for (int i = 0; i < 5; i++) {
            trunk[i] = section;
            if (i < 4) section = section.method_32086("t" + (i + 2));
        }
        this.tail = body.method_32086("tail");
        this.tuft = tail.method_32086("tuft");
        this.barding = body.method_32086("barding");
        this.howdah = body.method_32086("howdah");
        this.banners = howdah.method_32086("banners");
        this.plate = head.method_32086("plate");

        String[] legNames = {"leg_fr", "leg_fl", "leg_br", "leg_bl"};
        for (int i = 0; i < 4; i++) {
            legs[i] = root.method_32086(legNames[i]);
            shins[i] = legs[i].method_32086("shin");
        }

        class_630 rightTusk = head.method_32086("tusk_r");
        class_630 leftTusk = head.method_32086("tusk_l");
        this.bands = new class_630[]{
                rightTusk.method_32086("band"), leftTusk.method_32086("band"),
                rightTusk.method_32086("t2").method_32086("band2"), leftTusk.method_32086("t2").method_32086("band2"),
                rightTusk.method_32086("t2").method_32086("t3").method_32086("cap"), leftTusk.method_32086("t2").method_32086("t3").method_32086("cap"),
        };
        this.tuskTips = new class_630[]{
                rightTusk.method_32086("t2"), leftTusk.method_32086("t2")
        };
    }

    public static class_5607 createBodyLayer() {
        return MumakLayer.create();
    }

    public void renderBardingOnly(class_4587 poses, class_4588 vc, int light, int overlay) {
        List<class_630> others = method_63512().method_32088();
        // A HashSet of the barding, plate and band subtrees keeps the contains test below cheap
        // and also keeps their nested children drawn.
        Set<class_630> bardingParts = new HashSet<>(barding.method_32088());
        bardingParts.addAll(plate.method_32088());
        for (class_630 band : bands) bardingParts.addAll(band.method_32088());

        // Skip drawing every part that is not barding, plate or band
        for (class_630 part : others) {
            part.field_38456 = !bardingParts.contains(part);
        }
        try {
            method_63512().method_22698(poses, vc, light, overlay);
        } finally {
            // Reset in finally so an exception mid-draw cannot leave parts skipped for the next
            // normal pass; every part ends false whatever it held before.
            for (class_630 part : others) part.field_38456 = false;
        }
    }

    @Override
    public void method_2819(MumakRenderState state) {
        // Called first; the += adjustments below add onto whatever pose this leaves.
        super.method_2819(state);

        this.howdah.field_3665 = state.howdah;
        // Banners need the howdah plus either barding or war, for example a howdah on a war mumak
        // without barding still shows them.
        this.banners.field_3665 = state.howdah && (state.barding || state.war);
        this.barding.field_3665 = state.barding;
        this.plate.field_3665 = state.barding;
        for (class_630 band : bands) {
            band.field_3665 = state.barding || state.war;
        }
        for (class_630 tip : tuskTips) {
            // Tusk tips are hidden whenever field_53457 is set.
            tip.field_3665 = !state.field_53457;
        }

        float t = state.field_53328;             // ticks
        float moving = state.field_53450;        // walkAnimationPos
        // Stride strength capped at 1: field_53451 of 0.5 gives 0.8, and anything from 0.625 up
        // saturates.
        float amount = Math.min(1.0F, state.field_53451 * 1.6F);
        float phase = moving * 0.42F;

        // Legs in "run" diagonal pairs: FR+BL swing together, FL+BR together.
        float[] legPhase = {0.0F, (float) Math.PI, (float) Math.PI, 0.0F};
        for (int i = 0; i < 4; i++) {
            // With legPhase offsets of 0 and PI, each diagonal pair gets equal and opposite cosine
            // swings.
            float swing = class_3532.method_15362(phase + legPhase[i]);
            float lift = class_3532.method_15374(phase + legPhase[i]);
            legs[i].field_3654 = swing * 0.36F * amount;
            // Only the positive half of the sine bends the shin. Front legs (i < 2) bend one way
            // and hind legs the other.
            float shinBend = Math.max(0.0F, lift) * 0.55F * amount;
            shins[i].field_3654 = i < 2 ? shinBend : -shinBend;
        }
        // Sine of twice the phase bobs the body twice per stride cycle, once for each diagonal
        // pair.
        body.field_3656 += class_3532.method_15374(phase * 2.0F) * 0.5F * amount;
        body.field_3674 = class_3532.method_15374(phase) * 0.025F * amount;

        boolean angleMode = state.charge != 0 || state.angry;

        // Degrees are converted to radians and clamped to about ±26 degrees of yaw; pitch is
        // halved, clamped to ±0.25 and given a slow breathing sway.
        head.field_3675 = class_3532.method_15363(state.field_53447 * ((float) Math.PI / 180F), -0.45F, 0.45F);
        head.field_3654 = class_3532.method_15363(state.field_53448 * ((float) Math.PI / 180F) * 0.5F, -0.25F, 0.25F)
                + class_3532.method_15374(t * 0.045F) * 0.025F;
        if (state.charge != 0) head.field_3654 += 0.32F;
        if (state.attack > 0.0F) {
            float a = state.attack;
            // Attack nods up linearly to +0.35 at a = 0.35, then swings down to -0.6 at a = 1; for
            // example, a = 0.675 gives 0.35 - 0.5 * 0.95 = -0.125.
            head.field_3654 += a < 0.35F ? (a / 0.35F) * 0.35F : 0.35F - ((a - 0.35F) / 0.65F) * 0.95F;
        }

        // Idle flap ranges from 0 to 0.28; charging or angry holds it at 0.75. The ears use
        // opposite signs so they open symmetrically.
        float earFlap = (0.5F + 0.5F * class_3532.method_15374(t * 0.09F)) * 0.28F;
        if (angleMode) earFlap = 0.75F;
        earR.field_3675 -= earFlap;
        earL.field_3675 += earFlap;
        earR.field_3674 -= earFlap * 0.2F;
        earL.field_3674 += earFlap * 0.2F;

        for (int i = 0; i < 5; i++) {
            class_630 seg = trunk[i];
            // The 0.5 * i phase lag makes the sway lag one segment behind the next down the trunk,
            // and the phase term adds a step-synced bob.
            seg.field_3654 += class_3532.method_15374(t * 0.06F - 0.5F * i) * 0.05F + class_3532.method_15362(phase) * 0.06F * amount;
            seg.field_3674 += class_3532.method_15374(t * 0.045F - 0.4F * i) * 0.045F;
            // Charge 1 curls every segment by 0.42; charge 2 curls the base by 0.2 and the rest by
            // 0.3.
            if (state.charge == 1) {
                seg.field_3654 -= 0.42F;
            } else if (state.charge == 2) {
                seg.field_3654 -= i == 0 ? 0.2F : 0.3F;
            }
        }

        tail.field_3674 = class_3532.method_15374(t * 0.11F) * 0.28F;
        tail.field_3654 += class_3532.method_15374(t * 0.07F) * 0.08F + 0.1F * amount;
        // The same frequency as the tail, lagged by 0.6, so the tuft trails behind the tail swing.
        tuft.field_3674 = class_3532.method_15374(t * 0.11F - 0.6F) * 0.2F;
    }
}
