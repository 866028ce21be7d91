/* Stand-in for Minecraft's dedicated server main: starts the server and reads console commands from standard input. */
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class Main {
    private static final String END = "\u0000end";

        public static void main(String[] args) throws Exception {
        if (net.fabricmc.loader.impl.launch.GameClassLoader.relaunch(Main.class, "SERVER", args)) return;
        MinecraftServer server = MinecraftServer.start(false);
        System.out.println("Done! Type commands, or stop.");
        BlockingQueue<String> lines = readLines();
        // 20 ticks a second; console lines run between ticks, as the server thread takes them.
        while (server.isRunning()) {
            long next = System.nanoTime() + 50_000_000L;
            server.tick();
            String line;
            while ((line = lines.poll()) != null) {
                if (line.equals(END) || line.trim().equals("stop")) {
                    server.stop();
                    break;
                }
                if (!line.isBlank()) server.runCommand(line.trim());
            }
            long wait = next - System.nanoTime();
            if (wait > 0 && server.isRunning()) TimeUnit.NANOSECONDS.sleep(wait);
        }
        System.out.println("Stopping server");
    }

    /** Standard input, line by line, on a reader thread; its end counts as stop. */
    static BlockingQueue<String> readLines() {
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) lines.add(line);
            } catch (IOException e) {
                System.err.println("Console: " + e.getMessage());
            }
            lines.add(END);
        }, "Server console handler");
        reader.setDaemon(true);
        reader.start();
        return lines;
    }
}
