/*
 * Registers the settings payload for server-to-client play, then sends it to each player as they
 * join and to everyone online through broadcast. current() builds each payload fresh from
 * BalrogConfig and BrewConfig JSON, so clients get whatever those configs hold at send time. init
 * must run before any send or broadcast, because the payload type has to be registered before it
 * can be sent.
 */
package com.seldevo.net;

import com.seldevo.BalrogConfig;
import com.seldevo.brewing.BrewConfig;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Pushes the server's entity and brewing settings to players, on every join
 * and on demand.
 */
public final class ServerSettingsSync {

    private ServerSettingsSync() {}

    public static void init() {
        PayloadTypeRegistry.playS2C().register(ServerSettingsPayload.TYPE, ServerSettingsPayload.CODEC);
        // Runs on every join, so a reconnecting player is always resent the latest settings.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                send(handler.method_32311()));
    }

    public static ServerSettingsPayload current() {
        return new ServerSettingsPayload(BalrogConfig.toJson(), BrewConfig.toJson());
    }

    public static void send(class_3222 player) {
        ServerPlayNetworking.send(player, current());
    }

    /** Sends the current settings to every online player. */
    public static void broadcast(MinecraftServer server) {
        // Built once outside the loop, so the JSON is serialized a single time and every player
        // receives the same snapshot.
        ServerSettingsPayload payload = current();
        for (class_3222 player : server.method_3760().method_14571()) {
            ServerPlayNetworking.send(player, payload);
        }
    }
}
