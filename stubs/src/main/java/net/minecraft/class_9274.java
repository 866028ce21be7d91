/* Stand-in for Minecraft's AttributeModifierSlot (component/type/AttributeModifierSlot). */
package net.minecraft;

public enum class_9274 {
    field_49217, field_50127;
}
