/* Stand-in for a Minecraft type (class_9322) the mod only names. */
package net.minecraft;

public interface class_9322 {
    default boolean method_57826(class_9331<?> type) { return false; }
}
