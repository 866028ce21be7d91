/* Stand-in for Minecraft's BlockPosArgumentType (command/argument/BlockPosArgumentType). */
package net.minecraft;

public class class_2262 implements com.mojang.brigadier.arguments.ArgumentType<class_2267> {
    protected class_2262() { }
    /**
     * No loaded-chunk or build-limit check here, unlike the game.
     */
    public static class_2338 method_9696(com.mojang.brigadier.context.CommandContext<class_2168> context, java.lang.String name) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        return context.getArgument(name, class_2267.class).method_9704(context.getSource());
    }
    public static class_2262 method_9698() { return new class_2262(); }
    @Override
    public class_2267 parse(com.mojang.brigadier.StringReader reader) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        class_2267.Coordinate x = coordinate(reader);
        reader.expect(' ');
        class_2267.Coordinate y = coordinate(reader);
        reader.expect(' ');
        class_2267.Coordinate z = coordinate(reader);
        return new class_2267.Coordinates(x, y, z);
    }
    /**
     * Takes only whole numbers and ~; the game also reads ^ local and decimal offsets.
     */
    private static class_2267.Coordinate coordinate(com.mojang.brigadier.StringReader reader) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        boolean relative = reader.canRead() && reader.peek() == '~';
        if (relative) reader.skip();
        int value = relative && (!reader.canRead() || reader.peek() == ' ') ? 0 : reader.readInt();
        return new class_2267.Coordinate(relative, value);
    }
}
