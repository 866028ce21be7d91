/* Stand-in for Minecraft's ConstantLootNumberProvider (loot/provider/number/ConstantLootNumberProvider). */
package net.minecraft;

public class class_44 {
    protected class_44() { }
    public static class_44 method_32448(float a0) { return null; }
}
