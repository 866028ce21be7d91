/* Stand-in for Minecraft's SwimGoal (entity/ai/goal/SwimGoal). */
package net.minecraft;

public class class_1347 extends class_1352 {
    protected class_1347() { }
    public class_1347(class_1308 mob) { }
}
