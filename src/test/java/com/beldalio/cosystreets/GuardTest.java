/*
 * Checks Guard.mayChange. With no player, only the world's height bounds decide. With a player,
 * spawn protection, the adventure game mode and a Fabric break listener can each refuse. Both a
 * server player and a plain Player are held to the same rules.
 */
package com.beldalio.cosystreets;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

class GuardTest extends StreetsTest {
    @Test
    void withoutAPlayerOnlyTheWorldBoundsCount() {
        // 319 is still inside the world; 320 is already above it.
        assertTrue(Guard.mayChange(level, new BlockPos(0, 319, 0), null));
        assertFalse(Guard.mayChange(level, new BlockPos(0, 320, 0), null));
    }

    @Test
    void protectionAndGameModeRefuse() {
        ServerPlayer player = player(0.5, 0.5, 0);
        Player plain = new Player(level);
        BlockPos pos = new BlockPos(5, 64, 5);
        assertTrue(Guard.mayChange(level, pos, player));
        assertTrue(Guard.mayChange(level, pos, plain));
        // A protection radius of 8 covers (5, 64, 5), so both kinds of player are refused.
        level.spawnProtection = 8;
        assertFalse(Guard.mayChange(level, pos, player));
        assertFalse(Guard.mayChange(level, pos, plain));
        level.spawnProtection = 0;
        player.gameType = plain.gameType = GameType.ADVENTURE;
        assertFalse(Guard.mayChange(level, pos, player));
        assertFalse(Guard.mayChange(level, pos, plain));
    }

    @Test
    void aCancelledBreakFiresTheCanceledEvent() {
        BlockPos locked = new BlockPos(7, 77, 7);
        List<BlockPos> canceled = new ArrayList<>();
        // The listener refuses only the locked position. The CANCELED event fires only for that
        // refusal, never for the allowed block above.
        PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, entity) -> !pos.equals(locked));
        PlayerBlockBreakEvents.CANCELED.register((level, player, pos, state, entity) -> canceled.add(pos));
        ServerPlayer player = player(0.5, 0.5, 0);
        assertFalse(Guard.mayChange(level, locked, player));
        assertTrue(Guard.mayChange(level, locked.above(), player));
        assertEquals(List.of(locked), canceled);
    }
}
