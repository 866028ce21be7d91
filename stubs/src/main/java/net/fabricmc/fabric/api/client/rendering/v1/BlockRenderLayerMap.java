/* Stand-in for Fabric API's BlockRenderLayerMap: the render layer each block is drawn on. */
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_11515;
import net.minecraft.class_2248;

public final class BlockRenderLayerMap {
    private static final Map<class_2248, class_11515> LAYERS = new HashMap<>();

    private BlockRenderLayerMap() {
    }

    public static synchronized void putBlock(class_2248 block, class_11515 layer) {
        LAYERS.put(block, layer);
    }

    /** The layer set for the block, or null when it keeps the default one. */
    public static synchronized class_11515 getLayer(class_2248 block) {
        return LAYERS.get(block);
    }
}
