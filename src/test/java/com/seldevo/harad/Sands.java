package com.seldevo.harad;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import com.seldevo.Boot;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_3965;
import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.sevenstars.middleearth.resources.persistent_datas.PlayerDataService;

/** What the Harad tests share: ground to stand on far from other tests (x around 9000), mobs, players and their actions. */
final class Sands {
    static final int Y = 100;

    private Sands() {
    }

    /** A position in these tests' corner of the world, one plot of 48 blocks per test, on the ground. */
    static class_2338 plot(int n) {
        return new class_2338(9000 + n * 48, Y, 9000);
    }

    /** A square of ground of the block under the plot, reaching the radius around the centre. */
    static class_2338 ground(int n, int radius, class_2248 block) {
        class_2338 c = plot(n);
        class_3218 w = Boot.world();
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) w.method_8652(c.method_10069(x, -1, z), block.method_9564(), 18);
        }
        return c;
    }

    /** A square of sand of the radius around the centre, with its columns in the biome (none for null). */
    static void desert(class_2338 c, int radius, class_5321<class_1959> biome) {
        class_3218 w = Boot.world();
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                w.method_8652(c.method_10069(x, -1, z), class_2246.field_10102.method_9564(), 18);
                if (biome != null) w.setBiome(c.method_10069(x, 0, z), biome);
            }
        }
    }

    /** A wall of stone two blocks high around the square of the radius, that keeps walkers in. */
    static void wall(class_2338 c, int radius) {
        class_3218 w = Boot.world();
        for (int i = -radius; i <= radius; i++) {
            for (int y = 0; y < 2; y++) {
                for (class_2338 p : List.of(c.method_10069(i, y, -radius), c.method_10069(i, y, radius), c.method_10069(-radius, y, i), c.method_10069(radius, y, i))) {
                    w.method_8652(p, class_2246.field_10340.method_9564(), 18);
                }
            }
        }
    }

    /** Runs a command as an operator standing at the position; what it printed, line by line. */
    static List<String> run(String command, class_2338 at) {
        List<String> out = new java.util.ArrayList<>();
        net.minecraft.server.MinecraftServer s = Boot.server();
        s.method_3734().method_44252(new net.minecraft.class_2168(s, Boot.world(), class_243.method_24955(at), null, 4, text -> out.add(text.getString())), command);
        return out;
    }

    static class_2338 sand(int n, int radius) {
        return ground(n, radius, class_2246.field_10102);
    }

    /** Spawns the mob on the block as the game spawns one for the reason. */
    static <T extends class_1297> T spawn(class_1299<T> type, class_2338 pos, class_3730 reason) {
        return type.method_47821(Boot.world(), pos, reason);
    }

    static <T extends class_1297> T spawn(class_1299<T> type, class_2338 pos) {
        return spawn(type, pos, class_3730.field_16461);
    }

    /** A player standing on the block, of the middle-earth faction given (none for null). */
    static class_3222 player(String name, class_2338 at, String faction) {
        class_3222 p = Boot.player(name, at);
        PlayerDataService.get(p).setFaction(faction == null ? null : class_2960.method_60655("middle-earth", faction));
        return p;
    }

    static void hold(class_3222 player, class_1799 stack) {
        player.method_6122(class_1268.field_5808, stack);
    }

    /** The player uses what is in the main hand on the top face of the block. */
    static void useOn(class_3222 player, class_2338 pos) {
        player.interactionManager.useItemOn(class_1268.field_5808, new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
    }

    static void discard(class_1297... entities) {
        for (class_1297 e : entities) e.method_31472();
    }

    /** Removes every mob in the plot. */
    static void clear(int n) {
        class_2338 c = plot(n);
        for (class_1297 e : Boot.world().method_8390(class_1297.class, new net.minecraft.class_238(c).method_1014(40), e -> !(e instanceof class_3222))) e.method_31472();
    }

    /** The lines printed while the action runs: chat, action bar and screens as the stand-in client shows them. */
    static List<String> printed(Runnable action) {
        PrintStream old = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(old);
        }
        return Arrays.asList(bytes.toString(StandardCharsets.UTF_8).split("\\R"));
    }

    static <T extends class_1308> T mob(T mob) {
        return mob;
    }
}
