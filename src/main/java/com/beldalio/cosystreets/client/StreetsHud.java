/*
 * Draws a riding dashboard and an optional controls card from static state that the client tick
 * updates. The card shows while toggled on or while a timed countdown runs. The countdown starts
 * on each of the first three boardings, and both are cleared on leaving. The dashboard lists the
 * vehicle name, speed in km/h and seats in use, plus cargo state when the WORKS flag is set and a
 * passenger note. The card's lines change with the seat and the load kind.
 */
package com.beldalio.cosystreets.client;

import com.beldalio.cosystreets.CosyStreets;
import com.beldalio.cosystreets.StreetVehicle;
import com.beldalio.cosystreets.VehicleType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/**
 * Dashboard and help card shown while riding a street vehicle.
 */
public final class StreetsHud {

    /**
     * helpOn is the manual toggle; either it or a running helpTicks keeps the card up.
     */
    private static boolean helpOn;
    /**
     * Last tick's riding state, used to spot the moment of boarding.
     */
    private static boolean wasIn;
    private static int helpTicks;
    /**
     * Never reset here, so only the first three boardings since the class loaded get timed help.
     */
    private static int timesIn;

    private StreetsHud() {}

    /** Toggles the help card; a toggle also ends any timed showing. */
    public static void toggleHelp() {
        // Acts on what is visible: if the timer is showing help, a press turns it off rather than
        // on.
        helpOn = !helpShowing();
        helpTicks = 0;
    }

    public static boolean helpShowing() {
        return helpOn || helpTicks > 0;
    }

    /** shownSpeed is BLOCKS PER TICK: a block is a metre and ticks are a twentieth of a second. */
    public static int kmh(double blocksPerTick) {
        // 20 ticks per second times 3.6 km/h per metre per second; 0.40 blocks per tick gives
        // 28.8, rounded to 29.
        return (int) Math.round(blocksPerTick * 20.0 * 3.6);
    }

    /** Client tick: shows help on the first three boardings and runs the help clock. */
    static void tick(Minecraft mc) {
        boolean in = mc.player != null && mc.player.getVehicle() instanceof StreetVehicle;
        // timesIn only counts when a boarding happens, because the && stops early otherwise; 12 *
        // 20 is twelve seconds of ticks.
        if (in && !wasIn && ++timesIn <= 3) {
            helpTicks = 12 * 20;
        }
        if (!in) {
            helpOn = false;
            helpTicks = 0;
        }
        wasIn = in;
        // The clock stops while the game is paused, so a pause does not use up the timed showing.
        if (helpTicks > 0 && !mc.isPaused()) {
            helpTicks--;
        }
    }

    static void extract(GuiGraphicsExtractor g) {
        Minecraft mc = Minecraft.getInstance();
        // Draws nothing unless the local player is riding a street vehicle.
        if (mc.player == null || !(mc.player.getVehicle() instanceof StreetVehicle v)) {
            return;
        }
        // The driver is whoever controls the vehicle; every other rider gets the passenger line.
        boolean driving = v.getControllingPassenger() == mc.player;
        List<Component> lines = new ArrayList<>();
        lines.add(Component.translatable("entity.cosystreets." + v.type.id()));
        lines.add(Component.translatable("hud.cosystreets.speed", kmh(v.shownSpeed)));
        lines.add(Component.translatable("hud.cosystreets.seats", v.getPassengers().size(), v.type.seats.length));
        if (v.type.load != VehicleType.Load.NONE && CosyStreets.WORKS) {
            boolean deck = v.type.load == VehicleType.Load.CONTAINER;
            // A visual of 0 or more means loaded; unloading sets -1.
            lines.add(Component.translatable(v.cargoVisual() >= 0
                    ? (deck ? "hud.cosystreets.deck_container" : "hud.cosystreets.tray_pallet")
                    : (deck ? "hud.cosystreets.deck_empty" : "hud.cosystreets.tray_empty")));
        }
        if (!driving) {
            lines.add(Component.translatable("hud.cosystreets.passenger"));
        }
        // Dark card in the top-right corner.
        Font font = mc.font;
        int w = 0;
        for (Component c : lines) {
            w = Math.max(w, font.width(c));
        }
        // Right-aligned so the widest line ends 10px from the edge; lines sit 11px apart.
        int x = g.guiWidth() - w - 10;
        int y = 6;
        // Background, then a 1px accent stripe along its top, both ARGB; four lines span from y-4
        // to y+45, 49px.
        g.fill(x - 5, y - 4, x + w + 5, y + lines.size() * 11 + 1, 0x90141414);
        g.fill(x - 5, y - 4, x + w + 5, y - 3, 0xC05CC8F0);
        for (int i = 0; i < lines.size(); i++) {
            // The first line, the vehicle name, uses the accent colour; all lines get a shadow.
            g.text(font, lines.get(i), x, y, i == 0 ? 0xFF5CC8F0 : 0xFFF1ECE2, true);
            y += 11;
        }
        if (helpShowing()) {
            helpCard(g, mc, font, v, driving);
        }
    }

    /** Help card on the left, listing the controls for the current seat. */
    private static void helpCard(GuiGraphicsExtractor g, Minecraft mc, Font font, StreetVehicle v, boolean driving) {
        Options o = mc.options;
        List<Component> lines = new ArrayList<>();
        lines.add(Component.translatable("help.cosystreets.title"));
        if (driving) {
            lines.add(Component.translatable(
                    "help.cosystreets.drive",
                    o.keyUp.getTranslatedKeyMessage(),
                    o.keyDown.getTranslatedKeyMessage()));
            lines.add(Component.translatable(
                    "help.cosystreets.steer",
                    o.keyLeft.getTranslatedKeyMessage(),
                    o.keyRight.getTranslatedKeyMessage()));
            lines.add(Component.translatable("help.cosystreets.horn", o.keyJump.getTranslatedKeyMessage()));
            // Load lines appear under the same condition as the dashboard's cargo line.
            if (v.type.load != VehicleType.Load.NONE && CosyStreets.WORKS) {
                lines.add(Component.translatable(
                        v.type.load == VehicleType.Load.CONTAINER
                                ? "help.cosystreets.load_container"
                                : "help.cosystreets.load_pallet",
                        o.keySprint.getTranslatedKeyMessage()));
                lines.add(Component.translatable(
                        "help.cosystreets.load_back", o.keyUse.getTranslatedKeyMessage()));
                if (v.type.load == VehicleType.Load.CONTAINER) {
                    lines.add(Component.translatable("help.cosystreets.crane"));
                }
            }
            // Only the bus has more than two seats, so only it shows the friends line.
            if (v.type.seats.length > 2) {
                lines.add(Component.translatable(
                        "help.cosystreets.friends", o.keyUse.getTranslatedKeyMessage()));
            }
        } else {
            lines.add(Component.translatable("help.cosystreets.riding"));
        }
        lines.add(Component.translatable(
                "help.cosystreets.leave", o.keyShift.getTranslatedKeyMessage()));
        lines.add(Component.translatable("help.cosystreets.toggle", CosyStreetsClient.HELP.getTranslatedKeyMessage()));

        int w = 0;
        for (Component c : lines) {
            w = Math.max(w, font.width(c));
        }
        int x = 10;
        // Roughly centred vertically using 6px per line: 8 lines start 48px above the middle.
        int y = g.guiHeight() / 2 - lines.size() * 6;
        g.fill(x - 6, y - 6, x + w + 6, y + lines.size() * 11 + 3, 0xB0141414);
        g.fill(x - 6, y - 6, x + w + 6, y - 5, 0xFF5CC8F0);
        for (int i = 0; i < lines.size(); i++) {
            g.text(font, lines.get(i), x, y, i == 0 ? 0xFF5CC8F0 : 0xFFF1ECE2, true);
            y += 11;
        }
    }
}
