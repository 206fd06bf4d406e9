// Stand-in for Minecraft (the host game, not served by any registry): the game's own items that the mod names.
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    public static final Item STICK = register("stick");
    public static final Dyes DYE = new Dyes();

    /** The sixteen dyes. */
    public static final class Dyes {
        private final Map<DyeColor, Item> items = new EnumMap<>(DyeColor.class);

        private Dyes() {
            // Dyes are plain Item objects here, whereas Minecraft makes them DyeItem, which can
            // colour sheep and signs.
            for (DyeColor colour : DyeColor.values()) items.put(colour, register(colour.getSerializedName() + "_dye"));
        }

        public Item pick(DyeColor colour) {
            return items.get(colour);
        }
    }

    private static Item register(String name) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key)));
    }
}
