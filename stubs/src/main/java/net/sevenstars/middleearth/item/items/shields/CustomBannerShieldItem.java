/* Stand-in for the middle-earth mod's CustomBannerShieldItem: a shield of one shield type that shows a banner coat of arms. */
package net.sevenstars.middleearth.item.items.shields;

import net.minecraft.class_1792;
import net.minecraft.class_1819;
import net.sevenstars.middleearth.item.utils.ShieldTypesME;

public class CustomBannerShieldItem extends class_1819 {
    private final ShieldTypesME type;

    public CustomBannerShieldItem(ShieldTypesME type, class_1792.class_1793 settings) {
        super(settings.method_7889(1));
        this.type = type;
    }

    public ShieldTypesME getShieldType() {
        return type;
    }
}
