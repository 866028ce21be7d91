/*
 * Carries the raw level as a float from server to client. TYPE is registered as a server-to-client
 * play payload by Intoxication.init.
 */
package com.seldevo.brewing.intox;

import com.seldevo.brewing.Brewing;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** The player's intoxication level, pushed to the client for the HUD meter. */
public record IntoxicationPayload(float level) implements class_8710 {

    public static final class_8710.class_9154<IntoxicationPayload> TYPE =
            new class_8710.class_9154<>(Brewing.id("intoxication"));

    /**
     * The codec writes and reads only the level field.
     */
    public static final class_9139<ByteBuf, IntoxicationPayload> CODEC =
            class_9139.method_56434(class_9135.field_48552, IntoxicationPayload::level, IntoxicationPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
