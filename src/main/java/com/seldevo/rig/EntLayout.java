/*
 * Holds fixed numeric constants, and a table of three-value base offsets for the Ent's rest pose
 * keyed by slash-separated part paths. The table is filled once in the static initializer. Each
 * path repeats its parent's path as a prefix, for example hub/leg_r/seg2 under hub/leg_r.
 */
package com.seldevo.rig;

import java.util.HashMap;
import java.util.Map;

/**
 * The Ent's rest pose: a base offset per part path, plus leg metrics.
 */
public final class EntLayout {
    private EntLayout() {}

    public static final float GROUND_Y = 24.0f;
    public static final float HUB_Y = 6.0f;
    public static final float LEG_X = 6.0f;
    public static final float LEG_L1 = 10.0f;
    /**
     * The two leg segment lengths are equal, 10 each, for 20 in total.
     */
    public static final float LEG_L2 = 10.0f;

    // part path -> three base values
    public static final Map<String, float[]> BASE = new HashMap<>();

    static {
        // BASE is a mutable HashMap, so any caller can change or add entries at run time. A path
        // that is not present yields null from get.
        BASE.put("hub", new float[]{0, 0, 0});
        BASE.put("hub/t1", new float[]{0, 0, 0});
        BASE.put("hub/t1/t2", new float[]{0, 0, 0});
        BASE.put("hub/t1/t2/t3", new float[]{0, 0, 0});
        BASE.put("hub/t1/t2/t3/t4", new float[]{0, 0, 0});
        BASE.put("hub/t1/t2/t3/t4/crown", new float[]{0, 0, 0});
        // Only the four crown limbs get nonzero offsets, from 0.55 to 0.6 along -Z, -X, +X or +Z;
        // every other part starts at zero.
        BASE.put("hub/t1/t2/t3/t4/limb_r", new float[]{0, 0, -0.55f});
        BASE.put("hub/t1/t2/t3/t4/limb_b", new float[]{-0.6f, 0, 0});
        BASE.put("hub/t1/t2/t3/t4/limb_f", new float[]{0.55f, 0, 0});
        BASE.put("hub/t1/t2/t3/t4/limb_l", new float[]{0, 0, 0.55f});
        BASE.put("hub/t1/t2/r_arm", new float[]{0, 0, 0});
        BASE.put("hub/t1/t2/r_arm/fore", new float[]{0, 0, 0});
        BASE.put("hub/t1/t2/r_arm/fore/hand", new float[]{0, 0, 0});
        BASE.put("hub/t1/t2/l_arm", new float[]{0, 0, 0});
        BASE.put("hub/t1/t2/l_arm/fore", new float[]{0, 0, 0});
        BASE.put("hub/t1/t2/l_arm/fore/hand", new float[]{0, 0, 0});
        BASE.put("hub/leg_r", new float[]{0, 0, 0});
        BASE.put("hub/leg_r/seg2", new float[]{0, 0, 0});
        BASE.put("hub/leg_r/seg2/pad", new float[]{0, 0, 0});
        BASE.put("hub/leg_l", new float[]{0, 0, 0});
        BASE.put("hub/leg_l/seg2", new float[]{0, 0, 0});
        BASE.put("hub/leg_l/seg2/pad", new float[]{0, 0, 0});
    }
}
