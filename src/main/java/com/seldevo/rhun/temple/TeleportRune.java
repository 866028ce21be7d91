/*
 * Moves a player who steps on this block to another teleport rune picked at random. Stepping acts
 * only on the server and for players passing TempleMechanisms.victim, checks the LAST map for the
 * cooldown, then collects rune positions around this one, drops its own position and teleports to
 * one of the rest, with particles and sound at both ends.
 */
package com.seldevo.rhun.temple;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2709;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;

/** Teleports a player who steps on it to a random other teleport rune nearby. */
public class TeleportRune extends class_2248 {
    /** Horizontal and vertical search range for target runes. */
    static final int REACH = 48;
    static final int REACH_Y = 4;
    /** Ticks before the same player can be teleported again. */
    static final int COOLDOWN = 80;

    /**
     * Tick of each player's last teleport; weak keys let entries disappear along with the player
     * object.
     */
    private static final Map<class_1297, Long> LAST = new WeakHashMap<>();

    public TeleportRune(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public void method_9591(class_1937 level, class_2338 pos, class_2680 state, class_1297 entity) {
        super.method_9591(level, pos, state, entity);
        if (!(level instanceof class_3218 server) || !(entity instanceof class_3222 player)
                || !TempleMechanisms.victim(player)) return;
        long time = level.method_8510();
        Long last = LAST.get(player);
        // Example: teleported at tick 1000, the player is ignored until tick 1080.
        if (last != null && time - last < COOLDOWN) return;

        List<class_2338> targets = TempleMechanisms.find(server, pos, REACH, REACH_Y,
                TempleMechanisms.TELEPORT_RUNE, p -> true);
        // The search also returns this rune, so removing it keeps the player from landing where he
        // stood.
        targets.remove(pos);
        if (targets.isEmpty()) return;
        class_2338 target = targets.get(server.field_9229.method_43048(targets.size()));

        // Recorded before teleporting, so stepping on the target rune right after arrival falls
        // within the cooldown.
        LAST.put(player, time);
        flash(server, pos);
        // No relative flags, so the coordinates are absolute: centred on the target and one block
        // up, on top of the rune.
        player.method_48105(server, target.method_10263() + 0.5, target.method_10264() + 1.0,
                target.method_10260() + 0.5, EnumSet.noneOf(class_2709.class),
                player.method_36454(), player.method_36455(), // the gaze stays with him
                true);
        player.method_38785();
        flash(server, target);
    }

    private static void flash(class_3218 world, class_2338 pos) {
        world.method_65096(class_2398.field_23190, pos.method_10263() + 0.5, pos.method_10264() + 1.2,
                pos.method_10260() + 0.5, 40, 0.3, 0.6, 0.3, 0.05);
        world.method_65096(class_2398.field_22246, pos.method_10263() + 0.5, pos.method_10264() + 1.0,
                pos.method_10260() + 0.5, 10, 0.3, 0.1, 0.3, 0.01);
        world.method_8396(null, pos, class_3417.field_14879,
                class_3419.field_15245, 1.0f, 0.7f);
    }
}
