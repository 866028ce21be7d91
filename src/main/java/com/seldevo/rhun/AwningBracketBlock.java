/*
 * A wall bracket block whose only state is its facing, which defaults to field_11035. Placement
 * picks the facing from the clicked face or from the player's direction. The outline depends only
 * on the axis of that facing, so opposite facings share a shape.
 */
package com.seldevo.rhun;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/** Small horizontal-facing wall bracket. */
public class AwningBracketBlock extends class_2383 {

    public static final MapCodec<AwningBracketBlock> CODEC = method_54094(AwningBracketBlock::new);

    /**
     * Both boxes run the full block along z (0 to 16) in a strip at x 6 to 10: a top bar from y 12
     * to 16 and a lower piece from y 2 to 12. Their union is one solid beam from y 2 to 16.
     */
    private static final class_265 SHAPE_Z = class_259.method_1084(
            class_2248.method_9541(6, 12, 0, 10, 16, 16),
            class_2248.method_9541(6, 2, 0, 10, 12, 16));
    /**
     * The same beam turned a quarter turn, running along x at z 6 to 10.
     */
    private static final class_265 SHAPE_X = class_259.method_1084(
            class_2248.method_9541(0, 12, 6, 16, 16, 10),
            class_2248.method_9541(0, 2, 6, 16, 12, 10));

    public AwningBracketBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_11177, class_2350.field_11035));
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Without registering the facing here, the default state set in the constructor would have
        // no property to hold it.
        builder.method_11667(new class_2769[]{field_11177});
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Example: clicking the east side of a block gives a side with a horizontal axis, so
        // facing is that side. Clicking a top face gives a vertical axis, so the player-direction
        // branch is used.
        class_2350 side = ctx.method_8038();
        // Wall clicks face away from the wall; floor/ceiling clicks face the player.
        class_2350 facing = side.method_10166().method_10179() ? side : ctx.method_8042().method_10153();
        return method_9564().method_11657(field_11177, facing);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(field_11177);
        // Only the axis matters: both facings on axis field_11051 get SHAPE_Z, and the other
        // horizontal pair gets SHAPE_X.
        return facing.method_10166() == class_2350.class_2351.field_11051 ? SHAPE_Z : SHAPE_X;
    }
}
