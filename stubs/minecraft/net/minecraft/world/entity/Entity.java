// Stand-in for Minecraft (the host game, not served by any registry): an entity with position, yaw, motion, a box from its type's size, riders and synced data.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public abstract class Entity {
    public enum RemovalReason {
        KILLED(true), DISCARDED(true), UNLOADED_TO_CHUNK(false);

        private final boolean destroy;

        RemovalReason(boolean destroy) {
            this.destroy = destroy;
        }

        public boolean shouldDestroy() {
            return destroy;
        }
    }

    @FunctionalInterface
    public interface MoveFunction {
        void accept(Entity entity, double x, double y, double z);
    }

    private final EntityType<?> type;
    private final Level level;
    protected final SynchedEntityData entityData;
    private final @Nullable InterpolationHandler interpolation;
    private final List<Entity> passengers = new ArrayList<>();
    private @Nullable Entity vehicle;
    private @Nullable RemovalReason removalReason;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, yRotO;
    private boolean onGround;
    public double xo, yo, zo;
    public boolean horizontalCollision;
    /** Keeps placed blocks out of this entity's box. */
    public boolean blocksBuilding;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        entityData = builder.build();
        interpolation = createInterpolationHandler();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    protected @Nullable InterpolationHandler createInterpolationHandler() {
        return null;
    }

    public @Nullable InterpolationHandler getInterpolation() {
        return interpolation;
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public float getYRot() { return yRot; }
    public void setYRot(float yaw) { yRot = yaw; }
    public boolean onGround() { return onGround; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }

    public float getYRot(float partialTicks) {
        return Mth.lerp(partialTicks, yRotO, yRot);
    }

    public float getYHeadRot() {
        return 0;
    }

    public void setYHeadRot(float yaw) {}

    public void setYBodyRot(float yaw) {}

    public void setDeltaMovement(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void setPos(Vec3 pos) {
        position = pos;
    }

    public void snapTo(double x, double y, double z, float yaw, float pitch) {
        setPos(x, y, z);
        xo = x;
        yo = y;
        zo = z;
        yRot = yRotO = yaw;
    }

    public EntityDimensions getDimensions(Pose pose) {
        return type.getDimensions();
    }

    public AABB getBoundingBox() {
        return getDimensions(Pose.STANDING).makeBoundingBox(position);
    }

    public void tick() {
        xo = getX();
        yo = getY();
        zo = getZ();
        yRotO = yRot;
    }

    public double getGravity() {
        return getDefaultGravity();
    }

    protected double getDefaultGravity() {
        return 0;
    }

    public float maxUpStep() {
        return 0;
    }

    public boolean canCollideWith(Entity other) {
        return other.canBeCollidedWith(this) && !isPassengerOfSameVehicle(other);
    }

    public boolean canBeCollidedWith(@Nullable Entity other) {
        return false;
    }

    public boolean isPushable() {
        return false;
    }

    public boolean isPickable() {
        return false;
    }

    /** No network here: the server owns every entity, a client the players and what they drive. */
    public boolean isLocalInstanceAuthoritative() {
        return !level.isClientSide() || this instanceof Player || getControllingPassenger() instanceof Player;
    }

    public boolean isSecondaryUseActive() {
        return false;
    }

    public void applyEffectsFromBlocks() {}

    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) {
        return InteractionResult.PASS;
    }

    public @Nullable ItemStack getPickResult() {
        return null;
    }

    // --- riders --------------------------------------------------------

    public List<Entity> getPassengers() {
        return Collections.unmodifiableList(passengers);
    }

    public @Nullable Entity getFirstPassenger() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public boolean hasPassenger(Entity entity) {
        return passengers.contains(entity);
    }

    public @Nullable LivingEntity getControllingPassenger() {
        return null;
    }

    public @Nullable Entity getVehicle() {
        return vehicle;
    }

    public Entity getRootVehicle() {
        return vehicle == null ? this : vehicle.getRootVehicle();
    }

    public boolean isPassengerOfSameVehicle(Entity other) {
        return getRootVehicle() == other.getRootVehicle();
    }

    protected boolean canAddPassenger(Entity passenger) {
        return passengers.isEmpty();
    }

    public boolean startRiding(Entity ride) {
        // Returns false while already riding, where Minecraft first dismounts the entity from its
        // old vehicle, and it lacks Minecraft's check against riding one of its own passengers.
        if (vehicle != null || ride == this || !ride.canAddPassenger(this)) return false;
        vehicle = ride;
        ride.passengers.add(this);
        ride.positionRider(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) vehicle.passengers.remove(this);
        vehicle = null;
    }

    public void positionRider(Entity passenger) {
        positionRider(passenger, Entity::setPos);
    }

    protected void positionRider(Entity passenger, MoveFunction moveFunction) {
        if (!hasPassenger(passenger)) return;
        Vec3 at = position.add(getPassengerAttachmentPoint(passenger, getDimensions(Pose.STANDING), 1.0F));
        moveFunction.accept(passenger, at.x, at.y, at.z);
    }

    protected Vec3 getPassengerAttachmentPoint(Entity passenger, EntityDimensions dimensions, float partialTicks) {
        return new Vec3(0, dimensions.height(), 0);
    }

    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) {
        return new Vec3(getX(), getBoundingBox().maxY, getZ());
    }

    // --- life and saving -------------------------------------------------

    public boolean isRemoved() {
        return removalReason != null;
    }

    public void remove(RemovalReason reason) {
        // Each call overwrites the reason and always unseats the riders and this entity, even for
        // UNLOADED_TO_CHUNK. Minecraft keeps the first reason, leaves its own vehicle only when
        // the reason destroys, and also tells the level, which nothing does here.
        removalReason = reason;
        for (Entity p : List.copyOf(passengers)) p.stopRiding();
        stopRiding();
    }

    public void saveWithoutId(ValueOutput output) {
        // Only the subclass data is written. Minecraft's saveWithoutId also stores position,
        // motion, rotation, UUID and other shared fields, and its load reads them back.
        addAdditionalSaveData(output);
    }

    public void load(ValueInput input) {
        readAdditionalSaveData(input);
    }

    protected void addAdditionalSaveData(ValueOutput output) {}

    protected void readAdditionalSaveData(ValueInput input) {}

    // --- movement ----------------------------------------------------------

    /** Moves by the given motion against block and entity boxes, stepping up to maxUpStep. */
    public void move(MoverType mover, Vec3 delta) {
        // This is much simpler than Minecraft's move. It collides only with the boxes that
        // level.collisions returns and has no fall damage, block effects or world border. After a
        // wall hit it keeps horizontal motion, where Minecraft zeroes the blocked axis.
        AABB box = getBoundingBox();
        List<AABB> obstacles = level.collisions(this, box.expandTowards(delta).expandTowards(new Vec3(0, maxUpStep(), 0)));
        Vec3 moved = collide(box, delta, obstacles);
        boolean blocked = Math.abs(moved.x - delta.x) > 1e-7 || Math.abs(moved.z - delta.z) > 1e-7;
        if (blocked && maxUpStep() > 0 && (onGround || moved.y > delta.y)) {
            Vec3 up = collide(box, new Vec3(0, maxUpStep(), 0), obstacles);
            AABB raised = box.move(0, up.y, 0);
            Vec3 across = collide(raised, new Vec3(delta.x, 0, delta.z), obstacles);
            Vec3 down = collide(raised.move(across.x, 0, across.z), new Vec3(0, Math.min(delta.y, 0) - up.y, 0), obstacles);
            Vec3 stepped = new Vec3(across.x, up.y + down.y, across.z);
            if (stepped.horizontalDistance() > moved.horizontalDistance()) moved = stepped;
        }
        setPos(position.add(moved));
        horizontalCollision = Math.abs(moved.x - delta.x) > 1e-7 || Math.abs(moved.z - delta.z) > 1e-7;
        boolean vertical = Math.abs(moved.y - delta.y) > 1e-7;
        onGround = vertical && delta.y < 0;
        if (vertical) setDeltaMovement(deltaMovement.x, 0, deltaMovement.z);
    }

    private static Vec3 collide(AABB box, Vec3 v, List<AABB> obstacles) {
        // Always resolves Y, then X, then Z. Minecraft resolves Y first but then takes whichever
        // horizontal axis has the larger motion.
        double dy = clip(1, box, v.y, obstacles);
        box = box.move(0, dy, 0);
        double dx = clip(0, box, v.x, obstacles);
        box = box.move(dx, 0, 0);
        return new Vec3(dx, dy, clip(2, box, v.z, obstacles));
    }

    private static double clip(int axis, AABB box, double d, List<AABB> obstacles) {
        for (AABB o : obstacles) {
            boolean overlaps = true;
            for (int k = 0; k < 3; k++)
                if (k != axis && (max(box, k) <= min(o, k) + 1e-7 || min(box, k) >= max(o, k) - 1e-7)) overlaps = false;
            if (!overlaps) continue;
            if (d > 0 && min(o, axis) >= max(box, axis) - 1e-7) d = Math.min(d, min(o, axis) - max(box, axis));
            if (d < 0 && max(o, axis) <= min(box, axis) + 1e-7) d = Math.max(d, max(o, axis) - min(box, axis));
        }
        return d;
    }

    private static double min(AABB b, int axis) {
        return axis == 0 ? b.minX : axis == 1 ? b.minY : b.minZ;
    }

    private static double max(AABB b, int axis) {
        return axis == 0 ? b.maxX : axis == 1 ? b.maxY : b.maxZ;
    }
}
