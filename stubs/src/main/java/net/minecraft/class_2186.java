/* Stand-in for Minecraft's EntityArgumentType (command/argument/EntityArgumentType). */
package net.minecraft;

public class class_2186 implements com.mojang.brigadier.arguments.ArgumentType<class_2300> {
    protected class_2186() { }
    public static class_2186 method_9305() { return new class_2186(); }
    /**
     * Both factories give the same type here; the game's single-player one rejects many-target
     * selectors as it parses.
     */
    public static class_2186 method_9308() { return new class_2186(); }
    public class_2300 parse(com.mojang.brigadier.StringReader reader) {
        // Takes the text up to the next space whole, with none of the game's selector parsing.
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        return new class_2300(reader.getString().substring(start, reader.getCursor()));
    }
    /** The players the argument names; none found is an error, as in the game. */
    public static java.util.Collection<class_3222> method_9312(com.mojang.brigadier.context.CommandContext<class_2168> context, String name) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        java.util.List<class_3222> found = context.getArgument(name, class_2300.class).players(context.getSource());
        if (found.isEmpty()) throw new com.mojang.brigadier.exceptions.SimpleCommandExceptionType(new com.mojang.brigadier.LiteralMessage("No player was found")).create();
        return found;
    }
    /** The one player the argument names. */
    @SuppressWarnings("unchecked")
    public static class_3222 method_9315(com.mojang.brigadier.context.CommandContext a0, java.lang.String a1) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        java.util.Collection<class_3222> found = method_9312((com.mojang.brigadier.context.CommandContext<class_2168>) a0, a1);
        if (found.size() > 1) throw new com.mojang.brigadier.exceptions.SimpleCommandExceptionType(new com.mojang.brigadier.LiteralMessage("Only one player is allowed, but the provided selector allows more than one")).create();
        return found.iterator().next();
    }
}
