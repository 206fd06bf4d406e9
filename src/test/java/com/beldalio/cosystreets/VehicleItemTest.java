/*
 * Checks that a vehicle item spawns one vehicle on the top of the clicked block, turned the way
 * the player is turned, and refuses when a block or an entity is in the way. It also checks the
 * tooltip lines the item adds.
 */
package com.beldalio.cosystreets;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class VehicleItemTest extends StreetsTest {
    /**
     * Yaw 90 looks west, toward x -5, where the first test places.
     */
    final ServerPlayer player = player(0.5, 0.5, 90);
    final Item ute = CosyStreets.vehicleItem(VehicleType.UTE, CarColour.CHERRY_RED);

    @Test
    void placesAVehicleFacingThePlayerAndUsesOneItem() {
        ItemStack stack = new ItemStack(ute, 2);
        assertEquals(InteractionResult.SUCCESS, use(player, stack, new BlockPos(-5, 63, 0), net.minecraft.core.Direction.UP, 1));
        StreetVehicle placed = level.getEntitiesOfClass(StreetVehicle.class, new AABB(-10, 60, -10, 10, 70, 10)).getFirst();
        assertEquals(VehicleType.UTE, placed.type);
        assertEquals(90, placed.getYRot());
        // The clicked block is (-5, 63, 0); the vehicle stands on its top centre, x -5 + 0.5, y
        // 64.
        assertEquals(-4.5, placed.getX(), 1e-9);
        assertEquals(64, placed.getY(), 1e-9);
        assertEquals(1, stack.getCount());
    }

    @Test
    void noRoomWhereABlockOrAPersonStands() {
        // The spot at y 64 stays free, but the block above it is still enough to refuse.
        level.setBlock(new BlockPos(-5, 65, 0), CosyStreets.FOOTPATH.defaultBlockState(), 3);
        ItemStack stack = new ItemStack(ute);
        assertEquals(InteractionResult.FAIL, use(player, stack, new BlockPos(-5, 63, 0), net.minecraft.core.Direction.UP, 1));
        assertEquals("message.cosystreets.no_room", lastMessage(player));
        assertEquals(InteractionResult.FAIL, place(player, ute, 0, 0)); // onto the player's own feet
        // place() builds its own stack, so this count covers only the first refused attempt.
        assertEquals(1, stack.getCount());
        assertTrue(level.getEntitiesOfClass(StreetVehicle.class, new AABB(-10, 60, -10, 10, 70, 10)).isEmpty());
    }

    @Test
    void tooltipNamesTheTypeAndTheControls() {
        List<Component> lines = new ArrayList<>();
        ute.appendHoverText(new ItemStack(ute), Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, lines::add, TooltipFlag.NORMAL);
        // Two lines in order: the type's own tooltip, then the shared controls line in darker
        // grey.
        assertEquals(List.of("tooltip.cosystreets.ute", "tooltip.cosystreets.controls"), lines.stream().map(Component::key).toList());
        assertEquals(List.of(ChatFormatting.GRAY, ChatFormatting.DARK_GRAY), lines.stream().map(Component::style).toList());
    }
}
