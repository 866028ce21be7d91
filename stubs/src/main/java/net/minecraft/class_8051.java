/* Stand-in for Minecraft's EquipmentType (item/equipment/EquipmentType). */
package net.minecraft;

public enum class_8051 {
    field_48838;
}
