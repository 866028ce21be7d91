/* Stand-in for the middle-earth mod's armour item base: an item worn in one slot with its material's equipment asset. */
package net.sevenstars.middleearth.item.items.armor;

import net.minecraft.class_10191;
import net.minecraft.class_10192;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_5321;
import net.minecraft.class_9334;
import net.sevenstars.middleearth.item.utils.armor.ExtendedArmorMaterial;

/** Each piece stacks to one and carries an equippable component for its slot. */
public abstract class CustomArmorItem extends class_1792 {
    protected CustomArmorItem(ExtendedArmorMaterial material, class_1304 slot, class_1792.class_1793 settings) {
        super(settings.method_7889(1).method_57349(class_9334.field_54196, class_10192.method_64202(slot)
                .method_64204(class_5321.method_29179(class_10191.field_55214, material.assetId()))
                .method_64203()));
    }
}
