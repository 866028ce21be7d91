/* Stand-in for Minecraft's IndexedIterable: raw ids of a registry. */
package net.minecraft;

public interface class_2359<T> extends Iterable<T> {
    T method_10200(int index);
    int method_10206(T value);
}
