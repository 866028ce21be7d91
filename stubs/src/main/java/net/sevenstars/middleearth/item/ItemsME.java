/* Stand-in for the middle-earth mod's item registrations: the pieces, coin and armoury bases that valinorentities looks up by id. */
package net.sevenstars.middleearth.item;

import java.util.function.Function;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.sevenstars.middleearth.MiddleEarth;
import net.sevenstars.middleearth.item.items.armor.CustomBootsItem;
import net.sevenstars.middleearth.item.items.armor.CustomChestplateItem;
import net.sevenstars.middleearth.item.items.armor.CustomHelmetItem;
import net.sevenstars.middleearth.item.items.armor.CustomLeggingsItem;
import net.sevenstars.middleearth.item.utils.armor.ArmorMaterialsME;

/** Registered when the class loads, each under middle-earth:&lt;name&gt;. */
public final class ItemsME {
    /**
     * Seven items (a plain coin and six armour pieces in two materials) go into the game's item
     * registry in field order, each built by its factory from settings that already carry its
     * registry key.
     */
    public static final class_1792 GOLD_COIN = register("gold_coin", class_1792::new);

    public static final class_1792 WANDERER_HAT = register("wanderer_hat",
            s -> new CustomHelmetItem(ArmorMaterialsME.LEATHER_T2, s));
    public static final class_1792 WANDERER_ROBES = register("wanderer_robes",
            s -> new CustomChestplateItem(ArmorMaterialsME.LEATHER_T2, s));
    public static final class_1792 ARMING_SKIRT = register("arming_skirt",
            s -> new CustomLeggingsItem(ArmorMaterialsME.LEATHER_T2, s));
    public static final class_1792 TRAVELLING_BOOTS = register("travelling_boots",
            s -> new CustomBootsItem(ArmorMaterialsME.LEATHER_T2, s));

    public static final class_1792 KETTLE_HAT = register("kettle_hat",
            s -> new CustomHelmetItem(ArmorMaterialsME.IRON_T3, s));
    public static final class_1792 MAIL_HAUBERK = register("mail_hauberk",
            s -> new CustomChestplateItem(ArmorMaterialsME.IRON_T3, s));

    private ItemsME() {
    }

    /** Loads the class, which registers the items. */
    public static void register() {
    }

    private static class_1792 register(String name, Function<class_1792.class_1793, class_1792> factory) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, MiddleEarth.id(name));
        return class_2378.method_39197(class_7923.field_41178, key, factory.apply(new class_1792.class_1793().method_63686(key)));
    }
}
