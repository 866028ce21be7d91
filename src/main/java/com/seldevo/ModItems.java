/*
 * Creates and registers the mod's items as static constants. Each one sits under a registry key
 * from SeldeVo.id, and the same key is handed to its settings through method_63686. Three
 * helpers, bandage, patch and drink, build families of items that share settings and differ only
 * in name, rarity, stack size, and tier or effects; the other items are spelled out inline.
 * register then changes the default components of one existing class_1802 item and places every
 * item constant here into one of three item groups.
 */
package com.seldevo;

import com.seldevo.item.ArmorPatchItem;
import com.seldevo.item.BandageItem;
import com.seldevo.item.EmberOfDurinItem;
import com.seldevo.item.EntAcornItem;
import com.seldevo.item.FlameOfUdunItem;

import java.util.List;

import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_10124;
import net.minecraft.class_10132;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_1839;
import net.minecraft.class_2378;
import net.minecraft.class_3417;
import net.minecraft.class_4174;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9334;
import net.minecraft.class_9886;

public final class ModItems {
	public static final class_5321<class_1792> EMBER_KEY = class_5321.method_29179(class_7924.field_41197, SeldeVo.id("ember_of_durin"));
	/**
	 * method_7889(1) limits the ember to a single item per stack.
	 */
	public static final class_1792 EMBER_OF_DURIN = class_2378.method_39197(class_7923.field_41178, EMBER_KEY, new EmberOfDurinItem(new class_1792.class_1793().method_63686(EMBER_KEY).method_7889(1).method_7894(class_1814.field_8904)));

	public static final class_5321<class_1792> SAPLING_ACORN_KEY = class_5321.method_29179(class_7924.field_41197, SeldeVo.id("sapling_acorn"));
	/**
	 * The entity type is passed as a supplier, so ModEntities.SAPLING_ENT is read only when
	 * EntAcornItem calls it, not while this constant initializes. The trailing boolean is false
	 * here and true for HEARTWOOD_ACORN.
	 */
	public static final class_1792 SAPLING_ACORN = class_2378.method_39197(class_7923.field_41178, SAPLING_ACORN_KEY, new EntAcornItem(new class_1792.class_1793().method_63686(SAPLING_ACORN_KEY).method_7889(16).method_7894(class_1814.field_8907), () -> ModEntities.SAPLING_ENT, false));

	public static final class_5321<class_1792> HEARTWOOD_ACORN_KEY = class_5321.method_29179(class_7924.field_41197, SeldeVo.id("heartwood_acorn"));
	public static final class_1792 HEARTWOOD_ACORN = class_2378.method_39197(class_7923.field_41178, HEARTWOOD_ACORN_KEY, new EntAcornItem(new class_1792.class_1793().method_63686(HEARTWOOD_ACORN_KEY).method_7889(1).method_7894(class_1814.field_8904), () -> ModEntities.ELDER_ENT, true));

	/**
	 * Passes nutrition to method_62852 of a consumable built with class_1839.field_8953, sound
	 * class_3417.field_14581 and method_62856(false). It attaches that consumable under
	 * class_9334.field_53964 and registers a BandageItem carrying tier. For example, LINEN gets
	 * 1.0F, ATHELAS 1.2F and LORIEN 1.4F, and LORIEN stacks to 8 instead of 16.
	 */
	private static class_1792 bandage(String name, class_1814 rarity, int maxCount, float nutrition, BandageItem.Tier tier) {
		class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, SeldeVo.id(name));
		class_10124 food = class_10124.method_62850().method_62852(nutrition).method_62853(class_1839.field_8953).method_62855(class_3417.field_14581).method_62856(false).method_62851();
		return class_2378.method_39197(class_7923.field_41178, key, new BandageItem(new class_1792.class_1793().method_63686(key).method_7889(maxCount).method_7894(rarity).method_57349(class_9334.field_53964, food), tier));
	}

	public static final class_1792 BANDAGE_LINEN = bandage("bandage_linen", class_1814.field_8906, 16, 1.0F, BandageItem.Tier.LINEN);
	public static final class_1792 BANDAGE_ATHELAS = bandage("bandage_athelas", class_1814.field_8907, 16, 1.2F, BandageItem.Tier.ATHELAS);
	public static final class_1792 BANDAGE_LORIEN = bandage("bandage_lorien", class_1814.field_8903, 8, 1.4F, BandageItem.Tier.LORIEN);

	/**
	 * Every patch stacks to 16; only the name, the rarity and the ArmorPatchItem tier vary.
	 */
	private static class_1792 patch(String name, class_1814 rarity, ArmorPatchItem.Tier tier) {
		class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, SeldeVo.id(name));
		return class_2378.method_39197(class_7923.field_41178, key, new ArmorPatchItem(new class_1792.class_1793().method_63686(key).method_7889(16).method_7894(rarity), tier));
	}

	public static final class_1792 ARMOR_PATCH_ROHAN = patch("armor_patch_rohan", class_1814.field_8906, ArmorPatchItem.Tier.ROHAN);
	public static final class_1792 ARMOR_PATCH_DWARVEN = patch("armor_patch_dwarven", class_1814.field_8907, ArmorPatchItem.Tier.DWARVEN);
	public static final class_1792 ARMOR_PATCH_MITHRIL = patch("armor_patch_mithril", class_1814.field_8903, ArmorPatchItem.Tier.MITHRIL);

	/**
	 * The varargs effects are wrapped by List.of into the class_10132 passed to method_62854.
	 * List.of rejects null, so no effect argument may be null. Every drink shares 1.6F,
	 * class_1839.field_8946 and class_3417.field_20613, and method_62834 sets
	 * class_1802.field_8469 on each.
	 */
	private static class_1792 drink(String name, class_1814 rarity, class_1293... effects) {
		class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, SeldeVo.id(name));
		class_10124 food = class_10124.method_62850().method_62852(1.6F).method_62853(class_1839.field_8946).method_62855(class_3417.field_20613).method_62856(false).method_62854(new class_10132(List.of(effects))).method_62851();
		return class_2378.method_39197(class_7923.field_41178, key, new class_1792(new class_1792.class_1793().method_63686(key).method_7889(16).method_7894(rarity).method_57349(class_9334.field_53964, food).method_62834(class_1802.field_8469)));
	}

	public static final class_1792 BALROG_BLOOD = drink("balrog_blood", class_1814.field_8903, new class_1293(class_1294.field_5910, 1200, 1), new class_1293(class_1294.field_5907, 1200, 1), new class_1293(class_1294.field_5918, 1200, 0), new class_1293(class_1294.field_5903, 400, 1));
	public static final class_1792 SHADOW_DRAUGHT = drink("shadow_draught", class_1814.field_8907, new class_1293(class_1294.field_5905, 2400, 0), new class_1293(class_1294.field_5904, 1200, 1), new class_1293(class_1294.field_38092, 100, 0));
	public static final class_1792 BLACK_BREATH = drink("black_breath", class_1814.field_8903, new class_1293(class_1294.field_5898, 2400, 3), new class_1293(class_1294.field_5917, 1800, 1), new class_1293(class_1294.field_5920, 80, 0));

	public static final class_5321<class_1792> CHARRED_HEART_KEY = class_5321.method_29179(class_7924.field_41197, SeldeVo.id("charred_heart"));
	/**
	 * Unlike the drink helper, this item uses method_62833 to pair a class_4174 built from 8, 1.0F
	 * and method_19240 with a consumable carrying three effects, instead of attaching a consumable
	 * through method_57349.
	 */
	public static final class_1792 CHARRED_HEART = class_2378.method_39197(class_7923.field_41178, CHARRED_HEART_KEY, new class_1792(new class_1792.class_1793().method_63686(CHARRED_HEART_KEY).method_7889(16).method_7894(class_1814.field_8903).method_62833(new class_4174.class_4175().method_19238(8).method_19237(1.0F).method_19240().method_19242(), class_10124.method_62850().method_62852(1.6F).method_62854(new class_10132(List.of(new class_1293(class_1294.field_5918, 6000, 0), new class_1293(class_1294.field_5924, 300, 1), new class_1293(class_1294.field_5916, 160, 0)))).method_62851())));

	public static final class_5321<class_1792> FLAME_OF_UDUN_KEY = class_5321.method_29179(class_7924.field_41197, SeldeVo.id("flame_of_udun"));
	/**
	 * The settings combine method_66333 with class_9886.field_52590, 4.0F and -2.4F, then
	 * method_24359, and a true value under class_9334.field_49641. No method_7889 call is made, so
	 * the stack size stays at the settings default.
	 */
	public static final class_1792 FLAME_OF_UDUN = class_2378.method_39197(class_7923.field_41178, FLAME_OF_UDUN_KEY, new FlameOfUdunItem(new class_1792.class_1793().method_63686(FLAME_OF_UDUN_KEY).method_66333(class_9886.field_52590, 4.0F, -2.4F).method_24359().method_7894(class_1814.field_8904).method_57349(class_9334.field_49641, true)));

	private ModItems() {
	}

	public static void register() {
		// This changes the defaults of the existing item class_1802.field_8367 rather than
		// registering a new one. It gains a class_4174 under field_50075 built from 4 and 1.2F,
		// and a consumable under field_53964 whose method_62856 is true, unlike the false used by
		// the bandages and drinks.
		DefaultItemComponentEvents.MODIFY.register(modifyContext -> modifyContext.modify(class_1802.field_8367, builder -> {
			builder.method_57840(class_9334.field_50075, new class_4174.class_4175().method_19238(4).method_19237(1.2F).method_19242());
			builder.method_57840(class_9334.field_53964, class_10124.method_62850().method_62852(1.6F).method_62853(class_1839.field_8950).method_62855(class_3417.field_20614).method_62856(true).method_62851());
		}));

		// Within each group the items are added in the order listed. Every item constant above
		// appears in exactly one of the three groups.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
			entries.method_45421(EMBER_OF_DURIN);
			entries.method_45421(SAPLING_ACORN);
			entries.method_45421(HEARTWOOD_ACORN);
		});

		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
			entries.method_45421(FLAME_OF_UDUN);
			entries.method_45421(BANDAGE_LINEN);
			entries.method_45421(BANDAGE_ATHELAS);
			entries.method_45421(BANDAGE_LORIEN);
			entries.method_45421(ARMOR_PATCH_ROHAN);
			entries.method_45421(ARMOR_PATCH_DWARVEN);
			entries.method_45421(ARMOR_PATCH_MITHRIL);
		});

		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061).register(entries -> {
			entries.method_45421(BALROG_BLOOD);
			entries.method_45421(SHADOW_DRAUGHT);
			entries.method_45421(BLACK_BREATH);
			entries.method_45421(CHARRED_HEART);
		});
	}
}
