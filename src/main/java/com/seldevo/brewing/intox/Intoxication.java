/*
 * Keeps a per-player intoxication level in a persistent attachment, clamped to 0–100, together
 * with the highest level reached since the player last dropped below tipsy. Every change goes
 * through set or the once-a-second tick. Both re-check the hangover trigger, swap the tier effect
 * shown in the HUD, and push the level to the client when its value rounded to tenths changes.
 * drink and add raise the level; tick applies tier penalties, random stumbling and linear decay.
 * init must run once to register the payload type and hook the tick, join, respawn, disconnect and
 * wake-up events.
 */
package com.seldevo.brewing.intox;

import com.seldevo.brewing.BrewConfig;
import com.seldevo.brewing.Brewing;
import com.seldevo.brewing.special.SpecialEffects;
import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.server.MinecraftServer;

/**
 * The intoxication meter (0–100), its tier thresholds, decay/stumbling, and hangovers.
 */
public final class Intoxication {

    private Intoxication() {}

    public enum Tier { SOBER, TIPSY, DRUNK, HEAVILY_INTOXICATED }

    /**
     * The level is saved with the player, and a player with nothing attached reads as 0.
     */
    public static final AttachmentType<Float> LEVEL = AttachmentRegistry.<Float>builder()
            .persistent(Codec.FLOAT)
            .initializer(() -> 0f)
            .buildAndRegister(Brewing.id("intoxication"));

    /** The highest level reached since last dropping below tipsy (drives the hangover strength). */
    public static final AttachmentType<Float> PEAK = AttachmentRegistry.<Float>builder()
            .persistent(Codec.FLOAT)
            .initializer(() -> 0f)
            .buildAndRegister(Brewing.id("intoxication_peak"));

    /** HUD snapshot per player, rounded to tenths so decay does not spam packets. */
    private static final Map<UUID, Integer> LAST_SENT = new HashMap<>();
    /**
     * Counts server ticks so that tick only does work on every 20th one; the counter is shared, so
     * all players are handled on the same tick.
     */
    private static int clock;

    public static void init() {
        PayloadTypeRegistry.playS2C().register(IntoxicationPayload.TYPE, IntoxicationPayload.CODEC);
        ServerTickEvents.END_SERVER_TICK.register(Intoxication::tick);
        // Join and respawn force a send, so the client meter starts from the server value even
        // when the cached rounded value already matches.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                sync(handler.method_32311(), true));
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) ->
                sync(newPlayer, true));
        // Dropping the cache entry keeps the map from growing with departed players.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                LAST_SENT.remove(handler.method_32311().method_5667()));
        // Waking up in the early morning after drinking resets the meter.
        EntitySleepEvents.STOP_SLEEPING.register((entity, pos) -> {
            if (!(entity instanceof class_3222 player)) {
                return;
            }
            // Only a positive level is reset, and only when the time of day modulo 24000 is below
            // 2000: waking at 1500 clears it, at 3000 it does not. Going through set means a reset
            // from tipsy or above can also start a hangover.
            if (get(player) > 0 && player.method_51469().method_8532() % 24000L < 2000L) {
                set(player, 0f);
            }
        });
    }

    public static float get(class_3222 player) {
        return player.getAttachedOrElse(LEVEL, 0f);
    }

    /** Sets the meter: raises the peak, applies the tier look, and syncs the HUD. */
    public static void set(class_3222 player, float value) {
        // The old level is read before the write so checkHangover can see a downward crossing.
        float previous = get(player);
        // For example 95 plus 20 stores 100, and a negative amount never takes the level below 0.
        float clamped = Math.max(0f, Math.min(100f, value));
        player.setAttached(LEVEL, clamped);
        // The peak only ever rises here; checkHangover is what lowers it.
        if (clamped > player.getAttachedOrElse(PEAK, 0f)) {
            player.setAttached(PEAK, clamped);
        }
        // A hangover starts the moment the level drops below the tipsy threshold.
        checkHangover(player, previous, clamped);
        updateTierEffect(player, clamped);
        sync(player, false);
    }

    /**
     * Unlike drink, this neither removes a hangover nor applies race tolerance; the amount is
     * scaled only by the global multiplier.
     */
    public static void add(class_3222 player, int amount) {
        set(player, get(player) + (float) (amount * BrewConfig.get().intoxicationMultiplier));
    }

    /** Drinking: strips any hangover first, then adds tolerance-scaled intoxication. */
    public static void drink(class_3222 player, int alcoholPoints) {
        BrewConfig config = BrewConfig.get();
        if (config.hangovers && player.method_6059(SpecialEffects.HANGOVER)) {
            // The hair of the dog.
            player.method_6016(SpecialEffects.HANGOVER);
            // Raising the peak to at least drunkAt means the next drop below tipsy starts a new
            // hangover, even if this session never reaches drunk.
            player.setAttached(PEAK, Math.max(player.getAttachedOrElse(PEAK, 0f), config.drunkAt));
            player.method_7353(class_2561.method_43471("message.valinorentities.hangover.hair")
                    .method_27692(class_124.field_1065), true);
        }
        // Tolerance scales only positive points, so negative points lower the level at the plain
        // global rate. Example: 10 points with a multiplier of 1.5 and a tolerance of 0.5 give a
        // gain of 7.5.
        double gain = alcoholPoints * config.intoxicationMultiplier
                * (alcoholPoints > 0 ? Tolerance.multiplier(player) : 1.0);
        set(player, get(player) + (float) gain);
    }

    private static void checkHangover(class_3222 player, float previous, float clamped) {
        BrewConfig config = BrewConfig.get();
        // Continues only on a downward crossing, where the old level was at or above tipsyAt and
        // the new one is below it.
        if (previous < config.tipsyAt || clamped >= config.tipsyAt) {
            return;
        }
        float peak = player.getAttachedOrElse(PEAK, 0f);
        // The peak is reset before the remaining checks, so a crossing that gives no hangover
        // still uses up the peak.
        player.setAttached(PEAK, clamped);
        if (!config.hangovers || peak < config.drunkAt || !player.method_5805()) {
            return;
        }
        // Example: hangoverSeconds 60, a heavy peak and a tolerance of 0.5 give 60 × 2 × 0.5 = 60
        // s, which is 1200 ticks at amplifier 1. A tolerance above 1 is capped at 1, so it can
        // only shorten a hangover.
        boolean heavy = peak >= config.heavilyIntoxicatedAt;
        double seconds = config.hangoverSeconds
                * (heavy ? 2 : 1)
                * Math.min(1.0, Tolerance.multiplier(player));
        if (seconds < 5) {
            return;
        }
        player.method_6092(new class_1293(SpecialEffects.HANGOVER,
                (int) Math.round(seconds * 20), heavy ? 1 : 0));
        player.method_7353(class_2561.method_43471(heavy
                        ? "message.valinorentities.hangover.heavy"
                        : "message.valinorentities.hangover.start")
                .method_27695(class_124.field_1080, class_124.field_1056), false);
    }

    public static Tier tier(float level) {
        BrewConfig config = BrewConfig.get();
        // Checked from the highest threshold down, so the strongest tier whose threshold is met
        // wins.
        if (level >= config.heavilyIntoxicatedAt) return Tier.HEAVILY_INTOXICATED;
        if (level >= config.drunkAt) return Tier.DRUNK;
        if (level >= config.tipsyAt) return Tier.TIPSY;
        return Tier.SOBER;
    }

    private static void tick(MinecraftServer server) {
        if (++clock % 20 != 0) {
            return; // everything here moves on the ~1 Hz clock
        }
        BrewConfig config = BrewConfig.get();
        // Players at level 0 are skipped entirely: no decay, no effect update, no sync.
        for (class_3222 player : server.method_3760().method_14571()) {
            float level = get(player);
            if (level > 0 && player.method_5805()) {
                switch (tier(level)) {
                    case TIPSY -> {}
                    case DRUNK -> {
                        // These effects are short and only topped up while the tier lasts, so they
                        // lapse soon after the player drops out of it.
                        effect(player, new class_1293(class_1294.field_5916, 120, 0, true, false, false));
                        effect(player, new class_1293(class_1294.field_5909, 40, 0, true, false, false));
                    }
                    case HEAVILY_INTOXICATED -> {
                        effect(player, new class_1293(class_1294.field_5916, 120, 0, true, false, false));
                        effect(player, new class_1293(class_1294.field_5909, 40, 1, true, false, false));
                        effect(player, new class_1293(class_1294.field_5911, 40, 0, true, false, false));
                        // Stumbling fires about one second in four, giving a push of length 0.35
                        // in a random horizontal direction plus 0.05 upward.
                        if (config.stumbling && player.method_24828()
                                && player.method_59922().method_43048(4) == 0) {
                            double angle = player.method_59922().method_43058() * Math.PI * 2;
                            player.method_5762(Math.cos(angle) * 0.35, 0.05, Math.sin(angle) * 0.35);
                            player.field_6037 = true;
                        }
                    }
                }
                // Decay toward sober, then re-check the hangover trigger.
                float next = Math.max(0f, level - (float) config.intoxicationDecayPerSecond);
                // This writes the level directly rather than through set, so the peak stays as it
                // is; next is never above the old level and never below 0, so no clamp is needed.
                // With a decay of 0.5, a level of 30 becomes 29.5.
                player.setAttached(LEVEL, next);
                checkHangover(player, level, next);
                updateTierEffect(player, next);
                sync(player, false);
            }
        }
    }

    /** Grants/replaces the per-tier status effect, sized to outlive the decay. */
    private static void updateTierEffect(class_3222 player, float level) {
        BrewConfig config = BrewConfig.get();
        Tier tier = tier(level);
        class_6880<class_1291> wanted = IntoxicationEffects.forTier(tier);
        // Every tier effect other than the wanted one is removed, so at most one shows; when
        // sober, wanted is null and all three are removed.
        for (class_6880<class_1291> candidate : List.of(IntoxicationEffects.TIPSY,
                IntoxicationEffects.DRUNK, IntoxicationEffects.HEAVILY_INTOXICATED)) {
            if (candidate != wanted && player.method_6059(candidate)) {
                player.method_6016(candidate);
            }
        }
        if (wanted == null) {
            return; // sober: nothing to show
        }
        int threshold = switch (tier) {
            case HEAVILY_INTOXICATED -> config.heavilyIntoxicatedAt;
            case DRUNK -> config.drunkAt;
            default -> config.tipsyAt;
        };
        int duration;
        if (config.intoxicationDecayPerSecond <= 0) {
            duration = -1; // no decay to bridge: infinite, removed on a tier change
        } else {
            // Sized to outlast the decay down to the tier threshold, plus 10 ticks. Example: level
            // 55, drunkAt 40 and decay 0.5 per second give ceil(30) = 30 s, which is 600 + 10 =
            // 610 ticks.
            duration = (int) Math.ceil((level - threshold) / config.intoxicationDecayPerSecond) * 20 + 10;
        }
        class_1293 current = player.method_6112(wanted);
        // The effect is reapplied only if it is missing, its infinite flag does not match, or its
        // remaining time is more than 40 ticks off. This keeps the steady per-second decay from
        // replacing it on every call.
        boolean ok = current != null
                && (duration == -1) == current.method_48559()
                && Math.abs(current.method_5584() - duration) <= 40;
        if (!ok) {
            player.method_26082(new class_1293(wanted, duration, 0, true, false, false), null);
        }
    }

    private static void effect(class_3222 player, class_1293 instance) {
        // The effect is reapplied only if it is absent, its method_5578 value differs, or 30 ticks
        // or fewer remain. A 120-tick effect is therefore renewed about every 90 ticks, not every
        // second.
        class_1293 current = player.method_6112(instance.method_5579());
        if (current == null || current.method_5578() != instance.method_5578()
                || current.method_5584() <= 30) {
            player.method_6092(instance);
        }
    }

    private static void sync(class_3222 player, boolean force) {
        // Example: 12.34 rounds to 123 and 12.36 to 124, so only a change in the tenths place
        // causes a send.
        int rounded = Math.round(get(player) * 10f);
        Integer last = LAST_SENT.get(player.method_5667());
        if (force || last == null || last != rounded) {
            LAST_SENT.put(player.method_5667(), rounded);
            // The cache is updated even when the client cannot receive, so nothing is resent until
            // the rounded value changes.
            if (ServerPlayNetworking.canSend(player, IntoxicationPayload.TYPE)) {
                ServerPlayNetworking.send(player, new IntoxicationPayload(get(player)));
            }
        }
    }
}
