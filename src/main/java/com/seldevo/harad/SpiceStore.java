/*
 * Holds a serving count and the freshness left, with one codec for saved data and one for the
 * network, both built on the same two accessors.
 */
package com.seldevo.harad;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The contents a spice store item carries: the serving count and the freshness left.
 */
public record SpiceStore(int count, long freshLeft) {
    /**
     * Saved under the keys count and fresh_left; fieldOf makes both required when decoding.
     */
    public static final Codec<SpiceStore> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("count").forGetter(SpiceStore::count),
            Codec.LONG.fieldOf("fresh_left").forGetter(SpiceStore::freshLeft)
    ).apply(instance, SpiceStore::new));

    /**
     * Writes count and then freshLeft, and reads them back in that order into the constructor.
     */
    public static final class_9139<ByteBuf, SpiceStore> STREAM_CODEC = class_9139.method_56435(
            class_9135.field_48550, SpiceStore::count,
            class_9135.field_48551, SpiceStore::freshLeft,
            SpiceStore::new);
}
