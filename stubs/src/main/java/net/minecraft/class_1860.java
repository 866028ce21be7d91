/* Stand-in for a Minecraft type (class_1860) the mod only names. */
package net.minecraft;

public interface class_1860<T extends class_9695> {
    default boolean method_8115(T input, class_1937 world) { return false; }
    default class_1799 method_8116(T input, class_7225.class_7874 registries) { return null; }
    default class_1865<? extends class_1860<T>> method_8119() { return null; }
    /** The recipe type the manager files it under. */
    default class_3956<?> type() { return null; }
}
