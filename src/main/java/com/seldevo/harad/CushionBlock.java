/*
 * A low floor cushion that seats a player by spawning a SeatEntity at its position and mounting
 * the player on it. The seat is created only on the server, and only while no occupied seat
 * already exists in the block.
 */
package com.seldevo.harad;

import com.seldevo.brewing.deco.SeatEntity;
import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/** A floor cushion a player can sit on by using it with an empty main hand. */
public class CushionBlock extends class_2248 {
    public static final MapCodec<CushionBlock> CODEC = method_54094(CushionBlock::new);

    /**
     * Measured in sixteenths, the shape is inset one pixel on each side and five pixels tall,
     * making a 14×5×14 pad.
     */
    private static final class_265 SHAPE = class_2248.method_9541(1, 0, 1, 15, 5, 15);

    static final double SEAT = 0.28;   // seat offset handed to the SeatEntity

    public CushionBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // If the player already rides something, meets method_21823, or holds anything in the main
        // hand, the use is passed on so other handling can act.
        if (player.method_5765() || player.method_21823() || !player.method_6047().method_7960()) {
            return class_1269.field_5811;
        }
        // The client reports success without spawning anything, so seats only ever come from the
        // server.
        if (level.method_8608()) {
            return class_1269.field_5812;
        }
        // Refuse if someone already sits here; otherwise replace any stale seats.
        List<SeatEntity> seats = level.method_18467(SeatEntity.class, new class_238(pos));
        // A seat that already has a passenger means the cushion is taken. The player gets the
        // message and the use still counts as handled.
        if (seats.stream().anyMatch(seat -> seat.method_5782())) {
            player.method_7353(class_2561.method_43471("message.valinorentities.throne.taken"), true);
            return class_1269.field_5812;
        }
        // Leftover seats without a passenger are removed before a new one is spawned, so repeated
        // use never piles up seats in one block.
        seats.forEach(class_1297::method_31472);
        // The seat faces the horizontal direction of the player's yaw and receives SEAT as its
        // height offset.
        SeatEntity seat = new SeatEntity(level, pos, class_2350.method_10150(player.method_36454()), SEAT);
        level.method_8649(seat);
        player.method_5804(seat);
        return class_1269.field_5812;
    }
}
