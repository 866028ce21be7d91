/*
 * Carries the giant flag and the pinch and sting timers that ScorpionModel.method_2819 turns into
 * arm, finger and tail poses.
 */
package com.seldevo.client.wild;

import net.minecraft.class_10042;

/** The scorpion's living render state. Negative timers mean "not playing". */
public class ScorpionRenderState extends class_10042 {
    public boolean giant;
    /** 0 → 1 pedipalp pinch progress; negative = not playing. */
    public float pinch = -1;
    /** 0 → 1 tail sting progress; negative = not playing. */
    public float sting = -1;
}
