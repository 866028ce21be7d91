/*
 * A facing block whose outline and collision shapes come from pixel boxes, each given as {x0, y0,
 * z0, x1, y1, z1}. The constructor precomputes one shape per horizontal facing with turned, so
 * shape lookups are plain map reads. Placement, rotation and mirroring change only the facing
 * property. The codec is built on first use and recreates blocks with this instance's boxes and
 * solid flag.
 */
package com.seldevo.harad;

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

/** A horizontally facing deco block whose shape is built from part boxes that turn
 *  with the facing. */
public class ShapedDecoBlock extends class_2383 {
    /** The part boxes, kept for the codec's constructor. */
    private final double[][] boxes;
    /**
     * Filled for all four horizontal facings in the constructor; the facing property holds only
     * those, so lookups always find a shape.
     */
    private final Map<class_2350, class_265> shapes = new EnumMap<>(class_2350.class);
    /**
     * When false the block has no collision shape, though its outline still follows the boxes.
     */
    private final boolean solid;

    private MapCodec<ShapedDecoBlock> codec;

    public ShapedDecoBlock(double[][] boxes, boolean solid, class_4970.class_2251 settings) {
        super(settings);
        this.boxes = boxes;
        this.solid = solid;
        for (class_2350 dir : class_2350.class_2353.field_11062) shapes.put(dir, turned(boxes, dir));
        // The default facing is north, which uses the boxes unturned.
        method_9590(field_10647.method_11664().method_11657(field_11177, class_2350.field_11043));
    }

    /** The part boxes, in pixels, turned for the given facing. */
    public static class_265 turned(double[][] boxes, class_2350 dir) {
        class_265 result = class_259.method_1073();
        for (double[] b : boxes) {
            double x0 = b[0], z0 = b[2], x1 = b[3], z1 = b[5];
            double[] t = switch (dir) {
                // South is a half turn: both axes flip and swap ends, so x 2..5, z 0..4 becomes x
                // 11..14, z 12..16.
                case field_11035 -> new double[]{16.0 - x1, 16.0 - z1, 16.0 - x0, 16.0 - z0};
                // East maps mirrored z to x and x to z, so x 2..5, z 0..4 becomes x 12..16, z
                // 2..5.
                case field_11034 -> new double[]{16.0 - z1, x0, 16.0 - z0, x1};
                // West maps z to x and mirrored x to z, so x 2..5, z 0..4 becomes x 0..4, z
                // 11..14.
                case field_11039 -> new double[]{z0, 16.0 - x1, z1, 16.0 - x0};
                default -> new double[]{x0, z0, x1, z1};
            };
            // Horizontal bounds and the top are clamped to the block's 0..16 pixels; the bottom y
            // is passed on unchanged.
            result = class_259.method_1084(result, class_2248.method_9541(
                    Math.max(0, t[0]), b[1], Math.max(0, t[1]), Math.min(16, t[2]), Math.min(16, b[4]), Math.min(16, t[3])));
        }
        return result;
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        if (codec == null) {
            double[][] boxes = this.boxes;
            boolean solid = this.solid;
            // The fields are copied to locals so the lambda captures them rather than this block.
            codec = method_54094(settings -> new ShapedDecoBlock(boxes, solid, settings));
        }
        return codec;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11177);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // The block faces opposite to the player facing from the context, so its front turns back
        // toward the placer.
        return method_9564().method_11657(field_11177, context.method_8042().method_10153());
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return shapes.get(state.method_11654(field_11177));
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // A non-solid block gets an empty collision shape, so entities pass through it while its
        // outline stays.
        return solid ? shapes.get(state.method_11654(field_11177)) : class_259.method_1073();
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(field_11177, rotation.method_10503(state.method_11654(field_11177)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // The mirror is turned into the rotation that fits the current facing, then applied
        // through the state's rotate path.
        return state.method_26186(mirror.method_10345(state.method_11654(field_11177)));
    }

}
