/* Stand-in for a Minecraft type (class_1842) the mod only names. */
package net.minecraft;

public interface class_1842 {
}
