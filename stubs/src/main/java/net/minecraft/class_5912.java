/* Stand-in for a Minecraft type (class_5912) the mod only names. */
package net.minecraft;

public interface class_5912 {
    default java.util.Optional<class_3298> method_14486(class_2960 id) { return null; }
}
