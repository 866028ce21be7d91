/* Stand-in for Minecraft's Registry (registry/Registry). */
package net.minecraft;

public interface class_2378<T> extends class_2359<T>, class_7225.class_7226<T> {
    default class_2960 method_10221(T value) { return null; }
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) { return null; }
    default boolean method_10250(class_2960 a0) { return false; }
    default java.util.Optional<T> method_17966(class_2960 id) { return null; }
    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) { return null; }
    default com.mojang.serialization.Codec method_39673() { return null; }
    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T entry) { return null; }
    default T method_63535(class_2960 id) { return null; }
}
