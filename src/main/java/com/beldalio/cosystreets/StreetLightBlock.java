/*
 * A street light: a pole with a lamp head on top, placed like the traffic light as two halves.
 * The lamp head reaches out over the road on the side the light faces. Only the lamp half gives
 * light, at full strength.
 */
package com.beldalio.cosystreets;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.shapes.Shapes;

/**
 * A two-block street light whose upper half is the lamp.
 */
public class StreetLightBlock extends TallBlock {

    public StreetLightBlock(Properties props) {
        super(props,
                Block.box(7, 0, 7, 9, 16, 9),
                Shapes.or(Block.box(7, 0, 7, 9, 13, 9), Block.box(5, 13, 1, 11, 16, 9)));
    }

    /** The light level for lightLevel: 15 for the lamp, 0 for the pole. */
    public static int light(BlockState state) {
        return state.getValue(HALF) == DoubleBlockHalf.UPPER ? 15 : 0;
    }
}
