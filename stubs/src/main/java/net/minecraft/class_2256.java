/* Stand-in for Minecraft's Fertilizable (block/Fertilizable). */
package net.minecraft;

/**
 * Defaults here refuse fertilizing; the game's methods are abstract.
 */
public interface class_2256 {
    default boolean method_9650(class_1937 a0, class_5819 a1, class_2338 a2, class_2680 a3) { return false; }
    default boolean method_9651(class_4538 a0, class_2338 a1, class_2680 a2) { return false; }
    default void method_9652(class_3218 a0, class_5819 a1, class_2338 a2, class_2680 a3) { }
}
