/* Stand-in for the middle-earth mod's ExtendedArmorMaterial: an armour material named by its equipment asset id. */
package net.sevenstars.middleearth.item.utils.armor;

import net.minecraft.class_2960;

/** The asset id names the equipment model a piece of this material is worn with. */
public record ExtendedArmorMaterial(class_2960 assetId) {
}
