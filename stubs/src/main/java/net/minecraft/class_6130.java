/* Stand-in for a Minecraft type (class_6130) the mod only names. */
package net.minecraft;

public interface class_6130 {
    default void method_35462(class_3443 a0) { }
}
