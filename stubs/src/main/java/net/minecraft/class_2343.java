/* Stand-in for Minecraft's BlockEntityProvider (block/BlockEntityProvider). */
package net.minecraft;

public interface class_2343 {
    /**
     * A default that gives null; in Minecraft this method has no body, so each provider must
     * supply it.
     */
    default class_2586 method_10123(class_2338 a0, class_2680 a1) { return null; }
    default <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) { return null; }
}
