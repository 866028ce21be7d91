/*
 * Keeps a rug's four side flags in step with its neighbours, where each flag is true when the
 * block on that side is this same block. All flags start false and are computed from the world
 * when a state is chosen for placement. After that, a neighbour change rewrites only the side it
 * came from.
 */
package com.seldevo.harad;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10225;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2577;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class RugBlock extends class_2577 {
    public static final MapCodec<RugBlock> CODEC = method_54094(RugBlock::new);
    public static final class_2746 NORTH = class_2741.field_12489;
    public static final class_2746 EAST = class_2741.field_12487;
    public static final class_2746 SOUTH = class_2741.field_12540;
    public static final class_2746 WEST = class_2741.field_12527;

    public RugBlock(class_4970.class_2251 settings) {
        super(settings);
        // All four sides start unconnected; the placement and neighbour paths below overwrite
        // them.
        method_9590(field_10647.method_11664()
                .method_11657(NORTH, false).method_11657(EAST, false).method_11657(SOUTH, false).method_11657(WEST, false));
    }

    @Override
    public MapCodec<? extends class_2577> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(NORTH, EAST, SOUTH, WEST);
    }

    /**
     * Only horizontal directions reach this, so the default branch stands for west; up or down
     * would also land there.
     */
    private static class_2746 side(class_2350 direction) {
        return switch (direction) {
            case field_11043 -> NORTH;
            case field_11034 -> EAST;
            case field_11035 -> SOUTH;
            default -> WEST;
        };
    }

    /** Sets each side to whether the neighbour on that side is this rug too. */
    private class_2680 connect(class_2680 state, class_1922 level, class_2338 pos) {
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            // method_27852(this) compares against this block instance, so a neighbouring rug of
            // another block type does not connect.
            state = state.method_11657(side(direction), level.method_8320(pos.method_10093(direction)).method_27852(this));
        }
        return state;
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return connect(method_9564(), context.method_8045(), context.method_8037());
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_4538 level, class_10225 tickAccess,
                                     class_2338 pos, class_2350 direction, class_2338 neighbor, class_2680 neighborState,
                                     class_5819 random) {
        class_2680 updated = super.method_9559(state, level, tickAccess, pos, direction, neighbor, neighborState, random);
        // The parent's result may already be another block, which lacks these properties. Vertical
        // updates are ignored because the rug tracks only four sides.
        if (updated.method_27852(this) && direction.method_10166().method_10179()) {
            updated = updated.method_11657(side(direction), neighborState.method_27852(this));
        }
        return updated;
    }

}
