/*
 * Registers three entity types and their items in one pass of init(), then adds natural spawns and
 * calls HaradrimNpcs.init(). The register and item helpers build registry keys under SeldeVo.id
 * and register at once, and item() also collects each item into HaradBlocks.ITEMS. The order
 * inside init() matters: the spawn-egg factories read the MUMAK, WAR_MUMAK and HARADRIM_ARCHER
 * fields while they are being registered.
 */
package com.seldevo.harad.mumak;

import com.seldevo.SeldeVo;
import com.seldevo.harad.HaradBlocks;
import com.seldevo.harad.HaradSpices;
import com.seldevo.harad.haradrim.HaradrimEntity;
import com.seldevo.harad.haradrim.HaradrimNpcs;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.class_1972;

/**
 * Registers the mumakil, the Haradrim archer, the mumak barding and their spawn
 * eggs, and adds the natural spawns.
 */
public final class HaradMobs {

    /**
     * All members are static, so no instances are made.
     */
    private HaradMobs() {}

    /** Key of a biome from the middle-earth mod. */
    private static net.minecraft.class_5321<net.minecraft.class_1959> me(String path) {
        // Builds a biome key in the "middle-earth" namespace. The spawn selectors below use these
        // keys next to vanilla biome keys.
        return net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_41236,
                net.minecraft.class_2960.method_60655("middle-earth", path));
    }

    /**
     * These public fields stay null until init() has run, so readers must come after it.
     */
    public static net.minecraft.class_1299<MumakEntity> MUMAK;
    public static net.minecraft.class_1299<WarMumakEntity> WAR_MUMAK;
    public static net.minecraft.class_1299<HaradrimArcherEntity> HARADRIM_ARCHER;
    public static net.minecraft.class_1792 BARDING;

    /**
     * The registry key is created first, and the same key is passed to the builder's method_5905
     * before the type is registered.
     */
    private static <T extends net.minecraft.class_1297> net.minecraft.class_1299<T> register(
            String name, net.minecraft.class_1299.class_1300<T> builder) {
        var key = net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_41266,
                SeldeVo.id(name));
        return net.minecraft.class_2378.method_39197(net.minecraft.class_7923.field_41177, key,
                builder.method_5905(key));
    }

    /**
     * The key is set on the settings before the factory runs, so the item is built with its
     * registry key already attached.
     */
    private static net.minecraft.class_1792 item(String name,
            java.util.function.Function<net.minecraft.class_1792.class_1793, net.minecraft.class_1792> factory,
            net.minecraft.class_1792.class_1793 settings) {
        var key = net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_41197, SeldeVo.id(name));
        var item = net.minecraft.class_2378.method_39197(net.minecraft.class_7923.field_41178, key,
                factory.apply(settings.method_63686(key)));
        HaradBlocks.ITEMS.add(item);
        return item;
    }

    public static void init() {
        // Wild mumakil use spawn group field_6294 and the checkMumakSpawnRules predicate.
        MUMAK = register("mumak", net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityType
                .Builder.createMob(MumakEntity::new, net.minecraft.class_1311.field_6294, b -> b
                        .spawnRestriction(net.minecraft.class_9169.field_48745,
                                net.minecraft.class_2902.class_2903.field_13203,
                                MumakEntity::checkMumakSpawnRules)
                        .defaultAttributes(MumakEntity::createAttributes))
                .method_17687(4.2F, 7.0F).method_55687(6.4F).method_27299(12));

        // Shares the wild mumak's size numbers but uses spawn group field_6302, its own spawn rule
        // and its own attributes.
        WAR_MUMAK = register("war_mumak", net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityType
                .Builder.createMob(WarMumakEntity::new, net.minecraft.class_1311.field_6302, b -> b
                        .spawnRestriction(net.minecraft.class_9169.field_48745,
                                net.minecraft.class_2902.class_2903.field_13203,
                                WarMumakEntity::checkWarSpawnRules)
                        .defaultAttributes(WarMumakEntity::createWarAttributes))
                .method_17687(4.2F, 7.0F).method_55687(6.4F).method_27299(12));

        // The archer reuses HaradrimEntity's spawn rule with its own attributes and smaller size
        // numbers.
        HARADRIM_ARCHER = register("haradrim_archer", net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityType
                .Builder.createMob(HaradrimArcherEntity::new, net.minecraft.class_1311.field_6302, b -> b
                        .spawnRestriction(net.minecraft.class_9169.field_48745,
                                net.minecraft.class_2902.class_2903.field_13203,
                                HaradrimEntity::checkHaradrimSpawnRules)
                        .defaultAttributes(HaradrimArcherEntity::createAttributes))
                .method_17687(0.6F, 1.95F).method_55687(1.62F).method_27299(8));

        // Barding: armor and toughness for the mumak.
        BARDING = item("mumak_barding", net.minecraft.class_1792::new,
                new net.minecraft.class_1792.class_1793().method_7889(1)
                        .method_7894(net.minecraft.class_1814.field_8907)
                        .method_61649(12)
                        .method_57348(net.minecraft.class_9285.method_57480()
                                .method_57487(net.minecraft.class_5134.field_23724,
                                        new net.minecraft.class_1322(SeldeVo.id("mumak_barding"), 10.0D,
                                                net.minecraft.class_1322.class_1323.field_6328),
                                        net.minecraft.class_9274.field_50127)
                                .method_57487(net.minecraft.class_5134.field_23725,
                                        new net.minecraft.class_1322(SeldeVo.id("mumak_barding_toughness"), 2.0D,
                                                net.minecraft.class_1322.class_1323.field_6328),
                                        net.minecraft.class_9274.field_50127)
                                .method_57486()));

        // Must follow the entity registrations: each lambda reads its type field while item()
        // calls the factory, so an unset field would produce an egg for null.
        var spawnEggs = new net.minecraft.class_1792[] {
                item("mumak_spawn_egg",
                        s -> new net.minecraft.class_1826(MUMAK, s), new net.minecraft.class_1792.class_1793()),
                item("war_mumak_spawn_egg",
                        s -> new net.minecraft.class_1826(WAR_MUMAK, s), new net.minecraft.class_1792.class_1793()),
                item("haradrim_archer_spawn_egg",
                        s -> new net.minecraft.class_1826(HARADRIM_ARCHER, s), new net.minecraft.class_1792.class_1793()),
        };
        // Adds the eggs to the item group registered under the key "spawn_eggs", in array order.
        net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents.modifyEntriesEvent(
                net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_44688,
                        net.minecraft.class_2960.method_60656("spawn_eggs")))
                .register(entries -> {
                    for (var egg : spawnEggs) entries.method_45421(egg);
                });

        // Wild mumakil spawn in the Harad lands and two vanilla biomes; the war
        // host only in Harad and Harondor.
        BiomeModifications.addSpawn(
                BiomeSelectors.includeByKey(me("harad"), me("harondor"), me("harad_woods"),
                        class_1972.field_9449, class_1972.field_9430),
                net.minecraft.class_1311.field_6294, MUMAK, 3, 1, 3);
        // The war host spawns with weight 1 in groups of exactly one, compared with weight 3 and
        // groups of 1 to 3 for wild mumakil.
        BiomeModifications.addSpawn(
                BiomeSelectors.includeByKey(me("harad"), me("harondor")),
                net.minecraft.class_1311.field_6302, WAR_MUMAK, 1, 1, 1);

        // Runs after the mumak registrations.
        HaradrimNpcs.init();
        SeldeVo.LOGGER.info("Harad: mumakil registered (wild in {} lands)",
                HaradSpices.HARAD_LANDS.comp_327());
    }
}
