/* Stand-in for Minecraft's ServerCommandSource (server/command/ServerCommandSource): who runs a command, where, and with what level. */
package net.minecraft;

import java.util.function.Consumer;

public class class_2168 implements class_2172, class_8839 {
    private final net.minecraft.server.MinecraftServer server;
    private final class_3218 world;
    private final class_243 position;
    private final class_1297 entity;
    private final int level;
    private final Consumer<class_2561> output;
    private final boolean silent;

    public class_2168(net.minecraft.server.MinecraftServer server, class_3218 world, class_243 position, class_1297 entity, int level, Consumer<class_2561> output) {
        this(server, world, position, entity, level, output, false);
    }

    private class_2168(net.minecraft.server.MinecraftServer server, class_3218 world, class_243 position, class_1297 entity, int level, Consumer<class_2561> output, boolean silent) {
        this.server = server;
        this.world = world;
        this.position = position;
        this.entity = entity;
        this.level = level;
        this.output = output;
        this.silent = silent;
    }

    public class_1297 entity() { return entity; }

    public boolean method_9259(int required) { return level >= required; }
    public class_2168 method_9206(int newLevel) { return new class_2168(server, world, position, entity, newLevel, output, silent); }
    public class_3222 method_9207() throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        if (entity instanceof class_3222 player) return player;
        throw new com.mojang.brigadier.exceptions.SimpleCommandExceptionType(new com.mojang.brigadier.LiteralMessage("A player is required to run this command here")).create();
    }
    public class_2168 method_9208(class_243 pos) { return new class_2168(server, world, pos, entity, level, output, silent); }
    public net.minecraft.server.MinecraftServer method_9211() { return server; }
    /**
     * The message goes out as given even when silent; the game shows errors in red and drops them
     * for a silent source.
     */
    public void method_9213(class_2561 message) { output.accept(message); }
    public class_2168 method_9217() { return new class_2168(server, world, position, entity, level, output, true); }
    public class_243 method_9222() { return position; }
    public class_3218 method_9225() { return world; }
    /**
     * broadcastToOps is ignored here; the game also tells operators when it is true.
     */
    public void method_9226(java.util.function.Supplier<class_2561> feedback, boolean broadcastToOps) {
        if (!silent) output.accept(feedback.get());
    }
    public class_2168 method_9227(class_3218 newWorld) { return new class_2168(server, newWorld, position, entity, level, output, silent); }
}
