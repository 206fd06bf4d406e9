// Stand-in for Minecraft (the host game, not served by any registry): a living entity, with move impulses, head and body yaw, that steps off what it rides.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    /** Sideways and forward impulses from the controls, -1 to 1. */
    public float xxa, zza;
    private float yHeadRot, yBodyRot;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    public float getYHeadRot() {
        return yHeadRot;
    }

    @Override
    public void setYHeadRot(float yaw) {
        yHeadRot = yaw;
    }

    public float getYBodyRot() {
        return yBodyRot;
    }

    @Override
    public void setYBodyRot(float yaw) {
        yBodyRot = yaw;
    }

    @Override
    public boolean isPushable() {
        return true;
    }

    /** Asks the vehicle where to stand while still seated, then steps off there. */
    @Override
    public void stopRiding() {
        Entity ride = getVehicle();
        Vec3 spot = ride == null ? null : ride.getDismountLocationForPassenger(this);
        super.stopRiding();
        if (spot != null) setPos(spot);
    }
}
