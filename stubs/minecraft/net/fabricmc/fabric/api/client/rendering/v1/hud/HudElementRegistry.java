// Stand-in for the Fabric loader/API (the host that loads the mod, not served by any registry): the HUD elements drawn each frame, in order.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    public static final Map<Identifier, HudElement> ELEMENTS = new LinkedHashMap<>();

    @FunctionalInterface
    public interface HudElement {
        void extract(GuiGraphicsExtractor graphics);
    }

    public static void addLast(Identifier id, HudElement element) {
        ELEMENTS.put(id, element);
    }

    /** What the game does each frame: every element draws into the graphics. */
    public static void extractAll(GuiGraphicsExtractor graphics) {
        ELEMENTS.values().forEach(e -> e.extract(graphics));
    }
}
