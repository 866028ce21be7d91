/*
 * Gives a waterloggable block a quarter of a block thick, whose outline follows two state
 * properties: the horizontal facing and a Placement value. The placement state comes from the
 * clicked face, the sneak check, and any quarter slab clicked against, whose orientation is copied
 * so slabs extend side by side. The outline lookup maps each facing and placement pair to a fixed
 * box. The waterlogged flag supplies water as the fluid and keeps it ticking after neighbor
 * changes.
 */
package com.seldevo.brewing.deco;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10225;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3542;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * A waterloggable block a quarter of a block thick. It sits at the edge of the
 * block space given by its {@code facing}, in the middle along the facing's
 * axis, or on the floor or ceiling, as chosen by its {@code placement}
 * property.
 */
public class QuarterSlabBlock extends class_2383
    implements class_3737 {

    public static final MapCodec<QuarterSlabBlock> CODEC = method_54094(QuarterSlabBlock::new);

    public static final class_2746 WATERLOGGED;

    static {
        WATERLOGGED = class_2741.field_12508;
    }

    /**
     * Values are stored by the string each constant returns, so changing those strings changes
     * saved states.
     */
    public static final class_2754<Placement> PLACEMENT =
        class_2754.method_11850("placement", Placement.class);

    /**
     * Boxes are in sixteenths of a block. An edge slab lies against the side opposite its facing,
     * so SOUTH spans z 0 to 4 on the north side.
     */
    private static final class_265 SOUTH =
        class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 16.0, 4.0);
    private static final class_265 NORTH =
        class_2248.method_9541(0.0, 0.0, 12.0, 16.0, 16.0, 16.0);
    private static final class_265 WEST =
        class_2248.method_9541(12.0, 0.0, 0.0, 16.0, 16.0, 16.0);
    private static final class_265 EAST =
        class_2248.method_9541(0.0, 0.0, 0.0, 4.0, 16.0, 16.0);

    /**
     * Middle boxes are 4 thick, centered from 6 to 10 on the facing's axis.
     */
    private static final class_265 MIDDLE_Z =
        class_2248.method_9541(0.0, 0.0, 6.0, 16.0, 16.0, 10.0);
    private static final class_265 MIDDLE_X =
        class_2248.method_9541(6.0, 0.0, 0.0, 10.0, 16.0, 16.0);
    /**
     * FLOOR and CEILING ignore the facing, taking the bottom or top 4 sixteenths.
     */
    private static final class_265 FLOOR =
        class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 4.0, 16.0);
    private static final class_265 CEILING =
        class_2248.method_9541(0.0, 12.0, 0.0, 16.0, 16.0, 16.0);

    public enum Placement implements class_3542 {
        EDGE("edge"),
        MIDDLE("middle"),
        FLOOR("floor"),
        CEILING("ceiling");

        private final String name;
        Placement(String name) { this.name = name; }

        @Override
        public String method_15434() {
            return this.name;
        }

        /**
         * Flat placements get their shape from the placement alone.
         */
        boolean flat() {
            return this == FLOOR || this == CEILING;
        }
    }

    public QuarterSlabBlock(class_4970.class_2251 settings) {
        super(settings);
        // Defaults to an edge slab facing south, which uses the SOUTH box.
        this.method_9590(this.field_10647.method_11664()
            .method_11657(field_11177, class_2350.field_11035)
            .method_11657(PLACEMENT, Placement.EDGE)
            .method_11657(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11177, PLACEMENT, WATERLOGGED);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2350 clickedSide = ctx.method_8038();
        class_2338 pos = ctx.method_8037();
        boolean topHalf = ctx.method_8046();
        // Only the still water fluid type counts, so flowing water leaves the slab dry.
        boolean waterlogged = ctx.method_8045().method_8316(pos).method_15772() == class_3612.field_15910;

        class_2680 state = this.method_9564().method_11657(WATERLOGGED, waterlogged);

        // When the context replaces in place, the neighbor is the target itself, which the copy
        // rule excludes. Otherwise it is the block whose face was clicked.
        class_2338 neighborPos = ctx.method_7717()
            ? pos
            : pos.method_10093(clickedSide.method_10153());
        class_2680 neighborState = ctx.method_8045().method_8320(neighborPos);

        // When not sneaking, placing against the side of an existing slab copies its orientation.
        if (!topHalf
            && !neighborPos.equals(pos)
            && neighborState.method_26204() instanceof QuarterSlabBlock
            && inPlane(neighborState, clickedSide)) {
            // Example: a neighbor edge slab facing north has a Z axis. Clicking its east face
            // copies north and EDGE, while clicking its north face falls through and makes a slab
            // facing north against it.
            return state
                .method_11657(field_11177, neighborState.method_11654(field_11177))
                .method_11657(PLACEMENT, neighborState.method_11654(PLACEMENT));
        }

        // Clicking a vertical face places an edge or middle slab facing that side.
        if (clickedSide.method_10166().method_10179()) {
            // The box then touches the clicked block. Clicking an east face gives facing east and
            // x 0 to 4. With the sneak check the slab is centered instead.
            return state.method_11657(field_11177, clickedSide)
                .method_11657(PLACEMENT, topHalf ? Placement.MIDDLE : Placement.EDGE);
        }

        // Clicking a top or bottom face faces the slab toward the player; when
        // sneaking it becomes a floor or ceiling slab.
        class_2350 parent = ctx.method_8042().method_10153();
        // Facing is opposite the player's horizontal facing. Only with the sneak check does the
        // face choose FLOOR for an up face and CEILING otherwise.
        Placement placement = topHalf
            ? (clickedSide == class_2350.field_11036 ? Placement.FLOOR : Placement.CEILING)
            : Placement.EDGE;
        return state.method_11657(field_11177, parent).method_11657(PLACEMENT, placement);
    }

    private static boolean inPlane(class_2680 state, class_2350 direction) {
        // For flat neighbors any horizontal click is in plane, but up and down are not.
        if (state.method_11654(PLACEMENT).flat()) {
            return direction.method_10166().method_10179();
        }
        // For edge and middle neighbors any direction off the facing's axis counts, including up
        // and down. So clicking the top of an edge slab copies its orientation.
        return direction.method_10166() != state.method_11654(field_11177).method_10166();
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // MIDDLE depends only on the axis, so north and south share MIDDLE_Z.
        return switch (state.method_11654(PLACEMENT)) {
            case EDGE -> switch (state.method_11654(field_11177)) {
                case field_11035 -> SOUTH;
                case field_11039 -> WEST;
                case field_11034 -> EAST;
                // The horizontal facing property leaves north as the only remaining value.
                default -> NORTH;
            };
            case MIDDLE -> state.method_11654(field_11177).method_10166() == class_2350.class_2351.field_11051
                ? MIDDLE_Z : MIDDLE_X;
            case FLOOR -> FLOOR;
            case CEILING -> CEILING;
        };
    }

    @Override
    protected class_3610 method_9545(class_2680 state) {
        // A waterlogged slab reports still, non-falling water.
        return state.method_11654(WATERLOGGED)
            ? class_3612.field_15910.method_15729(false)
            : super.method_9545(state);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView,
                                     class_2338 pos, class_2350 direction, class_2338 neighborPos,
                                     class_2680 neighborState, class_5819 random) {
        if (state.method_11654(WATERLOGGED)) {
            // A water tick after every neighbor change lets the contained water spread into newly
            // opened space.
            tickView.method_64312(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, world, tickView, pos, direction, neighborPos, neighborState, random);
    }

    @Override
    protected boolean method_9526(class_2680 state) {
        return true;
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Placement is left as is; flat shapes do not depend on the facing at all.
        return state.method_11657(field_11177, rotation.method_10503(state.method_11654(field_11177)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(field_11177)));
    }
}
