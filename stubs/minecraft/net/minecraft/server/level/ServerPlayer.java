// Stand-in for Minecraft (the host game, not served by any registry): a player on the server, with the input its client last sent.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    private Input lastClientInput = new Input(false, false);

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public Input getLastClientInput() {
        return lastClientInput;
    }

    public void setLastClientInput(Input input) {
        lastClientInput = input;
    }

    public GameType gameMode() {
        return gameType;
    }

    public boolean mayInteract(ServerLevel level, BlockPos pos) {
        return level.mayInteract(this, pos);
    }

    /** Adventure and spectator players may not change blocks. */
    public boolean blockActionRestricted(Level level, BlockPos pos, GameType mode) {
        return mode == GameType.ADVENTURE || mode == GameType.SPECTATOR;
    }
}
