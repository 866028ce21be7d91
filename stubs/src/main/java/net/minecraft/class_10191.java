/* Stand-in for Minecraft's EquipmentModels (item/equipment/EquipmentModels). */
package net.minecraft;

/**
 * Unlike the game's constant, this field is not final here, so it can be reassigned.
 */
public class class_10191 {
    protected class_10191() { }
    public static class_5321<? extends class_2378<class_10186>> field_55214 = class_5321.ofRegistry(class_2960.method_60656("equipment_asset"));
}
