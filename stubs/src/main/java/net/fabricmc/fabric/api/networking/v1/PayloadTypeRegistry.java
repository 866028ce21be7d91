/* Stand-in for Fabric API's PayloadTypeRegistry: keeps each payload id with its PacketCodec, so payloads go through the codec into a netty buffer and back. */
package net.fabricmc.fabric.api.networking.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry PLAY_S2C = new PayloadTypeRegistry();

    private final Map<class_2960, class_9139<? super class_9129, ? extends class_8710>> codecs = new LinkedHashMap<>();

    private PayloadTypeRegistry() {
    }

    /** Payloads the server sends to clients during play. */
    public static PayloadTypeRegistry playS2C() {
        return PLAY_S2C;
    }

    public synchronized <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        if (codecs.containsKey(id.comp_2242())) {
            throw new IllegalArgumentException("Payload " + id.comp_2242() + " is already registered");
        }
        codecs.put(id.comp_2242(), codec);
    }

    public synchronized boolean contains(class_2960 id) {
        return codecs.containsKey(id);
    }

    /** Writes the payload into the buffer through its registered codec. */
    @SuppressWarnings("unchecked")
    public synchronized void encode(class_9129 buf, class_8710 payload) {
        class_2960 id = payload.method_56479().comp_2242();
        class_9139<? super class_9129, class_8710> codec = (class_9139<? super class_9129, class_8710>) codecs.get(id);
        if (codec == null) throw new IllegalArgumentException("Payload " + id + " is not registered");
        codec.method_56421(buf, payload);
    }

    /** Reads a payload of the given id back out of the buffer through its registered codec. */
    public synchronized class_8710 decode(class_2960 id, class_9129 buf) {
        class_9139<? super class_9129, ? extends class_8710> codec = codecs.get(id);
        if (codec == null) throw new IllegalArgumentException("Payload " + id + " is not registered");
        return codec.method_56419(buf);
    }
}
