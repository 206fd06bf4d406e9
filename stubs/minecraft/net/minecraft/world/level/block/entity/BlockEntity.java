// Stand-in for Minecraft (the host game, not served by any registry): data kept beside a block; no block here has any.
package net.minecraft.world.level.block.entity;

public class BlockEntity {}
