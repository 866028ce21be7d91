/*
 * Runs a seasonal fair: it registers the token item, the event hooks and the operator commands,
 * then keeps every score, token and prize in one static Data record that is loaded when the server
 * starts and written when it stops and every 30 seconds while dirty. Games call submit with a
 * score and the players' day boards fill up. Each server tick checks for a date change, which
 * makes endDay crown that day's leaders and queue their Mathoms. Once the last day has passed,
 * close announces the season's results. Every method reads and writes the shared data and dirty
 * fields on the server thread; only CANDIDATES is also guarded by its own lock.
 */
package com.seldevo.festival;

import com.seldevo.BalrogConfig;
import com.seldevo.SeldeVo;
import com.seldevo.rhun.IthrynCult;
import com.seldevo.rhun.RhunFlora;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;

/**
 * The Fair of the Long Road.
 *
 * <p>The fair runs between the configured days
 * ({@link BalrogConfig#fairStart} to {@link BalrogConfig#fairEnd}). Each game
 * keeps daily scores, each day's champion wins a Mathom, and the Harvest
 * Tokens won over the season decide the Harvest Lord. All of it is kept in
 * one small save file.
 */
public final class Fair {

    private Fair() {}

    /** A fair event and how its scores read. */
    public record Game(String id, String name, boolean higher, java.util.function.Function<Integer, String> show) {}

    public static final Game ARCHERY = new Game("archery", "Bard's Shot", true,
            score -> score + " points");
    /**
     * Barrels and Burglary scores are durations in ticks, so lower is better and they are printed
     * through time().
     */
    public static final Game BARRELS = new Game("barrels", "Barrels out of Bond", false,
            Fair::time);
    public static final Game BURGLARY = new Game("burglary", "Bilbo's Burglary", false,
            Fair::time);
    /**
     * A score of exactly 1 reads "1 mug", and any other count, including 0, takes the plural.
     */
    public static final Game MUGS = new Game("mugs", "The Prancing Pony Mug Race", true,
            score -> score + (score == 1 ? " mug" : " mugs"));

    /**
     * This order fixes the order of games in the day's announcement, on the boards and in the
     * closing honours.
     */
    public static final List<Game> BOARDS = List.of(ARCHERY, BARRELS, BURGLARY, MUGS);

    /**
     * This stays null until init() runs, so award() must not be called before it.
     */
    public static net.minecraft.class_1792 HARVEST_TOKEN;

    public static void init() {
        // The token is registered before FairBlocks and FairGames are initialised.
        HARVEST_TOKEN = item("harvest_token", net.minecraft.class_1792::new,
                new net.minecraft.class_1792.class_1793().method_7889(99));
        FairBlocks.init();
        FairGames.init();

        net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SERVER_STARTED.register(Fair::load);
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SERVER_STOPPING
                .register(server -> save(server, true));
        ServerTickEvents.END_SERVER_TICK.register(Fair::tick);
        // A player who joins gets any Mathoms won while they were offline.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> pending(handler.method_32311()));

        // Mobs from the middleearth mod are remembered so the fair's folk
        //   among them can be kept peaceful each second.
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // Only entities that pass the instanceof test and whose class name contains
            // "middleearth" are tracked. Entities of other classes are never checked by folkTick.
            if (entity instanceof net.minecraft.class_1308 mob
                    && entity.getClass().getName().contains("middleearth")) {
                CANDIDATES.put(mob, Boolean.TRUE);
            }
        });
        // The fair's folk neither take nor deal damage.
        net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents.ALLOW_DAMAGE
                .register((entity, source, amount) -> !folk(entity) && !folk(source.method_5529()));

        // /valinorentities fair - the operators' commands for the fair
        net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback.EVENT.register((dispatcher, reg, env) ->
                dispatcher.register(class_2170.method_9247("valinorentities")
                        .then(class_2170.method_9247("fair").requires(src -> src.method_9259(2))
                                .then(class_2170.method_9247("status")
                                        .executes(ctx -> {
                                            // The reply goes only to the sender. The lambda builds
                                            // the text when the message is sent, so it reflects
                                            // the data at that moment.
                                            ctx.getSource().method_9226(() ->
                                                    status(ctx.getSource().method_9211()), false);
                                            return 1;
                                        }))
                                .then(class_2170.method_9247("open")
                                        .then(class_2170.method_9244("open",
                                                com.mojang.brigadier.arguments.BoolArgumentType.bool())
                                                .executes(ctx -> {
                                                    // The flag is changed in the live config object
                                                    // first and BalrogConfig.edited() is called after,
                                                    // so it sees the new value.
                                                    BalrogConfig.get().fairForceOpen =
                                                            com.mojang.brigadier.arguments.BoolArgumentType.getBool(ctx, "open");
                                                    BalrogConfig.edited();
                                                    ctx.getSource().method_9226(() -> class_2561.method_43470(
                                                            "The fair is " + (BalrogConfig.get().fairForceOpen
                                                                    ? "held open" : "kept to its dates") + "."), true);
                                                    return 1;
                                                })))
                                .then(class_2170.method_9247("tokens")
                                        .then(class_2170.method_9244("players", class_2186.method_9308())
                                                .then(class_2170.method_9244("amount",
                                                        com.mojang.brigadier.arguments.IntegerArgumentType
                                                                .integer(1, 999))
                                                        .executes(ctx -> {
                                                            // Every selected player gets the same amount.
                                                            // award() adds it to their season total as well as
                                                            // handing over the items.
                                                            for (var p : class_2186.method_9312(ctx, "players")) {
                                                                award(p, com.mojang.brigadier.arguments.IntegerArgumentType
                                                                                .getInteger(ctx, "amount"),
                                                                        "from the fair's keepers");
                                                            }
                                                            return 1;
                                                        }))))
                                .then(class_2170.method_9247("endday")
                                        .executes(ctx -> {
                                            // The day is judged at once using today's boards, and
                                            // any Mathoms won go to players who are online.
                                            endDay(ctx.getSource().method_9211(), today());
                                            return 1;
                                        }))
                                .then(class_2170.method_9247("close")
                                        .executes(ctx -> {
                                            close(ctx.getSource().method_9211());
                                            return 1;
                                        }))
                                .then(class_2170.method_9247("reset")
                                        .executes(ctx -> {
                                            // lastDay is set to today so the next tick sees no
                                            // date change and does not judge a day on the empty
                                            // boards. The save is forced so the wipe reaches the
                                            // file even before the periodic save.
                                            data = new Data();
                                            data.lastDay = today().toString();
                                            save(ctx.getSource().method_9211(), true);
                                            ctx.getSource().method_9226(() ->
                                                    class_2561.method_43470("The fair's records are wiped clean."), true);
                                            return 1;
                                        })))));
    }

    // --- Time -------------------------------------------------------------

    static java.time.ZoneId zone() {
        // A zone id that is missing or invalid makes ZoneId.of throw. The fair then uses the
        // server's default zone instead of failing.
        try {
            return java.time.ZoneId.of(BalrogConfig.get().fairTimeZone);
        } catch (Exception e) {
            return java.time.ZoneId.systemDefault();
        }
    }

    /**
     * Every date the fair reads (day keys, score boards, open checks) comes from here, so they all
     * share the configured zone.
     */
    public static java.time.LocalDate today() {
        return java.time.LocalDate.now(zone());
    }

    /**
     * If the text is null, trim() throws and the exception is caught, so null, blank and badly
     * formed text all yield the fallback. The text must be in ISO form, for example 2000-01-31.
     */
    static java.time.LocalDate date(String text, java.time.LocalDate fallback) {
        try {
            return java.time.LocalDate.parse(text.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    /** The fair's first and last days, from the config, with fixed defaults. */
    public static java.time.LocalDate start() {
        // If the config value cannot be parsed, the fixed default date is used.
        return date(BalrogConfig.get().fairStart, java.time.LocalDate.of(2026, 11, 16));
    }

    public static java.time.LocalDate end() {
        return date(BalrogConfig.get().fairEnd, java.time.LocalDate.of(2026, 11, 30));
    }

    /** Whether the fair is open today, or held open by command. */
    public static boolean open() {
        // Both ends of the range are inclusive. The force flag opens the fair even outside the
        // dates.
        var today = today();
        return BalrogConfig.get().fairForceOpen
                || (!today.isBefore(start()) && !today.isAfter(end()));
    }

    /** Index of the fair's current day, counted from 0. */
    public static int day() {
        // The index is clamped to the range from 0 to the last day. A date before the start gives
        // 0 and a date past the end gives the last index. For example, three days after the start
        // gives 3, which the board shows as day 4.
        long d = java.time.temporal.ChronoUnit.DAYS.between(start(), today());
        return (int) Math.max(0, Math.min(d, java.time.temporal.ChronoUnit.DAYS.between(start(), end())));
    }

    public static int days() {
        // The count includes both ends: when start and end are the same date it is 1, and a
        // two-week span gives 15.
        return (int) java.time.temporal.ChronoUnit.DAYS.between(start(), end()) + 1;
    }

    public static boolean openFor(net.minecraft.class_3222 player) {
        // When the fair is closed, the player is told why and false is returned. Before the start
        // the message names the opening date; otherwise it reports the fair as over, which also
        // covers a start and end the wrong way round.
        if (open()) return true;
        player.method_7353(class_2561.method_43470(today().isBefore(start())
                ? "The fair has not begun: the wagons come on " + start() + "."
                : "The fair is over; the wagons have gone on down the Road.")
                .method_27692(class_124.field_1065), true);
        return false;
    }

    /** A duration in ticks as minutes:seconds.hundredths. */
    static String time(int ticks) {
        // There are 20 ticks to a second, so each leftover tick is 5 hundredths. For example, 1234
        // ticks is 61 seconds with 14 ticks left over, which prints as "1:01.70".
        int seconds = ticks / 20;
        int hundredths = (ticks % 20) * 5;
        return String.format("%d:%02d.%02d", seconds / 60, seconds % 60, hundredths);
    }

    // --- The fair's records: one small save file --------------------------

    static class Data {
        /**
         * The last date the tick loop saw. When it differs from today, a day has ended and endDay
         * is triggered.
         */
        String lastDay = "";
        /**
         * Set once close() has run, so the season's closing honours are not announced twice.
         */
        boolean closed = false;
        /** Harvest Tokens won, by player uuid. */
        Map<String, Integer> earned = new java.util.HashMap<>();
        /** Names behind the uuids, for the herald to call out. */
        Map<String, String> names = new java.util.HashMap<>();
        /** Scores by game id, day, player uuid. */
        Map<String, Map<String, Map<String, Integer>>> scores = new java.util.HashMap<>();
        /** The keeper's daily tallies: "day|uuid|key" -> count. */
        Map<String, Integer> daily = new java.util.HashMap<>();
        /** Mathoms won since they were last delivered: uuid -> count. */
        Map<String, Integer> pending = new java.util.HashMap<>();
        /** Personal best per player per game, keyed "game|uuid"; read when the fair closes. */
        Map<String, Integer> best = new java.util.HashMap<>();
    }

    /**
     * Shared by every static method. It is replaced wholesale by load() and by the reset command.
     */
    static Data data = new Data();
    /**
     * Set by every change to the data. save() clears it only after a successful write, so a failed
     * write is tried again at the next periodic save.
     */
    static boolean dirty;

    private static final com.google.gson.Gson GSON =
            new com.google.gson.GsonBuilder().setPrettyPrinting().create();

    static java.nio.file.Path file(net.minecraft.server.MinecraftServer server) {
        return server.method_27050(net.minecraft.class_5218.field_24188).resolve("valinorentities_fair.json");
    }

    static void load(net.minecraft.server.MinecraftServer server) {
        // Starting from a fresh Data means a missing, empty or unreadable file leaves empty
        // records instead of whatever the previous world held. Gson returns null for an empty
        // file.
        data = new Data();
        judged = "";
        java.nio.file.Path path = file(server);
        if (java.nio.file.Files.exists(path)) {
            try (var reader = java.nio.file.Files.newBufferedReader(path)) {
                Data loaded = GSON.fromJson(reader, Data.class);
                if (loaded != null) data = loaded;
            } catch (Exception e) {
                SeldeVo.LOGGER.warn("The fair's records could not be read: {}", e.toString());
            }
        }
        // An empty lastDay is filled in so the saved record always holds a real date.
        if (data.lastDay.isEmpty()) data.lastDay = today().toString();
        FairGames.Riddles.load(server);
    }

    static void save(net.minecraft.server.MinecraftServer server, boolean force) {
        // Periodic saves pass force as false and are skipped when nothing changed. Server stop,
        // reset and close force a write.
        if (!dirty && !force) return;
        try (var writer = java.nio.file.Files.newBufferedWriter(file(server))) {
            GSON.toJson(data, writer);
            dirty = false;
        } catch (Exception e) {
            SeldeVo.LOGGER.warn("The fair's records could not be written: {}", e.toString());
        }
    }

    static String key(net.minecraft.class_3222 player, String tag) {
        // The date prefix makes every tally start again from 0 each day. Entries from earlier days
        // stay in the map and are no longer read.
        return today() + "|" + player.method_5667() + "|" + tag;
    }

    public static int count(net.minecraft.class_3222 player, String tag) {
        // Returns 0 for a tag the player has not used today.
        return data.daily.getOrDefault(key(player, tag), 0);
    }

    public static int bump(net.minecraft.class_3222 player, String tag) {
        dirty = true;
        // Returns the new count, so the first bump of the day returns 1.
        return data.daily.merge(key(player, tag), 1, Integer::sum);
    }

    // --- The season --------------------------------------------------------

    /** Gives Harvest Tokens and counts them toward the season. */
    public static void award(net.minecraft.class_3222 player, int amount, String reason) {
        // A zero or negative amount does nothing at all: no items, no season count, no message.
        if (amount <= 0) return;
        var stack = new net.minecraft.class_1799(HARVEST_TOKEN, amount);
        // If method_7394 reports that the stack was not taken, the same stack is passed to
        // method_7328. Either way the tokens count toward the season below.
        if (!player.method_31548().method_7394(stack)) player.method_7328(stack, false);
        data.earned.merge(player.method_5667().toString(), amount, Integer::sum);
        // The name is stored alongside the uuid so the boards and announcements can print it
        // later.
        data.names.put(player.method_5667().toString(), player.method_7334().getName());
        dirty = true;
        player.method_7353(class_2561.method_43470("+" + amount + " Harvest Token" + (amount == 1 ? "" : "s") + " " + reason)
                .method_27692(class_124.field_1065), false);
    }

    // --- Submitting a day's score ------------------------------------------

    public static void submit(net.minecraft.class_3222 player, Game game, int score) {
        String uid = player.method_5667().toString();
        data.names.put(uid, player.method_7334().getName());
        var board = data.scores.computeIfAbsent(game.id, k -> new java.util.HashMap<>())
                .computeIfAbsent(today().toString(), k -> new java.util.HashMap<>());
        // The day board keeps only each player's best score of the day. A worse attempt leaves it
        // unchanged, but it still goes through the season best merge below.
        Integer prior = board.get(uid);
        boolean better = prior == null || (game.higher ? score > prior : score < prior);
        if (better) board.put(uid, score);
        // The season best keeps the better of the stored and new score in the game's direction,
        // whether or not today's board improved. close() reads it.
        data.best.merge(game.id + "|" + uid, score,
                (a, b) -> game.higher ? Math.max(a, b) : Math.min(a, b));
        dirty = true;
        var sorted = ranked(board, game.higher);
        // The rank is the player's 1-based position in the sorted board. Equal scores stay in the
        // map's iteration order, so ties are ranked arbitrarily.
        int rank = 1;
        for (var entry : sorted) {
            if (entry.getKey().equals(uid)) break;
            rank++;
        }
        // When the new score does not beat, or only equals, the one already on today's board, the
        // message adds the standing score.
        player.method_7353(class_2561.method_43470(game.name + ": " + game.show.apply(score)
                + (prior != null && (game.higher ? score <= prior : score >= prior)
                ? " (your best today stands at " + game.show.apply(prior) + ")" : "")
                + " - " + ordinal(rank) + " of " + sorted.size() + " today")
                .method_27692(class_124.field_1054), false);
    }

    /**
     * Sorts a copy of the entries, so the board passed in is never reordered. The sort is
     * descending when higher is true and ascending otherwise.
     */
    static List<Map.Entry<String, Integer>> ranked(Map<String, Integer> board, boolean higher) {
        List<Map.Entry<String, Integer>> entries = new java.util.ArrayList<>(board.entrySet());
        entries.sort((a, b) -> higher ? Integer.compare(b.getValue(), a.getValue())
                : Integer.compare(a.getValue(), b.getValue()));
        return entries;
    }

    static String ordinal(int n) {
        // The teens take "th" even though they end in 1, 2 or 3. So 11 gives "11th", 21 gives
        // "21st" and 112 gives "112th".
        String suffix = switch (n % 10) {
            case 1 -> n % 100 == 11 ? "th" : "st";
            case 2 -> n % 100 == 12 ? "th" : "nd";
            case 3 -> n % 100 == 13 ? "th" : "rd";
            default -> "th";
        };
        return n + suffix;
    }

    static String name(String uid) {
        // Any uuid with no stored name prints as "someone".
        return data.names.getOrDefault(uid, "someone");
    }

    // --- Day's end, season's end ------------------------------------------

    private static int clock;
    /** The last day judged by endDay since the records were loaded. */
    private static String judged = "";

    static void tick(net.minecraft.server.MinecraftServer server) {
        // Games tick every server tick. Everything below runs only on every 20th tick, about once
        // a second.
        FairGames.tick(server);
        if (++clock % 20 != 0) return;
        folkTick();
        // Every 600 ticks, about 30 seconds, the records are written if anything changed.
        if (clock % 600 == 0) save(server, false);
        var today = today();
        // If the stored day cannot be parsed it falls back to today, so no day is judged.
        var last = date(data.lastDay, today);
        // Only the stored last day is judged. Several days passing with the server down still
        // crown just that one day.
        if (!today.equals(last)) {
            // The date changed: crown the champions of the day that passed,
            //   if it was a fair day.
            if (!last.isBefore(start()) && !last.isAfter(end()) && !last.toString().equals(judged))
                endDay(server, last);
            data.lastDay = today.toString();
            dirty = true;
        }
        // The season closes only once, and only if someone has won tokens. A season with no tokens
        // never closes.
        if (today.isAfter(end()) && !data.closed && !data.earned.isEmpty())
            close(server);
    }

    static void endDay(net.minecraft.server.MinecraftServer server, java.time.LocalDate day) {
        judged = day.toString();
        List<class_2561> results = new java.util.ArrayList<>();
        for (var game : BOARDS) {
            // getOrDefault avoids a null for a game that has no scores at all. The inner get still
            // returns null for a day with no board, which is then skipped.
            var board = data.scores.getOrDefault(game.id, Map.of()).get(day.toString());
            if (board == null || board.isEmpty()) continue;
            // get(0) cannot fail because empty boards were skipped above. Each game's leader gets
            // one Mathom, so one player leading all four games is owed four.
            var top = ranked(board, game.higher).get(0);
            results.add(class_2561.method_43470("  " + game.name + ": ")
                    .method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43470(name(top.getKey()) + ", " + game.show.apply(top.getValue()))
                            .method_27692(class_124.field_1068)));
            data.pending.merge(top.getKey(), 1, Integer::sum);
        }
        dirty = true;
        if (!results.isEmpty()) {
            server.method_3760().method_43514(class_2561.method_43470(
                    "The Fair of the Long Road: the day's champions, each winning a Mathom")
                    .method_27695(class_124.field_1065, class_124.field_1067), false);
            for (var line : results) server.method_3760().method_43514(line, false);
        }
        // Champions who are online get their Mathoms at once; the rest on joining.
        for (var player : server.method_3760().method_14571()) pending(player);
    }

    /** Hands over any Mathoms won and not yet delivered. */
    static void pending(net.minecraft.class_3222 player) {
        // The entry is removed before the items are given, so a pledge is delivered exactly once.
        Integer pledges = data.pending.remove(player.method_5667().toString());
        if (pledges == null || pledges <= 0) return;
        var stack = new net.minecraft.class_1799(FairBlocks.MATHOM, pledges);
        // Overflow follows the same path as with tokens: if method_7394 does not take the stack,
        // it goes to method_7328.
        if (!player.method_31548().method_7394(stack)) player.method_7328(stack, false);
        dirty = true;
        player.method_7353(class_2561.method_43470("You won " + pledges + " Mathom"
                + (pledges == 1 ? "" : "s") + " at the fair: a day's best!")
                .method_27692(class_124.field_1065), false);
    }

    static void close(net.minecraft.server.MinecraftServer server) {
        // The closed flag is set before the announcements, and the save at the end is forced, so
        // close() runs once for this season's data.
        data.closed = true;
        dirty = true;
        var chat = server.method_3760();
        chat.method_43514(class_2561.method_43470("The Fair of the Long Road is over. "
                        + "The wagons roll on down the Road; may they come again next autumn.")
                .method_27695(class_124.field_1065, class_124.field_1067), false);
        // The Harvest Lord is the top season token total. Ties fall to the map's iteration order.
        var lord = ranked(data.earned, true);
        if (!lord.isEmpty()) {
            chat.method_43514(class_2561.method_43470("  Harvest Lord of the Fair: ")
                    .method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43470(name(lord.get(0).getKey())
                            + ", with " + lord.get(0).getValue() + " tokens won")
                            .method_27692(class_124.field_1068)), false);
        }
        for (var game : BOARDS) {
            var best = new java.util.HashMap<String, Integer>();
            // Keys have the form "game|uuid", and stripping the game id plus the bar leaves the
            // uuid. For example, "mugs|" followed by a uuid gives the substring from index 5.
            for (var e : data.best.entrySet()) {
                if (e.getKey().startsWith(game.id + "|"))
                    best.put(e.getKey().substring(game.id.length() + 1), e.getValue());
            }
            if (best.isEmpty()) continue;
            // The champion is chosen from season bests, not from day wins.
            var champ = ranked(best, game.higher).get(0);
            chat.method_43514(class_2561.method_43470("  Champion of " + game.name + ": ")
                    .method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43470(name(champ.getKey()) + ", "
                            + game.show.apply(champ.getValue()))
                            .method_27692(class_124.field_1068)), false);
        }
        save(server, true);
    }

    // --- The boards ----------------------------------------------------------

    /**
     * The boards' notice: today's leaders for each game, and the leading
     * token holders of the season.
     */
    static class_2561 board() {
        var text = class_2561.method_43473();
        text.method_10852(class_2561.method_43470("The Fair of the Long Road")
                .method_27695(class_124.field_1065, class_124.field_1067));
        var today = today();
        // day() is 0-based, so 1 is added. When the fair is closed, the line says when it opens or
        // that it is over.
        text.method_10852(class_2561.method_43470(open()
                        ? "  - day " + (day() + 1) + " of " + days() + "\n"
                        : today.isBefore(start()) ? "  - opens " + start() + "\n" : "  - over\n")
                .method_27692(class_124.field_1080));
        for (var game : BOARDS) {
            text.method_10852(class_2561.method_43470(game.name + " today: ")
                    .method_27692(class_124.field_1054));
            // Only today's board is shown, which is empty until someone scores today.
            var sorted = ranked(data.scores.getOrDefault(game.id, Map.of())
                    .getOrDefault(today.toString(), Map.of()), game.higher);
            if (sorted.isEmpty()) text.method_10852(class_2561.method_43470("no one yet")
                    .method_27692(class_124.field_1080));
            // Each game lists at most its top three, separated by commas.
            for (int i = 0; i < Math.min(3, sorted.size()); i++) {
                text.method_10852(class_2561.method_43470((i > 0 ? ", " : "") + (i + 1) + ". "
                        + name(sorted.get(i).getKey()) + " ("
                        + game.show.apply(sorted.get(i).getValue()) + ")")
                        .method_27692(class_124.field_1068));
            }
            text.method_27693("\n");
        }
        text.method_10852(class_2561.method_43470("For Harvest Lord: ")
                .method_27692(class_124.field_1054));
        var lord = ranked(data.earned, true);
        if (lord.isEmpty()) text.method_10852(class_2561.method_43470("no one yet")
                .method_27692(class_124.field_1080));
        // At most the five highest token totals are listed.
        for (int i = 0; i < Math.min(5, lord.size()); i++) {
            text.method_10852(class_2561.method_43470((i > 0 ? ", " : "") + name(lord.get(i).getKey())
                    + " " + lord.get(i).getValue()).method_27692(class_124.field_1068));
        }
        return text;
    }

    static class_2561 status(net.minecraft.server.MinecraftServer server) {
        // Reports the dates, zone, today, whether the fair is open and the count of players with
        // tokens. Forcing it open shows both "open" and "(held open)".
        return class_2561.method_43470("Fair " + start() + " to " + end()
                + " (" + zone() + "), today " + today() + ": "
                + (open() ? "open, day " + (day() + 1) : "closed")
                + (BalrogConfig.get().fairForceOpen ? " (held open)" : "")
                + "; " + data.earned.size() + " players have won tokens.");
    }

    // --- Keeping the festivities --------------------------------------------

    /** Loaded middleearth mobs, checked each second for being fair folk. */
    private static final Map<net.minecraft.class_1308, Boolean> CANDIDATES =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** The fair's own folk, told by the fair's own id. */
    public static boolean folk(net.minecraft.class_1297 entity) {
        // Folk are told apart by the id that IthrynCult.npcType returns. Its first part must equal
        // "valinorentities" and its second must start with "fair_folk.".
        if (entity == null) return false;
        var id = IthrynCult.npcType(entity);
        return id != null && id.method_12836().equals("valinorentities")
                && id.method_12832().startsWith("fair_folk.");
    }

    static void folkTick() {
        // Removed mobs are dropped; fair folk lose any target, aggression
        //   and remembered attacker.
        synchronized (CANDIDATES) {
            // Removed mobs are dropped before iterating so they are never checked. Holding the
            // map's lock keeps the ENTITY_LOAD handler from adding entries during the loop.
            CANDIDATES.keySet().removeIf(net.minecraft.class_1297::method_31481);
            for (var entity : CANDIDATES.keySet()) {
                if (!folk(entity)) continue;
                if (entity.method_5968() != null) entity.method_5980(null);
                entity.method_19540(false);
                entity.method_6015(null);
            }
        }
    }

    static java.util.UUID uuid(String s) {
        return java.util.UUID.fromString(s);
    }

    static net.minecraft.class_2338 nowhere() {
        return net.minecraft.class_2338.field_10980;
    }

    // --- Content --------------------------------------------------------------

    static net.minecraft.class_2248 block(String name, Function<net.minecraft.class_4970.class_2251,
            net.minecraft.class_2248> factory, net.minecraft.class_4970.class_2251 settings) {
        // The block and its item are registered under the same id built from the name. The
        // settings are given that key before the factory runs, so the block is built with the id
        // it is registered under.
        var key = net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_41254,
                com.seldevo.SeldeVo.id(name));
        var block = net.minecraft.class_2378.method_39197(net.minecraft.class_7923.field_41175, key,
                factory.apply(settings.method_63500(key)));
        RhunFlora.BLOCKS.put(name, block);
        var itemKey = net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_41197,
                com.seldevo.SeldeVo.id(name));
        // Every block gets a plain item for itself, and both are recorded in RhunFlora's shared
        // lists.
        RhunFlora.ITEMS.add(net.minecraft.class_2378.method_39197(net.minecraft.class_7923.field_41178, itemKey,
                new net.minecraft.class_1747(block, new net.minecraft.class_1792.class_1793()
                        .method_63686(itemKey).method_63685())));
        return block;
    }

    static net.minecraft.class_1792 item(String name, Function<net.minecraft.class_1792.class_1793,
            net.minecraft.class_1792> factory, net.minecraft.class_1792.class_1793 settings) {
        var key = net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_41197,
                com.seldevo.SeldeVo.id(name));
        // As with blocks, the settings carry the key before the factory builds the item, and the
        // item is added to RhunFlora.ITEMS.
        var item = net.minecraft.class_2378.method_39197(net.minecraft.class_7923.field_41178, key,
                factory.apply(settings.method_63686(key)));
        RhunFlora.ITEMS.add(item);
        return item;
    }
}
