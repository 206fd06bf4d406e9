// Stand-in for Minecraft (the host game, not served by any registry): math helpers.
package net.minecraft.util;

public final class Mth {
    public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
    public static final float HALF_PI = (float) (Math.PI / 2.0);
    public static final float RAD_TO_DEG = 180.0F / (float) Math.PI;

    public static int floor(double value) {
        return (int) Math.floor(value);
    }

    /**
     * Exact Math.sin here, while Minecraft's Mth.sin and cos read a precomputed table.
     */
    public static float sin(float value) {
        return (float) Math.sin(value);
    }

    public static float cos(float value) {
        return (float) Math.cos(value);
    }

    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float lerp(float delta, float from, float to) {
        return from + delta * (to - from);
    }
}
