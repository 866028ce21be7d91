/*
 * Builds the shape definitions for three armour layers (chest, legs, boots), each in a light and a
 * medium variant, as static factories that each return a finished textured model definition. Every
 * factory follows the same order: it creates an empty data object and takes its root, then
 * declares the seven standard humanoid parts with no boxes and no offset. Next it hangs armour
 * boxes as named children under the body, arm or leg part that should carry them, and finally it
 * packages the tree with a texture size. A child follows its parent part's pose, so the part a box
 * is attached to decides which limb it moves with. The factories share no state and can be called
 * in any order; the constructor wraps a part tree already baked from one of them.
 */
package com.seldevo.client.armory;

import net.minecraft.class_10034;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_572;
import net.minecraft.class_630;

/**
 * Specialises the generic humanoid model for the render-state type given as its type argument, so
 * all posing of head, body, arms and legs comes from the parent; this class only supplies the
 * shapes.
 */
public class RhunArmorModel extends class_572<class_10034> {

    /**
     * Expects a root part baked from one of the factories below; the parent model looks its limbs
     * up by the part names declared there, which is why every factory declares all seven even when
     * a layer uses only a few.
     */
    public RhunArmorModel(class_630 root) {
        super(root);
    }

    /**
     * Light chest layer: a padded vest with a raised collar and a hanging sash end on the torso,
     * plus a sleeve, shoulder cap and cuff on each arm.
     */
    public static class_5607 chestLight() {
        var data = new class_5609();
        var root = data.method_32111();

        // Head and hat get empty builders; they exist only so the tree carries every name the
        // parent model expects.
        var head = root.method_32117("head", class_5606.method_32108(), class_5603.field_27701);
        head.method_32117("hat", class_5606.method_32108(), class_5603.field_27701);

        var body = root.method_32117("body", class_5606.method_32108(), class_5603.field_27701);
        var rightArm = root.method_32117("right_arm", class_5606.method_32108(), class_5603.field_27701);
        var leftArm = root.method_32117("left_arm", class_5606.method_32108(), class_5603.field_27701);

        root.method_32117("right_leg", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("left_leg", class_5606.method_32108(), class_5603.field_27701);

        // The box spans x -4..4, y 0..12, z -2..2, the torso's own size; the three-value inflation
        // grows it per axis, so the rendered vest covers x -5..5, y -0.25..12.25 and z
        // -2.95..2.95, just outside the body.
        body.method_32117("vest",
                class_5606.method_32108()
                        .method_32101(0, 0)
                        .method_32098(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new class_5605(1.0F, 0.25F, 0.95F)),
                class_5603.field_27701);
        // Same footprint as the vest but only 2 tall starting at y -0.8, and inflated more on x
        // and z (1.3 and 1.25 against 1.0 and 0.95), so it flares past the vest at the neck,
        // reaching x ±5.3.
        body.method_32117("collar",
                class_5606.method_32108()
                        .method_32101(0, 25)
                        .method_32098(-4.0F, -0.8F, -2.0F, 8.0F, 2.0F, 4.0F, new class_5605(1.3F, 0.25F, 1.25F)),
                class_5603.field_27701);
        // Unlike the boxes above, this one has its own pivot at (5.5, 10.8, 0) with a roll of -0.1
        // rad, so the uninflated 1 by 5 by 2 strip hangs from the positive-x side near the bottom
        // of the torso, tilted slightly.
        body.method_32117("sash_end",
                class_5606.method_32108()
                        .method_32101(44, 16)
                        .method_32098(-0.4F, 0.0F, -1.0F, 1.0F, 5.0F, 2.0F, new class_5605(0.0F, 0.0F, 0.0F)),
                class_5603.method_32091(5.5F, 10.8F, 0.0F, 0.0F, 0.0F, -0.1F));

        // The box spans x -3..1, the right arm's extent from its shoulder origin, and y -2..4; the
        // 0.05 vertical inflation makes it -2.05..4.05.
        rightArm.method_32117("sleeve_r",
                class_5606.method_32108()
                        .method_32101(24, 0)
                        .method_32098(-3.0F, -2.0F, -2.0F, 4.0F, 6.0F, 4.0F, new class_5605(1.0F, 0.05F, 1.0F)),
                class_5603.field_27701);
        // The cap pivots at (-1.5, -3.6, 0) relative to the arm and rolls by 0.16 rad, so the 5 by
        // 3 by 6 plate tilts over the top of the sleeve; the left cap mirrors both the pivot x and
        // the sign of the roll.
        rightArm.method_32117("cap_r",
                class_5606.method_32108()
                        .method_32101(0, 16)
                        .method_32098(-2.8F, 0.0F, -3.0F, 5.0F, 3.0F, 6.0F, new class_5605(0.1F, 0.1F, 0.15F)),
                class_5603.method_32091(-1.5F, -3.6F, 0.0F, 0.0F, 0.0F, 0.16F));
        // The cuff is 1 tall at y 3.6..4.6, and its 0.1 vertical inflation widens that to
        // 3.5..4.7, overlapping the sleeve's lower edge at 4.05 while standing 0.25 further out on
        // x and z (1.25 against 1.0).
        rightArm.method_32117("cuff_r",
                class_5606.method_32108()
                        .method_32101(24, 25)
                        .method_32098(-3.0F, 3.6F, -2.0F, 4.0F, 1.0F, 4.0F, new class_5605(1.25F, 0.1F, 1.25F)),
                class_5603.field_27701);

        // Mirror of the right sleeve: same size and inflation, but x starts at -1, so it covers
        // -1..3 instead of -3..1, and the texture origin moves to (40, 0).
        leftArm.method_32117("sleeve_l",
                class_5606.method_32108()
                        .method_32101(40, 0)
                        .method_32098(-1.0F, -2.0F, -2.0F, 4.0F, 6.0F, 4.0F, new class_5605(1.0F, 0.05F, 1.0F)),
                class_5603.field_27701);
        leftArm.method_32117("cap_l",
                class_5606.method_32108()
                        .method_32101(22, 16)
                        .method_32098(-2.2F, 0.0F, -3.0F, 5.0F, 3.0F, 6.0F, new class_5605(0.1F, 0.1F, 0.15F)),
                class_5603.method_32091(1.5F, -3.6F, 0.0F, 0.0F, 0.0F, -0.16F));
        leftArm.method_32117("cuff_l",
                class_5606.method_32108()
                        .method_32101(40, 25)
                        .method_32098(-1.0F, 3.6F, -2.0F, 4.0F, 1.0F, 4.0F, new class_5605(1.25F, 0.1F, 1.25F)),
                class_5603.field_27701);

        // Packages the tree at 64 by 32; every texture origin used above has to fit inside that
        // area.
        return class_5607.method_32110(data, 64, 32);
    }

    /**
     * Light leg layer: one plain trouser box per leg and nothing else, so the other five parts are
     * only empty name holders.
     */
    public static class_5607 legsLight() {
        var data = new class_5609();
        var root = data.method_32111();
        root.method_32117("head", class_5606.method_32108(), class_5603.field_27701)
                .method_32117("hat", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("body", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("right_arm", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("left_arm", class_5606.method_32108(), class_5603.field_27701);

        var rightLeg = root.method_32117("right_leg", class_5606.method_32108(), class_5603.field_27701);
        var leftLeg = root.method_32117("left_leg", class_5606.method_32108(), class_5603.field_27701);

        // The 4 by 8 by 4 box covers y 0..8, the upper part of the leg above where the boot shaft
        // starts at 7; inflating x and z by 0.72 but y by 0 keeps top and bottom flush while
        // widening it to x -2.72..2.72.
        rightLeg.method_32117("trouser_r",
                class_5606.method_32108()
                        .method_32101(0, 0)
                        .method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F, new class_5605(0.72F, 0.0F, 0.72F)),
                class_5603.field_27701);

        // Same box as the right trouser; only the texture origin differs, (16, 0) against (0, 0),
        // so each leg reads its own area of the texture.
        leftLeg.method_32117("trouser_l",
                class_5606.method_32108()
                        .method_32101(16, 0)
                        .method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F, new class_5605(0.72F, 0.0F, 0.72F)),
                class_5603.field_27701);

        return class_5607.method_32110(data, 64, 32);
    }

    /**
     * Light boots: on each leg, a shaft around the lower leg and a wider rim at its top.
     */
    public static class_5607 bootsLight() {
        var data = new class_5609();
        var root = data.method_32111();
        root.method_32117("head", class_5606.method_32108(), class_5603.field_27701)
                .method_32117("hat", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("body", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("right_arm", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("left_arm", class_5606.method_32108(), class_5603.field_27701);

        var rightLeg = root.method_32117("right_leg", class_5606.method_32108(), class_5603.field_27701);
        var leftLeg = root.method_32117("left_leg", class_5606.method_32108(), class_5603.field_27701);

        // The shaft runs y 7..12, and its 1.08 x/z inflation puts its faces at ±3.08, wider than
        // the light trouser's 0.72.
        rightLeg.method_32117("shaft_r",
                class_5606.method_32108()
                        .method_32101(0, 0)
                        .method_32098(-2.0F, 7.0F, -2.0F, 4.0F, 5.0F, 4.0F, new class_5605(1.08F, 0.08F, 1.08F)),
                class_5603.field_27701);
        // The rim starts at y 6.4, above the shaft's top at 7.0, and is 1 tall, so with 0.05
        // vertical inflation it covers 6.35..7.45 and overlaps the shaft top; its 1.25 inflation
        // makes it stand 0.17 beyond the shaft on each side.
        rightLeg.method_32117("top_r",
                class_5606.method_32108()
                        .method_32101(32, 0)
                        .method_32098(-2.0F, 6.4F, -2.0F, 4.0F, 1.0F, 4.0F, new class_5605(1.25F, 0.05F, 1.25F)),
                class_5603.field_27701);

        // The left shaft and rim reuse the right-hand boxes unchanged, because each leg is a
        // separate part with its own origin; only the texture origins differ.
        leftLeg.method_32117("shaft_l",
                class_5606.method_32108()
                        .method_32101(16, 0)
                        .method_32098(-2.0F, 7.0F, -2.0F, 4.0F, 5.0F, 4.0F, new class_5605(1.08F, 0.08F, 1.08F)),
                class_5603.field_27701);
        leftLeg.method_32117("top_l",
                class_5606.method_32108()
                        .method_32101(48, 0)
                        .method_32098(-2.0F, 6.4F, -2.0F, 4.0F, 1.0F, 4.0F, new class_5605(1.25F, 0.05F, 1.25F)),
                class_5603.field_27701);

        return class_5607.method_32110(data, 64, 32);
    }

    /**
     * Medium chest layer: a cuirass, a collar with a front flap, a sash knot with two hanging
     * ends, two-piece pauldrons, sleeves, vambraces and cuffs on the arms, and tassets hung from
     * the legs.
     */
    public static class_5607 chestMedium() {
        var data = new class_5609();
        var root = data.method_32111();
        root.method_32117("head", class_5606.method_32108(), class_5603.field_27701)
                .method_32117("hat", class_5606.method_32108(), class_5603.field_27701);
        // The legs are kept in variables here, unlike in the light chest, because the tassets
        // below attach to them.
        var body = root.method_32117("body", class_5606.method_32108(), class_5603.field_27701);
        var rightArm = root.method_32117("right_arm", class_5606.method_32108(), class_5603.field_27701);
        var leftArm = root.method_32117("left_arm", class_5606.method_32108(), class_5603.field_27701);
        var rightLeg = root.method_32117("right_leg", class_5606.method_32108(), class_5603.field_27701);
        var leftLeg = root.method_32117("left_leg", class_5606.method_32108(), class_5603.field_27701);

        body.method_32117("cuirass",
                class_5606.method_32108()
                        .method_32101(0, 0)
                        .method_32098(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new class_5605(1.0F, 0.25F, 0.95F)),
                class_5603.field_27701);
        // The collar is inflated by 1.35/0.3/1.3 against the cuirass's 1.0/0.25/0.95, so it stands
        // 0.35 proud on x and flares at the neck.
        body.method_32117("collar",
                class_5606.method_32108()
                        .method_32101(4, 43)
                        .method_32098(-4.0F, -0.9F, -2.0F, 8.0F, 2.0F, 4.0F, new class_5605(1.35F, 0.3F, 1.3F)),
                class_5603.field_27701);
        // The flap pivots at (0, 1, -3), in front of the torso, and pitches by -0.1 rad; its z
        // inflation of -0.2 thins the 1-deep plate to 0.6, leaving a thin panel under the collar.
        body.method_32117("collar_flap",
                class_5606.method_32108()
                        .method_32101(0, 50)
                        .method_32098(-3.0F, 0.0F, -0.5F, 6.0F, 3.0F, 1.0F, new class_5605(0.0F, 0.0F, -0.2F)),
                class_5603.method_32091(0.0F, 1.0F, -3.0F, -0.1F, 0.0F, 0.0F));
        // The knot has no pivot of its own; the box sits at y 9.3..11.3 and z -3.6..-2.6 in front
        // of the waist, and its inflation of 0.2 on y and -0.1 on z gives y 9.1..11.5 and z
        // -3.5..-2.7.
        body.method_32117("sash_knot",
                class_5606.method_32108()
                        .method_32101(14, 50)
                        .method_32098(-1.5F, 9.3F, -3.6F, 3.0F, 2.0F, 1.0F, new class_5605(0.0F, 0.2F, -0.1F)),
                class_5603.field_27701);
        // The two ends share a pivot height of 11.2 and z -3, sit at x -1.1 and +1.1 and roll by
        // opposite angles (0.06 and -0.06), so they splay apart; end a is 6 long and end b is 5.
        body.method_32117("sash_end_a",
                class_5606.method_32108()
                        .method_32101(0, 43)
                        .method_32098(-0.5F, 0.0F, -0.5F, 1.0F, 6.0F, 1.0F, new class_5605(0.1F, 0.0F, -0.2F)),
                class_5603.method_32091(-1.1F, 11.2F, -3.0F, -0.08F, 0.0F, 0.06F));
        body.method_32117("sash_end_b",
                class_5606.method_32108()
                        .method_32101(28, 43)
                        .method_32098(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F, new class_5605(0.1F, 0.0F, -0.2F)),
                class_5603.method_32091(1.1F, 11.2F, -3.0F, -0.08F, 0.0F, -0.06F));

        // The upper plate sits above the shoulder at y -4.2..-2.2 and spans x -4.6..1.4, 1.6 past
        // the arm's outer face at -3; the lower plate below pivots at y -2.2, exactly the upper
        // plate's bottom, and rolls by 0.2 rad so it angles down the arm.
        rightArm.method_32117("pauldron_r_a",
                class_5606.method_32108()
                        .method_32101(0, 27)
                        .method_32098(-4.6F, -4.2F, -3.0F, 6.0F, 2.0F, 6.0F, new class_5605(0.3F, 0.1F, 0.3F)),
                class_5603.field_27701);
        rightArm.method_32117("pauldron_r_b",
                class_5606.method_32108()
                        .method_32101(16, 16)
                        .method_32098(-3.1F, 0.0F, -3.0F, 5.0F, 3.0F, 6.0F, new class_5605(0.2F, 0.1F, 0.25F)),
                class_5603.method_32091(-1.5F, -2.2F, 0.0F, 0.0F, 0.0F, 0.2F));
        // The medium sleeve is 7 tall (y -2..5) instead of 6, so the vambrace (4.6..8.6) and cuff
        // (8.6..9.6) stack below it without gaps, each starting where, or just inside where, the
        // piece above ends.
        rightArm.method_32117("sleeve_r",
                class_5606.method_32108()
                        .method_32101(48, 0)
                        .method_32098(-3.0F, -2.0F, -2.0F, 4.0F, 7.0F, 4.0F, new class_5605(1.0F, 0.05F, 1.0F)),
                class_5603.field_27701);
        rightArm.method_32117("vambrace_r",
                class_5606.method_32108()
                        .method_32101(24, 27)
                        .method_32098(-3.0F, 4.6F, -2.0F, 4.0F, 4.0F, 4.0F, new class_5605(1.05F, 0.0F, 1.05F)),
                class_5603.field_27701);
        // At 1.3 x/z inflation the cuff is the widest piece on the arm, 0.25 beyond the vambrace's
        // 1.05, and its 0.1 vertical inflation takes its lower edge to 9.7.
        rightArm.method_32117("cuff_r",
                class_5606.method_32108()
                        .method_32101(32, 43)
                        .method_32098(-3.0F, 8.6F, -2.0F, 4.0F, 1.0F, 4.0F, new class_5605(1.3F, 0.1F, 1.3F)),
                class_5603.field_27701);

        // Each left-arm box is the matching right one reflected across x = 0: the upper plate's
        // -4.6..1.4 becomes -1.4..4.6, and the lower plate's pivot x and roll change sign.
        leftArm.method_32117("pauldron_l_a",
                class_5606.method_32108()
                        .method_32101(40, 27)
                        .method_32098(-1.4F, -4.2F, -3.0F, 6.0F, 2.0F, 6.0F, new class_5605(0.3F, 0.1F, 0.3F)),
                class_5603.field_27701);
        leftArm.method_32117("pauldron_l_b",
                class_5606.method_32108()
                        .method_32101(38, 16)
                        .method_32098(-1.9F, 0.0F, -3.0F, 5.0F, 3.0F, 6.0F, new class_5605(0.2F, 0.1F, 0.25F)),
                class_5603.method_32091(1.5F, -2.2F, 0.0F, 0.0F, 0.0F, -0.2F));
        leftArm.method_32117("sleeve_l",
                class_5606.method_32108()
                        .method_32101(0, 16)
                        .method_32098(-1.0F, -2.0F, -2.0F, 4.0F, 7.0F, 4.0F, new class_5605(1.0F, 0.05F, 1.0F)),
                class_5603.field_27701);
        leftArm.method_32117("vambrace_l",
                class_5606.method_32108()
                        .method_32101(0, 35)
                        .method_32098(-1.0F, 4.6F, -2.0F, 4.0F, 4.0F, 4.0F, new class_5605(1.05F, 0.0F, 1.05F)),
                class_5603.field_27701);
        leftArm.method_32117("cuff_l",
                class_5606.method_32108()
                        .method_32101(48, 43)
                        .method_32098(-1.0F, 8.6F, -2.0F, 4.0F, 1.0F, 4.0F, new class_5605(1.3F, 0.1F, 1.3F)),
                class_5603.field_27701);

        // Tassets hang from the legs rather than the body, so each plate swings with its leg. The
        // front plate pivots 3.2 in front of the leg origin and 0.6 above it, and its -0.1/-0.15
        // inflation trims the 5 by 7 by 1 box to 4.8 by 7 by 0.7; the right plate spans x -3..2
        // and the left -2..3.
        rightLeg.method_32117("tasset_r_front",
                class_5606.method_32108()
                        .method_32101(16, 35)
                        .method_32098(-3.0F, 0.0F, -0.5F, 5.0F, 7.0F, 1.0F, new class_5605(-0.1F, 0.0F, -0.15F)),
                class_5603.method_32091(0.0F, -0.6F, -3.2F, -0.1F, 0.0F, 0.0F));
        // The side plate pivots 3.2 out from the leg origin and rolls by 0.1 rad; after its -0.15
        // x inflation the box is 0.7 thick, covering x -0.4..0.3 here and -0.3..0.4 on the left.
        rightLeg.method_32117("tasset_r_side",
                class_5606.method_32108()
                        .method_32101(24, 0)
                        .method_32098(-0.55F, 0.0F, -2.5F, 1.0F, 7.0F, 5.0F, new class_5605(-0.15F, 0.0F, 0.0F)),
                class_5603.method_32091(-3.2F, -0.6F, 0.0F, 0.0F, 0.0F, 0.1F));
        leftLeg.method_32117("tasset_l_front",
                class_5606.method_32108()
                        .method_32101(28, 35)
                        .method_32098(-2.0F, 0.0F, -0.5F, 5.0F, 7.0F, 1.0F, new class_5605(-0.1F, 0.0F, -0.15F)),
                class_5603.method_32091(0.0F, -0.6F, -3.2F, -0.1F, 0.0F, 0.0F));
        leftLeg.method_32117("tasset_l_side",
                class_5606.method_32108()
                        .method_32101(36, 0)
                        .method_32098(-0.45F, 0.0F, -2.5F, 1.0F, 7.0F, 5.0F, new class_5605(-0.15F, 0.0F, 0.0F)),
                class_5603.method_32091(3.2F, -0.6F, 0.0F, 0.0F, 0.0F, -0.1F));
        // The back plate pivots at z +3.2 and pitches by +0.1 rad, the mirror of the front plate
        // across z = 0, with the same box and inflation.
        rightLeg.method_32117("tasset_r_back",
                class_5606.method_32108()
                        .method_32101(40, 35)
                        .method_32098(-3.0F, 0.0F, -0.5F, 5.0F, 7.0F, 1.0F, new class_5605(-0.1F, 0.0F, -0.15F)),
                class_5603.method_32091(0.0F, -0.6F, 3.2F, 0.1F, 0.0F, 0.0F));
        leftLeg.method_32117("tasset_l_back",
                class_5606.method_32108()
                        .method_32101(52, 35)
                        .method_32098(-2.0F, 0.0F, -0.5F, 5.0F, 7.0F, 1.0F, new class_5605(-0.1F, 0.0F, -0.15F)),
                class_5603.method_32091(0.0F, -0.6F, 3.2F, 0.1F, 0.0F, 0.0F));

        // Unlike every other factory here, this one packages at 64 by 64, because texture origins
        // reach v = 50.
        return class_5607.method_32110(data, 64, 64);
    }

    /**
     * Medium leg layer: per leg, a trouser that is shorter (7 against 8) but wider (0.95 against
     * 0.72) than the light one, plus a flared band at its hem.
     */
    public static class_5607 legsMedium() {
        var data = new class_5609();
        var root = data.method_32111();
        root.method_32117("head", class_5606.method_32108(), class_5603.field_27701)
                .method_32117("hat", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("body", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("right_arm", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("left_arm", class_5606.method_32108(), class_5603.field_27701);

        var rightLeg = root.method_32117("right_leg", class_5606.method_32108(), class_5603.field_27701);
        var leftLeg = root.method_32117("left_leg", class_5606.method_32108(), class_5603.field_27701);

        rightLeg.method_32117("trouser_r",
                class_5606.method_32108()
                        .method_32101(0, 0)
                        .method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 7.0F, 4.0F, new class_5605(0.95F, 0.0F, 0.95F)),
                class_5603.field_27701);
        // The band covers y 5.4..7.4, or 5.2..7.6 with its 0.2 vertical inflation, straddling the
        // trouser's lower edge at 7, and at 1.3 x/z inflation it bulges 0.35 beyond the trouser.
        rightLeg.method_32117("blouse_r",
                class_5606.method_32108()
                        .method_32101(32, 0)
                        .method_32098(-2.0F, 5.4F, -2.0F, 4.0F, 2.0F, 4.0F, new class_5605(1.3F, 0.2F, 1.3F)),
                class_5603.field_27701);

        leftLeg.method_32117("trouser_l",
                class_5606.method_32108()
                        .method_32101(16, 0)
                        .method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 7.0F, 4.0F, new class_5605(0.95F, 0.0F, 0.95F)),
                class_5603.field_27701);
        leftLeg.method_32117("blouse_l",
                class_5606.method_32108()
                        .method_32101(48, 0)
                        .method_32098(-2.0F, 5.4F, -2.0F, 4.0F, 2.0F, 4.0F, new class_5605(1.3F, 0.2F, 1.3F)),
                class_5603.field_27701);

        return class_5607.method_32110(data, 64, 32);
    }

    /**
     * Medium boots: the light boot's shaft unchanged, a deeper and wider rim, and a toe piece with
     * a small tip at the front of each foot.
     */
    public static class_5607 bootsMedium() {
        var data = new class_5609();
        var root = data.method_32111();
        root.method_32117("head", class_5606.method_32108(), class_5603.field_27701)
                .method_32117("hat", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("body", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("right_arm", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("left_arm", class_5606.method_32108(), class_5603.field_27701);

        var rightLeg = root.method_32117("right_leg", class_5606.method_32108(), class_5603.field_27701);
        var leftLeg = root.method_32117("left_leg", class_5606.method_32108(), class_5603.field_27701);

        rightLeg.method_32117("shaft_r",
                class_5606.method_32108()
                        .method_32101(0, 0)
                        .method_32098(-2.0F, 7.0F, -2.0F, 4.0F, 5.0F, 4.0F, new class_5605(1.08F, 0.08F, 1.08F)),
                class_5603.field_27701);
        // The rim starts lower than the light one, at 6.2, and inflates by 1.35/0.15/1.35, so it
        // covers y 6.05..7.35 and stands 0.27 beyond the shaft.
        rightLeg.method_32117("top_r",
                class_5606.method_32108()
                        .method_32101(32, 0)
                        .method_32098(-2.0F, 6.2F, -2.0F, 4.0F, 1.0F, 4.0F, new class_5605(1.35F, 0.15F, 1.35F)),
                class_5603.field_27701);
        // The toe box runs z -4.6..-2.6 with no z inflation, so it reaches 1.52 in front of the
        // inflated shaft face at -3.08; on y it covers 11..12, or 10.92..12.08 with its inflation.
        rightLeg.method_32117("toe_r",
                class_5606.method_32108()
                        .method_32101(0, 9)
                        .method_32098(-1.5F, 11.0F, -4.6F, 3.0F, 1.0F, 2.0F, new class_5605(0.2F, 0.08F, 0.0F)),
                class_5603.field_27701);
        // The tip is an uninflated 1-unit cube at z -5.3..-4.3, poking 0.7 past the toe's front at
        // -4.6; at y 10.3..11.3 it rises partly above the toe's top at 10.92.
        rightLeg.method_32117("toe_tip_r",
                class_5606.method_32108()
                        .method_32101(20, 9)
                        .method_32098(-0.5F, 10.3F, -5.3F, 1.0F, 1.0F, 1.0F, new class_5605(0.0F, 0.0F, 0.0F)),
                class_5603.field_27701);

        leftLeg.method_32117("shaft_l",
                class_5606.method_32108()
                        .method_32101(16, 0)
                        .method_32098(-2.0F, 7.0F, -2.0F, 4.0F, 5.0F, 4.0F, new class_5605(1.08F, 0.08F, 1.08F)),
                class_5603.field_27701);
        leftLeg.method_32117("top_l",
                class_5606.method_32108()
                        .method_32101(48, 0)
                        .method_32098(-2.0F, 6.2F, -2.0F, 4.0F, 1.0F, 4.0F, new class_5605(1.35F, 0.15F, 1.35F)),
                class_5603.field_27701);
        // The left foot uses the same local boxes as the right; only the texture origins change:
        // shaft (16, 0), rim (48, 0), toe (10, 9), tip (24, 9).
        leftLeg.method_32117("toe_l",
                class_5606.method_32108()
                        .method_32101(10, 9)
                        .method_32098(-1.5F, 11.0F, -4.6F, 3.0F, 1.0F, 2.0F, new class_5605(0.2F, 0.08F, 0.0F)),
                class_5603.field_27701);
        leftLeg.method_32117("toe_tip_l",
                class_5606.method_32108()
                        .method_32101(24, 9)
                        .method_32098(-0.5F, 10.3F, -5.3F, 1.0F, 1.0F, 1.0F, new class_5605(0.0F, 0.0F, 0.0F)),
                class_5603.field_27701);

        // Same 64 by 32 size as the other leg and boot layers.
        return class_5607.method_32110(data, 64, 32);
    }
}
