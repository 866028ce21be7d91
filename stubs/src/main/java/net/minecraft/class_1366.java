/* Stand-in for Minecraft's MeleeAttackGoal (entity/ai/goal/MeleeAttackGoal). */
package net.minecraft;

public class class_1366 extends class_1352 {
    protected class_1366() { }
    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) { }
}
