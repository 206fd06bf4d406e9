/*
 * Turns a right-click on a block face into a placed street vehicle. It builds the entity for the
 * item's type and paints it, then sets it in the space next to the clicked face, facing the way
 * the player looks. It checks for room and permission, then spawns it and uses up one item. The
 * tooltip adds a type-specific line and a shared controls line.
 */
package com.beldalio.cosystreets;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

/** Places a street vehicle of one type and colour. */
public class VehicleItem extends Item {

    private final VehicleType type;
    private final CarColour colour;

    public VehicleItem(VehicleType type, CarColour colour, Properties props) {
        super(props);
        this.type = type;
        this.colour = colour;
    }

    public VehicleType type() {
        return type;
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        BlockPos place = ctx.getClickedPos().relative(ctx.getClickedFace());
        Vec3 at = Vec3.atBottomCenterOf(place);
        // The entity is built before any check so its bounding box at the target spot can be
        // tested; if the type's entity cannot be created, the use fails.
        StreetVehicle vehicle = CosyStreets.ENTITY_TYPES.get(type).create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        if (vehicle == null) {
            return InteractionResult.FAIL;
        }
        vehicle.setColour(colour);
        Player user = ctx.getPlayer();
        // The vehicle takes the player's yaw; with no player the yaw falls back to 0 and the pitch
        // is always 0.
        vehicle.snapTo(at.x, at.y, at.z, user == null ? 0F : user.getYRot(), 0F);
        // This test runs on both sides, so the client also fails and reports no_room when the
        // placed box overlaps anything the level counts as a collision.
        if (!level.noCollision(vehicle, vehicle.getBoundingBox())) {
            Out.tell(user, "no_room");
            return InteractionResult.FAIL;
        }
        // Only the server checks protection, spawns and consumes; the client just returns SUCCESS,
        // which lets the use go through on its side.
        if (level instanceof ServerLevel server) {
            if (!Guard.mayChange(server, place, user)) {
                return InteractionResult.FAIL;
            }
            server.addFreshEntity(vehicle);
            server.gameEvent(user, GameEvent.ENTITY_PLACE, at);
            ctx.getItemInHand().consume(1, user);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(
            ItemStack stack,
            TooltipContext context,
            TooltipDisplay display,
            Consumer<Component> consumer,
            TooltipFlag flag) {
        consumer.accept(Component.translatable("tooltip.cosystreets." + type.id()).withStyle(ChatFormatting.GRAY));
        consumer.accept(Component.translatable("tooltip.cosystreets.controls")
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
