// Stand-in for Minecraft (the host game, not served by any registry): the spawn categories of entities.
package net.minecraft.world.entity;

public enum MobCategory { MISC, CREATURE }
