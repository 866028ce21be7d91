/* Stand-in for Minecraft's SpawnRestriction: where and when each entity type may spawn naturally. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1317 {
    private static final Map<class_1299<?>, Entry<?>> RESTRICTIONS = new HashMap<>();

    public record Entry<T extends class_1297>(class_9168 location, class_2902.class_2903 heightmap, class_1317.class_4306<T> predicate) {
    }

    public static <T extends class_1297> void register(class_1299<T> type, class_9168 location, class_2902.class_2903 heightmap, class_1317.class_4306<T> predicate) {
        if (RESTRICTIONS.putIfAbsent(type, new Entry<>(location, heightmap, predicate)) != null) {
            throw new IllegalStateException("Spawn restriction for " + type + " is already registered");
        }
    }

    /**
     * An unregistered type gives null; Minecraft's own lookups give default values instead.
     */
    public static Entry<?> get(class_1299<?> type) { return RESTRICTIONS.get(type); }

    @FunctionalInterface
    public interface class_4306<T extends class_1297> {
        boolean test(class_1299<T> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random);
    }
}
