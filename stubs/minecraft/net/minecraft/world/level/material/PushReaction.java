// Stand-in for Minecraft (the host game, not served by any registry): what a piston push does to a block.
package net.minecraft.world.level.material;

public enum PushReaction { NORMAL, POPPED, IMMOVEABLE }
