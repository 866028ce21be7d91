/* Stand-in for DataFixerUpper's DataResult: a decoded or encoded value, or the error that stopped it (maybe with a partial value). */
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    /** What went wrong; read through {@link #error()}. */
    public record Error<R>(String message, Optional<R> partialValue) {
    }

    private final Optional<R> value;
    private final String error;

    private DataResult(Optional<R> value, String error) {
        this.value = value;
        this.error = error;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(Optional.of(result), null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(Optional.empty(), message.get());
    }

    public static <R> DataResult<R> error(Supplier<String> message, R partialResult) {
        return new DataResult<>(Optional.ofNullable(partialResult), message.get());
    }

    public boolean isSuccess() {
        return error == null;
    }

    public boolean isError() {
        return error != null;
    }

    /** The value when there was no error. */
    public Optional<R> result() {
        return isSuccess() ? value : Optional.empty();
    }

    public Optional<Error<R>> error() {
        return isError() ? Optional.of(new Error<>(error, value)) : Optional.empty();
    }

    /** The value, or the partial value that came with an error. */
    public Optional<R> resultOrPartial() {
        return value;
    }

    /** Hands any error message to {@code onError}, then returns the value or partial value. */
    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (isError()) {
            onError.accept(error);
        }
        return value;
    }

    public R getOrThrow() {
        return getOrThrow(IllegalStateException::new);
    }

    public <E extends Throwable> R getOrThrow(Function<String, E> exceptionSupplier) throws E {
        if (isError()) {
            throw exceptionSupplier.apply(error);
        }
        return value.get();
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return new DataResult<>(value.map(function), error);
    }

    /** Feeds the value (or partial value) on; the errors of both steps are joined. */
    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
        if (value.isEmpty()) {
            return new DataResult<>(Optional.empty(), error);
        }
        DataResult<T> next = function.apply(value.get());
        if (error == null) {
            return next;
        }
        return new DataResult<>(next.value, next.error == null ? error : error + "; " + next.error);
    }

    @Override
    public String toString() {
        return isSuccess() ? "DataResult.Success[" + value.get() + "]" : "DataResult.Error['" + error + "']";
    }
}
