/* Stand-in for Minecraft's StopAndLookAtEntityGoal (entity/ai/goal/StopAndLookAtEntityGoal): looks at an entity, standing still meanwhile. */
package net.minecraft;

public class class_1358 extends class_1361 {
    protected class_1358() { }
    public class_1358(class_1308 mob, Class<? extends class_1309> targetType, float range, float chance) {
        super(mob, targetType, range, chance);
        method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18406, class_1352.class_4134.field_18405));
    }
}
