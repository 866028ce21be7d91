/* Stand-in for Minecraft's DataTracker (entity/data/DataTracker): an entity's tracked values, each declared with a default. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private final class_1297 owner;
    private final Map<class_2940<?>, Object> values;

    protected class_2945(class_1297 owner, Map<class_2940<?>, Object> values) {
        this.owner = owner;
        this.values = values;
    }

    public <T> void method_12778(class_2940<T> key, T value) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Tracked data " + key.id() + " was not declared for " + owner);
        // No change notice goes to the owner, while Minecraft calls onTrackedDataSet when the
        // value changes.
        values.put(key, value);
    }
    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Tracked data " + key.id() + " was not declared for " + owner);
        return (T) values.get(key);
    }
    /**
     * Ids come from one global counter here, while Minecraft numbers them per entity class.
     */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) { return new class_2940<>(); }

    public static class class_9222 {
        private final class_1297 owner;
        private final Map<class_2940<?>, Object> values = new HashMap<>();

        public class_9222(class_1297 owner) { this.owner = owner; }
        public <T> class_2945.class_9222 method_56912(class_2940<T> key, T value) {
            if (values.containsKey(key)) throw new IllegalArgumentException("Duplicate tracked data " + key.id() + " for " + owner);
            values.put(key, value);
            return this;
        }
        public class_2945 build() { return new class_2945(owner, values); }
    }
}
