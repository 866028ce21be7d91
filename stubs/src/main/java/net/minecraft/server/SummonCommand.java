/* Stand-in for Minecraft's summon command: summon <entity> [x y z] [nbt], with the SNBT reader its nbt argument needs. */
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_7923;

public final class SummonCommand {
    private static final DynamicCommandExceptionType UNKNOWN_ENTITY = new DynamicCommandExceptionType(
            id -> new LiteralMessage("Can't find element '" + id + "' in registry 'minecraft:entity_type'"));
    private static final SimpleCommandExceptionType FAILED = new SimpleCommandExceptionType(new LiteralMessage("Unable to summon entity"));
    private static final SimpleCommandExceptionType EXPECTED_ID = new SimpleCommandExceptionType(new LiteralMessage("Invalid ID"));
    private static final SimpleCommandExceptionType EXPECTED_VALUE = new SimpleCommandExceptionType(new LiteralMessage("Expected value"));
    private static final SimpleCommandExceptionType EXPECTED_KEY = new SimpleCommandExceptionType(new LiteralMessage("Expected key"));

    private SummonCommand() {
    }

    /** Registers summon for permission level 2. */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Minecraft's summon also takes local ^ coordinates and refuses types that cannot be
        // summoned, such as the player, and positions outside the world; this stub does none of
        // these.
        dispatcher.register(class_2170.method_9247("summon").requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("entity", (ArgumentType<class_2960>) SummonCommand::readId)
                        .executes(c -> summon(c, c.getSource().method_9222(), null))
                        .then(class_2170.method_9244("pos", (ArgumentType<Pos>) SummonCommand::readPos)
                                .executes(c -> summon(c, c.getArgument("pos", Pos.class).resolve(c.getSource()), null))
                                .then(class_2170.method_9244("nbt", (ArgumentType<class_2487>) SummonCommand::readCompound)
                                        .executes(c -> summon(c, c.getArgument("pos", Pos.class).resolve(c.getSource()),
                                                c.getArgument("nbt", class_2487.class)))))));
    }

    /**
     * Makes the entity from the registry, loads the given data into it, places it and adds it to the source's world.
     * A mob summoned without data is initialised as a spawned one is.
     */
    private static int summon(CommandContext<class_2168> context, class_243 pos, class_2487 nbt) throws CommandSyntaxException {
        class_2960 id = context.getArgument("entity", class_2960.class);
        class_1299<?> type = class_7923.field_41177.method_17966(id).orElseThrow(() -> UNKNOWN_ENTITY.create(id));
        class_3218 world = context.getSource().method_9225();
        class_1297 entity = type.method_5883(world, class_3730.COMMAND);
        if (entity == null) throw FAILED.create();
        if (nbt != null) entity.load(nbt);
        entity.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, entity.method_36454(), entity.method_36455());
        if (nbt == null && entity instanceof class_1308 mob) {
            mob.method_5943(world, world.method_8404(class_2338.method_49638(pos)), class_3730.COMMAND, null);
        }
        // Minecraft reports a failed add as duplicate UUIDs with its own message; this stub throws
        // the plain FAILED one.
        if (!world.method_8649(entity)) throw FAILED.create();
        context.getSource().method_9226(() -> class_2561.method_43470("Summoned new " + entity.method_5476().getString()), true);
        return 1;
    }

    // ---- argument readers

    /** An id such as middle-earth:npc: the characters ids may hold. */
    private static class_2960 readId(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && (StringReader.isAllowedInUnquotedString(reader.peek()) || reader.peek() == ':' || reader.peek() == '/')) {
            reader.skip();
        }
        class_2960 id = class_2960.method_12829(reader.getString().substring(start, reader.getCursor()));
        if (id == null) {
            reader.setCursor(start);
            throw EXPECTED_ID.createWithContext(reader);
        }
        return id;
    }

    /** Three coordinates, each absolute or relative to the source's position (~). */
    private record Pos(double[] values, boolean[] relative) {
        class_243 resolve(class_2168 source) {
            class_243 origin = source.method_9222();
            double[] base = {origin.field_1352, origin.field_1351, origin.field_1350};
            double[] out = new double[3];
            // Minecraft centres whole absolute x and z values on the block, so 10 becomes 10.5;
            // here they are used as typed.
            for (int i = 0; i < 3; i++) out[i] = relative[i] ? base[i] + values[i] : values[i];
            return new class_243(out[0], out[1], out[2]);
        }
    }

    private static Pos readPos(StringReader reader) throws CommandSyntaxException {
        double[] values = new double[3];
        boolean[] relative = new boolean[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) reader.expect(' ');
            relative[i] = reader.canRead() && reader.peek() == '~';
            if (relative[i]) reader.skip();
            values[i] = relative[i] && (!reader.canRead() || reader.peek() == ' ') ? 0 : reader.readDouble();
        }
        return new Pos(values, relative);
    }

    // ---- SNBT: {key:value,...} with nested compounds, lists, quoted or plain strings and numbers

    private static class_2487 readCompound(StringReader reader) throws CommandSyntaxException {
        class_2487 compound = new class_2487();
        reader.expect('{');
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != '}') {
            int start = reader.getCursor();
            String key = reader.readString();
            if (key.isEmpty()) {
                reader.setCursor(start);
                throw EXPECTED_KEY.createWithContext(reader);
            }
            reader.skipWhitespace();
            reader.expect(':');
            compound.put(key, readValue(reader));
            if (!separated(reader, '}')) break;
        }
        reader.expect('}');
        return compound;
    }

    private static List<Object> readList(StringReader reader) throws CommandSyntaxException {
        List<Object> list = new ArrayList<>();
        reader.expect('[');
        reader.skipWhitespace();
        // Lists here may mix element types and have no [B;, [I; or [L; array form, unlike
        // Minecraft's SNBT, which requires one element type.
        while (reader.canRead() && reader.peek() != ']') {
            list.add(readValue(reader));
            if (!separated(reader, ']')) break;
        }
        reader.expect(']');
        return list;
    }

    /** After an element: true when a comma follows (and more may come), false at the closing character. */
    private static boolean separated(StringReader reader, char close) throws CommandSyntaxException {
        reader.skipWhitespace();
        if (reader.canRead() && reader.peek() == ',') {
            reader.skip();
            reader.skipWhitespace();
            return true;
        }
        if (!reader.canRead() || reader.peek() != close) throw EXPECTED_VALUE.createWithContext(reader);
        return false;
    }

    private static Object readValue(StringReader reader) throws CommandSyntaxException {
        reader.skipWhitespace();
        if (!reader.canRead()) throw EXPECTED_VALUE.createWithContext(reader);
        char c = reader.peek();
        if (c == '{') return readCompound(reader);
        if (c == '[') return readList(reader);
        if (StringReader.isQuotedStringStart(c)) return reader.readQuotedString();
        int start = reader.getCursor();
        String word = reader.readUnquotedString();
        if (word.isEmpty()) throw EXPECTED_VALUE.createWithContext(reader);
        // true and false become Booleans here; Minecraft's SNBT stores them as the bytes 1 and 0.
        if (word.equals("true") || word.equals("false")) return Boolean.parseBoolean(word);
        Object number = number(word);
        return number != null ? number : word;
    }

    /** A number with an optional type suffix (b, s, l, f, d); without one, an int or, with a point, a double. */
    private static Object number(String word) {
        char suffix = Character.toLowerCase(word.charAt(word.length() - 1));
        String digits = word.substring(0, word.length() - 1);
        try {
            return switch (suffix) {
                case 'b' -> Byte.parseByte(digits);
                case 's' -> Short.parseShort(digits);
                case 'l' -> Long.parseLong(digits);
                case 'f' -> Float.parseFloat(digits);
                case 'd' -> Double.parseDouble(digits);
                default -> word.contains(".") ? (Object) Double.parseDouble(word) : (Object) Integer.parseInt(word);
            };
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
