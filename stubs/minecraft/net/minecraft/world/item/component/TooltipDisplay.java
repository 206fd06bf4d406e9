// Stand-in for Minecraft (the host game, not served by any registry): which tooltip parts are shown.
package net.minecraft.world.item.component;

public final class TooltipDisplay {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay();
}
