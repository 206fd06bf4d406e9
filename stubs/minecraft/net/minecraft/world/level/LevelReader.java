// Stand-in for Minecraft (the host game, not served by any registry): read access to a world.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {}
