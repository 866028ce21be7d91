/* Stand-in for Minecraft's EnumProperty (state/property/EnumProperty): the constants of an enum, named by asString. */
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
    private final List<T> values;

    protected class_2754(String name, Class<T> type, List<T> values) {
        super(name, type);
        this.values = List.copyOf(values);
    }

    public static <T extends Enum<T> & class_3542> class_2754<T> method_11850(String name, Class<T> type) {
        return new class_2754<>(name, type, Arrays.asList(type.getEnumConstants()));
    }

    /** A property limited to the given values, e.g. the four horizontal directions. */
    public static <T extends Enum<T> & class_3542> class_2754<T> of(String name, Class<T> type, List<T> values) {
        return new class_2754<>(name, type, values);
    }

    @Override public List<T> values() { return values; }
    @Override public String name(T value) { return value.method_15434(); }
}
