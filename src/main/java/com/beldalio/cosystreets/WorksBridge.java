/*
 * Connects street vehicles to Cosy Works cargo, which the vehicle holds as an NBT tag read and
 * written through the cargo codec. Loading scans a grid behind the vehicle for the nearest block
 * whose cargo fits the vehicle's load kind and lifts it, and unloading places the decoded cargo a
 * set distance behind. The crane path moves a hanging container straight onto the deck. Problems
 * come back as short string keys, with null meaning success.
 */
package com.beldalio.cosystreets;

import com.beldalio.cosyworks.Cargo;
import com.beldalio.cosyworks.CargoBlock;
import com.beldalio.cosyworks.ShippingContainerBlock;
import com.beldalio.cosyworks.TowerCraneEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Bridge to Cosy Works cargo: loading, unloading, crane hand-over and spilling.
 */
public final class WorksBridge {

    private WorksBridge() {}

    /** CompoundTag ↔ Cargo through the cargo codec. */
    @Nullable
    public static Cargo decode(@Nullable CompoundTag tag) {
        // A parse error gives null rather than an exception, so callers treat an unreadable tag
        // the same as no cargo.
        return tag == null ? null : Cargo.CODEC.parse(NbtOps.INSTANCE, tag).result().orElse(null);
    }

    public static CompoundTag encode(Cargo cargo) {
        // Unlike decode, an encoding failure throws here.
        return (CompoundTag) Cargo.CODEC.encodeStart(NbtOps.INSTANCE, cargo).getOrThrow();
    }

    /**
     * Container vehicles accept only shipping containers; every other load kind accepts any cargo
     * block.
     */
    private static boolean fits(StreetVehicle vehicle, BlockState state) {
        return vehicle.type.load == VehicleType.Load.CONTAINER
                ? state.getBlock() instanceof ShippingContainerBlock
                : state.getBlock() instanceof CargoBlock;
    }

    /** Lift the nearest fitting cargo behind the vehicle onto it; returns a problem key or null. */
    @Nullable
    public static String loadNear(ServerLevel level, StreetVehicle vehicle, @Nullable Player by) {
        boolean needContainer = vehicle.type.load == VehicleType.Load.CONTAINER;
        Vec3 behind = vehicle.tail();
        // Containers may sit further away: reach is 2.6 blocks against 1.9 otherwise.
        double reach = needContainer ? 2.6 : 1.9;
        int ground = vehicle.groundY();
        BlockPos best = null;
        double bestD = Double.MAX_VALUE;
        // Searches a 7 by 7 grid around the tail point on two layers, ground level and one above,
        // 98 seeds in all.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                for (int y = 0; y <= 1; y++) {
                    BlockPos seed = BlockPos.containing(behind.x + x, ground + y, behind.z + z);
                    // A seed inside a larger cargo resolves to its centre; the fit test reads the
                    // centre's state, while distance and lift use the seed.
                    BlockPos centre = Cargo.centreOf(level, seed);
                    if (centre == null || !fits(vehicle, level.getBlockState(centre))) {
                        continue;
                    }
                    Vec3 c = Vec3.atCenterOf(seed);
                    // Distance is horizontal only: a seed centred 1.5 east and 1.0 south of the
                    // tail gives about 1.80, inside the 1.9 pallet reach.
                    double d = Math.hypot(c.x - behind.x, c.z - behind.z);
                    // The strict less-than keeps the first seed found when distances tie.
                    if (d <= reach && d < bestD) {
                        best = seed;
                        bestD = d;
                    }
                }
            }
        }
        if (best == null) {
            return needContainer ? "no_container_behind" : "no_pallet_behind";
        }
        Cargo.Result r = Cargo.lift(level, best, by);
        if (!r.ok() || r.cargo() == null) {
            // Every lift problem other than protected is folded into cant_lift.
            return "protected".equals(r.problem()) ? "protected" : "cant_lift";
        }
        vehicle.setCargo(encode(r.cargo()), r.cargo().visual());
        return null;
    }

    /** Set the load down behind the vehicle; returns a problem key or null. */
    @Nullable
    public static String unload(ServerLevel level, StreetVehicle vehicle, @Nullable Player by) {
        Cargo cargo = decode(vehicle.cargoTag());
        if (cargo == null) {
            return "cargo_unknown";
        }
        boolean big = cargo.kind() == Cargo.Kind.CONTAINER;
        // The drop point lies behind the centre by half the body length plus a gap of 2.0 for
        // containers or 0.7 otherwise; a 4.9-long truck with a container sets it 4.45 back.
        Vec3 back = vehicle.position().subtract(vehicle.forward().scale(vehicle.type.length / 2 + (big ? 2.0 : 0.7)));
        BlockPos centre = BlockPos.containing(back.x, vehicle.groundY(), back.z);
        Cargo.Result r = cargo.place(level, centre, Direction.fromYRot(vehicle.getYRot()), by, vehicle);
        if (!r.ok()) {
            return r.problem();
        }
        // The load is cleared only after a successful place, and -1 as the visual marks the
        // vehicle empty.
        vehicle.setCargo(null, -1);
        return null;
    }

    /**
     * Take a container hanging from a nearby tower crane's hook onto the deck
     * when the hook is over the bed at deck height. True when taken.
     */
    public static boolean takeFromCrane(ServerLevel level, StreetVehicle vehicle) {
        Vec3 bed = vehicle.bedCentre();
        double deck = vehicle.getY() + vehicle.deckHeight();
        // Looks for cranes within 28 blocks sideways and 48 up or down of the vehicle's box.
        for (TowerCraneEntity crane : level.getEntitiesOfClass(TowerCraneEntity.class, vehicle.getBoundingBox().inflate(28, 48, 28))) {
            Cargo cargo = crane.cargo();
            if (cargo == null || cargo.kind() != Cargo.Kind.CONTAINER || crane.isRemoved()) {
                continue;
            }
            Vec3 hook = crane.hookPos();
            // The test level is one block under the hook; it must be within 1.3 blocks of the bed
            // horizontally and between 1.6 below and 0.6 above the deck.
            double descends = hook.y - 1.0;
            if (Math.hypot(hook.x - bed.x, hook.z - bed.z) > 1.3
                    || descends > deck + 0.6 || descends < deck - 1.6) {
                continue;
            }
            // The crane lets go before the vehicle stores the cargo, and only the first matching
            // crane in the list is used.
            crane.hang(null, 0F);
            vehicle.setCargo(encode(cargo), cargo.visual());
            Out.tell(crane.operator(), "crane_loaded");
            return true;
        }
        return false;
    }

    /** Spill a cargo tag into the world at a point. */
    public static void drop(ServerLevel level, CompoundTag tag, Vec3 at) {
        Cargo cargo = decode(tag);
        // An unreadable tag spills nothing.
        if (cargo != null) {
            cargo.drop(level, at);
        }
    }

    public static List<ItemStack> contents(ServerLevel level, @Nullable CompoundTag tag) {
        Cargo cargo = decode(tag);
        // A null or unreadable tag gives an empty, unmodifiable list.
        return cargo == null ? List.of() : cargo.contents(level);
    }

    /** The cargo's block state, or null when the tag can't be read. */
    @Nullable
    public static BlockState state(@Nullable CompoundTag tag) {
        Cargo cargo = decode(tag);
        return cargo == null ? null : cargo.state;
    }
}
