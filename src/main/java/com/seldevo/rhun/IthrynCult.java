/*
 * Tells middle-earth NPCs apart by the type id they were summoned with, such as
 * valinorentities:ithryn_cult.zealot or valinorentities:fair_folk.<kind>. The NPC class and its
 * type getter are reached through reflective handles that ready() resolves once and caches in
 * static fields. Any failure during that lookup, or a later invocation error other than the
 * getter itself throwing, sets broken for good, and from then on npcType answers null. init()
 * hooks the entity-load event that gives a loaded cult captain its blade damage.
 */
package com.seldevo.rhun;

import com.seldevo.BalrogConfig;
import com.seldevo.SeldeVo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

/**
 * The Ithryn cult: the temple's middle-earth NPCs, known by their type ids.
 *
 * <p>The middle-earth mod is reached through guarded reflection, so this works
 * with or without it on the classpath.
 */
public final class IthrynCult {

    private IthrynCult() {}

    /**
     * Checked once when the class initialises. When the mod is absent, ready() returns false
     * without attempting any lookup.
     */
    private static final boolean MIDDLE_EARTH = FabricLoader.getInstance().isModLoaded("middle-earth");

    /** The cult captain's type id, whose melee goes by cultCaptainBladeDamage. */
    private static final class_2960 CAPTAIN = SeldeVo.id("ithryn_cult.captain");

    /**
     * These handles are null until ready() resolves them. The other code uses them only after
     * ready() returns true.
     */
    private static Class<?> npcClass;
    private static Method npcTypeId;
    /**
     * looked makes the lookup run at most once. broken, once set, stays set, so the type ids stay
     * unread until restart.
     */
    private static boolean looked, broken;

    /**
     * Runs during start-up whether or not the middle-earth mod is present; the hook only does
     * anything once npcType can read ids.
     */
    public static void init() {
        // A captain's attack damage is set as it loads, so a change to the setting reaches each
        // captain the next time it is loaded.
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (!(entity instanceof class_1309 living) || !CAPTAIN.equals(npcType(entity))) return;
            class_1324 attack = living.method_5996(class_5134.field_23721);
            if (attack != null) attack.method_6192(BalrogConfig.get().cultCaptainBladeDamage);
        });
    }

    /**
     * Lazily resolves both handles on the first call. If either is missing, the whole feature is
     * disabled and neither handle is used.
     */
    private static boolean ready() {
        if (!MIDDLE_EARTH || broken) return false;
        if (!looked) {
            looked = true;
            try {
                npcClass = Class.forName("net.sevenstars.middleearth.entity.npcs.NpcEntity");
                npcTypeId = npcClass.getMethod("getNpcTypeIdentifier");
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
                "Middle-earth NPC types not found ({}); cult and fair folk are not told apart", t.toString());
        broken = true;
    }

    /**
     * The type id a middle-earth NPC was summoned with, such as
     * {@code valinorentities:ithryn_cult.warden}. Null for any other entity, when
     * the mod is absent, or when the look-up fails.
     */
    public static @Nullable class_2960 npcType(class_1297 entity) {
        // The instance check comes after ready(), so the first entity asked about triggers the
        // reflective lookup.
        if (entity == null || !ready() || !npcClass.isInstance(entity)) return null;
        try {
            Object id = npcTypeId.invoke(entity);
            // An id given as text is parsed; text that is no valid id gives null.
            if (id instanceof class_2960 type) return type;
            return id == null ? null : class_2960.method_12829(id.toString());
        } catch (InvocationTargetException quiet) {
            return null;
        } catch (Throwable t) {
            fail(t);
            return null;
        }
    }
}
