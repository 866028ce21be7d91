/*
 * Defines a throwable spear: holding use starts a draw, and releasing after at least DRAW_TICKS
 * launches a ThrownHaradrimSpear on the server. attributes() supplies the fixed modifier set for
 * the item. method_7836 only begins the use. method_7840 turns the elapsed hold time into launch
 * speed and splits one item off the held stack to travel with the projectile.
 */
package com.seldevo.harad.haradrim;

import com.seldevo.SeldeVo;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1676;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_5134;
import net.minecraft.class_9274;
import net.minecraft.class_9285;

public class HaradrimSpearItem extends class_1792 {
    public static final class_2960 REACH_ID = SeldeVo.id("spear_reach");
    public static final int DRAW_TICKS = 10;
    public static final float THROWN_DAMAGE = 8.0f;

    public HaradrimSpearItem(class_1792.class_1793 settings) {
        super(settings);
    }

    public static class_9285 attributes() {
        // Three modifiers, all of operation field_6328 and slot group field_49217: 5.5 under the
        // base item's id field_8006, -2.9 under field_8001, and 1.0 under REACH_ID.
        return class_9285.method_57480()
                .method_57487(class_5134.field_23721,
                        new class_1322(field_8006, 5.5,
                                class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57487(class_5134.field_23723,
                        new class_1322(field_8001, -2.9,
                                class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57487(class_5134.field_47759,
                        new class_1322(REACH_ID, 1.0,
                                class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57486();
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8951;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        // The use length is far longer than any practical hold, so the draw effectively lasts
        // until release; method_7840 recovers the elapsed ticks as 72000 minus the remaining
        // count.
        return 72000;
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // When the held stack's method_63692 check is true, the use fails with field_5814 and no
        // draw starts; method_7840 blocks the throw on the same check.
        if (user.method_5998(hand).method_63692()) {
            return class_1269.field_5814;
        }
        user.method_6019(hand);
        return class_1269.field_21466;
    }

    @Override
    public boolean method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (!(user instanceof class_1657 player)) {
            return false;
        }
        // remainingUseTicks counts down from 72000, so 71985 remaining means 15 ticks held.
        int useTicks = this.method_7881(stack, user) - remainingUseTicks;
        // A release before DRAW_TICKS, or a stack failing method_63692, returns false and throws
        // nothing.
        if (useTicks < DRAW_TICKS || stack.method_63692()) {
            return false;
        }
        // The use statistic is counted on both sides, before the server-only branch.
        player.method_7259(class_3468.field_15372.method_14956(this));
        // Only the server damages the stack and spawns the projectile; the client falls through
        // and returns false.
        if (world instanceof class_3218 serverWorld) {
            stack.method_61653(1, player);
            // Speed ramps linearly from 1.4 at DRAW_TICKS to 2.5 at twice DRAW_TICKS, then caps:
            // 15 ticks gives 1.4 + 1.1 × 0.5 = 1.95, and 20 or more gives 2.5.
            float velocity = 1.4f + 1.1f * Math.min(1.0f, (float) (useTicks - DRAW_TICKS) / DRAW_TICKS);
            // Damage is applied before the split, so the one-item stack the spear carries already
            // has the damage, and the held stack shrinks by one.
            class_1799 thrown = stack.method_60504(1, player);
            ThrownHaradrimSpear spear = class_1676.method_61549(ThrownHaradrimSpear::new,
                    serverWorld, thrown, player, 0.0f, velocity, 1.0f);
            // For a player for whom method_56992 holds, the spear's pickup mode is set to
            // field_7594.
            if (player.method_56992()) {
                spear.field_7572 = class_1665.class_1666.field_7594;
            }
            world.method_43129(null, spear, class_3417.field_15001.comp_349(), class_3419.field_15248,
                    1.0f, 0.9f);
            return true;
        }
        return false;
    }
}
