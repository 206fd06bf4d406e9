// Stand-in for Minecraft (the host game, not served by any registry): an item lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, Vec3 at, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(at);
        item = stack;
    }

    public ItemStack getItem() {
        return item;
    }
}
