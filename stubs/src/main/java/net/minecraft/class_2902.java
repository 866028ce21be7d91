/* Stand-in for Minecraft's Heightmap (world/Heightmap). */
package net.minecraft;

public class class_2902 {
    protected class_2902() { }
    public enum class_2903 implements class_3542 {
        field_13194, field_13195, field_13202, field_13203;
    }
}
