/*
 * A drink item bound to one DrinkType and Quality. Those two values drive both the text built in
 * detailLines and the effects, intoxication, nutrition and specials applied in applyDrink. A
 * sneaking use in the air prints the details to chat instead of drinking, limited per player by a
 * static map. A sneaking use on a DrinkVesselBlockEntity is handed to
 * DrinkVesselBlockEntity.useItemOn. Finishing the item through method_7861 calls applyDrink with
 * finished false, so nutrition and the toast only come from callers passing true.
 */
package com.seldevo.brewing.drink;

import com.seldevo.brewing.intox.Intoxication;
import com.seldevo.brewing.keg.DrinkVesselBlockEntity;
import com.seldevo.brewing.special.SpecialDrinks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

/**
 * A drink item: one per {@link DrinkType}, with the quality baked in. Effects
 * and intoxication are applied when drinking finishes.
 */
public class DrinkItem extends class_1792 {

    public final DrinkType type;
    public final Quality quality;

    public DrinkItem(class_1792.class_1793 settings, DrinkType type, Quality quality) {
        super(settings);
        this.type = type;
        this.quality = quality;
    }

    // Throttles sneak-info on the server: one set of lines per player per INFO_GAP_TICKS.
    private static final Map<UUID, Long> LAST_INFO = new HashMap<>();
    /**
     * Compared against values from world.method_8510().
     */
    private static final int INFO_GAP_TICKS = 40;

    /** Sneaking + right-click prints the drink's details to chat. */
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (user.method_5715()) {
            // Always consume the interaction so the item does not start drinking
            // while the info is shown.
            Long last = world.method_8608() ? null : LAST_INFO.get(user.method_5667());
            long now = world.method_8510();
            // Prints when there is no entry, when at least INFO_GAP_TICKS have passed, or when the
            // clock went backwards (now < last), so a reset clock can't block info forever.
            // Example: last 100, now 130 gives 30, below 40, so nothing prints; at now 140 it
            // prints.
            if (!world.method_8608() && (last == null || now - last >= INFO_GAP_TICKS || now < last)) {
                // Keeps the map bounded: past 512 entries all are dropped, which at most lets some
                // players print again early.
                if (LAST_INFO.size() > 512) LAST_INFO.clear();
                LAST_INFO.put(user.method_5667(), now);
                class_1799 stack = user.method_5998(hand);
                // The stack's name comes first, followed by the same lines as the tooltip.
                user.method_7353(class_2561.method_43473().method_10852(stack.method_7964())
                        .method_27692(class_124.field_1065), false);
                for (class_2561 l : detailLines()) user.method_7353(l, false);
            }
            return class_1269.field_5812;
        }
        return super.method_7836(world, user, hand);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 user = context.method_8036();
        // Needs a player who is sneaking and a DrinkVesselBlockEntity at the clicked position;
        // anything else falls through to the parent.
        if (user != null && user.method_21823()
                && context.method_8045().method_8321(context.method_8037()) instanceof DrinkVesselBlockEntity) {
            return DrinkVesselBlockEntity.useItemOn(
                    context.method_8041(), context.method_8045(), context.method_8037(), user);
        }
        return super.method_7884(context);
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        class_1799 result = super.method_7861(stack, world, user);
        // Runs on the server only, with finished false: effects, intoxication and the special's
        // onDrink apply, but nutrition and the toast do not.
        if (!world.method_8608()) applyDrink(user, false);
        return result;
    }

    /**
     * @param finished whether to also apply the drink's nutrition and the
     *     tankard toast
     */
    public void applyDrink(class_1309 user, boolean finished) {
        // Uses the same effectsFor(quality) list that detailLines displays.
        for (class_1293 effect : type.effectsFor(quality)) user.method_6092(effect);
        // Everything past the effects needs a class_3222; other living users only get the effects.
        if (user instanceof class_3222 player) {
            Intoxication.drink(player, type.intoxication);
            // Only added when finished and nutrition is positive, with 0.6f as the second
            // argument.
            if (finished && type.nutrition > 0) player.method_7344().method_7585(type.nutrition, 0.6f);
            if (type.special != Special.NONE) {
                SpecialDrinks.onDrink(player, type, quality, finished);
            }
            // Every finished drink shows the toast except those whose special is
            // Special.FELLOWSHIP.
            if (finished && type.special != Special.FELLOWSHIP) {
                SpecialDrinks.tankardToast(player);
            }
        }
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context,
                            class_10712 display, Consumer<class_2561> tooltip,
                            class_1836 flag) {
        // The tooltip is exactly the chat detail lines plus the use hint.
        for (class_2561 line : detailLines()) tooltip.accept(line);
        tooltip.accept(class_2561.method_43471("tooltip.valinorentities.use").method_27692(class_124.field_1063));
    }

    /** The drink's full display: origin, quality, hunger, effects, specials, lore, intoxication. */
    public List<class_2561> detailLines() {
        // Keys are built from type.id, quality.key() and type.strengthKey(). Hunger appears only
        // when nutrition is positive, and effect and special lines only when their lists are
        // non-empty.
        List<class_2561> lines = new ArrayList<>();
        lines.add(class_2561.method_43471("origin.valinorentities." + type.id)
                .method_27692(class_124.field_1062));
        lines.add(class_2561.method_43471("quality.valinorentities." + quality.key())
                .method_27692(quality.color));
        if (type.nutrition > 0) {
            lines.add(class_2561.method_43469("tooltip.valinorentities.hunger", type.nutrition)
                    .method_27692(class_124.field_1078));
        }
        for (class_1293 effect : type.effectsFor(quality)) {
            lines.add(describe(effect));
        }
        for (class_2561 line : type.special.tooltip(quality)) {
            lines.add(line.method_27661().method_27692(class_124.field_1078));
        }
        lines.add(class_2561.method_43471("lore.valinorentities." + type.id)
                .method_27695(class_124.field_1080, class_124.field_1056));
        lines.add(class_2561.method_43469("tooltip.valinorentities.intoxication",
                        class_2561.method_43471("strength.valinorentities." + type.strengthKey()))
                .method_27692(class_124.field_1065));
        return lines;
    }

    private static class_2561 describe(class_1293 inst) {
        class_1291 effect = inst.method_5579().comp_349();
        class_5250 name = class_2561.method_43471(effect.method_5567());
        // A potency word is added only when method_5578() is above 0, using the potion.potency key
        // with that number.
        if (inst.method_5578() > 0) {
            name = name.method_27693(" ").method_10852(
                    class_2561.method_43471("potion.potency." + inst.method_5578()));
        }
        // Integer division by 20 comes before the s suffix: 130 shows 6s, and 19 shows 0s.
        name = name.method_27693(" (" + inst.method_5584() / 20 + "s)");
        class_124 color = effect.method_5573() ? class_124.field_1078 : class_124.field_1061;
        return name.method_27692(color);
    }
}
