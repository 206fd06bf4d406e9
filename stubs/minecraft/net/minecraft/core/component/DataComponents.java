// Stand-in for Minecraft (the host game, not served by any registry): the item components the mod sets.
package net.minecraft.core.component;

import net.minecraft.resources.Identifier;

public final class DataComponents {
    public record Type<T>(String name) {}

    public static final Type<Identifier> ITEM_MODEL = new Type<>("item_model");
}
