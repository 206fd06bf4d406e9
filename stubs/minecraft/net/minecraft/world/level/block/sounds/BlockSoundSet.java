// Stand-in for Minecraft (the host game, not served by any registry): a set of block sounds, named by its key.
package net.minecraft.world.level.block.sounds;

public final class BlockSoundSet {}
