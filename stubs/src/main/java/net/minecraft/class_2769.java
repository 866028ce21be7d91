/* Stand-in for Minecraft's Property (state/property/Property): a named property with its allowed values. */
package net.minecraft;

import java.util.List;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;

    protected class_2769(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public String name() { return name; }
    public Class<T> type() { return type; }
    /** The allowed values, in order; the first is the default of a new state manager. */
    public abstract List<T> values();
    public abstract String name(T value);

    @Override public String toString() { return name; }
}
