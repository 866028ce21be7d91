/* Stand-in for a Minecraft type (class_4013) the mod only names. */
package net.minecraft;

public interface class_4013 {
    default void method_14491(class_3300 a0) { }
}
