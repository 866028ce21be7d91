/* Stand-in for Minecraft's Enchantment: a data-driven enchantment with its description, maximum level and leveled effects. */
package net.minecraft;

public record class_1887(class_2561 description, int maxLevel, java.util.Map<String, float[]> effects) {
    public class_1887(class_2561 description, int maxLevel) { this(description, maxLevel, java.util.Map.of()); }

    /** What an effect (e.g. "minecraft:damage") adds at a level: its base, plus its step for each level above the first. */
    public float effect(String type, int level) {
        float[] value = effects.get(type);
        return value == null || level <= 0 ? 0f : value[0] + value[1] * (level - 1);
    }
}
