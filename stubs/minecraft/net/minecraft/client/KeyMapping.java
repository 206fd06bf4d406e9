// Stand-in for Minecraft (the host game, not served by any registry): a named key with its queued presses.
package net.minecraft.client;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    public record Category(Identifier id) {
        public static final Category MOVEMENT = register(Identifier.withDefaultNamespace("movement"));
        public static final Category GAMEPLAY = register(Identifier.withDefaultNamespace("gameplay"));

        public static Category register(Identifier id) {
            return new Category(id);
        }

        public Component label() {
            return Component.translatable("key.category." + id.getNamespace() + "." + id.getPath());
        }
    }

    private final String name;
    private final int key;
    private final Category category;
    private int clicks;

    public KeyMapping(String name, int key, Category category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public String getName() { return name; }
    public Category getCategory() { return category; }

    /** A press, queued until consumed. */
    public void click() {
        clicks++;
    }

    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    /** The bound key's name. */
    public Component getTranslatedKeyMessage() {
        // A small fixed table here, where the game names any bound key by its translated display
        // name.
        return Component.literal(switch (key) {
            case 1 -> "Right Button";
            case 32 -> "Space";
            case 340 -> "Left Shift";
            case 341 -> "Left Control";
            default -> key > 32 && key < 127 ? String.valueOf((char) key) : "Key " + key;
        });
    }
}
