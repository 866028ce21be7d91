/*
 * Half-height block with a raised lip along its facing side and, when CORNER is set, along a
 * second side. Facing and CORNER are chosen at placement, and the outline is built from SLAB and
 * LIPS on each shape call. Rotation and mirroring act on the facing alone.
 */
package com.seldevo.harad;

import com.mojang.serialization.MapCodec;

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
import net.minecraft.class_2746;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class ParapetBlock extends class_2383 {
    public static final MapCodec<ParapetBlock> CODEC = method_54094(ParapetBlock::new);
    /**
     * When true, a second lip is added on the side method_10170 gives from the facing.
     */
    public static final class_2746 CORNER = class_2746.method_11825("corner");
    /**
     * The lower half of the block, 8 pixels tall. Each lip sits on it from 8 to 12 and is 3 pixels
     * thick.
     */
    private static final class_265 SLAB = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 8.0, 16.0);
    /**
     * Indexed by method_10161 of a horizontal direction, the same index the shape lookup uses.
     */
    private static final class_265[] LIPS = new class_265[4];

    // One raised lip per horizontal side, indexed by horizontal direction.
    static {
        LIPS[class_2350.field_11043.method_10161()] = class_2248.method_9541(0.0, 8.0, 0.0, 16.0, 12.0, 3.0);
        LIPS[class_2350.field_11035.method_10161()] = class_2248.method_9541(0.0, 8.0, 13.0, 16.0, 12.0, 16.0);
        LIPS[class_2350.field_11039.method_10161()] = class_2248.method_9541(0.0, 8.0, 0.0, 3.0, 12.0, 16.0);
        LIPS[class_2350.field_11034.method_10161()] = class_2248.method_9541(13.0, 8.0, 0.0, 16.0, 12.0, 16.0);
    }

    public ParapetBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.field_10647.method_11664()
                .method_11657(field_11177, class_2350.field_11043)
                .method_11657(CORNER, false));
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Registers both properties without calling super, so these two make up the block's whole
        // state.
        builder.method_11667(field_11177, CORNER);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Facing comes from context.method_8042() and CORNER from context.method_8046(), so one
        // placement fixes both.
        return this.method_9564()
                .method_11657(field_11177, context.method_8042())
                .method_11657(CORNER, context.method_8046());
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(field_11177);
        // Shapes are unioned on every call rather than cached. For facing field_11043 without
        // CORNER, the result is the slab plus the lip spanning z 0 to 3.
        class_265 shape = class_259.method_1084(SLAB, LIPS[facing.method_10161()]);
        return state.method_11654(CORNER) ? class_259.method_1084(shape, LIPS[facing.method_10170().method_10161()]) : shape;
    }

    @Override
    protected boolean method_9526(class_2680 state) {
        return true;
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Only the facing turns and CORNER is kept; the second lip follows the rotation because it
        // is derived from the facing.
        return state.method_11657(field_11177, rotation.method_10503(state.method_11654(field_11177)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // The facing is reflected by mirror.method_10343. With CORNER, the reflected second lip
        // becomes the facing so that the first lip lands clockwise of it; CORNER is untouched.
        class_2350 facing = state.method_11654(field_11177);
        if (state.method_11654(CORNER) && mirror != class_2415.field_11302) {
            facing = facing.method_10170();
        }
        return state.method_11657(field_11177, mirror.method_10343(facing));
    }
}
