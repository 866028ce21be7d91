/*
 * A roof eave block with one facing, taken directly from the player at placement. Its outline is
 * always a slab from y 4 to 8 covering the whole block, plus a lip from y 8 to 13 that is 4 pixels
 * deep along the side named by the facing. A switch picks one of four prebuilt shapes.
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

/** Roof eave: a thin slab with a raised lip along its facing side. */
public class EaveBlock extends class_2383 {

    public static final MapCodec<EaveBlock> CODEC = method_54094(EaveBlock::new);

    /**
     * All four shapes share the same base slab and differ only in where the lip sits: NORTH at z 0
     * to 4, SOUTH at z 12 to 16, WEST at x 0 to 4, EAST at x 12 to 16.
     */
    private static final class_265 NORTH = class_259.method_1084(
            class_2248.method_9541(0, 4, 0, 16, 8, 16),
            class_2248.method_9541(0, 8, 0, 16, 13, 4));
    private static final class_265 SOUTH = class_259.method_1084(
            class_2248.method_9541(0, 4, 0, 16, 8, 16),
            class_2248.method_9541(0, 8, 12, 16, 13, 16));
    private static final class_265 WEST = class_259.method_1084(
            class_2248.method_9541(0, 4, 0, 16, 8, 16),
            class_2248.method_9541(0, 8, 0, 4, 13, 16));
    private static final class_265 EAST = class_259.method_1084(
            class_2248.method_9541(0, 4, 0, 16, 8, 16),
            class_2248.method_9541(12, 8, 0, 16, 13, 16));

    public EaveBlock(class_4970.class_2251 settings) {
        super(settings);
        // The default, field_11043, reaches the NORTH shape through the switch's default branch.
        method_9590(field_10647.method_11664().method_11657(field_11177, class_2350.field_11043));
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{field_11177});
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Unlike AwningBracketBlock, this ignores the clicked face, so a wall click and a floor
        // click by the same player give the same facing; a player facing field_11035 gets the
        // SOUTH shape.
        return method_9564().method_11657(field_11177, ctx.method_8042());
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(field_11177)) {
            case field_11035 -> SOUTH;
            case field_11039 -> WEST;
            case field_11034 -> EAST;
            // The default branch covers field_11043 and any other value, so the switch always
            // returns a shape.
            default -> NORTH;
        };
    }
}
