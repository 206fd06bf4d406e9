/*
 * Fixed table of the four road vehicles, each with its size, wheelbase, top speed, what it
 * carries, a big flag and its seat offsets. The id names the tooltip keys, the renderer
 * registration and the HUD title, while the seat count and load kind shape the HUD and help card.
 */
package com.beldalio.cosystreets;

import net.minecraft.world.phys.Vec3;

/**
 * The road vehicles. Geometry values are in blocks; maxSpeed is blocks per tick
 * (a block is a metre, a tick is a twentieth of a second, so × 72 gives km/h).
 */
public enum VehicleType {

    /**
     * Seat offsets are x sideways, y up and z along the body, with larger z further forward as the
     * front-to-back order shows; the small car's 0.40 blocks per tick is 0.40 × 72 = 28.8 km/h,
     * shown as 29.
     */
    SMALL_CAR("small_car", 1.50F, 1.35F, 2.5, 1.5, 0.40, Load.NONE, false,
            new Vec3(+0.28, 0.12, -0.05), new Vec3(-0.28, 0.12, -0.05)),
    UTE("ute", 1.70F, 1.50F, 3.0, 1.8, 0.36, Load.PALLET, false,
            new Vec3(+0.30, 0.20, +0.60), new Vec3(-0.30, 0.20, +0.60)),
    VILLAGE_BUS("village_bus", 2.00F, 2.00F, 4.0, 2.6, 0.28, Load.NONE, true,
            new Vec3(+0.42, 0.10, +1.45), new Vec3(-0.42, 0.10, +0.70),
            new Vec3(+0.42, 0.10, +0.70), new Vec3(-0.42, 0.10, -0.10),
            new Vec3(+0.42, 0.10, -0.10), new Vec3(-0.42, 0.10, -0.90),
            new Vec3(+0.42, 0.10, -0.90), new Vec3(+0.00, 0.10, -1.60)),
    FLATBED_TRUCK("flatbed_truck", 2.20F, 2.00F, 4.9, 3.2, 0.28, Load.CONTAINER, true,
            new Vec3(+0.35, 0.55, +1.60), new Vec3(-0.35, 0.55, +1.60));

    /** What the vehicle can carry. */
    public enum Load {
        NONE,
        PALLET,
        CONTAINER
    }

    private final String id;
    public final float width;
    public final float height;
    public final double length;
    public final double wheelbase;
    /** Blocks per tick. */
    public final double maxSpeed;
    public final Load load;
    public final boolean big;
    /** Seat offsets, driver first, front to back. */
    public final Vec3[] seats;

    VehicleType(
            String id,
            float width,
            float height,
            double length,
            double wheelbase,
            double maxSpeed,
            Load load,
            boolean big,
            Vec3... seats) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.length = length;
        this.wheelbase = wheelbase;
        this.maxSpeed = maxSpeed;
        this.load = load;
        this.big = big;
        this.seats = seats;
    }

    public String id() {
        return id;
    }

    /** Only the small car takes paint. */
    public boolean coloured() {
        return this == SMALL_CAR;
    }
}
