/* Stand-in for the middle-earth mod's ChestplateAddonModel: a biped-shaped model whose body and arms carry a chestplate's extra geometry. */
package net.sevenstars.middleearth.client.model.equipment.chest;

import net.minecraft.class_10034;
import net.minecraft.class_572;
import net.minecraft.class_630;

public class ChestplateAddonModel extends class_572<class_10034> {
    public ChestplateAddonModel(class_630 root) {
        super(root);
    }
}
