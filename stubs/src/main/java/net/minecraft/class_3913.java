/* Stand-in for Minecraft's PropertyDelegate (screen/PropertyDelegate): int properties a menu syncs. */
package net.minecraft;

public interface class_3913 {
    int method_17389();
    int method_17390(int index);
    void method_17391(int index, int value);
}
