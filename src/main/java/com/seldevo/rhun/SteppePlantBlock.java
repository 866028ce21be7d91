/*
 * A plant block whose outline and placement rule come from its constructor arguments, with the
 * codec rebuilt from the same two values.
 */
package com.seldevo.rhun;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * A plant with its own outline shape that can be placed on the blocks of two
 * block tags and on farmland.
 *
 * With {@code onShore}, three further blocks may host it too.
 */
public class SteppePlantBlock extends class_2261 {
    private final class_265 shape;
    private final boolean shore;
    /**
     * Built lazily on first request, so it starts null.
     */
    private MapCodec<SteppePlantBlock> codec;

    public SteppePlantBlock(class_265 shape, boolean onShore, class_4970.class_2251 props) {
        super(props);
        this.shape = shape;
        this.shore = onShore;
    }

    @Override
    protected MapCodec<? extends class_2261> method_53969() {
        // The fields are copied into locals so the codec lambda rebuilds a plant with the same
        // shape and shore flag.
        if (codec == null) {
            class_265 s = shape;
            boolean o = shore;
            codec = method_54094(p -> new SteppePlantBlock(s, o, p));
        }
        return codec;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        // The outline is shifted by the offset the state gives for this position, so it follows
        // any per-position offset.
        return shape.method_64034(state.method_26226(pos));
    }

    @Override
    protected boolean method_9695(class_2680 state, class_1922 level, class_2338 pos) {
        // field_29822, field_15466 and field_10362 always qualify. The three further blocks count
        // only when shore is true.
        return state.method_26164(class_3481.field_29822) || state.method_26164(class_3481.field_15466)
                || state.method_27852(class_2246.field_10362) || (shore && (state.method_27852(class_2246.field_10255)
                || state.method_27852(class_2246.field_10460) || state.method_27852(class_2246.field_37576)));
    }
}
