/*
 * Sends the mod's short messages to a player. Every key lives under "message.cosystreets." in the
 * lang file and is shown above the hotbar; a null player, such as a crane with no operator, gets
 * nothing.
 */
package com.beldalio.cosystreets;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

/**
 * Player feedback by translation key.
 */
public final class Out {
    private Out() {}

    /** Shows the message for {@code key}, filled with {@code args}, to the player if there is one. */
    public static void tell(@Nullable Player player, String key, Object... args) {
        if (player != null) {
            player.displayClientMessage(Component.translatable("message." + CosyStreets.MOD_ID + "." + key, args), true);
        }
    }
}
