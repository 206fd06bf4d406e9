// Stand-in for Minecraft (the host game, not served by any registry): the keys a client last reported held.
package net.minecraft.world.entity.player;

public record Input(boolean jump, boolean sprint) {}
