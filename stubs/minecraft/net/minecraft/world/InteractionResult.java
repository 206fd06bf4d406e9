// Stand-in for Minecraft (the host game, not served by any registry): the outcome of using something.
package net.minecraft.world;

public enum InteractionResult { SUCCESS, FAIL, PASS }
