// Stand-in for Minecraft (the host game, not served by any registry): how an item model is shown.
package net.minecraft.world.item;

public enum ItemDisplayContext { NONE }
