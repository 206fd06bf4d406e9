// Stand-in for DataFixerUpper (Mojang's serialization library, shipped with the game, not served by any registry): a value or an error.
package com.mojang.serialization;

import java.util.Optional;

import org.jspecify.annotations.Nullable;

public final class DataResult<R> {
    private final @Nullable R value;
    private final @Nullable String error;

    private DataResult(@Nullable R value, @Nullable String error) {
        this.value = value;
        this.error = error;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    public static <R> DataResult<R> error(String message) {
        return new DataResult<>(null, message);
    }

    public Optional<R> result() {
        return Optional.ofNullable(value);
    }

    public R getOrThrow() {
        if (error != null) throw new IllegalStateException(error);
        return value;
    }
}
