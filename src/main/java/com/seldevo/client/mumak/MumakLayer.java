/*
 * Builds the static cube mesh for the Mumak model and returns it, with its 256x512 texture size,
 * as one layer definition. All the work is in create(): parts are added top-down, each child
 * through the handle its parent returned. Each child's pivot and rotation are given in its
 * parent's frame, so moving the body carries the head, tail, barding and howdah with it. The four
 * legs hang from the root instead, so a pose on the body does not move them. Right-side parts come
 * first, and each left part repeats them with the x pivot, yaw and roll negated and the texture
 * mirrored, so both sides share one UV area.
 */
package com.seldevo.client.mumak;

import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;

/**
 * The Mumak mesh: body with head, trunk, tusks, tail, barding and howdah,
 * plus four legs hung from the root.
 *
 * <p>Most round members (trunk segments, legs, shins) carry an "o" child:
 * the same cubes turned 45° about y, so the pair reads as an octagonal
 * column.
 */
final class MumakLayer {
    /**
     * UV offsets are texture pixels on this sheet, and they run well past row 256: the 36x3x1 rail
     * at (0,431) uses rows 431 to 435, since a box takes depth plus height rows. That is why the
     * sheet is twice as tall as it is wide.
     */
    static final int TEX_W = 256;
    /**
     * These must equal the pixel size of the texture bound at render time, because each UV is
     * divided by them; a different value would stretch or shift every face.
     */
    static final int TEX_H = 512;

    /**
     * Only the static create() is used, and it keeps no state, so each call builds a fresh,
     * independent mesh.
     */
    private MumakLayer() {
    }

    /**
     * A part must exist before its children are added, because children are attached through the
     * handle their parent returned; that is why the order is body, then head, then trunk and
     * tusks, and so on down.
     */
    static class_5607 create() {
        // The mesh owns the whole part tree, and the final layer definition is built from it.
        class_5609 mesh = new class_5609();
        // The root has the identity pose, and the body and all four legs are its direct children,
        // so leg pivots are given in root space and are not moved by the body's y offset of -8.
        class_5610 root = mesh.method_32111();

        // --- Body. -----------------------------------------------------------
        class_5610 body = root.method_32117("body",
                class_5606.method_32108()
                        .method_32101(0, 0).method_32106(false)
                        .method_32097(-17.0F, -22.0F, -22.0F, 34.0F, 24.0F, 46.0F)
                        .method_32101(0, 122).method_32106(false)
                        .method_32097(-15.0F, 2.0F, -16.0F, 30.0F, 4.0F, 34.0F)
                        .method_32101(0, 330).method_32106(false)
                        .method_32097(-14.0F, -26.0F, -20.0F, 28.0F, 4.0F, 22.0F)
                        .method_32101(132, 330).method_32106(false)
                        .method_32097(-15.0F, -20.0F, -24.0F, 30.0F, 20.0F, 2.0F)
                        .method_32101(0, 356).method_32106(false)
                        .method_32097(-15.0F, -20.0F, 24.0F, 30.0F, 20.0F, 2.0F),
                class_5603.method_32091(0.0F, -8.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // --- Head: helmeted skull, ears, trunk and tusks. --------------------
        class_5610 head = body.method_32117("head",
                class_5606.method_32108()
                        .method_32101(110, 70).method_32106(false)
                        .method_32097(-11.0F, -12.0F, -18.0F, 22.0F, 22.0F, 18.0F)
                        .method_32101(136, 356).method_32106(false)
                        .method_32097(-9.0F, -16.0F, -16.0F, 18.0F, 4.0F, 14.0F)
                        .method_32101(34, 412).method_32106(false)
                        .method_32097(-6.0F, -18.0F, -13.0F, 12.0F, 2.0F, 9.0F)
                        .method_32101(76, 412).method_32106(false)
                        .method_32097(-7.0F, 2.0F, -20.0F, 14.0F, 8.0F, 2.0F)
                        .method_32101(52, 396).method_32106(false)
                        .method_32097(-6.0F, 10.0F, -14.0F, 12.0F, 4.0F, 10.0F),
                class_5603.method_32091(0.0F, -16.0F, -24.0F, 0.0F, 0.0F, 0.0F));

        // Ears: flat pads angled slightly back.
        head.method_32117("ear_r",
                class_5606.method_32108()
                        .method_32101(66, 70).method_32106(false)
                        .method_32097(-2.0F, 0.0F, 0.0F, 2.0F, 24.0F, 20.0F),
                class_5603.method_32091(-11.0F, -6.0F, -10.0F,
                        0.1F, -0.45F, 0.12F));
        // This mirrors ear_r. The x pivot flips from -11 to 11, and yaw and roll are negated. The
        // box spans x 0 to 2 instead of -2 to 0, so its thickness grows outward on each side. The
        // mirror call flips the UVs so both ears read the same area at (66,70). That area is
        // 2*(2+20)=44 pixels wide, u 66 to 110, which ends exactly where the head's area at u 110
        // starts.
        head.method_32117("ear_l",
                class_5606.method_32108()
                        .method_32101(66, 70).method_32096()
                        .method_32097(0.0F, 0.0F, 0.0F, 2.0F, 24.0F, 20.0F),
                class_5603.method_32091(11.0F, -6.0F, -10.0F,
                        0.1F, 0.45F, -0.12F));

        // Trunk: five tapering segments, each hung from the end of the last.
        class_5610 trunk = head.method_32117("trunk",
                class_5606.method_32108()
                        .method_32101(200, 356).method_32106(false)
                        .method_32097(-4.5F, 0.0F, -4.5F, 9.0F, 9.0F, 9.0F),
                class_5603.method_32091(0.0F, 6.0F, -18.0F, -0.12F, 0.0F, 0.0F));
        // The "o" child has a rotation-only pose, so its pivot sits at the segment's own origin,
        // and 0.7854 rad is 45 degrees about y. The cubes are centred on x and z (-4.5 to 4.5), so
        // turning them keeps them on the same axis and the pair forms an octagon. Because "o" is a
        // child of the segment, it follows every bend of it. Its box and UV must stay equal to the
        // parent's, or the octagon comes out uneven.
        trunk.method_32117("o",
                class_5606.method_32108()
                        .method_32101(200, 356).method_32106(false)
                        .method_32097(-4.5F, 0.0F, -4.5F, 9.0F, 9.0F, 9.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));
        // Each segment's pivot is 8 units down its parent, while the cubes are 9 tall, so
        // neighbours overlap by 1 unit and no gap opens when a joint bends. The chain continues
        // from trunk itself, not from its "o" copy.
        class_5610 trunk2 = trunk.method_32117("t2",
                class_5606.method_32108()
                        .method_32101(148, 378).method_32106(false)
                        .method_32097(-4.0F, 0.0F, -4.0F, 8.0F, 9.0F, 8.0F),
                class_5603.method_32091(0.0F, 8.0F, 0.0F, 0.06F, 0.0F, 0.0F));
        // This is the same 45-degree twin for t2. Any change to t2's box or UV must be made in
        // both places.
        trunk2.method_32117("o",
                class_5606.method_32108()
                        .method_32101(148, 378).method_32106(false)
                        .method_32097(-4.0F, 0.0F, -4.0F, 8.0F, 9.0F, 8.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));
        // The widths taper 9, 8, 7, 6, 5, so each segment loses half a unit on every side.
        class_5610 trunk3 = trunk2.method_32117("t3",
                class_5606.method_32108()
                        .method_32101(0, 396).method_32106(false)
                        .method_32097(-3.5F, 0.0F, -3.5F, 7.0F, 9.0F, 7.0F),
                class_5603.method_32091(0.0F, 8.0F, 0.0F, 0.06F, 0.0F, 0.0F));
        // This is the 45-degree twin for t3 and mirrors its single cube exactly.
        trunk3.method_32117("o",
                class_5606.method_32108()
                        .method_32101(0, 396).method_32106(false)
                        .method_32097(-3.5F, 0.0F, -3.5F, 7.0F, 9.0F, 7.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));
        // The rest pitches add up along the chain: -0.12+0.06+0.06+0.04 gives 0.04 rad at t4, and
        // t5's -0.25 brings the tip to -0.21 rad. The straight length from the trunk pivot at the
        // head's front face is 4*8 for the pivots plus 8 for t5's cubes, which makes 40 units.
        class_5610 trunk4 = trunk3.method_32117("t4",
                class_5606.method_32108()
                        .method_32101(28, 396).method_32106(false)
                        .method_32097(-3.0F, 0.0F, -3.0F, 6.0F, 9.0F, 6.0F),
                class_5603.method_32091(0.0F, 8.0F, 0.0F, 0.04F, 0.0F, 0.0F));
        // This is the 45-degree twin for t4.
        trunk4.method_32117("o",
                class_5606.method_32108()
                        .method_32101(28, 396).method_32106(false)
                        .method_32097(-3.0F, 0.0F, -3.0F, 6.0F, 9.0F, 6.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));
        // The "o" is chained straight onto the part returned for t5, so it belongs to t5. t5
        // carries a second cube, a 6x2x6 ring at y 6 to 8 that is wider than the 5x5 segment, and
        // the twin repeats both cubes.
        trunk4.method_32117("t5",
                class_5606.method_32108()
                        .method_32101(204, 396).method_32106(false)
                        .method_32097(-2.5F, 0.0F, -2.5F, 5.0F, 7.0F, 5.0F)
                        .method_32101(126, 412).method_32106(false)
                        .method_32097(-3.0F, 6.0F, -3.0F, 6.0F, 2.0F, 6.0F),
                class_5603.method_32091(0.0F, 8.0F, 0.0F, -0.25F, 0.0F, 0.0F))
                        .method_32117("o",
                class_5606.method_32108()
                        .method_32101(204, 396).method_32106(false)
                        .method_32097(-2.5F, 0.0F, -2.5F, 5.0F, 7.0F, 5.0F)
                        .method_32101(126, 412).method_32106(false)
                        .method_32097(-3.0F, 6.0F, -3.0F, 6.0F, 2.0F, 6.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));

        // Tusks: root with band, bent middle with band, bent tip with cap.
        class_5610 tuskR = head.method_32117("tusk_r",
                class_5606.method_32108()
                        .method_32101(96, 396).method_32106(false)
                        .method_32097(-2.0F, -2.0F, -10.0F, 4.0F, 4.0F, 10.0F),
                class_5603.method_32091(-6.0F, 8.0F, -16.0F, 0.55F, 0.12F, 0.0F));
        // The identity pose puts the band in the tusk root's own frame. Its 5x5 box over the 4x4
        // tusk overhangs half a unit on each side, and it sits at z -9 to -7, just behind the
        // front end of the root box (-10 to 0).
        tuskR.method_32117("band",
                class_5606.method_32108()
                        .method_32101(186, 412).method_32106(false)
                        .method_32097(-2.5F, -2.5F, -9.0F, 5.0F, 5.0F, 2.0F),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // The tip pivot at z -10 is the front end of the root box. The root's 0.55 pitch plus this
        // -0.75 gives a net -0.2 rad, and t3 adds -0.7 for -0.9 rad at the cap. That is what makes
        // the three pieces curve.
        class_5610 tuskRTip = tuskR.method_32117("t2",
                class_5606.method_32108()
                        .method_32101(224, 396).method_32106(false)
                        .method_32097(-1.5F, -1.5F, -9.0F, 3.0F, 3.0F, 9.0F),
                class_5603.method_32091(0.0F, 0.0F, -10.0F, -0.75F, 0.0F, 0.0F));
        // band2 wraps t2 (z -9 to 0) near its front end, at z -8 to -6.
        tuskRTip.method_32117("band2",
                class_5606.method_32108()
                        .method_32101(118, 424).method_32106(false)
                        .method_32097(-2.0F, -2.0F, -8.0F, 4.0F, 4.0F, 2.0F),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // t3's pivot at z -9 is the front end of t2's box. The cap is chained onto the returned t3
        // part, and its box (z -8 to -6) reaches one unit past t3's tip at z -7, so it closes the
        // end.
        tuskRTip.method_32117("t3",
                class_5606.method_32108()
                        .method_32101(108, 412).method_32106(false)
                        .method_32097(-1.0F, -1.0F, -7.0F, 2.0F, 2.0F, 7.0F),
                class_5603.method_32091(0.0F, 0.0F, -9.0F, -0.7F, 0.0F, 0.0F))
                        .method_32117("cap",
                class_5606.method_32108()
                        .method_32101(130, 424).method_32106(false)
                        .method_32097(-1.5F, -1.5F, -8.0F, 3.0F, 3.0F, 2.0F),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // Each child below builds its own cube list, so the mirror call must be repeated in every
        // one of them; a piece without it would show unmirrored texture on the left side. Only the
        // pivot x and the yaw flip sign here, because the tusk has no roll.
        class_5610 tuskL = head.method_32117("tusk_l",
                class_5606.method_32108()
                        .method_32101(96, 396).method_32096()
                        .method_32097(-2.0F, -2.0F, -10.0F, 4.0F, 4.0F, 10.0F),
                class_5603.method_32091(6.0F, 8.0F, -16.0F, 0.55F, -0.12F, 0.0F));
        // This is the mirrored twin of the right band, with the same box and identity pose.
        tuskL.method_32117("band",
                class_5606.method_32108()
                        .method_32101(186, 412).method_32096()
                        .method_32097(-2.5F, -2.5F, -9.0F, 5.0F, 5.0F, 2.0F),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // The pitches match the right tip, so both tusks curve by the same amount and only mirror
        // across x.
        class_5610 tuskLTip = tuskL.method_32117("t2",
                class_5606.method_32108()
                        .method_32101(224, 396).method_32096()
                        .method_32097(-1.5F, -1.5F, -9.0F, 3.0F, 3.0F, 9.0F),
                class_5603.method_32091(0.0F, 0.0F, -10.0F, -0.75F, 0.0F, 0.0F));
        // This is the mirrored twin of band2.
        tuskLTip.method_32117("band2",
                class_5606.method_32108()
                        .method_32101(118, 424).method_32096()
                        .method_32097(-2.0F, -2.0F, -8.0F, 4.0F, 4.0F, 2.0F),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // The mirrored tip and cap finish the left tusk. Part names such as t2, t3 and band repeat
        // only under different parents, so each part path stays distinct.
        tuskLTip.method_32117("t3",
                class_5606.method_32108()
                        .method_32101(108, 412).method_32096()
                        .method_32097(-1.0F, -1.0F, -7.0F, 2.0F, 2.0F, 7.0F),
                class_5603.method_32091(0.0F, 0.0F, -9.0F, -0.7F, 0.0F, 0.0F))
                        .method_32117("cap",
                class_5606.method_32108()
                        .method_32101(130, 424).method_32096()
                        .method_32097(-1.5F, -1.5F, -8.0F, 3.0F, 3.0F, 2.0F),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // Helmet face plate with a spike on top.
        head.method_32117("plate",
                class_5606.method_32108()
                        .method_32101(0, 412).method_32106(false)
                        .method_32097(-8.0F, -10.0F, -21.0F, 16.0F, 11.0F, 1.0F)
                        .method_32101(150, 412).method_32106(false)
                        .method_32097(-1.0F, -16.0F, -19.0F, 2.0F, 6.0F, 2.0F),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // Tail with tuft.
        class_5610 tail = body.method_32117("tail",
                class_5606.method_32108()
                        .method_32101(236, 356).method_32106(false)
                        .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 16.0F, 2.0F),
                class_5603.method_32091(0.0F, -12.0F, 24.0F, 0.3F, 0.0F, 0.0F));
        // The tail hangs from the body's rear face at z 24, pitched 0.3 rad. Its box runs 16 units
        // down, so the tuft's pivot at y 16 places it at the tail's end.
        tail.method_32117("tuft",
                class_5606.method_32108()
                        .method_32101(158, 412).method_32106(false)
                        .method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 5.0F, 3.0F),
                class_5603.method_32091(0.0F, 16.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // Barding: side panels, top cover and front apron.
        body.method_32117("barding",
                class_5606.method_32108()
                        .method_32101(160, 0).method_32106(false)
                        .method_32097(-18.0F, -21.0F, -16.0F, 1.0F, 20.0F, 32.0F)
                        .method_32101(0, 70).method_32106(false)
                        .method_32097(17.0F, -21.0F, -16.0F, 1.0F, 20.0F, 32.0F)
                        .method_32101(0, 269).method_32106(false)
                        .method_32097(-17.0F, -23.0F, -16.0F, 34.0F, 1.0F, 32.0F)
                        .method_32101(180, 378).method_32106(false)
                        .method_32097(-14.0F, -18.0F, -25.0F, 28.0F, 16.0F, 1.0F),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // Howdah: floor, rails, corner posts and stepped roof, with banners
        // hanging off both sides.
        body.method_32117("howdah",
                class_5606.method_32108()
                        .method_32101(0, 235).method_32106(false)
                        .method_32097(-16.0F, -2.0F, -16.0F, 32.0F, 2.0F, 32.0F)
                        .method_32101(0, 378).method_32106(false)
                        .method_32097(-14.0F, 0.0F, 2.0F, 28.0F, 4.0F, 14.0F)
                        .method_32101(0, 424).method_32106(false)
                        .method_32097(-16.0F, -8.0F, -16.0F, 32.0F, 6.0F, 1.0F)
                        .method_32101(66, 424).method_32106(false)
                        .method_32097(-16.0F, -8.0F, 15.0F, 12.0F, 6.0F, 1.0F)
                        .method_32101(92, 424).method_32106(false)
                        .method_32097(4.0F, -8.0F, 15.0F, 12.0F, 6.0F, 1.0F)
                        .method_32101(70, 198).method_32106(false)
                        .method_32097(-16.0F, -8.0F, -15.0F, 1.0F, 6.0F, 30.0F)
                        .method_32101(132, 198).method_32106(false)
                        .method_32097(15.0F, -8.0F, -15.0F, 1.0F, 6.0F, 30.0F)
                        .method_32101(100, 330).method_32106(false)
                        .method_32097(-16.0F, -24.0F, -16.0F, 2.0F, 22.0F, 2.0F)
                        .method_32101(108, 330).method_32106(false)
                        .method_32097(14.0F, -24.0F, -16.0F, 2.0F, 22.0F, 2.0F)
                        .method_32101(116, 330).method_32106(false)
                        .method_32097(-16.0F, -24.0F, 14.0F, 2.0F, 22.0F, 2.0F)
                        .method_32101(124, 330).method_32106(false)
                        .method_32097(14.0F, -24.0F, 14.0F, 2.0F, 22.0F, 2.0F)
                        .method_32101(0, 160).method_32106(false)
                        .method_32097(-18.0F, -26.0F, -18.0F, 36.0F, 2.0F, 36.0F)
                        .method_32101(0, 302).method_32106(false)
                        .method_32097(-13.0F, -28.0F, -13.0F, 26.0F, 2.0F, 26.0F)
                        .method_32101(84, 378).method_32106(false)
                        .method_32097(-8.0F, -30.0F, -8.0F, 16.0F, 2.0F, 16.0F)
                        .method_32101(170, 412).method_32106(false)
                        .method_32097(-2.0F, -34.0F, -2.0F, 4.0F, 4.0F, 4.0F)
                        .method_32101(140, 424).method_32106(false)
                        .method_32097(-0.5F, -38.0F, -0.5F, 1.0F, 4.0F, 1.0F)
                        .method_32101(144, 424).method_32106(false)
                        .method_32097(-18.0F, -24.0F, -18.0F, 36.0F, 3.0F, 1.0F)
                        .method_32101(0, 431).method_32106(false)
                        .method_32097(-18.0F, -24.0F, 17.0F, 36.0F, 3.0F, 1.0F)
                        .method_32101(144, 160).method_32106(false)
                        .method_32097(-18.0F, -24.0F, -17.0F, 1.0F, 3.0F, 34.0F)
                        .method_32101(0, 198).method_32106(false)
                        .method_32097(17.0F, -24.0F, -17.0F, 1.0F, 3.0F, 34.0F),
                class_5603.method_32091(0.0F, -26.0F, 2.0F, 0.0F, 0.0F, 0.0F))
                        .method_32117("banners",
                class_5606.method_32108()
                        .method_32101(132, 269).method_32106(false)
                        .method_32097(-19.0F, -23.0F, -7.0F, 1.0F, 18.0F, 14.0F)
                        .method_32101(162, 269).method_32106(false)
                        .method_32097(18.0F, -23.0F, -7.0F, 1.0F, 18.0F, 14.0F),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // --- Legs: upper column plus shin with foot, left side mirrored. ----
        class_5610 legFr = root.method_32117("leg_fr",
                class_5606.method_32108()
                        .method_32101(104, 302).method_32106(false)
                        .method_32097(-5.0F, -2.0F, -5.0F, 10.0F, 18.0F, 10.0F),
                class_5603.method_32091(-10.0F, -8.0F, -14.0F, 0.0F, 0.0F, 0.0F));
        // This is the 45-degree twin of the upper leg, using the same method as the trunk's "o"
        // parts. The box spans -5 to 5 in x and z, so it turns about the leg's own axis.
        legFr.method_32117("o",
                class_5606.method_32108().method_32101(104, 302).method_32106(false)
                        .method_32097(-5.0F, -2.0F, -5.0F, 10.0F, 18.0F, 10.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));
        // The shin pivot at y 16 is the bottom of the upper box (y -2 to 16). The shin is 13 tall
        // and the foot ring adds 3, so the sole lies at root y -8+16+16=24. The foot is 10 wide
        // against the shin's 9, so it flares. Its "o" twin is chained onto the returned shin.
        legFr.method_32117("shin",
                class_5606.method_32108()
                        .method_32101(64, 356).method_32106(false)
                        .method_32097(-4.5F, 0.0F, -4.5F, 9.0F, 13.0F, 9.0F)
                        .method_32101(124, 396).method_32106(false)
                        .method_32097(-5.0F, 13.0F, -5.0F, 10.0F, 3.0F, 10.0F),
                class_5603.method_32091(0.0F, 16.0F, 0.0F, 0.0F, 0.0F, 0.0F))
                        .method_32117("o",
                class_5606.method_32108()
                        .method_32101(64, 356).method_32106(false)
                        .method_32097(-4.5F, 0.0F, -4.5F, 9.0F, 13.0F, 9.0F)
                        .method_32101(124, 396).method_32106(false)
                        .method_32097(-5.0F, 13.0F, -5.0F, 10.0F, 3.0F, 10.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));
        // This is the mirror of leg_fr. Only the pivot x changes sign, because the leg has no yaw
        // or roll, and the mirror call on every cube list flips the shared UVs.
        class_5610 legFl = root.method_32117("leg_fl",
                class_5606.method_32108()
                        .method_32101(104, 302).method_32096()
                        .method_32097(-5.0F, -2.0F, -5.0F, 10.0F, 18.0F, 10.0F),
                class_5603.method_32091(10.0F, -8.0F, -14.0F, 0.0F, 0.0F, 0.0F));
        // This is the mirrored 45-degree twin of the front-left upper leg.
        legFl.method_32117("o",
                class_5606.method_32108().method_32101(104, 302).method_32096()
                        .method_32097(-5.0F, -2.0F, -5.0F, 10.0F, 18.0F, 10.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));
        // The mirrored shin, foot and their twin keep the right side's numbers, so both front legs
        // reach the same ground level.
        legFl.method_32117("shin",
                class_5606.method_32108()
                        .method_32101(64, 356).method_32096()
                        .method_32097(-4.5F, 0.0F, -4.5F, 9.0F, 13.0F, 9.0F)
                        .method_32101(124, 396).method_32096()
                        .method_32097(-5.0F, 13.0F, -5.0F, 10.0F, 3.0F, 10.0F),
                class_5603.method_32091(0.0F, 16.0F, 0.0F, 0.0F, 0.0F, 0.0F))
                        .method_32117("o",
                class_5606.method_32108()
                        .method_32101(64, 356).method_32096()
                        .method_32097(-4.5F, 0.0F, -4.5F, 9.0F, 13.0F, 9.0F)
                        .method_32101(124, 396).method_32096()
                        .method_32097(-5.0F, 13.0F, -5.0F, 10.0F, 3.0F, 10.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));
        // The back legs stand at z 16 against the front legs' -14 and use their own UV area. A
        // 10x18x10 box takes 2*(10+10)=40 by 10+18=28 pixels, so the front legs fill u 104 to 144
        // and the back legs start at u 144.
        class_5610 legBr = root.method_32117("leg_br",
                class_5606.method_32108()
                        .method_32101(144, 302).method_32106(false)
                        .method_32097(-5.0F, -2.0F, -5.0F, 10.0F, 18.0F, 10.0F),
                class_5603.method_32091(-10.0F, -8.0F, 16.0F, 0.0F, 0.0F, 0.0F));
        // This is the 45-degree twin of the back-right upper leg, with the same UV as its parent.
        legBr.method_32117("o",
                class_5606.method_32108().method_32101(144, 302).method_32106(false)
                        .method_32097(-5.0F, -2.0F, -5.0F, 10.0F, 18.0F, 10.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));
        // The back shin area at (100,356) is 2*(9+9)=36 pixels wide, which ends at u 136. The foot
        // uses (164,396), separate from the front foot's area at (124,396).
        legBr.method_32117("shin",
                class_5606.method_32108()
                        .method_32101(100, 356).method_32106(false)
                        .method_32097(-4.5F, 0.0F, -4.5F, 9.0F, 13.0F, 9.0F)
                        .method_32101(164, 396).method_32106(false)
                        .method_32097(-5.0F, 13.0F, -5.0F, 10.0F, 3.0F, 10.0F),
                class_5603.method_32091(0.0F, 16.0F, 0.0F, 0.0F, 0.0F, 0.0F))
                        .method_32117("o",
                class_5606.method_32108()
                        .method_32101(100, 356).method_32106(false)
                        .method_32097(-4.5F, 0.0F, -4.5F, 9.0F, 13.0F, 9.0F)
                        .method_32101(164, 396).method_32106(false)
                        .method_32097(-5.0F, 13.0F, -5.0F, 10.0F, 3.0F, 10.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));
        // This is the mirror of leg_br, with the pivot x flipped to 10 and all cube lists
        // mirrored.
        class_5610 legBl = root.method_32117("leg_bl",
                class_5606.method_32108()
                        .method_32101(144, 302).method_32096()
                        .method_32097(-5.0F, -2.0F, -5.0F, 10.0F, 18.0F, 10.0F),
                class_5603.method_32091(10.0F, -8.0F, 16.0F, 0.0F, 0.0F, 0.0F));
        // This is the mirrored 45-degree twin of the back-left upper leg.
        legBl.method_32117("o",
                class_5606.method_32108().method_32101(144, 302).method_32096()
                        .method_32097(-5.0F, -2.0F, -5.0F, 10.0F, 18.0F, 10.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));
        // The mirrored back shin and foot end at the same root y of 24 as the other three legs.
        legBl.method_32117("shin",
                class_5606.method_32108()
                        .method_32101(100, 356).method_32096()
                        .method_32097(-4.5F, 0.0F, -4.5F, 9.0F, 13.0F, 9.0F)
                        .method_32101(164, 396).method_32096()
                        .method_32097(-5.0F, 13.0F, -5.0F, 10.0F, 3.0F, 10.0F),
                class_5603.method_32091(0.0F, 16.0F, 0.0F, 0.0F, 0.0F, 0.0F))
                        .method_32117("o",
                class_5606.method_32108()
                        .method_32101(100, 356).method_32096()
                        .method_32097(-4.5F, 0.0F, -4.5F, 9.0F, 13.0F, 9.0F)
                        .method_32101(164, 396).method_32096()
                        .method_32097(-5.0F, 13.0F, -5.0F, 10.0F, 3.0F, 10.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));

        // This packs the finished part tree with the sheet size into the layer definition returned
        // to the caller. The parts are fixed from here on; only their poses can change later.
        return class_5607.method_32110(mesh, TEX_W, TEX_H);
    }
}
