/*
 * Carries the entity and brewing config JSON from server to client as one payload of two strings.
 * TYPE names it "server_settings" under the mod id, CODEC writes and reads the strings, and
 * method_56479 returns TYPE so the payload can be paired with its codec.
 */
package com.seldevo.net;

import com.seldevo.SeldeVo;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Server -> client: the entity and brewing config JSON, sent on every join. */
public record ServerSettingsPayload(String entities, String brewing) implements class_8710 {

    public static final class_8710.class_9154<ServerSettingsPayload> TYPE =
            new class_8710.class_9154<>(SeldeVo.id("server_settings"));

    // Each string is capped at 65536 characters.
    public static final class_9139<ByteBuf, ServerSettingsPayload> CODEC =
            class_9139.method_56435(
                    class_9135.method_56364(1 << 16), ServerSettingsPayload::entities,
                    class_9135.method_56364(1 << 16), ServerSettingsPayload::brewing,
                    ServerSettingsPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
