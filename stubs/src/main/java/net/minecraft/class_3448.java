/* Stand-in for Minecraft's StatType (stat/StatType): the statistics of one kind, one for each key. */
package net.minecraft;

public class class_3448<T> {
    private final java.util.Map<T, class_3445<T>> stats = new java.util.HashMap<>();
    protected class_3448() { }
    /** The key's statistic, made the first time it is asked for. */
    public class_3445<T> method_14956(T key) { return stats.computeIfAbsent(key, k -> new class_3445<>()); }
}
