/* Stand-in for Minecraft's RegistryWrapper (registry/RegistryWrapper). */
package net.minecraft;

public interface class_7225 {
    public interface class_7226<T> {
    }
    public interface class_7874 {
        default <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryRef) { return null; }
    }
}
