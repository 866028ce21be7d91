/* Stand-in for Minecraft's Difficulty (world/Difficulty). */
package net.minecraft;

public enum class_1267 {
    field_5801;
    public int method_5461() { return 0; }
}
