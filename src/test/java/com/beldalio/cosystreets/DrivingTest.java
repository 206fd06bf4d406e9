/*
 * Drives a boarded small car on the server level. The tests cover throttle, brake, reverse and
 * coasting speeds, steering that turns the car with its rider and flips in reverse, and the horn
 * and engine sounds. The instance initializer boards the driver before each test. The driver's zza
 * and xxa stand for forward and sideways input.
 */
package com.beldalio.cosystreets;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Input;

import org.junit.jupiter.api.Test;

class DrivingTest extends StreetsTest {
    final ServerPlayer driver = player(0.5, 0.5, 0);
    final StreetVehicle car = vehicle(driver, VehicleType.SMALL_CAR, CarColour.CHERRY_RED, 0, 5);

    {
        car.interact(driver, InteractionHand.MAIN_HAND, car.position());
    }

    long played(SoundEvent sound) {
        return level.sounds.stream().filter(sound::equals).count();
    }

    @Test
    void throttleBrakeReverseAndCoast() {
        driver.zza = 1;
        // Top speed is not yet reached after 28 ticks, and is held exactly at 0.4 after 30.
        tick(28);
        assertTrue(car.speed() < 0.4);
        tick(2);
        assertEquals(0.4, car.speed(), 1e-9);
        assertTrue(car.getZ() > 10);
        assertEquals(64, car.getY(), 1e-9);
        driver.zza = -1;
        tick(1);
        // One brake tick scales the speed by 0.7 and then takes 0.01 off: 0.4 × 0.7 = 0.28, less
        // 0.01 gives 0.27.
        assertEquals(0.4 * 0.7 - 0.01, car.speed(), 1e-9);
        tick(40);
        // Forty more ticks of braking pass through zero and settle at the reverse limit of -0.16.
        assertEquals(-0.16, car.speed(), 1e-9);
        driver.zza = 0;
        tick(60);
        // Sixty ticks with no input bring the car exactly to rest.
        assertEquals(0, car.speed());
    }

    @Test
    void steeringTurnsTheCarAndItsRidersAndFlipsInReverse() {
        driver.zza = 1;
        tick(20);
        float car0 = car.getYRot(), rider0 = driver.getYRot();
        driver.xxa = 1;
        tick(1);
        // Full left steer turns the car 3.6 degrees a tick. The rider's view turns by the same
        // amount, and the rider's body follows the car's yaw.
        assertEquals(-3.6, car.getYRot() - car0, 1e-4);
        assertEquals(-3.6, driver.getYRot() - rider0, 1e-4);
        assertEquals(car.getYRot(), driver.getYBodyRot());
        driver.xxa = 0;
        driver.zza = -1;
        tick(40);
        car0 = car.getYRot();
        driver.xxa = 1;
        tick(1);
        // In reverse the same input turns the other way.
        assertEquals(3.6, car.getYRot() - car0, 1e-4);
    }

    @Test
    void hornOncePerPressWithCooldownAndEngineOnlyWhileDriven() {
        driver.setLastClientInput(new Input(true, false));
        // Holding the key for three ticks sounds the horn once.
        tick(3);
        assertEquals(1, played(CosyStreets.CAR_HORN));
        driver.setLastClientInput(new Input(false, false));
        tick(1);
        driver.setLastClientInput(new Input(true, false));
        // The second press comes four ticks after the first and falls within the cooldown. The
        // press twelve ticks later sounds again.
        tick(1);
        assertEquals(1, played(CosyStreets.CAR_HORN)); // still cooling down
        driver.setLastClientInput(new Input(false, false));
        tick(12);
        driver.setLastClientInput(new Input(true, false));
        tick(1);
        assertEquals(2, played(CosyStreets.CAR_HORN));
        assertTrue(played(CosyStreets.CAR_IDLE) > 0);
        driver.zza = 1;
        tick(20);
        assertTrue(played(CosyStreets.CAR_REV) > 0);

        // Once nobody drives, forty ticks pass without any engine sound.
        driver.stopRiding();
        level.sounds.clear();
        tick(40);
        assertTrue(level.sounds.isEmpty());
    }
}
