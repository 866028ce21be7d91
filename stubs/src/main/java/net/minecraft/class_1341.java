/* Stand-in for Minecraft's AnimalMateGoal (entity/ai/goal/AnimalMateGoal). */
package net.minecraft;

public class class_1341 extends class_1352 {
    protected class_1341() { }
    public class_1341(class_1429 animal, double speed) { }
}
