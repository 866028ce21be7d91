/* Stand-in for Minecraft's ProjectileAttackGoal (entity/ai/goal/ProjectileAttackGoal). */
package net.minecraft;

public class class_1381 extends class_1352 {
    protected class_1381() { }
    public class_1381(class_1603 mob, double speed, int interval, float maxShootRange) { }
    public class_1381(class_1603 mob, double speed, int minInterval, int maxInterval, float maxShootRange) { }
}
