/* Stand-in for Minecraft's Leashable (entity/Leashable): an entity that can be tied by a lead to a holder. */
package net.minecraft;

public interface class_9817 {
    default boolean method_5931() { return false; }
    default class_1297 method_60952() { return null; }
    default void method_60964(class_1297 a0, boolean a1) { }
}
