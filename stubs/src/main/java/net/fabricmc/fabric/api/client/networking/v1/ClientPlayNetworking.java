/* Stand-in for Fabric API's ClientPlayNetworking: the client's payload handlers, fed by reading each buffer back through the payload's codec. */
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new LinkedHashMap<>();

    private ClientPlayNetworking() {
    }

    /** False, and nothing changes, when a handler for this id is already there. */
    public static synchronized <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.comp_2242(), handler) == null;
    }

    /** The payload ids this client receives, as it tells the server on joining. */
    public static synchronized Set<class_2960> getGlobalReceivers() {
        return Set.copyOf(RECEIVERS.keySet());
    }

    /** Reads the payload of this id out of the buffer and gives it to its handler. */
    @SuppressWarnings("unchecked")
    public static void receive(class_2960 id, class_9129 buf, class_310 client) {
        PlayPayloadHandler<class_8710> handler;
        synchronized (ClientPlayNetworking.class) {
            handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(id);
        }
        if (handler == null) return;
        class_8710 payload = PayloadTypeRegistry.playS2C().decode(id, buf);
        handler.receive(payload, () -> client);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        class_310 client();
    }
}
