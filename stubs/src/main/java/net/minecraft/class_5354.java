/* Stand-in for a Minecraft type (class_5354) the mod only names. */
package net.minecraft;

public interface class_5354 {
    default void method_5980(class_1309 a0) { }
    default boolean method_18395(class_1309 a0) { return false; }
    default void method_6015(class_1309 a0) { }
    default class_1309 method_6065() { return null; }
    default class_1309 method_5968() { return null; }
}
