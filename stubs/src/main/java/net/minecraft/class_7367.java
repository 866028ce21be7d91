/* Stand-in for Minecraft's InputSupplier (resource/InputSupplier). */
package net.minecraft;

public interface class_7367<T> {
    T get() throws java.io.IOException;
}
