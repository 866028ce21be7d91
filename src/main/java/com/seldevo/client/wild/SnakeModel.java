/*
 * Poses a nine-part snake model each frame from SnakeRenderState. createBodyLayer builds a chain
 * in which tail1 and neck1 hang off body, tail2 off tail1, neck2 off neck1, and head and hood off
 * neck2, so rotating a part carries everything below it. method_2819 layers coil, rear, bite,
 * look, slither and burrow onto the values the super call leaves. The burrow fraction damps the
 * earlier poses and finally flattens the pitch.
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
 * Snake body. {@link #method_2819} bends the spine into a strike coil, a
 * head-up rear, a burrow, a lunging bite, plus the tongue flicker, head
 * tracking and a body S-wave for the movement slither.
 */
public class SnakeModel extends class_583<SnakeRenderState> {
    public static final class_5601 LAYER = new class_5601(SeldeVo.id("snake"), "main");

    /**
     * Degrees to radians, so the pose angles below can be written in degrees.
     */
    private static final float DEG = (float) (Math.PI / 180.0);

    private final class_630 body;
    private final class_630 tail1;
    private final class_630 tail2;
    private final class_630 neck1;
    private final class_630 neck2;
    private final class_630 head;
    private final class_630 tongue;
    private final class_630 horns;
    private final class_630 hood;

    /**
     * Looks parts up by the names and nesting used in createBodyLayer, so any part renamed or
     * moved there must be matched here.
     */
    public SnakeModel(class_630 root) {
        super(root);
        this.body = root.method_32086("body");
        this.tail1 = body.method_32086("tail1");
        this.tail2 = tail1.method_32086("tail2");
        this.neck1 = body.method_32086("neck1");
        this.neck2 = neck1.method_32086("neck2");
        this.head = neck2.method_32086("head");
        this.tongue = head.method_32086("tongue");
        this.horns = head.method_32086("horns");
        this.hood = neck2.method_32086("hood");
    }

    public static class_5607 createBodyLayer() {
        class_5609 meshdefinition = new class_5609();
        class_5610 partdefinition = meshdefinition.method_32111();

        class_5610 body = partdefinition.method_32117("body", class_5606.method_32108()
                .method_32101(0, 0).method_32097(-2.0F, -3.0F, -4.0F, 4.0F, 3.0F, 7.0F),
                class_5603.method_32090(0.0F, 24.0F, 0.0F));

        // A pivot z of 4.0 - 1.05 = 2.95 plus the box's 0.05 start puts tail1 flush with the
        // body's rear face at z 3, since the body box runs from -4 to 3.
        class_5610 tail1 = body.method_32117("tail1", class_5606.method_32108()
                .method_32101(0, 11).method_32097(-1.5F, -1.25F, 0.05F, 3.0F, 3.0F, 7.0F),
                class_5603.method_32090(0.0F, -1.75F, 4.0F - 1.05F));
        // Likewise, 8.0 - 0.95 = 7.05 equals the end of tail1's box (0.05 + 7), so tail2 starts
        // exactly where tail1 ends.
        tail1.method_32117("tail2", class_5606.method_32108()
                .method_32101(15, 16).method_32097(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 6.0F),
                class_5603.method_32090(0.0F, 0.45F, 8.0F - 0.95F));

        class_5610 neck1 = body.method_32117("neck1", class_5606.method_32108()
                .method_32101(18, 6).method_32097(-1.5F, -1.5F, -5.0F, 3.0F, 3.0F, 5.0F),
                class_5603.method_32090(0.0F, -1.5F, -4.0F));
        class_5610 neck2 = neck1.method_32117("neck2", class_5606.method_32108()
                .method_32101(12, 25).method_32097(-1.0F, -1.5F, -5.1F, 2.0F, 3.0F, 5.0F),
                class_5603.method_32090(0.0F, 0.0F, -4.9F));

        // Hood along the neck; only shown for the cobra.
        neck2.method_32117("hood", class_5606.method_32108()
                .method_32101(36, 30).method_32097(-3.5F, -0.6F, -5.0F, 7.0F, 1.0F, 5.0F),
                class_5603.method_32090(0.0F, 0.0F, 0.0F));

        class_5610 head = neck2.method_32117("head", class_5606.method_32108()
                .method_32101(0, 22).method_32097(-2.0F, -1.0F, -3.8F, 4.0F, 2.0F, 4.0F),
                class_5603.method_32090(0.0F, 0.0F, -5.0F));

        // A zero-height box, so the tongue is a flat plane pivoted at the head's front face (z
        // -3.8).
        head.method_32117("tongue", class_5606.method_32108()
                .method_32101(0, 0).method_32097(-0.5F, 0.0F, -2.0F, 1.0F, 0.0F, 2.0F),
                class_5603.method_32090(0.0F, 0.0F, -3.8F));
        head.method_32117("horns", class_5606.method_32108()
                .method_32101(40, 0).method_32097(-1.9F, -2.4F, -2.6F, 1.0F, 2.0F, 1.0F)
                .method_32101(44, 0).method_32097(0.9F, -2.4F, -2.6F, 1.0F, 2.0F, 1.0F),
                class_5603.method_32090(0.0F, 0.0F, 0.0F));

        return class_5607.method_32110(meshdefinition, 64, 64);
    }

    /**
     * Each change below is added to the values the super call leaves. The exceptions are the hood
     * scale and the visibility flags, which are assigned outright every frame.
     */
    @Override
    public void method_2819(SnakeRenderState s) {
        super.method_2819(s);
        // Horns only on the viper, the hood only on the cobra.
        horns.field_3665 = s.kind == 0;
        hood.field_3665 = s.kind == 1;

        // Burrowing suppresses the strike coil and the rear.
        float curl = s.curl * (1.0F - s.rear) * (1.0F - s.bury);
        float rear = s.rear * (1.0F - s.bury);
        float bury = s.bury;

        // Strike coil.
        body.field_3655 += curl * 3.0F;
        body.field_3675 += curl * (-90.0F * DEG);

        tail1.field_3654 += curl * (-10.0F * DEG);
        tail1.field_3675 += curl * (-70.0F * DEG);
        tail2.field_3654 += curl * (10.0F * DEG);
        tail2.field_3675 += curl * (-90.0F * DEG);

        neck1.field_3654 += curl * (-20.0F * DEG);
        neck1.field_3675 += curl * (60.0F * DEG);
        neck2.field_3654 += curl * (-20.0F * DEG);
        neck2.field_3675 += curl * (60.0F * DEG);

        head.field_3654 += curl * (20.0F * DEG);
        head.field_3675 += curl * (-30.0F * DEG);
        head.field_3674 += curl * (10.0F * DEG);

        // Attack rear: neck and head rise up, the tail swings aside and the hood flares.
        neck1.field_3654 += rear * (-82.0F * DEG);
        neck2.field_3654 += rear * (4.0F * DEG);
        head.field_3654 += rear * (74.0F * DEG);
        tail1.field_3675 += rear * (-60.0F * DEG);
        tail2.field_3675 += rear * (-80.0F * DEG);
        // Assigned rather than added: rear 0 gives 0.45 and rear 1 gives 1.0.
        hood.field_37938 = 0.45F + 0.55F * rear;   // flattened -> fully flared

        // ---- Bite: lunge forward, then ease back. ----
        if (s.bite >= 0.0F) {
            float b = s.bite;
            // env climbs linearly to 1 at b 0.47, falls back to 0 by b 0.8 and stays 0 after that.
            // gape is a sine half-wave over that fall, peaking at b 0.635.
            float env = b < 0.47F ? b / 0.47F : (b < 0.8F ? 1.0F - (b - 0.47F) / 0.33F : 0.0F);
            float gape = (b >= 0.47F && b < 0.8F) ? class_3532.method_15374(((b - 0.47F) / 0.33F) * (float) Math.PI) : 0F;
            // At b 0.47 the body is pushed out by 2. At b 0.635, env is 0.5 and gape is 1, giving
            // 1 - 2 = -1, a pull back past the rest position.
            body.field_3655 += env * 2.0F - gape * 2.0F;          // lunge forward, then recover
            neck1.field_3654 += env * (-45.0F * DEG) * (1.0F - rear); // reach down (skip while rearing)
            neck2.field_3654 += env * (15.0F * DEG);
            head.field_3654 += env * (20.0F * DEG);               // dip the head on the strike
            tail1.field_3675 += env * (15.0F * DEG);
            tail2.field_3675 += -env * (15.0F * DEG);
            if (rear > 0F) {
                neck1.field_3654 += gape * (30.0F * DEG) * rear;
            }
        }

        // Forked-tongue flicker; hidden while buried.
        tongue.field_3665 = s.tongue && bury < 0.5F;
        // The cosine of s.field_53328 swings this angle by up to 0.5 radians either way.
        tongue.field_3654 += class_3532.method_15362(s.field_53328 * 1.0F) * 0.5F;

        // Track where the snake is looking, at half strength; no pitch while rearing.
        float yaw = s.field_53447 * DEG * 0.5F;
        float pitch = s.field_53448 * DEG * 0.5F;
        // head is a child of neck2, so the two half-strength turns add up: a 60 degree look turns
        // the head 60 degrees in total.
        neck2.field_3675 += yaw;
        head.field_3675 += yaw;
        neck2.field_3654 += pitch * (1.0F - rear);
        head.field_3654 += pitch * (1.0F - rear);

        // S-wave along the spine when moving. Reduced on the neck while rearing.
        class_630[] spine = { neck1, neck2, body, tail1, tail2 };
        // With five segments this is -pi/2, so each segment lags its neighbour by a quarter cycle
        // and the wave spans one full cycle from neck1 to tail2.
        float segGap = (float) (-5.0 * Math.PI / (2 * spine.length));
        // Capped at 1 and scaled down by bury, reaching zero at bury 1.
        float swim = Math.min(1.0F, s.field_53451) * (1.0F - bury);
        for (int i = 0; i < spine.length; i++) {
            spine[i].field_3675 += class_3532.method_15362(s.field_53450 + segGap * i) * swim * 0.4F
                    * (i < 2 ? (1.0F - rear) : 1.0F);
        }

        // Burrowed: only the head pokes out. Hide the rest of the body and
        // lower the head.
        boolean buried = bury > 0.5F;
        neck2.field_38456 = buried;
        neck1.field_38456 = buried;
        tail2.field_38456 = buried;
        tail1.field_38456 = buried;
        body.field_38456 = buried;
        hood.field_38456 = buried;
        body.field_3656 += bury * 3.6F;
        body.field_3655 += bury * 10.0F;
        head.field_3656 -= bury * 2.6F;
        // Multiplies all the pitch built so far, including what the super call set, so these lines
        // must stay last. At bury 1 the neck and head pitch is exactly zero.
        neck1.field_3654 *= 1.0F - bury;    // level the neck and head
        neck2.field_3654 *= 1.0F - bury;
        head.field_3654 *= 1.0F - bury;
    }
}
