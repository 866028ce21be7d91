/* Stand-in for Minecraft's LootNumberProvider (loot/provider/number/LootNumberProvider). */
package net.minecraft;

public interface class_5658 {
    /** One number drawn for a roll. */
    float sample(class_5819 random);
    /** One whole number drawn for a roll. */
    default int sampleInt(class_5819 random) { return Math.round(sample(random)); }
}
