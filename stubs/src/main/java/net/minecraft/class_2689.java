/* Stand-in for Minecraft's StateManager (state/StateManager): every combination of an owner's property values. */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public class class_2689<O, S> {
    private final O owner;
    private final Map<String, class_2769<?>> properties;
    private final List<S> states = new ArrayList<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    class_2689(O owner, Map<String, class_2769<?>> properties, BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
        this.owner = owner;
        // Properties keep the order they were added in, while Minecraft sorts them by name, which
        // orders the states list differently.
        this.properties = properties;
        Map<Map<class_2769<?>, Comparable<?>>, S> table = new LinkedHashMap<>();
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (class_2769<?> property : properties.values()) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.values()) {
                    Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(combo);
                    m.put(property, value);
                    next.add(m);
                }
            }
            combos = next;
        }
        for (Map<class_2769<?>, Comparable<?>> combo : combos) {
            S state = factory.apply(owner, combo);
            ((class_2688) state).table = table;
            table.put(combo, state);
            states.add(state);
        }
    }

    public O getOwner() { return owner; }
    public List<S> getStates() { return states; }
    public Collection<class_2769<?>> getProperties() { return properties.values(); }
    public class_2769<?> getProperty(String name) { return properties.get(name); }
    public S method_11664() { return states.get(0); }

    public static class class_2690<O, S> {
        private final O owner;
        private final Map<String, class_2769<?>> properties = new LinkedHashMap<>();

        public class_2690(O owner) { this.owner = owner; }

        public class_2689.class_2690<O, S> method_11667(class_2769<?>... add) {
            for (class_2769<?> property : add) {
                // Only duplicates are rejected here, while Minecraft also rejects names outside
                // [a-z0-9_] and properties with fewer than two values.
                if (properties.putIfAbsent(property.name(), property) != null) {
                    throw new IllegalArgumentException("Duplicate property " + property.name() + " on " + owner);
                }
            }
            return this;
        }

        public class_2689<O, S> build(BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
            return new class_2689<>(owner, properties, factory);
        }
    }
}
