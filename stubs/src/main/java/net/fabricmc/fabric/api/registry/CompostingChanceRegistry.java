/* Stand-in for Fabric API's CompostingChanceRegistry: the chance that each item adds a layer to a composter. */
package net.fabricmc.fabric.api.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1935;

public final class CompostingChanceRegistry {
    public static final CompostingChanceRegistry INSTANCE = new CompostingChanceRegistry();

    private final Map<class_1792, Float> chances = new HashMap<>();

    private CompostingChanceRegistry() {
    }

    /** A block is stored as its item. A later add for the same item replaces the chance. */
    public synchronized void add(class_1935 item, Float chance) {
        chances.put(item.method_8389(), chance);
    }

    /** The chance for the item, or null when it does not compost. */
    public synchronized Float get(class_1935 item) {
        return chances.get(item.method_8389());
    }
}
