// Stand-in for Minecraft (the host game, not served by any registry): how a synced value is sent.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {}
