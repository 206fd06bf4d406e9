// Stand-in for the cosyworks companion mod (outside code that cannot be had here): a block that vehicles and cranes carry, facing one way.
package com.beldalio.cosyworks;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class CargoBlock extends HorizontalDirectionalBlock {
    /** What a carrier draws: container colour 0..15, pallets 16..20, a bundle 21 and up. */
    private final int visual;

    public CargoBlock(Properties properties, int visual) {
        super(properties);
        this.visual = visual;
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return simpleCodec(properties -> new CargoBlock(properties, visual));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    public int visual() {
        return visual;
    }
}
