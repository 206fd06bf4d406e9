// Stand-in for Minecraft (the host game, not served by any registry): a value with a lower-case name.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
