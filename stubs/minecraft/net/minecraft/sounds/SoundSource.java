// Stand-in for Minecraft (the host game, not served by any registry): the sound categories.
package net.minecraft.sounds;

public enum SoundSource { NEUTRAL }
