// Stand-in for the Fabric loader/API (the host that loads the mod, not served by any registry): the block-breaking events.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public final class PlayerBlockBreakEvents {
    /** False from any listener cancels the break; later listeners aren't asked. */
    public static final Event<Before> BEFORE = new Event<>(listeners -> (level, player, pos, state, entity) ->
            listeners.stream().allMatch(l -> l.beforeBlockBreak(level, player, pos, state, entity)));
    public static final Event<Canceled> CANCELED = new Event<>(listeners -> (level, player, pos, state, entity) ->
            listeners.forEach(l -> l.onBlockBreakCanceled(level, player, pos, state, entity)));

    @FunctionalInterface
    public interface Before {
        boolean beforeBlockBreak(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity entity);
    }

    @FunctionalInterface
    public interface Canceled {
        void onBlockBreakCanceled(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity entity);
    }
}
