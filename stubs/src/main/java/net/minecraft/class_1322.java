/* Stand-in for Minecraft's EntityAttributeModifier: an id, an amount and how it applies. */
package net.minecraft;

public record class_1322(class_2960 id, double value, class_1322.class_1323 operation) {
    /** Add the value; add the value times the base; multiply the total by one plus the value. */
    public enum class_1323 {
        field_6328, field_6330, field_6331;
    }
}
