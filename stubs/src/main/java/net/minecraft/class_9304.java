/* Stand-in for Minecraft's ItemEnchantmentsComponent (component/type/ItemEnchantmentsComponent): enchantments and their levels, written as {"<id>": level}. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public class class_9304 {
    private final Map<class_6880<class_1887>, Integer> levels;

    public class_9304(Map<class_6880<class_1887>, Integer> levels) { this.levels = Map.copyOf(levels); }

    public Map<class_6880<class_1887>, Integer> levels() { return levels; }
    /** The level of the enchantment, 0 when it is not there. */
    public int level(class_6880<class_1887> enchantment) {
        for (Map.Entry<class_6880<class_1887>, Integer> e : levels.entrySet()) {
            if (e.getKey().comp_349() == enchantment.comp_349()) return e.getValue();
        }
        return 0;
    }

    /** Enchantment ids resolved in the enchantment registry the data loaded; an unknown id is an error. */
    public static final Codec<class_9304> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(class_9304 input, DynamicOps<T> ops, T prefix) {
            Map<T, T> map = new LinkedHashMap<>();
            input.levels.forEach((e, level) -> map.put(ops.createString(e.method_40230().map(k -> k.method_29177().toString()).orElse("?")), ops.createInt(level)));
            return DataResult.success(ops.createMap(map));
        }

        @Override
        public <T> DataResult<Pair<class_9304, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getMapValues(input).flatMap(entries -> {
                Map<class_6880<class_1887>, Integer> levels = new LinkedHashMap<>();
                for (Pair<T, T> pair : (Iterable<Pair<T, T>>) entries::iterator) {
                    String id = ops.getStringValue(pair.getFirst()).result().orElse("?");
                    class_2960 key = class_2960.method_12829(id);
                    java.util.Optional<? extends class_6880<class_1887>> entry = key == null ? java.util.Optional.empty()
                            : class_2370.of(class_7924.field_41265).method_46746(class_5321.method_29179(class_7924.field_41265, key));
                    if (entry.isEmpty()) return DataResult.error(() -> "Unknown registry key in minecraft:enchantment: " + id);
                    java.util.Optional<Number> level = ops.getNumberValue(pair.getSecond()).result();
                    if (level.isEmpty()) return DataResult.error(() -> "Not a level: " + pair.getSecond());
                    // Any number is taken and cut to an int; the game's codec rejects levels
                    // outside its range.
                    levels.put(entry.get(), level.get().intValue());
                }
                return DataResult.success(Pair.of(new class_9304(levels), ops.empty()));
            });
        }
    };
}
