/*
 * Sets up the brewing module at mod start and hooks it into server events: vanilla brewing-stand
 * use, chest loot tables, villager trades and an admin command tree. init() runs the other parts'
 * setup in a fixed order, starting with the config, because most hooks here read BrewConfig.get().
 * The loot and use-block hooks re-read the config on every event, while the trade toggle is read
 * once at init and each drink's enabled flag is checked only when an offer is generated. The
 * commands report and set intoxication and oath state by delegating to Intoxication and
 * SpecialDrinks.
 */
package com.seldevo.brewing;

import com.seldevo.SeldeVo;
import com.seldevo.brewing.deco.DecoBlocks;
import com.seldevo.brewing.drink.DrinkType;
import com.seldevo.brewing.drink.Quality;
import com.seldevo.brewing.drink.Special;
import com.seldevo.brewing.guide.GuideBook;
import com.seldevo.brewing.intox.Intoxication;
import com.seldevo.brewing.intox.IntoxicationEffects;
import com.seldevo.brewing.intox.Tolerance;
import com.seldevo.brewing.keg.Kegs;
import com.seldevo.brewing.recipe.BrewingRecipes;
import com.seldevo.brewing.special.SpecialDrinks;
import com.mojang.brigadier.arguments.FloatArgumentType;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1269;
import net.minecraft.class_141;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2246;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3852;
import net.minecraft.class_39;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_5662;
import net.minecraft.class_77;
import net.minecraft.class_9306;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The brewing module: sets up its config, stations, drinks, recipes and
 * intoxication, and adds chest loot, villager trades and commands.
 */
public final class Brewing {
	/**
	 * One string is the logger prefix, the root command literal and the key used to find this
	 * mod's container for the built-in resource pack.
	 */
	public static final String MOD_ID = "valinorentities";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID + "/brewing");

	private Brewing() {
	}

	/**
	 * Delegates to SeldeVo.id, so every registry path here shares the main mod's namespace.
	 */
	public static class_2960 id(String path) {
		return SeldeVo.id(path);
	}

	public static void init() {
		// Must run first: registerTrades reads BrewConfig.get() at once, and later setup may read
		// it too.
		BrewConfig.load();
		BrewingBlocks.init();
		Kegs.init();
		DecoBlocks.init();
		BrewingItems.init();
		BrewingRecipes.init();
		IntoxicationEffects.init();
		Intoxication.init();
		SpecialDrinks.init();
		GuideBook.init();
		registerBrewingStandBlock();
		registerLoot();
		registerTrades();
		registerCommands();

		// Built-in "No Brewing Stand" resource pack, enabled by default.
		FabricLoader.getInstance().getModContainer(MOD_ID).ifPresent(mod ->
				ResourceManagerHelper.registerBuiltinResourcePack(
						id("no_brewing_stand"), mod,
						class_2561.method_43470("No Brewing Stand"),
						ResourcePackActivationType.DEFAULT_ENABLED));
	}

	/**
	 * Looked up at call time, so a drink disabled in the config is skipped wherever this is
	 * checked: per loot event, and per generated trade offer.
	 */
	private static boolean off(DrinkType type) {
		return BrewConfig.get().drinkDisabled(type.id);
	}

	private static class_1792 drink(DrinkType type, Quality quality) {
		return BrewingItems.drink(type, quality);
	}

	/**
	 * Blocks vanilla brewing stands when the server config asks for it.
	 */
	private static void registerBrewingStandBlock() {
		// The handler runs for every block use; the two early exits return the same field_5811
		// result so unmatched uses go on unchanged, and only a matching stand returns field_5814
		// after the message.
		UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
			// Only intercept on the server, when the config asks to, and only for brewing stands.
			if (level.method_8608() || !BrewConfig.get().disableBrewingStands) {
				return class_1269.field_5811;
			}
			// Checks the block state at the hit position against one fixed block, so other blocks,
			// even with a similar use, are never stopped.
			if (!level.method_8320(hit.method_17777()).method_27852(class_2246.field_10333)) {
				return class_1269.field_5811;
			}
			// The second argument true sends the message to the action bar rather than the chat.
			player.method_7353(
					class_2561.method_43471("message.valinorentities.brewing_stand_disabled"), true);
			return class_1269.field_5814;
		});
	}

	/** Which drinks each built-in chest loot table can hold. */
	private static void registerLoot() {
		// Built once and captured by the loot hook; Map.ofEntries throws on a repeated key, so
		// each table key may appear only once.
		Map<class_5321<class_52>, DrinkType[]> byTable = Map.ofEntries(
				Map.entry(class_39.field_16748, new DrinkType[] {
						DrinkType.PRANCING_PONY_ALE, DrinkType.GOLDEN_HALL_MEAD, DrinkType.ENT_DRAUGHT_CIDER,
						DrinkType.FELLOWSHIP_ALE, DrinkType.SECOND_BREAKFAST_PORTER, DrinkType.WHITE_CITY_WINE }),
				Map.entry(class_39.field_16749, new DrinkType[] {
						DrinkType.PRANCING_PONY_ALE, DrinkType.DWARVEN_STOUT, DrinkType.GREEN_DRAGON_SPIRIT,
						DrinkType.HICCUP_HOOCH, DrinkType.ELVENKING_FEAST_WINE, DrinkType.STARLIGHT_CORDIAL }),
				Map.entry(class_39.field_16753, new DrinkType[] {
						DrinkType.GOLDEN_HALL_MEAD, DrinkType.DORWINION_VINTAGE }),
				Map.entry(class_39.field_16754, new DrinkType[] {
						DrinkType.DWARVEN_STOUT, DrinkType.DWARVEN_FIREWHISKY, DrinkType.BELCHING_BITTER,
						DrinkType.IRON_HILLS_BATTLE_BREW }),
				Map.entry(class_39.field_16752, new DrinkType[] {
						DrinkType.DORWINION_VINTAGE, DrinkType.PRANCING_PONY_ALE, DrinkType.HARADRIM_DATE_WINE,
						DrinkType.OLIPHAUNT_ARAK }),
				Map.entry(class_39.field_356, new DrinkType[] {
						DrinkType.DWARVEN_STOUT, DrinkType.MORDOR_BLACKBREW, DrinkType.DWARVEN_FIREWHISKY,
						DrinkType.ORC_DRAUGHT, DrinkType.GOBLIN_TOWN_ROTGUT }),
				Map.entry(class_39.field_472, new DrinkType[] {
						DrinkType.DWARVEN_STOUT, DrinkType.DWARVEN_FIREWHISKY, DrinkType.BELCHING_BITTER,
						DrinkType.GOBLIN_TOWN_ROTGUT, DrinkType.LAMPLIGHT_LAGER, DrinkType.DURINS_DAY_BARLEYWINE }),
				Map.entry(class_39.field_16593, new DrinkType[] {
						DrinkType.MORDOR_BLACKBREW, DrinkType.ORC_DRAUGHT, DrinkType.GUNDABAD_GROG,
						DrinkType.GOBLIN_TOWN_ROTGUT }),
				Map.entry(class_39.field_484, new DrinkType[] {
						DrinkType.MORDOR_BLACKBREW, DrinkType.DORWINION_VINTAGE, DrinkType.ELVENKING_FEAST_WINE,
						DrinkType.STARLIGHT_CORDIAL, DrinkType.ENCHANTED_RIVER_LIQUEUR, DrinkType.ORC_DRAUGHT }),
				Map.entry(class_39.field_880, new DrinkType[] {
						DrinkType.DORWINION_VINTAGE, DrinkType.PRANCING_PONY_ALE, DrinkType.CORSAIR_BLACK_RUM,
						DrinkType.BILGE_RAT_GROG, DrinkType.DOL_AMROTH_SEA_BRANDY }),
				Map.entry(class_39.field_251, new DrinkType[] {
						DrinkType.PELARGIR_PLUNDER_PORT, DrinkType.CORSAIR_BLACK_RUM }),
				Map.entry(class_39.field_885, new DrinkType[] {
						DrinkType.SERPENTS_KISS, DrinkType.HARADRIM_DATE_WINE }),
				Map.entry(class_39.field_17109, new DrinkType[] {
						DrinkType.HOUSES_OF_HEALING_CORDIAL })
		);
		// Fires whenever a loot table loads, so the config checks below apply per load, not only
		// at startup.
		LootTableEvents.MODIFY.register((key, builder, source, registries) -> {
			// Only built-in tables get the chest loot.
			if (!source.isBuiltin() || !BrewConfig.get().addChestLoot) {
				return;
			}
			// Tables not in the map get nothing added.
			DrinkType[] drinks = byTable.get(key);
			if (drinks == null) {
				return;
			}
			// One extra pool rolling 0-2 drinks.
			class_55.class_56 pool = class_55.method_347().method_352(class_5662.method_32462(0, 2));
			// Every drink adds its entries to the same pool, so the chance of any one entry is its
			// weight over the pool's total weight. Example: a table with one ordinary drink has
			// weights 10+3+1=14, so a roll gives standard 10/14 of the time and masterwork 1/14.
			for (DrinkType drink : drinks) {
				// If every drink in a table is disabled, the pool is still added but holds no
				// entries.
				if (off(drink)) {
					continue;
				}
				// Curious brews are rarer and never masterwork.
				if (curious(drink)) {
					// Weights 3 and 1 against an ordinary drink's 14 total make a curious drink
					// about a quarter as likely when both share a pool.
					pool.method_351(class_77.method_411(drink(drink, Quality.STANDARD))
							.method_437(3));
					pool.method_351(class_77.method_411(drink(drink, Quality.REFINED))
							.method_437(1));
					continue;
				}
				// Only the ordinary standard entry sets a stack count of 1 to 3; the others give a
				// single bottle.
				pool.method_351(class_77.method_411(drink(drink, Quality.STANDARD))
						.method_437(10)
						.method_438(class_141.method_621(class_5662.method_32462(1, 3))));
				pool.method_351(class_77.method_411(drink(drink, Quality.REFINED)).method_437(3));
				pool.method_351(class_77.method_411(drink(drink, Quality.MASTERWORK)).method_437(1));
			}
			// The pool is added on top of the table's own pools, so vanilla loot is kept.
			builder.method_336(pool);
		});
	}

	/**
	 * Drinks with a special effect other than {@code CLEANSE} or {@code ORE_SENSE}
	 * count as curious and are kept rarer in chest loot.
	 */
	private static boolean curious(DrinkType type) {
		// NONE is also excluded, so a drink with no special effect is never curious.
		return type.special != Special.NONE
				&& type.special != Special.CLEANSE && type.special != Special.ORE_SENSE;
	}

	/** Villager trades that sell drinks. */
	private static void registerTrades() {
		// Read once here; changing this flag later does not add or remove the registered trades.
		if (!BrewConfig.get().addVillagerTrades) {
			return;
		}
		// Arguments after the drink are emerald price, quality, bottle count, max uses, villager
		// XP and price multiplier; here level 2 sells three standard Prancing Pony Ale for 2
		// emeralds, up to 12 times, for 5 XP.
		TradeOfferHelper.registerVillagerOffers(class_3852.field_17056, 2, factories -> factories.add(
				(trader, random) -> tradeDrink(DrinkType.PRANCING_PONY_ALE, 2, Quality.STANDARD, 3, 12, 5, 0.05f)));
		TradeOfferHelper.registerVillagerOffers(class_3852.field_17056, 3, factories -> factories.add(
				(trader, random) -> tradeDrink(DrinkType.GOLDEN_HALL_MEAD, 4, Quality.STANDARD, 2, 12, 10, 0.05f)));
		TradeOfferHelper.registerVillagerOffers(class_3852.field_17055, 3, factories -> factories.add(
				(trader, random) -> tradeDrink(DrinkType.ENT_DRAUGHT_CIDER, 5, Quality.REFINED, 1, 8, 10, 0.05f)));
		// The costliest offer: one masterwork bottle for 18 emeralds, only 4 uses, but 30 XP.
		TradeOfferHelper.registerVillagerOffers(class_3852.field_17055, 5, factories -> factories.add(
				(trader, random) -> tradeDrink(DrinkType.GREEN_DRAGON_SPIRIT, 18, Quality.MASTERWORK, 1, 4, 30, 0.05f)));
		TradeOfferHelper.registerVillagerOffers(class_3852.field_17056, 4, factories -> factories.add(
				(trader, random) -> tradeDrink(DrinkType.SECOND_BREAKFAST_PORTER, 14, Quality.STANDARD, 1, 4, 15, 0.05f)));
		TradeOfferHelper.registerVillagerOffers(class_3852.field_17053, 3, factories -> factories.add(
				(trader, random) -> tradeDrink(DrinkType.DWARVEN_STOUT, 4, Quality.STANDARD, 2, 12, 10, 0.05f)));
		TradeOfferHelper.registerVillagerOffers(class_3852.field_17055, 4, factories -> factories.add(
				(trader, random) -> tradeDrink(DrinkType.STARLIGHT_CORDIAL, 9, Quality.REFINED, 1, 6, 15, 0.05f)));
		TradeOfferHelper.registerVillagerOffers(class_3852.field_17055, 2, factories -> factories.add(
				(trader, random) -> tradeDrink(DrinkType.HOUSES_OF_HEALING_CORDIAL, 6, Quality.STANDARD, 1, 8, 10, 0.05f)));
		TradeOfferHelper.registerVillagerOffers(class_3852.field_17057, 3, factories -> factories.add(
				(trader, random) -> tradeDrink(DrinkType.DOL_AMROTH_SEA_BRANDY, 7, Quality.STANDARD, 1, 8, 15, 0.05f)));
		TradeOfferHelper.registerVillagerOffers(class_3852.field_17053, 2, factories -> factories.add(
				(trader, random) -> tradeDrink(DrinkType.GUNDABAD_GROG, 3, Quality.STANDARD, 2, 12, 5, 0.05f)));
	}

	/**
	 * Called each time the factory runs, so the disabled check follows the config at that moment.
	 */
	private static class_1914 tradeDrink(DrinkType type, int emeralds, Quality quality, int count,
			int maxUses, int xp, float priceMultiplier) {
		if (off(type)) {
			return null; // Disabled drinks offer no trade.
		}
		// Price goes in the first slot with no second cost; the stack holds count bottles of the
		// chosen quality.
		return new class_1914(
				new class_9306(class_1802.field_8687, emeralds),
				new class_1799(drink(type, quality), count), maxUses, xp, priceMultiplier);
	}

	private static void registerCommands() {
		// The guide subcommand has no permission check of its own here, while the intoxication and
		// oath branches need permission level 2.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
				class_2170.method_9247(MOD_ID).then(GuideBook.command())
				.then(class_2170.method_9247("intoxication")
						.requires(source -> source.method_9259(2))
						.executes(ctx -> report(ctx.getSource(), ctx.getSource().method_9207()))
						// Read or set a player's intoxication without drinking.
						.then(class_2170.method_9247("get")
								.then(class_2170.method_9244("player", class_2186.method_9305())
										.executes(ctx -> report(ctx.getSource(),
												class_2186.method_9315(ctx, "player")))))
						.then(class_2170.method_9247("set")
								.then(class_2170.method_9244("players", class_2186.method_9308())
										.then(class_2170.method_9244("value",
												FloatArgumentType.floatArg(0, 100))
												.executes(ctx -> setAll(ctx.getSource(),
														class_2186.method_9312(ctx, "players"),
														FloatArgumentType.getFloat(ctx, "value"))))))
						.then(class_2170.method_9247("clear")
								// Without a target, sobers up the caller.
								.executes(ctx -> setAll(ctx.getSource(),
										List.of(ctx.getSource().method_9207()), 0))
								.then(class_2170.method_9244("players", class_2186.method_9308())
										.executes(ctx -> setAll(ctx.getSource(),
												class_2186.method_9312(ctx, "players"), 0)))))
				// Inspect or clear players' oaths.
				.then(class_2170.method_9247("oath")
						.requires(source -> source.method_9259(2))
						.then(class_2170.method_9247("get")
								.then(class_2170.method_9244("player", class_2186.method_9305())
										.executes(ctx -> oathReport(ctx.getSource(),
												class_2186.method_9315(ctx, "player")))))
						.then(class_2170.method_9247("clear")
								.then(class_2170.method_9244("players", class_2186.method_9308())
										.executes(ctx -> oathClear(ctx.getSource(),
												class_2186.method_9312(ctx, "players")))))))
		);
	}

	/**
	 * Returns 0 when the player has no oath and 1 otherwise, so the command result shows whether
	 * an oath exists.
	 */
	private static int oathReport(class_2168 source, class_3222 player) {
		SpecialDrinks.Oath oath = SpecialDrinks.oathOf(player);
		if (oath == null) {
			source.method_9226(() -> class_2561.method_43469(
					"message.valinorentities.oath.none", player.method_5476()), false);
			return 0;
		}
		// Strength is shown as a numeral: 1 gives I, and 2 or more gives II, so strength 3 also
		// shows II.
		source.method_9226(() -> class_2561.method_43469(
				"message.valinorentities.oath.of", player.method_5476(),
				oath.name(), oath.strength() >= 2 ? "II" : "I"), false);
		return 1;
	}

	/**
	 * Clears every selected player whether or not they had an oath, and the count returned is all
	 * targets, not only those cleared.
	 */
	private static int oathClear(class_2168 source, Collection<class_3222> players) {
		for (class_3222 player : players) {
			SpecialDrinks.clearOath(player);
		}
		// Passing true also broadcasts the feedback to other operators, unlike the read-only
		// reports.
		source.method_9226(() -> class_2561.method_43469(
				"message.valinorentities.oath.cleared", players.size()), true);
		return players.size();
	}

	/**
	 * The level is read once and used for both the message and the result; e.g. 37.6 shows 38% and
	 * returns 38.
	 */
	private static int report(class_2168 source, class_3222 player) {
		var level = Intoxication.get(player);
		var tier = Intoxication.tier(level);
		source.method_9226(() -> class_2561.method_43470(player.method_5477().getString() + ": "
				+ Math.round(level) + "% (" + tier.name().toLowerCase() + "), race " + Tolerance.race(player)
				+ " (x" + Tolerance.multiplier(player) + ")"), false);
		return Math.round(level);
	}

	/**
	 * The value is bounded to 0..100 by the argument type, and the clear paths pass 0, so level <=
	 * 0 here means a clear.
	 */
	private static int setAll(class_2168 source, Collection<class_3222> players, float level) {
		for (class_3222 player : players) {
			// Clearing also resets the recorded peak.
			if (level <= 0) {
				player.setAttached(Intoxication.PEAK, 0f);
			}
			// Set after the peak reset so a cleared player has neither level nor peak left.
			Intoxication.set(player, level);
		}
		source.method_9226(() -> class_2561.method_43470("Set the intoxication of "
				+ players.size() + " player(s) to " + Math.round(level) + "%"), true);
		// Returns the number of targets so command blocks and chained commands can read how many
		// were set.
		return players.size();
	}
}
