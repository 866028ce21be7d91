/* Stand-in for Minecraft's LootNumberProvider (loot/provider/number/LootNumberProvider). */
package net.minecraft;

public interface class_5658 {
}
