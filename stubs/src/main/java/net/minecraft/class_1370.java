/* Stand-in for Minecraft's GoToWalkTargetGoal (entity/ai/goal/GoToWalkTargetGoal). */
package net.minecraft;

public class class_1370 extends class_1352 {
    protected class_1370() { }
    public class_1370(class_1314 mob, double speed) { }
}
