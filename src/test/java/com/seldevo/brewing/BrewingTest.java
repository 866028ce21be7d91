/*
 * Boots a test server and checks what the brewing module adds at start: stations, drinks, effects,
 * attachments, payloads, a creative tab, fuel and compost values. It also checks the config file
 * and its server copy, the vanilla stand refusal, chest loot, villager trades, commands and recipe
 * reloading. Several tests change fields of the shared BrewConfig or files on disk, then undo the
 * change in a finally block, because the config object that BrewConfig.get returns is read by the
 * later tests. Commands go through run, which gathers every reply as a plain string so it can be
 * compared word for word.
 */
package com.seldevo.brewing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

import com.seldevo.Boot;
import com.seldevo.brewing.drink.DrinkItem;
import com.seldevo.brewing.drink.DrinkType;
import com.seldevo.brewing.drink.Quality;
import com.seldevo.brewing.intox.Intoxication;
import com.seldevo.brewing.recipe.BrewingRecipes;
import com.seldevo.brewing.special.SpecialDrinks;
import com.seldevo.brewing.station.StationType;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.fabricmc.fabric.api.registry.CompostingChanceRegistry;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1799;
import net.minecraft.class_173;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3852;
import net.minecraft.class_39;
import net.minecraft.class_52;
import net.minecraft.class_7923;
import net.minecraft.class_8567;

/** The brewing module's start, its config, and what it adds to the server: the stand refusal, loot, trades, commands and recipes. */
class BrewingTest {
    @Test
    void startRegistersStationsDrinksEffectsAttachmentsPayloadsTabFuelAndCompost() {
        // The world is taken up front because the fuel checks further down read burn times from
        // it.
        var world = Boot.world();
        // Each station type must be present under its own id in three separate registries. The id
        // is passed as the failure message, so a miss names the station.
        for (StationType type : StationType.values()) {
            assertTrue(class_7923.field_41175.method_10250(Brewing.id(type.id)), type.id);
            assertTrue(class_7923.field_41178.method_10250(Brewing.id(type.id)), type.id);
            assertTrue(class_7923.field_41187.method_10250(Brewing.id(type.id)), type.id);
        }
        assertTrue(class_7923.field_41181.method_10250(Brewing.id("brewing_station")));
        // Drinks are counted by scanning the whole item registry for DrinkItem instances. The
        // expected 105 is the same figure the recipe loader reports below.
        int drinks = 0;
        for (var item : class_7923.field_41178) if (item instanceof DrinkItem) drinks++;
        assertEquals(105, drinks);
        // Besides the drinks, the guide and the five byproduct items must be registered under
        // these ids.
        for (String id : List.of("brewers_guide", "scorched_mash", "soured_ale", "vinegar", "feints", "pickled_vegetables")) {
            assertTrue(class_7923.field_41178.method_10250(Brewing.id(id)), id);
        }
        for (String id : List.of("tipsy", "drunk", "heavily_intoxicated", "oath_sworn", "hiccups", "belching", "full_belly",
                "ent_grown", "homesick", "hangover")) {
            assertTrue(class_7923.field_41174.method_10250(Brewing.id(id)), id);
        }
        // An attachment is looked up by id, and a null answer means it was never registered.
        for (String id : List.of("intoxication", "intoxication_peak", "oath", "guide_last_given")) {
            assertTrue(AttachmentRegistry.get(Brewing.id(id)) != null, id);
        }
        assertTrue(PayloadTypeRegistry.playS2C().contains(Brewing.id("intoxication")));
        assertTrue(PayloadTypeRegistry.playS2C().contains(Brewing.id("guide_data")));
        assertEquals(105, BrewingRecipes.loadedCount());
        // The tab is fetched by id and its entries are matched by item only, so stack size and
        // other data on the entries don't affect the check.
        var tab = class_7923.field_44687.method_63535(Brewing.id("brewing")).entries();
        assertTrue(tab.stream().anyMatch(s -> s.method_31574(BrewingItems.drink(DrinkType.OATH_MEAD, Quality.MASTERWORK))));
        assertTrue(tab.stream().anyMatch(s -> s.method_31574(BrewingBlocks.item(StationType.GREAT_BARREL))));
        // Burn times come from the world's fuel table: 2400 for feints and 800 for scorched mash.
        assertEquals(2400, world.method_61269().method_61755(new class_1799(BrewingItems.FEINTS)));
        assertEquals(800, world.method_61269().method_61755(new class_1799(BrewingItems.SCORCHED_MASH)));
        // Soured ale composts at 0.65. Vinegar has no entry at all, so the registry answers null
        // rather than a chance of 0.
        assertEquals(0.65f, CompostingChanceRegistry.INSTANCE.get(BrewingItems.SOURED_ALE));
        assertNull(CompostingChanceRegistry.INSTANCE.get(BrewingItems.VINEGAR));
        // The no_brewing_stand pack must be among the built-in packs.
        assertTrue(ResourceManagerHelper.getBuiltinPacks().stream().anyMatch(p -> p.id().equals(Brewing.id("no_brewing_stand"))));
    }

    @Test
    void theLegacyConfigFileIsReadClampedAndWrittenBackUnderTheNewName() throws Exception {
        Boot.server();
        Path dir = Path.of("config");
        Path main = dir.resolve("valinorentities_brewing.json");
        Path legacy = dir.resolve("mebrewing.json");
        // Deleting the main file makes load fall back to the legacy file name. Files.delete throws
        // if the file is absent, so this relies on an earlier load having written it.
        try {
            Files.delete(main);
            Files.writeString(legacy, "{\"tipsyAt\": 60, \"drunkAt\": 50, \"heavilyIntoxicatedAt\": 400, \"kegCapacity\": 5000,"
                    + " \"brewTimeMultiplier\": -2, \"disabledDrinks\": null, \"addChestLoot\": false}");
            // Every value in the legacy file is out of range. The test expects drunkAt 50 lifted
            // to tipsyAt's 60, heavilyIntoxicatedAt 400 cut to 100 and kegCapacity 5000 cut to
            // 1024. It also expects the negative brewTimeMultiplier raised to 0.01 and the null
            // disabledDrinks replaced by an empty collection.
            BrewConfig.load();
            BrewConfig config = BrewConfig.get();
            assertEquals(60, config.tipsyAt);
            assertEquals(60, config.drunkAt);
            assertEquals(100, config.heavilyIntoxicatedAt);
            assertEquals(1024, config.kegCapacity);
            assertEquals(0.01, config.brewTimeMultiplier);
            assertTrue(config.disabledDrinks.isEmpty());
            // The file written back under the new name carries the clamped capacity 1024 and keeps
            // the legacy false for addChestLoot.
            JsonObject written = JsonParser.parseString(Files.readString(main)).getAsJsonObject();
            assertFalse(written.get("addChestLoot").getAsBoolean());
            assertEquals(1024, written.get("kegCapacity").getAsInt());
        } finally {
            Files.deleteIfExists(legacy);
            Files.deleteIfExists(main);
            BrewConfig.load();
        }
    }

    @Test
    void aServersCopyKeepsThisPlayersHudSettings() {
        Boot.server();
        try {
            // Local HUD settings are set and saved first, so the server copy below has something
            // it could overwrite.
            BrewConfig.get().hudOffsetX = 7;
            BrewConfig.get().screenVignette = false;
            BrewConfig.edited();
            // The server copy's tipsyAt 30 takes effect, but its hudOffsetX 99 and screenVignette
            // true give way to the local 7 and false. Its oathCheckSeconds 50 is expected to come
            // out as 10.
            BrewConfig.useServerCopy("{\"tipsyAt\": 30, \"hudOffsetX\": 99, \"screenVignette\": true, \"oathCheckSeconds\": 50}");
            assertEquals(30, BrewConfig.get().tipsyAt);
            assertEquals(10, BrewConfig.get().oathCheckSeconds);
            assertEquals(7, BrewConfig.get().hudOffsetX);
            assertFalse(BrewConfig.get().screenVignette);
            // Unparseable JSON leaves the last server copy in force, so tipsyAt stays 30.
            BrewConfig.useServerCopy("not json {");
            assertEquals(30, BrewConfig.get().tipsyAt);
        } finally {
            // useLocal drops the server copy before the HUD fields are reset and saved, so the
            // reset lands in the local config.
            BrewConfig.useLocal();
            BrewConfig.get().hudOffsetX = 0;
            BrewConfig.get().screenVignette = true;
            BrewConfig.edited();
        }
    }

    @Test
    void usingAVanillaBrewingStandIsRefusedWhileTheConfigSaysSo() {
        // A brewing stand is set at a free bench spot, and the player stands on top of it to use
        // it with an empty hand.
        class_2338 pos = Bench.at(0, 70);
        Bench.set(pos, class_2246.field_10333.method_9564());
        class_3222 player = Boot.player("StandUser", pos.method_10084());
        Bench.use(player, pos, class_1799.field_8037);
        // The refusal is read from the last entry of the player's shown messages.
        assertEquals("[action bar] The brewing stand is turned off on this server.", player.shown.get(player.shown.size() - 1));
        // The message count is kept so that the second use, made with the stand allowed, can be
        // shown to add nothing.
        int shown = player.shown.size();
        BrewConfig.get().disableBrewingStands = false;
        try {
            Bench.use(player, pos, class_1799.field_8037);
            assertEquals(shown, player.shown.size());
        } finally {
            // The refusal flag is turned back on even if the check fails, since the rest of the
            // tests expect it.
            BrewConfig.get().disableBrewingStands = true;
        }
    }

    @Test
    void chestLootGetsItsDrinksPoolAndSkipsDisabledDrinks() {
        var server = Boot.server();
        var world = Boot.world();
        // The drink is disabled and the data reloaded, so the loot tables are rebuilt without it.
        BrewConfig.get().disabledDrinks.add(DrinkType.GOLDEN_HALL_MEAD.id);
        try {
            server.reloadData();
            class_52 table = server.method_58576().method_58295(class_39.field_16753);
            Set<DrinkType> seen = new HashSet<>();
            // The table is rolled 200 times in a chest loot context. Every item must be a
            // DrinkItem (the cast fails otherwise), come in a stack of 1 to 3, and be Dorwinion
            // vintage, since the golden hall mead is now left out.
            for (int i = 0; i < 200; i++) {
                for (class_1799 stack : table.method_51878(new class_8567.class_8568(world).method_51875(class_173.field_1179))) {
                    seen.add(((DrinkItem) stack.method_7909()).type);
                    assertTrue(stack.method_7947() >= 1 && stack.method_7947() <= 3);
                }
            }
            assertEquals(Set.of(DrinkType.DORWINION_VINTAGE), seen);
            // Six drinks, five of them three entries each and the curious hiccup hooch only two.
            assertEquals(17, server.method_58576().method_58295(class_39.field_16749).pools().get(0).entries().size());
            // A chest table that the module does not add to is expected to have no pools at all.
            var other = net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_50079, net.minecraft.class_2960.method_60656("chests/end_city_treasure"));
            assertTrue(server.method_58576().method_58295(other).pools().isEmpty());
        } finally {
            // The disabled set is cleared and the data reloaded, so later tests get the full loot
            // tables.
            BrewConfig.get().disabledDrinks.clear();
            server.reloadData();
        }
    }

    @Test
    void villagersOfferDrinksUnlessTheDrinkIsDisabled() {
        Boot.server();
        List<class_1914> offers = new ArrayList<>();
        // Each trade factory for this profession at level 5 is called with a null entity and the
        // world's random to produce its offer.
        for (var factory : TradeOfferHelper.getVillagerOffers(class_3852.field_17055, 5)) {
            offers.add(factory.method_7246(null, Boot.world().field_9229));
        }
        // Exactly one offer is expected: a masterwork Green Dragon spirit, sold for a stack of 18
        // of the priced item.
        assertEquals(1, offers.size());
        assertTrue(offers.get(0).method_8250().method_31574(BrewingItems.drink(DrinkType.GREEN_DRAGON_SPIRIT, Quality.MASTERWORK)));
        assertTrue(offers.get(0).method_19272().method_31574(class_1802.field_8687));
        assertEquals(18, offers.get(0).method_19272().method_7947());
        // The factory is called again after the drink is disabled, with no reload in between, and
        // returns null. So it checks the config each time it makes an offer.
        BrewConfig.get().disabledDrinks.add(DrinkType.GREEN_DRAGON_SPIRIT.id);
        try {
            assertNull(TradeOfferHelper.getVillagerOffers(class_3852.field_17055, 5).get(0).method_7246(null, Boot.world().field_9229));
        } finally {
            BrewConfig.get().disabledDrinks.clear();
        }
    }

    /** Runs a command as the player with the given permission level, returning what it answered. */
    private static List<String> run(class_3222 player, int level, String command) {
        // A command source is built at the player's world and position, with the given permission
        // level. Its output callback appends the text of each reply to out, so the returned list
        // holds everything the command said.
        var server = Boot.server();
        List<String> out = new ArrayList<>();
        class_2168 source = new class_2168(server, player.method_51469(), player.method_19538(), player, level, text -> out.add(text.getString()));
        server.method_3734().method_44252(source, command);
        return out;
    }

    @Test
    void theGuideCommandGivesABookThenWaitsOutItsCooldown() {
        class_3222 player = Boot.player("GuideAsker", Bench.at(1, 70));
        // The first ask gives one book along with the message.
        assertEquals(List.of("You receive a copy of the Brewer's Guide."), run(player, 0, "valinorentities guide"));
        assertEquals(1, player.method_31548().count(BrewingItems.BREWERS_GUIDE));
        // A second ask inside the cooldown gives no book and reports 30m 0s left.
        List<String> again = run(player, 0, "valinorentities guide");
        assertEquals(List.of("You can ask for another guide in 30m 0s."), again);
        assertEquals(1, player.method_31548().count(BrewingItems.BREWERS_GUIDE));
        // At level 0 the reset branch is rejected as an incorrect argument. Level 2 runs it on the
        // next line.
        assertTrue(run(player, 0, "valinorentities guide reset GuideAsker").get(0).startsWith("Incorrect argument for command"));
        run(player, 2, "valinorentities guide reset GuideAsker");
        // After the reset one more ask succeeds, and an operator give adds a third book, for 3 in
        // the inventory.
        run(player, 0, "valinorentities guide");
        run(player, 2, "valinorentities guide give GuideAsker");
        assertEquals(3, player.method_31548().count(BrewingItems.BREWERS_GUIDE));
        // With the guide command turned off, asking only answers that it is off. The flag is
        // restored in finally.
        BrewConfig.get().guideCommandEnabled = false;
        try {
            assertEquals(List.of("The guide command is turned off."), run(player, 0, "valinorentities guide"));
        } finally {
            BrewConfig.get().guideCommandEnabled = true;
        }
    }

    @Test
    void intoxicationAndOathCommandsNeedLevelTwoAndReportSetAndClear() {
        class_3222 player = Boot.player("Tippler", Bench.at(2, 70));
        // Reading intoxication at level 0 is rejected in the same way as the guide reset.
        assertTrue(run(player, 0, "valinorentities intoxication get Tippler").get(0).startsWith("Incorrect argument for command"));
        assertEquals(List.of("Set the intoxication of 1 player(s) to 55%"), run(player, 2, "valinorentities intoxication set Tippler 55"));
        // The set command stores exactly 55, and at 55% the report names the stage as drunk.
        assertEquals(55f, Intoxication.get(player));
        assertEquals(List.of("Tippler: 55% (drunk), race none (x1.0)"), run(player, 2, "valinorentities intoxication get Tippler"));
        // Adding a race tag to the player changes the multiplier: Dwarf is reported in lower case
        // with x0.6. With no target, the command reports on the player who ran it.
        player.method_5752().add("valinorentities.race.Dwarf");
        assertEquals(List.of("Tippler: 55% (drunk), race dwarf (x0.6)"), run(player, 2, "valinorentities intoxication"));
        // Clear sets the peak attachment to 0 rather than removing it; a removed peak would read
        // as the -1 fallback here.
        run(player, 2, "valinorentities intoxication clear");
        assertEquals(0f, Intoxication.get(player));
        assertEquals(0f, player.getAttachedOrElse(Intoxication.PEAK, -1f));
        // An unknown player name gives the selector's "No player was found" reply.
        assertEquals(List.of("No player was found"), run(player, 2, "valinorentities intoxication set Nobody 5"));
        assertEquals(List.of("Tippler has sworn no oath."), run(player, 2, "valinorentities oath get Tippler"));
        // The oath is attached directly, and its strength 2 is reported as the roman numeral II.
        player.setAttached(SpecialDrinks.OATH, new SpecialDrinks.Oath("red", net.minecraft.class_2561.method_43470("Red Banner"), 2));
        assertEquals(List.of("Tippler is sworn upon Red Banner (strength II)."), run(player, 2, "valinorentities oath get Tippler"));
        // The @a selector clears the oath of every online player, so oathOf returns null.
        run(player, 2, "valinorentities oath clear @a");
        assertNull(SpecialDrinks.oathOf(player));
    }

    @Test
    void recipesAreReadOnEveryReloadAndABadFileIsSkipped() throws Exception {
        var server = Boot.server();
        // Recipe files are written under the test classpath root, where the next data reload finds
        // them.
        Path root = Path.of(BrewingTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path bad = root.resolve("data/valinorentities/brewing_recipes/zz_bad.json");
        Path unknown = root.resolve("data/valinorentities/brewing_recipes/zz_unknown_item.json");
        Files.createDirectories(bad.getParent());
        try {
            // One file is cut off mid-array and the other names an unknown ingredient item. After
            // the reload both are skipped and the count stays at 105, with no failure of the
            // reload itself.
            Files.writeString(bad, "{\"station\": \"wine_press\", \"ingredients\": [");
            Files.writeString(unknown, "{\"station\": \"wine_press\", \"result\": \"valinorentities:dorwinion_vintage\","
                    + " \"ingredients\": [{\"item\": \"minecraft:no_such_thing\"}]}");
            server.reloadData();
            assertEquals(105, BrewingRecipes.loadedCount());
            // The broken file is rewritten as a valid recipe, and the next reload counts 106, so
            // recipes are read afresh on each reload. The info command reports the same count.
            Files.writeString(bad, "{\"station\": \"wine_press\", \"result\": \"valinorentities:dorwinion_vintage\","
                    + " \"ingredients\": [{\"item\": \"minecraft:sugar\", \"count\": 5}]}");
            server.reloadData();
            assertEquals(106, BrewingRecipes.loadedCount());
            assertTrue(Boot.run("valinorentities info").stream().anyMatch(l -> l.contains("106 loaded")));
        } finally {
            // The extra files are deleted and the data reloaded, so no test after this one sees
            // them.
            Files.deleteIfExists(bad);
            Files.deleteIfExists(unknown);
            server.reloadData();
        }
        // With the files gone the count is back to 105, and six station crafting recipes are
        // expected.
        assertEquals(105, BrewingRecipes.loadedCount());
        assertEquals(6, BrewingRecipes.stationCrafting().size());
    }
}
