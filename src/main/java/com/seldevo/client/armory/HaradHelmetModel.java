/*
 * Builds the two helmet add-on layouts, heavy and medium, each on a fresh root whose visible
 * geometry hangs under a "head" part that also gets an empty "hat" child. Each builder adds its
 * parts one by one to that head, then calls rest to add the five empty body and limb parts, and
 * returns the result made with the 64, 64 pair. The builders share no state, so every call yields
 * an independent definition. Medium reuses several part names and the whole scarf setup from
 * heavy.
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
 * Add-on armor models for the Harad heavy and medium helmets.
 *
 *  - {@link #heavy}: a turban brim, a dome of stacked boxes that get smaller toward the top,
 *    a spike at the tip, a front badge and nasal, a face veil, cheek plates, aventail strips
 *    and a scarf.
 *  - {@link #medium}: a turban with a flat top, a front badge, a face veil and a scarf.
 *
 * The root uses the vanilla biped layout, with every part present (empty where unused).
 */
public class HaradHelmetModel extends HelmetAddonModel {

    public HaradHelmetModel(class_630 root) { super(root); }

    // ---- shared root -------------------------------------------------------

    private static void rest(class_5610 root) {
        // Adds an empty part at the root for each name, with the same arguments as the empty head.
        // Together with "head", the root then holds the full biped part set the class comment
        // describes.
        for (String p : new String[]{"body", "right_arm", "left_arm", "right_leg", "left_leg"}) {
            root.method_32117(p, class_5606.method_32108(), class_5603.field_27701);
        }
    }

    // =======================================================================
    // Heavy Harad helmet — stepped dome + wide turban brim.
    // =======================================================================
    public static class_5607 heavy() {
        class_5609 meshdefinition = new class_5609();
        class_5610 root = meshdefinition.method_32111();

        // Every visible piece below is added as a child of this head rather than the root, so all
        // of them follow the head's pose.
        class_5610 head = root.method_32117("head", class_5606.method_32108(), class_5603.field_27701);
        head.method_32117("hat", class_5606.method_32108(), class_5603.field_27701);

        // TURBAN — wide flat brim around the head.
        head.method_32117("turban", class_5606.method_32108().method_32101(0, 0)
                .method_32098(-4.0F, -6.8F, -4.0F, 8, 2, 8, new class_5605(0.98F, 0.35F, 0.98F)), class_5603.field_27701);

        // DOME — stacked boxes, each narrower and higher than the one below.
        head.method_32117("dome_a", class_5606.method_32108().method_32101(0, 10)
                .method_32098(-4.0F, -9.55F, -4.0F, 8, 1, 8, new class_5605(0.25F, 0.20F, 0.25F)), class_5603.field_27701);
        // The dome steps share one pattern: width shrinks 8, 6, 4, 2 while the start corner moves
        // in by 1 (-4, -3, -2, -1), so each box stays centred on x = z = 0. Each step also starts
        // 1.2 higher (-9.55, -10.75, -11.95, -13.15). Changing a width without its start corner
        // shifts that step off centre.
        head.method_32117("dome_b", class_5606.method_32108().method_32101(32, 10)
                .method_32098(-3.0F, -10.75F, -3.0F, 6, 1, 6, new class_5605(0.10F, 0.20F, 0.10F)), class_5603.field_27701);
        head.method_32117("dome_c", class_5606.method_32108().method_32101(32, 17)
                .method_32098(-2.0F, -11.95F, -2.0F, 4, 1, 4, new class_5605(0.0F, 0.20F, 0.0F)), class_5603.field_27701);
        // dome_d spans -13.15 to -12.15 in y. The spike below runs from -16 down to -13, so its
        // lower end sits inside this step, and moving dome_d needs the spike's -16 moved with it.
        head.method_32117("dome_d", class_5606.method_32108().method_32101(48, 17)
                .method_32098(-1.0F, -13.15F, -1.0F, 2, 1, 2, new class_5605(0.0F, 0.20F, 0.0F)), class_5603.field_27701);

        // SPIKE — a thin 1x3x1 finial on top of the dome.
        head.method_32117("spike", class_5606.method_32108().method_32101(56, 17)
                .method_32098(-0.5F, -16.0F, -0.5F, 1, 3, 1, new class_5605(-0.10F, 0.0F, -0.10F)), class_5603.field_27701);

        // BADGE + nasal on the front of the helmet.
        head.method_32117("badge", class_5606.method_32108().method_32101(32, 0)
                .method_32098(-1.0F, -7.6F, -5.6F, 2, 2, 1, new class_5605(0.0F, 0.0F, -0.30F)), class_5603.field_27701);
        head.method_32117("nasal", class_5606.method_32108().method_32101(38, 0)
                .method_32098(-0.5F, -4.6F, -5.4F, 1, 3, 1, new class_5605(-0.05F, 0.0F, -0.30F)), class_5603.field_27701);

        // FACE VEIL — front strip across the lower face.
        head.method_32117("veil", class_5606.method_32108().method_32101(0, 27)
                .method_32098(-4.0F, -2.7F, -5.3F, 8, 3, 1, new class_5605(0.35F, 0.0F, -0.30F)), class_5603.field_27701);
        // CHEEK GUARDS — narrow plates beside the face, rolled slightly inward.
        head.method_32117("cheek_l", class_5606.method_32108().method_32101(0, 19)
                .method_32098(4.3F, -4.4F, -4.6F, 1, 5, 3, new class_5605(-0.22F, 0.0F, 0.0F)),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.06F));
        // Mirror of cheek_l: a start of -5.3 with width 1 spans -5.3 to -4.3, against cheek_l's
        // 4.3 to 5.3. The last pose value flips from -0.06 to 0.06, so change both plates together
        // to keep them symmetric.
        head.method_32117("cheek_r", class_5606.method_32108().method_32101(8, 19)
                .method_32098(-5.3F, -4.4F, -4.6F, 1, 5, 3, new class_5605(-0.22F, 0.0F, 0.0F)),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.06F));

        // AVENTAIL — strips hanging from the helmet at the back and both sides.
        float FACE = -4.4f;
        // FACE is the second pose value of all three aventail strips, so they share one hanging
        // height, and their boxes start at y 0 and reach 7 down from it. Changing FACE moves all
        // three at once.
        head.method_32117("aventail_back",
                class_5606.method_32108().method_32101(18, 31)
                        .method_32098(-4.5f, 0.0f, 4.35f, 9, 7, 1, new class_5605(0.0f, 0.0f, -0.22f)),
                class_5603.method_32091(0, FACE, 0, 0.10f, 0, 0));      // back strip, leaned back
        head.method_32117("aventail_l",
                class_5606.method_32108().method_32101(38, 31)
                        .method_32098(4.35f, 0.0f, -0.6f, 1, 7, 5, new class_5605(-0.22f, 0.0f, 0.0f)),
                class_5603.method_32091(0, FACE, 0, 0, 0, -0.08f));     // left side
        // Mirrors aventail_l: -5.35 to -4.35 against 4.35 to 5.35, both 5 deep from z -0.6, with
        // the last pose value 0.08 against -0.08.
        head.method_32117("aventail_r",
                class_5606.method_32108().method_32101(50, 31)
                        .method_32098(-5.35f, 0.0f, -0.6f, 1, 7, 5, new class_5605(-0.22f, 0.0f, 0.0f)),
                class_5603.method_32091(0, FACE, 0, 0, 0, 0.08f));      // right side
        // SCARF — a hanging strip at the back, tilted back and rolled slightly.
        head.method_32117("scarf",
                class_5606.method_32108().method_32101(0, 31)
                        .method_32098(-1.0f, 0.0f, -0.5f, 2, 6, 1, new class_5605(0f, 0.0f, -0.3f)),
                class_5603.method_32091(2.4f, -5.6f, 5.2f, 0.32f, 0.0f, -0.12f));

        // Called on root, not head, so the five empty parts become siblings of head.
        rest(root);
        return class_5607.method_32110(meshdefinition, 64, 64);
    }

    // =======================================================================
    // Medium Harad helmet — cloth turban with a flat top.
    // =======================================================================
    public static class_5607 medium() {
        class_5609 meshdefinition = new class_5609();
        class_5610 root = meshdefinition.method_32111();

        class_5610 head = root.method_32117("head", class_5606.method_32108(), class_5603.field_27701);
        head.method_32117("hat", class_5606.method_32108(), class_5603.field_27701);
        // TURBAN — band around the head plus a smaller flat top.
        head.method_32117("turban", class_5606.method_32108().method_32101(0, 0)
                .method_32098(-4.0F, -7.2F, -4.0F, 8, 3, 8, new class_5605(1.00F, 0.25F, 1.00F)), class_5603.field_27701);
        // turban_top is 7 wide from -3.5, so it stays centred, and starts at -9.4 above the band's
        // -7.2 to -4.2. The badge and veil below sit higher than in heavy (-7.9 against -7.6, -2.9
        // against -2.7); their other numbers match heavy.
        head.method_32117("turban_top", class_5606.method_32108().method_32101(0, 11)
                .method_32098(-3.5F, -9.4F, -3.5F, 7, 1, 7, new class_5605(0.30F, 0.25F, 0.30F)), class_5603.field_27701);

        // BADGE — centred on the front of the turban.
        head.method_32117("badge", class_5606.method_32108().method_32101(32, 0)
                .method_32098(-1.0F, -7.9F, -5.6F, 2, 2, 1, new class_5605(0.0F, 0.0F, -0.30F)), class_5603.field_27701);

        // FACE VEIL — front strip across the lower face.
        head.method_32117("veil", class_5606.method_32108().method_32101(0, 27)
                .method_32098(-4.0F, -2.9F, -5.3F, 8, 3, 1, new class_5605(0.35F, 0.0F, -0.30F)), class_5603.field_27701);

        // SCARF — a hanging strip at the back, tilted back and rolled slightly.
        head.method_32117("scarf", class_5606.method_32108().method_32101(0, 31)
                .method_32098(-1.0F, 0.0F, -0.5F, 2, 6, 1, new class_5605(0f, 0.0f, -0.3f)),
                class_5603.method_32091(2.4f, -5.6f, 5.2f, 0.32f, 0.0f, -0.12f));

        // Medium adds no dome, spike, nasal, cheek or aventail parts, so those names exist only in
        // heavy's root.
        rest(root);
        return class_5607.method_32110(meshdefinition, 64, 64);
    }

}
