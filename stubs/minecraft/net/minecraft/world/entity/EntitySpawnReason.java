// Stand-in for Minecraft (the host game, not served by any registry): why an entity was created.
package net.minecraft.world.entity;

public enum EntitySpawnReason { SPAWN_ITEM_USE }
