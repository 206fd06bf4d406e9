// Stand-in for Minecraft (the host game, not served by any registry): the six directions; yaw 0 looks south (+Z).
package net.minecraft.core;

import java.util.List;
import java.util.Locale;

import net.minecraft.util.Mth;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    public enum Axis {
        X, Y, Z;

        public boolean isHorizontal() {
            return this != Y;
        }
    }

    /** Horizontal directions clockwise from south, as yaw turns. */
    private static final List<Direction> BY_YAW = List.of(SOUTH, WEST, NORTH, EAST);
    private final int x, y, z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getStepX() { return x; }
    public int getStepY() { return y; }
    public int getStepZ() { return z; }

    public Axis getAxis() {
        return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z;
    }

    public Direction getOpposite() {
        return values()[ordinal() ^ 1];
    }

    public Direction getCounterClockWise() {
        // Up and down come back unchanged here, where the game throws an IllegalStateException.
        return getAxis() == Axis.Y ? this : BY_YAW.get((BY_YAW.indexOf(this) + 3) % 4);
    }

    public static Direction fromYRot(double yaw) {
        return BY_YAW.get(Mth.floor(yaw / 90.0 + 0.5) & 3);
    }

    @Override
    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
