// Stand-in for Minecraft (the host game, not served by any registry): finds the model an item stack shows.
package net.minecraft.client.renderer.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemModelResolver {
    public void updateForNonLiving(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Entity entity) {
        state.model = stack.isEmpty() ? null : stack.get(DataComponents.ITEM_MODEL);
    }
}
