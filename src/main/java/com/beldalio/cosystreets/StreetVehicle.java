/*
 * Models a rideable vehicle entity whose size, seats, speeds and cargo kind come from a
 * VehicleType. Each tick, the instance with authority turns the driver's forward and strafe keys
 * into a speed and yaw in drive() and then moves. After that, the client eases wheel spin, dash
 * speed and body pitch in animate(), and the server handles the horn, the cargo key, engine sounds
 * and crane pickup in serverTick(). Cargo state is split: the tag lives only on the server, and a
 * synced integer tells the client what to draw. Colour and cargo are kept across saves by the
 * write/read pair at the end.
 */
package com.beldalio.cosystreets;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.InterpolationHandler;
import net.minecraft.world.entity.LinearInterpolationHandler;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.DismountHelper;
import net.minecraft.world.entity.vehicle.VehicleEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * A driveable street vehicle, data-driven by {@link VehicleType}.
 *
 * <p>Driving is deliberately gentle. The controlling player's held keys
 * become a speed with friction; steering yaws the hull and the riders
 * turn with it. There's no tyre model. When this instance has authority
 * the movement is computed locally; otherwise it comes from the other
 * side and is interpolated.
 */
public class StreetVehicle extends VehicleEntity {
    /**
     * Synced colour as a CarColour ordinal; defaults to 0, the first colour.
     */
    private static final EntityDataAccessor<Integer> DATA_COLOUR =
            SynchedEntityData.defineId(StreetVehicle.class, EntityDataSerializers.INT);
    /**
     * Synced cargo visual; -1 means an empty bed, which is both the default and what setCargo
     * writes whenever the tag is null.
     */
    private static final EntityDataAccessor<Integer> DATA_CARGO =
            SynchedEntityData.defineId(StreetVehicle.class, EntityDataSerializers.INT);

    /**
     * Fixed at construction; every size, speed, seat and load lookup below reads from it.
     */
    public final VehicleType type;

    /** What's in the bed as an opaque Works tag, or null. Server-side only. */
    @Nullable
    private CompoundTag cargo;

    /** Forward speed in block/tick along facing; negative reverses. */
    private double speed;
    /** Yaw change this tick, fed to seat riders. */
    private float deltaRotation;
    /**
     * Jump key from the previous server tick, so holding the key sounds the horn once rather than
     * every tick.
     */
    private boolean prevJump;
    /** Last seen sprint key — edge-detects Ctrl for the cargo action. */
    private boolean prevSprint;
    /**
     * Ticks until the next engine sound; counted down only while someone drives.
     */
    private int engineTimer;
    /**
     * Horn cooldown; horn() plays only at 0 and then sets it to 12 ticks.
     */
    private int hornTimer;
    /**
     * Counts qualifying server ticks between crane checks; reset to 0 each time it reaches 5.
     */
    private int craneTimer;
    /**
     * Position at the previous server tick; null before the first one, so the first measured
     * distance is 0.
     */
    @Nullable
    private Vec3 lastServerPos;

    // --- client-side presentation -------------------------------------
    /** Wheel spin phase. */
    public float wheelRot;
    /**
     * Wheel phase from the tick before, saved at the start of animate().
     */
    public float wheelRotO;
    /** Body pitch to match the slope under us, degrees; eased client-side. */
    public float pitch;
    /**
     * Pitch from the tick before, saved at the start of animate().
     */
    public float pitchO;
    /** Smoothed speed for the dash. */
    public float shownSpeed;

    /**
     * Setting blocksBuilding keeps block placement out of the vehicle's space.
     */
    public StreetVehicle(EntityType<? extends StreetVehicle> type, Level level, VehicleType vehicleType) {
        super(type, level);
        this.type = vehicleType;
        this.blocksBuilding = true;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_COLOUR, 0);
        builder.define(DATA_CARGO, -1);
    }

    public CarColour colour() {
        // CarColour.byId maps the synced ordinal back, and setColour stores ordinal(), so the two
        // round-trip.
        return CarColour.byId(entityData.get(DATA_COLOUR));
    }

    public void setColour(CarColour colour) {
        entityData.set(DATA_COLOUR, colour.ordinal());
    }

    /**
     * What the bed shows the client: -1 when empty. Synced separately
     * because the real {@link #cargo} stays on the server — the client
     * knows only what to paint.
     */
    public int cargoVisual() {
        return entityData.get(DATA_CARGO);
    }

    /**
     * Whether the bed has anything. The client answers from the synced
     * visual; the server reads the cargo tag itself.
     */
    public boolean hasCargo() {
        return level().isClientSide() ? cargoVisual() >= 0 : cargo != null;
    }

    /** The cargo tag; always null on the client — look at the visual there. */
    @Nullable
    public CompoundTag cargoTag() {
        return cargo;
    }

    /**
     * A null tag syncs -1 whatever visual is passed, so the client never paints cargo in an empty
     * bed; the visual matters only when a tag is present.
     */
    public void setCargo(@Nullable CompoundTag cargo, int visual) {
        this.cargo = cargo;
        entityData.set(DATA_CARGO, cargo == null ? -1 : visual);
    }

    /** What the loaded cargo is carrying. Works-only; empty otherwise. */
    public List<ItemStack> cargoContents() {
        // Returns empty on the client, with no tag, or when WORKS is off; only otherwise is
        // WorksBridge asked.
        if (level() instanceof ServerLevel level && cargo != null && CosyStreets.WORKS) {
            return WorksBridge.contents(level, cargo);
        }
        return List.of();
    }

    /** Unit vector ahead of the vehicle (horizontal). */
    public Vec3 forward() {
        // Yaw 0 faces +Z; yaw 90 gives sin = 1 and cos = 0, so forward is (-1, 0, 0).
        float yaw = getYRot() * Mth.DEG_TO_RAD;
        return new Vec3(-Mth.sin(yaw), 0, Mth.cos(yaw));
    }

    /** The back bumper, half a length behind centre. */
    public Vec3 tail() {
        // For a length of 4, the tail lies 2 blocks behind the position along -forward.
        return position().subtract(forward().scale(type.length / 2.0));
    }

    /** Centre of the cargo bed, behind the vehicle's centre. */
    public Vec3 bedCentre() {
        // The negative offset puts the bed behind the centre: 0.875 blocks for the flatbed, 0.8
        // for every other type.
        double offset = type == VehicleType.FLATBED_TRUCK ? -0.875 : -0.8;
        return position().add(forward().scale(offset));
    }

    /** Top of the cargo bed above the vehicle's feet; a flatbed's sits higher. */
    public double deckHeight() {
        return type == VehicleType.FLATBED_TRUCK ? 0.875 : 0.6875;
    }

    /** The block row the wheels are on. */
    public int groundY() {
        // The +0.2 lifts the sample, so wheels resting at y = 64.0 or sunk slightly to 63.9 both
        // map to row 64 (floor of 64.1).
        return Mth.floor(getY() + 0.2);
    }

    @Override
    protected InterpolationHandler createInterpolationHandler() {
        // Instances without authority ease toward positions received from the other side; 3 is the
        // step count passed to the handler.
        return LinearInterpolationHandler.create(this, 3);
    }

    /** Hop a one-block kerb. */
    @Override
    public float maxUpStep() {
        return 1.0F;
    }

    @Override
    protected double getDefaultGravity() {
        // Gravity per tick, subtracted in drive() while airborne.
        return 0.08;
    }

    @Override
    public boolean canCollideWith(Entity other) {
        // Collides with anything collidable or pushable except entities riding this same vehicle,
        // so riders don't shove their own car.
        return (other.canBeCollidedWith(this) || other.isPushable()) && !isPassengerOfSameVehicle(other);
    }

    @Override
    public boolean canBeCollidedWith(@Nullable Entity other) {
        return true;
    }

    @Override
    public boolean isPushable() {
        return true;
    }

    @Override
    public boolean isPickable() {
        // A removed vehicle can no longer be targeted.
        return !isRemoved();
    }

    @Nullable
    public LivingEntity getControllingPassenger() {
        // Only a Player in the first slot drives; a villager there leaves no controller, so
        // drive() sees zero input.
        return getFirstPassenger() instanceof Player player ? player : null;
    }

    @Override
    protected boolean canAddPassenger(Entity passenger) {
        // The type's seat count caps riders, and only players and villagers may board.
        return getPassengers().size() < type.seats.length
                && (passenger instanceof Player || passenger instanceof AbstractVillager);
    }

    public int freeSeats() {
        // Seats left; interact() treats zero or less as full.
        return type.seats.length - getPassengers().size();
    }

    // --- tick & driving ------------------------------------------------

    @Override
    public void tick() {
        // Hurt time and damage each fall by one per tick, so damage from spaced-out hits wears
        // off.
        if (getHurtTime() > 0) setHurtTime(getHurtTime() - 1);
        if (getDamage() > 0) setDamage(getDamage() - 1);

        super.tick();

        // The owning side computes speed and moves; the other side zeroes motion and yaw change
        // and relies on interpolation, so positionRider adds no turn there.
        if (isLocalInstanceAuthoritative()) {
            drive();
            move(MoverType.SELF, getDeltaMovement());
        } else {
            setDeltaMovement(Vec3.ZERO);
            deltaRotation = 0;
        }
        // Runs on both sides after the move, so block effects apply where the vehicle ended up.
        applyEffectsFromBlocks();

        // The client eases visuals; the server handles keys, sounds and cargo.
        if (level().isClientSide()) {
            animate();
        } else {
            serverTick((ServerLevel) level());
        }
    }

    /** Wheels, speedo and body pitch — visuals only, server skips it. */
    private void animate() {
        // Old values are saved before updating, so each old/new pair spans exactly one tick.
        wheelRotO = wheelRot;
        // Uses real displacement since the last tick, so the wheels spin for interpolated motion
        // too, not only for local driving.
        Vec3 delta = position().subtract(xo, yo, zo);
        double distance = delta.horizontalDistance();
        // Sign turns the wheels back when reversing.
        wheelRot += (float) (distance * Math.signum(delta.dot(forward())));

        // Each tick closes 30% of the gap: easing from 0 toward 0.5 gives 0.15, then 0.255.
        shownSpeed += (float) ((distance - shownSpeed) * 0.3);

        pitchO = pitch;
        // Each tick closes 35% of the remaining gap, so a new 10° slope shows 3.5° after one tick.
        float target = slopePitch();
        pitch += (target - pitch) * 0.35f; // ease the nose up the bank
    }

    /**
     * The body pitch the slope under us wants, degrees (nose-up
     * positive): sample the surface half a wheelbase ahead and behind and
     * read the angle between them. No ground data on either end gives 0.
     * Clamped so a cliff face can't paint the car vertical.
     */
    public float slopePitch() {
        // Samples half a wheelbase ahead and behind, both at feet height.
        double half = type.wheelbase / 2.0;
        Vec3 fore = position().add(forward().scale(half));
        Vec3 aft = position().subtract(forward().scale(half));
        double hf = groundAt(level(), fore.x, getY(), fore.z);
        double hb = groundAt(level(), aft.x, getY(), aft.z);
        // If either end finds no ground, for example over a drop, the body stays level.
        if (Double.isNaN(hf) || Double.isNaN(hb)) return 0;
        // Rise over the wheelbase: with a wheelbase of 2 and ends 1 block apart, atan2(1, 2) ≈
        // 26.6°; anything beyond ±35° is clamped.
        return (float) Math.clamp(Math.toDegrees(Math.atan2(hf - hb, type.wheelbase)), -35, 35);
    }

    /**
     * Surface height under (x, feet, z), walking down from just above the
     * feet through four blocks. A {@link RoadSlopeBlock} answers with its
     * own surface; anything else reads through its collision shape, and
     * only a top no higher than feet + 1.2 counts. NaN = no ground found.
     */
    public static double groundAt(BlockGetter level, double x, double feetY, double z) {
        // The scan starts in the row containing feet + 1.2 and checks four rows down; feet at 64.0
        // scans rows 65, 64, 63 and 62.
        int floor = Mth.floor(feetY + 1.2);
        for (int y = floor; y >= floor - 3; y--) {
            // BlockPos.containing floors x and z, so each row samples the column under the point.
            BlockPos pos = BlockPos.containing(x, y, z);
            BlockState state = level.getBlockState(pos);
            if (state.getBlock() instanceof RoadSlopeBlock) {
                // The slope gets the fractional x and z inside its block, and its surface height
                // is added to the row.
                return y + RoadSlopeBlock.surface(state, x - Mth.floor(x), z - Mth.floor(z));
            }
            // An empty collision context reads the shape without reference to any entity.
            VoxelShape shape = state.getCollisionShape(level, pos, CollisionContext.empty());
            if (!shape.isEmpty()) {
                // max on Y is the shape's top within the block, so a bottom slab in row 64 gives
                // 64.5.
                double top = y + shape.max(Direction.Axis.Y);
                // Only a feature AT or under the feet is ground; a roof
                // above the car must never pitch it skyward.
                if (top <= feetY + 1.2) return top;
            }
        }
        // Reached only when none of the four rows had qualifying ground; callers test it with
        // isNaN.
        return Double.NaN;
    }

    private void drive() {
        // With no player driving both stay 0, so the vehicle slows through the coasting branch.
        float throttle = 0, steer = 0;
        if (getControllingPassenger() instanceof Player player) {
            // signum reduces the inputs to -1, 0 or 1; zza is the forward/back impulse and xxa the
            // sideways one.
            throttle = Math.signum(player.zza);
            steer = Math.signum(player.xxa);
        }

        double max = type.maxSpeed;
        // Reverse is capped at 40% of top speed.
        double reverseMax = type.maxSpeed * 0.4;
        // Throttling while rolling backward brakes first: speed × 0.7 + 0.01 turns -0.1 into
        // -0.06; otherwise each tick adds 3.5% of max, reaching max from rest in about 29 ticks.
        if (throttle > 0) {
            // ~1.5 s from rest to cruise.
            speed = speed < 0 ? speed * 0.7 + 0.01 : Math.min(max, speed + max * 0.035);
        } else if (throttle < 0) {
            // The mirror case: a forward roll is braked by 30% and 0.01 per tick, then reverse
            // builds 5% of max per tick down to -40% of max.
            speed = speed > 0 ? speed * 0.7 - 0.01 : Math.max(-reverseMax, speed - max * 0.05);
        } else {
            speed *= 0.90; // glide to a stop when off the pedal
            // Snaps the tiny remainder to 0, so the car comes to a real stop instead of decaying
            // forever.
            if (Math.abs(speed) < 0.003) speed = 0;
        }
        // Stacks with the throttle update, so pressing into a wall at top speed still loses 40%
        // each tick.
        if (horizontalCollision) speed *= 0.6; // bump the brakes

        // Steering only really bites above a crawl; reverse flips it so you
        // still veer the way you steer.
        double grip = Math.min(1.0, Math.abs(speed) / 0.08 + 0.1);
        // Grip at speed 0.04 is 0.04 / 0.08 + 0.1 = 0.6, so a small vehicle turns 3.6 × 0.6 =
        // 2.16° per tick; from 0.072 up, grip is 1, and at rest it is 0.1, so a parked car still
        // turns slowly.
        float yaw = (float) (steer * (type.big ? 2.6 : 3.6) * grip) * (speed < -0.001 ? -1 : 1);
        // Stored so positionRider turns the riders by the same amount this tick.
        deltaRotation = -yaw;
        setYRot(getYRot() + deltaRotation);

        Vec3 horizontal = forward().scale(speed);
        // Vertical motion is kept apart from the horizontal speed.
        double y = getDeltaMovement().y;
        if (onGround()) {
            y = -0.04; // stay pinned to the tarmac rather than hopping every block
        } else {
            // Airborne: gravity, then 2% drag; from rest y falls to -0.0784, then about -0.1552.
            y = (y - getGravity()) * 0.98;
        }
        // Horizontal motion is rebuilt from forward × speed each tick, so sideways velocity from
        // the previous tick doesn't carry over.
        setDeltaMovement(horizontal.x, y, horizontal.z);
    }

    public double speed() {
        return speed;
    }

    /** Set the speed from outside, clamped to the type's top speed. */
    public void setSpeed(double speed) {
        // The clamp allows down to the full -maxSpeed in reverse.
        this.speed = Math.clamp(speed, -type.maxSpeed, type.maxSpeed);
    }

    // --- riders ---------------------------------------------------------

    @Override
    protected void positionRider(Entity passenger, Entity.MoveFunction moveFunction) {
        super.positionRider(passenger, moveFunction);
        // Only the side that owns the rider applies the turn to its look direction.
        if (passenger.isLocalInstanceAuthoritative()) {
            // Follow the hull when it turns under you.
            passenger.setYRot(passenger.getYRot() + deltaRotation);
            passenger.setYHeadRot(passenger.getYHeadRot() + deltaRotation);
        }
        // Body yaw snaps to the hull on both sides.
        passenger.setYBodyRot(getYRot());
    }

    /**
     * A seat at model (0.5, 0.6, 1) becomes (-0.5, 0.6, 1) and is then rotated by the vehicle's
     * yaw; at yaw 0 it stays as is. The index is clamped, so any extra rider shares the last
     * seat's offset.
     */
    public Vec3 seatOffset(int index) {
        Vec3 raw = type.seats[Mth.clamp(index, 0, type.seats.length - 1)];
        // Model x→left; flip so player-left is world-left, then swing with yaw.
        return new Vec3(-raw.x, raw.y, raw.z).yRot(-getYRot() * Mth.DEG_TO_RAD);
    }

    @Override
    protected Vec3 getPassengerAttachmentPoint(Entity passenger, EntityDimensions dimensions, float partialTicks) {
        // indexOf gives -1 for an entity not yet in the list, which is clamped to seat 0.
        int index = Math.max(0, getPassengers().indexOf(passenger));
        Vec3 seat = seatOffset(index);
        // Non-player riders sit a touch lower.
        return passenger instanceof Player ? seat : seat.subtract(0, 0.4, 0);
    }

    @Override
    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) {
        // Hop out beside the car on the passenger's own side first, then the
        // other side, behind and ahead — never into the body.
        double side = type.width / 2.0F + 0.8;
        // Side exits sit half the width plus 0.8 from the centre, so a width of 2 puts them 1.8
        // blocks out; front and back exits sit half the length plus 0.7 away.
        int mine = Math.max(0, getPassengers().indexOf(passenger));
        // A seat with x ≥ 0 exits on side -1, any other on +1; this picks which side is tried
        // first.
        double seatSide = type.seats[Math.min(mine, type.seats.length - 1)].x >= 0 ? -1 : 1;
        // Horizontal and perpendicular to forward.
        Vec3 right = forward().yRot(Mth.HALF_PI);
        Vec3[] candidates = {
                right.scale(side * seatSide),
                right.scale(-side * seatSide),
                forward().scale(-(type.length / 2.0 + 0.7)),
                forward().scale(type.length / 2.0 + 0.7)
        };
        for (Vec3 offset : candidates) {
            Vec3 spot = position().add(offset);
            // The +0.2 matches groundY, so a slightly sunk vehicle still tests its own floor row.
            BlockPos base = BlockPos.containing(spot.x, getY() + 0.2, spot.z);
            // Each spot is tried level, one up, then one down, so a kerb or dip beside the car can
            // still give a spot.
            for (int dy : new int[]{0, 1, -1}) {
                Vec3 stand = DismountHelper.findSafeDismountLocation(
                        passenger.getType(), level(), base.above(dy), true);
                if (stand == null) continue;
                AABB box = passenger.getDimensions(Pose.STANDING)
                        .makeBoundingBox(stand);
                // The standing box must miss both the hull and every collision, so a rider never
                // lands inside the body.
                if (!box.intersects(getBoundingBox()) && level().noCollision(passenger, box)) return stand;
            }
        }
        // Falls back to the base behaviour once all 4 spots at all 3 heights fail.
        return super.getDismountLocationForPassenger(passenger);
    }

    // --- server-side life -----------------------------------------------

    private void serverTick(ServerLevel level) {
        // The horn cooldown counts down every server tick, driven or not.
        if (hornTimer > 0) hornTimer--;

        Player driver = getControllingPassenger() instanceof Player p ? p : null;
        Vec3 here = position();
        // Horizontal blocks moved since the last server tick; this chooses between the idle and
        // rev sounds.
        double moved = lastServerPos == null ? 0 : here.subtract(lastServerPos).horizontalDistance();
        lastServerPos = here;

        if (driver instanceof ServerPlayer serverPlayer) {
            // The driver's keys as last reported by their client.
            Input input = serverPlayer.getLastClientInput();
            // Edge check: fires only on the tick jump changes from up to down.
            if (input.jump() && !prevJump) horn();
            // Ctrl (sprint) is the cargo key — edge-detected so one
            // press is one pickup or drop.
            if (input.sprint() && !prevSprint && type.load != VehicleType.Load.NONE && CosyStreets.WORKS) {
                cargoAction(level, serverPlayer);
            }
            prevJump = input.jump();
            prevSprint = input.sprint();
        } else {
            // Cleared when no player drives, so the next driver's first held key counts as a fresh
            // press.
            prevSprint = prevJump = false;
        }

        // Engine drone: idle hum, revving up to a purr when moving.
        if (driver != null && --engineTimer <= 0) {
            // More than 0.03 blocks this tick counts as moving; 0.2 gives a rev pitch of 0.85 +
            // 0.24 = 1.09.
            boolean revving = moved > 0.03;
            SoundEvent engine = type.big
                    ? (revving ? CosyStreets.BIG_REV : CosyStreets.BIG_IDLE)
                    : (revving ? CosyStreets.CAR_REV : CosyStreets.CAR_IDLE);
            sound(engine, revving ? 0.7f : 0.45f, revving ? (float) (0.85 + moved * 1.2) : 1.0f);
            // Rev repeats every 12 ticks, idle every 20; a fresh vehicle starts the timer at 0, so
            // it plays on its first driven tick.
            engineTimer = revving ? 12 : 20;
        }

        // An empty container truck under the Works crane takes the crate.
        // Checked only every few ticks, and only while empty.
        if (type.load == VehicleType.Load.CONTAINER && cargo == null && CosyStreets.WORKS
                && ++craneTimer >= 5) {
            // The counter runs only while the bed is empty, so the crane is checked on every fifth
            // such tick.
            craneTimer = 0;
            // The clunk plays only when the crane handed something over.
            if (WorksBridge.takeFromCrane(level, this)) {
                sound(CosyStreets.CARGO_CLUNK, 0.9f, 0.8f);
            }
        }
    }

    /** Toot the horn — the server calls it on the driver's Jump key. */
    public void horn() {
        // Presses within 12 ticks of the last toot are ignored.
        if (hornTimer == 0) {
            hornTimer = 12;
            sound(type.big ? CosyStreets.BIG_HORN : CosyStreets.CAR_HORN, 1.0f, 1.0f);
        }
    }

    private void sound(SoundEvent sound, float volume, float pitch) {
        // A null player sends the sound to all nearby listeners, from one block above the feet.
        level().playSound(null, getX(), getY() + 1.0, getZ(), sound, SoundSource.NEUTRAL, volume, pitch);
    }

    /**
     * The dock verb. Empty bed → load from nearby; loaded bed → unload.
     * Server-side; returns success.
     */
    public boolean cargoAction(ServerLevel level, @Nullable Player by) {
        // Checked again here because both interact() and the sprint key call this.
        if (type.load == VehicleType.Load.NONE || !CosyStreets.WORKS) return false;
        // Whether the bed is full decides the verb.
        boolean unload = cargo != null;
        String result = unload ? WorksBridge.unload(level, this, by) : WorksBridge.loadNear(level, this, by);
        // A non-null result is a failure key, told to the player as cargo_ plus that key; null
        // means the action worked.
        if (result != null) {
            Out.tell(by, "cargo_" + result);
            return false;
        }
        // Pitch tells the two apart: 1.1 for unloading, 0.9 for loading.
        sound(CosyStreets.CARGO_CLUNK, 0.9f, unload ? 1.1f : 0.9f);
        Out.tell(by, unload ? (type.load == VehicleType.Load.CONTAINER ? "container_unloaded" : "pallet_unloaded")
                : (type.load == VehicleType.Load.CONTAINER ? "container_loaded" : "pallet_loaded"));
        return true;
    }

    /** Is this player standing behind the vehicle, where the bed opens? */
    public boolean atTheBack(Player player) {
        Vec3 rel = player.position().subtract(position());
        // Behind means more than half a block back along forward, and beside means within half the
        // width plus 0.3 sideways; a width of 2 gives a 1.3-block half-lane.
        return rel.dot(forward()) < -0.5
                && Math.abs(rel.dot(forward().yRot(Mth.HALF_PI))) < type.width / 2f + 0.3;
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) {
        // Dye on a dyable vehicle repaints it.
        ItemStack held = player.getItemInHand(hand);
        // Only dyable types look at the held item; the others go straight on to cargo and seating.
        CarColour dye = type.coloured() ? CarColour.ofDye(held.getItem()) : null;
        if (dye != null) {
            // The client changes nothing and reports SUCCESS; the server repaints only to a
            // different colour, so dyeing with the current colour uses up no dye.
            if (level() instanceof ServerLevel && dye != colour()) {
                setColour(dye);
                held.consume(1, player);
                sound(CosyStreets.CARGO_CLUNK, 0.4f, 1.6f);
                Out.tell(player, "repainted");
            }
            return InteractionResult.SUCCESS;
        }

        // A cargo vehicle takes a bare hand at the back, checked before
        // the crouch gate.
        if (type.load != VehicleType.Load.NONE && CosyStreets.WORKS
                && held.isEmpty() && !hasPassenger(player) && atTheBack(player)) {
            // Only the server runs the action; both sides return SUCCESS, so seating is skipped.
            if (level() instanceof ServerLevel server) cargoAction(server, player);
            return InteractionResult.SUCCESS;
        }

        // A crouching player passes without boarding.
        if (player.isSecondaryUseActive()) return InteractionResult.PASS;

        Level level = level();
        if (!level.isClientSide()) {
            // Boarding happens only on the server; the client just returns SUCCESS.
            if (hasPassenger(player)) return InteractionResult.PASS; // already seated
            if (freeSeats() <= 0) {
                Out.tell(player, "no_seats");
                return InteractionResult.SUCCESS;
            }
            // Captured before boarding; the first rider takes the driver seat.
            boolean wasEmpty = getPassengers().isEmpty();
            if (!player.startRiding(this)) return InteractionResult.PASS;
            if (type == VehicleType.VILLAGE_BUS) {
                sound(CosyStreets.BUS_BELL, 0.8f, 1.0f); // all aboard
            }
            // freeSeats is read after boarding, so it already counts the seat just taken.
            Out.tell(player, wasEmpty ? "driver_seat" : "passenger_seat", freeSeats());
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected Item getDropItem() {
        // The item depends on both type and colour, so breaking the vehicle keeps its paint.
        return CosyStreets.vehicleItem(type, colour());
    }

    @Override
    public ItemStack getPickResult() {
        return new ItemStack(getDropItem()); // creative-clone gives the coloured item
    }

    @Override
    public void remove(Entity.RemovalReason reason) {
        // A destroyed vehicle doesn't take its cargo with it.
        if (level() instanceof ServerLevel level && reason.shouldDestroy()) {
            // Only removals that destroy drop the cargo; any other removal leaves the tag in
            // place.
            dropCargo(level);
        }
        super.remove(reason);
    }

    /**
     * Empty the bed just above its centre. Called when the vehicle is
     * destroyed. The tag is consumed.
     */
    public void dropCargo(ServerLevel level) {
        // Held in a local so it can still be dropped after the field is cleared.
        CompoundTag tag = cargo;
        if (tag == null) return;
        // Cleared before the drop, which also syncs -1 to the client.
        setCargo(null, -1);
        if (CosyStreets.WORKS) {
            // Dropped 1.2 blocks above the bed centre.
            WorksBridge.drop(level, tag, bedCentre().add(0, 1.2, 0));
        }
    }

    // --- persistence -----------------------------------------------------

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        // Colour is saved as its ordinal, the same value that is synced.
        output.putInt("Colour", colour().ordinal());
        // Cargo keys are written only when a tag is present, so an empty vehicle saves neither.
        if (cargo != null) {
            output.store("Cargo", CompoundTag.CODEC, cargo);
            output.putInt("CargoVisual", cargoVisual());
        }
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        // Missing key falls back to the first colour.
        setColour(CarColour.byId(input.getIntOr("Colour", 0)));
        // The tag stays opaque here; it's only unwrapped where it's used.
        CompoundTag tag = input.read("Cargo", CompoundTag.CODEC).orElse(null);
        // A missing Cargo key gives null, which setCargo turns into visual -1 whatever CargoVisual
        // defaults to.
        setCargo(tag, input.getIntOr("CargoVisual", 0));
    }
}
