/* Stand-in for Fabric API's FlammableBlockRegistry: burn and spread chances per block, for the default fire block. */
package net.fabricmc.fabric.api.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2248;

public final class FlammableBlockRegistry {
    private static final FlammableBlockRegistry DEFAULT = new FlammableBlockRegistry();

    private final Map<class_2248, Entry> entries = new HashMap<>();

    private FlammableBlockRegistry() {
    }

    public static FlammableBlockRegistry getDefaultInstance() {
        return DEFAULT;
    }

    public synchronized void add(class_2248 block, int burnChance, int spreadChance) {
        entries.put(block, new Entry(burnChance, spreadChance));
    }

    /** The block's chances, or null when it does not burn. */
    public synchronized Entry get(class_2248 block) {
        return entries.get(block);
    }

    public record Entry(int burnChance, int spreadChance) {
    }
}
