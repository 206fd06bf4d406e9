/*
 * Places kerbs that face the player's direction and bend at corners like stairs. The shape is
 * computed at placement and recomputed whenever a horizontal neighbour changes. shape() looks at
 * the kerbs in front of and behind this one and picks an outer or inner corner, or straight.
 * Whatever the shape, the block's outline is the same bottom slab.
 */
package com.beldalio.cosystreets;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A half-height kerb that connects to neighbouring kerbs like stairs do: STRAIGHT along a line,
 * OUTER / INNER shapes at corners. The collision shape is always a bottom slab.
 */
public class KerbBlock extends HorizontalDirectionalBlock {
    /**
     * Reuses the vanilla stairs shape property, so corner states have the same five values stairs
     * use.
     */
    public static final EnumProperty<StairsShape> SHAPE = BlockStateProperties.STAIRS_SHAPE;

    /**
     * A bottom slab 8 pixels high, returned for every facing and shape.
     */
    private static final VoxelShape SLAB = Block.box(0, 0, 0, 16, 8, 16);

    public static final MapCodec<KerbBlock> CODEC = simpleCodec(KerbBlock::new);

    public KerbBlock(Properties props) {
        super(props);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(SHAPE, StairsShape.STRAIGHT));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, SHAPE);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // Facing comes from the player's horizontal look direction, and the shape is resolved
        // against existing neighbours right away.
        BlockState state = defaultBlockState().setValue(FACING, ctx.getHorizontalDirection());
        return state.setValue(SHAPE, shape(state, ctx.getLevel(), ctx.getClickedPos()));
    }

    @Override
    protected BlockState updateShape(
            BlockState state,
            LevelReader level,
            ScheduledTickAccess ticks,
            BlockPos pos,
            Direction dir,
            BlockPos neighbourPos,
            BlockState neighbour,
            RandomSource random) {
        // Only horizontal neighbours matter to shape(), so updates from above or below return the
        // state unchanged.
        return dir.getAxis().isHorizontal() ? state.setValue(SHAPE, shape(state, level, pos)) : state;
    }

    private static boolean isKerb(BlockState state) {
        return state.getBlock() instanceof KerbBlock;
    }

    /**
     * Checks the front first, so when both the front and back kerbs are perpendicular, an outer
     * corner wins. Example: this kerb faces NORTH and the kerb to its north faces WEST, which is
     * NORTH's counter-clockwise turn. canTake checks the east side, and if the kerb there is not
     * another NORTH-facing kerb, the result is OUTER_LEFT.
     */
    public static StairsShape shape(BlockState state, BlockGetter level, BlockPos pos) {
        Direction facing = state.getValue(FACING);

        BlockState front = level.getBlockState(pos.relative(facing));
        if (isKerb(front)) {
            Direction other = front.getValue(FACING);
            // Only a perpendicular neighbour makes a corner; a kerb in front with the same or
            // opposite facing leaves this one straight.
            if (other.getAxis() != facing.getAxis() && canTake(state, level, pos, other.getOpposite())) {
                return other == facing.getCounterClockWise() ? StairsShape.OUTER_LEFT : StairsShape.OUTER_RIGHT;
            }
        }

        BlockState back = level.getBlockState(pos.relative(facing.getOpposite()));
        if (isKerb(back)) {
            Direction other = back.getValue(FACING);
            if (other.getAxis() != facing.getAxis() && canTake(state, level, pos, other)) {
                return other == facing.getCounterClockWise() ? StairsShape.INNER_LEFT : StairsShape.INNER_RIGHT;
            }
        }
        return StairsShape.STRAIGHT;
    }

    /**
     * The corner is refused when the side neighbour is a kerb with the same facing, since then
     * this kerb continues that straight run.
     */
    private static boolean canTake(BlockState state, BlockGetter level, BlockPos pos, Direction side) {
        BlockState neighbour = level.getBlockState(pos.relative(side));
        return !isKerb(neighbour) || neighbour.getValue(FACING) != state.getValue(FACING);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SLAB;
    }

    @Override
    protected boolean useShapeForLightOcclusion(BlockState state) {
        // Light blocking follows the slab shape rather than a full cube.
        return true;
    }
}
