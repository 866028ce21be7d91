/* Stand-in for Minecraft's PropertyDelegate (screen/PropertyDelegate). */
package net.minecraft;

public interface class_3913 {
    default int method_17389() { return 0; }
    default int method_17390(int a0) { return 0; }
    default void method_17391(int a0, int a1) { }
}
