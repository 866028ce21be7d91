/* Stand-in for Minecraft's IntProperty (state/property/IntProperty): the integers from min to max. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2758 extends class_2769<Integer> {
    /**
     * values() hands out this list itself, so callers can change it; Minecraft's list cannot be
     * changed.
     */
    private final List<Integer> values = new ArrayList<>();

    protected class_2758(String name, int min, int max) {
        super(name, Integer.class);
        if (min < 0 || max <= min) throw new IllegalArgumentException("Bad range " + min + ".." + max + " for " + name);
        for (int i = min; i <= max; i++) values.add(i);
    }

    public static class_2758 method_11867(String name, int min, int max) { return new class_2758(name, min, max); }

    @Override public List<Integer> values() { return values; }
    @Override public String name(Integer value) { return value.toString(); }
}
