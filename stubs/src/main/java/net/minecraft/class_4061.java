/* Stand-in for Minecraft's AttackIndicator (client/option/AttackIndicator): off, at the crosshair, or beside the hotbar. */
package net.minecraft;

public enum class_4061 {
    field_18151, field_18152, field_18153;
}
