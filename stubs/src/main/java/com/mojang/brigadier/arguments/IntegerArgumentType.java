/* Stand-in for Brigadier's IntegerArgumentType: a whole-number argument within bounds. */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;
    private final int maximum;

    private IntegerArgumentType(int minimum, int maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        int result = reader.readInt();
        if (result < minimum || result > maximum) {
            reader.setCursor(start);
            String bound = result < minimum ? "less than " + minimum : "more than " + maximum;
            throw new DynamicCommandExceptionType(found -> new LiteralMessage("Integer must not be " + bound + ", found " + found))
                    .createWithContext(reader, result);
        }
        return result;
    }

    @Override
    public String toString() {
        // This stub always prints both bounds, whereas Brigadier prints integer() when the bounds
        // are Integer.MIN_VALUE and Integer.MAX_VALUE, and integer(min) when only the maximum is
        // Integer.MAX_VALUE.
        return "integer(" + minimum + ", " + maximum + ")";
    }
}
