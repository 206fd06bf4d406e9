/*
 * A road marking: a flat layer one pixel high lying on the road surface. It faces the way the
 * player looks when placing it, so arrows and lines point along the road. Its properties give it
 * no collision, so vehicles and walkers pass over it.
 */
package com.beldalio.cosystreets;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Painted lines, arrows and crossings on the road.
 */
public class RoadPaintBlock extends HorizontalDirectionalBlock {
    private static final VoxelShape LAYER = Block.box(0, 0, 0, 16, 1, 16);

    public static final MapCodec<RoadPaintBlock> CODEC = simpleCodec(RoadPaintBlock::new);

    public RoadPaintBlock(Properties props) {
        super(props);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        return defaultBlockState().setValue(FACING, ctx.getHorizontalDirection());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return LAYER;
    }
}
