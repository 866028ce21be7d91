/* Stand-in for Minecraft's ArmorMaterial (item/equipment/ArmorMaterial). */
package net.minecraft;

public class class_1741 {
    protected class_1741() { }
    /**
     * Keeps none of its arguments, unlike Minecraft's record, which exposes each.
     */
    public class_1741(int durability, java.util.Map<class_8051, Integer> defense, int enchantmentValue, class_6880<class_3414> equipSound, float toughness, float knockbackResistance, class_6862<class_1792> repairIngredient, class_5321<class_10186> assetId) { }
}
