/*
 * Holds what SnakeRenderer copies from the entity each frame for SnakeModel. kind indexes the
 * renderer's texture and scale arrays, and bite stays -1, meaning no bite, until it is set.
 */
package com.seldevo.client.wild;

import net.minecraft.class_10042;

/** Per-frame snapshot of a snake, plus the smoothed pose values. */
public class SnakeRenderState extends class_10042 {
    public int kind;        // 0 horned viper, 1 harad cobra, 2 temple serpent
    public float curl;      // strike-coil pose (already /5)
    public float rear;      // attack rear-up pose (already /5)
    public float bury;      // burrow depth (already /5)
    public boolean tongue;  // forked tongue out
    public float bite = -1; // ~0..1 progress through the bite lunge, or -1 when not biting
}
