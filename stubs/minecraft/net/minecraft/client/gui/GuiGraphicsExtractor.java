// Stand-in for Minecraft (the host game, not served by any registry): what a HUD draws, with the text kept so a caller can read it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    private final int width, height;
    public final List<Component> texts = new ArrayList<>();

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() { return width; }
    public int guiHeight() { return height; }

    public void fill(int x1, int y1, int x2, int y2, int colour) {}

    public void text(Font font, Component text, int x, int y, int colour, boolean shadow) {
        texts.add(text);
    }
}
