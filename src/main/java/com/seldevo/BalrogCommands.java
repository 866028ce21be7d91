/*
 * Builds and registers the operator-only command tree under valinorentities, whose branches hand
 * work off to the config, respawn, drop, caravan and ward classes and report the outcome back to
 * whoever ran the command. init hooks register into Fabric's command registration event, and
 * register assembles the literal tree from the builders config, respawns, bosses and drops plus
 * the inline info, reload, caravan and ward branches. Every branch returns the Brigadier command
 * result: usually 1 on success and 0 on failure, or a count of the settings, respawns, bosses or
 * drop lines it dealt with. The reload, set and reset paths always broadcast settings through
 * ServerSettingsSync after changing them, so connected players receive the new values.
 */
package com.seldevo;

import com.seldevo.admin.ConfigEditor;
import com.seldevo.brewing.BrewConfig;
import com.seldevo.brewing.recipe.BrewingRecipes;
import com.seldevo.entity.BalrogEntity;
import com.seldevo.entity.EntEntity;
import com.seldevo.harad.haradrim.Caravans;
import com.seldevo.harad.haradrim.SpiceTraderEntity;
import com.seldevo.net.ServerSettingsSync;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2262;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.server.MinecraftServer;

/**
 * Operator commands. {@code /valinorentities} followed by:
 *
 * <ul>
 *   <li>{@code info} — what the mod loaded and how it is set up</li>
 *   <li>{@code reload} — reread the config files without a restart</li>
 *   <li>{@code config list | get | set | reset} — read and edit settings in game
 *       (see {@link ConfigEditor})</li>
 *   <li>{@code respawns list | now | clear} — the queued Balrog respawns</li>
 *   <li>{@code bosses list | heal | remove} — the Balrogs and Ents that are loaded</li>
 *   <li>{@code drops list | roll} — see {@link BalrogDrops}</li>
 *   <li>{@code caravan} — spawn a caravan nearby</li>
 *   <li>{@code ward} — set up a Sharpness Ward at a position</li>
 * </ul>
 *
 * Tab completion handles the setting names and, where it can, sensible values.
 */
public final class BalrogCommands {

    /**
     * Passed to requires on each top-level branch, so this one predicate decides who can see and
     * run every subcommand except the root literal itself.
     */
    private static final Predicate<class_2168> OP = source -> source.method_9259(2);

    /** How the bosses command filters entities by type. */
    private static final List<String> BOSS_TYPES = List.of("balrog", "elder_ent", "sapling_ent", "all");

    /**
     * Completes setting names from ConfigEditor.names() for the get, set and reset branches.
     */
    private static final SuggestionProvider<class_2168> SETTINGS =
            (context, builder) -> class_2172.method_9265(ConfigEditor.names(), builder);

    /** Suggests the current and default value of whatever setting is being edited. */
    private static final SuggestionProvider<class_2168> VALUES = (context, builder) -> {
        // Reads the setting argument that was already typed, so this provider only works on nodes
        // that sit below a setting argument, as the set branch's value node does.
        ConfigEditor.Key key = ConfigEditor.key(StringArgumentType.getString(context, "setting"));
        List<String> suggestions = new ArrayList<>();
        // An unknown setting name yields an empty list, so nothing is suggested rather than
        // failing.
        if (key != null) {
            // Boolean fields are recognised by their reflected field type, and they offer both
            // literals no matter what the current value is.
            if (key.field().getType() == boolean.class) {
                suggestions.add("true");
                suggestions.add("false");
            } else {
                // The value in use first, then the default.
                suggestions.add(ConfigEditor.value(key));
                // When the current value equals the default, the same string is offered twice.
                suggestions.add(ConfigEditor.defaultValue(key));
            }
        }
        return class_2172.method_9265(suggestions, builder);
    };

    private BalrogCommands() {
    }

    /**
     * Must run during mod start-up, before the server builds its dispatcher, so that the callback
     * is in place when commands are registered.
     */
    public static void init() {
        // The registry access and environment are ignored, so the same tree is registered in every
        // environment.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> register(dispatcher));
    }

    /**
     * Sets the Sharpness Ward at a position and reports the result to whoever ran it.
     *
     * @param shape {@code <0} for a sphere, {@code 0} a cylinder, {@code 1} a cube, {@code 2} a box
     * @param box whether the size comes from {@code width}, {@code height} and {@code depth}
     *            instead of a single {@code radius}
     */
    private static int ward(CommandContext<class_2168> context, int shape, boolean box) throws CommandSyntaxException {
        // Each argument is read by the name used in register, so renaming a node there requires
        // the same change here.
        class_3218 world = context.getSource().method_9225();
        class_2338 pos = class_2262.method_9696(context, "pos");
        int strength = IntegerArgumentType.getInteger(context, "cap");
        boolean warded;
        if (box) {
            int x = IntegerArgumentType.getInteger(context, "width");
            int y = IntegerArgumentType.getInteger(context, "height");
            int z = IntegerArgumentType.getInteger(context, "depth");
            // The radius is half the largest side of the box.
            warded = SharpnessWard.set(world, pos, 2, Math.max(x, Math.max(y, z)) / 2, x, y, z, strength);
        } else {
            int radius = IntegerArgumentType.getInteger(context, "radius");
            // A negative shape takes the four-argument overload, which has no side lengths;
            // cylinder and cube pass sides of 2 * radius + 1, so radius 3 gives 7 by 7 by 7.
            warded = shape < 0
                    ? SharpnessWard.set(world, pos, radius, strength)
                    : SharpnessWard.set(world, pos, shape, radius, 2 * radius + 1, 2 * radius + 1, 2 * radius + 1, strength);
        }
        // A false result from set produces an error message and command result 0, and describe is
        // never called.
        if (!warded) {
            context.getSource().method_9213(class_2561.method_43470("There is no Sharpness Ward at " + pos.method_23854() + "."));
            return 0;
        }
        // Read once, outside the feedback lambda, so the text shown is the ward's state just after
        // it was set.
        String shown = SharpnessWard.describe(world, pos);
        context.getSource().method_9226(() -> class_2561.method_43470("Sharpness Ward at " + pos.method_23854() + ": " + shown + ".")
                .method_27692(class_124.field_1075), true);
        return 1;
    }

    private static void register(CommandDispatcher<class_2168> dispatcher) {
        // Each shape for ward is its own literal path ending in cap, so the int passed to ward,
        // -1, 0, 1 or 2, is fixed by which path matched rather than by any argument.
        dispatcher.register(class_2170.method_9247("valinorentities")
                .then(class_2170.method_9247("info").requires(OP)
                        .executes(context -> info(context.getSource())))
                .then(class_2170.method_9247("reload").requires(OP).executes(context -> {
                    // Both files are reread first, so the broadcast below sends the freshly loaded
                    // values.
                    BalrogConfig.load();
                    BrewConfig.load();
                    // Send the reloaded settings to connected players.
                    ServerSettingsSync.broadcast(context.getSource().method_9211());
                    // The reloaded message is a translation key, so its text comes from the mod's
                    // language files.
                    context.getSource().method_9226(
                            () -> class_2561.method_43471("message.valinorentities.reloaded"), true);
                    return 1;
                }))
                .then(config())
                .then(respawns())
                .then(bosses())
                .then(drops())
                .then(class_2170.method_9247("caravan").requires(OP).executes(context -> caravan(context.getSource())))
                .then(class_2170.method_9247("ward").requires(OP)
                        .then(class_2170.method_9244("pos", class_2262.method_9698())
                                // A bare <radius> gives a sphere.
                                .then(class_2170.method_9244("radius", IntegerArgumentType.integer(1, 256))
                                        .then(class_2170.method_9244("cap", IntegerArgumentType.integer(0, 10))
                                                .executes(context -> ward(context, -1, false))))
                                .then(class_2170.method_9247("cylinder")
                                        .then(class_2170.method_9244("radius", IntegerArgumentType.integer(1, 256))
                                                .then(class_2170.method_9244("cap", IntegerArgumentType.integer(0, 10))
                                                        .executes(context -> ward(context, 0, false)))))
                                .then(class_2170.method_9247("cube")
                                        .then(class_2170.method_9244("radius", IntegerArgumentType.integer(1, 256))
                                                .then(class_2170.method_9244("cap", IntegerArgumentType.integer(0, 10))
                                                        .executes(context -> ward(context, 1, false)))))
                                // A box sized from its width, height and depth.
                                .then(class_2170.method_9247("box")
                                        .then(class_2170.method_9244("width", IntegerArgumentType.integer(1, 512))
                                                .then(class_2170.method_9244("height", IntegerArgumentType.integer(1, 512))
                                                        .then(class_2170.method_9244("depth", IntegerArgumentType.integer(1, 512))
                                                                .then(class_2170.method_9244("cap", IntegerArgumentType.integer(0, 10))
                                                                        .executes(context -> ward(context, 2, true))))))))));
    }

    private static int caravan(class_2168 source) {
        // Spawns around the block position of the command source's position, and a null trader
        // means no caravan was placed.
        SpiceTraderEntity trader = Caravans.spawnNear(source.method_9225(), class_2338.method_49638(source.method_9222()), 20, 40, false);
        if (trader == null) {
            source.method_9213(class_2561.method_43471("message.valinorentities.caravan.none"));
            return 0;
        }
        // The spawn position is read from the trader entity that came back, not from the source,
        // so it reports where the caravan actually landed.
        source.method_9226(() -> class_2561.method_43469(
                "message.valinorentities.caravan.spawned", trader.method_24515().method_23854()), true);
        return 1;
    }

    private static int info(class_2168 source) {
        MinecraftServer server = source.method_9211();
        // Falls back to "?" when no mod container with this id is found.
        String version = FabricLoader.getInstance().getModContainer("valinorentities")
                .map(mod -> mod.getMetadata().getVersion().getFriendlyString()).orElse("?");
        // Every count walks all entities in every world once per type, so info scans the server
        // three times.
        int balrogs = loaded(server, "balrog").size();
        int elders = loaded(server, "elder_ent").size();
        int saplings = loaded(server, "sapling_ent").size();
        // Counts the entries in disabledDrinks; the brewing line mentions them only when at least
        // one exists.
        int disabled = BrewConfig.get().disabledDrinks.size();

        source.method_9226(() -> class_2561.method_43470("ValinorEntities " + version).method_27692(class_124.field_1065), false);
        // The file names are a fixed string, so renaming a config file means editing this text as
        // well.
        source.method_9226(() -> line("Config", "config/valinorentities.json, valinorentities_drops.json, valinorentities_brewing.json"), false);
        source.method_9226(() -> line("Loaded", (balrogs + " Balrog(s), " + elders + " Elder Ent(s), " + saplings + " Sapling Ent(s)")), false);
        source.method_9226(() -> line("Respawns waiting", String.valueOf(BalrogRespawns.pendingCount())), false);
        source.method_9226(() -> line("Brewing recipes", BrewingRecipes.loadedCount() + " loaded"
                + (disabled > 0 ? ", " + disabled + " drink(s) disabled" : "")), false);
        source.method_9226(() -> class_2561.method_43470("Settings: /valinorentities config list [filter]").method_27692(class_124.field_1080), false);
        return 1;
    }

    /**
     * Builds the labelled info rows by appending the value text, with its own formatting, to the
     * label text.
     */
    private static class_5250 line(String label, String value) {
        return class_2561.method_43470(label + ": ").method_27692(class_124.field_1054)
                .method_10852(class_2561.method_43470(value).method_27692(class_124.field_1068));
    }

    // ------------------------------------------------ /valinorentities config

    private static LiteralArgumentBuilder<class_2168> config() {
        // The requires on config covers list, get, set and reset, since they are all built as its
        // children.
        return class_2170.method_9247("config").requires(OP)
                // No filter lists everything; either way it is grouped by the file a setting lives in.
                .then(class_2170.method_9247("list")
                        .executes(context -> listSettings(context.getSource(), ""))
                        .then(class_2170.method_9244("filter", StringArgumentType.word())
                                .executes(context -> listSettings(context.getSource(),
                                        StringArgumentType.getString(context, "filter")))))
                .then(class_2170.method_9247("get")
                        .then(class_2170.method_9244("setting", StringArgumentType.word()).suggests(SETTINGS)
                                .executes(context -> getSetting(context.getSource(),
                                        StringArgumentType.getString(context, "setting")))))
                .then(class_2170.method_9247("set")
                        .then(class_2170.method_9244("setting", StringArgumentType.word()).suggests(SETTINGS)
                                .then(class_2170.method_9244("value", StringArgumentType.greedyString()).suggests(VALUES)
                                        .executes(context -> setSetting(context.getSource(),
                                                StringArgumentType.getString(context, "setting"),
                                                StringArgumentType.getString(context, "value"))))))
                .then(class_2170.method_9247("reset")
                        .then(class_2170.method_9244("setting", StringArgumentType.word()).suggests(SETTINGS)
                                .executes(context -> resetSetting(context.getSource(),
                                        StringArgumentType.getString(context, "setting")))));
    }

    /** Lists the settings whose name contains the filter, ignoring case. */
    private static int listSettings(class_2168 source, String filter) {
        // Both sides are lowercased with Locale.ROOT so that matching does not change with the
        // server's default locale; an empty filter keeps every key.
        String wanted = filter.toLowerCase(Locale.ROOT);
        int shown = 0;
        // Starts as null so that the first matching key always prints a header.
        ConfigEditor.Section lastSection = null;
        for (ConfigEditor.Key key : ConfigEditor.keys()) {
            // A filter of "drop" matches any name that contains it anywhere, whatever its case.
            if (!wanted.isEmpty() && !key.name().toLowerCase(Locale.ROOT).contains(wanted)) continue;
            // A header is printed whenever the section differs from the previous match, so each
            // file gets one header only as long as keys() returns one section's keys next to each
            // other.
            if (key.section() != lastSection) {
                lastSection = key.section();
                // Copied into a local because lastSection is reassigned inside the loop and so
                // cannot be captured by the lambda.
                String file = lastSection.file;
                source.method_9226(() -> class_2561.method_43470("-- config/" + file + " --").method_27692(class_124.field_1065), false);
            }
            source.method_9226(() -> settingLine(key), false);
            shown++;
        }
        // A filter that matches nothing prints an error and returns 0 as the command result.
        if (shown == 0) {
            source.method_9213(class_2561.method_43470("No setting matches \"" + filter + "\"."));
        }
        return shown;
    }

    /** The value in use, and the default when that is different. */
    private static class_5250 settingLine(ConfigEditor.Key key) {
        String value = ConfigEditor.value(key);
        String def = ConfigEditor.defaultValue(key);
        class_5250 line = class_2561.method_43470(key.name()).method_27692(class_124.field_1054)
                .method_10852(class_2561.method_43470(" = " + value).method_27692(class_124.field_1068));
        // Values are compared as their string forms, so the default note appears only when the two
        // strings differ.
        if (!value.equals(def)) {
            line.method_10852(class_2561.method_43470("  (default " + def + ")").method_27692(class_124.field_1080));
        }
        // Personal settings are flagged in the listing, matching the extra notice that setSetting
        // prints for them.
        if (key.personal()) {
            line.method_10852(class_2561.method_43470("  (each player's own)").method_27692(class_124.field_1063));
        }
        return line;
    }

    private static int getSetting(class_2168 source, String name) {
        ConfigEditor.Key key = ConfigEditor.key(name);
        // Unknown names print the shared error and return 0, so get, set and reset fail the same
        // way.
        if (key == null) return unknown(source, name);
        source.method_9226(() -> settingLine(key), false);
        // The second line gives the default even when it equals the value in use, which
        // settingLine leaves out.
        source.method_9226(() -> class_2561.method_43470("Default " + ConfigEditor.defaultValue(key)
                + "; " + key.typeName() + "; in config/" + key.section().file).method_27692(class_124.field_1080), false);
        return 1;
    }

    private static int setSetting(class_2168 source, String name, String value) {
        ConfigEditor.Key key = ConfigEditor.key(name);
        if (key == null) return unknown(source, name);
        String shown;
        try {
            // set returns the text to show for the stored value; an IllegalArgumentException means
            // the value could not be applied.
            shown = ConfigEditor.set(key, value);
        } catch (IllegalArgumentException error) {
            source.method_9213(class_2561.method_43470("Could not set " + key.name() + ": " + error.getMessage()
                    + " (" + key.typeName() + ")."));
            // Returning here skips the broadcast, so a rejected value sends nothing to players.
            return 0;
        }
        // Broadcasts only after set has returned normally, so players receive the value that was
        // just stored.
        ServerSettingsSync.broadcast(source.method_9211());
        source.method_9226(() -> class_2561.method_43470("Set " + key.name() + " to " + shown + " and saved it.")
                .method_27692(class_124.field_1060), true);
        // Only personal keys get the extra note after the confirmation.
        if (key.personal()) {
            source.method_9226(() -> class_2561.method_43470("This one is each player's own HUD setting; it only changes this machine's copy.")
                    .method_27692(class_124.field_1080), false);
        }
        return 1;
    }

    private static int resetSetting(class_2168 source, String name) {
        ConfigEditor.Key key = ConfigEditor.key(name);
        if (key == null) return unknown(source, name);
        // reset has no try around it, so any exception it throws propagates out of the command
        // instead of producing an error message.
        String shown = ConfigEditor.reset(key);
        // Broadcast after the reset, as with set, so players receive the restored default.
        ServerSettingsSync.broadcast(source.method_9211());
        source.method_9226(() -> class_2561.method_43470("Reset " + key.name() + " to " + shown + ".")
                .method_27692(class_124.field_1060), true);
        return 1;
    }

    /**
     * Returns 0 so callers can return its result directly as a failed command.
     */
    private static int unknown(class_2168 source, String name) {
        source.method_9213(class_2561.method_43470("Unknown setting \"" + name + "\". See /valinorentities config list."));
        return 0;
    }

    // ------------------------------------------------ /valinorentities respawns

    private static LiteralArgumentBuilder<class_2168> respawns() {
        // Running respawns with no child prints a summary and returns the number waiting, so 0
        // means the queue is empty.
        return class_2170.method_9247("respawns")
                .requires(OP)
                .executes(context -> {
                    class_2168 source = context.getSource();
                    int pending = BalrogRespawns.pendingCount();
                    if (pending == 0) {
                        source.method_9226(() -> class_2561.method_43470("No Balrog respawns are waiting."), false);
                    } else {
                        // The wait in seconds is split into minutes and seconds, so 125 is shown
                        // as 2m 5s.
                        long next = BalrogRespawns.secondsUntilNext(source.method_9211());
                        source.method_9226(() -> class_2561.method_43470(pending + " Balrog respawn(s) waiting; "
                                + "the next in " + (next / 60) + "m " + (next % 60) + "s."), false);
                    }
                    return pending;
                })
                .then(class_2170.method_9247("list").executes(context -> {
                    class_2168 source = context.getSource();
                    // Each string from describe is sent as its own chat line, and the command
                    // returns how many there were.
                    List<String> lines = BalrogRespawns.describe(source.method_9211());
                    if (lines.isEmpty()) {
                        source.method_9226(() -> class_2561.method_43470("No Balrog respawns are waiting."), false);
                    }
                    for (String text : lines) {
                        source.method_9226(() -> class_2561.method_43470(text), false);
                    }
                    return lines.size();
                }))
                .then(class_2170.method_9247("now").executes(context -> {
                    class_2168 source = context.getSource();
                    // The command result is the number that dueNow reports, and the text switches
                    // to the empty-queue message when that is 0.
                    int woken = BalrogRespawns.dueNow(source.method_9211());
                    source.method_9226(() -> class_2561.method_43470(woken == 0
                            ? "No Balrog respawns are waiting."
                            : woken + " Balrog respawn(s) will happen now (each waits until its area is loaded)."), true);
                    return woken;
                }))
                .then(class_2170.method_9247("clear").executes(context -> {
                    class_2168 source = context.getSource();
                    // The count from clear is put in the message even when it is 0.
                    int cancelled = BalrogRespawns.clear(source.method_9211());
                    source.method_9226(() -> class_2561.method_43470("Cancelled " + cancelled + " pending Balrog respawn(s)."), true);
                    return cancelled;
                }));
    }

    // ---------------------------------------------------- /valinorentities bosses

    private static LiteralArgumentBuilder<class_2168> bosses() {
        return class_2170.method_9247("bosses")
                .requires(OP)
                .then(class_2170.method_9247("list").executes(context -> {
                    class_2168 source = context.getSource();
                    // The "all" type gathers Balrogs and Ents of both kinds from every world.
                    List<class_1309> list = loaded(source.method_9211(), "all");
                    if (list.isEmpty()) {
                        source.method_9226(() -> class_2561.method_43470("No Balrogs or Ents are loaded."), false);
                    }
                    for (class_1309 entity : list) {
                        // Health is rounded to whole numbers, so 37.6 of 60.0 is shown as 38/60
                        // HP.
                        String text = entity.method_5476().getString()
                                + " in " + entity.method_37908().method_27983().method_29177()
                                + " at " + entity.method_24515().method_23854()
                                + ": " + Math.round(entity.method_6032()) + "/" + Math.round(entity.method_6063()) + " HP";
                        source.method_9226(() -> class_2561.method_43470(text), false);
                    }
                    return list.size();
                }))
                .then(class_2170.method_9247("heal").executes(context -> {
                    List<class_1309> list = loaded(context.getSource().method_9211(), "all");
                    // Passes each entity's method_6063 value, the figure the list prints after the
                    // slash, to method_6033.
                    list.forEach(entity -> entity.method_6033(entity.method_6063()));
                    context.getSource().method_9226(() -> class_2561.method_43470("Healed " + list.size() + " Balrog(s) and Ent(s)."), true);
                    return list.size();
                }))
                // Removes the bosses outright: no drops and no respawn.
                .then(class_2170.method_9247("remove").then(class_2170.method_9244("type", StringArgumentType.word())
                        .suggests((context, builder) -> class_2172.method_9265(BOSS_TYPES, builder))
                        .executes(context -> {
                            class_2168 source = context.getSource();
                            // Lowercased before the check, so BALROG is accepted the same as
                            // balrog.
                            String type = StringArgumentType.getString(context, "type").toLowerCase(Locale.ROOT);
                            // Rejecting other words here matters because loaded treats any
                            // unmatched string like "all" and would remove every boss.
                            if (!BOSS_TYPES.contains(type)) {
                                source.method_9213(class_2561.method_43470("Type must be balrog, elder_ent, sapling_ent or all."));
                                return 0;
                            }
                            // Entities are gathered into a new list first, so removal happens only
                            // after the scan of each world's entities has finished.
                            List<class_1309> list = loaded(source.method_9211(), type);
                            // Each entity gets method_31472 called directly, with no kill, so
                            // nothing is dropped and no respawn is queued.
                            list.forEach(class_1297::method_31472);
                            source.method_9226(() -> class_2561.method_43470("Removed " + list.size() + " (no drops, no respawn)."), true);
                            return list.size();
                        })));
    }

    /**
     * Used by info, list, heal and remove, and always returns a fresh list that the caller may
     * change.
     */
    private static List<class_1309> loaded(MinecraftServer server, String type) {
        List<class_1309> result = new ArrayList<>();
        for (class_3218 world : server.method_3738()) {
            for (class_1297 entity : world.method_27909()) {
                // Skips entities that are not class_1309 and any for which method_5805 returns
                // false.
                if (!(entity instanceof class_1309 living) || !living.method_5805()) continue;
                // Both Ent cases test isElder, so every EntEntity is counted as exactly one of
                // elder_ent or sapling_ent.
                boolean wanted = switch (type) {
                    case "balrog" -> entity instanceof BalrogEntity;
                    case "elder_ent" -> entity instanceof EntEntity ent && ent.isElder();
                    case "sapling_ent" -> entity instanceof EntEntity ent && !ent.isElder();
                    // The default arm covers "all" and any other string, taking every Balrog and
                    // every Ent.
                    default -> entity instanceof BalrogEntity || entity instanceof EntEntity;
                };
                if (wanted) result.add(living);
            }
        }
        return result;
    }

    // ----------------------------------------------------- /valinorentities drops

    private static LiteralArgumentBuilder<class_2168> drops() {
        return class_2170.method_9247("drops")
                .requires(OP)
                .then(class_2170.method_9247("list").executes(context -> {
                    class_2168 source = context.getSource();
                    // describe is called before the header is sent, and the command returns how
                    // many lines it gave.
                    List<String> lines = BalrogDrops.describe();
                    // The header still lists the drops when customDropsEnabled is off, but says
                    // that they are turned off.
                    source.method_9226(() -> class_2561.method_43470(
                            "Balrog drops (config/valinorentities_drops.json"
                                    + (BalrogConfig.get().customDropsEnabled ? ")" : ", turned off by customDropsEnabled)"))
                            .method_27692(class_124.field_1065), false);
                    for (String line : lines) {
                        source.method_9226(() -> class_2561.method_43470(line), false);
                    }
                    return lines.size();
                }))
                .then(class_2170.method_9247("roll").executes(context -> {
                    class_2168 source = context.getSource();
                    // Rolling needs a player as the source, because the drops are placed in that
                    // player's world at that player's position.
                    class_3222 player = source.method_9207();
                    // Calls dropAll with no Balrog involved, so the roll can be tested without
                    // killing a boss.
                    BalrogDrops.dropAll(player.method_51469(), player.method_19538());
                    source.method_9226(() -> class_2561.method_43470("Rolled the Balrog's drops at your feet."), true);
                    return 1;
                }));
    }
}
