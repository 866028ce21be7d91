/*
 * Registers the Haradrim entity types, the scimitar and spear items and the spawn eggs into the
 * game registries, then stores the results in public static fields. It also adds the eggs and
 * weapons to creative tabs and spawn entries to three biomes. All of this happens in init(), and
 * until it runs every field here is null, and so are HaradrimGear.scimitar(), spear() and any
 * merchant trade that reads them. Order inside init() matters: each egg factory reads its entity
 * type field at the moment the item is created, so the types are assigned first.
 */
package com.seldevo.harad.haradrim;

import com.seldevo.SeldeVo;
import com.seldevo.harad.HaradBlocks;
import com.seldevo.harad.mumak.HaradMobs;
import com.seldevo.harad.mumak.HaradrimArcherEntity;

import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityType;
import net.minecraft.class_10590;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1826;
import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_5132;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9169;
import net.minecraft.class_9334;
import net.minecraft.class_9886;

/**
 * Registers the Haradrim entity types, their weapons and spawn eggs, and adds their spawns to the
 * Harad biomes.
 */
public final class HaradrimNpcs {

    /**
     * Only static members, so the class is never instantiated.
     */
    private HaradrimNpcs() {
    }

    // ---------------------------------------------------------------- entity types

    public static class_1299<HaradrimWarriorEntity> WARRIOR;
    /**
     * These fields are assigned once by init() and are public and non-final, so nothing else
     * should reassign them.
     */
    public static class_1299<SerpentGuardEntity> SERPENT_GUARD;
    public static class_1299<HaradrimCaptainEntity> CAPTAIN;
    public static class_1299<HaradrimMerchantEntity> MERCHANT;
    /**
     * Not registered here but copied from HaradMobs.HARADRIM_ARCHER, so HaradMobs must register
     * first, or both ARCHER and its biome spawn entry get null.
     */
    public static class_1299<HaradrimArcherEntity> ARCHER;
    public static class_1299<SpiceTraderEntity> SPICE_TRADER;
    public static class_1299<SnakeCharmerEntity> SNAKE_CHARMER;
    public static class_1299<SerpentPriestEntity> SERPENT_PRIEST;

    public static class_1299<ThrownHaradrimSpear> THROWN_SPEAR;

    // ---------------------------------------------------------------- items

    public static class_1792 SCIMITAR;
    /**
     * Like SCIMITAR, this stays null until init() has run.
     */
    public static class_1792 SPEAR;

    // ---------------------------------------------------------------- biomes

    private static class_5321<class_1959> me(String path) {
        // Only builds a key in the middle-earth namespace; if no such biome is loaded, the
        // selector simply matches nothing.
        return class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("middle-earth", path));
    }

    // ---------------------------------------------------------------- registration

    private static <T extends class_1297> class_1299<T> register(String path, class_1299.class_1300<T> builder) {
        // The same key is given to the registry and to builder.method_5905, so the type carries
        // the id it is registered under.
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, SeldeVo.id(path));
        return class_2378.method_39197(class_7923.field_41177, key, builder.method_5905(key));
    }

    private static class_1792 item(String path, Function<class_1792.class_1793, class_1792> factory,
                                   class_1792.class_1793 props) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, SeldeVo.id(path));
        // The key is set on the properties before the factory runs, and every item made here,
        // spawn eggs included, is added to HaradBlocks.ITEMS.
        class_1792 item = class_2378.method_39197(class_7923.field_41178, key, factory.apply(props.method_63686(key)));
        HaradBlocks.ITEMS.add(item);
        return item;
    }

    private static <T extends HaradrimEntity> class_1299<T> soldier(String path,
                                                                    class_1299.class_4049<T> factory,
                                                                    Supplier<class_5132.class_5133> attributes) {
        // Soldiers get the class_1311.field_6302 group and checkHaradrimSpawnRules as a spawn
        // restriction, with tracking range 8; the three traders use field_17715, range 10 and no
        // restriction.
        return register(path, FabricEntityType.Builder.createMob(factory, class_1311.field_6302,
                        builder -> builder.spawnRestriction(class_9169.field_48745,
                                        class_2902.class_2903.field_13203, HaradrimEntity::checkHaradrimSpawnRules)
                                .defaultAttributes(attributes))
                .method_17687(0.6F, 1.95F).method_55687(1.62F).method_27299(8));
    }

    public static void init() {
        // the archers are registered with the mumak mobs
        ARCHER = HaradMobs.HARADRIM_ARCHER;

        WARRIOR = soldier("haradrim_warrior", HaradrimWarriorEntity::new, HaradrimWarriorEntity::createAttributes);
        SERPENT_GUARD = soldier("serpent_guard", SerpentGuardEntity::new, SerpentGuardEntity::createAttributes);
        CAPTAIN = soldier("haradrim_captain", HaradrimCaptainEntity::new, HaradrimCaptainEntity::createAttributes);
        // All three trading mobs share the box 0.6 by 1.95, eye height 1.62 and
        // HaradrimMerchantEntity's attributes.
        MERCHANT = register("haradrim_merchant", FabricEntityType.Builder.createMob(HaradrimMerchantEntity::new,
                        class_1311.field_17715, builder -> builder.defaultAttributes(HaradrimMerchantEntity::createAttributes))
                .method_17687(0.6F, 1.95F).method_55687(1.62F).method_27299(10));
        SPICE_TRADER = register("haradrim_spice_trader", FabricEntityType.Builder.createMob(SpiceTraderEntity::new,
                        class_1311.field_17715, builder -> builder.defaultAttributes(HaradrimMerchantEntity::createAttributes))
                .method_17687(0.6F, 1.95F).method_55687(1.62F).method_27299(10));
        SNAKE_CHARMER = register("haradrim_snake_charmer", FabricEntityType.Builder.createMob(SnakeCharmerEntity::new,
                        class_1311.field_17715, builder -> builder.defaultAttributes(HaradrimMerchantEntity::createAttributes))
                .method_17687(0.6F, 1.95F).method_55687(1.62F).method_27299(10));
        // Registered through soldier(), so it follows the soldiers' spawn rules even though it is
        // listed after the traders.
        SERPENT_PRIEST = soldier("serpent_priest", SerpentPriestEntity::new, SerpentPriestEntity::createAttributes);

        // A small 0.5 cube with tracking range 4; method_27300 receives 20.
        THROWN_SPEAR = register("haradrim_spear", class_1299.class_1300.<ThrownHaradrimSpear>method_5903(
                        ThrownHaradrimSpear::new, class_1311.field_17715).method_63006()
                .method_17687(0.5F, 0.5F).method_55687(0.13F).method_27299(4).method_27300(20));

        // Both weapons pass class_1802.field_8620 to method_61648. The spear's durability is 250
        // and it carries a class_10590 value of 1.
        SCIMITAR = item("haradrim_scimitar", class_1792::new, new class_1792.class_1793()
                .method_66333(class_9886.field_52587, 3.5F, -2.2F)
                .method_61648(class_1802.field_8620));
        // the spear's attack attributes come from HaradrimSpearItem
        SPEAR = item("haradrim_spear", HaradrimSpearItem::new, new class_1792.class_1793()
                .method_7895(250)
                .method_61648(class_1802.field_8620)
                .method_61649(14)
                .method_57348(HaradrimSpearItem.attributes())
                .method_57349(class_9334.field_55878, new class_10590(1)));

        // spawn eggs, listed in the vanilla spawn egg tab
        class_1792[] eggs = {
                item("haradrim_warrior_spawn_egg", p -> new class_1826(WARRIOR, p), new class_1792.class_1793()),
                item("serpent_guard_spawn_egg", p -> new class_1826(SERPENT_GUARD, p), new class_1792.class_1793()),
                item("haradrim_captain_spawn_egg", p -> new class_1826(CAPTAIN, p), new class_1792.class_1793()),
                item("haradrim_merchant_spawn_egg", p -> new class_1826(MERCHANT, p), new class_1792.class_1793()),
                item("haradrim_spice_trader_spawn_egg", p -> new class_1826(SPICE_TRADER, p), new class_1792.class_1793()),
                item("haradrim_snake_charmer_spawn_egg", p -> new class_1826(SNAKE_CHARMER, p), new class_1792.class_1793()),
                item("serpent_priest_spawn_egg", p -> new class_1826(SERPENT_PRIEST, p), new class_1792.class_1793())
        };
        // The listener keeps the eggs array and adds all seven, in array order, whenever the tab's
        // entries are built.
        ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, class_2960.method_60656("spawn_eggs")))
                .register(entries -> { for (class_1792 egg : eggs) entries.method_45421(egg); });
        // The listener reads SCIMITAR and SPEAR when the tab is built, by which point both are
        // set.
        ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, class_2960.method_60656("combat")))
                .register(entries -> { entries.method_45421(SCIMITAR); entries.method_45421(SPEAR); });

        // ---- where they are found, and in what numbers ----
        Predicate<BiomeSelectionContext> haradLands = BiomeSelectors.includeByKey(
                me("harad"), me("harad_woods"), me("harondor"));
        // addSpawn takes weight, minimum and maximum group size; among these three entries the
        // weights are 3:2:1, so warriors hold half the weight, in groups of 1 to 3, while captains
        // always come alone.
        BiomeModifications.addSpawn(haradLands, class_1311.field_6302, WARRIOR, 3, 1, 3);
        BiomeModifications.addSpawn(haradLands, class_1311.field_6302, ARCHER, 2, 1, 2);
        BiomeModifications.addSpawn(haradLands, class_1311.field_6302, CAPTAIN, 1, 1, 1);

        // Runs only after every type and item above has been assigned.
        Caravans.init();

        // Logged only once registration has finished without an exception.
        SeldeVo.LOGGER.info("Harad: Haradrim warriors, serpent guards, captains and merchants registered");
    }
}
