// Stand-in for Minecraft (the host game, not served by any registry): the client: the local player, options, font and pause state.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public @Nullable Player player;
    public final Font font = new Font();
    public final Options options = new Options();
    public boolean paused;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public boolean isPaused() {
        return paused;
    }
}
