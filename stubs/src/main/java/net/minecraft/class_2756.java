/* Stand-in for Minecraft's DoubleBlockHalf (block/enums/DoubleBlockHalf). */
package net.minecraft;

public enum class_2756 implements class_3542 {
    field_12607, field_12609;
    @Override public String method_15434() { return this == field_12607 ? "lower" : "upper"; }
}
