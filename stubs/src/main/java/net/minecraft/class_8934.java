/* Stand-in for a Minecraft type (class_8934) the mod only names. */
package net.minecraft;

public interface class_8934 {
    default class_2338 method_11016() { return null; }
    default boolean method_54871(class_2487 a0) { return false; }
    default boolean method_54872(class_2487 a0) { return false; }
}
