/*
 * Six paint colours, each pairing a string id with a vanilla dye colour. byId wraps any integer
 * onto a colour, and ofDye does the reverse lookup from a dye item by scanning the colours in
 * declaration order.
 */
package com.beldalio.cosystreets;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.jspecify.annotations.Nullable;

/**
 * Paint colours for coloured vehicles, each tied to the vanilla dye that selects it.
 */
public enum CarColour {
    CHERRY_RED("cherry_red", DyeColor.RED),
    SKY_BLUE("sky_blue", DyeColor.LIGHT_BLUE),
    SUNNY_YELLOW("sunny_yellow", DyeColor.YELLOW),
    MINT_GREEN("mint_green", DyeColor.LIME),
    PEARL_WHITE("pearl_white", DyeColor.WHITE),
    MIDNIGHT_BLACK("midnight_black", DyeColor.BLACK);

    /**
     * Lower-case name that other code appends to vehicle item ids, as in "<type id>_cherry_red".
     */
    private final String id;
    private final DyeColor dye;

    CarColour(String id, DyeColor dye) {
        this.id = id;
        this.dye = dye;
    }

    public String id() {
        return id;
    }

    public Item dye() {
        return Items.DYE.pick(dye);
    }

    /** Maps any int, including negative or out-of-range ones, onto a colour. */
    public static CarColour byId(int id) {
        // floorMod keeps the index in 0..5 even for negatives: byId(-1) gives index 5,
        // MIDNIGHT_BLACK, and byId(7) gives index 1, SKY_BLUE.
        return values()[Math.floorMod(id, values().length)];
    }

    /**
     * Compares item identity against each colour's dye item and returns null when none matches.
     */
    public static @Nullable CarColour ofDye(Item item) {
        for (CarColour colour : values()) {
            if (colour.dye() == item) {
                return colour;
            }
        }
        return null;
    }
}
