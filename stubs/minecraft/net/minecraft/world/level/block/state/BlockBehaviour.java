// Stand-in for Minecraft (the host game, not served by any registry): what a block does, with the hooks blocks override.
package net.minecraft.world.level.block.state;

import java.util.function.Function;
import java.util.function.ToIntFunction;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.sounds.BlockSoundSet;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    public final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** The codec of a block type that is built from its properties alone. */
    public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) {
        // The factory is ignored and the returned codec does nothing, whereas Minecraft's codec
        // reads the properties and builds the block through the factory.
        return new MapCodec<>() {};
    }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.block();
    }

    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.hasCollision ? getShape(state, level, pos, context) : Shapes.empty();
    }

    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                     Direction dir, BlockPos neighbourPos, BlockState neighbour, RandomSource random) {
        return state;
    }

    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {}

    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    protected boolean useShapeForLightOcclusion(BlockState state) {
        return false;
    }

    protected boolean isPathfindable(BlockState state, PathComputationType type) {
        // Minecraft asks whether the collision shape is a full block for land and air paths, and
        // whether the fluid is water for water paths, whereas here any block with collision, a
        // slab included, blocks every path type.
        return !properties.hasCollision;
    }

    public static class Properties {
        /**
         * Minecraft's default is MapColor.NONE, not stone.
         */
        public MapColor mapColor = MapColor.STONE;
        public float strength;
        public ResourceKey<BlockSoundSet> sound;
        public boolean occludes = true;
        public boolean hasCollision = true;
        public PushReaction pushReaction = PushReaction.NORMAL;
        public ToIntFunction<BlockState> lightLevel = state -> 0;
        public ResourceKey<Block> id;

        public static Properties of() {
            return new Properties();
        }

        public Properties mapColor(MapColor colour) {
            mapColor = colour;
            return this;
        }

        public Properties strength(float value) {
            strength = value;
            return this;
        }

        public Properties instabreak() {
            return strength(0);
        }

        public Properties sound(ResourceKey<BlockSoundSet> set) {
            sound = set;
            return this;
        }

        public Properties noOcclusion() {
            occludes = false;
            return this;
        }

        public Properties noCollision() {
            hasCollision = false;
            return noOcclusion();
        }

        public Properties pushReaction(PushReaction reaction) {
            pushReaction = reaction;
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> light) {
            lightLevel = light;
            return this;
        }

        public Properties setId(ResourceKey<Block> key) {
            id = key;
            return this;
        }
    }
}
