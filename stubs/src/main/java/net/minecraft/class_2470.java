/* Stand-in for Minecraft's BlockRotation (util/BlockRotation). */
package net.minecraft;

public enum class_2470 {
    field_11463, field_11464, field_11465, field_11467;
    public class_2350 method_10503(class_2350 a0) { return null; }
}
