/* Stand-in for Minecraft's EntityAttributeModifier (entity/attribute/EntityAttributeModifier). */
package net.minecraft;

public class class_1322 {
    protected class_1322() { }
    public class_1322(class_2960 id, double value, class_1322.class_1323 operation) { }
    public enum class_1323 {
        field_6328, field_6330, field_6331;
    }
}
