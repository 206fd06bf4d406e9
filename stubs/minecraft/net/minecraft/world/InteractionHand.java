// Stand-in for Minecraft (the host game, not served by any registry): a hand.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
