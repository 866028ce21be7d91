/* Stand-in for Fabric API's Event: listeners kept in phase order, all reached through one invoker. */
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_2960;

public final class Event<T> {
    public static final class_2960 DEFAULT_PHASE = class_2960.method_60655("fabric", "default");

    /** Builds the invoker from the listeners in calling order; it decides how their results combine. */
    private final Function<List<T>, T> combiner;
    private final Map<class_2960, List<T>> phases = new LinkedHashMap<>();
    /** Pairs {first, second}: every listener of first runs before any of second. */
    private final List<class_2960[]> orderings = new ArrayList<>();
    private volatile T invoker;

    public Event(Function<List<T>, T> combiner) {
        this.combiner = combiner;
        phases.put(DEFAULT_PHASE, new ArrayList<>());
        rebuild();
    }

    public T invoker() {
        return invoker;
    }

    public synchronized void register(T listener) {
        register(DEFAULT_PHASE, listener);
    }

    public synchronized void register(class_2960 phase, T listener) {
        phases.computeIfAbsent(phase, p -> new ArrayList<>()).add(listener);
        rebuild();
    }

    public synchronized void addPhaseOrdering(class_2960 first, class_2960 second) {
        phases.computeIfAbsent(first, p -> new ArrayList<>());
        phases.computeIfAbsent(second, p -> new ArrayList<>());
        orderings.add(new class_2960[] {first, second});
        rebuild();
    }

    /** The listeners in the order the invoker calls them. */
    public synchronized List<T> listeners() {
        List<T> out = new ArrayList<>();
        for (class_2960 phase : sortedPhases()) out.addAll(phases.get(phase));
        return out;
    }

    private void rebuild() {
        invoker = combiner.apply(List.copyOf(listeners()));
    }

    /**
     * Phases in an order that keeps every added ordering; among phases free to go, the one
     * created first goes first. A cycle is broken at the earliest phase left.
     */
    private List<class_2960> sortedPhases() {
        List<class_2960> left = new ArrayList<>(phases.keySet());
        List<class_2960> out = new ArrayList<>();
        while (!left.isEmpty()) {
            class_2960 next = null;
            for (class_2960 candidate : left) {
                boolean waiting = false;
                for (class_2960[] pair : orderings) {
                    if (pair[1].equals(candidate) && left.contains(pair[0]) && !pair[0].equals(candidate)) {
                        waiting = true;
                        break;
                    }
                }
                if (!waiting) {
                    next = candidate;
                    break;
                }
            }
            if (next == null) next = left.get(0);
            left.remove(next);
            out.add(next);
        }
        return out;
    }
}
