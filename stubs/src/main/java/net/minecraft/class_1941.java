/* Stand-in for a Minecraft type (class_1941) the mod only names. */
package net.minecraft;

public interface class_1941 {
    default boolean method_17892(class_1297 a0) { return false; }
    default boolean method_8587(class_1297 a0, class_238 a1) { return false; }
}
