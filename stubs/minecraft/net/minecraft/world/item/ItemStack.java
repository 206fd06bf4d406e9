// Stand-in for Minecraft (the host game, not served by any registry): a count of an item with its components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;

import org.jspecify.annotations.Nullable;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final @Nullable Item item;
    private int count;
    private final Map<DataComponents.Type<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(@Nullable Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * An empty stack gives null here, unlike Minecraft, which gives the air item.
     */
    public @Nullable Item getItem() {
        return isEmpty() ? null : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    /** Uses up items, unless a creative player uses them. */
    public void consume(int amount, @Nullable LivingEntity user) {
        if (!(user instanceof Player p && p.gameType == GameType.CREATIVE)) count -= amount;
    }

    public <T> void set(DataComponents.Type<T> type, T value) {
        components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> @Nullable T get(DataComponents.Type<T> type) {
        // Only values set on this stack come back, whereas Minecraft falls back to the item's
        // default components.
        return (T) components.get(type);
    }

    public InteractionResult useOn(UseOnContext context) {
        return isEmpty() ? InteractionResult.PASS : item.useOn(context);
    }

    @Override
    public String toString() {
        return getCount() + " " + item;
    }
}
