// Stand-in for the cosyworks companion mod (outside code that cannot be had here): registers a pallet and a shipping container, each with its item.
package com.beldalio.cosyworks;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class CosyWorks implements ModInitializer {
    public static CargoBlock PALLET;
    public static ShippingContainerBlock CONTAINER;

    @Override
    public void onInitialize() {
        PALLET = register("pallet", props -> new CargoBlock(props, 16));
        CONTAINER = register("shipping_container", props -> new ShippingContainerBlock(props, DyeColor.ORANGE));
    }

    private static <B extends Block> B register(String name, java.util.function.Function<BlockBehaviour.Properties, B> factory) {
        Identifier id = Identifier.fromNamespaceAndPath("cosyworks", name);
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
        B block = Registry.register(BuiltInRegistries.BLOCK, blockKey, factory.apply(BlockBehaviour.Properties.of().setId(blockKey)));
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        BlockItem item = Registry.register(BuiltInRegistries.ITEM, key, new BlockItem(block, new Item.Properties().setId(key)));
        item.registerBlocks(Item.BY_BLOCK, item);
        return block;
    }
}
