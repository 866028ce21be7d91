/* Stand-in for a Minecraft type (class_1275) the mod only names. */
package net.minecraft;

public interface class_1275 {
    default boolean method_16914() { return false; }
    default class_2561 method_5476() { return null; }
    default class_2561 method_5477() { return null; }
}
