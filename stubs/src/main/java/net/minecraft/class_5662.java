/* Stand-in for Minecraft's UniformLootNumberProvider (loot/provider/number/UniformLootNumberProvider). */
package net.minecraft;

public class class_5662 {
    protected class_5662() { }
    public static class_5662 method_32462(float a0, float a1) { return null; }
}
