/*
 * Implements what three wizard items do when used or held, and builds the potion-effect component
 * given to the draught item. Staff and Tome act in their use handler and make world effects only
 * on the server instance. Signet works from the per-tick inventory callback. Staff reads its
 * cooldown length from BalrogConfig on every use.
 */
package com.seldevo.rhun.wizard;

import com.seldevo.BalrogConfig;

import java.util.List;

import net.minecraft.class_10124;
import net.minecraft.class_10128;
import net.minecraft.class_10132;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/** Wizard items: the bolt staff, the Ithryn tome, the signet, and the Morinehtar draught's effects. */
public final class WizardItems {

    private WizardItems() {
    }

    /**
     * Durations are in ticks. The first effect runs 30 * 60 = 1800 ticks and the second 20 * 20 =
     * 400 ticks, both at amplifier 1. The third runs 60 * 60 = 3600 ticks at the default
     * amplifier.
     */
    public static class_10124 draught() {
        return class_10128.method_62859()
            .method_62854(new class_10132(List.of(
                new class_1293(class_1294.field_5907, 30 * 60, 1),
                new class_1293(class_1294.field_5924, 20 * 20, 1),
                new class_1293(class_1294.field_5925, 60 * 60))))
            .method_62851();
    }

    /** Staff that fires an arcane bolt along the player's look direction. */
    public static class Staff extends class_1792 {
        public Staff(class_1792.class_1793 settings) {
            super(settings);
        }

        @Override
        public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
            class_1799 stack = player.method_5998(hand);
            // While the stack is cooling down, the handler returns early: no bolt, no durability
            // loss, and the cooldown is not restarted.
            if (player.method_7357().method_7904(stack)) {
                return class_1269.field_5814;
            }
            // Spawning the bolt, the sound and the durability damage happen only on the server.
            // The cooldown below is set on both sides.
            if (world instanceof class_3218 sw) {
                sw.method_8649(new ArcaneBolt(sw, player, player.method_5720()));
                sw.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14858, class_3419.field_15248, 1.0f, 1.5f);
                stack.method_71012(1, player, hand);
            }
            // The cooldown length is read from config on each call, so a changed value takes
            // effect from the next use.
            player.method_7357().method_62835(stack, BalrogConfig.get().blueWizardStaffCooldownTicks);
            return class_1269.field_5812;
        }
    }

    /** Reading the tome grants experience levels and uses up one copy. */
    public static class Tome extends class_1792 {
        public Tome(class_1792.class_1793 settings) {
            super(settings);
        }

        @Override
        public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
            class_1799 stack = player.method_5998(hand);
            if (world instanceof class_3218 sw) {
                // Grants 20 levels. The 80 particles and the two sounds below are produced only on
                // the server side.
                player.method_7316(20);
                sw.method_65096(class_2398.field_11215, player.method_23317(), player.method_23318() + 1.2,
                    player.method_23321(), 80, 0.6, 0.8, 0.6, 0.6);
                sw.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15119, class_3419.field_15248, 1.0f, 0.8f);
                sw.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14709, class_3419.field_15248, 1.0f, 1.0f);
            }
            // Runs on both client and server, so the held stack shrinks on each side. The result
            // is success even on the client, where nothing else happens.
            stack.method_57008(1, player);
            return class_1269.field_5812;
        }

        @Override
        public boolean method_7886(class_1799 stack) {
            // Returns true for every stack, regardless of its data.
            return true;
        }
    }

    /** Refreshes a short ambient status effect once a second while held in the checked slot. */
    public static class Signet extends class_1792 {
        public Signet(class_1792.class_1793 settings) {
            super(settings);
        }

        @Override
        public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, @Nullable class_1304 slot) {
            // Taking world time modulo 20 limits the refresh to one tick in twenty. The effect
            // lasts 50 ticks, so each refresh lands before it ends and it stays on without a gap.
            // It runs out at most 50 ticks after the signet leaves the slot.
            if (slot == class_1304.field_6171 && entity instanceof class_1309 living
                && world.method_8510() % 20L == 0L) {
                // Amplifier 0, flagged ambient, particles hidden, icon shown.
                living.method_6092(new class_1293(
                    class_1294.field_5907, 50, 0, true, false, true));
            }
        }

        @Override
        public boolean method_7886(class_1799 stack) {
            return true;
        }
    }
}
