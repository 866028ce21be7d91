/* Stand-in for Minecraft's GenerationStep (world/gen/GenerationStep). */
package net.minecraft;

public class class_2893 {
    protected class_2893() { }
    public enum class_2895 {
        field_13171, field_13176, field_13178, field_13179;
    }
}
