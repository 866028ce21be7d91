/* Stand-in for Minecraft's client main: the mods' entry points, an in-process server and one player whose chat and commands come from standard input. */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class Main {
        public static void main(String[] args) throws Exception {
        if (net.fabricmc.loader.impl.launch.GameClassLoader.relaunch(Main.class, "CLIENT", args)) return;
        MinecraftServer server = MinecraftServer.start(true);
        class_310 client = class_310.method_1551();
        class_3222 player = server.join(new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)), "Player"), client);
        System.out.println("Player joined the game");
        try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                // The server advances one tick per input line here, unlike Minecraft, whose server
                // ticks on its own clock.
                server.tick();
                if (line.isBlank()) continue;
                if (line.startsWith("/")) {
                    server.method_3734().method_44252(server.sourceOf(player), line.trim());
                } else {
                    server.chat(player, line);
                }
            }
        }
        server.leave(player, client);
        System.out.println("Player left the game");
        server.stop();
    }
}
