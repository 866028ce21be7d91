/* Stand-in for a Minecraft type (class_9460) the mod only names. */
package net.minecraft;

public interface class_9460 {
    default void method_5673(class_1304 a0, class_1799 a1) { }
    default class_1799 method_6118(class_1304 a0) { return null; }
    default void method_5946(class_1304 a0, float a1) { }
}
