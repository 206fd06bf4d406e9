/*
 * Client setup: it gives each vehicle type's entity id the same renderer, registers a help key and
 * adds the dashboard HUD layer. On each client tick it drains help-key presses, toggling help only
 * while riding, then advances the HUD's help clock.
 */
package com.beldalio.cosystreets.client;

import com.beldalio.cosystreets.CosyStreets;
import com.beldalio.cosystreets.StreetVehicle;
import com.beldalio.cosystreets.VehicleType;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.core.registries.BuiltInClientRegistries;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Registry;

import org.lwjgl.glfw.GLFW;

public class CosyStreetsClient implements ClientModInitializer {

    public static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(CosyStreets.id("streets"));
    public static KeyMapping HELP;

    @Override
    public void onInitializeClient() {
        for (VehicleType t : VehicleType.values()) {
            // Each type gets its own provider under its own id, but every one builds a plain
            // VehicleRenderer.
            EntityRendererProvider<StreetVehicle> provider = new EntityRendererProvider<>() {
                @Override
                public VehicleRenderer create(Context context) {
                    return new VehicleRenderer(context);
                }
            };
            Registry.register(BuiltInClientRegistries.ENTITY_RENDERER, CosyStreets.id(t.id()), provider);
        }

        // HELP is null until this line runs; the help card reads its key name.
        HELP = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.cosystreets.help", GLFW.GLFW_KEY_H, CATEGORY));

        HudElementRegistry.addLast(CosyStreets.id("dashboard"), StreetsHud::extract);
        ClientTickEvents.END_CLIENT_TICK.register(mc -> {
            boolean in = mc.player != null && mc.player.getVehicle() instanceof StreetVehicle;
            // Every queued press is drained even when not riding, so presses made on foot cannot
            // toggle help later.
            while (HELP.consumeClick()) {
                if (in) {
                    StreetsHud.toggleHelp();
                }
            }
            // Runs every client tick whether riding or not, so leaving a vehicle resets help.
            StreetsHud.tick(mc);
        });
    }
}
