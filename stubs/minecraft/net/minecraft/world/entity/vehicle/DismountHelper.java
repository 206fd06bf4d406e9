// Stand-in for Minecraft (the host game, not served by any registry): finds a spot where a rider can stand.
package net.minecraft.world.entity.vehicle;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public final class DismountHelper {
    /** Standing on the block in pos or, if that's open, the one below; null with no floor or no room. */
    public static @Nullable Vec3 findSafeDismountLocation(EntityType<?> type, Level level, BlockPos pos, boolean checkDangerous) {
        BlockPos below = pos.above(-1);
        VoxelShape here = level.getBlockState(pos).getCollisionShape(level, pos, CollisionContext.empty());
        VoxelShape under = level.getBlockState(below).getCollisionShape(level, below, CollisionContext.empty());
        if (here.isEmpty() && under.isEmpty()) return null;
        double floor = here.isEmpty() ? below.getY() + under.max(Direction.Axis.Y) : pos.getY() + here.max(Direction.Axis.Y);
        Vec3 spot = new Vec3(pos.getX() + 0.5, floor, pos.getZ() + 0.5);
        return level.noCollision(null, type.getDimensions().makeBoundingBox(spot)) ? spot : null;
    }
}
