/* Stand-in for Brigadier's FloatArgumentType: a decimal-number argument within bounds. */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

public class FloatArgumentType implements ArgumentType<Float> {
    private final float minimum;
    private final float maximum;

    private FloatArgumentType(float minimum, float maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static FloatArgumentType floatArg(float min, float max) {
        return new FloatArgumentType(min, max);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    public Float parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        float result = reader.readFloat();
        if (result < minimum || result > maximum) {
            reader.setCursor(start);
            String bound = result < minimum ? "less than " + minimum : "more than " + maximum;
            throw new DynamicCommandExceptionType(found -> new LiteralMessage("Float must not be " + bound + ", found " + found))
                    .createWithContext(reader, result);
        }
        return result;
    }

    @Override
    public String toString() {
        // This stub always prints both bounds, whereas Brigadier prints float() when the bounds
        // are -Float.MAX_VALUE and Float.MAX_VALUE, and float(min) when only the maximum is
        // Float.MAX_VALUE.
        return "float(" + minimum + ", " + maximum + ")";
    }
}
