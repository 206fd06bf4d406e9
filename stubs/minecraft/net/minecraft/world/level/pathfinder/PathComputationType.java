// Stand-in for Minecraft (the host game, not served by any registry): the kinds of path a mob looks for.
package net.minecraft.world.level.pathfinder;

public enum PathComputationType { LAND, WATER, AIR }
