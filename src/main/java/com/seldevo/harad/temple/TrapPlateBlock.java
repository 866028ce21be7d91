/*
 * A pressure plate whose signal is full strength only while a player stands in its box, and which
 * calls DartTrapBlock.trodden each time it goes from off to on.
 */
package com.seldevo.harad.temple;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2440;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_8177;

/** A pressure plate that only players press; when it turns on, it tells the dart traps. */
public class TrapPlateBlock extends class_2440 {
    public TrapPlateBlock(class_8177 type, class_4970.class_2251 settings) {
        super(type, settings);
    }

    @Override
    protected int method_9434(class_1937 world, class_2338 pos) {
        // The output is all or nothing: 15 if one or more players overlap the plate's box at this
        // position, otherwise 0. Other entities never press it.
        return method_52210(world, field_9941.method_996(pos), class_1657.class) > 0 ? 15 : 0;
    }

    @Override
    protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        // The parent's handling runs first, so the plate's state is already in place before the
        // traps are told.
        super.method_9615(state, world, pos, oldState, notify);
        // This fires only on the server and only for an off-to-on change of the same block, so
        // placing a new plate, or a plate staying pressed, does not trigger the traps again.
        if (world instanceof class_3218 serverWorld && oldState.method_27852(this)
                && method_9435(state) > 0 && method_9435(oldState) == 0) {
            DartTrapBlock.trodden(serverWorld, pos);
        }
    }
}
