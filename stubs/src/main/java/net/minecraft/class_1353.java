/* Stand-in for Minecraft's FollowParentGoal (entity/ai/goal/FollowParentGoal). */
package net.minecraft;

public class class_1353 extends class_1352 {
    protected class_1353() { }
    public class_1353(class_1429 animal, double speed) { }
}
