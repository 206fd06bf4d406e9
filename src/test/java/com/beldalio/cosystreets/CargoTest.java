/*
 * Checks cargo moving between vehicles, blocks and a crane. A player with a bare hand at the back
 * of a ute lifts the pallet standing behind it onto the tray. A driver's Left Control press
 * unloads it again, or reports that there is nothing to load. A tower crane from the works mod
 * lowers a container onto a flatbed truck, which drops it beside its own item when destroyed.
 * Player feedback is checked by its full translation key.
 */
package com.beldalio.cosystreets;

import static org.junit.jupiter.api.Assertions.*;

import com.beldalio.cosyworks.Cargo;
import com.beldalio.cosyworks.CargoBlock;
import com.beldalio.cosyworks.CosyWorks;
import com.beldalio.cosyworks.TowerCraneEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class CargoTest extends StreetsTest {
    final ServerPlayer loader = player(0.5, 0.5, 0);
    /**
     * The ute below is placed at z 8, and the tests expect it to take and leave pallets at this
     * spot two blocks north of it.
     */
    final BlockPos behind = new BlockPos(0, 64, 6);

    /**
     * Releases and then presses the second input key over two ticks, so each call makes one new
     * press. The load or unload happens on the second of the two ticks.
     */
    void ctrl(ServerPlayer driver) {
        driver.setLastClientInput(new Input(false, false));
        tick(1);
        driver.setLastClientInput(new Input(false, true));
        tick(1);
    }

    @Test
    void palletLoadsOnTheUteAndUnloadsBehind() {
        StreetVehicle ute = vehicle(loader, VehicleType.UTE, CarColour.CHERRY_RED, 0, 8);
        level.setBlock(behind, CosyWorks.PALLET.defaultBlockState(), 3);
        ute.interact(loader, InteractionHand.MAIN_HAND, ute.position()); // a bare hand at the back
        assertEquals("message.cosystreets.pallet_loaded", lastMessage(loader));
        // 16 is the cargo visual the other tests pair with a pallet on the tray.
        assertEquals(16, ute.cargoVisual());
        assertTrue(level.getBlockState(behind).isAir());
        assertTrue(ute.getPassengers().isEmpty());
        assertEquals(CosyWorks.PALLET, ((net.minecraft.world.item.BlockItem) ute.cargoContents().getFirst().getItem()).getBlock());

        // A second player beside the ute interacts with it and becomes its driver, so the
        // following press comes from the driver's seat.
        ServerPlayer driver = player(3.5, 8.5, 0);
        ute.interact(driver, InteractionHand.MAIN_HAND, ute.position());
        ctrl(driver);
        assertEquals("message.cosystreets.pallet_unloaded", lastMessage(driver));
        // The unloaded pallet comes back facing SOUTH.
        assertEquals(CosyWorks.PALLET.defaultBlockState().setValue(CargoBlock.FACING, Direction.SOUTH), level.getBlockState(behind));
        assertFalse(ute.hasCargo());

        // With the tray empty and the spot cleared, the same press tries to load and finds no
        // pallet.
        level.setBlock(behind, Blocks.AIR.defaultBlockState(), 3);
        ctrl(driver);
        assertEquals("message.cosystreets.cargo_no_pallet_behind", lastMessage(driver));
    }

    @Test
    void craneHandsAContainerToTheTruckWhichSpillsItWhenDestroyed() {
        StreetVehicle truck = vehicle(loader, VehicleType.FLATBED_TRUCK, CarColour.CHERRY_RED, 0, 8);
        TowerCraneEntity crane = TowerCraneEntity.TYPE.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        crane.setPos(0.5, 64, 30);
        level.addFreshEntity(crane);
        crane.hang(new Cargo(CosyWorks.CONTAINER.defaultBlockState()), 0);
        crane.setOperator(loader);
        // The hook is three blocks too high for the bed, and ten ticks pass without a handover.
        crane.moveHook(new Vec3(0.5, 64 + 0.875 + 3, 8.5 - 0.875)); // too high over the bed
        tick(10);
        assertFalse(truck.hasCargo());
        // Same hook x and z, but two blocks lower, close enough for the truck to take the
        // container within five ticks.
        crane.moveHook(new Vec3(0.5, 64 + 0.875 + 1, 8.5 - 0.875));
        tick(5);
        assertEquals(DyeColor.ORANGE.getId(), truck.cargoVisual());
        assertNull(crane.cargo());
        assertEquals("message.cosystreets.crane_loaded", lastMessage(loader));

        // A single hit of 5 destroys the truck. The drops come in this order: the vehicle item in
        // its colour, then the container block's item.
        truck.hurt(5);
        assertEquals(java.util.List.of(CosyStreets.vehicleItem(VehicleType.FLATBED_TRUCK, CarColour.CHERRY_RED), item(CosyWorks.CONTAINER)),
                level.getEntitiesOfClass(ItemEntity.class, new AABB(-5, 60, 0, 5, 70, 15)).stream().map(e -> e.getItem().getItem()).toList());
    }
}
