/* Stand-in for a Minecraft type (class_7922) the mod only names. */
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
