/* Stand-in for Minecraft's Difficulty (world/Difficulty): peaceful to hard, in order. */
package net.minecraft;

public enum class_1267 {
    field_5801, EASY, NORMAL, HARD;

    public int method_5461() { return ordinal(); }
}
