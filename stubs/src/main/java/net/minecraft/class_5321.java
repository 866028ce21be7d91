/* Stand-in for Minecraft's RegistryKey (registry/RegistryKey). */
package net.minecraft;

public class class_5321<T> {
    protected class_5321() { }
    public class_2960 method_29177() { return null; }
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) { return null; }
}
