/* Stand-in for Minecraft's WorldAccess (world/WorldAccess). */
package net.minecraft;

public interface class_1936 extends class_4538, class_1945, class_1924, class_10225 {
    /**
     * Each default here does nothing or gives null, where the game's reach the real world and
     * server.
     */
    default void method_20290(int a0, class_2338 a1, int a2) { }
    default void method_33596(class_1297 entity, class_6880<class_5712> event, class_2338 pos) { }
    default void method_8396(class_1657 a0, class_2338 a1, class_3414 a2, class_3419 a3, float a4, float a5) { }
    default class_1266 method_8404(class_2338 a0) { return null; }
    default void method_8406(class_2394 a0, double a1, double a2, double a3, double a4, double a5, double a6) { }
    default class_1267 method_8407() { return null; }
    default class_5819 method_8409() { return null; }
    default void method_8444(class_1657 a0, int a1, class_2338 a2, int a3) { }
    default net.minecraft.server.MinecraftServer method_8503() { return null; }
}
