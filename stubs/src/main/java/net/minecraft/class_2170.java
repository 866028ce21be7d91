/* Stand-in for Minecraft's CommandManager (server/command/CommandManager): the Brigadier dispatcher the mods fill. */
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /** A dedicated server's commands: the vanilla ones the mods run, then every mod's, through the Fabric event. */
    public class_2170() {
        net.minecraft.server.SummonCommand.register(dispatcher);
        net.minecraft.server.KillCommand.register(dispatcher);
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.DEDICATED);
    }

    public CommandDispatcher<class_2168> getDispatcher() { return dispatcher; }

    /** Runs a command line (with or without its slash), sending Brigadier's errors back to the source. */
    public void method_44252(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command: " + e));
        }
    }

    public static <T> com.mojang.brigadier.builder.RequiredArgumentBuilder<class_2168, T> method_9244(String name, com.mojang.brigadier.arguments.ArgumentType<T> type) { return com.mojang.brigadier.builder.RequiredArgumentBuilder.argument(name, type); }
    public static com.mojang.brigadier.builder.LiteralArgumentBuilder<class_2168> method_9247(String name) { return com.mojang.brigadier.builder.LiteralArgumentBuilder.literal(name); }

    /** Where the commands are registered: a dedicated or an integrated server. */
    public enum class_5364 { ALL, DEDICATED, INTEGRATED }
}
