/* Stand-in for Minecraft's UniformLootNumberProvider (loot/provider/number/UniformLootNumberProvider). */
package net.minecraft;

public class class_5662 implements class_5658 {
    private final float min, max;
    protected class_5662(float min, float max) { this.min = min; this.max = max; }
    public static class_5662 method_32462(float a0, float a1) { return new class_5662(a0, a1); }
    /** Evenly between min and max. */
    @Override public float sample(class_5819 random) { return min + random.method_43057() * (max - min); }
    /** A whole number from min to max, both included. */
    @Override public int sampleInt(class_5819 random) {
        int lo = Math.round(min), hi = Math.round(max);
        return hi <= lo ? lo : lo + random.method_43048(hi - lo + 1);
    }
}
