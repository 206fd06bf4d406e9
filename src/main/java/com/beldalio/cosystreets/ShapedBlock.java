/*
 * A plain block whose outline is a shape given at construction, the same for every state.
 * Pathfinding treats it as blocked for every computation type.
 */
package com.beldalio.cosystreets;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A block with a fixed outline shape that mobs do not path through.
 */
public class ShapedBlock extends Block {
    /**
     * Used unchanged for every state, so rotation has to be handled by subclasses or by the
     * caller.
     */
    private final VoxelShape shape;

    public ShapedBlock(Properties props, VoxelShape shape) {
        super(props);
        this.shape = shape;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shape;
    }

    @Override
    protected boolean isPathfindable(BlockState state, PathComputationType type) {
        // Returns false for land, water and air alike, so mobs route around the block even when
        // its shape is small.
        return false;
    }
}
