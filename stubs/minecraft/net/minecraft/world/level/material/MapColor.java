// Stand-in for Minecraft (the host game, not served by any registry): the colours blocks show on maps.
package net.minecraft.world.level.material;

public enum MapColor { COLOR_BLACK, COLOR_GRAY, STONE, COLOR_LIGHT_GRAY, SNOW, WOOD, COLOR_GREEN, COLOR_RED }
