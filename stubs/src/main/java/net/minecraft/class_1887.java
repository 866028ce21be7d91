/* Stand-in for Minecraft's Enchantment: a data-driven enchantment with its description and maximum level. */
package net.minecraft;

public record class_1887(class_2561 description, int maxLevel) {
}
