/*
 * Describes a spice holder: which spice it holds (or null), how much it can hold for a given block
 * state, and a keepsContents flag.
 */
package com.seldevo.harad;

import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

/** Something that holds a spice. */
public interface SpiceContainer {
    /** The spice within, or null when there is none. */
    @Nullable
    String spice();

    /** How much it can hold in the given state. */
    int capacity(class_2680 state);

    boolean keepsContents();
}
