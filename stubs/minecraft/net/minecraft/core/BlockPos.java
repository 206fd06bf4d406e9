// Stand-in for Minecraft (the host game, not served by any registry): a block position.
package net.minecraft.core;

import net.minecraft.util.Mth;

public record BlockPos(int getX, int getY, int getZ) {
    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z));
    }

    public BlockPos relative(Direction dir) {
        return new BlockPos(getX + dir.getStepX(), getY + dir.getStepY(), getZ + dir.getStepZ());
    }

    public BlockPos above() {
        return above(1);
    }

    public BlockPos above(int n) {
        return new BlockPos(getX, getY + n, getZ);
    }

    @Override
    public String toString() {
        return "(" + getX + ", " + getY + ", " + getZ + ")";
    }
}
