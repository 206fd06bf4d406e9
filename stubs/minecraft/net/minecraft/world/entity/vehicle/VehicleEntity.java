// Stand-in for Minecraft (the host game, not served by any registry): a vehicle that shakes when hit and breaks into its item.
package net.minecraft.world.entity.vehicle;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class VehicleEntity extends Entity {
    private static final EntityDataAccessor<Integer> DATA_HURT =
            SynchedEntityData.defineId(VehicleEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_HURT_DIR =
            SynchedEntityData.defineId(VehicleEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Float> DATA_DAMAGE =
            SynchedEntityData.defineId(VehicleEntity.class, EntityDataSerializers.FLOAT);

    protected VehicleEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_HURT, 0).define(DATA_HURT_DIR, 1).define(DATA_DAMAGE, 0F);
    }

    public int getHurtTime() { return entityData.get(DATA_HURT); }
    public void setHurtTime(int ticks) { entityData.set(DATA_HURT, ticks); }
    public int getHurtDir() { return entityData.get(DATA_HURT_DIR); }
    public float getDamage() { return entityData.get(DATA_DAMAGE); }
    public void setDamage(float damage) { entityData.set(DATA_DAMAGE, damage); }

    /** A hit shakes the vehicle; past 40 damage it breaks and drops its item. */
    public void hurt(float amount) {
        entityData.set(DATA_HURT_DIR, -getHurtDir());
        setHurtTime(10);
        // Takes a bare amount, while Minecraft's version takes a damage source and breaks at once
        // for a creative attacker.
        setDamage(getDamage() + amount * 10);
        if (getDamage() > 40) {
            // Always drops here, while Minecraft checks the entity-drops game rule and copies the
            // custom name onto the item.
            level().addFreshEntity(new ItemEntity(level(), position(), new ItemStack(getDropItem())));
            remove(RemovalReason.KILLED);
        }
    }

    protected abstract Item getDropItem();
}
