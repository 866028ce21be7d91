/*
 * Builds and poses the Kine's model parts. createBodyLayer defines the full textured mesh,
 * createGearLayer defines a skeleton with the same part names whose body, hump and head boxes are
 * grown by an inflate amount, and method_2819 poses head, legs and tail from a KineRenderState
 * each frame. The constructor looks up head, tail and leg0 to leg3 by name, so any layer handed to
 * it must contain those names. Both layers use a 96x64 texture, so the shared texture offsets map
 * the same way.
 */
package com.seldevo.client.rhun;

import com.seldevo.SeldeVo;

import net.minecraft.class_3532;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

/**
 * The Kine of Araw: a cow-like quadruped with a long box body, a hump on the
 * back, a boxy head with a forward snout, spike horns and a tufted tail.
 * <p>ModelPart pieces: body, hump, head, leg0-3, tail. Part names double as
 * the barding/saddle gear layer's model keys.</p>
 */
public class KineModel extends class_583<KineRenderState> {
    /**
     * Model layer id for the base mesh; it and the two gear ids below share the kine_of_araw id
     * and differ only in the layer name.
     */
    public static final class_5601 LAYER = new class_5601(SeldeVo.id("kine_of_araw"), "main");
    /** Barding gear layer. */
    public static final class_5601 BARDING = new class_5601(SeldeVo.id("kine_of_araw"), "barding");
    /** Saddle gear layer. */
    public static final class_5601 SADDLE = new class_5601(SeldeVo.id("kine_of_araw"), "saddle");

    private final class_630 head;
    private final class_630 tail;
    /**
     * Indexed by the digit in the part name: leg0 and leg1 sit at z = 7, leg2 and leg3 at z = -6,
     * and even indices at x = -4.
     */
    private final class_630[] legs = new class_630[4];

    /**
     * Needs a root carrying parts named head, tail and leg0 to leg3; body and hump are never
     * fetched, so this class's posing never touches them.
     */
    public KineModel(class_630 root) {
        super(root);
        this.head = root.method_32086("head");
        this.tail = root.method_32086("tail");
        for (int i = 0; i < 4; i++) {
            this.legs[i] = root.method_32086("leg" + i);
        }
    }

    /**
     * Each method_32101 call sets the texture offset for the boxes added after it, and each
     * method_32097 adds a box given by its corner and size.
     */
    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        // Body: the cow's long box belly laid down axis-wise and reposed until
        // it runs horizontal.
        root.method_32117("body", class_5606.method_32108()
                        .method_32101(18, 4)
                        .method_32097(-6, -10, -7, 12, 18, 10),
                class_5603.method_32091(0, 5, 2, (float) (Math.PI / 2), 0, 0));
        // Hump: an 8x3x8 slab rising 3 above its pivot at y = 2, z = -4.
        root.method_32117("hump", class_5606.method_32108()
                        .method_32101(0, 36)
                        .method_32097(-4, -3, -4, 8, 3, 8),
                class_5603.method_32090(0, 2, -4));
        // Head: boxy cranium, forward snout slab, and a two-part horn on each
        // side of the cranium.
        class_5610 head = root.method_32117("head", class_5606.method_32108()
                        .method_32101(0, 0)
                        .method_32097(-4, -4, -6, 8, 8, 6)
                        .method_32101(0, 14)
                        .method_32097(-3, 0, -8, 6, 4, 2),
                class_5603.method_32090(0, 4, -8));
        // Runs twice, side = -1 then side = 1; the sign picks the part name, the box's x range,
        // and the sign of the yaw and roll.
        for (int side = -1; side <= 1; side += 2) {
            class_5606 horn = class_5606.method_32108()
                    .method_32101(0, 48);
            class_5606 spike = class_5606.method_32108()
                    .method_32101(0, 52);
            // Only the side = -1 horn and spike are mirrored, so their texture reads the other way
            // round from the side = 1 pair.
            if (side < 0) {
                horn.method_32096();
                spike.method_32096();
            }
            // side = 1 makes horn_l with its box from x = 0 to 6 at pivot x = 4; side = -1 makes
            // horn_r from x = -6 to 0 at x = -4, so both horns grow outward.
            class_5610 base = head.method_32117(side > 0 ? "horn_l" : "horn_r", horn
                            .method_32097(side > 0 ? 0 : -6, -1, -1, 6, 2, 2),
                    class_5603.method_32091(side * 4.0F, -3, -3, 0, side * 0.25F, side * -0.30F));
            // The tip hangs in the horn's own frame, pivoted at x = side * 5.5 near the horn's
            // outer end, with -0.5 pitch and side * 0.35 roll on top of the horn's turn.
            base.method_32117("tip", spike
                            .method_32097(-1, -5, -1, 2, 5, 2),
                    class_5603.method_32091(side * 5.5F, 0, 0, -0.5F, 0, side * 0.35F));
        }
        // Legs: four thick columns sharing one box.
        class_5606 leg = class_5606.method_32108()
                .method_32101(64, 0)
                .method_32097(-2, 0, -2, 4, 12, 4);
        root.method_32117("leg0", leg, class_5603.method_32090(-4, 12, 7)); // hind-left
        root.method_32117("leg1", leg, class_5603.method_32090(4, 12, 7)); // hind-right
        root.method_32117("leg2", leg, class_5603.method_32090(-4, 12, -6)); // fore-left
        root.method_32117("leg3", leg, class_5603.method_32090(4, 12, -6)); // fore-right
        // Tail: a thin rope out of the rump ending in a tuft.
        root.method_32117("tail", class_5606.method_32108()
                        .method_32101(64, 20)
                        .method_32097(-0.5F, 0, 0, 1, 10, 1)
                        .method_32101(70, 20)
                        .method_32097(-1, 10, -0.5F, 2, 3, 2),
                class_5603.method_32091(0, 3, 10, 0.15F, 0, 0));
        // 96x64 is the texture size that the offsets above are laid out for.
        return class_5607.method_32110(mesh, 96, 64);
    }

    /**
     * Gear layer for barding/saddles: the Kine's body, hump and head grown by
     * {@code inflate} so the gear sits over the pelt; legs and tail are empty
     * parts kept only so the part names match.
     */
    public static class_5607 createGearLayer(float inflate) {
        // One grow amount shared by the body, hump and head boxes; with inflate 0.45 each face
        // moves out by 0.45, so the 12-wide body becomes 12.9 wide.
        class_5605 grow = new class_5605(inflate);
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        // Same texture offset, box and pivot as the base body, so once posed the gear lines up
        // with the pelt.
        root.method_32117("body", class_5606.method_32108()
                        .method_32101(18, 4)
                        .method_32098(-6, -10, -7, 12, 18, 10, grow),
                class_5603.method_32091(0, 5, 2, (float) (Math.PI / 2), 0, 0));
        root.method_32117("hump", class_5606.method_32108()
                        .method_32101(0, 36)
                        .method_32098(-4, -3, -4, 8, 3, 8, grow),
                class_5603.method_32090(0, 2, -4));
        // Only the cranium is grown; the snout and horns are not repeated, so gear covers neither.
        root.method_32117("head", class_5606.method_32108()
                        .method_32101(0, 0)
                        .method_32098(-4, -4, -6, 8, 8, 6, grow),
                class_5603.method_32090(0, 4, -8));
        // Empty parts with the base pivots: the constructor fetches leg0 to leg3 and tail by name
        // and method_2819 turns them, so they must exist even though they draw nothing.
        root.method_32117("leg0", class_5606.method_32108(), class_5603.method_32090(-4, 12, 7));
        root.method_32117("leg1", class_5606.method_32108(), class_5603.method_32090(4, 12, 7));
        root.method_32117("leg2", class_5606.method_32108(), class_5603.method_32090(-4, 12, -6));
        root.method_32117("leg3", class_5606.method_32108(), class_5603.method_32090(4, 12, -6));
        root.method_32117("tail", class_5606.method_32108(), class_5603.method_32091(0, 3, 10, 0.15F, 0, 0));
        return class_5607.method_32110(mesh, 96, 64);
    }

    @Override
    public void method_2819(KineRenderState state) {
        super.method_2819(state);
        // Head yaw is field_53447 in degrees scaled to 60%: 50 degrees gives 50 * π/180 * 0.6 ≈
        // 0.52 rad.
        this.head.field_3675 = state.field_53447 * ((float) Math.PI / 180) * 0.6F;
        // head carried slightly low at idle, lowered further in a charge
        this.head.field_3654 = state.field_53448 * ((float) Math.PI / 180) * 0.6F + (state.charging ? 0.75F : 0.12F);
        // Added, not assigned: the 2-unit shift is relative to whatever field_3656 holds after
        // super.method_2819.
        if (state.charging) this.head.field_3656 += 2.0F;
        // 0.6662 turns field_53450 into gait radians; one full stride passes every 2π / 0.6662 ≈
        // 9.4 units.
        float cycle = state.field_53450 * 0.6662F;
        // field_53451 is capped at 1, so the legs swing at most ±1.2 rad; at 0.5 they swing ±0.6.
        float amount = Math.min(1.0F, state.field_53451) * 1.2F;
        // Diagonal legs move together: leg0 with leg3 on cos(cycle), and leg1 with leg2 half a
        // cycle apart, giving a trot.
        this.legs[0].field_3654 = class_3532.method_15362(cycle) * amount; // hind-left
        this.legs[1].field_3654 = class_3532.method_15362(cycle + (float) Math.PI) * amount; // hind-right
        this.legs[2].field_3654 = class_3532.method_15362(cycle + (float) Math.PI) * amount; // fore-left
        this.legs[3].field_3654 = class_3532.method_15362(cycle) * amount; // fore-right
        // The tail swishes up to 0.25 rad either way, one full swing every 2π / 0.09 ≈ 70 units of
        // field_53328.
        this.tail.field_3674 = class_3532.method_15374(state.field_53328 * 0.09F) * 0.25F;
        // 0.15 equals the layer's resting tilt, so at zero speed the tail sits as built; at
        // field_53451 = 1 it reaches 0.65.
        this.tail.field_3654 = 0.15F + state.field_53451 * 0.5F; // raised with walking speed
    }
}
