/* Stand-in for Minecraft's BowAttackGoal (entity/ai/goal/BowAttackGoal). */
package net.minecraft;

public class class_1380<T extends class_1588 & class_1603> extends class_1352 {
    protected class_1380() { }
    public class_1380(T actor, double speed, int attackInterval, float range) { }
}
