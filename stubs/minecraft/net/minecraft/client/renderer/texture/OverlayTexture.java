// Stand-in for Minecraft (the host game, not served by any registry): the hurt and flash overlay.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    public static final int NO_OVERLAY = 0;
}
