/* Stand-in for Minecraft's ModelTransformationMode (item/ModelTransformationMode). */
package net.minecraft;

public enum class_811 {
    field_4315;
}
