/* Stand-in for Minecraft's DefaultedRegistry: a registry the mod reads like any other. */
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
