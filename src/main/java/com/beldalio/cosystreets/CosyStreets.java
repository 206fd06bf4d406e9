/*
 * Registers everything the mod adds, in two phases. At class load a static block creates one
 * entity type per VehicleType. In onInitialize it registers sounds, then street blocks (each with
 * a block item), then vehicle items, and last a creative tab. Every block item and vehicle item
 * passes through item(), which appends it to TAB, so the tab lists items in registration order.
 * The static maps and fields are empty or null until onInitialize has run, so vehicleItem and any
 * reader of them depend on that order.
 */
package com.beldalio.cosystreets;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.sounds.BlockSoundSet;
import net.minecraft.world.level.block.sounds.BlockSoundSets;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.Shapes;

/**
 * Entry point. Registers one {@link StreetVehicle} entity type per {@link VehicleType}, then the sounds,
 * street blocks, vehicle items and the creative tab.
 */
public class CosyStreets implements ModInitializer {
    public static final String MOD_ID = "cosystreets";

    /** True when the cosyworks mod is loaded. */
    public static final boolean WORKS = FabricLoader.getInstance().isModLoaded("cosyworks");

    /**
     * Filled only by item(), in call order; the creative tab reads it each time its contents are
     * built.
     */
    public static final List<Item> TAB = new ArrayList<>();

    public static SoundEvent CAR_IDLE;
    public static SoundEvent CAR_REV;
    public static SoundEvent BIG_IDLE;
    public static SoundEvent BIG_REV;
    public static SoundEvent CAR_HORN;
    public static SoundEvent BIG_HORN;
    public static SoundEvent BUS_BELL;
    public static SoundEvent CARGO_CLUNK;

    /**
     * Each value is {full block, slab, slope} in that order, and LinkedHashMap keeps the
     * SURFACE_IDS order.
     */
    public static final Map<String, Block[]> SURFACES = new LinkedHashMap<>();
    public static final Map<String, Block> PAINT = new LinkedHashMap<>();
    public static final Map<String, Block> STREET_LIGHTS = new LinkedHashMap<>();
    public static final Map<String, Block> SIGNS = new LinkedHashMap<>();
    public static Block KERB;
    public static Block FOOTPATH;
    public static Block FOOTPATH_SLAB;
    public static Block TRAFFIC_LIGHT;
    public static Block BUS_SHELTER;
    public static Block BENCH;
    public static Block BIN;
    public static Block POST_BOX;

    /**
     * Filled in onInitialize; before that, vehicleItem gets a null inner map and fails.
     */
    public static final Map<VehicleType, Map<CarColour, Item>> VEHICLE_ITEMS = new EnumMap<>(VehicleType.class);
    /**
     * Filled in the static block below, so it is ready as soon as the class loads, before
     * onInitialize.
     */
    public static final Map<VehicleType, EntityType<StreetVehicle>> ENTITY_TYPES = new EnumMap<>(VehicleType.class);

    public static final String[] SURFACE_IDS = {"asphalt", "gravel_road", "cobbled_street"};
    public static final String[] PAINT_IDS = {
            "centre_line", "edge_line",
            "arrow_straight", "arrow_left", "arrow_right",
            "zebra_crossing", "give_way_line", "stop_line", "parking_bay"};
    public static final String[] LIGHT_IDS = {"village_street_light", "modern_street_light", "outback_street_light"};
    public static final String[] SIGN_IDS = {
            "stop_sign", "give_way_sign", "speed_limit_sign", "pedestrian_crossing_sign", "bus_stop_sign"};

    static {
        for (VehicleType type : VehicleType.values()) {
            ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, id(type.id()));
            EntityType<StreetVehicle> entityType = Registry.register(
                    BuiltInRegistries.ENTITY_TYPE,
                    key,
                    EntityType.Builder.<StreetVehicle>of((t, level) -> new StreetVehicle(t, level, type), MobCategory.MISC)
                            .sized(type.width, type.height)
                            .clientTrackingRange(10)
                            .build(key));
            ENTITY_TYPES.put(type, entityType);
        }
    }

    @Override
    public void onInitialize() {
        CAR_IDLE = sound("entity.car.idle");
        CAR_REV = sound("entity.car.rev");
        BIG_IDLE = sound("entity.big_vehicle.idle");
        BIG_REV = sound("entity.big_vehicle.rev");
        CAR_HORN = sound("entity.car.horn");
        BIG_HORN = sound("entity.big_vehicle.horn");
        BUS_BELL = sound("entity.bus.bell");
        CARGO_CLUNK = sound("entity.vehicle.cargo");

        // Indexed in step with SURFACE_IDS: asphalt is black, gravel_road gray, cobbled_street
        // stone. The two arrays must stay the same length or the loop runs off this one.
        MapColor[] colours = {MapColor.COLOR_BLACK, MapColor.COLOR_GRAY, MapColor.STONE};
        for (int i = 0; i < SURFACE_IDS.length; i++) {
            String surface = SURFACE_IDS[i];
            // Only gravel_road (i == 1) gets strength 1.2 and gravel sounds; the other surfaces
            // get 1.8 and stone sounds.
            var props = props(colours[i], i == 1 ? 1.2F : 1.8F, i == 1 ? BlockSoundSets.GRAVEL : BlockSoundSets.STONE);
            var full = block(surface, Block::new, props);
            // The slab and slope each build a fresh Properties rather than reusing props, because
            // block() stamps its own registry key onto the properties it is given.
            var slab = block(
                    surface + "_slab",
                    SlabBlock::new,
                    props(colours[i], i == 1 ? 1.2F : 1.8F, i == 1 ? BlockSoundSets.GRAVEL : BlockSoundSets.STONE));
            var slope = block(
                    surface + "_slope",
                    RoadSlopeBlock::new,
                    props(colours[i], i == 1 ? 1.2F : 1.8F, i == 1 ? BlockSoundSets.GRAVEL : BlockSoundSets.STONE)
                            .noOcclusion());
            SURFACES.put(surface, new Block[]{full, slab, slope});
        }

        FOOTPATH =
                block("footpath_paver", Block::new, props(MapColor.COLOR_LIGHT_GRAY, 1.5F, BlockSoundSets.STONE));
        FOOTPATH_SLAB = block(
                "footpath_paver_slab", SlabBlock::new, props(MapColor.COLOR_LIGHT_GRAY, 1.5F, BlockSoundSets.STONE));
        KERB = block(
                "kerb",
                KerbBlock::new,
                props(MapColor.COLOR_LIGHT_GRAY, 1.5F, BlockSoundSets.STONE).noOcclusion());
        for (String id : PAINT_IDS) {
            // Road paint breaks instantly, has no collision and pops off when a piston pushes it.
            PAINT.put(
                    id,
                    block(
                            id,
                            RoadPaintBlock::new,
                            BlockBehaviour.Properties.of()
                                    .mapColor(MapColor.SNOW)
                                    .instabreak()
                                    .noOcclusion()
                                    .noCollision()
                                    .sound(BlockSoundSets.STONE)
                                    .pushReaction(PushReaction.POPPED)));
        }
        for (String id : LIGHT_IDS) {
            STREET_LIGHTS.put(
                    id,
                    block(
                            id,
                            StreetLightBlock::new,
                            props(
                                            id.startsWith("outback") ? MapColor.WOOD : MapColor.COLOR_GRAY,
                                            2.0F,
                                            id.startsWith("outback") ? BlockSoundSets.WOOD : BlockSoundSets.METAL)
                                    .noOcclusion()
                                    .lightLevel(StreetLightBlock::light)
                                    .pushReaction(PushReaction.IMMOVEABLE)));
        }
        TRAFFIC_LIGHT = block(
                "traffic_light",
                TrafficLightBlock::new,
                props(MapColor.COLOR_GRAY, 2.0F, BlockSoundSets.METAL)
                        .noOcclusion()
                        .pushReaction(PushReaction.IMMOVEABLE));
        for (String id : SIGN_IDS) {
            SIGNS.put(
                    id,
                    block(
                            id,
                            properties -> new FacingShapedBlock(
                                    properties, Block.box(6.5, 0.0, 6.5, 9.5, 16.0, 9.5)),
                            props(MapColor.COLOR_GRAY, 1.5F, BlockSoundSets.METAL)
                                    .noOcclusion()
                                    .pushReaction(PushReaction.POPPED)));
        }
        BUS_SHELTER = block(
                "bus_shelter",
                properties -> new TallBlock(
                        properties,
                        Shapes.or(
                                Block.box(0.0, 0.0, 14.0, 16.0, 16.0, 16.0),
                                Block.box(1.0, 0.0, 9.0, 15.0, 7.0, 14.0)),
                        Shapes.or(
                                Block.box(0.0, 0.0, 14.0, 16.0, 12.0, 16.0),
                                Block.box(0.0, 12.0, 0.0, 16.0, 14.0, 16.0))),
                props(MapColor.COLOR_GREEN, 2.0F, BlockSoundSets.METAL)
                        .noOcclusion()
                        .pushReaction(PushReaction.IMMOVEABLE));
        BENCH = block(
                "street_bench",
                properties -> new FacingShapedBlock(
                        properties,
                        Shapes.or(
                                Block.box(0.0, 0.0, 3.0, 16.0, 7.0, 12.0),
                                Block.box(0.0, 7.0, 10.0, 16.0, 14.0, 12.0))),
                props(MapColor.WOOD, 1.5F, BlockSoundSets.WOOD).noOcclusion());
        BIN = block(
                "street_bin",
                properties -> new ShapedBlock(properties, Block.box(4.0, 0.0, 4.0, 12.0, 14.0, 12.0)),
                props(MapColor.COLOR_GREEN, 1.5F, BlockSoundSets.METAL).noOcclusion());
        POST_BOX = block(
                "post_box",
                properties -> new FacingShapedBlock(properties, Block.box(4.0, 0.0, 4.0, 12.0, 16.0, 12.0)),
                props(MapColor.COLOR_RED, 2.0F, BlockSoundSets.METAL).noOcclusion());

        for (VehicleType type : VehicleType.values()) {
            Map<CarColour, Item> byColour = new EnumMap<>(CarColour.class);
            // Coloured types get six items, one per colour, named "<type id>_<colour id>"; the
            // loop order decides their order in the tab.
            if (type.coloured()) {
                for (CarColour colour : CarColour.values()) {
                    byColour.put(
                            colour,
                            item(
                                    type.id() + "_" + colour.id(),
                                    properties ->
                                            new VehicleItem(type, colour, properties.stacksTo(1))));
                }
            } else {
                // Uncoloured vehicles get a single item, stored under the default colour.
                byColour.put(
                        CarColour.CHERRY_RED,
                        item(
                                type.id(),
                                properties ->
                                        new VehicleItem(type, CarColour.CHERRY_RED, properties.stacksTo(1))));
            }
            VEHICLE_ITEMS.put(type, byColour);
        }

        ResourceKey<CreativeModeTab> tab =
                ResourceKey.create(Registries.CREATIVE_MODE_TAB, id("streets"));
        Registry.register(
                BuiltInRegistries.CREATIVE_MODE_TAB,
                tab,
                FabricCreativeModeTab.builder()
                        .title(Component.translatable("itemGroup.cosystreets.streets"))
                        .icon(() -> new ItemStack(vehicleItem(VehicleType.SMALL_CAR, CarColour.CHERRY_RED)))
                        .displayItems((params, output) -> TAB.forEach(item -> output.accept(new ItemStack(item))))
                        .build());
    }

    /**
     * For coloured types the map holds all six colours, so get finds an item. For uncoloured types
     * the colour argument is ignored and the single stored item is returned.
     */
    public static Item vehicleItem(VehicleType type, CarColour colour) {
        Map<CarColour, Item> items = VEHICLE_ITEMS.get(type);
        return type.coloured() ? items.get(colour) : items.values().iterator().next();
    }

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    /**
     * Registers under the mod namespace with a variable-range event whose id equals its registry
     * key.
     */
    private static SoundEvent sound(String name) {
        Identifier id = id(name);
        return Registry.register(
                BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }

    private static BlockBehaviour.Properties props(
            MapColor colour, float strength, ResourceKey<BlockSoundSet> sound) {
        return BlockBehaviour.Properties.of()
                .mapColor(colour)
                .strength(strength)
                .sound(sound);
    }

    /**
     * Every item, whether a block item or a vehicle, goes through here, so registration order
     * becomes tab order.
     */
    private static Item item(String name, Function<Item.Properties, Item> factory) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id(name));
        Item registered = Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
        TAB.add(registered);
        return registered;
    }

    /**
     * Registers the block and then a BlockItem under the same name, so each street block shows up
     * in the creative tab.
     */
    private static Block block(
            String name,
            Function<BlockBehaviour.Properties, Block> factory,
            BlockBehaviour.Properties properties) {
        ResourceKey<Block> key =
                ResourceKey.create(Registries.BLOCK, id(name));
        Block block = Registry.register(
                BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
        Item item = item(name, itemProperties -> new BlockItem(block, itemProperties.useBlockDescriptionPrefix()));
        ((BlockItem) item).registerBlocks(Item.BY_BLOCK, item);
        return block;
    }
}
