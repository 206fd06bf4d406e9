/*
 * Checks traffic light timing, both from the static signal functions and from the scheduled ticks
 * that write the lamp's signal state.
 */
package com.beldalio.cosystreets;

import static com.beldalio.cosystreets.TrafficLightBlock.Signal.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

import org.junit.jupiter.api.Test;

class TrafficLightTest extends StreetsTest {
    @Test
    void signalFollowsGameTimeWithCrossingAxesOffset() {
        assertEquals(GREEN, TrafficLightBlock.signalAt(100, Direction.NORTH));
        assertEquals(RED, TrafficLightBlock.signalAt(100, Direction.EAST));
        assertEquals(AMBER, TrafficLightBlock.signalAt(250, Direction.SOUTH));
        assertEquals(RED, TrafficLightBlock.signalAt(-1, Direction.NORTH));
        // South shares north's phase: amber at 250 with 30 ticks to go means a change at 280, the
        // same one the scheduled ticks below reach; at 580, north is 20 ticks from a change at
        // 600.
        assertEquals(30, TrafficLightBlock.ticksToChange(250, Direction.SOUTH));
        assertEquals(20, TrafficLightBlock.ticksToChange(580, Direction.NORTH));
    }

    @Test
    void scheduledTicksWriteEachChange() {
        BlockPos lamp = new BlockPos(0, 65, 0);
        // above(-1) is the block below the lamp, so the pole goes at y 64 and the lamp, the upper
        // half, at y 65.
        TrafficLightBlock.place(level, lamp.above(-1), CosyStreets.TRAFFIC_LIGHT, Direction.NORTH);
        assertEquals(GREEN, level.getBlockState(lamp).getValue(TrafficLightBlock.SIGNAL));
        tick(219);
        assertEquals(GREEN, level.getBlockState(lamp).getValue(TrafficLightBlock.SIGNAL));
        tick(1);
        assertEquals(AMBER, level.getBlockState(lamp).getValue(TrafficLightBlock.SIGNAL));
        tick(60);
        assertEquals(RED, level.getBlockState(lamp).getValue(TrafficLightBlock.SIGNAL));
        assertTrue(level.getBlockState(lamp.above(-1)).is(CosyStreets.TRAFFIC_LIGHT)); // the pole stays
    }
}
