// Stand-in for Minecraft (the host game, not served by any registry): an entity's pose.
package net.minecraft.world.entity;

public enum Pose { STANDING }
