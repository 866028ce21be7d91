/*
 * Carries the Kine's charge, saddle and barding values from the entity to the model and gear
 * layers.
 */
package com.seldevo.client.rhun;

import net.minecraft.class_10042;

/**
 * Living render state for the Kine of Araw: the charge flag, plus the saddle
 * flag and barding tier the gear layers pick their skins from.
 */
public class KineRenderState extends class_10042 {
    public boolean charging;
    public boolean saddled;
    public int barding;
}
