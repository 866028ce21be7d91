/* Stand-in for Fabric API's ServerPlayNetworking: sends payloads to a player's client through their codec, into a netty buffer that the client side reads back. */
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ServerPlayNetworking {
    /** The client end of each joined player's connection, by player UUID. */
    private static final Map<UUID, Link> LINKS = new ConcurrentHashMap<>();

    private ServerPlayNetworking() {
    }

    /**
     * What the host hands over when a player's client joins: the payload ids that client
     * receives, and where the id and the written buffer go.
     */
    public record Link(Set<class_2960> channels, BiConsumer<class_2960, class_9129> receiver) {
    }

    /** Called by the host when a player with a client joins. */
    public static void connect(class_3222 player, Link link) {
        LINKS.put(player.method_5667(), link);
    }

    /** Called by the host when the player leaves. */
    public static void disconnect(class_3222 player) {
        LINKS.remove(player.method_5667());
    }

    /** True when the player's client has said it receives payloads of this type. */
    public static boolean canSend(class_3222 player, class_8710.class_9154<?> type) {
        Link link = LINKS.get(player.method_5667());
        return link != null && link.channels().contains(type.comp_2242());
    }

    /**
     * Writes the payload through its registered codec into a fresh buffer and hands it to the
     * player's client; with no client joined for the player, nothing is delivered.
     */
    public static void send(class_3222 player, class_8710 payload) {
        class_2960 id = payload.method_56479().comp_2242();
        class_9129 buf = new class_9129(Unpooled.buffer(), player.method_56673());
        PayloadTypeRegistry.playS2C().encode(buf, payload);
        Link link = LINKS.get(player.method_5667());
        if (link != null) link.receiver().accept(id, buf);
    }

    /** The sender that the JOIN event passes along: it sends to this player. */
    public static PacketSender getSender(class_3222 player) {
        return payload -> send(player, payload);
    }
}
