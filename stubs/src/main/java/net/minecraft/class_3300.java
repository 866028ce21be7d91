/* Stand-in for Minecraft's ResourceManager (resource/ResourceManager). */
package net.minecraft;

public interface class_3300 extends class_5912 {
    default java.util.Map<class_2960, class_3298> method_14488(String startingPath, java.util.function.Predicate<class_2960> allowedPathPredicate) { return null; }
}
