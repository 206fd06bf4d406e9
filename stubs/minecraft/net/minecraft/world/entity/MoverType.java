// Stand-in for Minecraft (the host game, not served by any registry): what moves an entity.
package net.minecraft.world.entity;

public enum MoverType { SELF }
