/* Stand-in for Minecraft's StopFollowingCustomerGoal (entity/ai/goal/StopFollowingCustomerGoal). */
package net.minecraft;

public class class_1390 extends class_1352 {
    protected class_1390() { }
    public class_1390(class_3988 merchant) { }
}
