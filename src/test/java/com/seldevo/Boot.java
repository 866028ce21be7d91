package com.seldevo;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_243;
import net.minecraft.server.MinecraftServer;

/** One stand-in client and server per test run, started as the host starts them, from a fresh run folder. */
public final class Boot {
    private static MinecraftServer server;

    private Boot() {
    }

    public static synchronized MinecraftServer server() {
        if (server == null) {
            deleteTree(Path.of("config"));
            deleteTree(Path.of("world"));
            server = MinecraftServer.start(true);
        }
        return server;
    }

    /** Runs a command as an operator at the world's origin and returns what it printed, line by line. */
    public static List<String> run(String command) {
        MinecraftServer s = server();
        List<String> out = new ArrayList<>();
        class_2168 source = new class_2168(s, s.method_30002(), new class_243(0, 0, 0), null, 4, text -> out.add(text.getString()));
        s.method_3734().method_44252(source, command);
        return out;
    }

    /** The overworld of the shared server. */
    public static class_3218 world() { return server().method_30002(); }

    /** A player who joins the shared server from the in-process client, standing at the position. */
    public static class_3222 player(String name, class_2338 at) {
        class_3222 player = server().join(new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name), class_310.method_1551());
        player.method_5814(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5);
        return player;
    }

    /** Runs the server for a number of ticks. */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server().tick();
    }

    private static void deleteTree(Path root) {
        if (!Files.exists(root)) return;
        try (Stream<Path> paths = Files.walk(root)) {
            for (Path p : paths.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
