/* Stand-in for Minecraft's WanderAroundFarGoal (entity/ai/goal/WanderAroundFarGoal). */
package net.minecraft;

public class class_1394 extends class_1352 {
    protected class_1394() { }
    public class_1394(class_1314 mob, double speed) { }
    public class_1394(class_1314 mob, double speed, float probability) { }
}
