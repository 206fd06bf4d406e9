/*
 * The start example: plays the host's part on the stand-in game in stubs/. Like the loader it
 * starts the entrypoints named in fabric.mod.json; then, as the game would, a player places some
 * of the mod's blocks and a car in a small world, boards it and drives, and the example prints
 * what came out. Everything it prints was worked out by the mod's own classes.
 */
package com.beldalio.cosystreets.example;

import com.beldalio.cosystreets.CarColour;
import com.beldalio.cosystreets.CosyStreets;
import com.beldalio.cosystreets.StreetVehicle;
import com.beldalio.cosystreets.VehicleType;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class Example {
    public static void main(String[] args) {
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);

        // The server's world and the client's copy, each on an asphalt floor at y 63.
        ServerLevel server = new ServerLevel();
        Level client = new Level(true);
        for (Level level : new Level[]{server, client})
            for (int x = -8; x <= 8; x++)
                for (int z = -4; z <= 40; z++)
                    level.setBlock(new BlockPos(x, 63, z), CosyStreets.SURFACES.get("asphalt")[0].defaultBlockState(), Level.UPDATE_KNOWN_SHAPE);

        ServerPlayer player = new ServerPlayer(server);
        player.snapTo(0.5, 64, 0.5, 0, 0); // looking south
        server.addFreshEntity(player);
        System.out.println("Placed blocks:");
        Map<Block, BlockPos> placed = new LinkedHashMap<>();
        placed.put(CosyStreets.KERB, new BlockPos(-6, 63, 0));
        placed.put(CosyStreets.TRAFFIC_LIGHT, new BlockPos(-3, 63, 0));
        placed.put(CosyStreets.BENCH, new BlockPos(3, 63, 0));
        placed.put(CosyStreets.STREET_LIGHTS.get("village_street_light"), new BlockPos(6, 63, 0));
        placed.put(CosyStreets.PAINT.get("centre_line"), new BlockPos(0, 63, 9));
        placed.forEach((block, at) -> {
            use(player, Item.BY_BLOCK.get(block), at);
            System.out.println("  " + at.above() + " " + server.getBlockState(at.above()) + ", above: " + server.getBlockState(at.above(2)));
        });

        use(player, CosyStreets.vehicleItem(VehicleType.SMALL_CAR, CarColour.SKY_BLUE), new BlockPos(0, 63, 4));
        StreetVehicle car = server.getEntitiesOfClass(StreetVehicle.class, new AABB(-8, 60, -4, 8, 70, 40)).get(0);
        System.out.println("Placed " + car.type.id() + " in " + car.colour().id() + " at " + car.position() + " facing yaw " + car.getYRot());
        car.interact(player, InteractionHand.MAIN_HAND, car.position());
        System.out.println("Told: " + player.messages.getLast());

        // The client's copy of the car, driven by the local player as the client predicts it.
        StreetVehicle twin = CosyStreets.ENTITY_TYPES.get(VehicleType.SMALL_CAR).create(client, EntitySpawnReason.SPAWN_ITEM_USE);
        twin.snapTo(car.getX(), car.getY(), car.getZ(), car.getYRot(), 0);
        client.addFreshEntity(twin);
        Player me = new Player(client);
        client.addFreshEntity(me);
        me.startRiding(twin);
        Minecraft.getInstance().player = me;

        for (int tick = 1; tick <= 40; tick++) {
            player.zza = me.zza = 1;
            player.xxa = me.xxa = tick > 30 ? 1 : 0; // steer left for the last ten ticks
            player.setLastClientInput(new Input(tick == 5, false)); // a toot on tick 5
            server.tick();
            client.tick();
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(Minecraft.getInstance());
            if (tick % 10 == 0)
                System.out.printf("Tick %d: car at %s, yaw %.1f, speed %.3f blocks/tick%n", tick, car.position(), car.getYRot(), car.speed());
        }
        System.out.println("Sounds: " + server.sounds.stream().map(s -> s.location().getPath()).toList());

        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(427, 240);
        HudElementRegistry.extractAll(graphics);
        System.out.println("HUD:");
        graphics.texts.forEach(line -> System.out.println("  " + line.getString()));
    }

    /** The player uses the item on the top face of the block at {@code clicked}. */
    private static void use(Player player, Item item, BlockPos clicked) {
        ItemStack stack = new ItemStack(item);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        stack.useOn(new UseOnContext(player.level(), player, InteractionHand.MAIN_HAND, stack, clicked, Direction.UP,
                Vec3.atCenterOf(clicked).add(0, 0.5, 0)));
    }
}
