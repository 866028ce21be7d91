/* Stand-in for Fabric API's FlattenableBlockRegistry: which state a shovel flattens each block into. */
package net.fabricmc.fabric.api.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2248;
import net.minecraft.class_2680;

public final class FlattenableBlockRegistry {
    private static final Map<class_2248, class_2680> FLATTENED = new HashMap<>();

    private FlattenableBlockRegistry() {
    }

    public static synchronized void register(class_2248 input, class_2680 flattened) {
        FLATTENED.put(input, flattened);
    }

    /** The flattened state, or null when a shovel does nothing to the block. */
    public static synchronized class_2680 getFlattened(class_2248 input) {
        return FLATTENED.get(input);
    }
}
