/* Stand-in for Minecraft's RegistryEntry (registry/entry/RegistryEntry): a value, with its key and tags when registered. */
package net.minecraft;

import java.util.Optional;

/**
 * Only value, tag and key queries are kept; Minecraft's entries also report their kind, their
 * owner and a key-or-value form.
 */
public interface class_6880<T> {
    T comp_349();
    default boolean method_40220(class_6862<T> tag) { return false; }
    default boolean method_40225(class_5321<T> key) { return false; }
    default java.util.Optional<class_5321<T>> method_40230() { return Optional.empty(); }

    /** An entry that is not in any registry. */
    static <T> class_6880<T> method_40223(T value) { return () -> value; }

    public static class class_6883<T> implements class_6880<T> {
        private final class_2370<T> registry;
        private final class_5321<T> key;
        private final T value;
        final int rawId;

        class_6883(class_2370<T> registry, class_5321<T> key, T value, int rawId) {
            this.registry = registry;
            this.key = key;
            this.value = value;
            this.rawId = rawId;
        }

        public class_5321<T> key() { return key; }
        @Override public T comp_349() { return value; }
        @Override public boolean method_40220(class_6862<T> tag) { return registry.tag(tag).contains(this); }
        @Override public boolean method_40225(class_5321<T> other) { return key == other; }
        @Override public Optional<class_5321<T>> method_40230() { return Optional.of(key); }
        @Override public String toString() { return "Reference{" + key + "}"; }
    }
}
