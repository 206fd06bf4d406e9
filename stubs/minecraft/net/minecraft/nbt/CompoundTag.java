// Stand-in for Minecraft (the host game, not served by any registry): an NBT compound: named ints, strings and nested tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import org.jspecify.annotations.Nullable;

public final class CompoundTag implements Tag {
    public static final Codec<CompoundTag> CODEC = Codec.ofTag(tag -> tag,
            tag -> tag instanceof CompoundTag c ? DataResult.success(c) : DataResult.error("Not a compound: " + tag));

    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public int getIntOr(String key, int fallback) {
        // Other numeric tags give the fallback here, where the game reads them as ints.
        return values.get(key) instanceof Integer i ? i : fallback;
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public String getStringOr(String key, String fallback) {
        return values.get(key) instanceof String s ? s : fallback;
    }

    public void put(String key, Tag tag) {
        values.put(key, tag);
    }

    public @Nullable Tag get(String key) {
        // Values from putInt or putString give null here, where the game returns them as tags.
        return values.get(key) instanceof Tag t ? t : null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
