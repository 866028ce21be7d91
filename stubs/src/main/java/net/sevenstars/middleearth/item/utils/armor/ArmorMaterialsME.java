/* Stand-in for the middle-earth mod's ArmorMaterialsME: the tiered armour materials, public static fields read by name. */
package net.sevenstars.middleearth.item.utils.armor;

import net.sevenstars.middleearth.MiddleEarth;

public final class ArmorMaterialsME {
    public static final ExtendedArmorMaterial LEATHER_T2 = of("leather_t2");
    public static final ExtendedArmorMaterial IRON_T3 = of("iron_t3");
    public static final ExtendedArmorMaterial STEEL_T5 = of("steel_t5");
    public static final ExtendedArmorMaterial ELVEN_STEEL_T5 = of("elven_steel_t5");
    public static final ExtendedArmorMaterial DWARVEN_STEEL_T5 = of("dwarven_steel_t5");

    private ArmorMaterialsME() {
    }

    private static ExtendedArmorMaterial of(String name) {
        return new ExtendedArmorMaterial(MiddleEarth.id(name));
    }
}
