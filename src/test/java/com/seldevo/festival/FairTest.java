/*
 * Exercises the harvest fair end to end on a booted test server, with each test using its own z
 * row near x = 11000. Tests drive players through block use, chat, ticks and admin commands. They
 * check the lines recorded on each player's shown list, inventory counts and Fair.data. Season
 * dates live on the shared BalrogConfig: openSeason opens a seven-day season around today before
 * every test, and season queues a restorer that restoreConfig runs afterwards. restart stops a
 * second server in its own folder, lets a test edit the saved fair JSON, then fires the start
 * event so the fair reloads it; this is how past days and closed seasons are staged.
 */
package com.seldevo.festival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldevo.BalrogConfig;
import com.seldevo.Boot;
import com.seldevo.SeldeVo;
import com.seldevo.brewing.intox.Intoxication;
import com.seldevo.rhun.temple.TemplePuzzles;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1680;
import net.minecraft.class_1728;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/** The fair: its content, its season file, its folk, prizes, commands and games, around x = 11000. */
class FairTest {
    /**
     * Folder of the second server used by restart. It is kept apart from the main world so its
     * saved fair file can be edited freely.
     */
    static final Path RESTART_DIR = Path.of("world", "restarted");
    /**
     * Undo actions pushed by season and by tests that change the config; they run newest first
     * after each test.
     */
    private final List<Runnable> restore = new ArrayList<>();

    @BeforeEach
    void openSeason() {
        Boot.server();
        // Days -3 to 3 give a seven-day season that is on its fourth day, which checks such as
        // "day 4 of 7" and "open, day 4" depend on.
        season(-3, 3);
    }

    @AfterEach
    void restoreConfig() {
        // Running the undo actions newest first matters when one field was saved more than once:
        // the oldest saved value, the one from before the test, is written last and stays.
        for (int i = restore.size() - 1; i >= 0; i--) restore.get(i).run();
        restore.clear();
    }

    /** Wiped after, so no season of these tests closes while other tests run. */
    @AfterAll
    static void wipeRecords() {
        Boot.run("valinorentities fair reset");
    }

    /** The season from today plus the first offset to today plus the second, on the active config. */
    void season(int from, int to) {
        BalrogConfig config = BalrogConfig.get();
        // The current values are captured before being overwritten, so the restorer puts back
        // exactly what was there, even a value set by an earlier call.
        String start = config.fairStart, end = config.fairEnd;
        boolean held = config.fairForceOpen;
        restore.add(() -> {
            config.fairStart = start;
            config.fairEnd = end;
            config.fairForceOpen = held;
        });
        // Dates are stored as ISO strings from LocalDate.toString and are taken relative to
        // Fair.today, so the tests hold on any calendar day.
        config.fairStart = Fair.today().plusDays(from).toString();
        config.fairEnd = Fair.today().plusDays(to).toString();
        // Force-open is turned off so that only the dates decide whether the fair is open.
        config.fairForceOpen = false;
    }

    /**
     * Creates a named player at the position and sets a block one below its feet.
     */
    static class_3222 player(String name, int x, int y, int z) {
        class_3222 p = Boot.player(name, new class_2338(x, y, z));
        class_3218 w = Boot.world();
        w.method_8652(new class_2338(x, y - 1, z), class_2246.field_10161.method_9564(), 3);
        return p;
    }

    /**
     * Simulates the player using the main hand on the block at pos.
     */
    static void use(class_3222 p, class_2338 pos) {
        p.interactionManager.useItemOn(class_1268.field_5808, new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
    }

    static void set(class_2338 pos, class_2680 state) {
        Boot.world().method_8652(pos, state, 3);
    }

    /**
     * The player's whole message history is searched, so a line shown earlier in the same test
     * also counts.
     */
    static boolean saw(class_3222 p, String text) {
        return p.shown.stream().anyMatch(l -> l.contains(text));
    }

    /**
     * Counts the harvest tokens in the player's inventory.
     */
    static int tokens(class_3222 p) {
        return p.method_31548().count(Fair.HARVEST_TOKEN);
    }

    /** The server goes down and comes up again in its own folder: saved on stop, edited while down, read on start. */
    static void restart(Consumer<JsonObject> whileDown) throws Exception {
        // Stopping this server saves the fair records into RESTART_DIR, which creates the file
        // read next.
        new MinecraftServer(RESTART_DIR).stop();
        Path file = RESTART_DIR.resolve("valinorentities_fair.json");
        JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        whileDown.accept(json);
        // The edited JSON replaces the file before the start event, so the fair loads the edited
        // records.
        Files.writeString(file, json.toString());
        // Firing SERVER_STARTED by hand with a fresh server over the same folder makes the fair
        // read its records from that folder.
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(new MinecraftServer(RESTART_DIR));
    }

    // --- Start-up ----------------------------------------------------------------------------

    @Test
    void theFairsItemsBlocksAndBlockEntitiesAreRegisteredAndListedInTheRhunTab() {
        List<String> blocks = List.of("jack_in_the_box", "wind_up_dragon", "spinning_top", "harvest_bunting", "corn_stalks",
                "corn_wall", "wagon_wheel", "great_wagon_wheel", "prize_wain", "fair_notice_board", "riddle_bell", "range_bell",
                "archery_target", "barrel_launch", "race_gate", "guard_post", "shifting_corn", "willow_heart", "grasping_roots",
                "pony_tap", "burglary_start", "burglary_mark", "burglary_finish");
        // The size check guards the list itself, so a dropped name is caught. Every name must be
        // in the block registry and appear in the rhun tab under the valinorentities namespace.
        assertEquals(23, blocks.size());
        List<class_1799> tab = class_7923.field_44687.method_63535(SeldeVo.id("rhun")).entries();
        // Turns each stack in the tab into its registry id as a "namespace:path" string, for
        // comparing with the names.
        List<String> listed = tab.stream().map(s -> class_7923.field_41178.method_10221(s.method_7909()).toString()).toList();
        for (String name : blocks) {
            assertTrue(class_7923.field_41175.method_10250(SeldeVo.id(name)), name);
            assertTrue(listed.contains("valinorentities:" + name), name);
        }
        // These three are checked only for being listed in the tab.
        for (String name : List.of("harvest_token", "mathom", "harvest_crown")) assertTrue(listed.contains("valinorentities:" + name), name);
        // The ids willow_heart and guard_post must resolve to the entity types that FairGames
        // holds.
        assertEquals(FairGames.WILLOW_HEART_ENTITY, class_7923.field_41181.method_63535(SeldeVo.id("willow_heart")));
        assertEquals(FairGames.GUARD_POST_ENTITY, class_7923.field_41181.method_63535(SeldeVo.id("guard_post")));
    }

    // --- The season --------------------------------------------------------------------------

    @Test
    void theRecordsAreSavedEvery600TicksWhenChangedAndOnStop() throws Exception {
        class_3222 p = player("Saver", 11000, 64, 20);
        // The command gives 5 tokens, which marks the records as changed.
        Boot.run("valinorentities fair tokens Saver 5");
        assertEquals(5, tokens(p));
        Path file = Boot.server().method_27050(net.minecraft.class_5218.field_24188).resolve("valinorentities_fair.json");
        // After 600 ticks the changed records must be on disk, and the file must contain the
        // player's UUID.
        Boot.tick(600);
        assertTrue(Files.readString(file).contains(p.method_5667().toString()));
        // The file is deleted while nothing changes, so the next 600 ticks must not write it back:
        // periodic saving happens only after a change.
        Files.delete(file);
        Boot.tick(600);
        assertFalse(Files.exists(file));
        // Stopping a server saves anyway. The count is checked as at least 5, so tokens won in
        // other tests sharing the records do not break it.
        new MinecraftServer(RESTART_DIR).stop();
        JsonObject saved = JsonParser.parseString(Files.readString(RESTART_DIR.resolve("valinorentities_fair.json"))).getAsJsonObject();
        assertTrue(saved.getAsJsonObject("earned").get(p.method_5667().toString()).getAsInt() >= 5);
    }

    @Test
    void aNewDayCrownsYesterdaysChampionsWithAMathomNowOrOnJoining() throws Exception {
        class_3222 online = player("Champion", 11000, 64, 40);
        class_3222 away = player("Absent", 11002, 64, 40);
        // Absent leaves before the day turns, so their prize has to wait until they join again.
        Boot.server().leave(away, net.minecraft.class_310.method_1551());
        String yesterday = Fair.today().minusDays(1).toString();
        // The staged file says yesterday was the last day seen. Champion leads yesterday's archery
        // with 40 against 10, and Absent alone has 4 mugs, so each wins one game.
        restart(json -> {
            json.addProperty("lastDay", yesterday);
            JsonObject archery = new JsonObject(), day = new JsonObject();
            JsonObject names = new JsonObject();
            names.addProperty(online.method_5667().toString(), "Champion");
            names.addProperty(away.method_5667().toString(), "Absent");
            json.add("names", names);
            day.addProperty(online.method_5667().toString(), 40);
            day.addProperty(away.method_5667().toString(), 10);
            archery.add(yesterday, day);
            JsonObject mugs = new JsonObject(), mugDay = new JsonObject();
            mugDay.addProperty(away.method_5667().toString(), 4);
            mugs.add(yesterday, mugDay);
            JsonObject scores = new JsonObject();
            scores.add("archery", archery);
            scores.add("mugs", mugs);
            json.add("scores", scores);
        });
        // The season is set again after the restart so the fair is open when the new day is
        // judged.
        season(-3, 3);
        // Twenty ticks give the fair time to see that today differs from lastDay and to judge
        // yesterday.
        Boot.tick(20);
        assertTrue(saw(online, "the day's champions, each winning a Mathom"));
        assertTrue(saw(online, "Bard's Shot: Champion, 40 points"));
        assertTrue(saw(online, "The Prancing Pony Mug Race: Absent, 4 mugs"));
        // Champion is online, so their Mathom is given at once.
        assertEquals(1, online.method_31548().count(FairBlocks.MATHOM));
        // Absent comes back as a new player with the same name. The Mathom and a message are
        // expected on joining, so the name must map to the same stored UUID.
        class_3222 back = player("Absent", 11002, 64, 40);
        season(-3, 3);
        assertEquals(1, back.method_31548().count(FairBlocks.MATHOM));
        assertTrue(saw(back, "You won 1 Mathom at the fair"));
    }

    @Test
    void afterTheEndTheHarvestLordAndChampionsAreAnnouncedOnce() throws Exception {
        class_3222 p = player("Lord", 11000, 64, 60);
        String yesterday = Fair.today().minusDays(1).toString();
        restart(json -> {
            json.addProperty("lastDay", yesterday);
            // closed is false while the season set below ran from day -5 to -1, so the first ticks
            // must close the fair and announce it.
            json.addProperty("closed", false);
            JsonObject earned = new JsonObject(), names = new JsonObject(), best = new JsonObject();
            earned.addProperty(p.method_5667().toString(), 99);
            names.addProperty(p.method_5667().toString(), "Lord");
            // Best scores are keyed "game|uuid". 700 is expected to show as 0:35.00, which matches
            // ticks at 20 a second: 700 / 20 = 35 seconds.
            best.addProperty("burglary|" + p.method_5667(), 700);
            json.add("earned", earned);
            json.add("names", names);
            json.add("best", best);
        });
        season(-5, -1);
        Boot.tick(40);
        // Exactly one "over" line after 40 ticks shows the close is announced once, not on every
        // tick.
        assertEquals(1, p.shown.stream().filter(l -> l.contains("The Fair of the Long Road is over")).count());
        assertTrue(saw(p, "Harvest Lord of the Fair: Lord, with 99 tokens won"));
        assertTrue(saw(p, "Champion of Bilbo's Burglary: Lord, 0:35.00"));
    }

    // --- Fair folk ---------------------------------------------------------------------------

    @Test
    void fairFolkTakeAndDealNoDamageAndDropTheirTargets() {
        class_3222 p = player("Rowdy", 11000, 64, 80);
        // One NPC of a fair folk type and one of a cult type, so Fair.folk is tested both ways.
        Boot.run("summon middle-earth:npc 11003 64 80 {InitializationData:{Type:\"valinorentities:fair_folk.baker\"}}");
        Boot.run("summon middle-earth:npc 11006 64 80 {InitializationData:{Type:\"valinorentities:ithryn_cult.zealot\"}}");
        // The two NPCs are found in a box around the spot by class name, then told apart with
        // Fair.folk.
        List<class_1308> npcs = Boot.world().method_8390(class_1308.class, new net.minecraft.class_238(new class_2338(11000, 60, 78)).method_1009(10, 10, 4),
                e -> e.getClass().getName().contains("middleearth"));
        class_1308 folk = npcs.stream().filter(Fair::folk).findFirst().orElseThrow();
        class_1308 zealot = npcs.stream().filter(e -> !Fair.folk(e)).findFirst().orElseThrow();
        float health = folk.method_6032();
        // Attacking the fair folk is refused and leaves its health as it was, while the zealot can
        // be attacked.
        assertFalse(p.interactionManager.attack(folk));
        assertEquals(health, folk.method_6032());
        assertTrue(p.interactionManager.attack(zealot));
        float mine = p.method_6032();
        // The folk hitting the player does no damage either.
        folk.method_6121(Boot.world(), p);
        assertEquals(mine, p.method_6032());
        // The folk is handed the player with method_5980, and twenty ticks later method_5968 must
        // return null, so the folk drops it.
        folk.method_5980(p);
        Boot.tick(20);
        assertNull(folk.method_5968());
    }

    // --- The Mathom and the toys -------------------------------------------------------------

    @Test
    void aMathomOpensIntoAGiftSaidOnTheActionBar() {
        class_3222 p = player("Opener", 11000, 64, 100);
        p.method_6122(class_1268.field_5808, new class_1799(FairBlocks.MATHOM, 2));
        // Using one of two Mathoms uses up exactly one of them.
        p.interactionManager.useItem(class_1268.field_5808);
        assertEquals(1, p.method_31548().count(FairBlocks.MATHOM));
        String said = p.shown.get(p.shown.size() - 1);
        assertTrue(said.startsWith("[action bar] Inside the Mathom: "), said);
        // Counts the non-empty stacks that are not Mathoms. There must be exactly one, and its
        // name must equal the text after the action-bar prefix.
        int kinds = 0;
        for (int i = 0; i < p.method_31548().method_5439(); i++) {
            class_1799 s = p.method_31548().method_5438(i);
            if (!s.method_7960() && s.method_7909() != FairBlocks.MATHOM) {
                kinds++;
                assertEquals(said.substring("[action bar] Inside the Mathom: ".length()), s.method_7964().getString());
            }
        }
        assertEquals(1, kinds);
    }

    @Test
    void theToysOpenRoarAndTurn() {
        class_3222 p = player("Child", 11000, 64, 120);
        class_2338 jack = new class_2338(11001, 64, 120), dragon = jack.method_10069(2, 0, 0), top = jack.method_10069(4, 0, 0);
        set(jack, FairBlocks.JACK_IN_THE_BOX.method_9564());
        set(dragon, FairBlocks.WIND_UP_DRAGON.method_9564());
        set(top, FairBlocks.SPINNING_TOP.method_9564());
        // Using the jack opens it, and 60 ticks later it has closed again by itself.
        use(p, jack);
        assertTrue(Boot.world().method_8320(jack).method_11654(FairBlocks.Toy.Jack.OPEN));
        Boot.tick(60);
        assertFalse(Boot.world().method_8320(jack).method_11654(FairBlocks.Toy.Jack.OPEN));
        // Only what the world emitted after this point is counted: using the dragon must give one
        // sound line and two particle lines.
        int before = Boot.world().emitted.size();
        use(p, dragon);
        List<String> roar = Boot.world().emitted.subList(before, Boot.world().emitted.size());
        assertEquals(1, roar.stream().filter(l -> l.startsWith("sound")).count());
        assertEquals(2, roar.stream().filter(l -> l.startsWith("particle")).count());
        use(p, top);
        assertEquals(class_2350.field_11034, Boot.world().method_8320(top).method_11654(FairBlocks.Facing.FACING));
    }

    // --- The prize wain and the notice board -------------------------------------------------

    @Test
    void thePrizeWainOpensTenPrizesPricedInTokens() {
        class_3222 p = player("Shopper", 11000, 64, 140);
        class_2338 wain = new class_2338(11001, 64, 140);
        set(wain, FairBlocks.PRIZE_WAIN.method_9564());
        use(p, wain);
        // assertInstanceOf checks the open menu's type and returns it already cast.
        class_1728 menu = assertInstanceOf(class_1728.class, p.field_7512);
        assertEquals(10, menu.offers().size());
        // Every offer is paid for in harvest tokens. The tenth and last, at index 9, is the
        // harvest crown for 25 tokens.
        menu.offers().forEach(o -> assertEquals(Fair.HARVEST_TOKEN, o.firstBuy().item()));
        assertEquals(FairBlocks.HARVEST_CROWN, menu.offers().get(9).method_8250().method_7909());
        assertEquals(25, menu.offers().get(9).firstBuy().count());
    }

    @Test
    void theNoticeBoardShowsTodaysTopThreeAndTheTokenHolders() {
        class_3222 p = player("Boardreader", 11000, 64, 160);
        // Archer1 to Archer4 score 10, 20, 30 and 40, so the board must list the best three,
        // highest first, and leave Archer1 out.
        for (int i = 1; i <= 4; i++) Fair.submit(player("Archer" + i, 11002 + i, 64, 160), Fair.ARCHERY, 10 * i);
        Boot.run("valinorentities fair tokens Boardreader 7");
        class_2338 board = new class_2338(11001, 64, 161);
        set(board, FairBlocks.NOTICE_BOARD.method_9564());
        use(p, board);
        String notice = p.shown.get(p.shown.size() - 1);
        // The trailing newline checks that the archery line ends right after the third place.
        assertTrue(notice.contains("Bard's Shot today: 1. Archer4 (40 points), 2. Archer3 (30 points), 3. Archer2 (20 points)\n"), notice);
        assertTrue(notice.contains("Bilbo's Burglary today: no one yet"), notice);
        assertTrue(notice.contains("For Harvest Lord: ") && notice.contains("Boardreader 7"), notice);
        // "day 4 of 7" comes from the season opened before each test, which puts today at day -3
        // to 3's midpoint.
        assertTrue(notice.contains("day 4 of 7"), notice);
    }

    // --- The admin commands ------------------------------------------------------------------

    @Test
    void theAdminCommandsReply() throws Exception {
        class_3222 keeper = player("Fairkeeper", 11000, 64, 180);
        // Under the default season the status reports the fair open on day 4.
        assertTrue(Boot.run("valinorentities fair status").get(0).contains("open, day 4"));
        assertEquals(List.of("The fair is held open."), Boot.run("valinorentities fair open true"));
        // Holding the fair open is also written to the config file on disk.
        assertTrue(JsonParser.parseString(Files.readString(Path.of("config", "valinorentities.json"))).getAsJsonObject().get("fairForceOpen").getAsBoolean());
        // The player count in the status must equal the number of entries in Fair.data.earned.
        assertTrue(Boot.run("valinorentities fair status").get(0).endsWith("(held open); " + Fair.data.earned.size() + " players have won tokens."));
        // restoreConfig is called mid-test. It puts back the values saved by openSeason and
        // empties restore, so the season call below starts a fresh restore list.
        restoreConfig();
        assertEquals(List.of("The fair is kept to its dates."), Boot.run("valinorentities fair open false"));
        // Giving tokens to an online player returns no reply to the command, only a message to the
        // player.
        assertEquals(List.of(), Boot.run("valinorentities fair tokens Fairkeeper 3"));
        assertTrue(saw(keeper, "+3 Harvest Tokens from the fair's keepers"));
        // A name with no player behind it is answered with a not-found line.
        assertTrue(Boot.run("valinorentities fair tokens Nobody 3").get(0).contains("No player was found"));
        // The day is ended by hand on the westmost date; its midnight, reached by moving the zone
        // east, does not judge it again.
        season(-3, 3);
        // The zone is saved to restore because it is changed twice below.
        String zone = BalrogConfig.get().fairTimeZone;
        restore.add(() -> BalrogConfig.get().fairTimeZone = zone);
        // Etc/GMT+12 is twelve hours behind UTC. lastDay is set to today's date in that zone, so
        // endday judges that day.
        BalrogConfig.get().fairTimeZone = "Etc/GMT+12";
        Fair.data.lastDay = Fair.today().toString();
        Fair.submit(keeper, Fair.MUGS, 1);
        // endday judges the day at once: the only mug race entry wins and receives a Mathom.
        Boot.run("valinorentities fair endday");
        assertTrue(saw(keeper, "The Prancing Pony Mug Race: Fairkeeper, 1 mug"));
        assertEquals(1, keeper.method_31548().count(FairBlocks.MATHOM));
        // Etc/GMT-14 is fourteen hours ahead of UTC, 26 hours ahead of the zone before, so today's
        // date moves on by at least one. The Mathom count staying at 1 after 20 ticks shows the
        // day already ended is not judged again.
        BalrogConfig.get().fairTimeZone = "Etc/GMT-14";
        Boot.tick(20);
        assertEquals(1, keeper.method_31548().count(FairBlocks.MATHOM));
        BalrogConfig.get().fairTimeZone = zone;
        // close ends the season by hand, announcing it to players and setting closed.
        Boot.run("valinorentities fair close");
        assertTrue(saw(keeper, "The Fair of the Long Road is over."));
        assertTrue(Fair.data.closed);
        // reset empties the records and clears closed as well.
        assertEquals(List.of("The fair's records are wiped clean."), Boot.run("valinorentities fair reset"));
        assertTrue(Fair.data.earned.isEmpty());
        assertFalse(Fair.data.closed);
        MinecraftServer s = Boot.server();
        List<String> out = new ArrayList<>();
        // Runs status through the dispatcher from a source built here and collects its replies.
        // The check passes only if some reply comes back and the first one does not start with
        // "Fair ".
        s.method_3734().method_44252(new class_2168(s, s.method_30002(), class_243.field_1353, null, 0, t -> out.add(t.getString())), "valinorentities fair status");
        assertFalse(out.isEmpty() || out.get(0).startsWith("Fair "), out.toString());
    }

    // --- Riddles -----------------------------------------------------------------------------

    @Test
    void theBellAsksARiddleWhoseChatAnswerIsSwallowedAndPaid() {
        class_3222 p = player("Riddler", 11000, 64, 200);
        class_3222 other = player("Listener", 11002, 64, 200);
        class_2338 bell = new class_2338(11001, 64, 201);
        set(bell, FairGames.RIDDLE_BELL.method_9564());
        // Using the bell puts an Asked entry for the player into ACTIVE and shows its question.
        use(p, bell);
        FairGames.Riddles.Asked asked = FairGames.Riddles.ACTIVE.get(p.method_5667());
        assertTrue(saw(p, asked.riddle().question()));
        // A wrong guess is answered with the number of guesses left, two out of three.
        Boot.server().chat(p, "a cabbage?");
        assertTrue(saw(p, "No... guess again. 2 guesses left."));
        // The answer is sent upper-cased and wrapped in other words, and it still counts, so
        // matching ignores case and some surrounding text.
        Boot.server().chat(p, "It's " + asked.riddle().answers().get(0).toUpperCase() + "!");
        assertTrue(saw(p, "Yes... yes, that is it."));
        assertTrue(saw(p, "+3 Harvest Tokens for a riddle answered"));
        // Guesses go to the riddle, not the public chat, so the other player never sees them. Once
        // the riddle is answered, chat reaches others again.
        assertFalse(saw(other, "cabbage"));
        Boot.server().chat(p, "hello all");
        assertTrue(saw(other, "<Riddler> hello all"));
        // Second riddle: three wrong guesses end it and reveal the answer. Third riddle: 600 ticks
        // without an answer time it out.
        use(p, bell);
        for (String guess : List.of("one", "two", "three")) Boot.server().chat(p, guess);
        assertTrue(saw(p, "No. Three guesses, and all wrong. It was "));
        use(p, bell);
        Boot.tick(600);
        assertTrue(saw(p, "Time! Time is up. The answer was "));
        // A fourth use of the bell on the same day is refused.
        use(p, bell);
        assertTrue(saw(p, "No more riddles for you today."));
    }

    @Test
    void aRiddlesFileInTheConfigFolderOverridesTheShippedOne() throws Exception {
        Path file = Path.of("config", "valinorentities_riddles.json");
        // Writes one day holding one riddle, with "q" as the question key and "a" as the list of
        // answers.
        Files.writeString(file, "{\"days\":[[{\"q\":\"What is green?\",\"a\":[\"grass\"]}]]}");
        try {
            // A restart with no edits makes the riddles be loaded again, this time from the config
            // folder.
            restart(json -> { });
            assertEquals(1, FairGames.Riddles.DAYS.size());
            assertEquals("What is green?", FairGames.Riddles.today().get(0).question());
        } finally {
            // The file is deleted and the server restarted in finally, so the shipped 15 days are
            // back for other tests even if an assertion fails.
            Files.delete(file);
            restart(json -> { });
        }
        assertEquals(15, FairGames.Riddles.DAYS.size());
    }

    // --- Archery -----------------------------------------------------------------------------

    @Test
    void aRoundOfArcheryLendsTheKitScoresHitsAndPays() {
        class_3222 p = player("Bard", 11000, 64, 220);
        class_2338 bell = new class_2338(11001, 64, 220);
        set(bell, FairGames.RANGE_BELL.method_9564());
        // Builds a 3 by 3 target, each block carrying its own OX and OY position within it.
        for (int ox = 0; ox < 3; ox++) {
            for (int oy = 0; oy < 3; oy++) {
                set(new class_2338(10999 + ox, 64 + oy, 232), FairGames.ARCHERY_TARGET.method_9564()
                        .method_11657(FairGames.Target.OX, ox).method_11657(FairGames.Target.OY, oy));
            }
        }
        // The bell lends the kit: one field_8102 and ten field_8107, both of which must be gone
        // once the round ends.
        use(p, bell);
        assertEquals(1, p.method_31548().count(class_1802.field_8102));
        assertEquals(10, p.method_31548().count(class_1802.field_8107));
        // The rotation set here is what lets all ten shots land on the target.
        p.method_5710(0, -2);
        // Each shot is held 22 ticks and released, then given 8 ticks to land: 30 ticks a shot,
        // 300 ticks for all ten.
        for (int shot = 0; shot < 10; shot++) {
            p.interactionManager.useItem(class_1268.field_5808);
            Boot.tick(22);
            p.interactionManager.releaseUseItem();
            Boot.tick(8);
        }
        assertTrue(saw(p, "hits 10/10"));
        assertTrue(saw(p, "That is the round: "));
        assertTrue(saw(p, "Bard's Shot: "));
        assertTrue(saw(p, "Harvest Token") && saw(p, "for the archery"));
        assertEquals(0, p.method_31548().count(class_1802.field_8102));
        assertEquals(0, p.method_31548().count(class_1802.field_8107));
    }

    // --- Barrel race -------------------------------------------------------------------------

    @Test
    void theBarrelRaceRunsThroughTheGatesUnderTheGuardsSnowballs() {
        class_3218 w = Boot.world();
        class_2338 launch = new class_2338(11000, 64, 260);
        set(launch, FairGames.BARREL_LAUNCH.method_9564().method_11657(FairBlocks.Facing.FACING, class_2350.field_11035));
        // A line of blocks along z from 261 to 290, field_10382 at y 62 over field_10161 at y 61,
        // is the course the barrel travels.
        for (int z = 261; z <= 290; z++) {
            set(new class_2338(11000, 61, z), class_2246.field_10161.method_9564());
            set(new class_2338(11000, 62, z), class_2246.field_10382.method_9564());
        }
        set(new class_2338(11003, 63, 270), FairGames.RACE_GATE.method_9564().method_11657(FairGames.Gate.ORDER, 1));
        set(new class_2338(11003, 63, 282), FairGames.RACE_GATE.method_9564().method_11657(FairGames.Gate.ORDER, 4));
        set(new class_2338(11005, 62, 275), FairGames.GUARD_POST.method_9564());
        class_3222 p = player("Racer", 11000, 65, 259);
        // Using the launch must put the player on a middle-earth reinforced barrel.
        use(p, launch);
        assertNotNull(p.method_5854());
        assertEquals("middle-earth:reinforced_barrel", p.method_5854().method_5864().toString());
        p.method_5710(0, 0);
        p.field_6250 = 1;
        class_1680 snowball = null;
        // Runs at most 300 ticks and stops early at the last gate. Any snowball near the launch is
        // remembered, which proves the guard post threw one during the run.
        for (int i = 0; i < 300 && !saw(p, "Through the last gate!"); i++) {
            Boot.tick(1);
            for (class_1680 s : w.method_8390(class_1680.class, new net.minecraft.class_238(launch).method_1014(40), e -> true)) snowball = s;
        }
        assertTrue(saw(p, "Through the last gate!"));
        assertTrue(saw(p, "+4 Harvest Tokens for the barrel race"));
        // The run is recorded under today's barrels scores for the player.
        assertTrue(Fair.data.scores.get("barrels").get(Fair.today().toString()).containsKey(p.method_5667().toString()));
        // Finishing the race takes the player off the barrel.
        assertNull(p.method_5854());
        assertNotNull(snowball);
    }

    // --- The willow maze --------------------------------------------------------------------

    @Test
    void theWillowHeartPaysOnceTheCornShiftsAndTheRootsHold() {
        class_3222 p = player("Wanderer", 11000, 64, 300);
        class_2338 heart = new class_2338(11002, 64, 300), corn = new class_2338(11006, 64, 300);
        set(heart, FairGames.WILLOW_HEART.method_9564());
        set(corn, FairGames.SHIFTING_CORN.method_9564());
        // A second use on the same day pays nothing, so two uses leave 6 tokens and the once-a-day
        // line.
        use(p, heart);
        use(p, heart);
        assertEquals(6, tokens(p));
        assertTrue(saw(p, "You have had my gift today."));
        // After 240 ticks the shifting corn is no longer RAISED.
        Boot.tick(240);
        assertFalse(Boot.world().method_8320(corn).method_11654(TemplePuzzles.ShiftingWallBlock.RAISED));
        class_2338 roots = new class_2338(11000, 63, 303);
        set(roots, FairGames.GRASPING_ROOTS.method_9564());
        // After one tick standing over the roots, the player must have effect field_5909 and the
        // message.
        p.method_5814(11000.5, 64, 303.5);
        Boot.tick(1);
        assertTrue(p.method_6059(class_1294.field_5909));
        assertTrue(saw(p, "The roots take hold of you!"));
    }

    // --- The mug race -----------------------------------------------------------------------

    @Test
    void theMugRaceSignsUpDrinksRoundsAndCrownsTheLastOneStanding() {
        class_3222 a = player("Stout", 11000, 64, 320), b = player("Lightweight", 11002, 64, 320);
        class_2338 tap = new class_2338(11001, 64, 322);
        set(tap, FairGames.PONY_TAP.method_9564());
        // Two players sign up, and the 400 ticks that follow let round one start.
        use(a, tap);
        use(b, tap);
        assertTrue(saw(a, "Lightweight joins the mug race!"));
        Boot.tick(400);
        assertTrue(saw(b, "Round one!"));
        float sober = Intoxication.get(a);
        // Only Stout drinks this round, which raises Stout's intoxication. 240 ticks later
        // Lightweight is out for not finishing; Lightweight still earns 1 token, and Stout wins
        // 10.
        use(a, tap);
        assertTrue(Intoxication.get(a) > sober);
        Boot.tick(240);
        assertTrue(saw(a, "Lightweight did not finish the mug, and is out."));
        assertTrue(saw(b, "+1 Harvest Token for the mug race"));
        assertTrue(saw(a, "Stout is the last one standing, and wins the mug race!"));
        assertTrue(saw(a, "+10 Harvest Tokens for winning the mug race"));
    }

    // --- The burglary -----------------------------------------------------------------------

    @Test
    void theBurglaryClocksTheCourseSendsAFallenPlayerBackAndPays() {
        class_2338 start = new class_2338(11000, 63, 340), mark = new class_2338(11000, 63, 345), finish = new class_2338(11000, 63, 350);
        set(start, FairGames.BURGLARY_START.method_9564());
        set(mark, FairGames.BURGLARY_MARK.method_9564());
        set(finish, FairGames.BURGLARY_FINISH.method_9564());
        // The player is created on the block above the start, and one tick later sees the start
        // message.
        class_3222 p = Boot.player("Burglar", start.method_10084());
        Boot.tick(1);
        assertTrue(saw(p, "Bilbo's Burglary: the clock starts when you step off!"));
        // Standing on the mark for 20 ticks records it as the checkpoint.
        p.method_5814(11000.5, 64, 345.5);
        Boot.tick(20);
        assertTrue(saw(p, "Checkpoint! "));
        // Dropping to y 56 counts as a fall. One tick later the player is back at the checkpoint,
        // y 64 and z 345.5.
        p.method_5814(11000.5, 56, 347.5);
        Boot.tick(1);
        assertEquals(64, p.method_23318(), 0.01);
        assertEquals(345.5, p.method_23321(), 0.01);
        // At the finish the time shown starts with 0:01., which fits the roughly 22 ticks since
        // leaving the start at 20 ticks a second.
        p.method_5814(11000.5, 64, 350.5);
        Boot.tick(1);
        assertTrue(saw(p, "The ring is yours! 0:01."));
        assertTrue(saw(p, "+6 Harvest Tokens for the burglary"));
    }

    // --- Payouts and the closed fair --------------------------------------------------------

    @Test
    void onlyThreePaidRoundsAGamePerDay() {
        class_3222 p = player("Greedy", 11000, 64, 360);
        // Four archery payouts of 2 give 6 tokens: three paid rounds, while the fourth is only
        // noted. The mug race keeps its own count, so it still pays.
        for (int i = 0; i < 4; i++) FairGames.pay(p, "archery", 2, "for the archery");
        assertEquals(6, tokens(p));
        assertEquals(3, p.shown.stream().filter(l -> l.contains("+2 Harvest Tokens for the archery")).count());
        assertTrue(saw(p, "(no more tokens from the archery today; your score still counts)"));
        FairGames.pay(p, "mugs", 1, "for the mug race");
        assertTrue(saw(p, "+1 Harvest Token for the mug race"));
    }

    @Test
    void outsideTheSeasonTheGamesSayTheFairIsClosed() {
        class_3222 p = player("Early", 11000, 64, 380);
        class_2338 bell = new class_2338(11001, 64, 380);
        set(bell, FairGames.RIDDLE_BELL.method_9564());
        // With a season starting in 2 days the bell names the start date; with one that ended 2
        // days ago it says the fair is over and asks no riddle.
        season(2, 5);
        use(p, bell);
        assertTrue(saw(p, "[action bar] The fair has not begun: the wagons come on " + Fair.today().plusDays(2) + "."));
        season(-5, -2);
        use(p, bell);
        assertTrue(saw(p, "[action bar] The fair is over; the wagons have gone on down the Road."));
        assertFalse(FairGames.Riddles.ACTIVE.containsKey(p.method_5667()));
        // Force-open overrides past dates, so the bell now asks a riddle. The restorer queued by
        // season puts the flag back afterwards.
        BalrogConfig.get().fairForceOpen = true;
        use(p, bell);
        assertTrue(FairGames.Riddles.ACTIVE.containsKey(p.method_5667()));
    }

    // --- The rules they rest on -----------------------------------------------------------------

    @Test
    void seasonDates() {
        LocalDate today = Fair.today();
        // Start and end on the same day: the fair is open and one day long, so both dates count.
        season(0, 0);
        assertTrue(Fair.open());
        assertEquals(1, Fair.days());
        // Starting tomorrow and ending in 14 days: closed, day 0, and 14 days long, since 14 - 1 +
        // 1 = 14.
        season(1, 14);
        assertFalse(Fair.open());
        assertEquals(0, Fair.day());
        assertEquals(14, Fair.days());
        season(-20, -6);
        assertEquals(14, Fair.day());
        // A start that does not parse falls back to a fixed date.
        BalrogConfig.get().fairStart = "not a date";
        assertEquals(LocalDate.of(2026, 11, 16), Fair.start());
        String zone = BalrogConfig.get().fairTimeZone;
        // An unknown zone id falls back to the system default zone. The real value is restored in
        // finally.
        BalrogConfig.get().fairTimeZone = "Nowhere/Else";
        try {
            assertEquals(java.time.ZoneId.systemDefault(), Fair.zone());
        } finally {
            BalrogConfig.get().fairTimeZone = zone;
        }
        assertEquals(today, Fair.today());
        // 1234 ticks at 20 a second is 61.7 seconds, shown as 1:01.70.
        assertEquals("1:01.70", Fair.time(1234));
        // 11, 12 and 112 take "th" even though they end in 1 and 2, while 21 takes "st".
        assertEquals(List.of("1st", "2nd", "3rd", "11th", "12th", "21st", "112th"),
                List.of(1, 2, 3, 11, 12, 21, 112).stream().map(Fair::ordinal).toList());
    }

    @Test
    void aDayOutsideTheSeasonIsNotJudgedAndABetterScoreKeepsTheBoard() throws Exception {
        class_3222 p = player("Judged", 11000, 64, 400);
        // A day 30 days back, outside the season, is staged as lastDay with an archery score.
        String longAgo = Fair.today().minusDays(30).toString();
        restart(json -> {
            json.addProperty("lastDay", longAgo);
            JsonObject archery = new JsonObject(), day = new JsonObject(), scores = new JsonObject();
            day.addProperty(p.method_5667().toString(), 40);
            archery.add(longAgo, day);
            scores.add("archery", archery);
            json.add("scores", scores);
        });
        season(-3, 3);
        // After the ticks lastDay moves to today, without naming champions for the old day.
        Boot.tick(20);
        assertFalse(saw(p, "the day's champions"));
        assertEquals(Fair.today().toString(), Fair.data.lastDay);
        // Burglary times are better when lower. 1000 shows as 0:50.00 against the standing best of
        // 900, 0:45.00, and does not replace it; 800 then replaces it both in today's scores and
        // in best.
        Fair.submit(p, Fair.BURGLARY, 900);
        Fair.submit(p, Fair.BURGLARY, 1000);
        assertTrue(saw(p, "Bilbo's Burglary: 0:50.00 (your best today stands at 0:45.00) - 1st of 1 today"));
        Fair.submit(p, Fair.BURGLARY, 800);
        assertEquals(800, Fair.data.scores.get("burglary").get(Fair.today().toString()).get(p.method_5667().toString()));
        assertEquals(800, Fair.data.best.get("burglary|" + p.method_5667()));
    }

    @Test
    void anArcheryRoundEndsAfterSixtySecondsAndPaysAtLeastOneToken() {
        class_3222 p = player("Idle", 11000, 64, 440);
        class_2338 bell = new class_2338(11001, 64, 440);
        set(bell, FairGames.RANGE_BELL.method_9564());
        // A second use during a round is refused.
        use(p, bell);
        use(p, bell);
        assertTrue(saw(p, "You are shooting a round already."));
        // 1200 ticks, sixty seconds, with no shots end the round at 0 points. It still pays 1
        // token and takes the arrows back.
        Boot.tick(1200);
        assertTrue(saw(p, "That is the round: 0 points."));
        assertTrue(saw(p, "+1 Harvest Token for the archery"));
        assertEquals(0, p.method_31548().count(class_1802.field_8107));
    }

    @Test
    void theMugRacePutsOutTheFarAndTheDrunk() {
        class_3222 far = player("Wanderlust", 11000, 64, 460), drunk = player("Soak", 11002, 64, 460), third = player("Third", 11004, 64, 460);
        class_2338 tap = new class_2338(11002, 64, 462);
        set(tap, FairGames.PONY_TAP.method_9564());
        // Three players sign up, 400 ticks start round one, and each drinks once.
        for (class_3222 p : List.of(far, drunk, third)) use(p, tap);
        Boot.tick(400);
        for (class_3222 p : List.of(far, drunk, third)) use(p, tap);
        // A second drink in the same round is refused.
        use(third, tap);
        assertTrue(saw(third, "You have had this round's mug."));
        // Wanderlust is moved 30 blocks along x, and later Soak's intoxication is set to 96.
        // Within the next ticks both are out, Soak gets field_5919, and Third wins.
        far.method_5814(11030.5, 64, 460.5);
        Boot.tick(230);
        Intoxication.set(drunk, 96);
        Boot.tick(10);
        assertTrue(saw(third, "Wanderlust has left the table, and is out."));
        assertTrue(saw(third, "Soak slides under the table, and is out!"));
        assertTrue(drunk.method_6059(class_1294.field_5919));
        assertTrue(saw(third, "Third is the last one standing"));
        // Soak's intoxication goes back to 0 so it does not carry into later checks.
        Intoxication.set(drunk, 0);
    }

    @Test
    void riddleAnswersIgnoreArticlesAndPunctuation() {
        // norm lower-cases, turns punctuation into spaces and strips leading articles. The next
        // two cases show the order: "a the candle" loses both, while "the a candle" keeps its "a".
        assertEquals("it s a candle", FairGames.Riddles.norm("It's a Candle!"));
        assertEquals("candle", FairGames.Riddles.norm("a the candle"));
        assertEquals("a candle", FairGames.Riddles.norm("the a candle"));
        class_3222 p = player("Matcher", 11000, 64, 420);
        FairGames.Riddles.Riddle riddle = new FairGames.Riddles.Riddle("?", List.of("the candle", "..."));
        for (String answer : List.of("The CANDLE.", "I think it is a candle", "some candle")) {
            // A fresh Asked is put in before each answer, because a right answer removes the entry
            // from ACTIVE.
            FairGames.Riddles.ACTIVE.put(p.method_5667(), new FairGames.Riddles.Asked(0, riddle, Long.MAX_VALUE, new int[] {0}));
            Boot.server().chat(p, answer);
            assertFalse(FairGames.Riddles.ACTIVE.containsKey(p.method_5667()), answer);
        }
        FairGames.Riddles.ACTIVE.put(p.method_5667(), new FairGames.Riddles.Asked(0, riddle, Long.MAX_VALUE, new int[] {0}));
        // "candles" and the long sentence must not count as right, so the entry stays.
        for (String answer : List.of("candles", "well, it might perhaps be something like a candle")) {
            Boot.server().chat(p, answer);
            assertTrue(FairGames.Riddles.ACTIVE.containsKey(p.method_5667()), answer);
        }
        // The entry is removed so the player has no riddle left after the test.
        FairGames.Riddles.ACTIVE.remove(p.method_5667());
    }
}
