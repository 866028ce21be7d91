/*
 * Classifies entities as war-host members, friends or foes, and rallies nearby Haradrim when one
 * of them is hurt. Faction answers come from reflective handles that ready() resolves once and
 * caches in static fields. Any failure during that lookup, or a later invocation error other than
 * the target method throwing, sets broken for good. From then on every query falls back to the
 * player-only rules. side() maps a foreign disposition enum onto Side by constant name, and isFoe,
 * isFriend, mayTrade, mayCommandMumak and spares all build on side(), isWarHost and atBlows.
 */
package com.seldevo.harad.mumak;

import com.seldevo.SeldeVo;
import com.seldevo.harad.haradrim.HaradrimEntity;
import com.seldevo.harad.haradrim.HaradrimMerchantEntity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1267;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2960;

/**
 * Decides friend and foe for the Haradrim war host. When the middle-earth mod
 * is loaded, its faction dispositions decide; otherwise players are the foes.
 *
 * <p>The middle-earth mod is reached through guarded reflection, so this works
 * with or without it on the classpath.
 */
public final class HaradAllegiance {

    /**
     * All members are static, so no instances are made.
     */
    private HaradAllegiance() {}

    /** The middle-earth mod's disposition kinds. */
    public enum Side { GOOD, NEUTRAL, EVIL }

    /**
     * Checked once when the class initialises. When the mod is absent, ready() returns false
     * without attempting any lookup.
     */
    private static final boolean MIDDLE_EARTH =
            net.fabricmc.loader.api.FabricLoader.getInstance().isModLoaded("middle-earth");

    /**
     * These handles are null until ready() resolves them. The other code uses them only after
     * ready() returns true.
     */
    private static Class<?> npcClass;
    private static Method npcFaction;
    private static Method factionById;
    private static Method disposition;
    private static Method playerDisposition;
    /**
     * looked makes the lookup run at most once. broken, once set, stays set, so the factions stay
     * off until restart.
     */
    private static boolean looked, broken;

    /**
     * Lazily resolves all five handles on the first call. If any one of them is missing, the whole
     * feature is disabled and none of the handles is used.
     */
    private static boolean ready() {
        if (!MIDDLE_EARTH || broken) return false;
        if (!looked) {
            looked = true;
            try {
                npcClass = Class.forName("net.sevenstars.middleearth.entity.npcs.NpcEntity");
                npcFaction = npcClass.getMethod("getFactionIdentifier");
                factionById = Class.forName("net.sevenstars.middleearth.resources.datas.factions.FactionLookup")
                        .getMethod("getFactionById", class_1937.class, class_2960.class);
                disposition = Class.forName("net.sevenstars.middleearth.resources.datas.factions.Faction")
                        .getMethod("getDisposition");
                playerDisposition = Class.forName(
                                "net.sevenstars.middleearth.resources.persistent_datas.PlayerDataService")
                        .getMethod("getPlayerDisposition", class_1657.class, class_1937.class);
            } catch (Throwable t) {
                // Catching Throwable also covers missing classes, missing methods and linkage
                // errors from a changed middle-earth API.
                fail(t);
            }
        }
        return !broken;
    }

    private static void fail(Throwable t) {
        // broken is tested before it is set, so only the first failure is logged.
        if (!broken) SeldeVo.LOGGER.warn(
                "Middle-earth factions not found ({}); the war-mumakil fight players as before", t.toString());
        broken = true;
    }

    /** Whether the middle-earth factions are available. */
    public static boolean factions() {
        return ready();
    }

    /**
     * The disposition of a player or a faction NPC. {@code NEUTRAL} for anything
     * else, on the client, or when the factions are unavailable.
     */
    public static Side side(class_1297 entity) {
        // The null and client checks come before ready(), so these calls never trigger the
        // reflective lookup.
        if (entity == null || entity.method_37908().method_8608()) return Side.NEUTRAL;
        if (!ready()) return Side.NEUTRAL;
        try {
            Object d;
            if (entity instanceof class_1657 player) {
                // Invoked with a null receiver, so it is a static method call.
                d = playerDisposition.invoke(null, player, player.method_37908());
            } else if (npcClass.isInstance(entity)) {
                Object factionId = npcFaction.invoke(entity);
                if (factionId == null) return Side.NEUTRAL;
                Object faction = factionById.invoke(null, entity.method_37908(), factionId);
                if (faction == null) return Side.NEUTRAL;
                d = disposition.invoke(faction);
            } else {
                return Side.NEUTRAL;
            }
            // The comparison uses the enum constant's name, so any enum with constants named GOOD
            // or EVIL maps across. Other names, and non-enum results, give NEUTRAL.
            if (!(d instanceof Enum<?> e)) return Side.NEUTRAL;
            return switch (e.name()) {
                case "GOOD" -> Side.GOOD;
                case "EVIL" -> Side.EVIL;
                default -> Side.NEUTRAL;
            };
        } catch (InvocationTargetException quiet) {
            return Side.NEUTRAL;
        } catch (Throwable t) {
            fail(t);
            return Side.NEUTRAL;
        }
    }

    /** The Haradrim and their war-mumakil. */
    public static boolean isHaradrim(class_1297 entity) {
        return entity instanceof WarMumakEntity
                || entity instanceof HaradrimEntity
                || entity instanceof HaradrimMerchantEntity;
    }

    /** Members of the war host. */
    public static boolean isWarHost(class_1297 entity) {
        // Currently the same set as isHaradrim, so merchants count as war host too.
        return isHaradrim(entity);
    }

    /** May this player trade with the Haradrim? Creative players always; otherwise
     *  anyone whose disposition is not GOOD, and everyone without the factions. */
    public static boolean mayTrade(class_1657 player) {
        // Short-circuits in order: the creative check first, then missing factions, and only then
        // the reflective side lookup.
        return player.method_31549().field_7477 || !ready() || side(player) != Side.GOOD;
    }

    /** Is this one a foe of the war host? Never the war host itself; players when
     *  the factions are unavailable, GOOD-aligned entities otherwise. */
    public static boolean isFoe(class_1309 entity) {
        if (isWarHost(entity)) return false;
        // Without factions, only players are foes; with them, players and NPCs alike are judged by
        // disposition.
        if (!ready()) return entity instanceof class_1657;
        return side(entity) == Side.GOOD;
    }

    /** Does this one side with the war host? */
    public static boolean isFriend(class_1297 entity) {
        // && binds tighter than ||, so the disposition check runs only for non-members and only
        // when the factions are ready.
        return isWarHost(entity) || ready() && side(entity) == Side.EVIL;
    }

    /** Is either entity targeting the other, or was it last attacked by the other? */
    public static boolean atBlows(class_1309 a, class_1309 b) {
        // Symmetric in a and b. Each side counts as at blows if it targets the other, via the
        // class_1308 check, or if its method_6065 result is the other.
        return (a instanceof class_1308 na && na.method_5968() == b)
                || a.method_6065() == b
                || (b instanceof class_1308 nb && nb.method_5968() == a)
                || b.method_6065() == a;
    }

    /** Should an attack by {@code self} leave {@code target} unharmed? */
    public static boolean spares(class_1309 self, class_1297 target) {
        // War-host members are spared even when at blows, because this check comes first.
        if (isWarHost(target)) return true;
        // For example, an EVIL NPC that has targeted self is no longer spared, because atBlows
        // turns true.
        return target instanceof class_1309 living && isFriend(living) && !atBlows(self, living);
    }

    /**
     * Does this NPC fight the war host? GOOD-aligned NPCs do, and any NPC already
     * at blows with the given one.
     */
    public static boolean npcFightsWarHost(class_1308 npc, class_1309 wallSer) {
        // No ready() check is needed here: without factions side() returns NEUTRAL, so only
        // atBlows decides.
        return side(npc) == Side.GOOD || atBlows(npc, wallSer);
    }

    /** May this player command the mumakil? Creative players always; with the
     *  factions, only EVIL-aligned players; without them, anyone. */
    public static boolean mayCommandMumak(class_1657 player) {
        return player.method_31549().field_7477 || !ready() || side(player) == Side.EVIL;
    }

    /**
     * Sets the nearby war host (the mount, its passengers, and Haradrim and
     * war-mumakil within 12 blocks) on whoever just hurt this mob. Only fresh
     * hurts rally, nobody rallies on peaceful, merchants stay out, and members
     * that already have a target keep it.
     */
    public static void rally(class_1308 hurt) {
        // The assailant must exist, satisfy method_5805, and be outside the war host, so Haradrim
        // never rally against one another.
        class_1309 assailant = hurt.method_6065();
        if (assailant == null || !assailant.method_5805() || isWarHost(assailant)) return;
        // Compares the tick counter with method_6117. A difference above 20 ticks counts as a
        // stale hurt and does not rally.
        if (hurt.field_6012 - hurt.method_6117() > 20) return;
        class_1267 difficulty = hurt.method_37908().method_8407();
        if (difficulty == class_1267.field_5801) return; // no rally on peaceful

        // The band starts with the result of method_5668 and that entity's passengers, before the
        // nearby search adds more.
        class_1297 bull = hurt.method_5668();
        List<class_1297> band = new ArrayList<>();
        band.add(bull);
        for (class_1297 rider : bull.method_5736()) band.add(rider);

        // Searches a box grown by 12 blocks on every side. The filter admits only HaradrimEntity
        // and WarMumakEntity instances.
        for (class_1308 mate : hurt.method_37908().method_8390(class_1308.class,
                hurt.method_5829().method_1014(12.0D),
                e -> e instanceof HaradrimEntity || e instanceof WarMumakEntity)) {
            // The contains check keeps the mount and its riders from being added twice.
            if (!band.contains(mate)) band.add(mate);
        }

        for (class_1297 ally : band) {
            // Skips the hurt mob itself and anything that is not a class_1308, such as a riding
            // player.
            if (ally == hurt || !(ally instanceof class_1308 mate)) continue;
            // Passengers can be outsiders, so membership is checked again. Merchants never join
            // the fight.
            if (!isWarHost(mate) || mate instanceof HaradrimMerchantEntity) continue;
            if (mate.method_5968() != null) continue; // already has a target
            // Members for which method_18395 rejects the assailant are skipped rather than given
            // it as a target.
            if (!mate.method_18395(assailant)) continue;
            mate.method_5980(assailant);
        }
    }
}
