// Stand-in for Minecraft (the host game, not served by any registry): text colours.
package net.minecraft;

public enum ChatFormatting { GRAY, DARK_GRAY }
