/*
 * Covers repainting a vehicle with dye, the item it yields when picked or broken, and saving and
 * loading its colour and cargo. A dye is used only when it changes the colour of a vehicle that
 * takes paint; otherwise the interaction falls through to boarding. An entity loaded from an empty
 * tag gets the defaults.
 */
package com.beldalio.cosystreets;

import static org.junit.jupiter.api.Assertions.*;

import com.beldalio.cosyworks.Cargo;
import com.beldalio.cosyworks.CosyWorks;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class PaintAndSaveTest extends StreetsTest {
    final ServerPlayer player = player(3.5, 5.5, 0);

    @Test
    void dyeRepaintsOnlyToANewColourAndOnlyTheCar() {
        StreetVehicle car = vehicle(player, VehicleType.SMALL_CAR, CarColour.CHERRY_RED, 0, 5);
        // Yellow dye maps to SUNNY_YELLOW, and the stack holds two so the use of one can be
        // counted.
        ItemStack dye = new ItemStack(Items.DYE.pick(DyeColor.YELLOW), 2);
        player.setItemInHand(InteractionHand.MAIN_HAND, dye);
        assertEquals(InteractionResult.SUCCESS, car.interact(player, InteractionHand.MAIN_HAND, car.position()));
        assertEquals(CarColour.SUNNY_YELLOW, car.colour());
        assertEquals(1, dye.getCount());
        assertEquals("message.cosystreets.repainted", lastMessage(player));
        assertTrue(car.getPassengers().isEmpty());
        // The colour is already yellow, so a second use leaves the dye count unchanged.
        car.interact(player, InteractionHand.MAIN_HAND, car.position());
        assertEquals(1, dye.getCount());

        // The bus ignores the black dye. The same interaction boards the player instead, and the
        // bus keeps its colour.
        StreetVehicle bus = vehicle(player, VehicleType.VILLAGE_BUS, CarColour.CHERRY_RED, -5, 5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DYE.pick(DyeColor.BLACK)));
        bus.interact(player, InteractionHand.MAIN_HAND, bus.position());
        assertEquals(CarColour.CHERRY_RED, bus.colour());
        assertTrue(bus.hasPassenger(player)); // boarded instead
    }

    @Test
    void dropAndPickItemKeepTheColour() {
        StreetVehicle car = vehicle(player, VehicleType.SMALL_CAR, CarColour.SKY_BLUE, 0, 5);
        var item = CosyStreets.vehicleItem(VehicleType.SMALL_CAR, CarColour.SKY_BLUE);
        // The pick result is the coloured vehicle item, the same item the car drops.
        assertEquals(item, car.getPickResult().getItem());
        // One hit of 3 leaves the car standing and a second destroys it, so the damage adds up
        // across hits.
        car.hurt(3);
        assertFalse(car.isRemoved());
        car.hurt(3);
        assertTrue(car.isRemoved());
        assertEquals(item, level.getEntitiesOfClass(ItemEntity.class, new AABB(-5, 60, 0, 5, 70, 10)).getFirst().getItem().getItem());
    }

    @Test
    void saveAndLoadKeepColourAndCargo() {
        var type = CosyStreets.ENTITY_TYPES.get(VehicleType.UTE);
        StreetVehicle ute = type.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        ute.setColour(CarColour.PEARL_WHITE);
        // WorksBridge.encode turns a works Cargo into the tag the vehicle stores, with 16 as the
        // pallet's visual.
        ute.setCargo(WorksBridge.encode(new Cargo(CosyWorks.PALLET.defaultBlockState())), 16);
        CompoundTag saved = new CompoundTag();
        ute.saveWithoutId(new ValueOutput(saved));

        StreetVehicle loaded = type.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        loaded.load(new ValueInput(saved));
        assertEquals(CarColour.PEARL_WHITE, loaded.colour());
        // The tag comes back equal, and WorksBridge.state reads the pallet state back out of it.
        assertEquals(ute.cargoTag(), loaded.cargoTag());
        assertEquals(16, loaded.cargoVisual());
        assertEquals(CosyWorks.PALLET.defaultBlockState(), WorksBridge.state(loaded.cargoTag()));

        StreetVehicle empty = type.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        // With nothing saved, the colour falls back to CHERRY_RED, there is no cargo, and the
        // visual is -1.
        empty.load(new ValueInput(new CompoundTag()));
        assertEquals(CarColour.CHERRY_RED, empty.colour());
        assertFalse(empty.hasCargo());
        assertEquals(-1, empty.cargoVisual());
    }
}
