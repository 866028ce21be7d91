/* Stand-in for Minecraft's AttackIndicator (client/option/AttackIndicator). */
package net.minecraft;

public enum class_4061 {
    field_18153;
}
