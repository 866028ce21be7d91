/* Stand-in for Minecraft's JumpingMount (entity/JumpingMount). */
package net.minecraft;

public interface class_1316 {
    default int method_45327() { return 0; }
    /**
     * Abstract in Minecraft, like those below.
     */
    default boolean method_6153() { return false; }
    default void method_6154(int a0) { }
    default void method_6155(int a0) { }
    default void method_6156() { }
}
