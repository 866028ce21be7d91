/* Stand-in for a Minecraft type (class_9322) the mod only names. */
package net.minecraft;

public interface class_9322 {
    default <T> T method_58694(class_9331<? extends T> type) { return null; }
    default <T> T method_58695(class_9331<? extends T> type, T fallback) { T value = method_58694(type); return value != null ? value : fallback; }
    default boolean method_57826(class_9331<?> type) { return method_58694(type) != null; }
}
