/*
 * Registers one block, one block item and one menu type for each StationType, then a single block
 * entity type shared by all those blocks. Everything happens in the static initializer, so calling
 * the empty init() is what loads the class and runs it. The three maps are filled for every
 * StationType, so the lookups always return a registered object. One path from the type's id keys
 * the block, item and menu registries, so each StationType needs its own id.
 */
package com.seldevo.brewing;

import com.seldevo.brewing.station.BrewingStationBlock;
import com.seldevo.brewing.station.BrewingStationBlockEntity;
import com.seldevo.brewing.station.BrewingStationMenu;
import com.seldevo.brewing.station.GreatBarrelBlock;
import com.seldevo.brewing.station.HerbalStillBlock;
import com.seldevo.brewing.station.StationType;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_3917;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7701;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * The brewing stations. Every variant is built from its {@link StationType}
 * profile, and all of them share the single block entity registered here.
 */
public final class BrewingBlocks {
	/**
	 * EnumMaps keep StationType order, which also fixes the block order handed to the block entity
	 * type below.
	 */
	private static final Map<StationType, BrewingStationBlock> BLOCKS = new EnumMap<>(StationType.class);
	private static final Map<StationType, class_1792> ITEMS = new EnumMap<>(StationType.class);
	private static final Map<StationType, class_3917<BrewingStationMenu>> MENUS = new EnumMap<>(StationType.class);

	public static final class_2591<BrewingStationBlockEntity> STATION_ENTITY;

	static {
		for (StationType type : StationType.values()) {
			class_2960 path = Brewing.id(type.id);
			class_5321<class_2248> blockKey = class_5321.method_29179(class_7924.field_41254, path);
			// Only the brewing vat counts as metal: it gets its own map colour and sound, strength
			// 3.5 instead of 2.5, and the extra method_29292 setting.
			boolean metal = type == StationType.BREWING_VAT;
			// The same block key is set on the properties and used to register the block, so the
			// two must match.
			class_4970.class_2251 props = class_4970.class_2251.method_9637()
					.method_63500(blockKey)
					.method_31710(metal ? class_3620.field_16005 : class_3620.field_15996)
					.method_9632(metal ? 3.5f : 2.5f)
					.method_9626(metal ? class_2498.field_11533 : class_2498.field_11547)
					.method_22488()
					// Glows only while lit.
					.method_9631(s -> s.method_11654(BrewingStationBlock.LIT) ? type.litLight : 0);
			if (metal) {
				props = props.method_29292();
			}
			BrewingStationBlock block;
			// The great barrel and herbal still use their own block classes; every other type uses
			// the plain station block with its type passed in.
			if (type == StationType.GREAT_BARREL) {
				// The great barrel alone adds method_50012 with field_15972 to the shared
				// properties.
				block = class_2378.method_39197(class_7923.field_41175, blockKey,
						new GreatBarrelBlock(props.method_50012(class_3619.field_15972)));
			} else if (type == StationType.HERBAL_STILL) {
				block = class_2378.method_39197(class_7923.field_41175, blockKey,
						new HerbalStillBlock(props));
			} else {
				block = class_2378.method_39197(class_7923.field_41175, blockKey,
						new BrewingStationBlock(type, props));
			}
			BLOCKS.put(type, block);
			class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, path);
			// The block item reuses the block's path under the item registry, so block and item
			// share one id.
			ITEMS.put(type, class_2378.method_39197(class_7923.field_41178, itemKey, new class_1747(block,
					new class_1792.class_1793().method_63686(itemKey).method_63685())));
			// Each station gets its own menu type.
			MENUS.put(type, class_2378.method_10230(class_7923.field_41187, Brewing.id(type.id),
					new class_3917<>((id, inv) -> new BrewingStationMenu(MENUS.get(type), type, id, inv),
							class_7701.field_40182)));
		}
		// Registered after the loop because it must list every station block; a block created
		// outside this loop would not get this block entity.
		STATION_ENTITY = class_2378.method_10230(class_7923.field_41181, Brewing.id("brewing_station"),
				FabricBlockEntityTypeBuilder.create(BrewingStationBlockEntity::new,
						BLOCKS.values().toArray(new class_2248[0])).build());
	}

	private BrewingBlocks() {
	}

	public static BrewingStationBlock block(StationType type) {
		return BLOCKS.get(type);
	}

	public static class_1792 item(StationType type) {
		return ITEMS.get(type);
	}

	/**
	 * This station's own container menu type (see {@link BrewingStationMenu});
	 * never null for a registered station.
	 */
	public static class_3917<BrewingStationMenu> menuFor(StationType type) {
		return MENUS.get(type);
	}

	public static void init() {
	}
}
