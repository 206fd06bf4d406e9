/*
 * Subclasses reach the world only through these helpers. player() spawns players standing on the
 * floor, use() turns a face and a height into a click and runs the item on it, and place() and
 * vehicle() build on use(). tick() advances time and lastMessage() reads the newest chat key.
 */
package com.beldalio.cosystreets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;

/** Starts the mods as the loader does, once, and gives each test a world with an asphalt floor at y 63. */
abstract class StreetsTest {
    private static boolean started;

    final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void start() {
        if (started) return;
        started = true;
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
    }

    StreetsTest() {
        // The superclass constructor runs before a subclass's field initializers, so the floor is
        // in place before fields such as players or a placed car are created.
        floor(level);
    }

    static void floor(Level level) {
        // 21 by 71 columns; only UPDATE_KNOWN_SHAPE is passed, leaving out the neighbour and
        // client bits of flag 3.
        for (int x = -10; x <= 10; x++)
            for (int z = -10; z <= 60; z++)
                level.setBlock(new BlockPos(x, 63, z), CosyStreets.SURFACES.get("asphalt")[0].defaultBlockState(), Level.UPDATE_KNOWN_SHAPE);
    }

    ServerPlayer player(double x, double z, float yaw) {
        ServerPlayer player = new ServerPlayer(level);
        player.snapTo(x, 64, z, yaw, 0);
        level.addFreshEntity(player);
        return player;
    }

    static Item item(Block block) {
        return Item.BY_BLOCK.get(block);
    }

    /** The player uses a stack of the item on a face of the block at clicked, at the height hitY within it. */
    static InteractionResult use(Player player, ItemStack stack, BlockPos clicked, Direction face, double hitY) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // For UP at height 1.0 on (x, 63, z) the hit is (x + 0.5, 64, z + 0.5), the top centre;
        // for SOUTH, z moves to z + 1. The face's y step is not used, so hitY alone sets the
        // height.
        Vec3 hit = new Vec3(clicked.getX() + 0.5 + face.getStepX() * 0.5, clicked.getY() + hitY, clicked.getZ() + 0.5 + face.getStepZ() * 0.5);
        return stack.useOn(new UseOnContext(player.level(), player, InteractionHand.MAIN_HAND, stack, clicked, face, hit));
    }

    /** Places on top of the floor at (x, z), so the block lands at y 64. */
    static InteractionResult place(Player player, Item item, int x, int z) {
        // Each call uses a new one-item stack, so the caller's stacks never change count.
        return use(player, new ItemStack(item), new BlockPos(x, 63, z), Direction.UP, 1.0);
    }

    StreetVehicle vehicle(Player player, VehicleType type, CarColour colour, int x, int z) {
        place(player, CosyStreets.vehicleItem(type, colour), x, z);
        // Finds the vehicle inside the one-block box where it was placed; getFirst throws if the
        // placement failed.
        return level.getEntitiesOfClass(StreetVehicle.class, new AABB(new BlockPos(x, 64, z))).getFirst();
    }

    void tick(int times) {
        for (int i = 0; i < times; i++) level.tick();
    }

    static String lastMessage(Player player) {
        return player.messages.getLast().key();
    }
}
