// Stand-in for Minecraft (the host game, not served by any registry): who a collision shape is asked for.
package net.minecraft.world.phys.shapes;

public final class CollisionContext {
    private static final CollisionContext EMPTY = new CollisionContext();

    public static CollisionContext empty() {
        return EMPTY;
    }
}
