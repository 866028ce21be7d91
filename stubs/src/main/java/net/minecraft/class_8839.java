/* Stand-in for a Minecraft type (class_8839) the mod only names. */
package net.minecraft;

public interface class_8839 {
    default boolean method_9259(int a0) { return false; }
}
