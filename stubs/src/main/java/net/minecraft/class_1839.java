/* Stand-in for Minecraft's UseAction (item/consume/UseAction). */
package net.minecraft;

public enum class_1839 {
    field_42717, field_8946, field_8950, field_8951, field_8953, NONE;
}
