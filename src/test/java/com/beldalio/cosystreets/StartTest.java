/*
 * Checks what the mod's main and client entry points leave behind once StreetsTest has run them:
 * counts of sounds, blocks and items, one block item per block, the creative tab, English text for
 * every name, the vehicle renderers, the help key and the dashboard HUD element. Each count is
 * taken after filtering by namespace, so entries that other mods register do not change it.
 */
package com.beldalio.cosystreets;

import static org.junit.jupiter.api.Assertions.*;

import com.beldalio.cosystreets.client.CosyStreetsClient;
import com.beldalio.cosystreets.client.VehicleRenderer;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.core.registries.BuiltInClientRegistries;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class StartTest extends StreetsTest {
    /**
     * Keeps only entries whose id is in the cosystreets namespace, in the order the map yields
     * them; the tab check compares against that order.
     */
    static <T> List<T> ours(Map<Identifier, T> entries) {
        return entries.entrySet().stream().filter(e -> e.getKey().getNamespace().equals("cosystreets")).map(Map.Entry::getValue).toList();
    }

    @Test
    void onInitializeRegistersSoundsBlocksItemsAndTab() {
        assertEquals(8, ours(BuiltInRegistries.SOUND_EVENT.entries()).size());
        List<net.minecraft.world.level.block.Block> blocks = ours(BuiltInRegistries.BLOCK.entries());
        assertEquals(34, blocks.size());
        for (var block : blocks) {
            // Each block must lead back to itself through its item, and the two must print the
            // same id.
            assertEquals(block, ((BlockItem) item(block)).getBlock());
            assertEquals(block.toString(), item(block).toString());
        }
        List<Item> items = ours(BuiltInRegistries.ITEM.entries());
        // 34 of these items belong to the blocks above, one each, which leaves nine others.
        assertEquals(34 + 6 + 3, items.size());
        assertEquals(6, CosyStreets.VEHICLE_ITEMS.get(VehicleType.SMALL_CAR).size());
        assertEquals("cosystreets:small_car_mint_green", CosyStreets.vehicleItem(VehicleType.SMALL_CAR, CarColour.MINT_GREEN).toString());
        // Colour picks a separate item for the small car but not for the ute.
        assertSame(CosyStreets.vehicleItem(VehicleType.UTE, CarColour.CHERRY_RED), CosyStreets.vehicleItem(VehicleType.UTE, CarColour.SKY_BLUE));

        var tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(CosyStreets.id("streets"));
        // The tab must list every item of ours exactly once, in registry order.
        assertEquals(items, tab.buildContents().stream().map(ItemStack::getItem).toList());
        assertEquals("Cosy Streets", tab.getDisplayName().getString());
        assertEquals(CosyStreets.vehicleItem(VehicleType.SMALL_CAR, CarColour.CHERRY_RED), tab.getIconItem().getItem());
    }

    @Test
    void everyNameHasEnglishText() {
        // Component.translatable gives back the key itself when no translation exists, so a result
        // equal to the key means the English text is missing.
        for (Item item : ours(BuiltInRegistries.ITEM.entries()))
            assertNotEquals(item.getDescriptionId(), Component.translatable(item.getDescriptionId()).getString());
        for (VehicleType type : VehicleType.values())
            for (String key : List.of("entity.cosystreets." + type.id(), "tooltip.cosystreets." + type.id()))
                assertNotEquals(key, Component.translatable(key).getString());
        assertEquals("Cosy Streets", CosyStreetsClient.CATEGORY.label().getString());
    }

    @Test
    void onInitializeClientRegistersRenderersHelpKeyAndHud() {
        List<EntityRendererProvider<?>> renderers = ours(BuiltInClientRegistries.ENTITY_RENDERER.entries());
        // One renderer per vehicle type; the first provider is run with a fresh context to check
        // that it builds a VehicleRenderer.
        assertEquals(VehicleType.values().length, renderers.size());
        assertInstanceOf(VehicleRenderer.class, renderers.getFirst().create(new EntityRendererProvider.Context(new ItemModelResolver())));
        assertTrue(KeyMappingHelper.REGISTERED.contains(CosyStreetsClient.HELP));
        assertEquals("key.cosystreets.help", CosyStreetsClient.HELP.getName());
        assertTrue(HudElementRegistry.ELEMENTS.containsKey(CosyStreets.id("dashboard")));
    }
}
