/* Stand-in for DataFixerUpper's Codec: turns a value into a serialized form through DynamicOps and back. */
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

public interface Codec<A> {
    Codec<Boolean> BOOL = primitive("Bool", DynamicOps::createBoolean, DynamicOps::getBooleanValue);
    Codec<Byte> BYTE = primitive("Byte", DynamicOps::createByte, (ops, input) -> ops.getNumberValue(input).map(Number::byteValue));
    Codec<Short> SHORT = primitive("Short", DynamicOps::createShort, (ops, input) -> ops.getNumberValue(input).map(Number::shortValue));
    Codec<Integer> INT = primitive("Int", DynamicOps::createInt, (ops, input) -> ops.getNumberValue(input).map(Number::intValue));
    Codec<Long> LONG = primitive("Long", DynamicOps::createLong, (ops, input) -> ops.getNumberValue(input).map(Number::longValue));
    Codec<Float> FLOAT = primitive("Float", DynamicOps::createFloat, (ops, input) -> ops.getNumberValue(input).map(Number::floatValue));
    Codec<Double> DOUBLE = primitive("Double", DynamicOps::createDouble, (ops, input) -> ops.getNumberValue(input).map(Number::doubleValue));
    Codec<String> STRING = primitive("String", DynamicOps::createString, DynamicOps::getStringValue);

    /** Writes the value onto {@code prefix} (ops.empty() for a fresh value). */
    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    /** Reads a value, paired with what is left of the input. */
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        return encode(input, ops, ops.empty());
    }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode(ops, input).map(Pair::getFirst);
    }

    /** A required field of that name. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                if (value == null) {
                    return DataResult.error(() -> "No key " + name + " in " + input.keySet());
                }
                return self.parse(ops, value);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> prefix) {
                return self.encodeStart(ops, input).map(value -> {
                    prefix.put(name, value);
                    return prefix;
                });
            }

            @Override
            public String toString() {
                return self + "[" + name + "]";
            }
        };
    }

    /** A field that may be missing; an empty Optional writes nothing. A present but bad value is an error. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                return value == null ? DataResult.success(Optional.empty()) : self.parse(ops, value).map(Optional::of);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(Optional<A> input, DynamicOps<T> ops, Map<String, T> prefix) {
                if (input.isEmpty()) {
                    return DataResult.success(prefix);
                }
                return self.encodeStart(ops, input.get()).map(value -> {
                    prefix.put(name, value);
                    return prefix;
                });
            }
        };
    }

    /** A field that reads as {@code defaultValue} when missing and is left out when it equals it. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(value -> value.orElse(defaultValue),
                value -> Objects.equals(value, defaultValue) ? Optional.empty() : Optional.of(value));
    }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(List<A> input, DynamicOps<T> ops, T prefix) {
                // Stops at the first failing element with no partial result and ignores prefix;
                // the library's list codec encodes every element, gathers all the errors, and
                // merges the list into prefix.
                List<T> elements = new ArrayList<>();
                for (A element : input) {
                    DataResult<T> encoded = self.encodeStart(ops, element);
                    if (encoded.isError()) {
                        return DataResult.error(() -> encoded.error().get().message());
                    }
                    elements.add(encoded.result().get());
                }
                return DataResult.success(ops.createList(elements.stream()));
            }

            @Override
            public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(stream -> {
                    List<A> elements = new ArrayList<>();
                    List<String> errors = new ArrayList<>();
                    stream.forEach(element -> self.parse(ops, element)
                            .resultOrPartial(errors::add).ifPresent(elements::add));
                    // The remainder is always ops.empty(); in that place, the library's list codec
                    // returns a list of the elements that failed to decode.
                    Pair<List<A>, T> result = Pair.of(elements, ops.empty());
                    return errors.isEmpty() ? DataResult.success(result)
                            : DataResult.error(() -> String.join("; ", errors), result);
                });
            }

            @Override
            public String toString() {
                return "List[" + self + "]";
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(value -> DataResult.success(to.apply(value)), value -> DataResult.success(from.apply(value)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                                  Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
                return from.apply(input).<A>map(value -> value).flatMap(value -> self.encode(value, ops, prefix));
            }

            @Override
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                return self.decode(ops, input).flatMap(pair -> to.apply(pair.getFirst())
                        .<S>map(value -> value).map(value -> Pair.of(value, pair.getSecond())));
            }

            @Override
            public String toString() {
                return self + "[mapped]";
            }
        };
    }

    /** A value written as a map whose {@code "type"} field, read by this codec, picks the map codec for the rest. */
    default <E> Codec<E> dispatch(Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return dispatch("type", type, codec);
    }

    @SuppressWarnings("unchecked")
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type,
                                  Function<? super A, ? extends MapCodec<? extends E>> codec) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(E input, DynamicOps<T> ops, T prefix) {
                A key = type.apply(input);
                MapCodec<E> valueCodec = (MapCodec<E>) codec.apply(key);
                return self.encodeStart(ops, key).flatMap(encodedKey -> {
                    Map<String, T> fields = new LinkedHashMap<>();
                    fields.put(typeKey, encodedKey);
                    return valueCodec.encode(input, ops, fields);
                }).map(fields -> MapCodec.writeFields(ops, fields));
            }

            @Override
            public <T> DataResult<Pair<E, T>> decode(DynamicOps<T> ops, T input) {
                return MapCodec.readFields(ops, input).flatMap(fields -> {
                    T encodedKey = fields.get(typeKey);
                    if (encodedKey == null) {
                        return DataResult.error(() -> "Input does not contain a key [" + typeKey + "]: " + input);
                    }
                    return self.parse(ops, encodedKey).flatMap(key -> ((MapCodec<E>) codec.apply(key)).decode(ops, fields))
                            .map(value -> Pair.of(value, input));
                });
            }

            @Override
            public String toString() {
                return "Dispatch[" + self + "]";
            }
        };
    }

    /** Writes an empty map and always reads the value. */
    static <A> Codec<A> unit(A value) {
        return MapCodec.unit(value).codec();
    }

    static <A> Codec<A> unit(Supplier<A> value) {
        return MapCodec.unit(value).codec();
    }

    /** INT limited to {@code min..max}, both when reading and when writing. */
    static Codec<Integer> intRange(int min, int max) {
        Function<Integer, DataResult<Integer>> check = value -> value >= min && value <= max ? DataResult.success(value)
                : DataResult.error(() -> "Value " + value + " outside of range [" + min + ":" + max + "]", value);
        return INT.flatXmap(check, check);
    }

    private static <A> Codec<A> primitive(String name, BiFunction<DynamicOps<Object>, A, Object> write,
                                          BiFunction<DynamicOps<Object>, Object, DataResult<A>> read) {
        return new Codec<>() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                // Ignores prefix and returns the bare value; the library's primitive codecs merge
                // it into prefix through ops.mergeToPrimitive, which fails unless prefix is empty.
                return DataResult.success((T) write.apply((DynamicOps<Object>) ops, input));
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return read.apply((DynamicOps<Object>) ops, input).map(value -> Pair.of(value, ops.empty()));
            }

            @Override
            public String toString() {
                return name;
            }
        };
    }
}
