/* Stand-in for Minecraft's ConstantLootNumberProvider (loot/provider/number/ConstantLootNumberProvider). */
package net.minecraft;

/**
 * Samples always return the fixed value.
 */
public class class_44 implements class_5658 {
    private final float value;
    protected class_44(float value) { this.value = value; }
    public static class_44 method_32448(float a0) { return new class_44(a0); }
    @Override public float sample(class_5819 random) { return value; }
}
