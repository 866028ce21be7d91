/*
 * Registers every Rhûn block with a matching item, registers the kurgan feature, and attaches
 * placed features to the Rhûn biomes. All the work happens in init, which walks the name arrays
 * and builds families of blocks (a base block plus stairs, slabs, walls, fences and similar
 * pieces) whose ids are derived from the base name. Every block lands in the block registry and in
 * RhunFlora.BLOCKS, and every item in the item registry and RhunFlora.ITEMS, so those shared
 * collections fill in the order init makes its calls. Derived stairs take the default state of a
 * base registered just before them, so within each family the base must be registered first.
 */
package com.seldevo.rhun;

import com.seldevo.SeldeVo;
import com.seldevo.brewing.deco.ArchBlock;
import com.seldevo.brewing.deco.ArchShape;

import java.util.Locale;
import java.util.function.Function;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.class_1747;
import net.minecraft.class_1765;
import net.minecraft.class_1792;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_2354;
import net.minecraft.class_2378;
import net.minecraft.class_2389;
import net.minecraft.class_2398;
import net.minecraft.class_2465;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2510;
import net.minecraft.class_2533;
import net.minecraft.class_2544;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3111;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4719;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8177;

/**
 * Blocks and worldgen features of Rhûn.
 */
public final class RhunBlocks {

	/**
	 * The class holds only static members, and the private constructor keeps it from being
	 * instantiated.
	 */
	private RhunBlocks() {
	}

	/**
	 * Registers one block under SeldeVo.id(id), records it in RhunFlora.BLOCKS by that id, then
	 * registers and records an item with the same id that wraps the block. The factory receives
	 * the caller's settings after the block key has been set on them.
	 */
	static class_2248 withItem(String id, Function<class_4970.class_2251, class_2248> factory, class_4970.class_2251 settings) {
		class_5321<class_2248> blockKey = class_5321.method_29179(class_7924.field_41254, SeldeVo.id(id));
		// The key goes onto the settings before factory.apply runs, so the block is constructed
		// already knowing its registry key rather than having it attached after registration.
		class_2248 block = class_2378.method_39197(class_7923.field_41175, blockKey, factory.apply(settings.method_63500(blockKey)));
		RhunFlora.BLOCKS.put(id, block);
		class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, SeldeVo.id(id));
		// The item key is built separately from the same id and is set on the item settings before
		// the class_1747 item is created around the freshly registered block.
		RhunFlora.ITEMS.add(class_2378.method_39197(class_7923.field_41178, itemKey,
				new class_1747(block, new class_1792.class_1793().method_63686(itemKey).method_63685())));
		// Callers take method_9564 of this return value as the base state for stairs.
		return block;
	}

	// Base blocks that each get stairs, slab and wall variants.
	public static final String[] MASONRY =
			{"steppe_stone_bricks", "cracked_steppe_stone_bricks", "mossy_steppe_stone_bricks", "dressed_steppe_stone"};
	/**
	 * Each entry gets a base block, stairs, slab and wall; its settings and colour are chosen from
	 * the name inside init.
	 */
	public static final String[] WALLS =
			{"rhunic_sandstone_bricks", "cracked_rhunic_sandstone_bricks", "ochre_plaster", "vermilion_plaster"};
	/**
	 * Each roof colour gets tiles, tile stairs, tile slab and an eave in one pass, and an eave
	 * corner in a later pass.
	 */
	public static final String[] ROOFS = {"vermilion", "russet", "black"};
	/**
	 * Each lacquer gets planks, stairs, slab, fence, gate, door, trapdoor, awning pole and
	 * bracket, beam and lattice, all prefixed with name + "_lacquered".
	 */
	public static final String[] LACQUERS = {"red", "black"};
	/**
	 * Each dome colour gets tiles, tile stairs and tile slab.
	 */
	public static final String[] DOMES = {"azure", "gilded"};

	/**
	 * Biome keys use the "middle-earth" namespace rather than SeldeVo.id, so only biomes
	 * registered under that namespace are matched.
	 */
	private static class_5321<class_1959> biome(String name) {
		return class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("middle-earth", name));
	}

	/**
	 * Adds the placed feature SeldeVo.id("rhun/" + name) at the given step to every listed
	 * biome, so lay(surface, "disk_loess", rhun, field, sea) targets three biomes with one
	 * selector.
	 */
	@SafeVarargs
	private static void lay(class_2893.class_2895 step, String name, class_5321<class_1959>... biomes) {
		BiomeModifications.addFeature(BiomeSelectors.includeByKey(biomes), step,
				class_5321.method_29179(class_7924.field_41245, SeldeVo.id("rhun/" + name)));
	}

	/**
	 * Registration order is fixed by the order of these calls, and each family's base block is
	 * created immediately before the pieces that depend on its state.
	 */
	public static void init() {
		withItem("steppe_turf", class_2248::new, class_4970.class_2251.method_9630(class_2246.field_10566)
				.method_31710(class_3620.field_16013).method_9632(0.6F).method_9626(class_2498.field_11535));
		withItem("loess", class_2248::new, class_4970.class_2251.method_9630(class_2246.field_10566)
				.method_31710(class_3620.field_15986).method_9626(class_2498.field_11529));
		class_4970.class_2251 stone = class_4970.class_2251.method_9630(class_2246.field_10340)
				.method_31710(class_3620.field_15992);
		withItem("steppe_stone", class_2248::new,
				class_4970.class_2251.method_9630(class_2246.field_10340).method_31710(class_3620.field_15992));

		// Every masonry piece copies field_10056's settings with colour field_15992, except the
		// wall, which copies field_10252.
		for (String name : MASONRY) {
			class_2680 base = withItem(name, class_2248::new,
					class_4970.class_2251.method_9630(class_2246.field_10056).method_31710(class_3620.field_15992)).method_9564();
			// "bricks" becomes "brick" in the names of the derived blocks
			String root = name.endsWith("bricks") ? name.substring(0, name.length() - 1) : name;
			// For example, cracked_steppe_stone_bricks yields cracked_steppe_stone_brick_stairs,
			// whereas dressed_steppe_stone has no suffix to trim and yields
			// dressed_steppe_stone_stairs.
			withItem(root + "_stairs", s -> new class_2510(base, s) {
			}, class_4970.class_2251.method_9630(class_2246.field_10056).method_31710(class_3620.field_15992));
			withItem(root + "_slab", class_2482::new, class_4970.class_2251.method_9630(class_2246.field_10056).method_31710(class_3620.field_15992));
			withItem(root + "_wall", class_2544::new, class_4970.class_2251.method_9630(class_2246.field_10252).method_31710(class_3620.field_15992));
		}

		// This is the only block that uses the stone settings prepared earlier.
		withItem("carved_steppe_stone", class_2465::new, stone);

		for (String name : WALLS) {
			// Names containing "plaster" copy settings from field_10467, while the sandstone
			// bricks copy field_10361, the same source the standalone sandstone blocks below use.
			class_2248 vanilla = name.contains("plaster") ? class_2246.field_10467 : class_2246.field_10361;
			// Vermilion and ochre names get their own colour; anything else, here the two
			// sandstone brick names, falls back to field_15986.
			class_3620 hue = name.startsWith("vermilion") ? class_3620.field_16020
					: name.startsWith("ochre") ? class_3620.field_16010 : class_3620.field_15986;
			class_2680 base = withItem(name, class_2248::new,
					class_4970.class_2251.method_9630(vanilla).method_31710(hue)).method_9564();
			String root = name.endsWith("bricks") ? name.substring(0, name.length() - 1) : name;
			withItem(root + "_stairs", s -> new class_2510(base, s) {
			}, class_4970.class_2251.method_9630(vanilla).method_31710(hue));
			withItem(root + "_slab", class_2482::new, class_4970.class_2251.method_9630(vanilla).method_31710(hue));
			// The wall always copies field_10630 whatever the base source, keeping only the colour
			// chosen above.
			withItem(root + "_wall", class_2544::new,
					class_4970.class_2251.method_9630(class_2246.field_10630).method_31710(hue));
		}

		// These three take field_10361's settings unchanged, with no colour override.
		withItem("red_banded_rhunic_sandstone_bricks", class_2248::new, class_4970.class_2251.method_9630(class_2246.field_10361));
		withItem("carved_rhunic_sandstone", class_2248::new, class_4970.class_2251.method_9630(class_2246.field_10361));
		withItem("rhunic_sandstone_pillar", class_2465::new, class_4970.class_2251.method_9630(class_2246.field_10361));

		for (String name : ROOFS) {
			// The colour comes from an exact name match: vermilion and russet each have their own
			// constant, and any other entry, here "black", gets field_16009.
			class_3620 hue = name.equals("vermilion") ? class_3620.field_16020
					: name.equals("russet") ? class_3620.field_15981 : class_3620.field_16009;
			class_4970.class_2251 tile = class_4970.class_2251.method_9630(class_2246.field_10104)
					.method_31710(hue).method_9626(class_2498.field_29035);
			class_2680 base = withItem(name + "_roof_tiles", class_2248::new, tile).method_9564();
			// Stairs are built on the tiles' default state, so for vermilion the stairs follow
			// vermilion_roof_tiles.
			withItem(name + "_roof_tile_stairs", s -> new class_2510(base, s) {
			}, class_4970.class_2251.method_9630(class_2246.field_10104).method_31710(hue).method_9626(class_2498.field_29035));
			withItem(name + "_roof_tile_slab", class_2482::new,
					class_4970.class_2251.method_9630(class_2246.field_10104).method_31710(hue).method_9626(class_2498.field_29035));
			// The eave uses the tile settings plus method_22488 and is built by EaveBlock.
			withItem(name + "_roof_eave", EaveBlock::new, class_4970.class_2251.method_9630(class_2246.field_10104)
					.method_31710(hue).method_9626(class_2498.field_29035).method_22488());
		}

		// The spire's outline is a fixed column 6 units wide (5 to 11 on both horizontal axes) and
		// the full 16 high, returned for every state and position.
		withItem("gilded_roof_spire", s -> new class_2248(s) {
			private static final class_265 SHAPE = class_2248.method_9541(5, 0, 5, 11, 16, 11);

			@Override
			protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
				return SHAPE;
			}
		}, class_4970.class_2251.method_9630(class_2246.field_10205).method_9632(1.5F).method_22488());

		// This second pass gives each roof colour its eave corner, registered after the spire,
		// using the same EaveBlock class and settings as the plain eave.
		for (String name : ROOFS) {
			class_3620 hue = name.equals("vermilion") ? class_3620.field_16020
					: name.equals("russet") ? class_3620.field_15981 : class_3620.field_16009;
			withItem(name + "_roof_eave_corner", EaveBlock::new,
					class_4970.class_2251.method_9630(class_2246.field_10104)
							.method_31710(hue).method_9626(class_2498.field_29035).method_22488());
		}

		for (String name : LACQUERS) {
			class_3620 hue = name.equals("red") ? class_3620.field_16020 : class_3620.field_16009;
			String root = name + "_lacquered";
			// Planks are the base state for the stairs, and each other piece copies a different
			// source block's settings while sharing the lacquer colour.
			class_2680 base = withItem(root + "_planks", class_2248::new,
					class_4970.class_2251.method_9630(class_2246.field_10161).method_31710(hue)).method_9564();
			withItem(root + "_stairs", s -> new class_2510(base, s) {
			}, class_4970.class_2251.method_9630(class_2246.field_10563).method_31710(hue));
			withItem(root + "_slab", class_2482::new,
					class_4970.class_2251.method_9630(class_2246.field_10119).method_31710(hue));
			withItem(root + "_fence", class_2354::new,
					class_4970.class_2251.method_9630(class_2246.field_10620).method_31710(hue));
			// The gate needs an extra constructor argument besides settings, so it is wrapped in a
			// lambda instead of a method reference.
			withItem(root + "_fence_gate", s -> new class_2349(class_4719.field_21676, s),
					class_4970.class_2251.method_9630(class_2246.field_10188).method_31710(hue));

			// Doors are registered by hand because their item is a tall block item.
			class_5321<class_2248> doorKey = class_5321.method_29179(class_7924.field_41254, SeldeVo.id(root + "_door"));
			// The door key is set on its settings before construction, mirroring what withItem
			// does for ordinary blocks.
			class_2248 door = class_2378.method_39197(class_7923.field_41175, doorKey,
					new class_2323(class_8177.field_42823, class_4970.class_2251.method_9630(class_2246.field_10149)
							.method_31710(hue).method_63500(doorKey)) {
					});
			// The door is recorded in the same shared collections as every other block, so later
			// lookups by id find it under root + "_door".
			RhunFlora.BLOCKS.put(root + "_door", door);
			class_5321<class_1792> doorItemKey = class_5321.method_29179(class_7924.field_41197, SeldeVo.id(root + "_door"));
			// The item is a class_1765 rather than the class_1747 that withItem creates, and this
			// is the only difference from the helper path.
			RhunFlora.ITEMS.add(class_2378.method_39197(class_7923.field_41178, doorItemKey,
					new class_1765(door, new class_1792.class_1793().method_63686(doorItemKey).method_63685())));

			// The trapdoor takes the same class_8177 constant as the door.
			withItem(root + "_trapdoor", s -> new class_2533(class_8177.field_42823, s) {
			}, class_4970.class_2251.method_9630(class_2246.field_10137).method_31710(hue));

			// Pole and bracket share field_10620's settings, the same source the fence uses, with
			// method_22488 added.
			withItem(root + "_awning_pole", AwningPoleBlock::new,
					class_4970.class_2251.method_9630(class_2246.field_10620).method_31710(hue).method_22488());
			withItem(root + "_awning_bracket", AwningBracketBlock::new,
					class_4970.class_2251.method_9630(class_2246.field_10620).method_31710(hue).method_22488());

			withItem(root + "_beam", class_2465::new,
					class_4970.class_2251.method_9630(class_2246.field_10431).method_31710(hue));
			withItem(root + "_lattice", class_2389::new,
					class_4970.class_2251.method_9630(class_2246.field_10161).method_31710(hue)
							.method_22488().method_9632(1.0F));
		}

		// Only the tiles receive the azure or gilded colour; the stairs and slab copy field_10104
		// without a colour override.
		for (String name : DOMES) {
			class_4970.class_2251 tile = class_4970.class_2251.method_9630(class_2246.field_10104)
					.method_31710(name.startsWith("azure") ? class_3620.field_16026 : class_3620.field_15994);
			class_2680 base = withItem(name + "_dome_tiles", class_2248::new, tile).method_9564();
			withItem(name + "_dome_tile_stairs", s -> new class_2510(base, s) {
			}, class_4970.class_2251.method_9630(class_2246.field_10104));
			withItem(name + "_dome_tile_slab", class_2482::new,
					class_4970.class_2251.method_9630(class_2246.field_10104));
		}

		// The bronze settings object is used once; the cut bronze family builds its own identical
		// chains.
		class_4970.class_2251 bronze = class_4970.class_2251.method_9630(class_2246.field_27119).method_31710(class_3620.field_15981);
		withItem("rhunic_bronze_block", class_2248::new, bronze);
		// The cut bronze state is the base for the stairs that follow.
		class_2680 cut = withItem("cut_rhunic_bronze", class_2248::new,
				class_4970.class_2251.method_9630(class_2246.field_27119).method_31710(class_3620.field_15981)).method_9564();
		withItem("cut_rhunic_bronze_stairs", s -> new class_2510(cut, s) {
		}, class_4970.class_2251.method_9630(class_2246.field_27119).method_31710(class_3620.field_15981));
		withItem("cut_rhunic_bronze_slab", class_2482::new,
				class_4970.class_2251.method_9630(class_2246.field_27119).method_31710(class_3620.field_15981));
		withItem("rhunic_bronze_pillar", class_2465::new,
				class_4970.class_2251.method_9630(class_2246.field_27119).method_31710(class_3620.field_15981));
		// The bowl copies bronze settings, adds method_22488, and passes method_9631 a function
		// that returns 15 for every state.
		withItem("bronze_fire_bowl", s -> new class_2248(s) {
			// The outline is the combination of a stem from 6 to 10 up to height 9 and a wider
			// bowl from 2 to 14 between heights 9 and 14.
			private static final class_265 SHAPE = class_259.method_1084(
					class_2248.method_9541(6, 0, 6, 10, 9, 10), class_2248.method_9541(2, 9, 2, 14, 14, 14));

			@Override
			protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
				return SHAPE;
			}

			// Now and then a particle rising from the bowl, and more rarely a quiet ambient sound.
			@Override
			public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
				if (random.method_43048(3) == 0) {
					// Each horizontal offset is (value − 0.5) × 0.4 around the block centre, so a
					// value of 0.75 moves the particle 0.1 toward positive x; it starts 1.1 above
					// the block's base and moves only upward at 0.03.
					world.method_8406(class_2398.field_11251, pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.4,
							pos.method_10264() + 1.1, pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.4, 0.0, 0.03, 0.0);
				}
				if (random.method_43048(24) == 0) {
					// Volume is 0.6 and pitch is 0.9 + value × 0.3, so a value of 0.5 gives a
					// pitch of 1.05; the last argument is false.
					world.method_8486(pos.method_10263() + 0.5, pos.method_10264() + 0.9, pos.method_10260() + 0.5,
							class_3417.field_14993, class_3419.field_15245, 0.6F, 0.9F + random.method_43057() * 0.3F, false);
				}
			}
		}, class_4970.class_2251.method_9630(class_2246.field_27119).method_31710(class_3620.field_15981).method_22488().method_9631(s -> 15));

		// The lantern reuses RhunGoods.TableLantern with its own sound group.
		withItem("vermilion_paper_lantern", RhunGoods.TableLantern::new,
				class_4970.class_2251.method_9630(class_2246.field_16541).method_9626(class_2498.field_11543));
		for (ArchShape shape : new ArchShape[]{ArchShape.POINTED, ArchShape.ROUND}) {
			// Lowercasing with Locale.ROOT keeps the ids independent of the system locale, giving
			// rhunic_sandstone_pointed_arch and rhunic_sandstone_round_arch.
			withItem("rhunic_sandstone_" + shape.name().toLowerCase(Locale.ROOT) + "_arch",
					s -> new ArchBlock(shape, s), class_4970.class_2251.method_9630(class_2246.field_10361).method_22488());
		}

		// The feature is registered as SeldeVo.id("kurgan"), while the placed feature added
		// below is keyed rhun/kurgan.
		class_2378.method_10230(class_7923.field_41144, SeldeVo.id("kurgan"), new KurganFeature(class_3111.field_24893));

		// Placed features added to the Rhûn biomes.
		class_5321<class_1959> rhun = biome("rhun");
		class_5321<class_1959> field = biome("rhun_field");
		class_5321<class_1959> forest = biome("rhun_forest");
		class_5321<class_1959> blossom = biome("rhun_hidden_blossom");
		class_5321<class_1959> sea = biome("sea_of_rhun");
		// Disks go into the surface step, while outcrops, standing stones and kurgans go into the
		// ground step.
		class_2893.class_2895 surface = class_2893.class_2895.field_13176;
		class_2893.class_2895 ground = class_2893.class_2895.field_13171;
		// Each lay call adds one placed feature to the listed biomes; rhun_forest and
		// rhun_hidden_blossom receive only the outcrop, and sea_of_rhun only the loess disk and
		// the salt shore.
		lay(surface, "disk_steppe_turf", rhun, field);
		lay(surface, "disk_loess", rhun, field, sea);
		lay(surface, "disk_cracked_earth", rhun);
		lay(surface, "disk_salt_shore", sea);
		lay(ground, "steppe_outcrop", rhun, forest, blossom);
		lay(ground, "standing_stone", rhun, field);
		lay(ground, "kurgan", rhun, field);
	}
}
