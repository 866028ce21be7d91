/* Stand-in for a Minecraft type (class_8235) the mod only names. */
package net.minecraft;

public interface class_8235 {
    default boolean method_49803(class_2338 a0) { return false; }
}
