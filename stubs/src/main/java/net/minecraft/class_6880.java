/* Stand-in for Minecraft's RegistryEntry (registry/entry/RegistryEntry). */
package net.minecraft;

public interface class_6880<T> {
    default boolean method_40220(class_6862<T> tag) { return false; }
    default boolean method_40225(class_5321<T> key) { return false; }
    default java.util.Optional<class_5321<T>> method_40230() { return null; }
    public static class class_6883<T> implements class_6880<T> {
        protected class_6883() { }
    }
}
