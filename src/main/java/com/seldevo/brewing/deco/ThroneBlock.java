/*
 * Turns use of either half of a tall piece into sitting. The block finds the lower half with
 * lowerPos and collects the SeatEntity instances in that block's box. If one is occupied it
 * refuses; otherwise it removes the rest, spawns a fresh seat facing the state's field_11177 value
 * and mounts the player. Only the side where world.method_8608() is false touches seats.
 */
package com.seldevo.brewing.deco;

import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2383;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * A tall piece that can be sat on: using it spawns a {@link SeatEntity} at the
 * lower half, facing the block's way, and mounts the player on it.
 */
public class ThroneBlock extends TallDecoBlock {
    /**
     * Built on first request like the parent's, but producing ThroneBlock instances.
     */
    private MapCodec<ThroneBlock> codec;

    public ThroneBlock(DecoType type, class_4970.class_2251 settings) {
        super(type, settings);
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        if (codec == null) codec = method_54094(settings -> new ThroneBlock(type, settings));
        return codec;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos,
                                     class_1657 player, class_3965 hit) {
        // Riding or sneaking players don't sit down
        if (player.method_5765() || player.method_21823()) return class_1269.field_5811;
        // Success is returned here without touching seats; the seat work is left to the other
        // side.
        if (world.method_8608()) return class_1269.field_5812;

        class_2338 lower = lowerPos(pos, state);
        // The box covers exactly the lower block, so the same seats are found whichever half was
        // used.
        List<SeatEntity> seats = world.method_18467(SeatEntity.class,
                new class_238(lower));
        // An occupied seat is not taken over; empty leftover seats are removed
        if (seats.stream().anyMatch(class_1297::method_5782)) {
            // The use still counts as success, so the player gets the message and nothing else
            // happens.
            player.method_7353(class_2561.method_43471("message.valinorentities.throne.taken"), true);
            return class_1269.field_5812;
        }
        seats.forEach(class_1297::method_31472);

        SeatEntity seat = new SeatEntity(world, lower, state.method_11654(field_11177));
        world.method_8649(seat);
        player.method_5804(seat);
        return class_1269.field_5812;
    }
}
