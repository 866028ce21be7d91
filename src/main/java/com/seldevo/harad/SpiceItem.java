/*
 * Tracks spice freshness as a game-time date stored in the FRESH_UNTIL component. A stack gets its
 * date when made with withFreshness or on its first inventory tick. Once world time reaches that
 * date, a stack in a player's inventory is swapped for stale spice. A freshness length at or above
 * the never-stale threshold turns off dating, staling and the tooltip line. Clicking spice onto
 * spice merges stacks with different dates and keeps the earlier one, and the tooltip reports the
 * days left from the client clock.
 */
package com.seldevo.harad;

import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_5536;
import net.minecraft.class_5630;

import org.jetbrains.annotations.Nullable;

/** A placeable spice that goes stale once its freshness date has passed. A freshness
 *  length of 2305843009213693951 ticks or more means spice never goes stale. */
public class SpiceItem extends class_1747 {
    public final String spice;

    public SpiceItem(String spice, class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
        this.spice = spice;
    }

    /** Ticks of freshness left on a stack; an undated stack counts as fully fresh. */
    public static long remaining(class_1799 stack, long gameTime) {
        Long until = stack.method_58694(HaradSpices.FRESH_UNTIL);
        // Clamped at zero, so a stack past its date reports 0 rather than a negative count;
        // Seasoning.Recipe treats 0 as stale.
        return until == null ? HaradSpices.freshTicks() : Math.max(0, until - gameTime);
    }

    /** A stack of the given item, fresh until the given game time plus the given delay. */
    public static class_1799 withFreshness(class_1792 item, int count, long gameTime, long delay) {
        class_1799 stack = new class_1799(item, count);
        // Stacks are dated only when freshness is on, and the date passes through
        // HaradSpices.bucket before it is stored.
        if (HaradSpices.freshTicks() < 2305843009213693951L) stack.method_57379(HaradSpices.FRESH_UNTIL, HaradSpices.bucket(gameTime + delay));
        return stack;
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 level, class_1297 entity,
                            @Nullable class_1304 slot) {
        long fresh = HaradSpices.freshTicks();
        // With freshness off, stacks are neither dated nor turned stale.
        if (fresh >= 2305843009213693951L) return;
        long now = level.method_8510();
        Long until = stack.method_58694(HaradSpices.FRESH_UNTIL);
        if (until == null) { // an undated stack starts fresh, from now
            stack.method_57379(HaradSpices.FRESH_UNTIL, HaradSpices.bucket(now + fresh));
            return;
        }
        // A stack stays fresh while world time is before the stored date; reaching the date counts
        // as stale.
        if (now < until) return;
        // Stale: a stack in a player's inventory turns into stale spice.
        if (entity instanceof class_1657 player) {
            class_1661 inv = player.method_31548();
            for (int i = 0; i < inv.method_5439(); i++) {
                // Compared by identity so the exact ticking stack is replaced with the same count;
                // stale stacks held by other entities stay as they are.
                if (inv.method_5438(i) == stack) {
                    inv.method_5447(i, new class_1799(HaradSpices.STALE_SPICE, stack.method_7947()));
                    return;
                }
            }
        }
    }

    @Override
    public boolean method_31566(class_1799 stack, class_1799 carried, class_1735 slot, class_5536 action, class_1657 player,
                                class_5630 cursor) {
        // Merge carried spice of this kind into this stack even when their dates differ;
        // the merged stack keeps the earlier date.
        if (action != class_5536.field_27013 || !carried.method_31574(this) || class_1799.method_31577(stack, carried)
                || !slot.method_32754(player)) return false;
        // Moves only what fits: a stack of 60 with a max of 64 and 10 carried moves 4, leaving 6
        // in hand.
        int fill = Math.min(carried.method_7947(), stack.method_7914() - stack.method_7947());
        if (fill <= 0) return false;
        Long stackDate = stack.method_58694(HaradSpices.FRESH_UNTIL);
        Long poured = carried.method_58694(HaradSpices.FRESH_UNTIL);
        // The earlier date wins, so 5000 and 3000 merge to 3000. If only one stack is dated its
        // date is kept, and if neither is, no date is set.
        Long merged = stackDate == null ? poured : poured == null ? stackDate : Long.valueOf(Math.min(stackDate, poured));
        stack.method_7933(fill);
        carried.method_7934(fill);
        if (merged != null) stack.method_57379(HaradSpices.FRESH_UNTIL, merged);
        // Marks the slot changed after both counts and the date are updated.
        slot.method_7668();
        return true;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context,
                             class_10712 display,
                             Consumer<class_2561> lines,
                             class_1836 flag) {
        freshnessLine(stack, lines);
        lines.accept(class_2561.method_43471("tooltip.valinorentities.spice.keep").method_27692(class_124.field_1080));
        lines.accept(class_2561.method_43471("tooltip.valinorentities.spice.plant").method_27692(class_124.field_1063));
    }

    static void freshnessLine(class_1799 stack, Consumer<class_2561> lines) {
        if (HaradSpices.freshTicks() >= 2305843009213693951L) return;
        Long until = stack.method_58694(HaradSpices.FRESH_UNTIL);
        long now = HaradSpices.clientTime.getAsLong();
        // An undated stack, or a negative client time, shows the full freshness length instead of
        // a countdown.
        if (until == null || now < 0) {
            lines.accept(class_2561.method_43469("tooltip.valinorentities.spice.fresh_days",
                    days(HaradSpices.freshTicks())).method_27692(class_124.field_1060));
            return;
        }
        long left = until - now;
        // Under 24000 ticks, one in-game day, the stack shows as going stale; at 0 or less it
        // shows as stale.
        if (left <= 0)
            lines.accept(class_2561.method_43471("tooltip.valinorentities.spice.stale").method_27692(class_124.field_1061));
        else if (left < 24000)
            lines.accept(class_2561.method_43471("tooltip.valinorentities.spice.going_stale").method_27692(class_124.field_1065));
        else
            lines.accept(class_2561.method_43469("tooltip.valinorentities.spice.fresh_days", days(left))
                    .method_27692(class_124.field_1060));
    }

    /** Ticks as in-game days of 24000 ticks each. */
    static String days(long ticks) {
        double d = ticks / 24000.0;
        // Ten days or more round to whole days and fewer show one decimal, so 36000 ticks gives
        // 1.5 and 300000 gives 13, since 12.5 rounds up.
        return d >= 10 ? String.valueOf(Math.round(d)) : String.format(Locale.ROOT, "%.1f", d);
    }

}
