/* Stand-in for a Minecraft type (class_1860) the mod only names. */
package net.minecraft;

public interface class_1860<T> {
    default boolean method_8115(class_9695 a0, class_1937 a1) { return false; }
    default class_1799 method_8116(class_9695 a0, class_7225.class_7874 a1) { return null; }
    default class_1865<? extends class_1860<T>> method_8119() { return null; }
}
