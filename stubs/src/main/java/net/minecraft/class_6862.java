/* Stand-in for Minecraft's TagKey (registry/tag/TagKey). */
package net.minecraft;

public class class_6862<T> {
    protected class_6862() { }
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) { return null; }
}
