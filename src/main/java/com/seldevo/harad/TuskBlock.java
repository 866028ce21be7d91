/*
 * Defines a horizontally facing tusk block whose segment state, base, middle or tip, decides its
 * shape and collision. Placement reads the neighbours. A tip is chosen when a middle with the
 * matching facing sits one block down and one step behind. A block placed on a base becomes a
 * middle, and anything else starts a new base. tipPos tells TuskItem where a tip should go, and
 * outlines and collision look up a precomputed shape by segment and facing.
 */
package com.seldevo.harad;

import com.mojang.serialization.MapCodec;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_3542;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * A tusk built in segments: a base, a middle stacked on the base, and a tip
 * placed one block up and forward from the middle, facing the same way.
 */
public class TuskBlock extends class_2383 {
    public static final MapCodec<TuskBlock> CODEC = method_54094(TuskBlock::new);

    /**
     * Stored as the lowercase enum name, e.g. "tip".
     */
    public static final class_2754<Segment> SEGMENT = class_2754.method_11850("segment", Segment.class);

    /**
     * Boxes in 0–16 pixel units for the unturned tusk; ShapedDecoBlock.turned rotates them for
     * each facing.
     */
    private static final Map<Segment, double[][]> BOXES = Map.of(
            Segment.BASE, new double[][]{{5, 0, 5, 11, 16, 11}},
            Segment.MIDDLE, new double[][]{{5, 0, 4, 11, 9, 11}, {5, 9, 0, 11, 16, 7}},
            Segment.TIP, new double[][]{{5.5, 0, 0, 10.5, 7, 16}});

    /**
     * Filled once in the constructor for every segment and every facing in
     * class_2350.class_2353.field_11062, so lookups for those facings never miss.
     */
    private final Map<Segment, Map<class_2350, class_265>> shapes = new EnumMap<>(Segment.class);

    public TuskBlock(class_4970.class_2251 settings) {
        super(settings);
        for (Segment segment : Segment.values()) {
            Map<class_2350, class_265> facings = new EnumMap<>(class_2350.class);
            for (class_2350 direction : class_2350.class_2353.field_11062) {
                facings.put(direction, ShapedDecoBlock.turned(BOXES.get(segment), direction));
            }
            shapes.put(segment, facings);
        }
        this.method_9590(this.method_9564()
                .method_11657(field_11177, class_2350.field_11043).method_11657(SEGMENT, Segment.BASE));
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11177, SEGMENT);
    }

    /**
     * Where a tip goes when placing at {@code placed} on top of a middle
     * segment: the next cell in the middle's facing; otherwise null.
     */
    public class_2338 tipPos(class_1937 world, class_2338 placed) {
        // Example: a middle at (0,1,0) facing -z below placed (0,2,0) yields (0,2,-1).
        class_2680 below = world.method_8320(placed.method_10074());
        if (below.method_27852(this) && below.method_11654(SEGMENT) == Segment.MIDDLE) {
            return placed.method_10093(below.method_11654(field_11177));
        }
        return null;
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        // Checks each facing for a middle one block down and one step back against that facing, so
        // a tip lands where tipPos pointed: from (0,2,-1) that cell is (0,1,0), the middle facing
        // -z.
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            class_2680 beside = world.method_8320(pos.method_10074().method_10093(direction.method_10153()));
            if (beside.method_27852(this) && beside.method_11654(SEGMENT) == Segment.MIDDLE
                    && beside.method_11654(field_11177) == direction && !context.method_8046()) {
                return this.method_9564().method_11657(field_11177, direction).method_11657(SEGMENT, Segment.TIP);
            }
        }
        class_2680 below = world.method_8320(pos.method_10074());
        // On a base, the new block takes the base's facing and becomes a middle, or another base
        // when the method_8046 flag is set.
        if (below.method_27852(this) && below.method_11654(SEGMENT) == Segment.BASE) {
            return this.method_9564().method_11657(field_11177, below.method_11654(field_11177))
                    .method_11657(SEGMENT, context.method_8046() ? Segment.BASE : Segment.MIDDLE);
        }
        // A fresh tusk starts as a base with the context's horizontal facing.
        return this.method_9564().method_11657(field_11177, context.method_8042())
                .method_11657(SEGMENT, Segment.BASE);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Looks up the shape built in the constructor, so no rotation happens per call.
        return shapes.get(state.method_11654(SEGMENT)).get(state.method_11654(field_11177));
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The tip has no collision
        return state.method_11654(SEGMENT) == Segment.TIP ? class_259.method_1073() : method_9530(state, world, pos, context);
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Rotation only turns the facing; the segment stays.
        return state.method_11657(field_11177, rotation.method_10503(state.method_11654(field_11177)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(field_11177)));
    }

    /** Which part of the tusk a block is. */
    public enum Segment implements class_3542 {
        /** The bottom segment */
        BASE,
        /** Stacked on a base */
        MIDDLE,
        /** The curved end beside the top of a middle */
        TIP;

        @Override
        public String method_15434() {
            // MIDDLE, for instance, becomes "middle".
            return this.name().toLowerCase(Locale.ROOT);
        }
    }
}
