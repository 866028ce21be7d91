/* Stand-in for Minecraft's LookAtCustomerGoal (entity/ai/goal/LookAtCustomerGoal). */
package net.minecraft;

public class class_1364 extends class_1361 {
    protected class_1364() { }
    public class_1364(class_3988 merchant) { }
}
