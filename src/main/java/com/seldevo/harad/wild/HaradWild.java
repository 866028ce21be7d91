/*
 * Registers Harad's creatures, projectiles, items, the two venom effects and two integer item
 * components in one init() call, then wires them into creative tabs, biome spawns and a damage
 * listener. The public fields hold nothing until init() runs and are filled in a fixed order.
 * Later registrations read earlier fields: antivenom reads VENOM and VENOM_WARD, the waterskin
 * reads WATER, the spawn eggs read the entity types and the block entity reads the block, so that
 * order must be kept. Every item goes through item(), which also appends it to HaradBlocks.ITEMS.
 * The AFTER_DAMAGE listener spends VENOM_COATING doses stored on the attacker's weapon stack.
 */
package com.seldevo.harad.wild;

import com.seldevo.SeldeVo;
import com.seldevo.harad.HaradBlocks;

import java.util.function.Function;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityType;
import net.minecraft.class_10128;
import net.minecraft.class_10132;
import net.minecraft.class_10137;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1588;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1826;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2248;
import net.minecraft.class_2315;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5699;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import net.minecraft.class_9135;
import net.minecraft.class_9169;
import net.minecraft.class_9331;
import net.minecraft.class_9334;

/**
 * Harad's wildlife and poisons — the venom of the sands.
 *
 * Registers the snakes and scorpions with their spawns, the venom effect
 * and its ward, antivenom, and the venom coating that weapons carry: each
 * hit from a coated weapon envenoms the target and uses up one dose.
 */
public final class HaradWild {
    private HaradWild() {}

    /**
     * Builds a biome key in the "middle-earth" namespace, not SeldeVo.id, so the spawn selectors
     * below can name those biomes alongside the class_1972 ones.
     */
    private static class_5321<class_1959> me(String path) {
        return class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("middle-earth", path));
    }

    /** The venom effect. */
    public static class_6880<class_1291> VENOM;
    /** Granted by antivenom. */
    public static class_6880<class_1291> VENOM_WARD;

    /** Damage type key for venom. */
    public static final class_5321<class_8110> VENOM_DAMAGE =
            class_5321.method_29179(class_7924.field_42534, SeldeVo.id("venom"));

    /** Item tag for venomable items. */
    public static final class_6862<class_1792> VENOMABLE =
            class_6862.method_40092(class_7924.field_41197, SeldeVo.id("venomable"));

    /**
     * Integer components created by count(); VENOM_COATING holds remaining doses on a weapon and
     * WATER is the default-0 value on the waterskin. They are null until init() reaches them.
     */
    public static class_9331<Integer> VENOM_COATING;
    public static class_9331<Integer> WATER;

    public static class_1299<HornedViperEntity> HORNED_VIPER;
    public static class_1299<HaradCobraEntity> HARAD_COBRA;
    public static class_1299<TempleSerpentEntity> TEMPLE_SERPENT;
    public static class_1299<ScorpionEntity> SCORPION;
    public static class_1299<GiantScorpionEntity> GIANT_SCORPION;
    public static class_1299<VenomSpit> VENOM_SPIT;
    public static class_1299<VenomArrow> VENOM_ARROW_ENTITY;
    public static class_1299<PoisonDart> POISON_DART;

    public static class_1792 SNAKESKIN;
    public static class_1792 VENOM_GLAND;
    public static class_1792 ANTIVENOM;
    public static class_1792 WATERSKIN;
    public static class_1792 VENOM_ARROW;
    public static class_1792 SNAKE_BASKET;
    public static class_2248 SNAKE_BASKET_BLOCK;
    public static class_2591<SnakeBasketBlockEntity> SNAKE_BASKET_ENTITY;

    /**
     * Builds the registry key first and hands that same key to the builder's method_5905, so the
     * built type and its registry entry share one id.
     */
    private static <T extends class_1297> class_1299<T> register(String name, class_1299.class_1300<T> builder) {
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, SeldeVo.id(name));
        return class_2378.method_39197(class_7923.field_41177, key, builder.method_5905(key));
    }

    /**
     * The key is attached to the settings before f runs, so each factory receives settings that
     * already carry its own key. Every item made here is also added to the shared
     * HaradBlocks.ITEMS list.
     */
    private static class_1792 item(String name, Function<class_1792.class_1793, class_1792> f, class_1792.class_1793 settings) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, SeldeVo.id(name));
        class_1792 item = class_2378.method_39197(class_7923.field_41178, key, f.apply(settings.method_63686(key)));
        HaradBlocks.ITEMS.add(item);
        return item;
    }

    /**
     * Each call registers a new Integer-valued entry under the mod's id, built with the class_5699
     * and class_9135 codecs.
     */
    private static class_9331<Integer> count(String name) {
        return class_2378.method_10230(class_7923.field_49658, SeldeVo.id(name),
                class_9331.<Integer>method_57873().method_57881(class_5699.field_33441).method_57882(class_9135.field_48550).method_57880());
    }

    /**
     * Must run once before any field of this class is read. Nearly all of them stay null until
     * then, and the listener and spawns it adds are registered again on a second call.
     */
    public static void init() {
        // Both effects are registered first because ANTIVENOM's settings below capture VENOM and
        // VENOM_WARD when they are built.
        VENOM = class_2378.method_47985(class_7923.field_41174, SeldeVo.id("venom"),
                new VenomEffect(0x5E7A1E));
        VENOM_WARD = class_2378.method_47985(class_7923.field_41174, SeldeVo.id("venom_ward"),
                new VenomEffect.Ward(0xE0B656));

        // Registered before the items because WATERSKIN's settings store a WATER value and the
        // damage listener reads VENOM_COATING.
        VENOM_COATING = count("venom_coating");
        WATER = count("water");

        // --- wildlife ---
        HORNED_VIPER = register("horned_viper",
                FabricEntityType.Builder.createMob(HornedViperEntity::new, class_1311.field_6302,
                        mob -> mob.spawnRestriction(class_9169.field_48745, class_2902.class_2903.field_13203,
                                        SnakeEntity::checkSnakeSpawnRules)
                                .defaultAttributes(HornedViperEntity::createAttributes))
                        .method_17687(0.8F, 0.35F).method_55687(0.25F).method_27299(8));

        // Uses the same spawn restriction and SnakeEntity spawn check as the horned viper; only
        // the size numbers and attributes differ.
        HARAD_COBRA = register("harad_cobra",
                FabricEntityType.Builder.createMob(HaradCobraEntity::new, class_1311.field_6302,
                        mob -> mob.spawnRestriction(class_9169.field_48745, class_2902.class_2903.field_13203,
                                        SnakeEntity::checkSnakeSpawnRules)
                                .defaultAttributes(HaradCobraEntity::createAttributes))
                        .method_17687(0.8F, 0.4F).method_55687(0.3F).method_27299(8));

        // No spawnRestriction is set here, unlike the viper and cobra, and no addSpawn call below
        // names this type.
        TEMPLE_SERPENT = register("temple_serpent",
                FabricEntityType.Builder.createMob(TempleSerpentEntity::new, class_1311.field_6302,
                        mob -> mob.defaultAttributes(TempleSerpentEntity::createAttributes))
                        .method_17687(1.0F, 0.5F).method_55687(0.35F).method_27299(8));

        // Scorpions use class_1588::method_20680 as their spawn check instead of the snake rule.
        SCORPION = register("scorpion",
                FabricEntityType.Builder.createMob(ScorpionEntity::new, class_1311.field_6302,
                        mob -> mob.spawnRestriction(class_9169.field_48745, class_2902.class_2903.field_13203,
                                        class_1588::method_20680)
                                .defaultAttributes(ScorpionEntity::createAttributes))
                        .method_17687(0.9F, 0.6F).method_55687(0.4F).method_27299(8));

        // Like the temple serpent, it has no spawn restriction and no biome spawn; it appears only
        // through its spawn egg or other code.
        GIANT_SCORPION = register("giant_scorpion",
                FabricEntityType.Builder.createMob(GiantScorpionEntity::new, class_1311.field_6302,
                        mob -> mob.defaultAttributes(GiantScorpionEntity::createAttributes))
                        .method_17687(2.8F, 1.9F).method_55687(1.3F).method_27299(10));

        // The three projectile types share the class_1311.field_17715 category and method_63006,
        // and differ only in size and the last two numeric settings.
        VENOM_SPIT = register("venom_spit",
                class_1299.class_1300.<VenomSpit>method_5903(VenomSpit::new, class_1311.field_17715)
                        .method_63006().method_17687(0.25F, 0.25F).method_27299(4).method_27300(10));

        VENOM_ARROW_ENTITY = register("venom_arrow",
                class_1299.class_1300.<VenomArrow>method_5903(VenomArrow::new, class_1311.field_17715)
                        .method_63006().method_17687(0.5F, 0.5F).method_55687(0.13F).method_27299(4).method_27300(20));

        POISON_DART = register("poison_dart",
                class_1299.class_1300.<PoisonDart>method_5903(PoisonDart::new, class_1311.field_17715)
                        .method_63006().method_17687(0.3F, 0.3F).method_55687(0.1F).method_27299(4).method_27300(20));

        // --- items ---
        SNAKESKIN = item("snakeskin", class_1792::new, new class_1792.class_1793());

        // Stacks up to 16; its behaviour lives in VenomGlandItem.
        VENOM_GLAND = item("venom_gland", VenomGlandItem::new, new class_1792.class_1793().method_7889(16));

        // drinking it clears venom and poison and grants the ward
        ANTIVENOM = item("antivenom", class_1792::new, new class_1792.class_1793().method_7889(16)
                .method_62834(class_1802.field_8469)
                .method_57349(class_9334.field_53964, class_10128.method_62859()
                        .method_62854(new class_10137(class_6885.method_40246(VENOM, class_1294.field_5899)))
                        .method_62854(new class_10132(new class_1293(VENOM_WARD, 3600, 0)))
                        .method_62851()));

        // Stacks to 1 and starts with WATER at 0, so WATER must already be registered here.
        WATERSKIN = item("waterskin", WaterskinItem::new, new class_1792.class_1793().method_7889(1).method_57349(WATER, 0));

        VENOM_ARROW = item("venom_arrow", VenomArrowItem::new, new class_1792.class_1793());
        // Passes the arrow item to class_2315.method_58681, separately from the item registration
        // itself.
        class_2315.method_58681(VENOM_ARROW);

        // --- the snake basket ---
        SNAKE_BASKET_BLOCK = HaradBlocks.block("snake_basket", SnakeBasketBlock::new,
                class_4970.class_2251.method_9637().method_31710(class_3620.field_15977).method_9632(0.6F)
                        .method_9626(class_2498.field_16498).method_22488());

        // The factory captures SNAKE_BASKET_BLOCK, so the block must be registered on the line
        // above first.
        SNAKE_BASKET = item("snake_basket", s -> new SnakeBasketItem(SNAKE_BASKET_BLOCK, s),
                new class_1792.class_1793().method_63685().method_7889(16));

        // The block-entity type is bound to SNAKE_BASKET_BLOCK and so also has to come after it.
        SNAKE_BASKET_ENTITY = class_2378.method_10230(class_7923.field_41181,
                SeldeVo.id("snake_basket"),
                FabricBlockEntityTypeBuilder.create(SnakeBasketBlockEntity::new, SNAKE_BASKET_BLOCK).build());

        // --- creative tabs ---
        class_1792[] eggs = {
            item("horned_viper_spawn_egg", s -> new class_1826(HORNED_VIPER, s), new class_1792.class_1793()),
            item("harad_cobra_spawn_egg", s -> new class_1826(HARAD_COBRA, s), new class_1792.class_1793()),
            item("temple_serpent_spawn_egg", s -> new class_1826(TEMPLE_SERPENT, s), new class_1792.class_1793()),
            item("scorpion_spawn_egg", s -> new class_1826(SCORPION, s), new class_1792.class_1793()),
            item("giant_scorpion_spawn_egg", s -> new class_1826(GIANT_SCORPION, s), new class_1792.class_1793())
        };
        // The eggs array is built eagerly, so the spawn eggs are registered now; the lambda only
        // adds the same instances to the vanilla "spawn_eggs" tab.
        ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, class_2960.method_60656("spawn_eggs")))
                .register(entries -> { for (class_1792 egg : eggs) entries.method_45421(egg); });
        // Only the venom arrow and venom gland go into "combat"; the other items are listed
        // through HaradBlocks.ITEMS.
        ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, class_2960.method_60656("combat")))
                .register(entries -> {
                    entries.method_45421(VENOM_ARROW);
                    entries.method_45421(VENOM_GLAND);
                });

        // --- venom on the blade ---
        // A coated weapon wielded by a living attacker envenoms the target and spends one dose.
        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, amount, taken, blocked) -> {
            // Blocked hits and hits that dealt no damage neither envenom nor spend a dose.
            if (blocked || taken <= 0) return;
            // The weapon comes from the damage source, so damage without a weapon stack is
            // ignored.
            class_1799 weapon = source.method_60948();
            if (weapon == null || weapon.method_7960()) return;
            // The attacker must be a class_1309; if method_5529 gives anything else, including
            // null, nothing happens.
            if (!(source.method_5529() instanceof class_1309)) return;
            // A stack with no coating reads as 0 and returns here, so uncoated weapons are left
            // untouched.
            int doses = weapon.method_58695(VENOM_COATING, 0);
            if (doses <= 0) return;
            // The attacker is passed as the effect's source; VENOM is applied with arguments 100
            // and 0 on every coated hit, whatever the damage amount.
            entity.method_37222(new class_1293(VENOM, 100, 0), source.method_5529());
            // Worked example: 3 doses become 2, then 1; on the hit that finds 1, the component is
            // removed entirely, not set to 0, so the stack returns to its uncoated state.
            if (doses > 1) weapon.method_57379(VENOM_COATING, doses - 1);
            else weapon.method_57381(VENOM_COATING);
        });

        // --- spawns in the sands ---
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(me("harad_desert")),
                class_1311.field_6302, HORNED_VIPER, 10, 1, 2);
        // A lighter second horned viper spawn (weight 3, groups of exactly one) across the wider
        // Harad biomes and one class_1972 biome, beside the weight-10 entry for harad_desert.
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(me("harad"), me("harondor"),
                me("umbar"), class_1972.field_9424), class_1311.field_6302, HORNED_VIPER, 3, 1, 1);
        // Cobras take weight 4, always alone, over the Harad and Umbar lands and their woods plus
        // three class_1972 biomes.
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(me("harad"), me("harad_woods"),
                me("harondor"), me("umbar"), me("umbar_woods"),
                class_1972.field_9424, class_1972.field_9415, class_1972.field_9449), class_1311.field_6302, HARAD_COBRA, 4, 1, 1);
        // temple serpents and giant scorpions get no biome spawns
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(me("harad"), me("harad_desert"),
                me("harondor"), me("umbar"),
                class_1972.field_9424, class_1972.field_9415), class_1311.field_6302, SCORPION, 40, 1, 3);

        // Logged at the end of init(), once every registration above has gone through.
        SeldeVo.LOGGER.info("Harad: snakes, scorpions and venom registered");
    }
}
