/*
 * Opens the guide when it is used in the hand: for a class_3222 user it calls GuideBook.open,
 * which handles rate limiting and sending the data, and plays a sound at the user's position. It
 * also adds two translated tooltip lines.
 */
package com.seldevo.brewing.guide;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/** The Brewer's Guide: using it in the hand opens the book. It is not consumed on use. */
public class GuideBookItem extends class_1792 {
    public GuideBookItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Any other user still gets field_5812. The sound plays even when open drops the call as a
        // repeat within 20 ticks.
        if (user instanceof class_3222 player) {
            GuideBook.open(player);
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_17481, class_3419.field_15248, 1.0F, 1.0F);
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 ctx,
                             class_10712 display, Consumer<class_2561> list, class_1836 type) {
        // Adds the description line with two formatting codes and the usage line with one.
        list.accept(class_2561.method_43471("item.valinorentities.brewers_guide.desc")
                .method_27695(class_124.field_1080, class_124.field_1056));
        list.accept(class_2561.method_43471("item.valinorentities.brewers_guide.use")
                .method_27692(class_124.field_1063));
    }
}
