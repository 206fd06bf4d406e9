// Stand-in for Minecraft (the host game, not served by any registry): eases an entity toward positions sent from the other side; with no network here, nothing is sent.
package net.minecraft.world.entity;

public class InterpolationHandler {
    protected final Entity entity;
    protected final int steps;

    protected InterpolationHandler(Entity entity, int steps) {
        this.entity = entity;
        this.steps = steps;
    }
}
