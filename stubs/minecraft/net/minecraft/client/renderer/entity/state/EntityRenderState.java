// Stand-in for Minecraft (the host game, not served by any registry): what a frame draws of an entity.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public static final int FULL_BRIGHT = 0xF000F0;
    public double x, y, z;
    public int lightCoords;
}
