// Stand-in for Minecraft (the host game, not served by any registry): a chat text: literal or translated through the loaded mods' en_us lang files, with a style.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ChatFormatting;

import org.jspecify.annotations.Nullable;

public final class Component {
    /** Lang entries per mod id, read when first needed. */
    private static final Map<String, Map<String, String>> LANG = new HashMap<>();

    private final String key;
    private final Object[] args;
    private final boolean literal;
    private @Nullable ChatFormatting style;

    private Component(String key, Object[] args, boolean literal) {
        this.key = key;
        this.args = args;
        this.literal = literal;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args, false);
    }

    public static Component literal(String text) {
        return new Component(text, new Object[0], true);
    }

    public Component withStyle(ChatFormatting format) {
        style = format;
        return this;
    }

    public String key() { return key; }
    public Object[] args() { return args.clone(); }
    public @Nullable ChatFormatting style() { return style; }

    /** The text, with each %s filled from the arguments. */
    public String getString() {
        if (literal) return key;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
        try {
            return String.format(translation(key), shown);
        } catch (IllegalFormatException e) {
            return translation(key);
        }
    }

    /** The entry of the first loaded mod named in the key, or the key itself. */
    private static String translation(String key) {
        for (String part : key.split("\\.")) {
            if (!FabricLoader.getInstance().isModLoaded(part)) continue;
            String text = LANG.computeIfAbsent(part, Component::load).get(key);
            if (text != null) return text;
        }
        return key;
    }

    private static Map<String, String> load(String mod) {
        try (InputStream in = Component.class.getClassLoader().getResourceAsStream("assets/" + mod + "/lang/en_us.json")) {
            if (in == null) return Map.of();
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
