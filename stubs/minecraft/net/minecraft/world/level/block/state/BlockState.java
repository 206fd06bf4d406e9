// Stand-in for Minecraft (the host game, not served by any registry): one state of a block: the block and a value per property.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlockState {
    private final Block block;
    private final Map<EnumProperty<?>, Object> values;

    public BlockState(Block block, Map<EnumProperty<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean isAir() {
        // Only Blocks.AIR counts here, whereas Minecraft also counts cave air and void air.
        return block == Blocks.AIR;
    }

    public boolean canBeReplaced() {
        // Only air is replaceable here, whereas Minecraft also lets water, tall grass and other
        // replaceable blocks be replaced.
        return isAir();
    }

    public boolean hasProperty(EnumProperty<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Enum<T> & StringRepresentable> T getValue(EnumProperty<T> property) {
        if (!hasProperty(property)) throw new IllegalArgumentException("No property " + property + " in " + this);
        return (T) values.get(property);
    }

    public <T extends Enum<T> & StringRepresentable> BlockState setValue(EnumProperty<T> property, T value) {
        if (!hasProperty(property) || !property.getPossibleValues().contains(value))
            throw new IllegalArgumentException("Cannot set " + property + "=" + value + " on " + this);
        Map<EnumProperty<?>, Object> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        // Each call makes a new object, whereas Minecraft returns one shared state per set of
        // values, so compare states with equals here, not ==.
        return new BlockState(block, copy);
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) {
        return block.getShape(this, level, pos, CollisionContext.empty());
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext context) {
        return block.getCollisionShape(this, level, pos, context);
    }

    public int getLightEmission() {
        return block.properties.lightLevel.applyAsInt(this);
    }

    public BlockState updateShape(LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction dir,
                                  BlockPos neighbourPos, BlockState neighbour, RandomSource random) {
        return block.updateShape(this, level, ticks, pos, dir, neighbourPos, neighbour, random);
    }

    public void onPlace(Level level, BlockPos pos, BlockState oldState) {
        // movedByPiston is always passed as false.
        block.onPlace(this, level, pos, oldState, false);
    }

    public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
        block.tick(this, level, pos, random);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState s && s.block == block && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(block) * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        return block + (values.isEmpty() ? "" : values.entrySet().stream()
                .map(e -> e.getKey() + "=" + ((StringRepresentable) e.getValue()).getSerializedName())
                .collect(Collectors.joining(",", "[", "]")));
    }
}
