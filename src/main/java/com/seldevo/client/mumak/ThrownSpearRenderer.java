/*
 * Draws a thrown Haradrim spear as its held item. method_62354 stores the interpolated yaw and
 * pitch and fills an item render state from the spear's item. method_3936 then rotates by those
 * angles, scales by 1.4, shifts the item along its length and draws it. All of this happens inside
 * a pushed pose so that super.method_3936 sees an unchanged stack.
 */
package com.seldevo.client.mumak;

import com.seldevo.harad.haradrim.ThrownHaradrimSpear;

import net.minecraft.class_10017;
import net.minecraft.class_10442;
import net.minecraft.class_10444;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_897;

/**
 * Renders a thrown Haradrim spear as its item, rotated to the spear's orientation
 * and scaled up.
 */
public class ThrownSpearRenderer extends class_897<ThrownHaradrimSpear, ThrownSpearRenderer.State> {
    public static class State extends class_10017 {
        public float yRot;
        public float xRot;
        /**
         * Created once per State and refilled by items.method_65595 on every extract, so no new
         * item state is allocated each frame.
         */
        public final class_10444 item = new class_10444();
    }

    private final class_10442 items;

    private static final float SCALE = 1.4F;
    private static final float LENGTH = 1.46875F;

    public ThrownSpearRenderer(class_5617.class_5618 context) {
        super(context);
        items = context.method_65566();
    }

    @Override
    public State method_55269() {
        return new State();
    }

    @Override
    public void method_62354(ThrownHaradrimSpear entity, State state, float partialTick) {
        super.method_62354(entity, state, partialTick);
        // Both angles are interpolated with partialTick so the spear turns smoothly between ticks.
        state.yRot = entity.method_61415(partialTick);
        state.xRot = entity.method_61414(partialTick);
        items.method_65595(state.item, entity.method_54759(), class_811.field_4315, entity);
    }

    @Override
    public void method_3936(State state, class_4587 poses, class_4597 buffers, int packedLight) {
        poses.method_22903();
        poses.method_22907(class_7833.field_40716.rotationDegrees(state.yRot));
        // Offsetting the pitch by 90 degrees stands the upright item model along the flight
        // direction.
        poses.method_22907(class_7833.field_40714.rotationDegrees(90.0F - state.xRot));
        poses.method_22905(SCALE, SCALE, SCALE);
        poses.method_46416(0.0F, -0.76875F, 0.0F);
        state.item.method_65604(poses, buffers, packedLight, class_4608.field_21444);
        // Popped before super.method_3936 so the spear's rotation and scale do not leak into the
        // base rendering.
        poses.method_22909();
        super.method_3936(state, poses, buffers, packedLight);
    }
}
