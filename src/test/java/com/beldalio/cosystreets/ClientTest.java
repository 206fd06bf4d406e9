/*
 * Exercises the client side on a client-only level. It checks the HUD that HudElementRegistry
 * builds for a driver, a passenger and a ute with a loaded tray, and the help panel that the H key
 * toggles and that shows only on early boardings. It also checks the vehicle renderer's parts for
 * every VehicleType. Setting Minecraft's player decides whose HUD is built. clientTick follows
 * each level tick with the end-of-tick event, the same order the start example uses.
 */
package com.beldalio.cosystreets;

import static org.junit.jupiter.api.Assertions.*;

import com.beldalio.cosystreets.client.CosyStreetsClient;
import com.beldalio.cosystreets.client.VehicleRenderer;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.core.registries.BuiltInClientRegistries;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class ClientTest extends StreetsTest {
    final Level client = new Level(true);
    final Player me = new Player(client);
    final Minecraft mc = Minecraft.getInstance();

    {
        floor(client);
        mc.player = me;
    }

    /**
     * Every spawn lands on the same spot facing yaw 0, so the tests never depend on where a
     * vehicle stands.
     */
    StreetVehicle spawn(VehicleType type) {
        StreetVehicle vehicle = CosyStreets.ENTITY_TYPES.get(type).create(client, EntitySpawnReason.SPAWN_ITEM_USE);
        vehicle.snapTo(0.5, 64, 5.5, 0, 0);
        client.addFreshEntity(vehicle);
        return vehicle;
    }

    /**
     * Collects the HUD's text lines in drawing order on a 427 by 240 screen.
     */
    List<String> hud() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(427, 240);
        HudElementRegistry.extractAll(graphics);
        return graphics.texts.stream().map(Component::getString).toList();
    }

    void clientTick(int times) {
        for (int i = 0; i < times; i++) {
            client.tick();
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
        }
    }

    @Test
    void dashboardForDriverAndPassengerAndHelpOnTheFirstBoardings() {
        // Nobody is riding yet, so the HUD draws nothing.
        assertTrue(hud().isEmpty());
        StreetVehicle car = spawn(VehicleType.SMALL_CAR);
        me.startRiding(car);
        me.zza = 1;
        // Forty ticks of full throttle hold the car at its top speed. That is 0.4 blocks a tick,
        // as DrivingTest finds; at 20 ticks a second it is 8 blocks a second, or 28.8 km/h, shown
        // as 29.
        clientTick(40);
        List<String> lines = hud();
        assertEquals(List.of("Small Car", "29 km/h", "Seats: 1 / 2", "Vehicle Controls", "W / S: accelerate / brake and reverse"),
                lines.subList(0, 5));
        assertTrue(lines.contains("H: show or hide this help"));
        // The key click takes effect on the next client tick, which is why a tick follows before
        // the HUD is read.
        CosyStreetsClient.HELP.click();
        clientTick(1);
        assertFalse(hud().contains("Vehicle Controls"));
        CosyStreetsClient.HELP.click();
        clientTick(1);
        assertTrue(hud().contains("Vehicle Controls"));

        // A second rider takes the car's second seat. Building the HUD as that rider shows the
        // passenger lines and the full seat count.
        Player friend = new Player(client);
        friend.startRiding(car);
        mc.player = friend;
        assertTrue(hud().containsAll(List.of("Seats: 2 / 2", "Riding as a passenger", "You are a passenger; the driver steers")));
        mc.player = me;

        StreetVehicle ute = spawn(VehicleType.UTE);
        me.stopRiding();
        me.startRiding(ute);
        // An empty tag with visual 16 is enough for the tray line to read pallet and for the Left
        // Control hint to appear.
        ute.setCargo(new CompoundTag(), 16);
        assertTrue(hud().containsAll(List.of("Tray: pallet", "Left Control: load or unload a pallet behind")));

        // Each leave and each boarding gets a client tick of its own, and leaving clears the HUD.
        // The help panel still shows on the second and third counted boardings and is gone from
        // the fourth.
        for (int boarding = 2; boarding <= 4; boarding++) {
            me.stopRiding();
            clientTick(1);
            assertTrue(hud().isEmpty());
            me.startRiding(ute);
            clientTick(1);
            assertEquals(boarding <= 3, hud().contains("Vehicle Controls"));
        }
    }

    @Test
    void rendererResolvesEachTypesPartsAndTheLoad() {
        // The renderer is looked up under the ute's id, yet the same instance draws every type in
        // the loop below.
        var provider = BuiltInClientRegistries.ENTITY_RENDERER.getValue(CosyStreets.id("ute"));
        VehicleRenderer renderer = (VehicleRenderer) provider.create(new EntityRendererProvider.Context(new ItemModelResolver()));
        // Wheel counts indexed by VehicleType ordinal, one entry per type in declaration order;
        // only the last type has six.
        int[] wheels = {4, 4, 4, 6};
        for (VehicleType type : VehicleType.values()) {
            StreetVehicle vehicle = spawn(type);
            if (type.load != VehicleType.Load.NONE) vehicle.setCargo(new CompoundTag(), type == VehicleType.UTE ? 18 : 14);
            VehicleRenderer.State state = renderer.createRenderState(vehicle, 0);
            SubmitNodeCollector collector = new SubmitNodeCollector();
            renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
            // Every part the state lists is submitted exactly once.
            assertEquals(state.used.size(), collector.items.size());
            assertEquals(wheels[type.ordinal()], state.used.stream().filter(p -> p.endsWith("_wheel")).count());
            String loaded = String.join(" ", collector.items);
            assertEquals(type == VehicleType.UTE, loaded.contains("cosyworks:part/load_pallet_2"));
            assertEquals(type == VehicleType.FLATBED_TRUCK, loaded.contains("cosyworks:part/load_container_red"));
        }
        // A fresh spawn has no colour set and is drawn with the cherry red body.
        assertTrue(String.join(" ", renderer.createRenderState(spawn(VehicleType.SMALL_CAR), 0).used).contains("small_car_body_cherry_red"));
    }
}
