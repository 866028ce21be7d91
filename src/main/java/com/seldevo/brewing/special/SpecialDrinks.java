/*
 * Applies the effects of the special drinks to server players, chosen in onDrink by the drink's
 * Special kind after the config switches and a shared real-time cooldown for the travelling drinks
 * have been checked. Most effects take hold at once, but toasts, oaths and the homeward journey
 * keep state between calls in static lists and maps keyed by player UUID, all held in memory
 * except the oath attachment. hiccup, belch, breakfastOver and homewardTick are hooks called with
 * the world and entity each time the matching effect acts. homewardTick only queues a finished
 * journey in SEND_HOME. The one end-of-tick handler registered in init then performs the teleport,
 * runs the oath check every oathCheckSeconds and, once every 20 ticks, prunes old toasts, raises
 * and toast-cooldown entries.
 */
package com.seldevo.brewing.special;

import com.seldevo.brewing.BrewConfig;
import com.seldevo.brewing.Brewing;
import com.seldevo.brewing.drink.DrinkType;
import com.seldevo.brewing.drink.Quality;
import com.seldevo.brewing.drink.Special;
import com.seldevo.brewing.intox.Intoxication;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1746;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4081;
import net.minecraft.class_5250;
import net.minecraft.class_5321;
import net.minecraft.class_5454;
import net.minecraft.class_5819;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_8824;
import net.minecraft.class_9307;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

/**
 * Effects of the special ("curious") drinks: oaths, fellowship toasts,
 * hiccups, belching, second breakfast, ent growth, cleansing, ore sense,
 * eagles, vanishing and the homeward journey.
 */
public final class SpecialDrinks {

    /**
     * Holds only static state and helpers, so it is never instantiated.
     */
    private SpecialDrinks() {
    }

    /** An oath sworn over a named banner. */
    public record Oath(String banner, class_2561 name, int strength) {
        /**
         * Writes the oath as three named fields; the banner's display name goes through a text
         * codec, so its styling survives saving and reloading with the attachment.
         */
        public static final Codec<Oath> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.STRING.fieldOf("banner").forGetter(Oath::banner),
                class_8824.field_46597.fieldOf("name").forGetter(Oath::name),
                Codec.INT.fieldOf("strength").forGetter(Oath::strength)
        ).apply(i, Oath::new));
    }

    /** Player attachment; persisted and kept on death. */
    public static final AttachmentType<Oath> OATH = AttachmentRegistry
            .<Oath>builder()
            .persistent(Oath.CODEC)
            .copyOnDeath()
            .buildAndRegister(Brewing.id("oath"));

    /** Banner types that an oath can be sworn over. */
    public static final class_6862<class_1792> OATH_BANNERS = class_6862.method_40092(class_7924.field_41197,
            Brewing.id("oath_banners"));

    /** Game time of each player's last toast, for the toast cooldown. */
    private static final Map<UUID, Long> LAST_TOAST = new HashMap<>();
    /** Anti-spam for special-drink announcements. */
    private static final Map<UUID, Long> LAST_ANNOUNCE = new HashMap<>();

    /** One fellow's raise of a cup, remembered for the toast window so a
     *  second cup raised soon after joins the first. */
    private record Toast(UUID player, class_5321<class_1937> level,
                         class_243 pos, long time, Quality quality, boolean tankard) {
    }

    /** One fellow's raised tankard, for tankard toasts. */
    private record Raise(UUID player, class_5321<class_1937> level,
                         class_243 pos, long time) {
    }

    /** Where a homeward drinker stands and their health at the last check. */
    private static final class Journey {
        /**
         * Fixed when the journey starts; every later movement check measures from this point, so
         * small drifts add up instead of resetting.
         */
        final class_243 start;
        /**
         * Rewritten on every check, so only a drop since the previous tick breaks the journey, and
         * healing raises the baseline.
         */
        float health;

        /**
         * Captures position and health together; homewardTick compares both against the player
         * each tick.
         */
        Journey(class_243 start, float health) {
            this.start = start;
            this.health = health;
        }
    }

    /**
     * Recent cup toasts in the order they were raised, oldest first. toast drops the drinker's
     * earlier entry before adding a new one, so each player appears at most once; tick also prunes
     * it every second.
     */
    private static final List<Toast> TOASTS = new ArrayList<>();

    /** Recent raised tankards, so a second one lifted soon after echoes
     *  the first. Cleared after the fellowship window so old raises don't
     *  echo into new ones. */
    private static final List<Raise> RAISES = new ArrayList<>();

    /** Drinkers on a homeward journey. */
    private static final Map<UUID, Journey> JOURNEYS = new HashMap<>();
    /** Finished journeys, queued so the teleport runs on the next server tick. */
    private static final Set<UUID> SEND_HOME = new HashSet<>();
    /**
     * Counts server ticks since the handler was registered; it sets the oath-check period and the
     * once-per-second pruning.
     */
    private static int clock;

    /**
     * Must be called once at startup. Disconnecting drops the player's journey, any pending
     * teleport and the announce cooldown, while the toast and travel cooldowns stay in memory, so
     * reconnecting does not reset them.
     */
    public static void init() {
        SpecialEffects.init();
        ServerTickEvents.END_SERVER_TICK.register(SpecialDrinks::tick);
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // The disconnecting player's UUID, the key used by every per-player map here.
            UUID id = handler.method_32311().method_5667();
            JOURNEYS.remove(id);
            SEND_HOME.remove(id);
            LAST_ANNOUNCE.remove(id);
        });
    }

    /** Called whenever a drink of any kind is consumed. */
    public static void onDrink(class_3222 player, DrinkType drink, Quality quality, boolean mass) {
        // Read on every drink, so config changes apply from the next drink onward.
        var config = BrewConfig.get();
        // Ordinary drinks leave before any message or cooldown is touched.
        if (drink.special == Special.NONE) return;
        // A master switch for the special drinks; eagles and the
        // teleporting drinks have their own.
        if (!config.curiousBrewsEnabled
                || (drink.special == Special.EAGLES && !config.eaglesEnabled)
                || ((drink.special == Special.VANISH || drink.special == Special.HOMEWARD)
                    && !config.teleportDrinksEnabled)) {
            // A disabled drink is still consumed; the drinker only gets the action-bar notice.
            actionBar(player, class_2561.method_43471("message.valinorentities.special.disabled"));
            return;
        }
        // One shared real-time cooldown for the travelling drinks; operators skip it.
        if ((drink.special == Special.VANISH || drink.special == Special.HOMEWARD
                || drink.special == Special.EAGLES) && config.teleportDrinkCooldownSeconds > 0
                && !player.method_51469().method_8503().method_3760().method_14569(player.method_7334())) {
            // The cooldown uses wall-clock milliseconds rather than game ticks, so it keeps
            // running while the server is paused or the player is offline.
            Long last = LAST_TELEPORT.get(player.method_5667());
            // No earlier use means nothing remains. Example: a 300 s cooldown with the last use
            // 100,000 ms ago gives 300,000 − 100,000 = 200,000 ms still to wait.
            long remaining = last == null ? 0
                    : last + config.teleportDrinkCooldownSeconds * 1000L - System.currentTimeMillis();
            if (remaining > 0) {
                // Rounds up to whole seconds: 200,000 ms gives 200 s, shown as "3m 20s", and 1 ms
                // left still shows "0m 1s".
                long secsLeft = (remaining + 999) / 1000; // ceil, so 0m 0s never shows
                actionBar(player, class_2561.method_43469("message.valinorentities.special.cooldown",
                        secsLeft / 60 + "m " + (secsLeft % 60) + "s"));
                return;
            }
            // Stamped before the effect runs, so a vanish that finds no landing spot still starts
            // the cooldown.
            LAST_TELEPORT.put(player.method_5667(), System.currentTimeMillis());
        }
        // Cases that need more than a timed effect hand off to their own method; the timed ones
        // convert seconds to ticks at 20 per second.
        switch (drink.special) {
            case OATH -> swearOath(player, quality);
            case FELLOWSHIP -> toast(player, quality, mass);
            case HICCUPS -> {
                // Masterwork gets amplifier 1 and every other quality 0; the hook in
                // SpecialEffects decides what the amplifier changes.
                player.method_6092(new class_1293(SpecialEffects.HICCUPS,
                        Special.hiccupSeconds(quality) * 20, quality == Quality.MASTERWORK ? 1 : 0, false, false, true));
                actionBar(player, class_2561.method_43471("message.valinorentities.hiccups.start"));
            }
            case BELCHING -> {
                player.method_6092(new class_1293(SpecialEffects.BELCHING,
                        Special.belchSeconds(quality) * 20, quality == Quality.MASTERWORK ? 1 : 0, false, false, true));
                actionBar(player, class_2561.method_43471("message.valinorentities.belching.start"));
            }
            case SECOND_BREAKFAST -> {
                // Hunger and saturation are both filled to 20 before Full Belly starts;
                // breakfastOver brings them down again when it ends.
                player.method_7344().method_7580(20);
                player.method_7344().method_7581(20);
                // Minutes are turned into ticks at 1200 per minute (60 × 20).
                player.method_6092(new class_1293(SpecialEffects.FULL_BELLY,
                        Special.breakfastMinutes(quality) * 1200, 0, false, false, true));
                actionBar(player, class_2561.method_43471("message.valinorentities.breakfast.full"));
            }
            case ENT_GROWTH -> {
                // The duration is always 300 seconds, and the amplifier is the quality's ordinal,
                // so each higher quality in enum order gets one more level.
                player.method_6092(new class_1293(SpecialEffects.ENT_GROWN,
                        300 * 20, quality.ordinal(), false, false, true));
                actionBar(player, class_2561.method_43471("message.valinorentities.ent.grow"));
            }
            case CLEANSE -> cleanse(player, quality);
            case ORE_SENSE -> oreSense(player, quality);
            case EAGLES -> eagles(player, quality);
            case VANISH -> vanish(player, quality);
            // The effect length sets how long the drinker must hold still; the Journey records the
            // start position and health that homewardTick checks against.
            case HOMEWARD -> {
                player.method_6092(new class_1293(SpecialEffects.HOMESICK,
                        Special.homewardSeconds(quality) * 20, 0, false, false, true));
                // Overwrites any earlier journey, so drinking again restarts the hold from the
                // current spot.
                JOURNEYS.put(player.method_5667(), new Journey(player.method_19538(), player.method_6032()));
                actionBar(player, class_2561.method_43471("message.valinorentities.homeward.start"));
            }
            default -> { }
        }
    }

    // OATHS

    /**
     * Swear (or renew) an oath over the banner held in either hand.
     * The oath is tied to the banner's design, so only that exact
     * standard confers its strength.
     */
    private static void swearOath(class_3222 player, Quality quality) {
        // The off hand is tried first and the main hand only when the off hand gives no key, so a
        // banner in each hand swears by the off-hand one.
        class_1799 banner = player.method_6079();
        String key = bannerKey(banner);
        if (key == null) {
            banner = player.method_6047();
            key = bannerKey(banner);
        }
        if (key == null) {
            player.method_7353(class_2561.method_43471("message.valinorentities.oath.no_banner")
                    .method_27695(class_124.field_1080, class_124.field_1056), false);
            return;
        }
        Oath previous = player.getAttached(OATH);
        // A renewal needs the same banner key. Swearing over a different banner replaces the old
        // oath, and the strength always comes from this drink's quality.
        boolean renewal = previous != null && previous.banner().equals(key);
        Oath oath = new Oath(key, bannerName(banner), Special.oathStrength(quality));
        player.setAttached(OATH, oath);
        // Marker effect shown while the oath is held.
        player.method_6092(new class_1293(SpecialEffects.OATH_SWORN, -1, 0, false, false, true));
        // Sworn or renewed oaths are heard within 32 blocks, subject to the announce cooldown.
        announce(player, 32, class_2561.method_43469(
                renewal ? "message.valinorentities.oath.renewed" : "message.valinorentities.oath.sworn",
                player.method_5476(), oath.name()).method_27692(class_124.field_1065));
        player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_17265, class_3419.field_15248, 1.0F, 0.8F);
    }

    /** Deterministic identity for a banner: base colour plus embedded pattern ids. */
    public static String bannerKey(class_1799 stack) {
        // Returns null for an empty stack or one that is neither a banner item nor in the
        // OATH_BANNERS tag, so tagged items can also carry an oath.
        if (stack.method_7960() || (!(stack.method_7909() instanceof class_1746) && !stack.method_31573(OATH_BANNERS))) return null;
        // Banner items give their base colour directly; other tagged items read it from a data
        // component and fall back to a default colour.
        class_1746 banner = stack.method_7909() instanceof class_1746 b ? b : null;
        class_1767 base = banner != null ? banner.method_7706()
                : stack.method_58695(class_9334.field_49620, class_1767.field_7952);
        // The key is the base colour followed by "|pattern:colour" for each layer in order, so the
        // same patterns stacked in another order give a different key. A pattern with no registry
        // key is written as "?".
        StringBuilder key = new StringBuilder(base.method_7792());
        class_9307 layers = stack.method_58695(class_9334.field_49619, class_9307.field_49404);
        for (class_9307.class_9308 layer : layers.comp_2428()) {
            key.append('|').append(layer.comp_2429().method_40230()
                    .map(k -> k.method_29177().toString()).orElse("?"))
                    .append(':').append(layer.comp_2430().method_7792());
        }
        return key.toString();
    }

    /**
     * A stack that carries its own name component keeps that name. Otherwise the name is the item
     * name plus the description of the top (last) layer, or just the item name when there are no
     * layers.
     */
    private static class_2561 bannerName(class_1799 stack) {
        if (stack.method_57826(class_9334.field_49631)) return stack.method_7964().method_27661();
        class_9307 layers = stack.method_58695(class_9334.field_49619, class_9307.field_49404);
        if (layers.comp_2428().isEmpty()) return stack.method_7964().method_27661();
        return class_2561.method_43469("message.valinorentities.oath.banner", stack.method_7964(),
                layers.comp_2428().get(layers.comp_2428().size() - 1).method_58125());
    }

    /**
     * Returns null for a player who has never sworn or whose oath was cleared.
     */
    public static Oath oathOf(class_3222 player) {
        return player.getAttached(OATH);
    }

    /**
     * Both steps are needed: removing only the attachment would leave the marker in place, and
     * removing only the marker would let oathTick restore it.
     */
    public static void clearOath(class_3222 player) {
        player.removeAttached(OATH);
        player.method_6016(SpecialEffects.OATH_SWORN);
    }

    /**
     * Every oath check: keeps the oath marker on sworn players, and
     * grants Strength to those whose banner is carried by someone in
     * their chunk, themselves included.
     */
    private static void oathTick(MinecraftServer server) {
        // Strength needs both the oath switch and the curious-brews master switch; the marker
        // refresh below runs regardless.
        BrewConfig config = BrewConfig.get();
        boolean strength = config.oathStrengthEnabled && config.curiousBrewsEnabled;
        // Strength lasts half a second longer than the gap between checks so it never lapses
        // between them. Example: 5-second checks give 5 × 20 + 10 = 110 ticks against a 100-tick
        // gap.
        int fresh = config.oathCheckSeconds * 20 + 10;
        // Each world is handled apart, so a carried banner only helps players in the same
        // dimension.
        for (class_3218 level : server.method_3738()) {
            List<class_3222> players = level.method_18456();
            if (players.isEmpty()) continue;
            // Collect banner keys carried by players here, per chunk,
            // lazily, only when oath strength is in play.
            Map<Long, Set<String>> carried = null;
            // When strength is off, carried stays null and the second loop only refreshes the
            // marker.
            if (strength) {
                for (class_3222 p : players) {
                    var main = p.method_6047();
                    var off = p.method_6079();
                    String k1 = bannerKey(main), k2 = bannerKey(off);
                    if (k1 == null && k2 == null) continue;
                    if (carried == null) carried = new HashMap<>();
                    // Players are grouped by packed chunk position, so the banner bearer and the
                    // sworn player must stand in the same chunk; being a block apart across a
                    // chunk border is not enough.
                    var set = carried.computeIfAbsent(p.method_31476().method_8324(), chunk -> new HashSet<>(2));
                    if (k1 != null) set.add(k1);
                    if (k2 != null) set.add(k2);
                }
            }
            for (class_3222 p : players) {
                // Dead players are skipped until they respawn; the attachment itself survives
                // death.
                if (!p.method_5805()) continue;
                Oath oath = p.getAttached(OATH);
                if (oath == null) continue;
                // The marker is restored only when it is missing, so an existing one is never
                // replaced.
                if (!p.method_6059(SpecialEffects.OATH_SWORN)) {
                    p.method_6092(new class_1293(SpecialEffects.OATH_SWORN, -1, 0, false, false, true));
                }
                // Nobody in this world holds a banner, or strength is off.
                if (carried == null) continue;
                var set = carried.get(p.method_31476().method_8324());
                // The bearer may be the sworn player or anyone in the chunk. A strength of 2 gives
                // amplifier 1, and a strength of 0 or 1 still gives amplifier 0.
                if (set != null && set.contains(oath.banner())) {
                    p.method_6092(new class_1293(class_1294.field_5910, fresh,
                            Math.max(0, oath.strength() - 1), true, false, true));
                }
            }
        }
    }

    // CLEANSE

    private static void cleanse(class_3222 player, Quality quality) {
        // The sober amount is subtracted as negative intoxication, and only when this quality's
        // amount is positive.
        if (Special.cleanseSober(quality) > 0) {
            Intoxication.add(player, -Special.cleanseSober(quality));
        }
        int shed = 0;
        // Everything harmful -- but not our own works.
        for (class_1293 effect : new ArrayList<>(player.method_6026())) {
            // Only effects in the harmful category are removed; beneficial and neutral ones stay.
            if (effect.method_5579().comp_349().method_18792() != class_4081.field_18272) continue;
            // Effects registered under this mod's own namespace are kept, so drink markers such as
            // the oath or Full Belly survive a cleanse.
            if (effect.method_5579().method_40230()
                    .map(k -> k.method_29177().method_12836().equals("valinorentities")).orElse(false)) continue;
            player.method_6016(effect.method_5579());
            shed++;
        }
        // The hangover is removed separately because the namespace filter above would otherwise
        // protect it; it counts toward shed like any other effect.
        if (player.method_6059(SpecialEffects.HANGOVER)) {
            player.method_6016(SpecialEffects.HANGOVER);
            shed++;
        }
        player.method_51469().method_65096(class_2398.field_11211, player.method_23317(), player.method_23318() + 1,
                player.method_23321(), 10, 0.4D, 0.5D, 0.4D, 0.0D);
        // The message only says whether anything was shed, not what.
        actionBar(player, class_2561.method_43471(shed > 0 ? "message.valinorentities.cleanse.done"
                : "message.valinorentities.cleanse.none"));
    }

    // ORE-SENSE

    private static final class_6862<class_2248> ORES =
            class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("c", "ores"));

    /**
     * Scans a full cube of (2r + 1)³ positions on the server thread; a radius of 8 means 4,913
     * block reads.
     */
    private static void oreSense(class_3222 player, Quality quality) {
        class_3218 level = player.method_51469();
        int radius = Special.oreRadius(quality);
        class_2338 center = player.method_24515();
        // Nearest block of each ore type; the nearest three types are named.
        Map<class_2248, class_2338> seen = new HashMap<>();
        Map<class_2248, Integer> distance = new HashMap<>();
        class_2338.class_2339 cursor = new class_2338.class_2339();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    cursor.method_10103(center.method_10263() + dx, center.method_10264() + dy,
                            center.method_10260() + dz);
                    // Positions in unloaded chunks are skipped rather than loaded, so the scan
                    // only reports ore already in memory.
                    if (!level.method_8477(cursor)) continue;
                    class_2680 state = level.method_8320(cursor);
                    if (!state.method_26164(ORES)) continue;
                    // Squared distance is enough for ranking; the square root is taken only for
                    // the three lines shown.
                    int d = dx * dx + dy * dy + dz * dz;
                    Integer best = distance.get(state.method_26204());
                    // Keeps the closest block of each ore type; a tie keeps whichever was found
                    // first.
                    if (best == null || d < best) {
                        distance.put(state.method_26204(), d);
                        // Stores a copy because cursor is a mutable position that keeps moving.
                        seen.put(state.method_26204(), cursor.method_10062());
                    }
                }
            }
        }
        if (seen.isEmpty()) {
            player.method_7353(class_2561.method_43469("message.valinorentities.ore_sense.none", radius)
                    .method_27692(class_124.field_1065), false);
            return;
        }
        List<class_2248> nearest = new ArrayList<>(seen.keySet());
        // Orders ore types by their closest block; equal distances end up in no set order.
        nearest.sort((a, b) -> Integer.compare(distance.get(a), distance.get(b)));
        player.method_7353(class_2561.method_43471("message.valinorentities.ore_sense.title")
                .method_27692(class_124.field_1065), false);
        // At most three types are reported, the closest first.
        for (int i = 0; i < Math.min(3, nearest.size()); i++) {
            class_2248 block = nearest.get(i);
            class_2338 pos = seen.get(block);
            // Example: a squared distance of 50 is about 7.07 and shows as 7 blocks.
            int blocks = (int) Math.round(Math.sqrt(distance.get(block)));
            player.method_7353(class_2561.method_43469("message.valinorentities.ore_sense.found",
                    block.method_9518(), blocks, direction(pos.method_10263() - center.method_10263(),
                            pos.method_10264() - center.method_10264(), pos.method_10260() - center.method_10260()))
                    .method_27692(class_124.field_1054), false);
        }
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_26980, class_3419.field_15248, 1.0F, 0.7F);
    }

    /**
     * An offset of one block or less on an axis counts as none. Example: dx 5, dy −3, dz −2 gives
     * "north_east" combined with "below" through the "and" key, and all three within one block
     * gives "here".
     */
    private static class_2561 direction(int dx, int dy, int dz) {
        String northSouth = dz < -1 ? "north" : dz > 1 ? "south" : "";
        String eastWest = dx > 1 ? "east" : dx < -1 ? "west" : "";
        String horizontal = northSouth.isEmpty() ? eastWest
                : eastWest.isEmpty() ? northSouth : northSouth + "_" + eastWest;
        String vertical = dy > 1 ? "above" : dy < -1 ? "below" : "";
        if (horizontal.isEmpty() && vertical.isEmpty()) return class_2561.method_43471("dir.valinorentities.here");
        if (horizontal.isEmpty()) return class_2561.method_43471("dir.valinorentities." + vertical);
        if (vertical.isEmpty()) return class_2561.method_43471("dir.valinorentities." + horizontal);
        return class_2561.method_43469("dir.valinorentities.and",
                class_2561.method_43471("dir.valinorentities." + horizontal),
                class_2561.method_43471("dir.valinorentities." + vertical));
    }

    // FELLOWSHIP

    /** Raise a cup together with everyone nearby who toasted within the window. */
    private static void toast(class_3222 player, Quality quality, boolean mass) {
        // The window and cooldown are counted in this world's game time.
        class_3218 level = player.method_51469();
        long now = level.method_8510();
        BrewConfig config = BrewConfig.get();
        long fellowshipWindow = config.toastWindowSeconds * 20L;
        // A drinker still on cooldown is neither recorded nor joined to anyone.
        if (onToastCooldown(player, now)) {
            actionBar(player, class_2561.method_43471("message.valinorentities.toast.cooldown"));
            return;
        }
        // Fresh toasts only; the new one joins everyone in earshot who
        // toasted recently too.
        TOASTS.removeIf(t -> now - t.time() > fellowshipWindow || t.player().equals(player.method_5667()));
        List<class_3222> toasters = new ArrayList<>();
        List<Quality> strengths = new ArrayList<>();
        List<Boolean> masses = new ArrayList<>();
        toasters.add(player);
        strengths.add(quality);
        masses.add(mass);
        // A mate counts when their recorded toast is in this dimension and within toastRadius of
        // where the drinker now stands. The mate must still be online, alive and in this world,
        // wherever they have moved since.
        for (Toast recent : TOASTS) {
            if (recent.level().equals(level.method_27983())
                    && recent.pos().method_1022(player.method_19538()) <= config.toastRadius) {
                class_3222 mate = level.method_8503().method_3760().method_14602(recent.player());
                if (mate != null && mate.method_5805() && mate.method_51469() == level) {
                    toasters.add(mate);
                    strengths.add(recent.quality());
                    masses.add(recent.tankard());
                }
            }
        }
        // Added after the search, and even when the drinker is alone, so the next drinker within
        // the window can join this toast.
        TOASTS.add(new Toast(player.method_5667(), level.method_27983(), player.method_19538(), now, quality, mass));
        // Alone means nobody joined; the message names the window in seconds.
        if (toasters.size() < 2) {
            actionBar(player, class_2561.method_43469("message.valinorentities.fellowship.alone",
                    config.toastWindowSeconds));
            return;
        }
        // Each mate's own quality and mass set their share.
        for (int i = 0; i < toasters.size(); i++) {
            class_3222 mate = toasters.get(i);
            // Mates still on cooldown get no bonus but are still named in the toast; the drinker
            // was already checked above.
            if (mate != player && onToastCooldown(mate, now)) continue;
            Quality q = strengths.get(i);
            int share = masses.get(i) ? 3 : 2;
            mate.method_6092(new class_1293(class_1294.field_5924,
                    Special.toastRegenSeconds(q) * 10 * share, 0));
            mate.method_6092(new class_1293(class_1294.field_5926,
                    Special.toastLuckSeconds(q) * 10 * share, 0));
            // Only those who received the bonus start a new cooldown.
            LAST_TOAST.put(mate.method_5667(), now);
        }
        List<class_2561> names = new ArrayList<>();
        // toasters is the drinker followed by earlier toasts oldest first, so the reversed list
        // names the most recent fellow first and the drinker last.
        for (int i = toasters.size() - 1; i >= 0; i--) {
            names.add(toasters.get(i).method_5476());
        }
        tell(toasters, class_2561.method_43469("message.valinorentities.fellowship.toast",
                joinNames(names)).method_27692(class_124.field_1065));
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_19152, class_3419.field_15248, 0.9F, 1.1F);
        level.method_65096(class_2398.field_11211, player.method_23317(), player.method_23318() + 1.2,
                player.method_23321(), 12, 1.2D, 0.5D, 1.2D, 0.0D);
    }

    /**
     * A raised tankard is a friendly tankard: like the raised cup, it
     * draws together any fellows drinking within earshot. Each gets a
     * modest drinker's luck. This shares the toast cooldown and window,
     * and is gated by its own {@code tankardToasts} switch. The
     * bonuses are fixed.
     */
    public static void tankardToast(class_3222 player) {
        // Unlike cup toasts, a raised tankard does nothing and shows nothing when disabled, on
        // cooldown or alone.
        BrewConfig config = BrewConfig.get();
        if (!config.tankardToasts) return;
        class_3218 level = player.method_51469();
        long now = level.method_8510();
        long fellowshipWindow = config.toastWindowSeconds * 20L;
        if (onToastCooldown(player, now)) return;
        // Drop stale raises and the drinker's own earlier one.
        RAISES.removeIf(r -> now - r.time() > fellowshipWindow || r.player().equals(player.method_5667()));
        List<class_3222> circle = new ArrayList<>();
        circle.add(player);
        for (Raise recent : RAISES) {
            if (recent.level().equals(level.method_27983())
                    && recent.pos().method_1022(player.method_19538()) <= config.toastRadius) {
                class_3222 other = level.method_8503().method_3760().method_14602(recent.player());
                if (other != null && other.method_5805() && other.method_51469() == level) circle.add(other);
            }
        }
        // Recorded before the alone check, so a lone raise can still draw in the next one.
        RAISES.add(new Raise(player.method_5667(), level.method_27983(), player.method_19538(), now));
        // Nobody joined; the raise stays recorded for the window.
        if (circle.size() < 2) return;
        // A drinker's gift to each fellow within earshot.
        for (class_3222 mate : circle) {
            if (mate != player && onToastCooldown(mate, now)) continue;
            // Fixed bonuses whatever was drunk: 600 ticks of one effect and 100 of the other, 30 s
            // and 5 s.
            mate.method_6092(new class_1293(class_1294.field_5926, 600, 0));
            mate.method_6092(new class_1293(class_1294.field_5924, 100, 0));
            LAST_TOAST.put(mate.method_5667(), now);
        }
        List<class_2561> names = new ArrayList<>();
        for (int i = circle.size() - 1; i >= 0; i--) names.add(circle.get(i).method_5476());
        tell(circle, class_2561.method_43469("message.valinorentities.tankards.toast", joinNames(names))
                .method_27692(class_124.field_1065));
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_19152, class_3419.field_15248, 0.7F, 1.3F);
    }

    /** "A, B and C". */
    private static class_2561 joinNames(List<class_2561> names) {
        // Callers always pass at least two names. Otherwise all names but the last are joined with
        // ", " and the last is attached through the translated "and" template, so three names give
        // "A, B" and "C".
        if (names.size() == 1) return names.get(0);
        class_5250 rest = class_2561.method_43473();
        for (int i = 0; i < names.size() - 1; i++) {
            if (i > 0) rest.method_27693(", ");
            rest.method_10852(names.get(i));
        }
        return class_2561.method_43469("message.valinorentities.and", rest, names.get(names.size() - 1));
    }

    // HICCUPS AND BELCHING

    /**
     * One hiccup: a little hop, a squeak and a puff; with a ring, a
     * ring of particles in front of the mouth.
     */
    static void hiccup(class_3218 level, class_1309 target, boolean ring) {
        // A little hop...
        class_243 vel = target.method_18798();
        // Keeps the horizontal motion and sets only the vertical speed, and the flag below marks
        // the motion as changed so the hop shows up for the player.
        target.method_18800(vel.field_1352, 0.42D, vel.field_1350);
        target.field_6037 = true;
        class_5819 random = target.method_59922();
        // The pitch varies from 1.7 to 2.0 so repeated hiccups don't sound identical.
        level.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                class_3417.field_15219, class_3419.field_15248,
                0.9F, 1.7F + random.method_43057() * 0.3F);
        level.method_65096(class_2398.field_11241, target.method_23317(), target.method_23320(), target.method_23321(),
                5, 0.15D, 0.1D, 0.15D, 0.02D);
        if (ring) {
            class_243 look = target.method_5720();
            // The ring sits 0.8 blocks ahead of the eyes along the gaze and faces the way the
            // target looks.
            class_243 mouth = target.method_33571().method_1019(look.method_1021(0.8D));
            ring(level, class_2398.field_11251, mouth, look, 0.35D, 14);
        }
    }

    /**
     * One belch: a gout of breath that pushes living things within a
     * few blocks away. A mass belch uses a different breath and can set
     * monsters alight.
     */
    static void belch(class_3218 level, class_1309 target, boolean mass) {
        class_5819 random = target.method_59922();
        level.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                class_3417.field_19149, class_3419.field_15248,
                1.8F, 0.5F + random.method_43057() * 0.15F);
        class_243 look = target.method_5720();
        // The breath starts 0.4 blocks ahead of the eyes and 0.15 below them.
        class_243 mouth = target.method_33571().method_1019(look.method_1021(0.4D)).method_1023(0.0D, 0.15D, 0.0D);
        class_2400 breath = mass ? class_2398.field_11240 : class_2398.field_11203;
        // With a count of 0 the three offsets act as one direction, so each of the ten particles
        // travels along the gaze with up to ±0.25 jitter per axis, at speed 0.25 for a mass belch
        // and 0.18 otherwise.
        for (int i = 0; i < 10; i++) {
            level.method_65096(breath, mouth.field_1352, mouth.field_1351, mouth.field_1350, 0,
                    look.field_1352 + (random.method_43058() - 0.5D) * 0.5D,
                    look.field_1351 + (random.method_43058() - 0.5D) * 0.5D,
                    look.field_1350 + (random.method_43058() - 0.5D) * 0.5D,
                    mass ? 0.25D : 0.18D);
        }
        // Looks within 3.5 blocks of the belcher's box at living, alive, non-spectator entities,
        // leaving out the belcher; players are included only when belchPushesPlayers is on.
        for (class_1297 hit : level.method_8333(target, target.method_5829().method_1014(3.5D),
                e -> e instanceof class_1309 living && living.method_5805()
                        && !living.method_7325()
                        && (BrewConfig.get().belchPushesPlayers || !(e instanceof class_1657)))) {
            class_243 push = hit.method_19538().method_1020(target.method_19538());
            // The length is taken before the vertical part is dropped, so height difference also
            // weakens the shove.
            double len = push.method_1033();
            push = new class_243(push.field_1352, 0.0D, push.field_1350).method_1029();
            // Something straight above or below has no horizontal direction, so it is pushed along
            // the gaze instead.
            if (push.method_1027() < 1.0E-4D) push = new class_243(look.field_1352, 0.0D, look.field_1350).method_1029();
            // A hard shove up close, weaker with distance, never below a quarter.
            double strength = 1.0D * Math.max(0.25D, 1.0D - len / 4.5D);
            hit.method_5762(push.field_1352 * strength, 0.3D, push.field_1350 * strength);
            hit.field_6037 = true;
            // Only on a mass belch, only for monsters and only with belchIgnitesMonsters on; they
            // burn for 2 seconds.
            if (mass && hit instanceof class_1569 && BrewConfig.get().belchIgnitesMonsters) {
                hit.method_5639(2.0F);
            }
        }
    }

    /** Full Belly ending: hunger comes back, with a message and a sound. */
    static void breakfastOver(class_1309 entity) {
        // Only players have hunger to restore, so other entities end quietly.
        if (!(entity instanceof class_3222 player)) return;
        // Let it wear off gently: not starving, just no longer full.
        player.method_7344().method_7580(Math.min(player.method_7344().method_7586(), 3));
        player.method_7344().method_7581(0.0F);
        player.method_7353(
                class_2561.method_43471("message.valinorentities.breakfast.over." + (1 + player.method_59922().method_43048(4)))
                        .method_27695(class_124.field_1065, class_124.field_1056), false);
        player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_19149, class_3419.field_15248, 0.35F, 0.4F);
    }

    // EAGLES

    private static void eagles(class_3222 player, Quality quality) {
        // A short, strong lift...
        player.method_6092(new class_1293(class_1294.field_5902,
                36, quality == Quality.MASTERWORK ? 24 : 19, false, false, false));
        // ...then a slow drift back down.
        player.method_6092(new class_1293(class_1294.field_5906,
                36 + Special.eagleGlideSeconds(quality) * 20, 0, false, false, true));
        class_3218 level = player.method_51469();
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14550, class_3419.field_15248, 2.0F, 1.3F);
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14813, class_3419.field_15248, 1.2F, 1.7F);
        level.method_65096(class_2398.field_11204, player.method_23317(), player.method_23318() + 0.2,
                player.method_23321(), 24, 0.8D, 0.1D, 0.8D, 0.05D);
        // Heard within 64 blocks, the widest of the announcements.
        announce(player, 64, class_2561.method_43469("message.valinorentities.eagles.shout", player.method_5476())
                .method_27695(class_124.field_1065, class_124.field_1067));
    }

    // VANISH

    private static void vanish(class_3222 player, Quality quality) {
        class_3218 level = player.method_51469();
        class_243 from = player.method_19538();
        // Dismounting first lets the player move apart from anything they ride.
        if (player.method_5765()) {
            player.method_5848();
        }
        boolean moved = false;
        if (quality == Quality.STANDARD) {
            // A random spot 8 to 16 blocks away.
            class_5819 random = player.method_59922();
            // Up to 16 tries at a random bearing and a range of 8 to 16 blocks, stopping at the
            // first spot the teleport accepts.
            for (int attempt = 0; attempt < 16 && !moved; attempt++) {
                double angle = random.method_43058() * Math.PI * 2;
                double range = 8 + random.method_43058() * 8;
                double tx = from.field_1352 + Math.cos(angle) * range;
                double tz = from.field_1350 + Math.sin(angle) * range;
                // Height is the start height plus −8 to +7, clamped between the world's bottom and
                // its top block.
                double ty = class_3532.method_15350(from.field_1351 + (random.method_43048(16) - 8),
                        level.method_31607(), level.method_31607() + level.method_31605() - 1);
                moved = player.method_6082(tx, ty, tz, true);
            }
        } else {
            // Along the gaze, stopping short of the first block hit.
            class_243 eye = player.method_33571();
            class_243 ray = player.method_5720();
            double reach = 14.0D;
            // Casts along the gaze for up to 14 blocks, ignoring the player, to find the nearest
            // block in the way.
            class_3965 hit = level.method_17742(new class_3959(
                    eye, eye.method_1019(ray.method_1021(reach)), class_3959.class_3960.field_17558,
                    class_3959.class_242.field_1348, player));
            if (hit.method_17783() != class_239.class_240.field_1333) {
                // Stops one block short of the hit. Example: a wall 9.5 blocks away gives a reach
                // of 8.5, then tries 8.5, 7.5, 6.5, 5.5 and 4.5.
                reach = Math.max(0.0D, hit.method_17784().method_1022(eye) - 1.0D);
            }
            // Never lands closer than 4 blocks; a reach under 4 tries nothing and the vanish
            // fails.
            for (double dist = reach; dist >= 4.0D && !moved; dist -= 1.0D) {
                class_243 spot = eye.method_1019(ray.method_1021(dist));
                moved = player.method_6082(spot.field_1352,
                        Math.max(spot.field_1351 - player.method_5751(), level.method_31607()), spot.field_1350, true);
            }
        }
        // A failed vanish gives no invisibility or effects, and the cooldown stamped in onDrink
        // still stands.
        if (!moved) {
            actionBar(player, class_2561.method_43471("message.valinorentities.vanish.failed"));
            return;
        }
        player.method_38785();
        // Invisibility lasts the quality's vanish seconds at 20 ticks each.
        player.method_6092(new class_1293(class_1294.field_5905,
                Special.vanishInvisSeconds(quality) * 20, 0, false, false, true));
        // Particles and sound mark the point the player left, not where they arrived.
        level.method_65096(class_2398.field_11237, from.field_1352, from.field_1351 + 1.0, from.field_1350,
                30, 0.4D, 0.7D, 0.4D, 0.02D);
        level.method_65096(class_2398.field_11203, from.field_1352, from.field_1351 + 1.0, from.field_1350,
                12, 0.3D, 0.5D, 0.3D, 0.05D);
        if (quality == Quality.MASTERWORK) {
            level.method_65096(class_2398.field_11248, from.field_1352, from.field_1351 + 1.2, from.field_1350,
                    40, 0.3D, 0.5D, 0.3D, 0.15D);
            level.method_43128(null, from.field_1352, from.field_1351, from.field_1350, class_3417.field_15188,
                    class_3419.field_15248, 1.5F, 1.0F);
        } else {
            level.method_43128(null, from.field_1352, from.field_1351, from.field_1350, class_3417.field_15102,
                    class_3419.field_15248, 1.0F, 1.2F);
        }
        // The departure is heard within 16 blocks.
        announce(player, 16, class_2561.method_43469("message.valinorentities.vanish.gone",
                player.method_5476()).method_27695(class_124.field_1080, class_124.field_1056));
    }

    // HOMEWARD

    /**
     * While homesick, the drinker must stay put and take no damage;
     * when the effect runs out they are sent home. Moving or getting
     * hurt breaks the journey. Returns false when the journey is broken.
     */
    static boolean homewardTick(class_3218 level, class_1309 entity) {
        // Non-players end the effect's journey at once.
        if (!(entity instanceof class_3222 player)) return false;
        Journey journey = JOURNEYS.get(player.method_5667());
        // Happens after a reconnect, since disconnecting drops the journey while the effect
        // remains; the hold then starts over from where the player stands.
        if (journey == null) {
            // No journey recorded yet: start one where the player stands.
            journey = new Journey(player.method_19538(), player.method_6032());
            JOURNEYS.put(player.method_5667(), journey);
        }
        // 0.36 is 0.6 blocks squared, so stepping more than 0.6 blocks from the start breaks the
        // journey, as does losing more than 0.01 health since the last tick.
        if (player.method_19538().method_1025(journey.start) > 0.36D
                || player.method_6032() < journey.health - 0.01F) {
            JOURNEYS.remove(player.method_5667());
            actionBar(player, class_2561.method_43471("message.valinorentities.homeward.broken"));
            return false;
        }
        // Following current health means healing while waiting is allowed and only new damage
        // counts.
        journey.health = player.method_6032();
        // Particles every fourth tick of the player's age keep the effect visible without
        // flooding.
        if (player.field_6012 % 4 == 0) {
            level.method_65096(class_2398.field_11207, player.method_23317(), player.method_23318() + 1.0,
                    player.method_23321(), 2, 0.5D, 0.8D, 0.5D, 0.01D);
        }
        // The effect is about to end: queue the teleport for the next server tick.
        class_1293 ill = player.method_6112(SpecialEffects.HOMESICK);
        // With one tick or less left the player is queued for the next server tick; the journey is
        // removed so it is not queued twice.
        if (ill != null && ill.method_5584() <= 1) {
            JOURNEYS.remove(player.method_5667());
            SEND_HOME.add(player.method_5667());
        }
        return true;
    }

    /**
     * The destination is worked out before the move, so the particles mark the departure and the
     * sound plays at the arrival.
     */
    private static void sendHome(class_3222 player) {
        class_3218 level = player.method_51469();
        class_243 from = player.method_19538();
        if (player.method_5765()) {
            player.method_5848();
        }
        class_5454 transition = player.method_60590(false, class_5454.field_52245);
        level.method_65096(class_2398.field_11207, from.field_1352, from.field_1351 + 1.0, from.field_1350,
                30, 0.4D, 0.8D, 0.4D, 0.05D);
        player.method_61275(transition);
        player.method_38785();
        player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_26980, class_3419.field_15248, 1.5F, 0.8F);
        player.method_7353(class_2561.method_43471("message.valinorentities.homeward.arrived")
                .method_27695(class_124.field_1065, class_124.field_1056), true);
    }

    // TICK AND HELPERS

    private static void tick(MinecraftServer server) {
        // Each entry is removed as it is read; players who logged off or died lose the trip
        // without travelling.
        if (!SEND_HOME.isEmpty()) {
            for (Iterator<UUID> it = SEND_HOME.iterator(); it.hasNext(); ) {
                class_3222 player = server.method_3760().method_14602(it.next());
                it.remove();
                if (player != null && player.method_5805()) sendHome(player);
            }
        }
        // The oath check runs every oathCheckSeconds × 20 ticks of this counter.
        int tick = ++clock;
        if (tick % (BrewConfig.get().oathCheckSeconds * 20) == 0) {
            oathTick(server);
        }
        // Pruning runs once per second of ticks.
        if (clock % 20 == 0) {
            // Toasts passed outside the fellowship window join no more,
            // and a raised cup lingers no longer.
            long now = server.method_30002().method_8510();
            long fellowshipWindow = BrewConfig.get().toastWindowSeconds * 20L;
            TOASTS.removeIf(t -> now - t.time() > fellowshipWindow);
            RAISES.removeIf(r -> now - r.time() > fellowshipWindow);
            long cooldown = BrewConfig.get().toastCooldownSeconds * 20L;
            // Also drops cooldown entries stamped later than now, so a time jump backwards cannot
            // lock a player out.
            LAST_TOAST.values().removeIf(t -> (now - t) > cooldown || now < t);
        }
    }

    /** Shout within range, then only tell the drinker for a while: the
     *  named drinks are for listeners, not a notification stream. */
    private static void announce(class_3222 player, double range, class_2561 message) {
        // Within the cooldown only the drinker sees the message; otherwise everyone in the same
        // world within range hears it and the cooldown restarts.
        class_3218 level = player.method_51469();
        long now = level.method_8510();
        Long last = LAST_ANNOUNCE.get(player.method_5667());
        long cooldown = BrewConfig.get().announceCooldownSeconds * 20L;
        // A negative gap, game time behind the stamp, counts as off cooldown.
        if (last != null && now - last >= 0 && now - last < cooldown) {
            player.method_7353(message, false);
            return;
        }
        LAST_ANNOUNCE.put(player.method_5667(), now);
        for (class_3222 other : level.method_18456()) {
            // Compares squared distances, so range 32 means 1,024; the drinker always gets the
            // message.
            if (other == player || other.method_5858(player) <= range * range) {
                other.method_7353(message, false);
            }
        }
    }

    /** Private news for a known company. */
    private static void tell(List<class_3222> circle, class_2561 message) {
        // Sent only to the listed fellows, with no range check and no cooldown.
        for (class_3222 player : circle) {
            player.method_7353(message, false);
        }
    }

    /**
     * Off cooldown when there is no entry or when the stamp lies ahead of now.
     */
    private static boolean onToastCooldown(class_3222 player, long now) {
        Long last = LAST_TOAST.get(player.method_5667());
        long cooldown = BrewConfig.get().toastCooldownSeconds * 20L;
        return last != null && now - last >= 0 && now - last < cooldown;
    }

    /**
     * Styles a copy so the caller's component keeps its own style, and shows it in the action bar
     * rather than chat.
     */
    private static void actionBar(class_3222 player, class_2561 message) {
        player.method_7353(message.method_27661().method_27692(class_124.field_1065), true);
    }

    /** A ring of particles in the plane perpendicular to a direction. */
    private static void ring(class_3218 level, class_2394 type,
                             class_243 center, class_243 normal, double radius, int count) {
        // Crossing with the x axis when the normal is almost vertical avoids a near-zero cross
        // product with the y axis; a and b are then unit vectors perpendicular to the normal and
        // to each other.
        class_243 a = normal.method_1036(Math.abs(normal.field_1351) > 0.9D ? new class_243(1.0D, 0.0D, 0.0D) : new class_243(0.0D, 1.0D, 0.0D)).method_1029();
        class_243 b = normal.method_1036(a).method_1029();
        for (int i = 0; i < count; i++) {
            // Evenly spaced points: 14 particles sit about 25.7° apart.
            double angle = Math.PI * 2 * i / count;
            class_243 point = center.method_1019(a.method_1021(Math.cos(angle) * radius)).method_1019(b.method_1021(Math.sin(angle) * radius));
            // One particle per point with no spread, so the ring keeps its shape.
            level.method_65096(type, point.field_1352, point.field_1351, point.field_1350, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    /** The player's last travelling-drink use, for the shared cooldown. */
    private static final Map<UUID, Long> LAST_TELEPORT = new HashMap<>();

}
