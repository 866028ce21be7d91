/* Stand-in for Minecraft's WorldView (world/WorldView). */
package net.minecraft;

/**
 * Most defaults give a fixed null, 0 or false without reading anything, where Minecraft's read the
 * world's chunks, blocks and light.
 */
public interface class_4538 extends class_1920, class_1941, class_6780, class_3746, class_5539 {
    default class_2338 method_8598(class_2902.class_2903 a0, class_2338 a1) { return null; }
    default int method_22339(class_2338 a0) { return 0; }
    default boolean method_22340(class_2338 a0) { return false; }
    default boolean method_22347(class_2338 a0) { return false; }
    default class_6880<class_1959> method_23753(class_2338 pos) { return null; }
    default class_5455 method_30349() { return class_5455.INSTANCE; }
    default boolean method_33597(int a0, int a1, int a2, int a3) { return false; }
    default class_2874 method_8597() { return null; }
    default boolean method_8608() { return false; }
    default int method_8624(class_2902.class_2903 a0, int a1, int a2) { return 0; }
}
