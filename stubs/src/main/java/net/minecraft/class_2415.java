/* Stand-in for Minecraft's BlockMirror (util/BlockMirror). */
package net.minecraft;

public enum class_2415 {
    field_11302;
    public class_2350 method_10343(class_2350 a0) { return null; }
    public class_2470 method_10345(class_2350 a0) { return null; }
}
