/* Stand-in for Fabric API's TillableBlockRegistry: what a hoe turns each block into, and when it may. */
package net.fabricmc.fabric.api.registry;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.class_1838;
import net.minecraft.class_2248;
import net.minecraft.class_2680;

public final class TillableBlockRegistry {
    private static final Map<class_2248, Entry> ENTRIES = new HashMap<>();

    private TillableBlockRegistry() {
    }

    public static synchronized void register(class_2248 input, Predicate<class_1838> usagePredicate, class_2680 tilled) {
        ENTRIES.put(input, new Entry(usagePredicate, tilled));
    }

    /** The entry for the block, or null when a hoe does nothing to it. */
    public static synchronized Entry get(class_2248 input) {
        return ENTRIES.get(input);
    }

    /** The hoe tills only when the predicate accepts the use; then the block becomes the tilled state. */
    public record Entry(Predicate<class_1838> usagePredicate, class_2680 tilled) {
    }
}
