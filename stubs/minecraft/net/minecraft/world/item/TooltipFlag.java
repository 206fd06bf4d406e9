// Stand-in for Minecraft (the host game, not served by any registry): whether advanced tooltips are on.
package net.minecraft.world.item;

public enum TooltipFlag { NORMAL, ADVANCED }
