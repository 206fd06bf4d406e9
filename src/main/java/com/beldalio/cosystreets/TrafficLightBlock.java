/*
 * Defines a two-half traffic light whose lamp shows red, amber or green from a fixed cycle on the
 * world's game time; lights along the X axis are offset by half a cycle. signalAt and
 * ticksToChange compute the phase. Placement writes the current signal, the upper half schedules a
 * tick when first placed, and each tick writes the signal if it changed and schedules the next
 * tick for the next change.
 */
package com.beldalio.cosystreets;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;

import org.jspecify.annotations.Nullable;

/**
 * A two-block traffic light: a pole topped with a lamp head, one
 * blockstate per signal. The signal follows a 600-tick (30 s) cycle
 * derived from the game time, so every light agrees.
 */
public class TrafficLightBlock extends TallBlock {

    /**
     * The lowercase serialized names become the blockstate values.
     */
    public enum Signal implements StringRepresentable {
        RED, AMBER, GREEN;

        @Override
        public String getSerializedName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public static final EnumProperty<Signal> SIGNAL = EnumProperty.create("signal", Signal.class);

    /** 30 s cycle, in ticks. */
    public static final int CYCLE = 600;
    /** Green 11 s / amber 3 s / red 16 s. */
    public static final int GREEN_END = 220;
    /**
     * Green for t in [0, 220), amber in [220, 280), red in [280, 600).
     */
    public static final int AMBER_END = 280;

    public TrafficLightBlock(BlockBehaviour.Properties properties) {
        super(properties,
                Block.box(6, 0, 6, 10, 16, 10),
                Block.box(4, 0, 4, 12, 15, 12));
        // The default is red; placement overrides it with the live phase.
        registerDefaultState(defaultBlockState().setValue(SIGNAL, Signal.RED));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(SIGNAL);
    }

    /** X-axis lights run half a cycle behind, so crossing roads alternate. */
    private static int phaseTime(long gameTime, Direction facing) {
        // At game time 100, a Z-axis light has t = 100 (green) and an X-axis light has t = 400
        // (red).
        int offset = facing.getAxis() == Direction.Axis.X ? 300 : 0;
        // floorMod keeps t within 0 to 599, even for a negative sum.
        return Math.floorMod(gameTime + offset, CYCLE);
    }

    /** The signal this gametime/orientation shows — client and server agree. */
    public static Signal signalAt(long gameTime, Direction facing) {
        int t = phaseTime(gameTime, facing);
        return t < GREEN_END ? Signal.GREEN : t < AMBER_END ? Signal.AMBER : Signal.RED;
    }

    /** Ticks until the next change — the server re-ticks placed lights then. */
    public static int ticksToChange(long gameTime, Direction facing) {
        int t = phaseTime(gameTime, facing);
        int next = t < GREEN_END ? GREEN_END : t < AMBER_END ? AMBER_END : CYCLE;
        // At t = 250 the next change is 280, 30 ticks away; the result is never below 1 tick.
        return Math.max(1, next - t);
    }

    /** Freshly placed lights start in the current phase, not a default. */
    @Override
    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        // Null means the parent refused placement; it is passed on unchanged.
        if (state == null) return null;
        return state.setValue(SIGNAL, signalAt(context.getLevel().getGameTime(), state.getValue(FACING)));
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {
        super.onPlace(state, level, pos, oldState, moved);
        // Start the clock once the lamp head is placed.
        if (!level.isClientSide() && state.getValue(HALF) == DoubleBlockHalf.UPPER && !oldState.is(this)) {
            // Only the upper half, only on the server, and only when the block wasn't already this
            // one, so signal changes from tick() don't start a second schedule.
            level.scheduleTick(pos, this, 1);
        }
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (state.getValue(HALF) != DoubleBlockHalf.UPPER) return; // lamps tick, not the pole
        long gameTime = level.getGameTime();
        Direction facing = state.getValue(FACING);
        Signal signal = signalAt(gameTime, facing);
        if (state.getValue(SIGNAL) != signal) {
            // UPDATE_CLIENTS sends the change to clients without neighbour updates.
            level.setBlock(pos, state.setValue(SIGNAL, signal), Block.UPDATE_CLIENTS);
        }
        // Rescheduled for the next boundary each time, so the lamp ticks only at its three changes
        // per cycle.
        level.scheduleTick(pos, this, ticksToChange(gameTime, facing));
    }

    /** Place both halves of the light, facing the given way, in the current phase. */
    public static void place(Level level, BlockPos lower, Block light, Direction facing) {
        // Facing and the live signal are set before both halves are placed.
        placeBoth(level, lower, light.defaultBlockState()
                .setValue(FACING, facing)
                .setValue(SIGNAL, signalAt(level.getGameTime(), facing)));
    }
}
