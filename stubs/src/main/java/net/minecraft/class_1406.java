/* Stand-in for Minecraft's AttackWithOwnerGoal (entity/ai/goal/AttackWithOwnerGoal). */
package net.minecraft;

public class class_1406 extends class_1352 {
    protected class_1406() { }
    public class_1406(class_1321 tameable) { }
}
