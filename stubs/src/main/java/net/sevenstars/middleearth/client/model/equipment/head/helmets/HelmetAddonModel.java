/* Stand-in for the middle-earth mod's HelmetAddonModel: a biped-shaped model whose head carries a helmet's extra geometry. */
package net.sevenstars.middleearth.client.model.equipment.head.helmets;

import net.minecraft.class_10034;
import net.minecraft.class_572;
import net.minecraft.class_630;

public class HelmetAddonModel extends class_572<class_10034> {
    public HelmetAddonModel(class_630 root) {
        super(root);
    }
}
