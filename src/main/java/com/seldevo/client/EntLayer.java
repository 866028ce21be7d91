/*
 * Builds the part tree for a tall, jointed entity model and returns it with a 128 by 192 texture
 * size. The only method, create, starts from an empty mesh and hangs one part, hub, off the root.
 * Every other part grows from hub: a stack of trunk segments up to a crown, limbs and eight twigs
 * on the top segment, two three-jointed arms on the second segment, and two legs under hub. Each
 * method_32117 call returns the child it made, so keeping that value or chaining another call
 * nests the next part under it, and a child's pivot and rotation add to those of every part above
 * it. A parent must exist before children can be attached to it, and this fixes the order of the
 * statements.
 */
package com.seldevo.client;

import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;

/**
 * Ent model definition. Each "o" child repeats its parent's main boxes
 * turned 45 degrees around Y to round off the silhouette.
 */
final class EntLayer {

    /**
     * Texture width in pixels. Box UVs are laid out against it. A box of size w x h x d takes a
     * strip 2·(d+w) wide. Several strips end exactly at 128: the 10x8x10 crown box at u 88 needs
     * 40 columns, and the strips at u 114 and 120 also reach the edge. Narrowing this value would
     * cut off their faces.
     */
    static final int TEX_W = 128;
    /**
     * Texture height. The strips are packed tightly from the top. For example, the 14x12x14 box at
     * v 0 is d+h = 26 rows tall, and the next row of strips starts at v 26. The lowest strips
     * start at v 166 and are 4 rows tall, so rows past 170 go unused.
     */
    static final int TEX_H = 192;

    /**
     * Private and empty, so no instances can be made and the class only serves the static create.
     */
    private EntLayer() {}

    /**
     * Builds a fresh mesh on every call, with nothing cached between calls. Units are model
     * pixels, and negative Y points up. This is why upright boxes such as the trunk segments run
     * from y -12 to 0, while hanging ones such as the arms run from 0 downward.
     */
    static class_5607 create() {
        class_5609 mesh = new class_5609();
        // Only hub is attached here, so moving or rotating hub carries the whole model.
        class_5610 root = mesh.method_32111();

        // Its 16x6x16 box spans y -3 to 3 around a pivot 6 below the root origin, so in root space
        // it covers y 3 to 9. method_32101 sets the texture offset for the box added after it.
        // method_32106(false) keeps that box unmirrored.
        class_5610 hub = root.method_32117("hub", class_5606.method_32108()
                        .method_32101(0, 26).method_32106(false)
                        .method_32097(-8.0F, -3.0F, -8.0F, 16.0F, 6.0F, 16.0F),
                class_5603.method_32091(0.0F, 6.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // method_32092 gives only a rotation, here 0.7854 rad (45 degrees) about Y, with the pivot
        // at the parent's origin. The hub box is centred on x and z, so the copy stays centred.
        // The original faces sit 8 from the axis, while the copy's corners reach 8·√2 ≈ 11.3 along
        // x and z. The copy reuses the same texture offset, so both boxes sample the same texels.
        hub.method_32117("o", class_5606.method_32108()
                        .method_32101(0, 26).method_32106(false)
                        .method_32097(-8.0F, -3.0F, -8.0F, 16.0F, 6.0F, 16.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));

        // Pivoted at hub's origin with no rotation, so in root space its 14x12x14 main box covers
        // y -6 to 6 and overlaps the top half of hub. The four smaller boxes are uncentred lumps
        // on its faces. Each has its own texture strip, so resizing one means checking its strip
        // against its neighbours.
        class_5610 t1 = hub.method_32117("t1", class_5606.method_32108()
                        .method_32101(0, 0).method_32106(false)
                        .method_32097(-7.0F, -12.0F, -7.0F, 14.0F, 12.0F, 14.0F)
                        .method_32101(106, 117).method_32106(false)
                        .method_32097(-1.0F, -11.0F, -8.0F, 2.0F, 9.0F, 2.0F)
                        .method_32101(92, 130).method_32106(false)
                        .method_32097(4.0F, -10.0F, -7.5F, 2.0F, 8.0F, 2.0F)
                        .method_32101(60, 141).method_32106(false)
                        .method_32097(-8.0F, -8.0F, 2.0F, 3.0F, 4.0F, 5.0F)
                        .method_32101(100, 151).method_32106(false)
                        .method_32097(5.0F, -6.0F, 6.0F, 3.0F, 4.0F, 3.0F),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // Only the main box is repeated at 45 degrees. The side lumps appear once.
        t1.method_32117("o", class_5606.method_32108()
                        .method_32101(0, 0).method_32106(false)
                        .method_32097(-7.0F, -12.0F, -7.0F, 14.0F, 12.0F, 14.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));

        // Each trunk segment pivots at y -12, which is the top of its parent's 12-tall box, so
        // segments stack without gap or overlap. In root space the pivots run: hub and t1 at 6, t2
        // at -6, t3 at -18, t4 at -30. The main widths shrink 16, 14, 12, 10, 10. t2 is also the
        // parent of both arms.
        class_5610 t2 = t1.method_32117("t2", class_5606.method_32108()
                        .method_32101(56, 0).method_32106(false)
                        .method_32097(-6.0F, -12.0F, -6.0F, 12.0F, 12.0F, 12.0F)
                        .method_32101(100, 130).method_32106(false)
                        .method_32097(6.0F, -9.0F, -3.0F, 1.0F, 4.0F, 6.0F)
                        .method_32101(114, 130).method_32106(false)
                        .method_32097(-7.0F, -9.0F, -3.0F, 1.0F, 4.0F, 6.0F)
                        .method_32101(54, 159).method_32106(false)
                        .method_32097(-2.0F, -7.0F, -6.4F, 4.0F, 4.0F, 1.0F)
                        .method_32101(64, 159).method_32106(false)
                        .method_32097(-1.0F, -5.0F, 6.0F, 2.0F, 2.0F, 3.0F),
                class_5603.method_32091(0.0F, -12.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // Copies just the centred 12-wide main box, so the rotated copy stays on t2's axis.
        t2.method_32117("o", class_5606.method_32108()
                        .method_32101(56, 0).method_32106(false)
                        .method_32097(-6.0F, -12.0F, -6.0F, 12.0F, 12.0F, 12.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));

        // Three of the extra boxes are layered on the -z face. The 8x8x2 block runs from z -8 to
        // -6, a 10-wide bar runs from -8.8 to -6.8 above it, and a 2x4x2 box reaches -9.6. The
        // last two boxes span x -5.6 to -4.6 and 4.6 to 5.6, straddling the main box's ±5 faces.
        class_5610 t3 = t2.method_32117("t3", class_5606.method_32108()
                        .method_32101(64, 26).method_32106(false)
                        .method_32097(-5.0F, -12.0F, -5.0F, 10.0F, 12.0F, 10.0F)
                        .method_32101(0, 141).method_32106(false)
                        .method_32097(-4.0F, -10.0F, -8.0F, 8.0F, 8.0F, 2.0F)
                        .method_32101(0, 166).method_32106(false)
                        .method_32097(-5.0F, -11.0F, -8.8F, 10.0F, 2.0F, 2.0F)
                        .method_32101(16, 159).method_32106(false)
                        .method_32097(-1.0F, -6.0F, -9.6F, 2.0F, 4.0F, 2.0F)
                        .method_32101(76, 141).method_32106(false)
                        .method_32097(-5.6F, -6.0F, -3.0F, 1.0F, 4.0F, 5.0F)
                        .method_32101(112, 141).method_32106(false)
                        .method_32097(4.6F, -9.0F, -2.0F, 1.0F, 4.0F, 4.0F),
                class_5603.method_32091(0.0F, -12.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // Only the 10x12x10 main box is rotated, so the face boxes are not repeated around the
        // segment.
        t3.method_32117("o", class_5606.method_32108()
                        .method_32101(64, 26).method_32106(false)
                        .method_32097(-5.0F, -12.0F, -5.0F, 10.0F, 12.0F, 10.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));

        // t4 is only 8 tall, so its top is at y -8, and the crown pivot matches that instead of
        // -12. Besides crown, t4 parents the four limbs and the twigs hb0 to hb7.
        class_5610 t4 = t3.method_32117("t4", class_5606.method_32108()
                        .method_32101(48, 48).method_32106(false)
                        .method_32097(-5.0F, -8.0F, -5.0F, 10.0F, 8.0F, 10.0F),
                class_5603.method_32091(0.0F, -12.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        t4.method_32117("o", class_5606.method_32108()
                        .method_32101(48, 48).method_32106(false)
                        .method_32097(-5.0F, -8.0F, -5.0F, 10.0F, 8.0F, 10.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));

        // Pivots at t4's top. It has two stacked centred boxes, one from y -10 to -2 and one from
        // -17 to -9, overlapping by 1, plus three off-centre 7x6x7 lumps. In root space the upper
        // box's top is at -30 - 8 - 17 = -55.
        class_5610 crown = t4.method_32117("crown", class_5606.method_32108()
                        .method_32101(0, 48).method_32106(false)
                        .method_32097(-6.0F, -10.0F, -6.0F, 12.0F, 8.0F, 12.0F)
                        .method_32101(88, 48).method_32106(false)
                        .method_32097(-5.0F, -17.0F, -5.0F, 10.0F, 8.0F, 10.0F)
                        .method_32101(60, 102).method_32106(false)
                        .method_32097(-9.0F, -10.0F, -2.0F, 7.0F, 6.0F, 7.0F)
                        .method_32101(88, 102).method_32106(false)
                        .method_32097(2.0F, -8.0F, -9.0F, 7.0F, 6.0F, 7.0F)
                        .method_32101(0, 117).method_32106(false)
                        .method_32097(3.0F, -11.0F, 2.0F, 7.0F, 6.0F, 7.0F),
                class_5603.method_32091(0.0F, -8.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // Unlike the trunk copies, this one repeats all five boxes. The lumps are off-centre, so
        // turning them 45 degrees about crown's pivot places each copy 45 degrees further round,
        // rather than over itself. That gives six lumps in all.
        crown.method_32117("o", class_5606.method_32108()
                        .method_32101(0, 48).method_32106(false)
                        .method_32097(-6.0F, -10.0F, -6.0F, 12.0F, 8.0F, 12.0F)
                        .method_32101(88, 48).method_32106(false)
                        .method_32097(-5.0F, -17.0F, -5.0F, 10.0F, 8.0F, 10.0F)
                        .method_32101(60, 102).method_32106(false)
                        .method_32097(-9.0F, -10.0F, -2.0F, 7.0F, 6.0F, 7.0F)
                        .method_32101(88, 102).method_32106(false)
                        .method_32097(2.0F, -8.0F, -9.0F, 7.0F, 6.0F, 7.0F)
                        .method_32101(0, 117).method_32106(false)
                        .method_32097(3.0F, -11.0F, 2.0F, 7.0F, 6.0F, 7.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));

        // Chained calls nest: limb_r holds b, b holds clump, and clump holds o. limb_r pivots 3 to
        // -x and 6 up, and tilts -0.55 rad about Z. b starts at limb_r's tip (y -10) and adds
        // -0.35 about the same axis, so b and clump lean -0.9 in total. clump sits 7.5 up b's
        // 8-tall box.
        t4.method_32117("limb_r", class_5606.method_32108()
                        .method_32101(44, 102).method_32106(false)
                        .method_32097(-2.0F, -10.0F, -2.0F, 4.0F, 10.0F, 4.0F),
                class_5603.method_32091(-3.0F, -6.0F, 0.0F, 0.0F, 0.0F, -0.55F))
                .method_32117("b", class_5606.method_32108()
                                .method_32101(114, 117).method_32106(false)
                                .method_32097(-1.5F, -8.0F, -1.5F, 3.0F, 8.0F, 3.0F),
                        class_5603.method_32091(0.0F, -10.0F, 0.0F, 0.0F, 0.0F, -0.35F))
                .method_32117("clump", class_5606.method_32108()
                                .method_32101(28, 68).method_32106(false)
                                .method_32097(-4.5F, -8.0F, -4.5F, 9.0F, 8.0F, 9.0F),
                        class_5603.method_32091(0.0F, -7.5F, 0.0F, 0.0F, 0.0F, 0.0F))
                .method_32117("o", class_5606.method_32108()
                                .method_32101(28, 68).method_32106(false)
                                .method_32097(-4.5F, -8.0F, -4.5F, 9.0F, 8.0F, 9.0F),
                        class_5603.method_32092(0.0F, 0.7854F, 0.0F));

        // Same three-level chain, set toward +z (z 3) and tilted -0.6 about X. Its b adds a 0.2 Z
        // twist instead of a further X tilt, and clump sits 6.65 up b.
        t4.method_32117("limb_b", class_5606.method_32108()
                        .method_32101(28, 117).method_32106(false)
                        .method_32097(-2.0F, -9.0F, -2.0F, 4.0F, 9.0F, 4.0F),
                class_5603.method_32091(0.0F, -5.0F, 3.0F, -0.6F, 0.0F, 0.0F))
                .method_32117("b", class_5606.method_32108()
                                .method_32101(0, 130).method_32106(false)
                                .method_32097(-1.5F, -8.0F, -1.5F, 3.0F, 8.0F, 3.0F),
                        class_5603.method_32091(0.0F, -9.0F, 0.0F, 0.0F, 0.0F, 0.2F))
                .method_32117("clump", class_5606.method_32108()
                                .method_32101(64, 68).method_32106(false)
                                .method_32097(-4.5F, -8.0F, -4.5F, 9.0F, 8.0F, 9.0F),
                        class_5603.method_32091(0.0F, -6.65F, 0.0F, 0.0F, 0.0F, 0.0F))
                .method_32117("o", class_5606.method_32108()
                                .method_32101(64, 68).method_32106(false)
                                .method_32097(-4.5F, -8.0F, -4.5F, 9.0F, 8.0F, 9.0F),
                        class_5603.method_32092(0.0F, 0.7854F, 0.0F));

        // Set toward -z with a +0.55 X tilt, the reverse of limb_b. Its main box is 8 tall, so b
        // starts at -8. b twists -0.2 about Z, and it carries a smaller 8x7x8 clump 5.8 up.
        t4.method_32117("limb_f", class_5606.method_32108()
                        .method_32101(12, 130).method_32106(false)
                        .method_32097(-1.5F, -8.0F, -1.5F, 3.0F, 8.0F, 3.0F),
                class_5603.method_32091(0.0F, -5.0F, -3.0F, 0.55F, 0.0F, 0.0F))
                .method_32117("b", class_5606.method_32108()
                                .method_32101(24, 130).method_32106(false)
                                .method_32097(-1.5F, -8.0F, -1.5F, 3.0F, 8.0F, 3.0F),
                        class_5603.method_32091(0.0F, -8.0F, 0.0F, 0.0F, 0.0F, -0.2F))
                .method_32117("clump", class_5606.method_32108()
                                .method_32101(20, 86).method_32106(false)
                                .method_32097(-4.0F, -7.0F, -4.0F, 8.0F, 7.0F, 8.0F),
                        class_5603.method_32091(0.0F, -5.8F, 0.0F, 0.0F, 0.0F, 0.0F))
                .method_32117("o", class_5606.method_32108()
                                .method_32101(20, 86).method_32106(false)
                                .method_32097(-4.0F, -7.0F, -4.0F, 8.0F, 7.0F, 8.0F),
                        class_5603.method_32092(0.0F, 0.7854F, 0.0F));

        // limb_r reflected in x: the pivot x and every Z angle change sign (3, 0.55, 0.35), while
        // y offsets and sizes stay. The boxes are symmetric in x, so their coordinates need no
        // change. method_32096 mirrors each box's texturing, so limb_r's strips serve here too.
        t4.method_32117("limb_l", class_5606.method_32108()
                        .method_32101(44, 102).method_32096().method_32097(-2.0F, -10.0F, -2.0F, 4.0F, 10.0F, 4.0F),
                class_5603.method_32091(3.0F, -6.0F, 0.0F, 0.0F, 0.0F, 0.55F))
                .method_32117("b", class_5606.method_32108()
                                .method_32101(114, 117).method_32096().method_32097(-1.5F, -8.0F, -1.5F, 3.0F, 8.0F, 3.0F),
                        class_5603.method_32091(0.0F, -10.0F, 0.0F, 0.0F, 0.0F, 0.35F))
                .method_32117("clump", class_5606.method_32108()
                                .method_32101(28, 68).method_32096().method_32097(-4.5F, -8.0F, -4.5F, 9.0F, 8.0F, 9.0F),
                        class_5603.method_32091(0.0F, -7.5F, 0.0F, 0.0F, 0.0F, 0.0F))
                .method_32117("o", class_5606.method_32108()
                                .method_32101(28, 68).method_32096().method_32097(-4.5F, -8.0F, -4.5F, 9.0F, 8.0F, 9.0F),
                        class_5603.method_32092(0.0F, 0.7854F, 0.0F));

        // The eight twigs all pivot at y -2 on t4, 2 from its axis, and each is a 3x12x3 upright
        // box. Tilt signs follow the pivot's side: hb0 at x +2 takes -0.45 about Z, and hb1 at x
        // -2 takes +0.45. Each twig's child s pivots 8 up its box and bends 0.6 rad about Z.
        t4.method_32117("hb0", class_5606.method_32108()
                        .method_32101(52, 86).method_32106(false)
                        .method_32097(-1.5F, -12.0F, -1.5F, 3.0F, 12.0F, 3.0F),
                class_5603.method_32091(2.0F, -2.0F, 0.0F, 0.0F, 0.0F, -0.45F))
                .method_32117("s", class_5606.method_32108()
                                .method_32101(0, 151).method_32106(false)
                                .method_32097(-1.0F, -6.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                        class_5603.method_32091(0.0F, -8.0F, 0.0F, 0.0F, 0.0F, 0.6F));

        // Mirror of hb0. The pivot, the tilt and the bend of s all flip sign.
        t4.method_32117("hb1", class_5606.method_32108()
                        .method_32101(64, 86).method_32106(false)
                        .method_32097(-1.5F, -12.0F, -1.5F, 3.0F, 12.0F, 3.0F),
                class_5603.method_32091(-2.0F, -2.0F, 0.0F, 0.0F, 0.0F, 0.45F))
                .method_32117("s", class_5606.method_32108()
                                .method_32101(8, 151).method_32106(false)
                                .method_32097(-1.0F, -6.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                        class_5603.method_32091(0.0F, -8.0F, 0.0F, 0.0F, 0.0F, -0.6F));

        // hb2 and hb3 lie on the z axis and tilt about X instead. Across all eight twigs, s bends
        // -0.6 only for those at x -2 (hb1, hb5, hb7), and +0.6 for the rest, including these two
        // at x 0.
        t4.method_32117("hb2", class_5606.method_32108()
                        .method_32101(76, 86).method_32106(false)
                        .method_32097(-1.5F, -12.0F, -1.5F, 3.0F, 12.0F, 3.0F),
                class_5603.method_32091(0.0F, -2.0F, -2.0F, -0.45F, 0.0F, 0.0F))
                .method_32117("s", class_5606.method_32108()
                                .method_32101(16, 151).method_32106(false)
                                .method_32097(-1.0F, -6.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                        class_5603.method_32091(0.0F, -8.0F, 0.0F, 0.0F, 0.0F, 0.6F));

        // Opposite hb2, at z +2 with +0.45 about X, so the two lean apart.
        t4.method_32117("hb3", class_5606.method_32108()
                        .method_32101(88, 86).method_32106(false)
                        .method_32097(-1.5F, -12.0F, -1.5F, 3.0F, 12.0F, 3.0F),
                class_5603.method_32091(0.0F, -2.0F, 2.0F, 0.45F, 0.0F, 0.0F))
                .method_32117("s", class_5606.method_32108()
                                .method_32101(24, 151).method_32106(false)
                                .method_32097(-1.0F, -6.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                        class_5603.method_32091(0.0F, -8.0F, 0.0F, 0.0F, 0.0F, 0.6F));

        // Diagonal twigs tilt on both axes at 0.35. At x +2 and z -2, hb4 takes -0.35 on both, and
        // each sign follows the pivot's side on that axis. The twig strips on v 86 step by 12 (u
        // 52, 64 … 112), which is exactly 2·(3+3), so they touch without gaps.
        t4.method_32117("hb4", class_5606.method_32108()
                        .method_32101(100, 86).method_32106(false)
                        .method_32097(-1.5F, -12.0F, -1.5F, 3.0F, 12.0F, 3.0F),
                class_5603.method_32091(2.0F, -2.0F, -2.0F, -0.35F, 0.0F, -0.35F))
                .method_32117("s", class_5606.method_32108()
                                .method_32101(32, 151).method_32106(false)
                                .method_32097(-1.0F, -6.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                        class_5603.method_32091(0.0F, -8.0F, 0.0F, 0.0F, 0.0F, 0.6F));

        // At x -2 and z -2: the X tilt is -0.35 like hb4, while the Z tilt flips to +0.35.
        t4.method_32117("hb5", class_5606.method_32108()
                        .method_32101(112, 86).method_32106(false)
                        .method_32097(-1.5F, -12.0F, -1.5F, 3.0F, 12.0F, 3.0F),
                class_5603.method_32091(-2.0F, -2.0F, -2.0F, -0.35F, 0.0F, 0.35F))
                .method_32117("s", class_5606.method_32108()
                                .method_32101(40, 151).method_32106(false)
                                .method_32097(-1.0F, -6.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                        class_5603.method_32091(0.0F, -8.0F, 0.0F, 0.0F, 0.0F, -0.6F));

        // At x +2 and z +2. Its strip starts at (0,102) because the v 86 row is full: hb5's strip
        // ends at u 124, and another 12 columns would pass 128.
        t4.method_32117("hb6", class_5606.method_32108()
                        .method_32101(0, 102).method_32106(false)
                        .method_32097(-1.5F, -12.0F, -1.5F, 3.0F, 12.0F, 3.0F),
                class_5603.method_32091(2.0F, -2.0F, 2.0F, 0.35F, 0.0F, -0.35F))
                .method_32117("s", class_5606.method_32108()
                                .method_32101(48, 151).method_32106(false)
                                .method_32097(-1.0F, -6.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                        class_5603.method_32091(0.0F, -8.0F, 0.0F, 0.0F, 0.0F, 0.6F));

        // Its s strip at (56,151) ends the v 151 row, where the s strips sit at u 0, 8 … 56 in
        // order hb0 to hb7.
        t4.method_32117("hb7", class_5606.method_32108()
                        .method_32101(12, 102).method_32106(false)
                        .method_32097(-1.5F, -12.0F, -1.5F, 3.0F, 12.0F, 3.0F),
                class_5603.method_32091(-2.0F, -2.0F, 2.0F, 0.35F, 0.0F, 0.35F))
                .method_32117("s", class_5606.method_32108()
                                .method_32101(56, 151).method_32106(false)
                                .method_32097(-1.0F, -6.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                        class_5603.method_32091(0.0F, -8.0F, 0.0F, 0.0F, 0.0F, -0.6F));

        // Right arm
        class_5610 rArm = t2.method_32117("r_arm", class_5606.method_32108()
                        .method_32101(100, 68).method_32106(false)
                        .method_32097(-3.0F, 0.0F, -3.0F, 6.0F, 11.0F, 6.0F)
                        .method_32101(44, 117).method_32106(false)
                        .method_32097(-3.5F, -3.0F, -3.5F, 7.0F, 5.0F, 7.0F)
                        .method_32101(74, 159).method_32106(false)
                        .method_32097(-5.0F, 3.0F, -1.0F, 2.0F, 2.0F, 3.0F),
                class_5603.method_32091(-7.0F, -9.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // r_arm pivots at x -7, one past t2's ±6 faces, and 3 below t2's top. Its main box hangs
        // from the pivot, from y 0 to 11. This copy repeats the main box and the 7x5x7 shoulder
        // block, but not the 2x2x3 knob.
        rArm.method_32117("o", class_5606.method_32108()
                        .method_32101(100, 68).method_32106(false)
                        .method_32097(-3.0F, 0.0F, -3.0F, 6.0F, 11.0F, 6.0F)
                        .method_32101(44, 117).method_32106(false)
                        .method_32097(-3.5F, -3.0F, -3.5F, 7.0F, 5.0F, 7.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));

        // fore pivots at y 11, the bottom of the upper arm, so it turns about the end of the
        // segment above. Its second box spans y -2 to 2 and straddles that joint.
        class_5610 rFore = rArm.method_32117("fore", class_5606.method_32108()
                        .method_32101(0, 86).method_32106(false)
                        .method_32097(-2.5F, 0.0F, -2.5F, 5.0F, 11.0F, 5.0F)
                        .method_32101(20, 141).method_32106(false)
                        .method_32097(-3.0F, -2.0F, -3.0F, 6.0F, 4.0F, 6.0F),
                class_5603.method_32091(0.0F, 11.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // Both fore boxes are copied.
        rFore.method_32117("o", class_5606.method_32108()
                        .method_32101(0, 86).method_32106(false)
                        .method_32097(-2.5F, 0.0F, -2.5F, 5.0F, 11.0F, 5.0F)
                        .method_32101(20, 141).method_32106(false)
                        .method_32097(-3.0F, -2.0F, -3.0F, 6.0F, 4.0F, 6.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));

        // The main box runs from y 0 to 7, and the 5x3x5 block covers its lower end, y 4 to 7. All
        // five fingers pivot at y 5 inside that block.
        class_5610 rHand = rFore.method_32117("hand", class_5606.method_32108()
                        .method_32101(36, 130).method_32106(false)
                        .method_32097(-2.0F, 0.0F, -2.0F, 4.0F, 7.0F, 4.0F)
                        .method_32101(64, 151).method_32106(false)
                        .method_32097(-2.5F, 4.0F, -2.5F, 5.0F, 3.0F, 5.0F),
                class_5603.method_32091(0.0F, 11.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // Only the lower block is copied. The 4x7x4 box stays single.
        rHand.method_32117("o", class_5606.method_32108()
                        .method_32101(64, 151).method_32106(false)
                        .method_32097(-2.5F, 4.0F, -2.5F, 5.0F, 3.0F, 5.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));

        // f0 is the longest finger, at 9. Its sprig s is 4.95 down, which is 55% of its length.
        // Every finger and arm sprig here sits at 0.55 of its parent's length (4.4 of 8, 3.3 of 6,
        // 2.75 of 5, 3.85 of 7).
        rHand.method_32117("f0", class_5606.method_32108()
                        .method_32101(52, 130).method_32106(false)
                        .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F),
                class_5603.method_32091(0.0F, 5.0F, 0.0F, -0.2F, 0.0F, 0.1F))
                .method_32117("s", class_5606.method_32108()
                                .method_32101(84, 159).method_32106(false)
                                .method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 4.0F, 1.0F),
                        class_5603.method_32091(0.0F, 4.95F, 0.0F, 0.0F, 0.0F, 0.8F));

        // f1 and f2 are a pair at x -1.2 and +1.2, both tilted 0.25 about X. Their Z tilts (0.5,
        // -0.5) and sprig bends (-0.8, 0.8) are opposite, so they spread symmetrically about f0.
        rHand.method_32117("f1", class_5606.method_32108()
                        .method_32101(44, 141).method_32106(false)
                        .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F),
                class_5603.method_32091(-1.2F, 5.0F, 0.0F, 0.25F, 0.0F, 0.5F))
                .method_32117("s", class_5606.method_32108()
                                .method_32101(88, 159).method_32106(false)
                                .method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 4.0F, 1.0F),
                        class_5603.method_32091(0.0F, 4.4F, 0.0F, 0.0F, 0.0F, -0.8F));

        // Its strips at (52,141) and (92,159) sit directly after f1's 8-wide and 4-wide strips.
        rHand.method_32117("f2", class_5606.method_32108()
                        .method_32101(52, 141).method_32106(false)
                        .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F),
                class_5603.method_32091(1.2F, 5.0F, 0.0F, 0.25F, 0.0F, -0.5F))
                .method_32117("s", class_5606.method_32108()
                                .method_32101(92, 159).method_32106(false)
                                .method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 4.0F, 1.0F),
                        class_5603.method_32091(0.0F, 4.4F, 0.0F, 0.0F, 0.0F, 0.8F));

        // f3 and f4 are the 7-long fingers, 0.6 either side of centre. They tilt -0.25 about X,
        // opposite to f1 and f2, and have no sprig.
        rHand.method_32117("f3", class_5606.method_32108()
                        .method_32101(88, 141).method_32106(false)
                        .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 7.0F, 2.0F),
                class_5603.method_32091(-0.6F, 5.0F, 0.0F, -0.25F, 0.0F, -0.35F));

        rHand.method_32117("f4", class_5606.method_32108()
                        .method_32101(96, 141).method_32106(false)
                        .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 7.0F, 2.0F),
                class_5603.method_32091(0.6F, 5.0F, 0.0F, -0.25F, 0.0F, 0.35F));

        // Forearm shoots pivot on or inside fore's 5-wide box. ft0, at x +2, turns -0.95 rad
        // (about 54 degrees) about Z.
        rFore.method_32117("ft0", class_5606.method_32108()
                        .method_32101(84, 151).method_32106(false)
                        .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                class_5603.method_32091(2.0F, 3.0F, 0.0F, 0.0F, 0.0F, -0.95F))
                .method_32117("s", class_5606.method_32108()
                                .method_32101(24, 166).method_32106(false)
                                .method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F),
                        class_5603.method_32091(0.0F, 3.3F, 0.0F, 0.0F, 0.0F, 0.8F));

        // Counterpart of ft0 on the -x side, lower (y 6) and shorter (5).
        rFore.method_32117("ft1", class_5606.method_32108()
                        .method_32101(112, 151).method_32106(false)
                        .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 2.0F),
                class_5603.method_32091(-2.0F, 6.0F, 0.0F, 0.0F, 0.0F, 0.95F))
                .method_32117("s", class_5606.method_32108()
                                .method_32101(28, 166).method_32106(false)
                                .method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F),
                        class_5603.method_32091(0.0F, 2.75F, 0.0F, 0.0F, 0.0F, -0.8F));

        // ft2 and ft3 point front and back instead, at z -2 and +2, turned -0.9 and +0.9 about X.
        // They have no sprigs.
        rFore.method_32117("ft2", class_5606.method_32108()
                        .method_32101(120, 151).method_32106(false)
                        .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 2.0F),
                class_5603.method_32091(0.0F, 8.0F, -2.0F, -0.9F, 0.0F, 0.0F));

        rFore.method_32117("ft3", class_5606.method_32108()
                        .method_32101(24, 159).method_32106(false)
                        .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 4.0F, 2.0F),
                class_5603.method_32091(0.0F, 4.0F, 2.0F, 0.9F, 0.0F, 0.0F));

        // Upper-arm shoots. ut0 pivots at x +3, the edge of the 6-wide box, with a -1.0 Z turn.
        rArm.method_32117("ut0", class_5606.method_32108()
                        .method_32101(104, 141).method_32106(false)
                        .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 7.0F, 2.0F),
                class_5603.method_32091(3.0F, 3.0F, 0.0F, 0.0F, 0.0F, -1.0F))
                .method_32117("s", class_5606.method_32108()
                                .method_32101(32, 166).method_32106(false)
                                .method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F),
                        class_5603.method_32091(0.0F, 3.85F, 0.0F, 0.0F, 0.0F, 0.8F));

        // On the -x edge, lower at y 7, turned +1.0.
        rArm.method_32117("ut1", class_5606.method_32108()
                        .method_32101(92, 151).method_32106(false)
                        .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                class_5603.method_32091(-3.0F, 7.0F, 0.0F, 0.0F, 0.0F, 1.0F))
                .method_32117("s", class_5606.method_32108()
                                .method_32101(36, 166).method_32106(false)
                                .method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F),
                        class_5603.method_32091(0.0F, 3.3F, 0.0F, 0.0F, 0.0F, -0.8F));

        // On the -z face, tilted -0.9 about X like ft2.
        rArm.method_32117("ut2", class_5606.method_32108()
                        .method_32101(0, 159).method_32106(false)
                        .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 2.0F),
                class_5603.method_32091(0.0F, 5.0F, -3.0F, -0.9F, 0.0F, 0.0F));

        rArm.method_32117("ut3", class_5606.method_32108()
                        .method_32101(8, 159).method_32106(false)
                        .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 2.0F),
                class_5603.method_32091(0.0F, 8.0F, 3.0F, 0.9F, 0.0F, 0.0F));

        // Left arm
        class_5610 lArm = t2.method_32117("l_arm", class_5606.method_32108()
                        .method_32101(100, 68).method_32096().method_32097(-3.0F, 0.0F, -3.0F, 6.0F, 11.0F, 6.0F)
                        .method_32101(44, 117).method_32096().method_32097(-3.5F, -3.0F, -3.5F, 7.0F, 5.0F, 7.0F)
                        .method_32101(74, 159).method_32096().method_32097(3.0F, 3.0F, -1.0F, 2.0F, 2.0F, 3.0F),
                class_5603.method_32091(7.0F, -9.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // l_arm is r_arm reflected. Its pivot is at x +7, and every box is mirrored with
        // method_32096. Only the knob moves, from x -5..-3 to 3..5. As on the right, the copy
        // leaves the knob out.
        lArm.method_32117("o", class_5606.method_32108()
                        .method_32101(100, 68).method_32096().method_32097(-3.0F, 0.0F, -3.0F, 6.0F, 11.0F, 6.0F)
                        .method_32101(44, 117).method_32096().method_32097(-3.5F, -3.0F, -3.5F, 7.0F, 5.0F, 7.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));

        // Joint pivots lie on the axis, so reflection leaves them unchanged.
        class_5610 lFore = lArm.method_32117("fore", class_5606.method_32108()
                        .method_32101(0, 86).method_32096().method_32097(-2.5F, 0.0F, -2.5F, 5.0F, 11.0F, 5.0F)
                        .method_32101(20, 141).method_32096().method_32097(-3.0F, -2.0F, -3.0F, 6.0F, 4.0F, 6.0F),
                class_5603.method_32091(0.0F, 11.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        lFore.method_32117("o", class_5606.method_32108()
                        .method_32101(0, 86).method_32096().method_32097(-2.5F, 0.0F, -2.5F, 5.0F, 11.0F, 5.0F)
                        .method_32101(20, 141).method_32096().method_32097(-3.0F, -2.0F, -3.0F, 6.0F, 4.0F, 6.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));

        // The fingers below reflect the right hand's.
        class_5610 lHand = lFore.method_32117("hand", class_5606.method_32108()
                        .method_32101(36, 130).method_32096().method_32097(-2.0F, 0.0F, -2.0F, 4.0F, 7.0F, 4.0F)
                        .method_32101(64, 151).method_32096().method_32097(-2.5F, 4.0F, -2.5F, 5.0F, 3.0F, 5.0F),
                class_5603.method_32091(0.0F, 11.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // Copies only the lower block, as on the right.
        lHand.method_32117("o", class_5606.method_32108()
                        .method_32101(64, 151).method_32096().method_32097(-2.5F, 4.0F, -2.5F, 5.0F, 3.0F, 5.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));

        // The X tilt stays at -0.2, while the Z tilt and the sprig bend flip. Reflecting across x
        // negates rotations about Z but not about X, and every left part follows this rule.
        lHand.method_32117("f0", class_5606.method_32108()
                        .method_32101(52, 130).method_32096().method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F),
                class_5603.method_32091(0.0F, 5.0F, 0.0F, -0.2F, 0.0F, -0.1F))
                .method_32117("s", class_5606.method_32108()
                                .method_32101(84, 159).method_32096().method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 4.0F, 1.0F),
                        class_5603.method_32091(0.0F, 4.95F, 0.0F, 0.0F, 0.0F, -0.8F));

        // Names need only differ among siblings, so both hands can have an f1.
        lHand.method_32117("f1", class_5606.method_32108()
                        .method_32101(44, 141).method_32096().method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F),
                class_5603.method_32091(1.2F, 5.0F, 0.0F, 0.25F, 0.0F, -0.5F))
                .method_32117("s", class_5606.method_32108()
                                .method_32101(88, 159).method_32096().method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 4.0F, 1.0F),
                        class_5603.method_32091(0.0F, 4.4F, 0.0F, 0.0F, 0.0F, 0.8F));

        // Counterpart of this f1: x -1.2, Z 0.5, sprig -0.8.
        lHand.method_32117("f2", class_5606.method_32108()
                        .method_32101(52, 141).method_32096().method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F),
                class_5603.method_32091(-1.2F, 5.0F, 0.0F, 0.25F, 0.0F, 0.5F))
                .method_32117("s", class_5606.method_32108()
                                .method_32101(92, 159).method_32096().method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 4.0F, 1.0F),
                        class_5603.method_32091(0.0F, 4.4F, 0.0F, 0.0F, 0.0F, -0.8F));

        // Right f3 reflected: x +0.6, Z 0.35.
        lHand.method_32117("f3", class_5606.method_32108()
                        .method_32101(88, 141).method_32096().method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 7.0F, 2.0F),
                class_5603.method_32091(0.6F, 5.0F, 0.0F, -0.25F, 0.0F, 0.35F));

        lHand.method_32117("f4", class_5606.method_32108()
                        .method_32101(96, 141).method_32096().method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 7.0F, 2.0F),
                class_5603.method_32091(-0.6F, 5.0F, 0.0F, -0.25F, 0.0F, -0.35F));

        // Reflected to x -2, Z 0.95, sprig -0.8.
        lFore.method_32117("ft0", class_5606.method_32108()
                        .method_32101(84, 151).method_32096().method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                class_5603.method_32091(-2.0F, 3.0F, 0.0F, 0.0F, 0.0F, 0.95F))
                .method_32117("s", class_5606.method_32108()
                                .method_32101(24, 166).method_32096().method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F),
                        class_5603.method_32091(0.0F, 3.3F, 0.0F, 0.0F, 0.0F, -0.8F));

        // Reflected ft1: x +2, Z -0.95.
        lFore.method_32117("ft1", class_5606.method_32108()
                        .method_32101(112, 151).method_32096().method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 2.0F),
                class_5603.method_32091(2.0F, 6.0F, 0.0F, 0.0F, 0.0F, -0.95F))
                .method_32117("s", class_5606.method_32108()
                                .method_32101(28, 166).method_32096().method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F),
                        class_5603.method_32091(0.0F, 2.75F, 0.0F, 0.0F, 0.0F, 0.8F));

        // Front and back shoots lie at x 0 and turn about X, so they match the right arm apart
        // from the mirrored texturing.
        lFore.method_32117("ft2", class_5606.method_32108()
                        .method_32101(120, 151).method_32096().method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 2.0F),
                class_5603.method_32091(0.0F, 8.0F, -2.0F, -0.9F, 0.0F, 0.0F));

        lFore.method_32117("ft3", class_5606.method_32108()
                        .method_32101(24, 159).method_32096().method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 4.0F, 2.0F),
                class_5603.method_32091(0.0F, 4.0F, 2.0F, 0.9F, 0.0F, 0.0F));

        // Reflected to x -3, Z +1.0.
        lArm.method_32117("ut0", class_5606.method_32108()
                        .method_32101(104, 141).method_32096().method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 7.0F, 2.0F),
                class_5603.method_32091(-3.0F, 3.0F, 0.0F, 0.0F, 0.0F, 1.0F))
                .method_32117("s", class_5606.method_32108()
                                .method_32101(32, 166).method_32096().method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F),
                        class_5603.method_32091(0.0F, 3.85F, 0.0F, 0.0F, 0.0F, -0.8F));

        // Reflected to x +3, Z -1.0, sprig +0.8.
        lArm.method_32117("ut1", class_5606.method_32108()
                        .method_32101(92, 151).method_32096().method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                class_5603.method_32091(3.0F, 7.0F, 0.0F, 0.0F, 0.0F, -1.0F))
                .method_32117("s", class_5606.method_32108()
                                .method_32101(36, 166).method_32096().method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F),
                        class_5603.method_32091(0.0F, 3.3F, 0.0F, 0.0F, 0.0F, 0.8F));

        // On the axis, so unchanged from the right.
        lArm.method_32117("ut2", class_5606.method_32108()
                        .method_32101(0, 159).method_32096().method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 2.0F),
                class_5603.method_32091(0.0F, 5.0F, -3.0F, -0.9F, 0.0F, 0.0F));

        lArm.method_32117("ut3", class_5606.method_32108()
                        .method_32101(8, 159).method_32096().method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 2.0F),
                class_5603.method_32091(0.0F, 8.0F, 3.0F, 0.9F, 0.0F, 0.0F));

        // Legs
        class_5610 legR = hub.method_32117("leg_r", class_5606.method_32108()
                        .method_32101(0, 68).method_32106(false)
                        .method_32097(-3.5F, -1.0F, -3.5F, 7.0F, 11.0F, 7.0F)
                        .method_32101(60, 130).method_32106(false)
                        .method_32097(-4.0F, 7.0F, -4.0F, 8.0F, 3.0F, 8.0F),
                class_5603.method_32091(-6.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // leg_r hangs from hub at x -6, not from the trunk, so trunk rotations leave it in place.
        // The 7x11x7 box spans y -1 to 10, and the 8x3x8 block covers y 7 to 10. Both are copied
        // here.
        legR.method_32117("o", class_5606.method_32108()
                        .method_32101(0, 68).method_32106(false)
                        .method_32097(-3.5F, -1.0F, -3.5F, 7.0F, 11.0F, 7.0F)
                        .method_32101(60, 130).method_32106(false)
                        .method_32097(-4.0F, 7.0F, -4.0F, 8.0F, 3.0F, 8.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));

        // Pivots at leg_r's bottom, root y 6 + 10 = 16. Its 1x3x3 knob spans x -2.9 to -1.9, 0.4
        // past the box's -2.5 face.
        class_5610 legRSeg2 = legR.method_32117("seg2", class_5606.method_32108()
                        .method_32101(24, 102).method_32106(false)
                        .method_32097(-2.5F, 0.0F, -2.5F, 5.0F, 10.0F, 5.0F)
                        .method_32101(32, 159).method_32106(false)
                        .method_32097(-2.9F, 1.0F, -1.0F, 1.0F, 3.0F, 3.0F),
                class_5603.method_32091(0.0F, 10.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // Only the main box is copied. The knob stays single.
        legRSeg2.method_32117("o", class_5606.method_32108()
                        .method_32101(24, 102).method_32106(false)
                        .method_32097(-2.5F, 0.0F, -2.5F, 5.0F, 10.0F, 5.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));

        // Pivots at seg2's bottom, root y 26. Its body runs down to root 28. Three toe boxes reach
        // from the body's z -5 face out to -8, -9 and -8, and a 4x2x2 box extends back from z 4 to
        // 6. No 45 degree copy.
        legRSeg2.method_32117("pad", class_5606.method_32108()
                        .method_32101(72, 117).method_32106(false)
                        .method_32097(-4.0F, -1.0F, -5.0F, 8.0F, 3.0F, 9.0F)
                        .method_32101(96, 159).method_32106(false)
                        .method_32097(-5.0F, 0.0F, -8.0F, 3.0F, 2.0F, 3.0F)
                        .method_32101(40, 159).method_32106(false)
                        .method_32097(-1.5F, 0.0F, -9.0F, 3.0F, 2.0F, 4.0F)
                        .method_32101(108, 159).method_32106(false)
                        .method_32097(2.0F, 0.0F, -8.0F, 3.0F, 2.0F, 3.0F)
                        .method_32101(40, 166).method_32106(false)
                        .method_32097(-2.0F, 0.0F, 4.0F, 4.0F, 2.0F, 2.0F),
                class_5603.method_32091(0.0F, 10.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // leg_l uses leg_r's box values and unmirrored texturing. Only the pivot differs, at x +6,
        // which sets the legs 12 apart.
        class_5610 legL = hub.method_32117("leg_l", class_5606.method_32108()
                        .method_32101(0, 68).method_32106(false)
                        .method_32097(-3.5F, -1.0F, -3.5F, 7.0F, 11.0F, 7.0F)
                        .method_32101(60, 130).method_32106(false)
                        .method_32097(-4.0F, 7.0F, -4.0F, 8.0F, 3.0F, 8.0F),
                class_5603.method_32091(6.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        legL.method_32117("o", class_5606.method_32108()
                        .method_32101(0, 68).method_32106(false)
                        .method_32097(-3.5F, -1.0F, -3.5F, 7.0F, 11.0F, 7.0F)
                        .method_32101(60, 130).method_32106(false)
                        .method_32097(-4.0F, 7.0F, -4.0F, 8.0F, 3.0F, 8.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));

        // Pivots at leg_l's bottom, y 10, as on the right.
        class_5610 legLSeg2 = legL.method_32117("seg2", class_5606.method_32108()
                        .method_32101(24, 102).method_32106(false)
                        .method_32097(-2.5F, 0.0F, -2.5F, 5.0F, 10.0F, 5.0F)
                        .method_32101(32, 159).method_32106(false)
                        .method_32097(-2.9F, 1.0F, -1.0F, 1.0F, 3.0F, 3.0F),
                class_5603.method_32091(0.0F, 10.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        legLSeg2.method_32117("o", class_5606.method_32108()
                        .method_32101(24, 102).method_32106(false)
                        .method_32097(-2.5F, 0.0F, -2.5F, 5.0F, 10.0F, 5.0F),
                class_5603.method_32092(0.0F, 0.7854F, 0.0F));

        legLSeg2.method_32117("pad", class_5606.method_32108()
                        .method_32101(72, 117).method_32106(false)
                        .method_32097(-4.0F, -1.0F, -5.0F, 8.0F, 3.0F, 9.0F)
                        .method_32101(96, 159).method_32106(false)
                        .method_32097(-5.0F, 0.0F, -8.0F, 3.0F, 2.0F, 3.0F)
                        .method_32101(40, 159).method_32106(false)
                        .method_32097(-1.5F, 0.0F, -9.0F, 3.0F, 2.0F, 4.0F)
                        .method_32101(108, 159).method_32106(false)
                        .method_32097(2.0F, 0.0F, -8.0F, 3.0F, 2.0F, 3.0F)
                        .method_32101(40, 166).method_32106(false)
                        .method_32097(-2.0F, 0.0F, 4.0F, 4.0F, 2.0F, 2.0F),
                class_5603.method_32091(0.0F, 10.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // UVs are pixel offsets divided by these sizes, so they line up only with a 128 by 192
        // texture.
        return class_5607.method_32110(mesh, TEX_W, TEX_H);
    }
}
