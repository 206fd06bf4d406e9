/*
 * A two-block-high block such as the bus shelter, the traffic light and the street lights. It is
 * placed as a lower half facing the player, and setPlacedBy adds the upper half above. Each half
 * watches the other through updateShape, so breaking or losing either half removes both. The
 * outline of each half comes from a shape given facing north, turned with FACING.
 */
package com.beldalio.cosystreets;

import com.mojang.serialization.MapCodec;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * A block two blocks high, a lower and an upper half that stand and fall together.
 */
public class TallBlock extends HorizontalDirectionalBlock {
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;

    /** Each half's shape for every facing, turned from the north-facing shapes given. */
    private final Map<Direction, VoxelShape> lower;
    private final Map<Direction, VoxelShape> upper;

    public TallBlock(Properties props, VoxelShape lower, VoxelShape upper) {
        super(props);
        this.lower = Shapes.rotateHorizontal(lower);
        this.upper = Shapes.rotateHorizontal(upper);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(HALF, DoubleBlockHalf.LOWER));
    }

    /** Builds a block of this one's shapes, which the NORTH entries hold as given. */
    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return simpleCodec(props -> new TallBlock(props, lower.get(Direction.NORTH), upper.get(Direction.NORTH)));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, HALF);
    }

    /** Null when the block above can't take the upper half; otherwise the lower half facing the player. */
    @Override
    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        BlockPos above = ctx.getClickedPos().above();
        if (!ctx.getLevel().isInWorldBounds(above) || !ctx.getLevel().getBlockState(above).canBeReplaced()) return null;
        return defaultBlockState()
                .setValue(FACING, ctx.getHorizontalDirection().getOpposite())
                .setValue(HALF, DoubleBlockHalf.LOWER);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        level.setBlock(pos.above(), state.setValue(HALF, DoubleBlockHalf.UPPER), Block.UPDATE_ALL);
    }

    /** Sets both halves of {@code state} with the lower one at {@code lower}. */
    public static void placeBoth(Level level, BlockPos lower, BlockState state) {
        level.setBlock(lower, state.setValue(HALF, DoubleBlockHalf.LOWER), Block.UPDATE_ALL);
        level.setBlock(lower.above(), state.setValue(HALF, DoubleBlockHalf.UPPER), Block.UPDATE_ALL);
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
        DoubleBlockHalf half = state.getValue(HALF);
        // Only the other half's side matters; when it is no longer this block's other half, this
        // half goes too.
        if (dir != (half == DoubleBlockHalf.LOWER ? Direction.UP : Direction.DOWN)) return state;
        return neighbour.is(this) && neighbour.getValue(HALF) != half ? state : Blocks.AIR.defaultBlockState();
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return (state.getValue(HALF) == DoubleBlockHalf.LOWER ? lower : upper).get(state.getValue(FACING));
    }
}
