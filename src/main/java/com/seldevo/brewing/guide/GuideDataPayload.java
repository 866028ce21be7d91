/*
 * Wraps the guide JSON string as a network payload under the guide_data id; GuideBook.open builds
 * one from the cached JSON and sends it.
 */
package com.seldevo.brewing.guide;

import com.seldevo.brewing.Brewing;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Server -> client: the brewing data the guide book needs, as JSON. */
public record GuideDataPayload(String json) implements class_8710 {
    public static final class_8710.class_9154<GuideDataPayload> TYPE = new class_8710.class_9154<>(Brewing.id("guide_data"));
    /**
     * The json component is encoded with method_56364(262144), read through the record accessor
     * and rebuilt through the canonical constructor.
     */
    public static final class_9139<ByteBuf, GuideDataPayload> CODEC =
            class_9139.method_56434(class_9135.method_56364(262144), GuideDataPayload::json, GuideDataPayload::new);

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
