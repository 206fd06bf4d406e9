// Stand-in for DataFixerUpper (Mojang's serialization library, shipped with the game, not served by any registry): turns values into data and back. NBT is the only format here.
package com.mojang.serialization;

import java.util.function.Function;

import net.minecraft.nbt.Tag;

public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    static <A> Codec<A> ofTag(Function<A, Tag> encode, Function<Tag, DataResult<A>> decode) {
        return new Codec<>() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                return DataResult.success((T) encode.apply(input));
            }

            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return input instanceof Tag tag ? decode.apply(tag) : DataResult.error("Not NBT: " + input);
            }
        };
    }
}
