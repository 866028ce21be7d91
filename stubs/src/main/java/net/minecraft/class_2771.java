/* Stand-in for Minecraft's SlabType (block/enums/SlabType). */
package net.minecraft;

public enum class_2771 implements class_3542 {
    field_12681, field_12679, field_12682;
    @Override public String method_15434() { return this == field_12681 ? "top" : this == field_12679 ? "bottom" : "double"; }
}
