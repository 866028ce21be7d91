/* Stand-in for Minecraft's EntityAttributeInstance: a base value and the modifiers on it, by id. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private double baseValue;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(class_6880<class_1320> attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public class_6880<class_1320> attribute() { return attribute; }
    public double baseValue() { return baseValue; }
    public void method_26835(class_1322 modifier) { modifiers.put(modifier.id(), modifier); }
    public void method_26837(class_1322 modifier) { modifiers.put(modifier.id(), modifier); }
    public void method_6192(double value) { baseValue = value; }
    public boolean method_6196(class_2960 id) { return modifiers.containsKey(id); }
    public boolean method_6200(class_2960 id) { return modifiers.remove(id) != null; }
    /** The base, plus the added values, times one plus the base multipliers, times each total multiplier. */
    public double value() {
        double v = baseValue;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6328) v += m.value();
        double sum = v;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6330) sum += v * m.value();
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6331) sum *= 1 + m.value();
        return sum;
    }
}
