// Stand-in for Minecraft (the host game, not served by any registry): the text font, six pixels to a character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public int width(Component text) {
        return text.getString().length() * 6;
    }
}
