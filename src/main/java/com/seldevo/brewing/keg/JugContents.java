/*
 * Value kept on jug stacks under Kegs.JUG_CONTENTS: one drink item and a serving count. CODEC
 * stores it in saved data, and STREAM_CODEC sends it over the network. Both encode the drink
 * through the item registry.
 */
package com.seldevo.brewing.keg;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1792;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The drink inside a {@link GlassJugItem}: a single kind of drink and a number of servings.
 */
public record JugContents(class_1792 drink, int servings) {
    /**
     * Servings are not range-checked here, so zero or negative counts decode unchanged;
     * GlassJugItem treats them as an empty jug.
     */
    public static final Codec<JugContents> CODEC = RecordCodecBuilder.create(i -> i.group(
            class_7923.field_41178.method_39673().fieldOf("drink").forGetter(JugContents::drink),
            Codec.INT.fieldOf("servings").forGetter(JugContents::servings)
    ).apply(i, JugContents::new));

    /**
     * Writes the drink and then the servings, and reads them back in that same order into the
     * constructor.
     */
    public static final class_9139<class_9129, JugContents> STREAM_CODEC =
            class_9139.method_56435(class_9135.method_56365(class_7924.field_41197), JugContents::drink,
                    class_9135.field_48550, JugContents::servings,
                    JugContents::new);
}
