/*
 * Using it on a block runs the standard fertilizing call at the clicked position. Only when that
 * succeeds does the server play a world event and hand the user an empty glass bottle. Its tooltip
 * is one fixed line.
 */
package com.seldevo.brewing.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1752;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;

/** A ruined ale that fertilizes like bone meal and leaves an empty bottle behind. */
public class SouredAleItem extends class_1792 {
    public SouredAleItem(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        // A false result means nothing was fertilized, so the use passes with field_5811 and no
        // bottle or event follows.
        if (class_1752.method_7720(context.method_8041(), world, pos)) {
            // Client and server both return field_5812, but the event and the bottle come only
            // from the server.
            if (!world.method_8608()) {
                world.method_20290(1505, pos, 15);
                class_1657 player = context.method_8036();
                // Non-player users and creative-mode players get no bottle.
                if (player != null && !player.method_31549().field_7477) {
                    class_1799 bottle = new class_1799(class_1802.field_8469);
                    // The insert shrinks the stack by what it stored, so a bottle that finds no
                    // room is dropped at the player instead of being lost.
                    player.method_31548().method_7394(bottle);
                    if (!bottle.method_7960()) player.method_7328(bottle, false);
                }
            }
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display,
                              Consumer<class_2561> consumer, class_1836 type) {
        consumer.accept(class_2561.method_43471("tooltip.valinorentities.soured_ale")
                .method_27692(class_124.field_1080));
    }
}
