/* Stand-in for Minecraft's ActiveTargetGoal (entity/ai/goal/ActiveTargetGoal). */
package net.minecraft;

public class class_1400<T extends class_1309> extends class_1352 {
    protected class_1400() { }
    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) { }
    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility, class_4051.class_10254 targetPredicate) { }
}
