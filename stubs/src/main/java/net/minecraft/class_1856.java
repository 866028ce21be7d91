/* Stand-in for Minecraft's Ingredient (recipe/Ingredient): the items a recipe slot takes, written as an item id, a #tag or a list of ids. */
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.List;

public class class_1856 {
    private final List<String> entries;

    protected class_1856() { this(List.of()); }
    private class_1856(List<String> entries) { this.entries = List.copyOf(entries); }

    public static final Codec<class_1856> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(class_1856 input, com.mojang.serialization.DynamicOps<T> ops, T prefix) {
            return input.entries.size() == 1 ? DataResult.success(ops.createString(input.entries.get(0)))
                    : DataResult.success(ops.createList(input.entries.stream().map(ops::createString)));
        }

        @Override
        public <T> DataResult<com.mojang.datafixers.util.Pair<class_1856, T>> decode(com.mojang.serialization.DynamicOps<T> ops, T input) {
            DataResult<String> one = ops.getStringValue(input);
            if (one.result().isPresent()) return DataResult.success(com.mojang.datafixers.util.Pair.of(new class_1856(List.of(one.result().get())), ops.empty()));
            return Codec.STRING.listOf().parse(ops, input).map(list -> com.mojang.datafixers.util.Pair.of(new class_1856(list), ops.empty()));
        }
    };

    /** True when the stack's item is one of the ids, or in one of the #tags. */
    @SuppressWarnings("unchecked")
    public boolean test(class_1799 stack) {
        if (stack.method_7960()) return false;
        for (String entry : entries) {
            if (entry.startsWith("#")) {
                if (stack.method_31573(class_6862.method_40092(class_7924.field_41197, class_2960.method_60654(entry.substring(1))))) return true;
            } else if (class_7923.field_41178.method_10221(stack.method_7909()).equals(class_2960.method_60654(entry))) {
                return true;
            }
        }
        return false;
    }
}
