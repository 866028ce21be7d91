/* Stand-in for Minecraft's kill command: kill [targets], with the entity selectors it is used with (@e, @e[type=<id>,distance=..<max>], @s, a player's name). */
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public final class KillCommand {
    private static final SimpleCommandExceptionType NONE = new SimpleCommandExceptionType(new LiteralMessage("No entity was found"));

    private KillCommand() {
    }

    /** Registers kill for permission level 2. */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // With no targets and no entity behind the source, this reports that no entity was found,
        // where the game fails because the command needs an entity.
        dispatcher.register(class_2170.method_9247("kill").requires(source -> source.method_9259(2))
                .executes(c -> kill(c.getSource(), c.getSource().entity() == null ? List.of() : List.of(c.getSource().entity())))
                .then(class_2170.method_9244("targets", (ArgumentType<String>) KillCommand::readSelector)
                        .executes(c -> kill(c.getSource(), select(c, c.getArgument("targets", String.class))))));
    }

    private static String readSelector(StringReader reader) {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        return reader.getString().substring(start, reader.getCursor());
    }

    /** The entities the selector names, in every world of the source's server. */
    private static List<class_1297> select(CommandContext<class_2168> c, String selector) {
        class_2168 source = c.getSource();
        List<class_1297> found = new ArrayList<>();
        if (selector.equals("@s")) {
            if (source.entity() != null) found.add(source.entity());
            return found;
        }
        String type = null;
        double maxDistance = Double.MAX_VALUE;
        if (selector.startsWith("@e[") && selector.endsWith("]")) {
            // Options other than type and an upper distance bound are ignored here, where the game
            // rejects an unknown option.
            for (String option : selector.substring(3, selector.length() - 1).split(",")) {
                if (option.startsWith("type=")) type = option.substring(5);
                else if (option.startsWith("distance=..")) maxDistance = Double.parseDouble(option.substring(11));
            }
        } else if (!selector.equals("@e")) {
            class_3222 player = null;
            for (class_3222 p : source.method_9211().method_3760().method_14571()) if (p.method_7334().getName().equalsIgnoreCase(selector)) player = p;
            if (player != null) found.add(player);
            return found;
        }
        for (class_3218 world : source.method_9211().method_3738()) {
            for (class_1297 e : world.method_27909()) {
                if (!e.method_5805() || world != source.method_9225() && maxDistance < Double.MAX_VALUE) continue;
                if (e.method_19538().method_1022(source.method_9222()) > maxDistance) continue;
                if (type != null && (e.method_5864() == null || !String.valueOf(class_7923.field_41177.method_10221(e.method_5864())).equals(type.contains(":") ? type : "minecraft:" + type))) continue;
                found.add(e);
            }
        }
        return found;
    }

    /** Living targets take the generic kill damage at its full amount; anything else is removed as killed. */
    private static int kill(class_2168 source, List<class_1297> targets) throws CommandSyntaxException {
        if (targets.isEmpty()) throw NONE.create();
        for (class_1297 e : targets) {
            if (e instanceof class_1309 living && e.method_37908() instanceof class_3218 world) living.method_64397(world, world.method_48963().genericKill(), Float.MAX_VALUE);
            else e.method_5650(class_1297.class_5529.KILLED);
        }
        String what = targets.size() == 1 ? targets.get(0).method_5476().getString() : targets.size() + " entities";
        // The feedback is literal English here, unlike the game's translated messages for one
        // target or many.
        source.method_9226(() -> class_2561.method_43470("Killed " + what), true);
        return targets.size();
    }
}
