/* Stand-in for Minecraft's ConsumeEffect (item/consume/ConsumeEffect): what eating or drinking does besides food. */
package net.minecraft;

public interface class_10134 {
    /** Applies the effect to the one who consumed the stack; true when it did something. */
    default boolean apply(class_1937 world, class_1799 stack, class_1309 user) { return false; }
}
