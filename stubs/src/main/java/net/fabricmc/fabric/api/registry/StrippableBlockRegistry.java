/* Stand-in for Fabric API's StrippableBlockRegistry: which block an axe strips each log or wood block into. */
package net.fabricmc.fabric.api.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2248;

public final class StrippableBlockRegistry {
    private static final Map<class_2248, class_2248> STRIPPED = new HashMap<>();

    private StrippableBlockRegistry() {
    }

    public static synchronized void register(class_2248 input, class_2248 stripped) {
        STRIPPED.put(input, stripped);
    }

    /** The stripped block, or null when the block cannot be stripped. */
    public static synchronized class_2248 getStripped(class_2248 input) {
        return STRIPPED.get(input);
    }
}
