/*
 * Defines two overlay shapes, heavy and medium, for Harad chest armour, each on a 64 by 64
 * texture. Both declare the standard head, hat, body, arm and leg parts empty and hang the visible
 * pieces from them. The constructor takes a part tree baked from one of these definitions, as
 * FactionArmoryClient does. Left and right pieces mirror each other across x = 0, with opposite
 * roll.
 */
package com.seldevo.client.armory;

import net.minecraft.class_10034;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_572;
import net.minecraft.class_630;

/** Overlay models for the Harad heavy and medium chest pieces. */
public class HaradChestModel extends class_572<class_10034> {

    /**
     * Takes the part tree baked from heavy() or medium().
     */
    public HaradChestModel(class_630 root) {
        super(root);
    }

    public static class_5607 heavy() {
        class_5609 def = new class_5609();
        class_5610 root = def.method_32111();
        // The empty parts keep the standard names and draw nothing themselves. They give the
        // overlay pieces parents to hang from.
        root.method_32117("head",
                class_5606.method_32108(), class_5603.field_27701)
                .method_32117("hat",
                        class_5606.method_32108(), class_5603.field_27701);
        class_5610 body = root.method_32117("body",
                class_5606.method_32108(), class_5603.field_27701);
        class_5610 rightArm = root.method_32117("right_arm",
                class_5606.method_32108(), class_5603.field_27701);
        class_5610 leftArm = root.method_32117("left_arm",
                class_5606.method_32108(), class_5603.field_27701);
        class_5610 rightLeg = root.method_32117("right_leg",
                class_5606.method_32108(), class_5603.field_27701);
        class_5610 leftLeg = root.method_32117("left_leg",
                class_5606.method_32108(), class_5603.field_27701);

        // An 8 by 2 by 4 box from y 9.6 to 11.6, inflated by 1.35, 0.4 and 1.1, so it reaches x
        // ±5.35 outside the body box.
        body.method_32117("sash", class_5606.method_32108()
                .method_32101(0, 0).method_32098(-4.0F, 9.6F, -2.0F, 8.0F, 2.0F, 4.0F,
                        new class_5605(1.35F, 0.4F, 1.1F)),
                class_5603.field_27701);
        // Pivoted at x 5.6, past the sash's inflated edge at 5.35, and rolled -0.1 radians so it
        // leans slightly.
        body.method_32117("sash_end", class_5606.method_32108()
                        .method_32101(24, 0).method_32098(-0.45F, 0.0F, -1.0F, 1.0F, 6.0F, 2.0F,
                                new class_5605(0.0F, 0.0F, 0.0F)),
                class_5603.method_32091(5.6F, 11.2F, 0.0F, 0.0F, 0.0F, -0.1F));
        // The negative z inflation of -0.1 thins the 1-deep medallion instead of growing it. It
        // spans z -3.3 to -2.3.
        body.method_32117("medallion", class_5606.method_32108()
                .method_32101(32, 0).method_32098(-1.0F, 2.4F, -3.3F, 2.0F, 2.0F, 1.0F,
                        new class_5605(0.1F, 0.1F, -0.1F)),
                class_5603.field_27701);
        // Spans x -4.4 to 1.6, while pauldron_l spans -1.6 to 4.4, so the two mirror across x = 0.
        rightArm.method_32117("pauldron_r", class_5606.method_32108()
                .method_32101(0, 16).method_32098(-4.4F, -4.1F, -3.0F, 6.0F, 2.0F, 6.0F,
                        new class_5605(0.25F, 0.15F, 0.25F)),
                class_5603.field_27701);
        // Each lame is pivoted 1.5 to its own side and rolled 0.18 radians, about 10 degrees. The
        // roll is opposite on the two arms, which keeps the pair symmetric.
        rightArm.method_32117("pauldron_r_lame", class_5606.method_32108()
                .method_32101(0, 24).method_32098(-3.0F, 0.0F, -3.0F, 5.0F, 3.0F, 6.0F,
                        new class_5605(0.2F, 0.1F, 0.2F)),
                class_5603.method_32091(-1.5F, -2.4F, 0.0F, 0.0F, 0.0F, 0.18F));
        leftArm.method_32117("pauldron_l", class_5606.method_32108()
                .method_32101(24, 16).method_32098(-1.6F, -4.1F, -3.0F, 6.0F, 2.0F, 6.0F,
                        new class_5605(0.25F, 0.15F, 0.25F)),
                class_5603.field_27701);
        leftArm.method_32117("pauldron_l_lame", class_5606.method_32108()
                .method_32101(24, 24).method_32098(-2.0F, 0.0F, -3.0F, 5.0F, 3.0F, 6.0F,
                        new class_5605(0.2F, 0.1F, 0.2F)),
                class_5603.method_32091(1.5F, -2.4F, 0.0F, 0.0F, 0.0F, -0.18F));
        // Tassets are parented to the legs so they swing with them.
        rightLeg.method_32117("tasset_r", class_5606.method_32108()
                .method_32101(0, 34).method_32098(-2.6F, 0.0F, -0.5F, 5.0F, 5.0F, 1.0F,
                        new class_5605(0.1F, 0.0F, 0.1F)),
                class_5603.method_32091(0.0F, -0.4F, -2.7F, -0.12F, 0.0F, 0.0F));
        // Pivoted at z -2.7 and pitched -0.12 radians like tasset_r. Its box spans x -2.4 to 2.6,
        // mirroring tasset_r's -2.6 to 2.4.
        leftLeg.method_32117("tasset_l", class_5606.method_32108()
                .method_32101(12, 34).method_32098(-2.4F, 0.0F, -0.5F, 5.0F, 5.0F, 1.0F,
                        new class_5605(0.1F, 0.0F, 0.1F)),
                class_5603.method_32091(0.0F, -0.4F, -2.7F, -0.12F, 0.0F, 0.0F));
        return class_5607.method_32110(def, 64, 64);
    }

    /**
     * The lighter variant adds a mantle, a collar flap, a slimmer sash and lower pauldrons, with
     * nothing on the legs.
     */
    public static class_5607 medium() {
        class_5609 def = new class_5609();
        class_5610 root = def.method_32111();
        root.method_32117("head",
                class_5606.method_32108(), class_5603.field_27701)
                .method_32117("hat",
                        class_5606.method_32108(), class_5603.field_27701);
        class_5610 body = root.method_32117("body",
                class_5606.method_32108(), class_5603.field_27701);
        class_5610 rightArm = root.method_32117("right_arm",
                class_5606.method_32108(), class_5603.field_27701);
        class_5610 leftArm = root.method_32117("left_arm",
                class_5606.method_32108(), class_5603.field_27701);
        // The legs are declared, but nothing hangs from them here, so they need no variable.
        root.method_32117("right_leg",
                class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("left_leg",
                class_5606.method_32108(), class_5603.field_27701);

        // Uses the same 8 by 2 by 4 box as the sash, moved up to y -0.5 and inflated by 1.2, 0.3
        // and 1.1.
        body.method_32117("mantle", class_5606.method_32108()
                .method_32101(0, 0).method_32098(-4.0F, -0.5F, -2.0F, 8.0F, 2.0F, 4.0F,
                        new class_5605(1.2F, 0.3F, 1.1F)),
                class_5603.field_27701);
        // Pivoted at z -3.0 and pitched -0.08 radians, so the 6 by 3 flap hangs at the front.
        body.method_32117("collar_flap", class_5606.method_32108()
                .method_32101(24, 0).method_32098(-3.0F, 0.0F, -0.4F, 6.0F, 3.0F, 1.0F,
                        new class_5605(0.0F, 0.0F, 0.0F)),
                class_5603.method_32091(0.0F, 1.6F, -3.0F, -0.08F, 0.0F, 0.0F));
        body.method_32117("sash", class_5606.method_32108()
                .method_32101(0, 8).method_32098(-4.0F, 9.6F, -2.0F, 8.0F, 2.0F, 4.0F,
                        new class_5605(1.05F, 0.4F, 1.05F)),
                class_5603.field_27701);
        // Sits at x 5.5, past the medium sash's inflated edge of 4 + 1.05, and uses the UV row at
        // v 8 below the mantle.
        body.method_32117("sash_end", class_5606.method_32108()
                        .method_32101(24, 8).method_32098(-0.45F, 0.0F, -1.0F, 1.0F, 6.0F, 2.0F,
                                new class_5605(0.0F, 0.0F, 0.0F)),
                class_5603.method_32091(5.5F, 11.2F, 0.0F, 0.0F, 0.0F, -0.1F));
        // Unlike the heavy pieces, these pauldrons are pivoted 3.9 above the arm and rolled only
        // 0.12 radians, opposite on each side.
        rightArm.method_32117("pauldron_r", class_5606.method_32108()
                .method_32101(0, 16).method_32098(-2.8F, 0.0F, -3.0F, 5.0F, 3.0F, 6.0F,
                        new class_5605(0.15F, 0.1F, 0.15F)),
                class_5603.method_32091(-1.5F, -3.9F, 0.0F, 0.0F, 0.0F, 0.12F));
        leftArm.method_32117("pauldron_l", class_5606.method_32108()
                .method_32101(22, 16).method_32098(-2.2F, 0.0F, -3.0F, 5.0F, 3.0F, 6.0F,
                        new class_5605(0.15F, 0.1F, 0.15F)),
                class_5603.method_32091(1.5F, -3.9F, 0.0F, 0.0F, 0.0F, -0.12F));
        return class_5607.method_32110(def, 64, 64);
    }
}
