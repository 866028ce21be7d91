/* Stand-in for Minecraft's CommandRegistryAccess: the registries that command arguments read, here the shared ones. */
package net.minecraft;

public class class_7157 implements class_7225.class_7874 {
}
