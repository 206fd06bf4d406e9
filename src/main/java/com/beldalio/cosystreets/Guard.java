/*
 * Decides whether a block position may be changed, combining world-bounds, player permission and
 * build checks with Fabric's before-break event. A false result means the caller should leave the
 * block alone; a cancelled break also fires the canceled event first.
 */
package com.beldalio.cosystreets;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * Checks whether a block change at a position is allowed before the world is modified.
 */
public final class Guard {
    private Guard() {}

    /**
     * Whether the block at {@code pos} may be changed.
     *
     * <p>Without a player only the world bounds are checked. With a player, the interaction and build
     * restrictions are checked and Fabric's before-break event is fired; if a listener cancels it, the
     * canceled event is fired and false is returned.
     *
     * @param player the acting player, or {@code null} for changes not made by a player
     */
    public static boolean mayChange(ServerLevel level, BlockPos pos, @Nullable Player player) {
        // With no player, only the world bounds are checked; neither break event is fired.
        if (player == null) return level.isInWorldBounds(pos);
        // Server players are checked with their own game mode for adventure or spectator limits.
        // Any other Player falls back to level.mayInteract and mayBuild.
        if (player instanceof ServerPlayer serverPlayer) {
            if (!serverPlayer.mayInteract(level, pos) || serverPlayer.blockActionRestricted(level, pos, serverPlayer.gameMode()))
                return false;
        } else if (!level.mayInteract(player, pos) || !player.mayBuild()) {
            return false;
        }
        // The state is read once so both events see the same block state. The block entity is
        // fetched separately for each event.
        BlockState state = level.getBlockState(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level, player, pos, state, level.getBlockEntity(pos))) {
            PlayerBlockBreakEvents.CANCELED.invoker().onBlockBreakCanceled(level, player, pos, state, level.getBlockEntity(pos));
            return false;
        }
        return true;
    }
}
