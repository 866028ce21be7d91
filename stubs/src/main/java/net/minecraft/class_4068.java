/* Stand-in for a Minecraft type (class_4068) the mod only names. */
package net.minecraft;

public interface class_4068 {
    default void method_25394(class_332 a0, int a1, int a2, float a3) { }
}
