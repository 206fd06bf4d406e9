// Stand-in for Minecraft (the host game, not served by any registry): where an entity writes its save data, backed by a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;

public class ValueOutput {
    private final CompoundTag tag;

    public ValueOutput(CompoundTag tag) {
        this.tag = tag;
    }

    public void putInt(String key, int value) {
        tag.putInt(key, value);
    }

    public <T> void store(String key, Codec<T> codec, T value) {
        tag.put(key, (Tag) codec.encodeStart(NbtOps.INSTANCE, value).getOrThrow());
    }
}
