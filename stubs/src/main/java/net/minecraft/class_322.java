/* Stand-in for Minecraft's BlockColorProvider (client/color/block/BlockColorProvider). */
package net.minecraft;

public interface class_322 {
    int method_1693(class_2680 state, class_1920 world, class_2338 pos, int tintIndex);
}
