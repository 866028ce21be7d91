/*
 * Cup stacks record their drink in the Kegs.TANKARD_DRINK component, plus a colour derived from
 * that drink. of() builds such stacks and drinkOf() reads them back. Name, tooltip and drinking
 * each look the drink up again and fall back when there is none: the plain item name, no drink
 * lines, or a finished use with no drink effects.
 */
package com.seldevo.brewing.keg;

import com.seldevo.brewing.drink.DrinkItem;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_9280;
import net.minecraft.class_9334;

/**
 * A cup carrying one serving. Drinking it applies the effects of the wrapped
 * {@link DrinkItem}; using it on a block places it (see {@link TankardsBlock}).
 */
public class FullTankardItem extends class_1792 {
    /** The kind of cup this item is. */
    public final CupType type;

    public FullTankardItem(CupType type, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
    }

    /** A full tankard wrapping {@code drink}. */
    public static class_1799 of(class_1792 drink) {
        // Always a TANKARD; DrinkVesselBlockEntity.serve uses the two-argument form with the real
        // cup type.
        return of(CupType.TANKARD, drink);
    }

    /** A full cup of the given type wrapping {@code drink}. */
    public static class_1799 of(CupType type, class_1792 drink) {
        class_1799 stack = new class_1799(type.full());
        stack.method_57379(Kegs.TANKARD_DRINK, drink);
        // Tint by the drink.
        int color = drink instanceof DrinkItem d ? d.type.liquidColor() : 0xD9A441;
        // Only the colour list is filled and the other three lists stay empty; a drink that is not
        // a DrinkItem still gets the fallback colour.
        stack.method_57379(class_9334.field_49637,
                new class_9280(List.of(), List.of(), List.of(), List.of(color)));
        return stack;
    }

    /** The carried drink, or {@code null} if the stack carries none. */
    public static DrinkItem drinkOf(class_1799 stack) {
        // Any stored item that is not a DrinkItem reads back as null, so such a cup behaves as if
        // it carried nothing.
        return stack.method_58694(Kegs.TANKARD_DRINK) instanceof DrinkItem d ? d : null;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        DrinkItem drink = drinkOf(stack);
        if (drink == null) return super.method_7864(stack);
        // The drink's own name component is used as the translation argument.
        return class_2561.method_43469("item.valinorentities.full_" + type.id + ".of",
                drink.method_7864(new class_1799(drink)));
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        // Every use on a block goes to TankardsBlock.place, whatever was clicked.
        return TankardsBlock.place(context);
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Read before the superclass call, since that call may consume or replace the stack.
        DrinkItem drink = drinkOf(stack);
        class_1799 result = super.method_7861(stack, world, user);
        if (drink != null && !world.method_8608()) {
            // Effects are applied only on the server and only when a drink is carried.
            drink.applyDrink(user, true);
        }
        return result;
    }

    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display,
                              Consumer<class_2561> consumer, class_1836 type) {
        DrinkItem drink = drinkOf(stack);
        if (drink != null) {
            // Drink detail lines come first, followed by the cup's own line and the placement
            // hint.
            for (class_2561 line : drink.detailLines()) consumer.accept(line);
        }
        consumer.accept(class_2561.method_43471("tooltip.valinorentities." + this.type.id)
                .method_27692(class_124.field_1063));
        consumer.accept(class_2561.method_43471("tooltip.valinorentities.cup.place")
                .method_27692(class_124.field_1063));
    }
}
