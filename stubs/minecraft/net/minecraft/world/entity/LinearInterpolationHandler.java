// Stand-in for Minecraft (the host game, not served by any registry): interpolation in straight steps.
package net.minecraft.world.entity;

public class LinearInterpolationHandler extends InterpolationHandler {
    private LinearInterpolationHandler(Entity entity, int steps) {
        super(entity, steps);
    }

    public static InterpolationHandler create(Entity entity, int steps) {
        return new LinearInterpolationHandler(entity, steps);
    }
}
