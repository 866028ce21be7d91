/*
 * Runs the fair's games on the server side. Each game block's use, step or hit handler starts or
 * advances a session held in a static map, keyed by player UUID or by tap position. FairGames.tick
 * is given one shared time value and lets each game time out, score and clear its sessions. Scores
 * go to Fair.submit and tokens go through pay or Fair.award, with pay limiting payouts to
 * PAID_PLAYS per game per day. init must run before anything else, because it fills the static
 * block fields that the handlers and area scans compare against. Until Riddles.load has filled the
 * riddle list, no riddle can be asked.
 */
package com.seldevo.festival;

import com.seldevo.SeldeVo;
import com.seldevo.brewing.intox.Intoxication;
import com.seldevo.rhun.temple.TemplePuzzles;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1676;
import net.minecraft.class_1680;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * The fair's games: riddles, archery, the barrel race, the willow maze,
 * the mug race and the burglary course. Each is a block you use, a few
 * lines of carrying-on in chat, a score, and tokens.
 */
public final class FairGames {
    private FairGames() {}

    /** Riddle bell: hear the day's riddle, answer in chat to earn tokens. */
    public static class_2248 RIDDLE_BELL;
    /** Range bell: a round of archery. */
    public static class_2248 RANGE_BELL;
    /** The archery butts: shoot into the rings. */
    public static class_2248 ARCHERY_TARGET;
    /** Launch point for the barrel race. */
    public static class_2248 BARREL_LAUNCH;
    /** A numbered gate of the raft-elf's water maze. */
    public static class_2248 RACE_GATE;
    /**
     * Block whose entity throws items at barrel racers who pass within its range.
     */
    public static class_2248 GUARD_POST;
    /**
     * Maze walls whose RAISED state the willow heart's entity flips on a timer.
     */
    public static class_2248 SHIFTING_CORN;
    /**
     * Centre of the willow maze: gives a once-a-day gift on use, and its entity drives the corn.
     */
    public static class_2248 WILLOW_HEART;
    /**
     * Slows any player who triggers it, with a sound and particles.
     */
    public static class_2248 GRASPING_ROOTS;
    /** Barliman's tap: drink when he says, in the mug race. */
    public static class_2248 PONY_TAP;
    /** The start, checkpoint and finish blocks of Bilbo's Burglary. */
    public static class_2248 BURGLARY_START;
    public static class_2248 BURGLARY_MARK;
    public static class_2248 BURGLARY_FINISH;
    /**
     * Both block entity types are null until init registers them after their blocks.
     */
    public static class_2591<WillowHeartEntity> WILLOW_HEART_ENTITY;
    public static class_2591<GuardPostEntity> GUARD_POST_ENTITY;
    /** How many times a day each game pays out tokens. */
    static final int PAID_PLAYS = 3;

    /** Settings copied from a vanilla block, made unbreakable and immovable. */
    static class_4970.class_2251 fixed(class_2248 base) {
        // Hardness -1 with a huge resistance value gives the "unbreakable and immovable" settings,
        // applied on top of a copy of the base block's settings.
        return class_4970.class_2251.method_9630(base).method_9629(-1.0F, 3.6E06F).method_42327();
    }

    /**
     * Registers every block, then the two block entity types, then the chat hook; each step relies
     * on the one before it.
     */
    public static void init() {
        RIDDLE_BELL = Fair.block("riddle_bell", RiddleBell::new, fixed(class_2246.field_16332).method_22488());
        RANGE_BELL = Fair.block("range_bell", RangeBell::new, fixed(class_2246.field_10161).method_22488());
        ARCHERY_TARGET = Fair.block("archery_target", Target::new, fixed(class_2246.field_10359));
        BARREL_LAUNCH = Fair.block("barrel_launch", Launch::new, fixed(class_2246.field_10161));
        RACE_GATE = Fair.block("race_gate", Gate::new, fixed(class_2246.field_10620).method_22488());
        GUARD_POST = Fair.block("guard_post", GuardPost::new, fixed(class_2246.field_10161));
        // The corn reuses the temple's shifting wall block, so its RAISED property and behaviour
        // come from that class; the two lambdas return false for every state.
        SHIFTING_CORN = Fair.block("shifting_corn", TemplePuzzles.ShiftingWallBlock::new,
                fixed(class_2246.field_10359).method_22488().method_9626(class_2498.field_17580)
                        .method_26243((state, world, pos) -> false).method_26245((state, world, pos) -> false));
        // Every willow heart state reports a light level of 7, whatever its properties.
        WILLOW_HEART = Fair.block("willow_heart", WillowHeart::new, fixed(class_2246.field_37546).method_9631(state -> 7));
        GRASPING_ROOTS = Fair.block("grasping_roots", Roots::new, fixed(class_2246.field_28685));
        PONY_TAP = Fair.block("pony_tap", Tap::new, fixed(class_2246.field_16328).method_22488());
        // One Course class serves all three burglary blocks; the int passed in (0, 1 or 2) decides
        // which part of the course a step counts as.
        BURGLARY_START = Fair.block("burglary_start", settings -> new Course(settings, 0), fixed(class_2246.field_9975));
        BURGLARY_MARK = Fair.block("burglary_mark", settings -> new Course(settings, 1), fixed(class_2246.field_9975));
        BURGLARY_FINISH = Fair.block("burglary_finish", settings -> new Course(settings, 2), fixed(class_2246.field_9975));
        // The builder is given WILLOW_HEART, so this must run after that block is assigned above,
        // or the type would be tied to null.
        WILLOW_HEART_ENTITY = class_2378.method_10230(class_7923.field_41181, SeldeVo.id("willow_heart"),
                FabricBlockEntityTypeBuilder.create(WillowHeartEntity::new, WILLOW_HEART).build());
        GUARD_POST_ENTITY = class_2378.method_10230(class_7923.field_41181, SeldeVo.id("guard_post"),
                FabricBlockEntityTypeBuilder.create(GuardPostEntity::new, GUARD_POST).build());
        // Answers to an open riddle are heard by the keeper only, not broadcast.
        ServerMessageEvents.ALLOW_CHAT_MESSAGE.register((message, sender, params) -> !Riddles.heard(sender,
                message.method_44862()));
    }

    static void tick(MinecraftServer server) {
        // All games compare deadlines against this one time value, read once per tick from the
        // server's level.
        long now = server.method_30002().method_8510();
        Riddles.tick(server, now);
        Archery.tick(server, now);
        Barrels.tick(server, now);
        Mugs.tick(server, now);
        Burglary.tick(server, now);
    }

    /**
     * Sends a two-colour chat line: the speaker's name in brackets, then the line itself.
     */
    static void say(class_3222 player, String who, String line) {
        player.method_64398(class_2561.method_43470("[" + who + "] ").method_27692(class_124.field_1065)
                .method_10852(class_2561.method_43470(line).method_27692(class_124.field_1068)));
    }

    /**
     * The short status messages (timers, scores, refusals) go through here with the flag set to
     * true, so they are not sent as the named speeches of say.
     */
    static void bar(class_3222 player, String line) {
        player.method_7353(class_2561.method_43470(line).method_27692(class_124.field_1054), true);
    }

    /** Pays tokens for the first few plays of a game each day; later plays only score. */
    static void pay(class_3222 player, String game, int tokens, String reason) {
        // The counter key is per game, for example "archery_paid". Plays one to three call
        // Fair.award; from the fourth on, only the message is sent, while Fair.submit has already
        // recorded the score.
        if (Fair.bump(player, game + "_paid") <= PAID_PLAYS) {
            Fair.award(player, tokens, reason);
        } else {
            // The reason text is reused in the message: "for the archery" becomes "(no more tokens
            // from the archery today; ...)".
            bar(player, "(no more tokens from " + reason.replace("for ", "") + " today; your score still counts)");
        }
    }

    /**
     * Bell the player uses to get a riddle; the shape is a narrow pillar inset three pixels on
     * each side.
     */
    public static class RiddleBell extends FairBlocks.Facing {
        public RiddleBell(class_4970.class_2251 settings) {
            super(settings, class_2248.method_9541(3.0, 0.0, 3.0, 13.0, 14.0, 13.0));
        }

        @Override
        protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
            // Only server players, and only when Fair.openFor allows them, are asked; in every
            // case the use returns the same result.
            if (player instanceof class_3222 sp && Fair.openFor(sp)) {
                Riddles.ask(sp);
            }
            return class_1269.field_5812;
        }
    }

    /** The Riddle-keeper: a few riddles a day, answered in chat. */
    public static final class Riddles {
        private Riddles() {}

        /**
         * Any answer in the list counts as correct; the first one is the answer revealed when the
         * player runs out of guesses or time.
         */
        record Riddle(String question, List<String> answers) {}

        /**
         * One inner list per fair day; today() picks the list by Fair.day().
         */
        static List<List<Riddle>> DAYS = new ArrayList<>();

        /**
         * At most one open riddle per player; a player is in the map only while a riddle waits for
         * an answer.
         */
        static final Map<UUID, Asked> ACTIVE = new HashMap<>();

        /**
         * Upper limit of riddles a player may be asked per day, further capped by how many riddles
         * the day's list holds.
         */
        static final int PER_DAY = 3;
        /**
         * Answer window in seconds, turned into game ticks at twenty per second when the deadline
         * is set.
         */
        static final int SECONDS = 30;
        /**
         * guesses is a one-element array so the wrong-guess count can be raised in place, since
         * the record's fields cannot be reassigned.
         */
        record Asked(int index, Riddle riddle, long until, int[] guesses) {}

        /**
         * Rebuilds the riddle list from JSON: a "days" array of arrays of objects, each with a "q"
         * string and an "a" array of answer strings.
         */
        static void load(MinecraftServer server) {
            // Cleared first, so a second load replaces the days; if parsing fails partway, the
            // days already added stay.
            DAYS = new ArrayList<>();
            try {
                Path path = FabricLoader.getInstance().getConfigDir().resolve("valinorentities_riddles.json");
                JsonElement root;
                // A file in the config directory, when present, takes the place of the bundled
                // resource.
                if (Files.exists(path)) {
                    root = JsonParser.parseString(Files.readString(path));
                } else {
                    try (InputStream in = Fair.class.getResourceAsStream("/data/valinorentities/fair/riddles.json")) {
                        root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    }
                }
                for (JsonElement day : root.getAsJsonObject().getAsJsonArray("days")) {
                    List<Riddle> list = new ArrayList<>();
                    for (JsonElement e : day.getAsJsonArray()) {
                        JsonObject o = e.getAsJsonObject();
                        List<String> answers = new ArrayList<>();
                        for (JsonElement a : o.getAsJsonArray("a")) {
                            answers.add(a.getAsString());
                        }
                        list.add(new Riddle(o.get("q").getAsString(), answers));
                    }
                    DAYS.add(list);
                }
            } catch (Exception e) {
                // Every read or parse error lands here, so a bad file only logs a warning and
                // leaves the riddles as far as they were read.
                SeldeVo.LOGGER.warn("The fair's riddles could not be read: {}", e.toString());
            }
        }

        /**
         * Returns an empty list when nothing was loaded, and callers treat that as "no more
         * riddles".
         */
        static List<Riddle> today() {
            if (DAYS.isEmpty()) {
                return List.of();
            }
            int d = Fair.day();
            // Days past the end of the list reuse the last day: with three days loaded, day 7 gets
            // index 2.
            return DAYS.get(Math.min(d, DAYS.size() - 1));
        }

        /** The keeper poses the next of today's riddles to this player. */
        public static void ask(class_3222 player) {
            // While a riddle is open, using the bell again repeats the question instead of
            // starting a new one.
            Asked active = ACTIVE.get(player.method_5667());
            if (active != null) {
                say(player, "The Riddle-keeper", active.riddle.question);
                return;
            }
            List<Riddle> day = today();
            // With five riddles in a day, the limit is min(3, 5) = 3, so after three asks the
            // keeper refuses; with two riddles in the day, the limit is two.
            if (Fair.count(player, "riddles") >= Math.min(PER_DAY, day.size()) || day.isEmpty()) {
                say(player, "The Riddle-keeper", "No more riddles for you today. Come back tomorrow, and I will have new ones.");
                return;
            }
            // Asks the first riddle of the day this player has not yet had, tracked by a per-index
            // counter such as "riddle1".
            for (int i = 0; i < day.size(); i++) {
                if (Fair.count(player, "riddle" + i) > 0) {
                    continue;
                }
                // Both counters are raised when the riddle is posed, so a riddle missed or timed
                // out still counts against the daily limit.
                Fair.bump(player, "riddle" + i);
                Fair.bump(player, "riddles");
                // The deadline is the player's level time plus 30 × 20 = 600 ticks; Riddles.tick
                // checks it against the shared time value.
                ACTIVE.put(player.method_5667(), new Asked(i, day.get(i),
                        player.method_51469().method_8510() + SECONDS * 20L, new int[] {0}));
                player.method_51469().method_8396(null, player.method_24515(), class_3417.field_17265,
                        class_3419.field_15245, 0.6f, 0.7f);
                say(player, "The Riddle-keeper", "Riddle me this, and riddle it quick:");
                player.method_64398(class_2561.method_43470(day.get(i).question).method_27695(class_124.field_1056, class_124.field_1075));
                player.method_64398(class_2561.method_43470("(Answer in chat within " + SECONDS
                        + " seconds; only the keeper hears you.)").method_27692(class_124.field_1080));
                return;
            }
        }

        /**
         * Lowercases, turns every character outside a to z and space into a space, collapses runs
         * of spaces and trims; "It's a Candle!" becomes "it s a candle".
         */
        static String norm(String s) {
            String n = s.toLowerCase(Locale.ROOT).replaceAll("[^a-z ]", " ").replaceAll("\\s+", " ").trim();
            // Each leading article is tried once, in this order, so "a the candle" loses "a " and
            // then "the ", while "the a candle" keeps "a ".
            for (String p : new String[] {"a ", "an ", "the ", "some "}) {
                if (n.startsWith(p)) {
                    n = n.substring(p.length());
                }
            }
            return n;
        }

        /** Called from the chat hook. Returns true to swallow the chat line. */
        public static boolean heard(class_3222 player, String message) {
            Asked active = ACTIVE.get(player.method_5667());
            if (active == null) {
                return false;
            }
            // The normalised message is padded with spaces so a whole-word match can look for "
            // answer " even at the start or end.
            String a = " " + norm(message) + " ";
            boolean right = false;
            for (String ans : active.riddle.answers) {
                String n = norm(ans);
                // An answer that normalises to nothing is skipped, so it can never match.
                if (n.isEmpty()) {
                    continue;
                } else if (a.trim().equals(n) || (a.length() < 48 && a.contains(" " + n + " "))) {
                    right = true;
                }
            }
            // The lambda needs an effectively final copy of the result.
            final boolean hit = right;
            // The verdict, the map change and the replies are queued on the server's executor
            // instead of running inside the chat callback.
            player.method_51469().method_8503().execute(() -> {
                if (ACTIVE.get(player.method_5667()) != active) {
                    return;
                }
                if (hit) {
                    ACTIVE.remove(player.method_5667());
                    say(player, "The Riddle-keeper", "Yes... yes, that is it. Clever, clever.");
                    Fair.award(player, 3, "for a riddle answered");
                } else if (++active.guesses[0] >= 3) {
                    ACTIVE.remove(player.method_5667());
                    say(player, "The Riddle-keeper", "No. Three guesses, and all wrong. It was " + active.riddle.answers.get(0) + ".");
                } else {
                    say(player, "The Riddle-keeper", "No... guess again. " + (3 - active.guesses[0]) + " guess" + (3 - active.guesses[0] == 1 ? "" : "es") + " left.");
                }
            });
            // Every line typed while a riddle is open is swallowed, right or wrong, so other
            // players never see answers.
            return true;
        }

        /**
         * Closes riddles whose deadline has passed, announcing the answer if the player is still
         * online.
         */
        static void tick(MinecraftServer server, long now) {
            Iterator<Map.Entry<UUID, Asked>> it = ACTIVE.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<UUID, Asked> e = it.next();
                if (now >= e.getValue().until) {
                    // The entry is removed through the iterator, because removing from ACTIVE
                    // directly during the loop would fail.
                    it.remove();
                    // A player who has left is dropped from the map without a message.
                    class_3222 player = server.method_3760().method_14602(e.getKey());
                    if (player != null) {
                        say(player, "The Riddle-keeper", "Time! Time is up. The answer was " + e.getValue().riddle.answers.get(0) + ".");
                    }
                }
            }
        }
    }
    /**
     * Bell that starts a round of archery for the player who uses it; its position becomes the
     * round's reference point for distance.
     */
    public static class RangeBell extends FairBlocks.Facing {
        public RangeBell(class_4970.class_2251 settings) {
            super(settings, class_2248.method_9541(3.0, 0.0, 3.0, 13.0, 16.0, 13.0));
        }

        @Override
        protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
            if (player instanceof class_3222 sp && Fair.openFor(sp)) {
                Archery.start(sp, pos);
            }
            return class_1269.field_5812;
        }
    }
    /**
     * A three-by-three target face built from nine blocks, each storing its own grid position so a
     * hit anywhere can be measured from the shared centre.
     */
    public static class Target extends FairBlocks.Facing {
        /** Where this block sits in the three-by-three target face; 1,1 is the centre. */
        public static final class_2758 OX = class_2758.method_11867("ox", 0, 2);
        public static final class_2758 OY = class_2758.method_11867("oy", 0, 2);

        public Target(class_4970.class_2251 settings) {
            super(settings, class_259.method_1077());
            // A placed block defaults to the centre cell unless OX and OY are set.
            method_9590(method_9564().method_11657(OX, 1).method_11657(OY, 1));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            // FACING is listed along with OX and OY so that all three are part of this block's
            // state.
            builder.method_11667(FACING, OX, OY);
        }

        @Override
        protected void method_19286(class_1937 world, class_2680 state, class_3965 hit, class_1676 projectile) {
            // Only arrows on the server, shot by a server player, are scored; all other
            // projectiles are ignored.
            if (!(world instanceof class_3218 sw) || !(projectile instanceof class_1665 arrow)) {
                return;
            }
            if (!(projectile.method_24921() instanceof class_3222 shooter)) {
                return;
            }
            class_2350 face = state.method_11654(FACING);
            // A hit on any side other than the one the target faces scores nothing.
            if (hit.method_17780() != face) {
                return;
            }
            // Position on the face, relative to the target's centre block.
            class_2350 right = face.method_10170();
            // The centre of the face's middle block: shift from this cell's centre by (1 − OX)
            // along the right axis and (1 − OY) up, so cell OX=2, OY=0 moves one block left and
            // one up.
            class_243 origin = class_243.method_24953(hit.method_17777())
                    .method_1020(class_243.method_24954(right.method_62675()).method_1021(state.method_11654(OX) - 1))
                    .method_1031(0, 1 - state.method_11654(OY), 0);
            // The offset is still in world coordinates; the next line keeps only the part lying
            // along the face.
            class_243 offset = hit.method_17784().method_1020(origin);
            // The dot product with the right axis gives the sideways distance in the face plane,
            // whatever way the target faces.
            double horizontal = offset.field_1352 * right.method_10148() + offset.field_1350 * right.method_10165();
            double vertical = offset.field_1351;
            double radius = Math.sqrt(horizontal * horizontal + vertical * vertical);
            // Dividing by 1.5, half the three-block width, puts the face edge at 1.0: a hit 0.9
            // right and 0.3 up gives radius 0.949, normalised 0.632, which falls in ring 4.
            Archery.hit(shooter, sw, arrow, radius / 1.5);
        }
    }
    /**
     * One timed round per player: ten marked arrows, sixty seconds, with points added on each
     * target hit and paid out when the round ends.
     */
    public static final class Archery {
        private Archery() {}

        /**
         * until is the tick at which the round ends, and is set to 0 to end it early; score and
         * hits add up as arrows land.
         */
        static final class Round {
            class_2338 bell;
            long until;
            int score;
            int hits;
        }

        /**
         * Rounds by player UUID; an arrow from a player with no entry scores nothing.
         */
        static final Map<UUID, Round> ROUNDS = new HashMap<>();

        /**
         * Custom-data key that marks lent kit so it can be told apart from the player's own items
         * and taken back.
         */
        static final String MARK = "valinorentities_fair";

        /**
         * Writes the marker into a fresh compound and gives the stack a coloured name; the same
         * stack is changed in place and returned.
         */
        static class_1799 marked(class_1799 stack, String name) {
            class_2487 nbt = new class_2487();
            nbt.method_10556(MARK, true);
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
            stack.method_57379(class_9334.field_49631, class_2561.method_43470(name).method_27692(class_124.field_1065));
            return stack;
        }

        /**
         * Items without the custom data component, or without the key, count as unmarked.
         */
        static boolean isMarked(class_1799 stack) {
            class_9279 c = stack.method_58694(class_9334.field_49628);
            return c != null && c.method_57461().method_68566(MARK, false);
        }

        /** The Range-master: lend a shooter the kit and start the round. */
        public static void start(class_3222 shooter, class_2338 bell) {
            // A second use of the bell while a round runs only reports the round already in
            // progress.
            if (ROUNDS.containsKey(shooter.method_5667())) {
                bar(shooter, "You are shooting a round already.");
                return;
            }
            Round round = new Round();
            round.bell = bell;
            // 20 × 60 = 1200 ticks, the sixty seconds the Range-master announces.
            round.until = shooter.method_51469().method_8510() + 20L * 60;
            ROUNDS.put(shooter.method_5667(), round);
            // The bow is lent only when no inventory stack matches either of the two items
            // checked; the ten arrows are given every round.
            if (!shooter.method_31548().method_43256(s -> s.method_31574(class_1802.field_8102) || s.method_31574(class_1802.field_8399))) {
                give(shooter, marked(new class_1799(class_1802.field_8102), "The Range's Bow"));
            }
            give(shooter, marked(new class_1799(class_1802.field_8107, 10), "Fair Arrow"));
            say(shooter, "The Range-master", "Ten arrows, sixty seconds. The black at the heart is the Black Arrow: ten points, and the far butts count double and triple.");
        }

        /**
         * If the inventory cannot take the stack, it is dropped at the player.
         */
        static void give(class_3222 player, class_1799 stack) {
            if (!player.method_31548().method_7394(stack)) {
                player.method_7328(stack, false);
            }
        }

        /**
         * Scores one arrow: the ring from the normalised radius, then the distance multiplier;
         * normalised 0.2 gives ring 8, and 0.9 gives ring 1.
         */
        static void hit(class_3222 shooter, class_3218 world, class_1665 arrow, double normalized) {
            Round round = ROUNDS.get(shooter.method_5667());
            // The arrow is removed before the round check, so it goes even when its shooter has no
            // round.
            arrow.method_31472();
            if (round == null) {
                return;
            }
            // Rings by distance from the centre; the far butts count more.
            int ring = normalized < 0.12 ? 10 : normalized < 0.30 ? 8 : normalized < 0.48 ? 6
                    : normalized < 0.66 ? 4 : normalized < 0.84 ? 2 : 1;
            // Distance is shooter-to-bell plus arrow-to-bell, so shooting from further off, or at
            // far butts, both raise it.
            double distance = Math.sqrt(shooter.method_24515().method_10262(round.bell))
                    + Math.sqrt(arrow.method_24515().method_10262(round.bell));
            // 5 blocks out plus 30 to the arrow is 35, more than 22, so ×2; above 40 it is ×3.
            int multiplier = distance > 40 ? 3 : distance > 22 ? 2 : 1;
            // A ring-8 hit at ×2 adds 16 points.
            int points = ring * multiplier;
            round.score += points;
            round.hits++;
            world.method_8396(null, arrow.method_24515(), ring == 10 ? class_3417.field_14709
                    : class_3417.field_15224, class_3419.field_15248, 0.8f, ring == 10 ? 1.4f : 1.0f);
            bar(shooter, (ring == 10 ? "The Black Arrow! " : "Ring " + ring + "! ") + "+" + points
                    + (multiplier > 1 ? " (x" + multiplier + ")" : "") + "   score " + round.score
                    + "   hits " + round.hits + "/10");
            // The round ends on the next tick after the tenth hit, because until = 0 is always in
            // the past.
            if (round.hits >= 10) {
                round.until = 0; // finish early
            }
        }

        /**
         * Shows a countdown once a second and ends rounds that have expired or whose shooter has
         * gone.
         */
        static void tick(MinecraftServer server, long now) {
            Iterator<Map.Entry<UUID, Round>> it = ROUNDS.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<UUID, Round> e = it.next();
                class_3222 player = server.method_3760().method_14602(e.getKey());
                Round round = e.getValue();
                // A shooter who went offline loses the round with no score, no tokens and no kit
                // taken back.
                if (player == null) {
                    it.remove();
                    continue;
                }
                // Only on ticks divisible by 20, so the seconds counter updates once a second.
                if (now % 20L == 0 && now < round.until) {
                    bar(player, "Bard's Shot: " + round.score + " points, " + round.hits + "/10 hits, "
                            + (round.until - now) / 20 + "s");
                }
                if (now < round.until) {
                    continue;
                }
                it.remove();
                // Take the marked kit back off them.
                player.method_31548().method_29280(Archery::isMarked, -1, player.field_7498.method_29281());
                say(player, "The Range-master", "That is the round: " + round.score + " points.");
                // The score is submitted before pay, so it is recorded even once the daily payouts
                // are used up.
                Fair.submit(player, Fair.ARCHERY, round.score);
                // Tokens are score / 15 rounded down with a minimum of one: 100 points pay 6, and
                // 10 points pay 1.
                pay(player, "archery", Math.max(1, round.score / 15), "for the archery");
            }
        }
    }
    /**
     * Launch block: its FACING gives the direction in which water is looked for and in which the
     * barrel points.
     */
    public static class Launch extends FairBlocks.Facing {
        public Launch(class_4970.class_2251 settings) {
            super(settings, class_259.method_1077());
        }

        @Override
        protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
            if (player instanceof class_3222 sp && world instanceof class_3218 sw && Fair.openFor(sp)) {
                Barrels.start(sp, sw, pos, state.method_11654(FACING));
            }
            return class_1269.field_5812;
        }
    }
    /**
     * Race gate marker; only its ORDER value matters, and it sets which stage of the race the gate
     * belongs to.
     */
    public static class Gate extends class_2248 {
        /**
         * Gates sharing a value form one stage, and values may skip numbers.
         */
        public static final class_2758 ORDER = class_2758.method_11867("order", 0, 15);

        public Gate(class_4970.class_2251 settings) {
            super(settings);
            // A placed gate is in stage 0 unless its state says otherwise.
            method_9590(field_10647.method_11664().method_11657(ORDER, 0));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(ORDER);
        }
    }

    /** The raft-elf's water maze, in barrels. */
    public static final class Barrels {
        private Barrels() {}

        /**
         * One player's run: the barrel ridden, the gate stages in order, the index of the next
         * stage to pass, and the start tick.
         */
        public static final class Race {
            /**
             * Staying on this barrel is required; leaving it ends the race.
             */
            public class_1297 barrel;
            public List<List<class_2338>> gates; // grouped by order
            /**
             * Index into gates; equal to gates.size() once the last stage is passed.
             */
            public int next;
            public long start;

        }
        /**
         * Public, so the guard post's entity can pick out racers near it.
         */
        public static final Map<UUID, Race> RACES = new HashMap<>();

        /**
         * Puts the player in a barrel on the water ahead, scans the gates around the launch, and
         * registers the race.
         */
        public static void start(class_3222 sp, class_3218 world, class_2338 from, class_2350 dir) {
            // A recorded race and the second check both get the same refusal.
            if (RACES.containsKey(sp.method_5667()) || sp.method_5765()) {
                bar(sp, "You are in the race already.");
                return;
            }
            // Find water with air above it, up to four blocks ahead of the launch.
            class_2338 water = null;
            // For each distance from 1 to 4 ahead, heights from two below to one above are tried;
            // with the launch at y 64 and water at y 62 two blocks ahead, the search stops at d 2,
            // dy −2.
            for (int d = 1; d <= 4 && water == null; d++) {
                class_2338 p = from.method_10079(dir, d);
                for (int dy = -2; dy <= 1; dy++) {
                    if (world.method_8316(p.method_10086(dy)).method_15771() && world.method_8320(p.method_10086(dy + 1)).method_26215()) {
                        water = p.method_10086(dy);
                        break;
                    }
                }
            }
            if (water == null) {
                bar(sp, "There is no water before the launch.");
                return;
            }
            // The barrel type is looked up by id at run time, with a fallback type when that id is
            // not registered.
            class_1297 barrel = class_7923.field_41177
                    .method_17966(class_2960.method_60655("middle-earth", "reinforced_barrel"))
                    .orElse(class_1299.field_54416)
                    .method_5883(world, class_3730.field_16461);
            // If no entity could be created, the start ends silently, before anything was
            // recorded.
            if (barrel == null) {
                return;
            }
            // The barrel is set at the centre of the water block, slightly raised, and turned to
            // the launch direction.
            barrel.method_5808(water.method_10263() + 0.5, water.method_10264() + 0.9, water.method_10260() + 0.5,
                    dir.method_10144(), 0);
            world.method_8649(barrel);
            // The player is put on the barrel before the race is recorded, so the first tick
            // already finds them riding it.
            sp.method_5873(barrel, true);
            // The gate scan runs after mounting and spans 161 × 17 × 161 positions around the
            // launch.
            Map<Integer, List<class_2338>> gates = new HashMap<>();
            // Gather the race gates within 80 blocks, grouped by their order.
            for (class_2338 p : class_2338.method_10097(from.method_10069(-80, -8, -80), from.method_10069(80, 8, 80))) {
                // Unloaded positions are skipped, so gates in unloaded areas are not part of the
                // race.
                if (!world.method_8477(p)) {
                    continue;
                }
                class_2680 s = world.method_8320(p);
                if (s.method_27852(FairGames.RACE_GATE)) {
                    gates.computeIfAbsent(s.method_11654(Gate.ORDER), k -> new ArrayList<>()).add(p.method_10062());
                }
            }
            Race race = new Race();
            race.barrel = barrel;
            race.gates = new ArrayList<>();
            // Stages are ordered by ORDER value and packed: orders 0, 2 and 5 become stage indexes
            // 0, 1 and 2.
            gates.keySet().stream().sorted().forEach(k -> race.gates.add(gates.get(k)));
            // The start uses the level's time, which the tick compares against the shared time
            // value.
            race.start = world.method_8510();
            RACES.put(sp.method_5667(), race);
            world.method_8396(null, from, class_3417.field_14737, class_3419.field_15248, 1, 0.8f);
            say(sp, "The Raft-elf", "Into the barrel with you! Through every gate, down to the last, and do not fall out.");
        }

        /**
         * Called from every path that ends a race, so the barrel never stays behind; both calls
         * are made only while the barrel reports itself alive.
         */
        static void end(Race race) {
            if (race.barrel != null && race.barrel.method_5805()) {
                race.barrel.method_5772();
                race.barrel.method_31472();
            }
        }

        /**
         * Ends races on timeout, disconnect or dismount, shows the timer, and advances the stage
         * when the racer comes near any gate of the next one.
         */
        static void tick(MinecraftServer server, long now) {
            Iterator<Map.Entry<UUID, Race>> it = RACES.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<UUID, Race> e = it.next();
                Race race = e.getValue();
                class_3222 sp = server.method_3760().method_14602(e.getKey());
                // 20 × 300 = 6000 ticks, five minutes, after which the race ends with no score.
                if (sp == null || now - race.start > 20L * 300) {
                    end(race);
                    it.remove();
                    continue;
                }
                // Compared by identity against the barrel spawned for this race; riding anything
                // else counts as having left.
                if (sp.method_5854() != race.barrel) {
                    end(race);
                    it.remove();
                    say(sp, "The Raft-elf", "Out of the barrel? Then you are out of the race.");
                    continue;
                }
                // Every ten ticks; the shown gate number is capped at the stage count so it never
                // reads 4/3.
                if (now % 10 == 0) {
                    bar(sp, "Barrels out of Bond: " + Fair.time((int) (now - race.start))
                            + "   gate " + Math.min(race.next + 1, race.gates.size()) + "/" + race.gates.size());
                }
                // A race that found no gates never finishes here and ends only by timeout or
                // leaving the barrel.
                if (race.next >= race.gates.size()) {
                    continue;
                }
                // Any one gate of the current stage is enough to pass it.
                for (class_2338 gate : race.gates.get(race.next)) {
                    // The racer must be within 3.5 blocks of the gate's centre on both horizontal
                    // axes and within 4 blocks vertically.
                    if (Math.abs(sp.method_23317() - gate.method_10263() - 0.5) <= 3.5
                            && Math.abs(sp.method_23321() - gate.method_10260() - 0.5) <= 3.5
                            && Math.abs(sp.method_23318() - gate.method_10264()) <= 4.0) {
                        race.next++;
                        // The pitch rises by 0.08 per stage passed, so the chime climbs toward the
                        // finish.
                        sp.method_51469().method_8396(null, gate, class_3417.field_14793.comp_349(), class_3419.field_15248, 0.8f, 0.8f + race.next * 0.08f);
                        // The time is in ticks, the same unit Fair.time formats and Fair.submit
                        // records.
                        if (race.next >= race.gates.size()) {
                            int t = (int) (now - race.start);
                            say(sp, "The Raft-elf", "Through the last gate! " + Fair.time(t) + ".");
                            Fair.submit(sp, Fair.BARRELS, t);
                            pay(sp, "barrels", 4, "for the barrel race");
                            end(race);
                            it.remove();
                        }
                        // Only one stage can be passed per tick, even if gates of several stages
                        // are in reach.
                        break;
                    }
                }
            }
        }
    }
    /**
     * Block with an entity that periodically throws items at barrel racers within range.
     */
    public static class GuardPost extends class_2237 {
        /**
         * The codec builds the block from its settings alone, as the constructor takes nothing
         * else.
         */
        public static final MapCodec<GuardPost> CODEC = method_54094(GuardPost::new);

        public GuardPost(class_4970.class_2251 settings) {
            super(settings);
        }

        @Override
        protected MapCodec<? extends class_2237> method_53969() {
            return CODEC;
        }

        @Override
        protected class_2464 method_9604(class_2680 state) {
            // Returns the same render type constant as WillowHeart.
            return class_2464.field_11458;
        }

        @Nullable
        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return new GuardPostEntity(pos, state);
        }

        @Nullable
        @Override
        public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
            // No ticker on the client, so throwing happens only on the server.
            return world.field_9236 ? null : method_31618(type, FairGames.GUARD_POST_ENTITY,
                    (w, pos, s, be) -> GuardPostEntity.tick(w, pos, s, be));
        }
    }
    public static class GuardPostEntity extends class_2586 {
        public GuardPostEntity(class_2338 pos, class_2680 state) {
            super(FairGames.GUARD_POST_ENTITY, pos, state);
        }

        /**
         * Fires once every 35 ticks, aiming ahead of the first racer found in a box reaching 12
         * blocks sideways and 6 up or down.
         */
        static void tick(class_1937 world, class_2338 pos, class_2680 state, GuardPostEntity e) {
            // Adding a value derived from the position spreads nearby posts over different ticks
            // instead of all throwing together.
            if (!(world instanceof class_3218 sw) || (world.method_8510() + pos.method_10063()) % 35 != 0) {
                return;
            }
            // The first racer within range gets something thrown ahead of them.
            Iterator<class_3222> racers = sw.method_8390(class_3222.class, new class_238(pos).method_1009(12.0, 6.0, 12.0),
                    p -> Barrels.RACES.containsKey(p.method_5667())).iterator();
            // Only racers with a RACES entry are taken; other players near the post are left
            // alone.
            if (racers.hasNext()) {
                // Only the first racer the search returns is targeted, once per cycle.
                class_3222 sp = racers.next();
                // The throw starts 1.2 blocks above the centre of the post's block.
                class_243 from = class_243.method_24953(pos).method_1031(0, 1.2, 0);
                class_1680 thrown = new class_1680(sw, from.field_1352, from.field_1351, from.field_1350,
                        new class_1799(class_1802.field_8279));
                // The aim leads the racer by eight times their velocity, 0.6 blocks up, as a
                // vector from the post.
                class_243 at = sp.method_19538().method_1019(sp.method_18798().method_1021(8)).method_1031(0, 0.6, 0).method_1020(from);
                // Extra height of 0.12 per block of distance arcs the throw over longer ranges;
                // 1.2 is the speed and 4 the spread.
                thrown.method_7485(at.field_1352, at.field_1351 + at.method_37267() * 0.12, at.field_1350, 1.2f, 4f);
                sw.method_8649(thrown);
                sw.method_8396(null, pos, class_3417.field_14873, class_3419.field_15245, 0.7f, 0.6f);
            }
        }
    }
    /**
     * Maze centre: using it gives tokens once per day, and its entity flips the shifting corn
     * while players are around.
     */
    public static class WillowHeart extends class_2237 {
        public static final MapCodec<WillowHeart> CODEC = method_54094(WillowHeart::new);

        public WillowHeart(class_4970.class_2251 settings) {
            super(settings);
        }

        @Override
        protected MapCodec<? extends class_2237> method_53969() {
            return CODEC;
        }

        @Override
        protected class_2464 method_9604(class_2680 state) {
            return class_2464.field_11458;
        }

        @Nullable
        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return new WillowHeartEntity(pos, state);
        }

        @Nullable
        @Override
        public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
            return world.field_9236 ? null : method_31618(type, FairGames.WILLOW_HEART_ENTITY,
                    (w, pos, s, be) -> WillowHeartEntity.tick(w, pos, s, be));
        }

        @Override
        protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
            // Only server players allowed by Fair.openFor get a reply; the cast to the server
            // level below relies on that.
            if (player instanceof class_3222 sp && Fair.openFor(sp)) {
                // The "willow" counter makes the gift once per player per day; later uses only get
                // the dismissal.
                if (Fair.count(sp, "willow") > 0) {
                    say(sp, "Old Man Willow", "Mmm... you again. You have had my gift today. Go, before I keep you.");
                } else {
                    // Bumped before the award, so it counts as taken even if giving the tokens
                    // fails.
                    Fair.bump(sp, "willow");
                    ((class_3218) world).method_65096(class_2398.field_11211,
                            pos.method_10263() + 0.5, pos.method_10264() + 1.2, pos.method_10260() + 0.5, 20, 0.6, 0.6, 0.6, 0);
                    world.method_8396(null, pos, class_3417.field_28565, class_3419.field_15245, 1, 0.5f);
                    say(sp, "Old Man Willow", "Mmm... you found your way to my heart. Take this, little one, and find your way out.");
                    // Paid with Fair.award directly, not through pay, so it falls outside the
                    // PAID_PLAYS limit.
                    Fair.award(sp, 6, "for reaching the Willow's heart");
                }
            }
            return class_1269.field_5812;
        }
    }
    /**
     * Remembers where the shifting corn lies so the scan is not repeated on every flip.
     */
    public static class WillowHeartEntity extends class_2586 {
        /**
         * Null until the first flip; an empty list leads to a rescan on the next cycle.
         */
        @Nullable
        private List<class_2338> corn;

        public WillowHeartEntity(class_2338 pos, class_2680 state) {
            super(FairGames.WILLOW_HEART_ENTITY, pos, state);
        }

        /** Every 240 ticks, while a player is near, the shifting corn around the heart flips. */
        static void tick(class_1937 world, class_2338 pos, class_2680 state, WillowHeartEntity e) {
            // Flips every 240 ticks of level time, on the server only.
            if (!(world instanceof class_3218 sw) || world.method_8510() % 240 != 0) {
                return;
            }
            // Skipped unless a player, other than those for whom method_7325 is true, is within 40
            // blocks sideways and 8 up or down.
            if (sw.method_8390(class_1657.class, new class_238(pos).method_1009(40.0, 8.0, 40.0), p -> !p.method_7325()).isEmpty()) {
                return;
            }
            // The 73 × 11 × 73 scan runs again each cycle as long as it finds no corn; once it
            // finds any, the list is kept for good.
            if (e.corn == null || e.corn.isEmpty()) {
                e.corn = new ArrayList<>();
                for (class_2338 p : class_2338.method_10097(pos.method_10069(-36, -4, -36), pos.method_10069(36, 6, 36))) {
                    if (sw.method_8477(p) && sw.method_8320(p).method_27852(FairGames.SHIFTING_CORN)) {
                        e.corn.add(p.method_10062());
                    }
                }
            }
            // Counts the blocks flipped, so the sound plays only when something changed.
            int moved = 0;
            for (class_2338 p : e.corn) {
                class_2680 s = sw.method_8320(p);
                // Positions whose block is no longer corn stay in the list but are skipped.
                if (!s.method_27852(FairGames.SHIFTING_CORN)) {
                    continue;
                }
                // Every corn block switches to the opposite of its own RAISED value, so blocks out
                // of step stay out of step.
                boolean raise = !s.method_11654(TemplePuzzles.ShiftingWallBlock.RAISED);
                // Raising is put off while any entity is in the block's space, so nobody gets
                // trapped; lowering always goes ahead.
                if (raise && !sw.method_18467(class_1297.class, new class_238(p)).isEmpty()) {
                    continue; // someone is in the way; the corn waits
                }
                // Set with flag 2, the same flag used for every corn update in this method.
                sw.method_8652(p, s.method_11657(TemplePuzzles.ShiftingWallBlock.RAISED, raise), 2);
                moved++;
            }
            if (moved > 0) {
                sw.method_8396(null, pos, class_3417.field_28565, class_3419.field_15245, 3, 0.4f);
            }
        }
    }
    /**
     * Roots that hold a player in place for a moment when triggered.
     */
    public static class Roots extends class_2248 {
        public Roots(class_4970.class_2251 settings) {
            super(settings);
        }

        @Override
        public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
            // The base behaviour runs for every entity before the player-only effect.
            super.method_9591(world, pos, state, entity);
            // Players for whom method_68878 is true, and players who already have the effect, are
            // skipped, so the effect is not refreshed while it lasts.
            if (!(world instanceof class_3218 sw) || !(entity instanceof class_3222 player)
                    || player.method_68878() || player.method_6059(class_1294.field_5909)) {
                return;
            }
            // 60 ticks at amplifier 3; the last two flags are passed as false and true.
            player.method_6092(new class_1293(class_1294.field_5909, 60, 3, false, true));
            sw.method_8396(null, pos, class_3417.field_28605, class_3419.field_15245, 1, 0.5f);
            sw.method_65096(class_2398.field_28803,
                    pos.method_10263() + 0.5, pos.method_10264() + 1.1, pos.method_10260() + 0.5, 8, 0.4, 0.2, 0.4, 0);
            bar(player, "The roots take hold of you!");
        }
    }
    /**
     * The tap block for the mug race: every use, by joiners and drinkers, goes through Mugs.use
     * with the tap's position.
     */
    public static class Tap extends FairBlocks.Facing {
        public Tap(class_4970.class_2251 settings) {
            super(settings, class_259.method_1077());
        }

        @Override
        protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
            if (player instanceof class_3222 sp && world instanceof class_3218 sw && Fair.openFor(sp)) {
                Mugs.use(sp, sw, pos);
            }
            return class_1269.field_5812;
        }
    }

    /** Last one standing. The drinking is Intoxication; the standing up is this. */
    public static final class Mugs {
        private Mugs() {}

        /**
         * One contest per tap: a sign-up phase, then timed rounds in which each remaining player
         * must drink once before the bell.
         */
        static final class Contest {
            class_3218 level;
            class_2338 tap;
            boolean running;
            /**
             * Tick at which the current phase (sign-up or round) ends, checked by Mugs.tick.
             */
            long phaseEnd;
            int round;
            /**
             * Number of players when round one began; it decides whether a single survivor can
             * win.
             */
            int starters;
            /**
             * Players still in; out() removes them and sign-up adds them.
             */
            final Set<UUID> in = new HashSet<>();
            /**
             * Who has drunk this round; cleared at every bell.
             */
            final Set<UUID> drank = new HashSet<>();
            /**
             * Total mugs per player over the whole contest, used as their submitted score.
             */
            final Map<UUID, Integer> mugs = new HashMap<>();
        }

        /**
         * Keyed by the tap's position, so separate taps hold separate contests.
         */
        static final Map<class_2338, Contest> CONTESTS = new HashMap<>();

        /**
         * Sign-up is 400 ticks (the twenty seconds announced), and each round is 240 ticks.
         */
        static final int SIGNUP = 400, ROUND = 240;
        // A player leaves once the drink tips them past this.
        static final int OUT_AT = 95;

        /**
         * Announcements reach every player within 24 blocks of the tap, playing or not.
         */
        static void tell(Contest c, String line) {
            for (class_3222 p : c.level.method_18467(class_3222.class, new class_238(c.tap).method_1014(24.0))) {
                say(p, "Barliman", line);
            }
        }

        /**
         * Handles each use of the tap: starts a contest, joins one during sign-up, or drinks
         * during a round.
         */
        public static void use(class_3222 sp, class_3218 world, class_2338 tap) {
            Contest c = CONTESTS.get(tap);
            // The first use opens sign-up and enters the caller, so whoever calls the race is
            // always in it.
            if (c == null) {
                c = new Contest();
                c.level = world;
                c.tap = tap.method_10062();
                c.phaseEnd = world.method_8510() + SIGNUP;
                CONTESTS.put(c.tap, c);
                c.in.add(sp.method_5667());
                tell(c, sp.method_7334().getName() + " calls a mug race! Step up to the tap within twenty seconds to join. Last one standing wins.");
                return;
            }
            // During sign-up, only the first join is announced because the set ignores repeats.
            if (!c.running) {
                if (c.in.add(sp.method_5667())) {
                    tell(c, sp.method_7334().getName() + " joins the mug race!");
                }
                return;
            }
            // Once running, only players who signed up may drink.
            if (!c.in.contains(sp.method_5667())) {
                bar(sp, "A race is on; wait for the next.");
                return;
            }
            // A second use in the same round is refused, so only one mug per round counts.
            if (!c.drank.add(sp.method_5667())) {
                bar(sp, "You have had this round's mug. Steady...");
                return;
            }
            // The drink grows by four each round: 12 in round one, 16 in round two, 20 in round
            // three.
            Intoxication.drink(sp, 8 + 4 * c.round);
            // Adds one, starting from zero when the player has no count yet.
            c.mugs.merge(sp.method_5667(), 1, Integer::sum);
            world.method_8396(null, sp.method_24515(), class_3417.field_20613.comp_349(), class_3419.field_15248, 1, 0.9f);
            world.method_65096(class_2398.field_11202, sp.method_23317(), sp.method_23318() + 1.5, sp.method_23321(), 8, 0.2, 0.1, 0.2, 0.1);
            bar(sp, "Down it goes! (" + c.mugs.get(sp.method_5667()) + " mugs)");
        }

        /**
         * Removes a player, announces why, and records and pays their mug count.
         */
        static void out(Contest c, class_3222 sp, String why) {
            c.in.remove(sp.method_5667());
            tell(c, sp.method_7334().getName() + " " + why);
            // A player who never drank scores 0 but is still paid at least one token below.
            int mugs = c.mugs.getOrDefault(sp.method_5667(), 0);
            Fair.submit(sp, Fair.MUGS, mugs);
            // Three mugs pay 3 tokens, and zero mugs pay 1, subject to the daily limit in pay.
            pay(sp, "mugs", Math.max(1, mugs), "for the mug race");
        }

        /**
         * Moves every contest on at its phase end: sign-up becomes round one, and each bell
         * removes players and either starts the next round or ends the contest.
         */
        static void tick(MinecraftServer server, long now) {
            Iterator<Map.Entry<class_2338, Contest>> it = CONTESTS.entrySet().iterator();
            while (it.hasNext()) {
                Contest c = it.next().getValue();
                if (now < c.phaseEnd) {
                    continue;
                }
                // If nobody is left when sign-up ends, the contest is dropped without a round.
                if (!c.running) {
                    if (c.in.isEmpty()) {
                        it.remove();
                        continue;
                    }
                    c.running = true;
                    // Fixed here and never changed, even as players leave.
                    c.starters = c.in.size();
                    c.round = 1;
                    c.phaseEnd = now + ROUND;
                    tell(c, "Round one! Right-click the tap to down your mug before the bell. Miss a round and you are out.");
                    continue;
                }
                // The bell: anyone who left or did not drink is out; and the drunk are.
                for (UUID id : new ArrayList<>(c.in)) {
                    class_3222 sp = server.method_3760().method_14602(id);
                    // Players who went offline are removed silently, with no score and no tokens.
                    if (sp == null) {
                        c.in.remove(id);
                        continue;
                    }
                    // Players more than 14 blocks from the tap centre are out, whether or not they
                    // drank.
                    if (sp.method_5707(class_243.method_24953(c.tap)) > 14 * 14) {
                        out(c, sp, "has left the table, and is out.");
                        continue;
                    }
                    if (!c.drank.contains(id)) {
                        out(c, sp, "did not finish the mug, and is out.");
                        continue;
                    }
                    // Checked only for players who drank this round; at 95 or more they get both
                    // effects and are out.
                    if (Intoxication.get(sp) >= OUT_AT) {
                        sp.method_6092(new class_1293(class_1294.field_5919, 100, 0));
                        sp.method_6092(new class_1293(class_1294.field_5909, 200, 2));
                        out(c, sp, "slides under the table, and is out!");
                    }
                }
                // Cleared after the checks, so every player must drink again in the new round.
                c.drank.clear();
                // Somebody is left, or everybody is: win or void.
                int capacity = c.starters >= 2 ? 1 : 0;
                // Three starters with two out at this bell leave one, who wins; if all three go
                // out at the same bell, nobody wins.
                if (c.in.size() <= capacity) {
                    // The winner is submitted and awarded 10 tokens directly, without the pay
                    // limit; an offline survivor is skipped.
                    for (UUID id : c.in) {
                        class_3222 sp = server.method_3760().method_14602(id);
                        if (sp == null) {
                            continue;
                        }
                        tell(c, sp.method_7334().getName() + " is the last one standing, and wins the mug race!");
                        Fair.submit(sp, Fair.MUGS, c.mugs.getOrDefault(id, 0));
                        Fair.award(sp, 10, "for winning the mug race");
                    }
                    // Once removed, the next use of this tap starts a new contest from sign-up.
                    it.remove();
                    continue;
                }
                // The round number rises before the next phase, so the next drink is larger.
                c.round++;
                c.phaseEnd = now + ROUND;
                tell(c, "Round " + c.round + "! (" + c.in.size() + " still standing)");
                c.level.method_8396(null, c.tap, class_3417.field_14793.comp_349(), class_3419.field_15245, 1, 1);
            }
        }
    }
    /**
     * Burglary course block; each step on it reports its part number to Burglary.step.
     */
    public static class Course extends class_2248 {
        /**
         * Set once by the factory in init; Burglary.step reads it to tell start, checkpoint and
         * finish apart.
         */
        final int part; // 0 start, 1 mark, 2 finish

        public Course(class_4970.class_2251 settings, int part) {
            super(settings);
            this.part = part;
        }

        @Override
        public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
            super.method_9591(world, pos, state, entity);
            // Only on the server, and not for players for whom method_7325 is true.
            if (world instanceof class_3218 && entity instanceof class_3222 sp && !sp.method_7325()) {
                Burglary.step(sp, pos, part);
            }
        }
    }

    /** Bilbo's Burglary: a timed course from the start block through checkpoints to the finish. */
    public static final class Burglary {
        private Burglary() {}

        /**
         * start is the tick the clock began; checkpoint is where a fall sends the player back;
         * startPos is the position used for the 160-block limit.
         */
        static final class Run {
            long start;
            class_2338 checkpoint;
            class_2338 startPos;

        }
        /**
         * One run per player, created on the start block and removed at the finish or when
         * abandoned.
         */
        static final Map<UUID, Run> RUNS = new HashMap<>();

        /**
         * Handles one step on a course block; part 0 starts or restarts the run, and parts 1 and 2
         * need a run already in place.
         */
        public static void step(class_3222 sp, class_2338 pos, int part) {
            long now = sp.method_51469().method_8510();
            Run run = RUNS.get(sp.method_5667());
            // The start block is ignored unless Fair.open() is true; marks and finishes only need
            // a run.
            if (part == 0) {
                if (!Fair.open()) {
                    return;
                }
                if (run == null) {
                    run = new Run();
                    RUNS.put(sp.method_5667(), run);
                    bar(sp, "Bilbo's Burglary: the clock starts when you step off!");
                }
                // Every step on the start resets the clock and both positions, so the time counts
                // from the last tick spent on it.
                run.start = now;
                run.startPos = pos.method_10084();
                run.checkpoint = pos.method_10084();
            } else if (run == null) {
                return;
            } else if (part == 1) {
                // Only a mark different from the current checkpoint sounds and shows a split;
                // standing on one mark does not repeat them.
                if (!pos.method_10084().equals(run.checkpoint)) {
                    run.checkpoint = pos.method_10084();
                    sp.method_51469().method_8396(null, pos, class_3417.field_14725.comp_349(), class_3419.field_15248, 0.8f, 1.2f);
                    bar(sp, "Checkpoint! " + Fair.time((int) (now - run.start)));
                }
            } else if (part == 2) {
                // The run is removed first, so a second step on the finish does nothing.
                RUNS.remove(sp.method_5667());
                int t = (int) (now - run.start);
                sp.method_51469().method_8396(null, pos, class_3417.field_14709, class_3419.field_15248, 1, 1);
                say(sp, "The Burglar's Boast", "The ring is yours! " + Fair.time(t) + ".");
                Fair.submit(sp, Fair.BURGLARY, t);
                // Submitted in ticks before pay, so the time counts even past the daily token
                // limit.
                pay(sp, "burglary", 6, "for the burglary");
            }
        }

        /** Falling more than six blocks below the last checkpoint sends you back to it. */
        static void tick(MinecraftServer server, long now) {
            // Drops runs that are stale or far away, shows the timer, and sends back players who
            // fell.
            Iterator<Map.Entry<UUID, Run>> it = RUNS.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<UUID, Run> e = it.next();
                class_3222 sp = server.method_3760().method_14602(e.getKey());
                Run run = e.getValue();
                // A run is abandoned after 20 × 900 ticks (fifteen minutes), or once the player is
                // more than 160 blocks from the start.
                if (sp == null || now - run.start > 20L * 900 || sp.method_5707(class_243.method_24953(run.startPos)) > 160 * 160) {
                    it.remove();
                    continue;
                }
                // Updated every five ticks, more often than the other games' bars.
                if (now % 5 == 0) {
                    bar(sp, "Bilbo's Burglary: " + Fair.time((int) (now - run.start)));
                }
                // Falling below checkpoint y − 6 (under 58 for a checkpoint at 64) sends the
                // player back; players for whom method_5765 is true are left alone.
                if (sp.method_23318() < run.checkpoint.method_10264() - 6 && !sp.method_5765()) {
                    // Teleports to the centre of the checkpoint block, which is one above the mark
                    // or start block the player stepped on.
                    sp.method_5859(run.checkpoint.method_10263() + 0.5, run.checkpoint.method_10264(), run.checkpoint.method_10260() + 0.5);
                    sp.method_38785();
                    sp.method_51469().method_8396(null, run.checkpoint, class_3417.field_14879, class_3419.field_15248, 0.5f, 1.4f);
                }
            }
        }
    }
}
