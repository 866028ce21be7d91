/* Stand-in for Minecraft's RegistryWrapper (registry/RegistryWrapper): every registry is its own wrapper. */
package net.minecraft;

public interface class_7225<T> extends class_7871<T> {
    public interface class_7226<T> extends class_7225<T> {
    }
    public interface class_7874 {
        /** The registry under a key; one shared set of registries serves every look-up. */
        default <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryRef) {
            return class_2370.of(registryRef);
        }
    }
}
