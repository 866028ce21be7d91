/* Stand-in for Minecraft's Inventory (inventory/Inventory). */
package net.minecraft;

public interface class_1263 {
    default boolean method_43256(java.util.function.Predicate<class_1799> predicate) { return false; }
    default void method_5431() { }
    default void method_5432(class_1657 a0) { }
    default void method_5435(class_1657 a0) { }
    default class_1799 method_5438(int a0) { return null; }
    default int method_5439() { return 0; }
    default boolean method_5443(class_1657 a0) { return false; }
    default void method_5447(int a0, class_1799 a1) { }
}
