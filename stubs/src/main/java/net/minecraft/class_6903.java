/* Stand-in for Minecraft's RegistryOps (registry/RegistryOps). */
package net.minecraft;

public class class_6903<T> {
    protected class_6903() { }
    public static <T> class_6903<T> method_46632(com.mojang.serialization.DynamicOps<T> delegate, class_7225.class_7874 registries) { return null; }
}
