/*
 * Plain per-frame snapshot of the mumak entity's equipment, variant and combat flags, filled in by
 * MumakRenderer.
 */
package com.seldevo.client.mumak;

import net.minecraft.class_10042;

public class MumakRenderState extends class_10042 {
    public boolean howdah;
    public boolean barding;
    public boolean painted;
    public boolean war;
    public boolean bardingFoil;
    public int variant;
    public int charge;
    public float attack;
    public boolean angry;
}
