/*
 * Per-frame animation values for the Balrog, filled from the entity by BalrogRenderer and read by
 * BalrogModel and the renderer's scaling.
 */
package com.seldevo.client;

import net.minecraft.class_10034;

public class BalrogRenderState extends class_10034 {
	public float slam;
	public float whip;
	public float meleeR;
	public float meleeL;
	public float leapCrouch;
	public float leapAir;
	public float leapLand;
	public float roar;
	public float hurt;
	public float death;
	public float wingOpen;
	public float slamImpact;
}
