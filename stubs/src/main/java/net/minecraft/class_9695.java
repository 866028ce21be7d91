/* Stand-in for a Minecraft type (class_9695) the mod only names. */
package net.minecraft;

public interface class_9695 {
    default int method_59983() { return 0; }
}
