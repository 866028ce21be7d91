/*
 * Creates and registers every brewing item when the class initializes. That covers one drink for
 * each DrinkType and Quality pair, kept in a nested EnumMap, plus the guide book and five spoiled
 * or preserved products. Touching any field or calling drink() therefore triggers all of that
 * registration. init() must then be called once to add fuel values, compost chances and the
 * creative tab. The tab pulls its entries from BrewingBlocks, Kegs and DecoBlocks, so those
 * classes must be ready by the time the tab is populated.
 */
package com.seldevo.brewing;

import com.seldevo.brewing.deco.DecoBlocks;
import com.seldevo.brewing.drink.DrinkItem;
import com.seldevo.brewing.drink.DrinkType;
import com.seldevo.brewing.drink.Quality;
import com.seldevo.brewing.guide.GuideBookItem;
import com.seldevo.brewing.item.PickleItem;
import com.seldevo.brewing.item.SouredAleItem;
import com.seldevo.brewing.item.SpoiledItem;
import com.seldevo.brewing.keg.Kegs;
import com.seldevo.brewing.station.StationType;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.registry.CompostingChanceRegistry;
import net.fabricmc.fabric.api.registry.FuelRegistryEvents;
import net.minecraft.class_10124;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_1839;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_4174;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9334;

public final class BrewingItems {
    /**
     * The outer map is keyed by type and the inner one by quality. The static block puts every
     * pair, so the map holds one item per type times qualities. EnumMap keeps enum declaration
     * order, which the tab loop follows as well.
     */
    private static final Map<DrinkType, Map<Quality, class_1792>> DRINKS = new EnumMap<>(DrinkType.class);

    public static final class_5321<class_1792> BREWERS_GUIDE_KEY;
    public static final class_1792 BREWERS_GUIDE;

    public static final class_1792 SCORCHED_MASH;
    public static final class_1792 SOURED_ALE;
    public static final class_1792 VINEGAR;
    public static final class_1792 FEINTS;
    public static final class_1792 PICKLED_VEGETABLES;

    /**
     * Builds the key from the mod id plus the name and hands that same key to the factory. The
     * settings built inside the factory then carry the key the item is registered under.
     */
    private static class_1792 register(String id, Function<class_5321<class_1792>, class_1792> factory) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, Brewing.id(id));
        return class_2378.method_39197(class_7923.field_41178, key, factory.apply(key));
    }

    static {
        // Drinks are registered before the guide and the spoiled items, and drink() only works
        // once this loop has finished.
        for (DrinkType type : DrinkType.values()) {
            Map<Quality, class_1792> map = new EnumMap<>(Quality.class);
            for (Quality q : Quality.values()) {
                map.put(q, registerDrink(type, q));
            }
            DRINKS.put(type, map);
        }

        // The guide's key is kept in its own public field, so the guide is registered inline
        // rather than through register(), which does not return the key.
        BREWERS_GUIDE_KEY = class_5321.method_29179(class_7924.field_41197, Brewing.id("brewers_guide"));
        BREWERS_GUIDE = class_2378.method_39197(class_7923.field_41178, BREWERS_GUIDE_KEY,
                new GuideBookItem(new class_1792.class_1793().method_63686(BREWERS_GUIDE_KEY)
                        .method_7889(1).method_7894(class_1814.field_8907)));

        // Each SpoiledItem also gets a plain string equal to its registry id, so renaming an id
        // means changing both strings.
        SCORCHED_MASH = register("scorched_mash",
                k -> new SpoiledItem(new class_1792.class_1793().method_63686(k).method_7889(16), "scorched_mash"));
        SOURED_ALE = register("soured_ale",
                k -> new SouredAleItem(new class_1792.class_1793().method_63686(k).method_7889(16)));
        VINEGAR = register("vinegar",
                k -> new SpoiledItem(new class_1792.class_1793().method_63686(k).method_7889(16)
                        .method_7896(class_1802.field_8469), "vinegar"));
        FEINTS = register("feints",
                k -> new SpoiledItem(new class_1792.class_1793().method_63686(k).method_7889(16)
                        .method_7896(class_1802.field_8469), "feints"));
        PICKLED_VEGETABLES = register("pickled_vegetables",
                k -> new PickleItem(new class_1792.class_1793().method_63686(k)
                        .method_19265(new class_4174.class_4175().method_19238(6).method_19237(0.7f).method_19242())));
    }

    private BrewingItems() {
    }

    /**
     * Registers one drink under type.itemId(q). The consumable is built once and used twice: as a
     * component on every drink and, for types with positive nutrition, alongside the food
     * settings. Both uses therefore carry the same values.
     */
    private static class_1792 registerDrink(DrinkType type, Quality q) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, Brewing.id(type.itemId(q)));
        class_10124 consumable = class_10124.method_62850()
                .method_62852(1.6f)
                .method_62853(class_1839.field_8946)
                .method_62855(class_3417.field_20613)
                .method_62856(false)
                .method_62851();
        class_1792.class_1793 settings = new class_1792.class_1793().method_63686(key)
                .method_7889(16)
                .method_7894(q.rarity)
                .method_57349(class_9334.field_53964, consumable)
                .method_62834(class_1802.field_8469);
        // A nutrition of zero or less skips the food settings entirely.
        if (type.nutrition > 0) {
            // Drinks with nutrition also count as food, edible even when full.
            settings = settings.method_62833(new class_4174.class_4175().method_19238(type.nutrition)
                    .method_19237(0.6f).method_19240().method_19242(), consumable);
        }
        // Only the MASTERWORK tier gets this extra component set to true; every tier already takes
        // its rarity from q.rarity.
        if (q == Quality.MASTERWORK) {
            settings = settings.method_57349(class_9334.field_49641, true);
        }
        return class_2378.method_39197(class_7923.field_41178, key, new DrinkItem(settings, type, q));
    }

    /**
     * For non-null arguments this never returns null after static initialization, because every
     * pair was put. A null type makes the outer get return null, and the inner call then throws
     * NullPointerException.
     */
    public static class_1792 drink(DrinkType type, Quality q) {
        return DRINKS.get(type).get(q);
    }

    public static void init() {
        // The values are set inside a callback, so they apply whenever the builder event fires.
        // FEINTS gets three times SCORCHED_MASH's value, 2400 against 800. Each call to init adds
        // another callback.
        FuelRegistryEvents.BUILD.register((builder, ctx) -> {
            builder.method_61762(SCORCHED_MASH, 800);
            builder.method_61762(FEINTS, 2400);
        });

        // Only three of the five products get a compost chance, rising from 0.5 to 0.85; VINEGAR
        // and FEINTS get none.
        CompostingChanceRegistry.INSTANCE.add(SCORCHED_MASH, 0.5f);
        CompostingChanceRegistry.INSTANCE.add(SOURED_ALE, 0.65f);
        CompostingChanceRegistry.INSTANCE.add(PICKLED_VEGETABLES, 0.85f);

        class_2378.method_39197(class_7923.field_44687, TAB_KEY, FabricItemGroup.builder()
                .method_47321(class_2561.method_43471("itemGroup.valinorentities.brewing"))
                .method_47320(() -> new class_1799(drink(DrinkType.PRANCING_PONY_ALE, Quality.MASTERWORK)))
                .method_47317((ctx, e) -> {
                    e.method_45421(BREWERS_GUIDE);
                    for (StationType t : StationType.values()) {
                        e.method_45421(BrewingBlocks.item(t));
                    }
                    e.method_45421(Kegs.KEG_ITEM);
                    e.method_45421(Kegs.GLASS_JUG_ITEM);
                    for (Kegs.Cup c : Kegs.cups()) {
                        e.method_45421(c.empty());
                    }
                    for (class_1792 item : DecoBlocks.items()) {
                        e.method_45421(item);
                    }
                    for (DrinkType t : DrinkType.values()) {
                        for (Quality q : Quality.values()) {
                            e.method_45421(drink(t, q));
                        }
                    }
                    e.method_45421(SCORCHED_MASH);
                    e.method_45421(SOURED_ALE);
                    e.method_45421(VINEGAR);
                    e.method_45421(FEINTS);
                    e.method_45421(PICKLED_VEGETABLES);
                }).method_47324());
    }

    /**
     * This is declared after the static block, so it is assigned only after that block runs. The
     * static block must not read it; init() can, because it runs after class initialization.
     */
    public static final class_5321<class_1761> TAB_KEY = class_5321.method_29179(class_7924.field_44688, Brewing.id("brewing"));
}
