/* Stand-in for the middle-earth mod's CustomChestplateItem: an armour piece worn in the chest slot. */
package net.sevenstars.middleearth.item.items.armor;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.sevenstars.middleearth.item.utils.armor.ExtendedArmorMaterial;

public class CustomChestplateItem extends CustomArmorItem {
    public CustomChestplateItem(ExtendedArmorMaterial material, class_1792.class_1793 settings) {
        super(material, class_1304.field_6174, settings);
    }
}
