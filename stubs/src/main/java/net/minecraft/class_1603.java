/* Stand-in for Minecraft's RangedAttackMob (entity/ai/RangedAttackMob). */
package net.minecraft;

public interface class_1603 {
    default void method_7105(class_1309 a0, float a1) { }
}
