/* Stand-in for Minecraft's TrackOwnerAttackerGoal (entity/ai/goal/TrackOwnerAttackerGoal). */
package net.minecraft;

public class class_1403 extends class_1352 {
    protected class_1403() { }
    public class_1403(class_1321 tameable) { }
}
