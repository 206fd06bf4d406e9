/*
 * Places the mod's street blocks through the same item-use path a player's click takes, then reads
 * back the states that result. It covers kerb corner shapes, slope halves and the ground height
 * read from them, two-block pieces, the way furniture and paint face, and which block of a street
 * light gives light. Which of the three players places a block decides its facing.
 */
package com.beldalio.cosystreets;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.phys.shapes.CollisionContext;

import org.junit.jupiter.api.Test;

class PlacementTest extends StreetsTest {
    /**
     * Yaw 180 looks north (negative z), 90 looks west (negative x) and 0 looks south; each player
     * stands on the far side of the origin, looking toward the blocks.
     */
    final ServerPlayer north = player(0.5, 20.5, 180);
    final ServerPlayer west = player(9.5, 20.5, 90);
    final ServerPlayer south = player(-9.5, 20.5, 0);

    BlockState at(int x, int y, int z) {
        return level.getBlockState(new BlockPos(x, y, z));
    }

    @Test
    void kerbsTurnCornersWhenPlacedAndWhenANeighbourChanges() {
        place(north, item(CosyStreets.KERB), 0, 0);
        assertEquals(StairsShape.STRAIGHT, at(0, 64, 0).getValue(KerbBlock.SHAPE));
        place(west, item(CosyStreets.KERB), 0, -1); // in front, facing north's counter-clockwise turn
        assertEquals(StairsShape.OUTER_LEFT, at(0, 64, 0).getValue(KerbBlock.SHAPE));

        // The corner kerb goes down first, so the inner corner at (5, 0) is chosen when that kerb
        // is placed, not by a later update.
        place(west, item(CosyStreets.KERB), 5, 1);
        place(north, item(CosyStreets.KERB), 5, 0); // the west-facing kerb is behind it
        assertEquals(StairsShape.INNER_LEFT, at(5, 64, 0).getValue(KerbBlock.SHAPE));
        place(north, item(CosyStreets.KERB), 4, 0); // a kerb beside facing the same way keeps the run straight
        assertEquals(StairsShape.STRAIGHT, at(5, 64, 0).getValue(KerbBlock.SHAPE));
    }

    @Test
    void slopesPlaceBottomOrTopHalvesAndGiveTheirSurface() {
        var slope = item(CosyStreets.SURFACES.get("asphalt")[2]);
        place(north, slope, 0, 0);
        assertEquals(Half.BOTTOM, at(0, 64, 0).getValue(RoadSlopeBlock.HALF));
        assertEquals(Direction.NORTH, at(0, 64, 0).getValue(HorizontalDirectionalBlock.FACING));
        place(north, slope, 0, -1); // continues the bottom half behind it
        assertEquals(Half.TOP, at(0, 64, -1).getValue(RoadSlopeBlock.HALF));
        level.setBlock(new BlockPos(3, 64, 0), CosyStreets.FOOTPATH.defaultBlockState(), 3);
        level.setBlock(new BlockPos(6, 64, 0), CosyStreets.FOOTPATH.defaultBlockState(), 3);
        // use() turns this into a hit at (3.5, 64.7, 1.0) on the footpath's south face, so the
        // slope fills (3, 64, 1).
        use(north, new ItemStack(slope), new BlockPos(3, 64, 0), Direction.SOUTH, 0.7); // high on a side face
        assertEquals(Half.TOP, at(3, 64, 1).getValue(RoadSlopeBlock.HALF));
        use(north, new ItemStack(slope), new BlockPos(6, 64, 0), Direction.SOUTH, 0.3);
        assertEquals(Half.BOTTOM, at(6, 64, 1).getValue(RoadSlopeBlock.HALF));

        // Both heights fit a surface rising half a block per block northward: z 0.25 is 0.75 of
        // the way through the bottom half, giving 64 + 0.375, and z -0.75 is as far through the
        // top half, giving 64.5 + 0.375.
        assertEquals(64.375, StreetVehicle.groundAt(level, 0.5, 64, 0.25), 1e-9);
        assertEquals(64.875, StreetVehicle.groundAt(level, 0.5, 64, -0.75), 1e-9);
        // x 100.5 is beyond the floor's x range of -10 to 10, so there is no slope below and the
        // expected answer is NaN.
        assertTrue(Double.isNaN(StreetVehicle.groundAt(level, 100.5, 64, 0.5)));
    }

    @Test
    void tallBlocksPlaceBothHalvesAndFallTogether() {
        for (var block : new net.minecraft.world.level.block.Block[]{CosyStreets.TRAFFIC_LIGHT, CosyStreets.BUS_SHELTER}) {
            int x = block == CosyStreets.BUS_SHELTER ? 3 : 0;
            assertEquals(InteractionResult.SUCCESS, place(south, item(block), x, 0));
            assertEquals(DoubleBlockHalf.LOWER, at(x, 64, 0).getValue(TallBlock.HALF));
            assertEquals(DoubleBlockHalf.UPPER, at(x, 65, 0).getValue(TallBlock.HALF));
            assertEquals(Direction.NORTH, at(x, 65, 0).getValue(TallBlock.FACING));
            // Flag 3 carries the neighbour update through which the lower half finds its upper
            // half gone.
            level.setBlock(new BlockPos(x, 65, 0), Blocks.AIR.defaultBlockState(), 3);
            assertTrue(at(x, 64, 0).isAir());
        }
        level.setBlock(new BlockPos(0, 65, 5), CosyStreets.FOOTPATH.defaultBlockState(), 3);
        ItemStack stack = new ItemStack(item(CosyStreets.TRAFFIC_LIGHT));
        // The footpath at y 65 fills the upper half's space, so the whole placement must fail and
        // the item must stay in the stack.
        assertEquals(InteractionResult.FAIL, use(south, stack, new BlockPos(0, 63, 5), Direction.UP, 1.0));
        assertTrue(at(0, 64, 5).isAir());
        assertEquals(1, stack.getCount());
    }

    @Test
    void furnitureFacesThePlayerAndPaintTheWayTheyLook() {
        place(south, item(CosyStreets.BENCH), 0, 0);
        BlockState bench = at(0, 64, 0);
        assertEquals(Direction.NORTH, bench.getValue(FacingShapedBlock.FACING));
        // A box starting 10/16 along z lies toward the south side, away from a player who looks
        // south from the north.
        assertEquals(10 / 16.0, bench.getShape(level, null).toAabbs().get(1).minZ, 1e-9); // backrest away from the player
        place(west, item(CosyStreets.BENCH), 2, 0);
        assertEquals(Direction.EAST, at(2, 64, 0).getValue(FacingShapedBlock.FACING));
        assertEquals(6 / 16.0, at(2, 64, 0).getShape(level, null).toAabbs().get(1).maxX, 1e-9);

        place(west, item(CosyStreets.PAINT.get("arrow_left")), 4, 0);
        BlockState paint = at(4, 64, 0);
        assertEquals(Direction.WEST, paint.getValue(HorizontalDirectionalBlock.FACING));
        assertTrue(paint.getCollisionShape(level, null, CollisionContext.empty()).isEmpty());
    }

    @Test
    void streetLightsShineFromTheLampOnly() {
        // Only the upper block, at y 65, gives light, and it gives 15, the game's highest level.
        place(south, item(CosyStreets.STREET_LIGHTS.get("modern_street_light")), 0, 0);
        assertEquals(0, at(0, 64, 0).getLightEmission());
        assertEquals(15, at(0, 65, 0).getLightEmission());
    }
}
