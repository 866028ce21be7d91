/* Stand-in for a Minecraft type (class_2941) the mod only names. */
package net.minecraft;

public interface class_2941<T> {
}
