/*
 * Keg block: a facing block whose block state also holds a fill LEVEL, backed by a KegBlockEntity
 * that owns the drink. Placing a keg faces it toward the player who placed it. Item use on the keg
 * goes straight to DrinkVesselBlockEntity.useItemOn. Empty-handed use asks the vessel to describe
 * itself to the player on the server. Breaking it outside creative mode spills the contents before
 * the normal break logic runs.
 */
package com.seldevo.brewing.keg;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class KegBlock extends class_2237 {
    public static final class_2754<class_2350> FACING = class_2383.field_11177;
    /**
     * This is the same property object the vessel entity uses, so the entity and this block read
     * and write one LEVEL.
     */
    public static final class_2758 LEVEL = DrinkVesselBlockEntity.LEVEL;
    public static final MapCodec<KegBlock> CODEC = method_54094(KegBlock::new);

    /**
     * A fixed box 12 wide, 13 tall and 14 deep in sixteenths of a block. It is not rotated with
     * FACING, so the footprint stays the same whichever way the keg faces.
     */
    private static final class_265 SHAPE = class_2248.method_9541(2, 0, 1, 14, 13, 15);

    public KegBlock(class_4970.class_2251 settings) {
        super(settings);
        // New kegs start empty at LEVEL 0. Placement only overrides FACING, so this default is
        // what a fresh keg gets.
        method_9590(field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(LEVEL, 0));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, LEVEL);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Takes the opposite of the context's method_8042 direction so the keg faces the placer;
        // LEVEL keeps its default of 0.
        return method_9564().method_11657(FACING, context.method_8042().method_10153());
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Rotation and mirroring change only FACING, so the fill level survives structure
        // transforms.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new KegBlockEntity(pos, state);
    }

    @Override
    protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
                                               class_1657 player, class_1268 hand, class_3965 hit) {
        // Every item interaction, including the choice of client or server side, is left to the
        // shared vessel logic.
        return DrinkVesselBlockEntity.useItemOn(stack, world, pos, player);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos,
                                         class_1657 player, class_3965 hit) {
        // The description is sent only on the server and only when the block entity is a vessel.
        // Both sides still return field_5812.
        if (!world.method_8608() && world.method_8321(pos) instanceof DrinkVesselBlockEntity vessel) {
            vessel.describe(player);
        }
        return class_1269.field_5812;
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // Spill the contents when broken outside creative mode.
        if (!world.method_8608() && !player.method_68878()
                && world.method_8321(pos) instanceof KegBlockEntity keg) {
            keg.spill();
        }
        // Spilling runs before the superclass call, while the keg's block entity can still be
        // looked up at pos.
        return super.method_9576(world, pos, state, player);
    }
}
