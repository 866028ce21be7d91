/* Stand-in for the middle-earth mod's CustomHelmetItem: an armour piece worn in the head slot. */
package net.sevenstars.middleearth.item.items.armor;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.sevenstars.middleearth.item.utils.armor.ExtendedArmorMaterial;

public class CustomHelmetItem extends CustomArmorItem {
    public CustomHelmetItem(ExtendedArmorMaterial material, class_1792.class_1793 settings) {
        super(material, class_1304.field_6169, settings);
    }
}
