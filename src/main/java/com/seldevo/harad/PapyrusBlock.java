/*
 * Two-block plant with a WATERLOGGED property added to the parent's state. method_9605 sets it
 * from the fluid at the placement spot, and method_9545 reports water while it is set. method_9559
 * keeps that water ticking on neighbour updates, then leaves the rest to the parent.
 */
package com.seldevo.harad;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10225;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2756;
import net.minecraft.class_3481;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Papyrus: a two-block plant that can be waterlogged.
 */
public class PapyrusBlock extends class_2320 implements class_3737 {
    public static final MapCodec<PapyrusBlock> CODEC = method_54094(PapyrusBlock::new);
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * A centred column 10 by 10 pixels across and a full block tall, used for both halves and
     * every state.
     */
    private static final class_265 SHAPE = class_2248.method_9541(3.0, 0.0, 3.0, 13.0, 16.0, 13.0);

    public PapyrusBlock(class_4970.class_2251 settings) {
        super(settings);
        // The default state sets both the parent's field_10929 and WATERLOGGED, which exist only
        // because method_9515 registers them.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(field_10929, class_2756.field_12607)
                .method_11657(WATERLOGGED, false));
    }

    @Override
    public MapCodec<PapyrusBlock> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // super must run first so the parent's properties stay in the state. Without it,
        // field_10929 would be missing and setting it in the constructor would throw.
        super.method_9515(builder);
        builder.method_11667(WATERLOGGED);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected boolean method_9695(class_2680 state, class_1922 world, class_2338 pos) {
        // The parent check is not called, so valid ground is only the two tags and the four listed
        // blocks, one of them field_10362 (farmland).
        return state.method_26164(class_3481.field_29822)
                || state.method_26164(class_3481.field_15466)
                || state.method_27852(class_2246.field_37576)
                || state.method_27852(class_2246.field_10460)
                || state.method_27852(class_2246.field_10255)
                || state.method_27852(class_2246.field_10362);
    }

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 context) {
        class_2680 state = super.method_9605(context);
        // The parent can refuse placement with null, which is passed on unchanged.
        if (state == null) {
            return null;
        }
        // Waterlogged only when the fluid at the placement position is exactly
        // class_3612.field_15910; any other fluid, or none, leaves it false.
        return state.method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_15772() == class_3612.field_15910);
    }

    @Override
    protected class_3610 method_9545(class_2680 state) {
        // While waterlogged, the block reports a water fluid state built by method_15729(false);
        // otherwise it reports the parent's.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickAccess, class_2338 pos,
                                     class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
        if (state.method_11654(WATERLOGGED)) {
            // Schedules a water tick with the delay method_15789 gives for this world, so the held
            // water reacts to the neighbour change.
            tickAccess.method_64312(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, world, tickAccess, pos, direction, neighborPos, neighborState, random);
    }
}
