/*
 * Checks who may board a placed small car and in which seat, and where riders are put when they
 * get off. The car stands on block (0, 5) with its centre at x 0.5 and z 5.5, facing south like
 * the driver who placed it.
 */
package com.beldalio.cosystreets;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class SeatsTest extends StreetsTest {
    final ServerPlayer driver = player(0.5, 0.5, 0);
    /**
     * Field order matters: the driver must exist before the car, which that player places and
     * whose facing it takes.
     */
    final StreetVehicle car = vehicle(driver, VehicleType.SMALL_CAR, CarColour.CHERRY_RED, 0, 5);

    @Test
    void driverFirstThenPassengersUntilFull() {
        ServerPlayer second = player(3.5, 0.5, 0), third = player(-3.5, 0.5, 0);
        assertEquals(InteractionResult.SUCCESS, car.interact(driver, InteractionHand.MAIN_HAND, car.position()));
        assertEquals("message.cosystreets.driver_seat", lastMessage(driver));
        // The argument drops from 1 to 0 as the two seats fill, and after that the third rider
        // gets no seat.
        assertEquals(1, driver.messages.getLast().args()[0]);
        car.interact(second, InteractionHand.MAIN_HAND, car.position());
        assertEquals("message.cosystreets.passenger_seat", lastMessage(second));
        assertEquals(0, second.messages.getLast().args()[0]);
        car.interact(third, InteractionHand.MAIN_HAND, car.position());
        assertEquals("message.cosystreets.no_seats", lastMessage(third));
        assertSame(driver, car.getControllingPassenger());
        assertNull(third.getVehicle());
    }

    @Test
    void villagersMayBoardButNotDriveAndCrouchingPasses() {
        var villager = EntityType.VILLAGER.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        // An item entity is refused a seat while a villager is let on, yet only a player takes
        // control.
        assertFalse(new ItemEntity(level, car.position(), new ItemStack(Items.STICK)).startRiding(car));
        assertTrue(villager.startRiding(car));
        assertNull(car.getControllingPassenger());
        assertEquals(car.getY() + 0.12 - 0.4, villager.getY(), 1e-6); // non-players sit lower
        driver.setShiftKeyDown(true);
        assertEquals(InteractionResult.PASS, car.interact(driver, InteractionHand.MAIN_HAND, car.position()));
        assertNull(driver.getVehicle());
    }

    @Test
    void ridersStepOutBesideTheCarOnTheirSide() {
        car.interact(driver, InteractionHand.MAIN_HAND, car.position());
        // Stepping out puts the driver two blocks west of the car's centre, on the floor top.
        driver.stopRiding();
        assertEquals(-1.5, driver.getX(), 1e-9); // the driver sits on the west side of a south-facing car
        assertEquals(5.5, driver.getZ(), 1e-9);
        assertEquals(64, driver.getY(), 1e-9);
        assertFalse(driver.getBoundingBox().intersects(car.getBoundingBox()));

        for (int y = 64; y <= 66; y++) // a step up would do, so the wall is three high
            level.setBlock(new net.minecraft.core.BlockPos(-2, y, 5), CosyStreets.FOOTPATH.defaultBlockState(), 3);
        // The wall block at x -2 spans -2 to -1 and so covers the spot at -1.5; the driver seat is
        // free again, and the mirrored spot two blocks east, x 2.5, is used instead.
        car.interact(driver, InteractionHand.MAIN_HAND, car.position());
        driver.stopRiding();
        assertEquals(2.5, driver.getX(), 1e-9); // the west side is walled, so the east side
    }
}
