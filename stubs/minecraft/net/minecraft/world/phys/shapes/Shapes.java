// Stand-in for Minecraft (the host game, not served by any registry): building and turning block shapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = box(0, 0, 0, 1, 1, 1);

    public static VoxelShape empty() {
        return EMPTY;
    }

    public static VoxelShape block() {
        return BLOCK;
    }

    /**
     * Swapped min and max are silently reordered here; Minecraft throws IllegalArgumentException.
     */
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }

    /**
     * Only concatenates boxes; Minecraft merges them into one voxel union.
     */
    public static VoxelShape or(VoxelShape first, VoxelShape... others) {
        List<AABB> boxes = new ArrayList<>(first.boxes);
        for (VoxelShape s : others) boxes.addAll(s.boxes);
        return new VoxelShape(boxes);
    }

    /** The shape as given facing north, turned to each horizontal direction. */
    public static Map<Direction, VoxelShape> rotateHorizontal(VoxelShape north) {
        Map<Direction, VoxelShape> map = new EnumMap<>(Direction.class);
        for (Direction d : new Direction[]{Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST}) {
            List<AABB> boxes = new ArrayList<>();
            for (AABB b : north.boxes) {
                boxes.add(switch (d) {
                    case EAST -> new AABB(1 - b.minZ, b.minY, b.minX, 1 - b.maxZ, b.maxY, b.maxX);
                    case SOUTH -> new AABB(1 - b.minX, b.minY, 1 - b.minZ, 1 - b.maxX, b.maxY, 1 - b.maxZ);
                    case WEST -> new AABB(b.minZ, b.minY, 1 - b.minX, b.maxZ, b.maxY, 1 - b.maxX);
                    default -> b;
                });
            }
            map.put(d, new VoxelShape(boxes));
        }
        return map;
    }
}
