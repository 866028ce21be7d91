/*
 * Empty cup item of one CupType. Using it on a block hands the whole action to
 * TankardsBlock.place, which starts a new cup stack or grows an existing one. The tooltip is two
 * fixed translated lines that do not depend on the stack.
 */
package com.seldevo.brewing.keg;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_2561;

/** An empty cup in hand, or placed on a surface. */
public class TankardItem extends class_1792 {
    public final CupType type;

    public TankardItem(CupType type, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        // When place returns field_5811 (no player, not a cup, or the player's method_21823 check
        // fails), the cup does nothing further.
        return TankardsBlock.place(context);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context,
                              class_10712 display, Consumer<class_2561> tooltip, class_1836 type) {
        // Neither the stack nor the cup type affects these lines.
        tooltip.accept(class_2561.method_43471("tooltip.valinorentities.cup.empty").method_27692(class_124.field_1080));
        tooltip.accept(class_2561.method_43471("tooltip.valinorentities.cup.place").method_27692(class_124.field_1063));
    }
}
