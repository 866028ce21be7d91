/* Stand-in for a Minecraft type (class_2359) the mod only names. */
package net.minecraft;

public interface class_2359<T> {
    default T method_10200(int index) { return null; }
    default int method_10206(T value) { return 0; }
}
