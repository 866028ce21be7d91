/* Stand-in for Minecraft's RegistryEntryLookup (registry/RegistryEntryLookup). */
package net.minecraft;

public interface class_7871<T> {
    java.util.Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key);
    class_6880.class_6883<T> method_46747(class_5321<T> key);
}
