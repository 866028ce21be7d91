/* Stand-in for Minecraft's EntityArgumentType (command/argument/EntityArgumentType). */
package net.minecraft;

public class class_2186 implements com.mojang.brigadier.arguments.ArgumentType<class_2300> {
    protected class_2186() { }
    public static class_2186 method_9305() { return new class_2186(); }
    public static class_2186 method_9308() { return new class_2186(); }
    public class_2300 parse(com.mojang.brigadier.StringReader reader) {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        return new class_2300(reader.getString().substring(start, reader.getCursor()));
    }
    public static java.util.Collection<class_3222> method_9312(com.mojang.brigadier.context.CommandContext<class_2168> context, String name) throws com.mojang.brigadier.exceptions.CommandSyntaxException { return null; }
    public static class_3222 method_9315(com.mojang.brigadier.context.CommandContext a0, java.lang.String a1) { return null; }
}
