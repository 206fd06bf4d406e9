// Stand-in for Minecraft (the host game, not served by any registry): an item type.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

public class Item {
    /** The item of each block, filled by BlockItem.registerBlocks. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final Properties properties;

    /**
     * Minecraft's Item constructor fails at once when the properties carry no id, whereas this
     * stub accepts that and fails only later, in getDescriptionId or toString.
     */
    public Item(Properties properties) {
        this.properties = properties;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {}

    /** "item.<namespace>.<path>", or "block..." for an item that takes its block's name. */
    public String getDescriptionId() {
        return (properties.blockPrefix ? "block." : "item.")
                + properties.id.location().getNamespace() + "." + properties.id.location().getPath();
    }

    @Override
    public String toString() {
        return properties.id.location().toString();
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }

    public static class Properties {
        private ResourceKey<Item> id;
        private boolean blockPrefix;
        public int maxStackSize = 64;

        public Properties setId(ResourceKey<Item> key) {
            id = key;
            return this;
        }

        public Properties stacksTo(int size) {
            maxStackSize = size;
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            blockPrefix = true;
            return this;
        }
    }
}
