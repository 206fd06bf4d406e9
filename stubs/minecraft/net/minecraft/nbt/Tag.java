// Stand-in for Minecraft (the host game, not served by any registry): a piece of NBT data.
package net.minecraft.nbt;

public interface Tag {}
