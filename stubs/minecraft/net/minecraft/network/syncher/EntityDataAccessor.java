// Stand-in for Minecraft (the host game, not served by any registry): the handle of one synced value.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {}
