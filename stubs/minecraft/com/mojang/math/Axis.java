// Stand-in for Mojang's math helpers (shipped with the game, not served by any registry): the positive axes.
package com.mojang.math;

public enum Axis {
    XP(1, 0, 0), YP(0, 1, 0), ZP(0, 0, 1);

    public final float x, y, z;

    Axis(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
