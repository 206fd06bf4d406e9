// Stand-in for Minecraft (the host game, not served by any registry): a game event that listeners may hear.
package net.minecraft.world.level.gameevent;

public record GameEvent(String name) {
    public static final GameEvent ENTITY_PLACE = new GameEvent("entity_place");
}
