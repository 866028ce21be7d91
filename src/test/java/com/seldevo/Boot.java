package com.seldevo;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_2168;
import net.minecraft.class_243;
import net.minecraft.server.MinecraftServer;

/** One stand-in client and server per test run, started as the host starts them, from a fresh run folder. */
final class Boot {
    private static MinecraftServer server;

    private Boot() {
    }

    static synchronized MinecraftServer server() {
        if (server == null) {
            deleteTree(Path.of("config"));
            deleteTree(Path.of("world"));
            server = MinecraftServer.start(true);
        }
        return server;
    }

    /** Runs a command as an operator at the world's origin and returns what it printed, line by line. */
    static List<String> run(String command) {
        MinecraftServer s = server();
        List<String> out = new ArrayList<>();
        class_2168 source = new class_2168(s, s.method_30002(), new class_243(0, 0, 0), null, 4, text -> out.add(text.getString()));
        s.method_3734().method_44252(source, command);
        return out;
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
