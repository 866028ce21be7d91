/* Stand-in for Minecraft's BlockRenderView (world/BlockRenderView). */
package net.minecraft;

public interface class_1920 extends class_1922 {
    /**
     * Always 0 here, where the game asks its lighting provider.
     */
    default int method_22335(class_2338 a0, int a1) { return 0; }
    default boolean method_8311(class_2338 a0) { return false; }
}
