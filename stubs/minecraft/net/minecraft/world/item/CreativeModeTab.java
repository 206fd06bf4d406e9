// Stand-in for Minecraft (the host game, not served by any registry): a creative inventory tab.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    public record ItemDisplayParameters() {}

    @FunctionalInterface
    public interface Output {
        void accept(ItemStack stack);
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters params, Output output);
    }

    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Component title, Supplier<ItemStack> icon, DisplayItemsGenerator generator) {
        this.title = title;
        this.icon = icon;
        this.generator = generator;
    }

    public Component getDisplayName() {
        return title;
    }

    public ItemStack getIconItem() {
        return icon.get();
    }

    /** The tab's items, built afresh from its generator. */
    public List<ItemStack> buildContents() {
        List<ItemStack> items = new ArrayList<>();
        // Duplicates and stacks with a count other than one are simply added here, while
        // Minecraft's tab builder throws on both.
        generator.accept(new ItemDisplayParameters(), items::add);
        return items;
    }

    public static class Builder {
        /**
         * Null until title is called, while Minecraft's builder starts from an empty component.
         */
        private Component title;
        private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
        private DisplayItemsGenerator generator = (params, output) -> {};

        public Builder title(Component value) {
            title = value;
            return this;
        }

        public Builder icon(Supplier<ItemStack> value) {
            icon = value;
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator value) {
            generator = value;
            return this;
        }

        public CreativeModeTab build() {
            return new CreativeModeTab(title, icon, generator);
        }
    }
}
