// Stand-in for Minecraft (the host game, not served by any registry): the keys of the game's block sound sets.
package net.minecraft.world.level.block.sounds;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class BlockSoundSets {
    public static final ResourceKey<BlockSoundSet> STONE = key("stone");
    public static final ResourceKey<BlockSoundSet> GRAVEL = key("gravel");
    public static final ResourceKey<BlockSoundSet> WOOD = key("wood");
    public static final ResourceKey<BlockSoundSet> METAL = key("metal");

    private static ResourceKey<BlockSoundSet> key(String name) {
        return ResourceKey.create(Registries.BLOCK_SOUND_SET, Identifier.withDefaultNamespace(name));
    }
}
