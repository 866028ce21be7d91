/*
 * Builds and draws a layered armour renderer for four Rhun pieces. of parses an item id, chooses
 * one of the layout builders (helmet, guardChest, guardLegs or guardBoots), and pairs it with a
 * texture path derived from the id. The constructor turns the layout into a model once, and every
 * render call reuses it. On render, an optional wrapped renderer draws first. This model is then
 * handed to the parent model, all its parts are hidden, only the parts for the slot are shown, and
 * the result is drawn with this piece's texture.
 */
package com.seldevo.client.armory;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.class_10034;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_572;

public final class RhunArmor implements ArmorRenderer {
    /**
     * Renderer drawn underneath this one; may be null, and of always passes null for legs and
     * boots.
     */
    private final ArmorRenderer under;
    /**
     * One model per renderer, shared by every entity drawn with it, so its part visibility is
     * rewritten on each render call.
     */
    private final class_572<class_10034> model;
    private final class_2960 texture;

    private RhunArmor(class_5607 layerDefinition, String name, ArmorRenderer underRenderer) {
        this.under = underRenderer;
        this.model = new class_572<>(layerDefinition.method_32109());
        // For id "rhun_heavy_helm" the name is "rhun_heavy_helmet", giving
        // valinorentities:textures/models/armor/rhun_heavy_helmet.png.
        this.texture = class_2960.method_60655("valinorentities",
                "textures/models/armor/" + name + ".png");
    }

    // Accepts ids of the form "rhun_heavy_<helm|chest|legs|boots>"; anything else yields null.
    public static ArmorRenderer of(String id, ArmorRenderer under) {
        // "rhun_heavy_chest" splits into ["rhun", "heavy", "chest"]. An id with an extra
        // underscore such as "rhun_heavy_chest_x" yields four parts and is rejected below.
        String[] parts = id.split("_");
        if (parts.length != 3 || !parts[0].equals("rhun") || !parts[1].equals("heavy")) return null;
        // Always "rhun_heavy" once the check above passes, so every texture name starts with that
        // prefix.
        String name = parts[0] + "_" + parts[1];
        return switch (parts[2]) {
            case "helm" -> new RhunArmor(helmet(1.0f), name + "_helmet", under);
            case "chest" -> new RhunArmor(guardChest(), name + "_chest", under);
            // Legs and boots ignore the given under renderer, so only helm and chest layer over
            // another renderer.
            case "legs" -> new RhunArmor(guardLegs(), name + "_legs", null);
            case "boots" -> new RhunArmor(guardBoots(), name + "_boots", null);
            default -> null;
        };
    }

    @Override
    public void render(class_4587 matrices, class_4597 vertices, class_1799 stack,
                       class_10034 state, class_1304 slot, int light,
                       class_572<class_10034> parentModel) {
        // The wrapped renderer runs before this model is set up and drawn, so this piece is
        // submitted after whatever it draws.
        if (this.under != null) {
            this.under.render(matrices, vertices, stack, state, slot, light, parentModel);
        }
        // Done every call, before visibility is set, because the one shared model must follow
        // whichever parent model is currently being drawn.
        parentModel.method_64254(this.model);
        // Hide every part, then show only the parts covered by this slot.
        this.model.method_2805(false);
        // Slots overlap on parts: field_6174 and field_6172 both show field_3391, and field_6172
        // and field_6166 both show field_3392 and field_3397. A layout only draws pieces in the
        // parts it filled, so shared parts are harmless.
        switch (slot) {
            case field_6169 -> this.model.field_3398.field_3665 = true;
            case field_6174 -> {
                this.model.field_3391.field_3665 = true;
                this.model.field_3401.field_3665 = true;
                this.model.field_27433.field_3665 = true;
            }
            case field_6172 -> {
                this.model.field_3391.field_3665 = true;
                this.model.field_3392.field_3665 = true;
                this.model.field_3397.field_3665 = true;
            }
            case field_6166 -> {
                this.model.field_3392.field_3665 = true;
                this.model.field_3397.field_3665 = true;
            }
            // Any other slot leaves every part hidden after the reset above.
            default -> {}
        }
        ArmorRenderer.renderPart(matrices, vertices, light, stack, this.model, this.texture);
    }

    /**
     * Six-part layout with the same deformation on every piece and a 64x32 texture. Each left limb
     * reuses its right limb's texture offset, followed by method_32096.
     */
    private static class_5607 plain(float deformation) {
        class_5605 d = new class_5605(deformation);
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        root.method_32117("head", class_5606.method_32108()
                        .method_32101(0, 0)
                        .method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, d),
                class_5603.field_27701)
                .method_32117("hat", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("body", class_5606.method_32108()
                        .method_32101(16, 16)
                        .method_32098(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, d),
                class_5603.field_27701);
        root.method_32117("right_arm", class_5606.method_32108()
                        .method_32101(40, 16)
                        .method_32098(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, d),
                class_5603.method_32090(-5.0F, 2.0F, 0.0F));
        root.method_32117("left_arm", class_5606.method_32108()
                        .method_32101(40, 16).method_32096()
                        .method_32098(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, d),
                class_5603.method_32090(5.0F, 2.0F, 0.0F));
        root.method_32117("right_leg", class_5606.method_32108()
                        .method_32101(0, 16)
                        .method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, d),
                class_5603.method_32090(-1.9F, 12.0F, 0.0F));
        root.method_32117("left_leg", class_5606.method_32108()
                        .method_32101(0, 16).method_32096()
                        .method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, d),
                class_5603.method_32090(1.9F, 12.0F, 0.0F));
        return class_5607.method_32110(mesh, 64, 32);
    }

    /**
     * Chest layout: the body gets an inflated torso plus a collar, and each arm gets a cuff, a
     * sleeve, a lower band, a shoulder piece and three flat blade plates. Head, hat and legs are
     * declared empty so the model still has every named part.
     */
    private static class_5607 guardChest() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        root.method_32117("head", class_5606.method_32108(), class_5603.field_27701)
                .method_32117("hat", class_5606.method_32108(), class_5603.field_27701);
        // The torso's deformation differs per axis (1.45, 1.0, 1.35). The second piece is a 9x2x7
        // collar starting at y -2, above the torso's top edge at 0.
        root.method_32117("body", class_5606.method_32108()
                .method_32101(16, 16)
                .method_32098(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new class_5605(1.45f, 1.0f, 1.35f))
                .method_32101(28, 46)
                .method_32098(-4.5F, -2.0F, -3.5F, 9.0F, 2.0F, 7.0F, new class_5605(0.20f)), class_5603.field_27701);
        // i 0 builds the right arm and i 1 the left, so one set of numbers serves both sides.
        for (int i = 0; i < 2; i++) {
            boolean left = i == 1;
            // sign mirrors x values: the right arm pivots at -5 and the left at +5, matching the
            // pivots used in plain.
            float sign = left ? -1.0f : 1.0f;
            // -3 and -1 are the same arm x-offsets used in plain, so the 4-wide pieces line up
            // with an ordinary arm on each side.
            float cuffX = left ? -1.0f : -3.0f;
            class_5610 arm = root.method_32117(left ? "left_arm" : "right_arm", class_5606.method_32108()
                            .method_32106(left)
                            .method_32101(0, 32)
                            .method_32098(cuffX, -2.0F, -2.0F, 4.0F, 10.0F, 4.0F, new class_5605(0.55f))
                            .method_32101(40, 16)
                            .method_32098(cuffX, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new class_5605(0.95f, 1.0f, 0.95f))
                            .method_32101(16, 32)
                            .method_32098(cuffX, 5.0F, -2.0F, 4.0F, 5.0F, 4.0F, new class_5605(1.10f, 0.60f, 1.10f))
                            .method_32101(32, 32)
                            .method_32098(left ? -1.0F : -5.0F, -3.8F, -3.0F, 6.0F, 4.0F, 6.0F, new class_5605(0.30f)),
                    class_5603.method_32090(-5.0f * sign, 2.0F, 0.0F));
            // Placed 5.6 units out from the arm pivot on the arm's outer side, with a roll of
            // -0.22 times sign, so the two sides tilt in opposite directions.
            arm.method_32117("blades_out", class_5606.method_32108()
                            .method_32106(left)
                            .method_32101(14, 49)
                            .method_32097(0.0F, -7.0F, -3.5F, 0.0F, 7.0F, 7.0F),
                    class_5603.method_32091(-5.6f * sign, 0.6f, 0.0f, 0.0f, 0.0f, -0.22f * sign));
            // Front and back blades share texture offset (0, 56), sit at z -3.6 and +3.6, and tip
            // by +0.2 and -0.2 so they mirror front to back.
            arm.method_32117("blades_front", class_5606.method_32108()
                            .method_32106(left)
                            .method_32101(0, 56)
                            .method_32097(-3.5F, -7.0F, 0.0F, 7.0F, 7.0F, 0.0F),
                    class_5603.method_32091(-2.0f * sign, 0.6f, -3.6f, 0.2f, 0.0f, 0.0f));
            arm.method_32117("blades_back", class_5606.method_32108()
                            .method_32106(left)
                            .method_32101(0, 56)
                            .method_32097(-3.5F, -7.0F, 0.0F, 7.0F, 7.0F, 0.0F),
                    class_5603.method_32091(-2.0f * sign, 0.6f, 3.6f, -0.2f, 0.0f, 0.0f));
        }
        root.method_32117("right_leg", class_5606.method_32108(), class_5603.method_32090(-1.9F, 12.0F, 0.0F));
        root.method_32117("left_leg", class_5606.method_32108(), class_5603.method_32090(1.9F, 12.0F, 0.0F));
        // Height is 64 because this layout uses texture v offsets up to 56, which a 32-high
        // texture could not hold.
        return class_5607.method_32110(mesh, 64, 64);
    }

    /**
     * Leg layout: body pieces form a waist band and a flat front plate, and each leg gets a
     * full-length sleeve plus a shorter, wider upper overlay. The arms and head stay empty.
     */
    private static class_5607 guardLegs() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        root.method_32117("head", class_5606.method_32108(), class_5603.field_27701)
                .method_32117("hat", class_5606.method_32108(), class_5603.field_27701);
        // The 11x4x7 band sits at y 8 to 12 on the torso. The zero-depth 7x5 plate hangs from y 12
        // at z -3.85, just in front of the torso's inflated front face.
        root.method_32117("body", class_5606.method_32108()
                .method_32101(16, 16)
                .method_32098(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new class_5605(0.50f))
                .method_32101(0, 32)
                .method_32098(-5.5F, 8.0F, -3.5F, 11.0F, 4.0F, 7.0F, new class_5605(0.30f, 0.20f, 0.20f))
                .method_32101(36, 32)
                .method_32097(-3.5F, 12.0F, -3.85F, 7.0F, 5.0F, 0.0F), class_5603.field_27701);
        root.method_32117("right_arm", class_5606.method_32108(), class_5603.method_32090(-5.0F, 2.0F, 0.0F));
        root.method_32117("left_arm", class_5606.method_32108(), class_5603.method_32090(5.0F, 2.0F, 0.0F));
        // The pivots of -1.9 and +1.9 at y 12 match the leg pivots used in every other layout
        // here.
        for (int i = 0; i < 2; i++) {
            boolean left = i == 1;
            root.method_32117(left ? "left_leg" : "right_leg", class_5606.method_32108()
                            .method_32106(left)
                            .method_32101(0, 16)
                            .method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new class_5605(0.50f))
                            .method_32101(0, 44)
                            .method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 7.0F, 4.0F, new class_5605(0.85f, 0.30f, 0.90f)),
                    class_5603.method_32090(left ? 1.9F : -1.9F, 12.0F, 0.0F));
        }
        return class_5607.method_32110(mesh, 64, 64);
    }

    /**
     * Boot layout: each leg gets a short inflated cuff over its lower half plus four
     * zero-thickness plates around it and one lower front plate. All other parts are empty.
     */
    private static class_5607 guardBoots() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        root.method_32117("head", class_5606.method_32108(), class_5603.field_27701)
                .method_32117("hat", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("body", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("right_arm", class_5606.method_32108(), class_5603.method_32090(-5.0F, 2.0F, 0.0F));
        root.method_32117("left_arm", class_5606.method_32108(), class_5603.method_32090(5.0F, 2.0F, 0.0F));
        for (int i = 0; i < 2; i++) {
            boolean left = i == 1;
            // The leg piece spans x -2 to 2, or -3.15 to 3.15 once 1.15 is added to each side. A
            // plate at +/-3.45 therefore stands 0.3 outside it on the outer side, as do the front
            // and back plates at z +/-3.45.
            float plateX = left ? 3.45f : -3.45f;
            root.method_32117(left ? "left_leg" : "right_leg", class_5606.method_32108()
                            .method_32106(left)
                            .method_32101(0, 32)
                            .method_32098(-2.0F, 6.0F, -2.0F, 4.0F, 6.0F, 4.0F, new class_5605(1.15f, 0.30f, 1.15f))
                            .method_32101(16, 32)
                            .method_32097(-2.5F, 3.0F, -3.45F, 5.0F, 4.0F, 0.0F)
                            .method_32101(16, 32)
                            .method_32097(-2.5F, 3.0F, 3.45F, 5.0F, 4.0F, 0.0F)
                            .method_32101(26, 32)
                            .method_32097(plateX, 3.0F, -2.5F, 0.0F, 4.0F, 5.0F)
                            .method_32101(36, 32)
                            .method_32097(-2.5F, 7.8F, -3.6F, 5.0F, 5.0F, 0.0F),
                    class_5603.method_32090(left ? 1.9F : -1.9F, 12.0F, 0.0F));
        }
        return class_5607.method_32110(mesh, 64, 64);
    }

    /**
     * The helmet layout grows with deformation. Every extra piece's y is shifted up by deformation
     * and its z pushed out by it, so the pieces stay just outside the base box. With 1.0 the
     * brim's top moves from -8.5 to -9.5.
     */
    private static class_5607 helmet(float deformation) {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        class_5610 head = root.method_32117("head", class_5606.method_32108()
                .method_32101(0, 0)
                .method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new class_5605(deformation))
                .method_32101(0, 16)
                .method_32097(-5.5F, -8.5F - deformation, -5.5F, 11.0F, 2.0F, 11.0F)
                .method_32101(32, 8)
                .method_32097(-3.5F, -9.5F - deformation, -3.5F, 7.0F, 1.0F, 7.0F)
                .method_32101(50, 16)
                .method_32097(0.0F, -10.5F - deformation, -4.5F - deformation, 0.0F, 3.0F, 4.0F)
                .method_32101(24, 0)
                .method_32097(-1.0F, -8.0F - deformation, 4.0F + deformation, 2.0F, 4.0F, 1.0F)
                .method_32101(32, 2)
                .method_32097(-6.0F, -12.0F - deformation, 5.0F + deformation, 12.0F, 4.0F, 0.0F), class_5603.field_27701);
        // The empty hat is a child of head here, just as it is in the other layouts.
        head.method_32117("hat", class_5606.method_32108(), class_5603.field_27701);
        // The crest is rotated 20 degrees (about 0.349 radians) about its own pivot at the head
        // origin, leaning its 8-high fin.
        head.method_32117("crest", class_5606.method_32108()
                        .method_32101(44, 16)
                        .method_32097(-0.5F, -14.0F - deformation, -2.0F - deformation, 1.0F, 8.0F, 2.0F),
                class_5603.method_32092((float) Math.toRadians(20.0), 0.0F, 0.0F));
        // With deformation 1.0 the pivot is at y -13, z 6, the same place as the flat back piece
        // above, and it is turned 30 degrees about x.
        head.method_32117("fan_top", class_5606.method_32108()
                        .method_32101(32, 0)
                        .method_32097(-6.0F, -2.0F, 0.0F, 12.0F, 2.0F, 0.0F),
                class_5603.method_32091(0.0F, -12.0F - deformation, 5.0F + deformation,
                        (float) Math.toRadians(30.0), 0.0F, 0.0F));
        root.method_32117("body", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("right_arm", class_5606.method_32108(), class_5603.method_32090(-5.0F, 2.0F, 0.0F));
        root.method_32117("left_arm", class_5606.method_32108(), class_5603.method_32090(5.0F, 2.0F, 0.0F));
        root.method_32117("right_leg", class_5606.method_32108(), class_5603.method_32090(-1.9F, 12.0F, 0.0F));
        root.method_32117("left_leg", class_5606.method_32108(), class_5603.method_32090(1.9F, 12.0F, 0.0F));
        // The texture is 64x32 because this layout's largest v offset is 16.
        return class_5607.method_32110(mesh, 64, 32);
    }
}
