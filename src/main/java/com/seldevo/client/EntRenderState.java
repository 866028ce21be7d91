/*
 * Holds one frame's Ent animation values, each copied or derived from the entity by EntRenderer,
 * plus the flag that picks the sapling's texture and size.
 */
package com.seldevo.client;

import net.minecraft.class_10042;

/**
 * Extracted entity state for the Ent.
 */
public class EntRenderState extends class_10042 {
    // --- Attack animation phases ---
    public float swingR;
    public float swingL;
    public float slam;
    public float slamImpact;
    public float entangle;
    public float roar;

    // --- State animations ---
    public float hurt;
    public float death;

    // --- Structural flags (set by the renderer) ---
    public boolean sapling;
}
