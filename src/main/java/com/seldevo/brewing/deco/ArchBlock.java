/*
 * Builds a block whose shape follows an ArchShape profile, precomputed once per horizontal facing
 * in the constructor so the shape query is only a map lookup. Placement prefers a facing that
 * matches an adjacent arch of the same block. Rotation and mirroring remap the stored facing.
 */
package com.seldevo.brewing.deco;

import com.mojang.serialization.MapCodec;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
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
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/** A block in one of the {@link ArchShape}s, facing any horizontal direction. */
public class ArchBlock extends class_2383 {
    public final ArchShape shape;
    /**
     * Filled in the constructor for every horizontal direction and only read afterwards.
     */
    private final Map<class_2350, class_265> shapes = new EnumMap<>(class_2350.class);
    /**
     * Built on the first request and then reused. The factory captures shape, so a block rebuilt
     * from the codec keeps the same profile.
     */
    private MapCodec<ArchBlock> codec;

    public ArchBlock(ArchShape shape, class_4970.class_2251 settings) {
        super(settings);
        this.shape = shape;
        for (class_2350 dir : class_2350.class_2353.field_11062) {
            class_265 total = class_259.method_1073();
            int[] h = shape.heights;
            // Runs of columns with equal height merge into one cuboid, turned per facing.
            for (int z = 0; z < 16; ) {
                // z1 ends on the last column of the run; the loop reads heights at indices 0 to
                // 15.
                int z1 = z;
                while (z1 + 1 < 16 && h[z1 + 1] == h[z]) z1++;
                // For ROUND the runs are 3, 5, 7, 8, 9, 10 twice, 11 twice, 12 three times and 13
                // four times, giving nine boxes instead of sixteen.
                total = class_259.method_1084(total, turned(z, h[z], z1 + 1, dir));
                z = z1 + 1;
            }
            shapes.put(dir, total.method_1097());
        }
        method_9590(method_9564().method_11657(field_11177, class_2350.field_11034));
    }

    /**
     * Places the columns z0 to z1, solid from y1 to the top, for one facing. The first case keeps
     * the columns on z and the third mirrors them on z as 16 - z1 to 16 - z0. The second mirrors
     * them onto x, and any other facing keeps them on x. For example, the run 0 to 1 becomes x 15
     * to 16 in the mirrored x case.
     */
    private static class_265 turned(double z0, double y1, double z1, class_2350 facing) {
        return switch (facing) {
            case field_11035 -> class_2248.method_9541(0, y1, z0, 16, 16, z1);
            case field_11039 -> class_2248.method_9541(16 - z1, y1, 0, 16 - z0, 16, 16);
            case field_11043 -> class_2248.method_9541(0, y1, 16 - z1, 16, 16, 16 - z0);
            default -> class_2248.method_9541(z0, y1, 0, z1, 16, 16);
        };
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        if (codec == null) {
            ArchShape s = shape;
            codec = method_54094(settings -> new ArchBlock(s, settings));
        }
        return codec;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11177);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2350 face = ctx.method_8042();
        class_2338 pos = ctx.method_8037();
        // Face toward a side neighbour arch that faces back toward this spot, so spans line up.
        for (class_2350 dir : new class_2350[]{face.method_10170(), face.method_10160()}) {
            class_2680 neighbor = ctx.method_8045().method_8320(pos.method_10093(dir));
            if (neighbor.method_27852(this)
                    && neighbor.method_11654(field_11177) == dir.method_10153()) {
                return method_9564().method_11657(field_11177, dir);
            }
        }
        // With no matching neighbour, the context's boolean picks which of the same two sides to
        // face.
        class_2350 dir = ctx.method_8046() ? face.method_10160() : face.method_10170();
        return method_9564().method_11657(field_11177, dir);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
        // Relies on the constructor having stored an entry for every value the facing property can
        // take; a missing value would return null.
        return shapes.get(state.method_11654(field_11177));
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(field_11177, rotation.method_10503(state.method_11654(field_11177)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(field_11177)));
    }
}
