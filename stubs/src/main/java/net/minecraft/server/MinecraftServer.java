/* Stand-in for Minecraft's MinecraftServer: loads the mods and data, keeps the worlds, ticks them, runs commands. */
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final Path worldDir;
    private final class_3324 playerManager = new class_3324(this);
    private final class_2168 console;
    private class_2170 commandManager;
    private class_9383.class_9385 reloadableRegistries = new class_9383.class_9385();
    private int ticks;
    private boolean running = true;

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
        try {
            java.nio.file.Files.createDirectories(worldDir);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        for (String id : new String[] {"overworld", "the_nether", "the_end"}) {
            class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656(id));
            worlds.put(key, new class_3218(this, key));
        }
        this.console = new class_2168(this, method_30002(), new class_243(0, 0, 0), null, 4, text -> System.out.println(text.getString()));
    }

    /**
     * Starts a server as the game does: the mods' main entry points (then, in a client, their client ones),
     * the data on the classpath, the commands, then SERVER_STARTED.
     */
    public static MinecraftServer start(boolean client) {
        class_7923.bootstrap();
        FabricLoader.getInstance().runEntrypoints(client);
        class_7923.freeze();
        MinecraftServer server = new MinecraftServer(FabricLoader.getInstance().getGameDir().resolve("world"));
        server.reloadData();
        server.commandManager = new class_2170();
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        return server;
    }

    /** Reads the data on the classpath again: the reload listeners, as a data reload does. */
    public void reloadData() {
        DataLoader.load();
        class_9895.rebuild();
        reloadableRegistries.clear();
        ResourceManagerHelper.get(class_3264.field_14190).reload(new class_3300.Classpath(class_3264.field_14190));
    }

    public void tick() {
        for (class_3218 world : worlds.values()) {
            world.tick();
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        }
        ticks++;
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        class_310.method_1551().tick();
    }

    /** Runs one console line as a command with permission level 4. */
    public void runCommand(String line) {
        commandManager.method_44252(console, line);
    }

    public void stop() {
        if (!running) return;
        running = false;
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
    }

    public boolean isRunning() { return running; }

    /** A player joins from a client in this process: JOIN runs and the payloads sent to it reach that client. */
    public class_3222 join(com.mojang.authlib.GameProfile profile, class_310 client) {
        class_3222 player = new class_3222(this, method_30002(), profile);
        player.client = client;
        if (client.field_1687 == null) client.field_1687 = new class_638(method_30002().method_27983());
        client.field_1687.blocksOf(method_30002());
        client.field_1724 = new class_746(client.field_1687, profile);
        client.field_1724.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
        client.field_1761 = new class_636(player);
        playerManager.add(player);
        // Single player with cheats on: the one who joins is an operator.
        playerManager.op(profile);
        method_30002().method_8649(player);
        ServerPlayNetworking.connect(player, new ServerPlayNetworking.Link(ClientPlayNetworking.getGlobalReceivers(),
                (id, buf) -> ClientPlayNetworking.receive(id, buf, client)));
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), ServerPlayNetworking.getSender(player), this);
        return player;
    }

    /** The player leaves: the server's DISCONNECT, its entity taken out of its world, then the client's DISCONNECT. */
    public void leave(class_3222 player, class_310 client) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), this);
        ServerPlayNetworking.disconnect(player);
        playerManager.remove(player);
        player.method_5650(class_1297.class_5529.UNLOADED_WITH_PLAYER);
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), client);
    }

    /** A chat line from a player: shown to everyone unless a mod's ALLOW_CHAT_MESSAGE swallows it. */
    public void chat(class_3222 player, String text) {
        class_7471 message = new class_7471(text);
        class_2556.class_7602 params = new class_2556.class_7602(class_2561.method_43470(player.method_7334().getName()));
        if (ServerMessageEvents.ALLOW_CHAT_MESSAGE.invoker().allowChatMessage(message, player, params)) {
            playerManager.method_43514(class_2561.method_43470("<" + player.method_7334().getName() + "> " + text), false);
        }
    }

    /** A player's command source: at the player, in its world, as an operator (single player). */
    public class_2168 sourceOf(class_3222 player) {
        return new class_2168(this, player.method_51469(), player.method_19538(), player, 4, text -> player.method_7353(text, false));
    }

    public Path method_27050(class_5218 path) { return worldDir.resolve(path.relativePath()).normalize(); }
    public class_3218 method_30002() { return worlds.values().iterator().next(); }
    public class_2170 method_3734() { return commandManager; }
    public java.lang.Iterable<class_3218> method_3738() { return worlds.values(); }
    public class_2168 method_3739() { return console; }
    public class_3324 method_3760() { return playerManager; }
    public int method_3780() { return ticks; }
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    public class_9383.class_9385 method_58576() { return reloadableRegistries; }
    /** Runs a task on the server thread; the stand-in has one thread, so it runs now. */
    public void execute(Runnable task) { task.run(); }
}
