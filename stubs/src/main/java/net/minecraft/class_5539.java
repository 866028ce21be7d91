/* Stand-in for a Minecraft type (class_5539) the mod only names. */
package net.minecraft;

public interface class_5539 {
    default int method_31600() { return 0; }
    default int method_31605() { return 0; }
    default boolean method_31606(class_2338 a0) { return false; }
    default int method_31607() { return 0; }
}
