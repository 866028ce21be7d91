/* Stand-in for DataFixerUpper's MapCodec: reads and writes a value as named fields of a map. */
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * In this stub, fields are read from and written into a plain Map keyed by field name, unlike
 * DataFixerUpper, whose MapCodec reads a MapLike and writes through a RecordBuilder.
 */
public abstract class MapCodec<A> {
    /** Reads the value from the fields of a map, by field name. */
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);

    /** Adds the value's fields to {@code prefix} and returns it. */
    public abstract <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> prefix);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    /** This map codec as a codec of whole map values. */
    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                DataResult<Map<String, T>> fields = java.util.Objects.equals(prefix, ops.empty())
                        ? DataResult.success(new LinkedHashMap<>()) : readFields(ops, prefix);
                return fields.flatMap(map -> self.encode(input, ops, map)).map(map -> writeFields(ops, map));
            }

            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return readFields(ops, input).flatMap(map -> self.decode(ops, map)).map(value -> Pair.of(value, input));
            }

            @Override
            public String toString() {
                return self.toString();
            }
        };
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<S> decode(DynamicOps<T> ops, Map<String, T> input) {
                return self.decode(ops, input).map(to);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(S input, DynamicOps<T> ops, Map<String, T> prefix) {
                return self.encode(from.apply(input), ops, prefix);
            }
        };
    }

    public static <A> MapCodec<A> unit(A value) {
        return unit(() -> value);
    }

    /** Writes no fields and always reads the supplied value. */
    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                return DataResult.success(value.get());
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> prefix) {
                return DataResult.success(prefix);
            }
        };
    }

    /** The entries of a map value by their string keys, in order. */
    static <T> DataResult<Map<String, T>> readFields(DynamicOps<T> ops, T input) {
        return ops.getMapValues(input).flatMap(entries -> {
            Map<String, T> fields = new LinkedHashMap<>();
            StringBuilder errors = new StringBuilder();
            // In this stub, a map key that is not a string makes the read an error carrying the
            // other fields as the partial value, while DataFixerUpper's MapLike keeps any key.
            entries.forEach(entry -> ops.getStringValue(entry.getFirst())
                    .resultOrPartial(error -> errors.append(error).append("; "))
                    .ifPresent(key -> fields.put(key, entry.getSecond())));
            return errors.length() == 0 ? DataResult.success(fields)
                    : DataResult.error(() -> errors.substring(0, errors.length() - 2), fields);
        });
    }

    static <T> T writeFields(DynamicOps<T> ops, Map<String, T> fields) {
        Map<T, T> map = new LinkedHashMap<>();
        fields.forEach((key, value) -> map.put(ops.createString(key), value));
        return ops.createMap(map);
    }
}
