/* Stand-in for DataFixerUpper's RecordCodecBuilder: builds a map codec for a record from its fields and constructor. */
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * One part of a record codec: reads an F from the record's fields, and writes its share of an O's
 * fields. A field part (from {@link MapCodec#forGetter}) does both through one map codec; the part
 * made by {@code apply} reads every field and builds the value, and writes every field of O.
 */
public abstract class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    /** The kind of record codec parts for records of type O. */
    public interface Mu<O> {
    }

    protected abstract <T> DataResult<F> decode(DynamicOps<T> ops, Map<String, T> input);

    protected abstract <T> DataResult<Map<String, T>> encode(O input, DynamicOps<T> ops, Map<String, T> prefix);

    public static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) {
        return (RecordCodecBuilder<O, F>) box;
    }

    /** The field read and written by {@code codec}, taken from a record through {@code getter}. */
    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>() {
            @Override
            protected <T> DataResult<F> decode(DynamicOps<T> ops, Map<String, T> input) {
                return codec.decode(ops, input);
            }

            @Override
            protected <T> DataResult<Map<String, T>> encode(O input, DynamicOps<T> ops, Map<String, T> prefix) {
                return codec.encode(getter.apply(input), ops, prefix);
            }
        };
    }

    /** A part that writes nothing and always reads {@code value}. */
    public static <O, F> RecordCodecBuilder<O, F> point(F value) {
        return of(record -> value, MapCodec.unit(value));
    }

    public static <O> Instance<O> instance() {
        return new Instance<>();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        RecordCodecBuilder<O, O> record = unbox(builder.apply(instance()));
        return new MapCodec<>() {
            @Override
            public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) {
                return record.decode(ops, input);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(O input, DynamicOps<T> ops, Map<String, T> prefix) {
                return record.encode(input, ops, prefix);
            }
        };
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return mapCodec(builder).codec();
    }

    /** Groups a record's fields so that {@code apply} can hand them to its constructor. */
    public static final class Instance<O> implements Applicative<Mu<O>> {
        public <T1> Products.P1<Mu<O>, T1> group(App<Mu<O>, T1> t1) {
            return new Products.P1<>(t1);
        }

        public <T1, T2> Products.P2<Mu<O>, T1, T2> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2) {
            return new Products.P2<>(t1, t2);
        }

        public <T1, T2, T3> Products.P3<Mu<O>, T1, T2, T3> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2, App<Mu<O>, T3> t3) {
            return new Products.P3<>(t1, t2, t3);
        }

        public <T1, T2, T3, T4> Products.P4<Mu<O>, T1, T2, T3, T4> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2,
                                                                         App<Mu<O>, T3> t3, App<Mu<O>, T4> t4) {
            return new Products.P4<>(t1, t2, t3, t4);
        }

        public <T1, T2, T3, T4, T5> Products.P5<Mu<O>, T1, T2, T3, T4, T5> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2,
                                                                                 App<Mu<O>, T3> t3, App<Mu<O>, T4> t4,
                                                                                 App<Mu<O>, T5> t5) {
            return new Products.P5<>(t1, t2, t3, t4, t5);
        }

        public <T1, T2, T3, T4, T5, T6> Products.P6<Mu<O>, T1, T2, T3, T4, T5, T6> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2,
                                                                                         App<Mu<O>, T3> t3, App<Mu<O>, T4> t4,
                                                                                         App<Mu<O>, T5> t5, App<Mu<O>, T6> t6) {
            return new Products.P6<>(t1, t2, t3, t4, t5, t6);
        }

        public <A> App<Mu<O>, A> point(A value) {
            return RecordCodecBuilder.point(value);
        }

        /** Reads every part in order and builds the value from them; writes every part's fields. */
        @Override
        public <R> App<Mu<O>, R> ap(Function<List<Object>, R> build, List<App<Mu<O>, ?>> parts) {
            List<RecordCodecBuilder<O, ?>> builders = new ArrayList<>();
            for (App<Mu<O>, ?> part : parts) {
                builders.add((RecordCodecBuilder<O, ?>) part);
            }
            return new RecordCodecBuilder<O, R>() {
                @Override
                protected <T> DataResult<R> decode(DynamicOps<T> ops, Map<String, T> input) {
                    List<Object> values = new ArrayList<>();
                    List<String> errors = new ArrayList<>();
                    for (RecordCodecBuilder<O, ?> builder : builders) {
                        builder.decode(ops, input).resultOrPartial(errors::add).ifPresentOrElse(values::add, () -> values.add(null));
                    }
                    if (errors.isEmpty()) {
                        return DataResult.success(build.apply(values));
                    }
                    return DataResult.error(() -> String.join("; ", errors));
                }

                @Override
                protected <T> DataResult<Map<String, T>> encode(O input, DynamicOps<T> ops, Map<String, T> prefix) {
                    DataResult<Map<String, T>> result = DataResult.success(prefix);
                    for (RecordCodecBuilder<O, ?> builder : builders) {
                        result = result.flatMap(fields -> builder.encode(input, ops, fields));
                    }
                    return result;
                }
            };
        }
    }
}
