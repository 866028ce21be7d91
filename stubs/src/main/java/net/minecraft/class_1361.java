/* Stand-in for Minecraft's LookAtEntityGoal (entity/ai/goal/LookAtEntityGoal). */
package net.minecraft;

public class class_1361 extends class_1352 {
    protected class_1361() { }
    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) { }
    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range, float chance) { }
}
