/*
 * Registers the kine entity type, its items and its spawns in two middle-earth biomes, and
 * registers Rhûnic horse armour only when the middle-earth mod is loaded. init assigns the public
 * static fields, so they read null until it runs.
 */
package com.seldevo.rhun;

import com.seldevo.SeldeVo;

import java.util.Map;
import java.util.function.Function;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10191;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1429;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3489;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8051;
import net.minecraft.class_9169;

/**
 * Rhûn's fauna: the kine of Araw, their horn and barding, and Rhûnic horse
 * armor when the middle-earth mod is present.
 */
public final class RhunWild {
    /**
     * Assigned in init before the spawn egg and the biome spawn, both of which read it.
     */
    public static class_1299<KineEntity> KINE;
    public static class_1792 KINE_HORN;
    public static class_1792 LACQUERED_BARDING;
    public static class_1792 BRONZE_BARDING;
    /**
     * Stays null unless the middle-earth mod is loaded, so readers must check it.
     */
    public static class_1792 HORSE_ARMOR;

    private RhunWild() {
    }

    /**
     * Unlike RhunGoods.item, the factory builds the item itself, so items of other classes such as
     * class_1826 can be registered.
     */
    private static class_1792 item(String name, Function<class_1792.class_1793, class_1792> factory) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, SeldeVo.id(name));
        class_1792 item = class_2378.method_39197(class_7923.field_41178, key,
                factory.apply(new class_1792.class_1793().method_63686(key)));
        RhunFlora.ITEMS.add(item);
        return item;
    }

    public static void init() {
        class_5321<class_1299<?>> key =
                class_5321.method_29179(class_7924.field_41266, SeldeVo.id("kine_of_araw"));
        // The builder sets the constructor and spawn group, a spawn restriction checked with
        // class_1429::method_20663, and KineEntity.createAttributes. It then sets dimensions 1.5
        // by 1.9 and method_55687 1.6, and finally takes the key through method_5905.
        KINE = class_2378.method_39197(class_7923.field_41177, key,
                FabricEntityType.Builder.createMob(KineEntity::new, class_1311.field_6294,
                                c -> c.spawnRestriction(class_9169.field_48745,
                                        class_2902.class_2903.field_13203, class_1429::method_20663)
                                        .defaultAttributes(KineEntity::createAttributes))
                        .method_17687(1.5f, 1.9f).method_55687(1.6f).method_27299(10).method_5905(key));
        KINE_HORN = item("kine_horn", class_1792::new);

        // Both bardings are plain items limited to stacks of one.
        LACQUERED_BARDING = item("lacquered_kine_barding", p -> new class_1792(p.method_7889(1)));
        BRONZE_BARDING = item("bronze_kine_barding", p -> new class_1792(p.method_7889(1)));

        // The material is built even when the mod is absent and then left unused. Its asset key
        // shares the name rhunic_horse_armor with the item.
        class_1741 rhunic = new class_1741(0, Map.of(class_8051.field_48838, 10), 12,
                class_3417.field_14862, 2.0F, 0.0F, class_3489.field_54061,
                class_5321.method_29179(class_10191.field_55214, SeldeVo.id("rhunic_horse_armor")));
        if (FabricLoader.getInstance().isModLoaded("middle-earth"))
            HORSE_ARMOR = item("rhunic_horse_armor", p -> new class_1792(p.method_67191(rhunic)));

        // This must stay after KINE is assigned, or the egg would hold null.
        item("kine_of_araw_spawn_egg", p -> new class_1826(KINE, p));

        // The kine roam Rhûn's steppes.
        class_5321<class_1959> rhun = class_5321.method_29179(class_7924.field_41236,
                class_2960.method_60655("middle-earth", "rhun"));
        // Both biome keys name the middle-earth namespace; if that mod is absent, the selector
        // matches no biome.
        class_5321<class_1959> rhunField = class_5321.method_29179(class_7924.field_41236,
                class_2960.method_60655("middle-earth", "rhun_field"));
        // Fabric's order is weight, then minimum and maximum group size: weight 8, groups of 3 to
        // 6.
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(rhun, rhunField),
                class_1311.field_6294, KINE, 8, 3, 6);
    }
}
