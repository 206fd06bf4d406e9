// Stand-in for Minecraft (the host game, not served by any registry): a player: hands, crouching, game mode and the messages shown to it.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public GameType gameType = GameType.SURVIVAL;
    /** Every message shown to this player, so a caller can read them. */
    public final List<Component> messages = new ArrayList<>();
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private boolean shiftKeyDown;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    public void setShiftKeyDown(boolean down) {
        shiftKeyDown = down;
    }

    @Override
    public boolean isSecondaryUseActive() {
        return shiftKeyDown;
    }

    public boolean mayBuild() {
        return gameType == GameType.SURVIVAL || gameType == GameType.CREATIVE;
    }

    public void displayClientMessage(Component message, boolean overlay) {
        messages.add(message);
    }
}
