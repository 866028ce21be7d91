/*
 * Builds two head-layer meshes, light and medium, and the constructor passes its given root part
 * straight to the superclass. Each builder starts from the same six named biped parts, all empty,
 * then hangs every visible cube under head, so the cubes are placed relative to that part. Cubes
 * with no pose of their own share the head's origin. Flaps, cheek guards and aventail pieces get
 * their own pivot and a small tilt. Both meshes are returned at a 64×32 texture size, so every UV
 * block chosen below must fit inside it.
 */
package com.seldevo.client.armory;

import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;
import net.sevenstars.middleearth.client.model.equipment.head.helmets.HelmetAddonModel;

/**
 * Rhûn-styled helmet add-on models.
 *
 *  - light: a chieftain's headdress — a fur band with a tiered cone crown, a button and spike on top,
 *    and flaps over the ears and nape.
 *  - medium: a nomad's round helm with a plated rim, a tiered dome, cheek guards, a nasal bar
 *    and an aventail.
 * Both layers use a 64×32 texture.
 */
public class RhunHelmetModel extends HelmetAddonModel {

    /**
     * The root is handed on unchanged; no parts are looked up here.
     */
    public RhunHelmetModel(class_630 root) {
        super(root);
    }

    public static class_5607 light() {
        // A fresh mesh is made on every call, so each call builds its own definition and shares no
        // parts with another.
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        // Empty biped part set.
        class_5610 head = root.method_32117("head", class_5606.method_32108(), class_5603.field_27701);
        // The six part names are added with no cubes, so they are present but draw nothing. hat
        // hangs from head, and the other five hang from the root.
        head.method_32117("hat", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("body", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("right_arm", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("left_arm", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("right_leg", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("left_leg", class_5606.method_32108(), class_5603.field_27701);

        // — Rhûn chieftain's headdress: fur band with a tiered cone crown —
        // Fur band around the crown
        head.method_32117("fur_band", class_5606.method_32108()
                .method_32101(0, 0).method_32098(-4F, -6.4F, -4F, 8F, 2F, 8F, new class_5605(1.3F, -0.25F, 1.3F)),
                class_5603.field_27701);
        // Cone — two tiers tapering to a point
        head.method_32117("crown_a", class_5606.method_32108()
                .method_32101(32, 0).method_32098(-4F, -10F, -4F, 8F, 1F, 8F, new class_5605(0.4F, -0.1F, 0.4F)),
                class_5603.field_27701);
        // crown_b is one unit narrower than crown_a on each side and starts 0.8 higher (-10.8
        // against -10), which gives the stepped taper. Its UV block at (20,10) spans 2×(6+6)=24
        // columns and 6+1=7 rows, so columns 20–43 and rows 10–16.
        head.method_32117("crown_b", class_5606.method_32108()
                .method_32101(20, 10).method_32098(-3F, -10.8F, -3F, 6F, 1F, 6F, new class_5605(0.2F, -0.1F, 0.2F)),
                class_5603.field_27701);
        // The button's height is shrunk by 0.15, so it sits as a thin cap above crown_b.
        head.method_32117("button", class_5606.method_32108()
                .method_32101(0, 18).method_32098(-1F, -11.5F, -1F, 2F, 1F, 2F, new class_5605(0F, -0.15F, 0F)),
                class_5603.field_27701);
        // The spike box runs from y -13.3 to -11.3. It is shrunk by 0.25 on x and z, so its 1-unit
        // footprint ends up 0.5 wide.
        head.method_32117("spike", class_5606.method_32108()
                .method_32101(8, 18).method_32098(-0.5F, -13.3F, -0.5F, 1F, 2F, 1F, new class_5605(-0.25F, 0F, -0.25F)),
                class_5603.field_27701);
        // Flaps hanging over the ears and nape
        head.method_32117("flap_l", class_5606.method_32108()
                .method_32101(0, 10).method_32098(-0.4F, 0F, -2F, 1F, 4F, 4F, new class_5605(-0.35F, 0F, 0F)),
                class_5603.method_32091(5F, -1.6F, 0F, 0F, 0F, -0.25F));
        // flap_r mirrors flap_l: the pivot x is -5 instead of 5, the box offset is -0.6 instead of
        // -0.4, and the roll is +0.25 instead of -0.25 rad. The two flaps therefore tilt by the
        // same amount in opposite directions.
        head.method_32117("flap_r", class_5606.method_32108()
                .method_32101(10, 10).method_32098(-0.6F, 0F, -2F, 1F, 4F, 4F, new class_5605(-0.35F, 0F, 0F)),
                class_5603.method_32091(-5F, -1.6F, 0F, 0F, 0F, 0.25F));
        // The back flap pivots at z 4.9 and is pitched 0.3 rad. Its UV at (44,10) takes 2×(1+8)=18
        // columns (44–61) and 1+3=4 rows (10–13).
        head.method_32117("flap_back", class_5606.method_32108()
                .method_32101(44, 10).method_32098(-4F, 0F, -0.3F, 8F, 3F, 1F, new class_5605(0.3F, 0F, -0.35F)),
                class_5603.method_32091(0F, -1.6F, 4.9F, 0.3F, 0F, 0F));

        // The texture size bounds every UV block. For example, fur_band at (0,0) with an 8×2×8 box
        // covers 2×(8+8)=32 columns and 8+2=10 rows, which leaves crown_a at (32,0) exactly the
        // other half.
        return class_5607.method_32110(mesh, 64, 32);
    }

    public static class_5607 medium() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        // Empty biped part set.
        class_5610 head = root.method_32117("head", class_5606.method_32108(), class_5603.field_27701);
        head.method_32117("hat", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("body", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("right_arm", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("left_arm", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("right_leg", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("left_leg", class_5606.method_32108(), class_5603.field_27701);

        // — Nomad's round helm: plated rim, tiered dome, nasal bar —
        // Plated rim (raised band forming the brim)
        head.method_32117("crown_rim", class_5606.method_32108()
                .method_32101(20, 0).method_32098(-4F, -6.6F, -4F,
                        8F, 1F, 8F, new class_5605(1.45F, -0.15F, 1.45F)),
                class_5603.field_27701);
        // Dome — three tapering tiers
        head.method_32117("dome_a", class_5606.method_32108()
                .method_32101(0, 10).method_32098(-4F, -10F, -4F,
                        8F, 1F, 8F, new class_5605(0.45F, -0.05F, 0.45F)),
                class_5603.field_27701);
        // The dome tiers step in by one unit per side and up by 0.9 each time: -10, -10.9, then
        // -11.8. The knob follows at -12.6.
        head.method_32117("dome_b", class_5606.method_32108()
                .method_32101(0, 19).method_32098(-3F, -10.9F, -3F,
                        6F, 1F, 6F, new class_5605(0.45F, 0F, 0.45F)),
                class_5603.field_27701);
        head.method_32117("dome_c", class_5606.method_32108()
                .method_32101(24, 19).method_32098(-2F, -11.8F, -2F,
                        4F, 1F, 4F, new class_5605(0.35F, 0F, 0.35F)),
                class_5603.field_27701);
        head.method_32117("knob", class_5606.method_32108()
                .method_32101(4, 26).method_32098(-1F, -12.6F, -1F,
                        2F, 1F, 2F, new class_5605(0F, -0.1F, 0F)),
                class_5603.field_27701);
        // This spike is 3 units tall, running from y -15.4 to -12.4, one unit longer than the
        // light helmet's spike.
        head.method_32117("spike", class_5606.method_32108()
                .method_32101(0, 26).method_32098(-0.5F, -15.4F, -0.5F,
                        1F, 3F, 1F, new class_5605(-0.25F, 0F, -0.25F)),
                class_5603.field_27701);
        // Nasal guard over the nose
        head.method_32117("nasal", class_5606.method_32108()
                .method_32101(40, 19).method_32098(-0.5F, -5.6F, -5.45F,
                        1F, 4F, 1F, new class_5605(-0.15F, 0F, -0.35F)),
                class_5603.field_27701);
        // Cheek guards
        head.method_32117("cheek_l", class_5606.method_32108()
                .method_32101(0, 0).method_32098(-0.4F, 0F, -4.8F,
                        1F, 6F, 4F, new class_5605(-0.4F, 0F, 0F)),
                class_5603.method_32091(5.1F, -4.6F, 0F, 0F, 0F, -0.2F));
        // cheek_r mirrors cheek_l about x = 0. The pivots are ±5.1, the box offsets are -0.6 and
        // -0.4, and the rolls are ±0.2 rad, so both guards angle by the same amount.
        head.method_32117("cheek_r", class_5606.method_32108()
                .method_32101(10, 0).method_32098(-0.6F, 0F, -4.8F,
                        1F, 6F, 4F, new class_5605(-0.4F, 0F, 0F)),
                class_5603.method_32091(-5.1F, -4.6F, 0F, 0F, 0F, 0.2F));
        // Aventail at the nape and sides
        head.method_32117("aventail_back", class_5606.method_32108()
                .method_32101(44, 19).method_32098(-4.5F, 0F, -0.3F,
                        9F, 4F, 1F, new class_5605(0.4F, 0F, -0.35F)),
                class_5603.method_32091(0F, -1.6F, 4.9F, 0.35F, 0F, 0F));
        // The side aventail pivots at x 4.9 with a -0.35 rad roll. Its UV at (32,10) spans
        // 2×(5+1)=12 columns, 32–43, which ends just before aventail_r starts at 44.
        head.method_32117("aventail_l", class_5606.method_32108()
                .method_32101(32, 10).method_32098(-0.3F, 0F, -0.6F,
                        1F, 4F, 5F, new class_5605(-0.35F, 0F, 0.2F)),
                class_5603.method_32091(4.9F, -1.6F, 0F, 0F, 0F, -0.35F));
        head.method_32117("aventail_r", class_5606.method_32108()
                .method_32101(44, 10).method_32098(-0.7F, 0F, -0.6F,
                        1F, 4F, 5F, new class_5605(-0.35F, 0F, 0.2F)),
                class_5603.method_32091(-4.9F, -1.6F, 0F, 0F, 0F, 0.35F));

        // aventail_back's UV at (44,19) with a 9×4×1 box takes 2×(1+9)=20 columns, 44–63, reaching
        // the last column of the 64-wide texture.
        return class_5607.method_32110(mesh, 64, 32);
    }
}
