// Stand-in for Minecraft (the host game, not served by any registry): the game's random source.
package net.minecraft.util;

public class RandomSource extends java.util.Random {
    public static RandomSource create() {
        return new RandomSource();
    }
}
