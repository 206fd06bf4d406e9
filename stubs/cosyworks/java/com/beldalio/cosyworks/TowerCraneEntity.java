// Stand-in for the cosyworks companion mod (outside code that cannot be had here): a tower crane whose hook may hold one cargo.
package com.beldalio.cosyworks;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class TowerCraneEntity extends Entity {
    public static final EntityType<TowerCraneEntity> TYPE =
            EntityType.Builder.<TowerCraneEntity>of(TowerCraneEntity::new, MobCategory.MISC).sized(1.0F, 20.0F).build(null);

    private @Nullable Cargo cargo;
    private Vec3 hook = Vec3.ZERO;
    private @Nullable Player operator;

    public TowerCraneEntity(EntityType<? extends TowerCraneEntity> type, Level level) {
        super(type, level);
    }

    public @Nullable Cargo cargo() {
        return cargo;
    }

    /** Hangs a cargo on the hook, or empties it with null; the cargo's turn is not kept here. */
    public void hang(@Nullable Cargo cargo, float yaw) {
        this.cargo = cargo;
    }

    public Vec3 hookPos() {
        return hook;
    }

    public void moveHook(Vec3 to) {
        hook = to;
    }

    public @Nullable Player operator() {
        return operator;
    }

    public void setOperator(@Nullable Player player) {
        operator = player;
    }
}
