/*
 * Places ramp pieces that face the player's look direction. A piece is a top half when it
 * continues a bottom piece behind it, or when the click lands on the upper half of a side face.
 * getShape gives a four-step shape that is precomputed for each direction. surface gives the
 * smooth height at a point, so code above can follow the slope exactly instead of the steps.
 */
package com.beldalio.cosystreets;

import com.mojang.serialization.MapCodec;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A road slope rising half a block towards its facing. The bottom half climbs from 0 to 0.5,
 * the top half from 0.5 to 1, so two of them in a row make a full-block ramp.
 */
public class RoadSlopeBlock extends HorizontalDirectionalBlock {
    public static final EnumProperty<Half> HALF = BlockStateProperties.HALF;

    // Four steps, each 4 pixels deep and 2 pixels higher than the last, on top of the base height.
    private static VoxelShape steps(int base) {
        VoxelShape shape = Shapes.empty();
        for (int i = 0; i < 4; i++) {
            // Step i covers z from 12-4i to 16-4i. For base 0 that is height 2 at z 12..16, rising
            // to height 8 at z 0..4, so the high end sits at the north side, matching facing NORTH
            // before rotation.
            shape = Shapes.or(shape, Block.box(0, 0, 12 - 4 * i, 16, base + 2 * (i + 1), 16 - 4 * i));
        }
        return shape.optimize();
    }

    /**
     * Built once per direction from the north-facing shape, so getShape only looks them up.
     */
    private static final Map<Direction, VoxelShape> LOWER = Shapes.rotateHorizontal(steps(0));
    private static final Map<Direction, VoxelShape> UPPER = Shapes.rotateHorizontal(steps(8));

    public static final MapCodec<RoadSlopeBlock> CODEC = simpleCodec(RoadSlopeBlock::new);

    public RoadSlopeBlock(Properties props) {
        super(props);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(HALF, Half.BOTTOM));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, HALF);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        Direction up = ctx.getHorizontalDirection();
        // Reads the block on the downhill side, where the player is climbing from.
        BlockState behind = ctx
                .getLevel()
                .getBlockState(ctx.getClickedPos().relative(up.getOpposite()));
        // Continue a bottom slope facing the same way with a top half.
        boolean upper = behind.getBlock() instanceof RoadSlopeBlock
                && behind.getValue(HALF) == Half.BOTTOM
                && behind.getValue(FACING) == up;
        // Clicking the upper half of a side face also places a top half.
        Direction clicked = ctx.getClickedFace();
        // Example: a click on a side face at 0.7 of the block's height gives 0.7 > 0.5, so a top
        // half is placed even without a slope behind.
        if (clicked.getAxis().isHorizontal() && ctx.getClickLocation().y - ctx.getClickedPos().getY() > 0.5)
            upper = true;
        return defaultBlockState()
                .setValue(FACING, up)
                .setValue(HALF, upper ? Half.TOP : Half.BOTTOM);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // FACING is horizontal, so each map has an entry for it.
        return (state.getValue(HALF) == Half.BOTTOM ? LOWER : UPPER).get(state.getValue(FACING));
    }

    /**
     * Height of the slope surface, as a fraction of a block, at the horizontal position (fx, fz)
     * within this block.
     */
    public static double surface(BlockState state, double fx, double fz) {
        Direction dir = state.getValue(FACING);
        // along runs from 0 at the low edge to 1 at the side the slope faces; the default case
        // covers EAST.
        double along = switch (dir) {
            case NORTH -> 1.0 - fz;
            case SOUTH -> fz;
            case WEST -> 1.0 - fx;
            default -> fx;
        };
        // The clamp keeps points just outside the block from going past the half's range of 0.5
        // height.
        double frac = Math.clamp(along, 0.0, 1.0);
        double base = state.getValue(HALF) == Half.BOTTOM ? 0.0 : 0.5;
        // Example: facing NORTH at fz = 0.25 gives along 0.75, so a bottom half gives 0.375 and a
        // top half 0.875. The stepped shape matches this at each quarter's far edge: step i is
        // (i+1)/8 high, the same as the surface value there.
        return base + 0.5 * frac;
    }

    @Override
    protected boolean useShapeForLightOcclusion(BlockState state) {
        return true;
    }
}
