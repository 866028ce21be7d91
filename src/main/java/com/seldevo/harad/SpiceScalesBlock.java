/*
 * Reads out contents without changing them. For a spice stack the message uses its count and
 * remaining freshness; for a spice store item it uses the SpiceStore data the item carries. The
 * server shows the message with a sound, and any other item gives no reading and is left
 * unhandled.
 */
package com.seldevo.harad;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5250;

/**
 * Trade scales: right-clicking with spice or a spice store reads out the count and the days of
 * freshness left.
 */
public class SpiceScalesBlock extends ShapedDecoBlock {

    public SpiceScalesBlock(double[][] boxes, class_4970.class_2251 settings) {
        super(boxes, true, settings);
    }

    @Override
    protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
                                      class_1657 player, class_1268 hand, class_3965 hit) {
        class_5250 reading = null;
        long now = world.method_8510();
        if (stack.method_7909() instanceof SpiceItem) {
            // Freshness left at the current world time; zero or less reads as stale, and the
            // message then has no day figure.
            long left = SpiceItem.remaining(stack, now);
            reading = left <= 0
                    ? class_2561.method_43469("message.valinorentities.scales.stale",
                    stack.method_7947(), stack.method_7964())
                    : class_2561.method_43469("message.valinorentities.scales.spice",
                    stack.method_7947(), stack.method_7964(), SpiceItem.days(left));
        } else if (stack.method_7909() instanceof SpiceStoreItem) {
            // A store item with no STORE data, or a count of zero or less, reads as empty.
            SpiceStore store = stack.method_58694(HaradSpices.STORE);
            reading = store == null || store.count() <= 0
                    ? class_2561.method_43469("message.valinorentities.scales.empty", stack.method_7964())
                    : class_2561.method_43469("message.valinorentities.scales.store",
                    stack.method_7964(), store.count(), SpiceItem.days(store.freshLeft()));
        }
        // Neither spice nor a store item, so there is nothing to weigh.
        if (reading == null) {
            return class_1269.field_52423;
        }
        // Only the server sends the message and plays the sound; the client still returns the
        // handled result.
        if (!world.method_8608()) {
            player.method_7353(reading, true); // above the hotbar
            world.method_8396(null, pos, class_3417.field_24063, class_3419.field_15245, 0.6F, 1.6F);
        }
        return class_1269.field_5812;
    }
}
