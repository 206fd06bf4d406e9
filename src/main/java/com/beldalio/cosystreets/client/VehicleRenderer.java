/*
 * Draws street vehicles from baked item-model parts laid out per vehicle type. The same layout
 * routine, rig, runs twice. In extractRenderState it has no pose stack and only records part ids
 * into State.used, which are then resolved into ItemStackRenderState entries through cached stick
 * stacks carrying an item-model component. In submit it runs again with a pose stack, applying
 * hull yaw, hurt wobble and pitch first, then placing and submitting those resolved parts.
 */
package com.beldalio.cosystreets.client;

import com.beldalio.cosystreets.StreetVehicle;
import com.beldalio.cosystreets.VehicleType;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

public class VehicleRenderer extends EntityRenderer<StreetVehicle, VehicleRenderer.State> {
    private final ItemModelResolver items;

    /** Per-frame snapshot of a vehicle's hull and wheel motion. */
    public static class State extends EntityRenderState {
        public VehicleType type = VehicleType.SMALL_CAR;
        public String colour = "cherry_red";
        /**
         * dist is the interpolated rolled distance in blocks; wheels turns it into spin degrees.
         */
        public float yRot, pitch, dist;
        public float hurtTime, hurtDir, damage;
        public int cargo = -1; // container colour, pallet or bundle visual; -1 = empty
        /**
         * Entries are created on first use and reused every frame; none are removed here.
         */
        public final Map<String, ItemStackRenderState> parts = new HashMap<>();
        public final List<String> used = new ArrayList<>();
    }

    /** Vanilla stack carrier for each baked part id. */
    private final Map<String, ItemStack> stacks = new HashMap<>();

    public VehicleRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.items = context.getItemModelResolver();
        this.shadowRadius = 0.9F;
    }

    @Override
    public State createRenderState() { return new State(); }

    @Override
    protected AABB getBoundingBoxForCulling(StreetVehicle entity, float partialTicks) {
        // Widened by half the vehicle length horizontally and one block vertically so parts
        // reaching past the entity box are not culled.
        return super.getBoundingBoxForCulling(entity, partialTicks).inflate(entity.type.length / 2.0, 1, entity.type.length / 2.0);
    }

    @Override
    public void extractRenderState(StreetVehicle e, State s, float partialTicks) {
        super.extractRenderState(e, s, partialTicks);
        s.type = e.type;
        s.colour = e.colour().id();
        s.yRot = e.getYRot(partialTicks);
        s.pitch = Mth.lerp(partialTicks, e.pitchO, e.pitch);
        s.dist = Mth.lerp(partialTicks, e.wheelRotO, e.wheelRot);
        s.cargo = e.cargoVisual();
        // Subtracting partialTicks lets the wobble decay smoothly between ticks; damage is clamped
        // so it never goes negative.
        s.hurtTime = e.getHurtTime() - partialTicks;
        s.hurtDir = e.getHurtDir();
        s.damage = Math.max(e.getDamage() - partialTicks, 0);
        // used must be emptied before the recording pass, or ids from earlier frames would keep
        // being resolved.
        s.used.clear();
        rig(s, null, null);
        for (String name : s.used) {
            ItemStackRenderState r = s.parts.computeIfAbsent(name, n -> new ItemStackRenderState());
            items.updateForNonLiving(r, stacks.computeIfAbsent(name, VehicleRenderer::stack), ItemDisplayContext.NONE, e);
        }
    }

    @Override
    public void submit(State s, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {
        pose.pushPose();
        pose.rotateDegrees(Axis.YP, 180 - s.yRot);
        // Example: hurtTime 10, damage 20, hurtDir 1 gives sin(10) ≈ -0.544 times 10 times 20/40,
        // about -2.72 degrees of roll.
        if (s.hurtTime > 0) pose.rotateDegrees(Axis.ZP, Mth.sin(s.hurtTime) * s.hurtTime * s.damage / 40 * s.hurtDir);
        pose.rotateDegrees(Axis.XP, s.pitch);
        rig(s, pose, collector);
        pose.popPose();
        // Called after popPose, so the base renderer gets the pose without the hull rotations.
        super.submit(s, pose, collector, camera);
    }

    private static ItemStack stack(String name) {
        ItemStack st = new ItemStack(Items.STICK);
        // "works:load_bundle" drops its six-character prefix and becomes
        // cosyworks:part/load_bundle; any other id, such as "ute_body", becomes
        // cosystreets:part/ute_body.
        st.set(DataComponents.ITEM_MODEL, name.startsWith("works:")
                ? Identifier.fromNamespaceAndPath("cosyworks", "part/" + name.substring(6))
                : Identifier.fromNamespaceAndPath("cosystreets", "part/" + name));
        return st;
    }

    static String load(int visual) {
        // 0 to 15 are dye ids for containers, 16 to 20 map to pallets 0 to 4 (18 gives
        // load_pallet_2), and anything from 21 up is the bundle. Callers only pass values of at
        // least 0.
        if (visual < 16) return "works:load_container_" + DyeColor.byId(visual).getSerializedName();
        return visual < 21 ? "works:load_pallet_" + (visual - 16) : "works:load_bundle";
    }

    /**
     * Fluent helper whose transforms do nothing without a pose stack, so one layout both records
     * and draws parts.
     */
    private static final class Draw {
        private final State s;
        private final @Nullable PoseStack p;
        private final @Nullable SubmitNodeCollector c;

        Draw(State s, @Nullable PoseStack p, @Nullable SubmitNodeCollector c) { this.s = s; this.p = p; this.c = c; }

        Draw push() { if (p != null) p.pushPose(); return this; }
        Draw pop() { if (p != null) p.popPose(); return this; }

        /**
         * Arguments are in model pixels; dividing by 16 converts them to blocks.
         */
        Draw t(float x, float y, float z) { if (p != null) p.translate(x / 16, y / 16, z / 16); return this; }
        Draw rx(float deg) { if (p != null) p.rotateDegrees(Axis.XP, deg); return this; }
        Draw ry(float deg) { if (p != null) p.rotateDegrees(Axis.YP, deg); return this; }

        Draw part(String name) {
            // Recording pass: the id is collected for resolution and nothing is drawn.
            if (p == null) { s.used.add(name); return this; }
            ItemStackRenderState r = s.parts.get(name);
            // Ids that did not resolve, or resolved to an empty model, are skipped.
            if (r != null && !r.isEmpty()) {
                p.pushPose();
                p.translate(0, 0.5F, 0);
                r.submit(p, c, s.lightCoords, OverlayTexture.NO_OVERLAY, 0);
                p.popPose();
            }
            return this;
        }
    }

    /**
     * Both passes must walk the same branches. They read only State fields that stay fixed between
     * extract and submit, so the parts drawn match the parts resolved.
     */
    private void rig(State s, @Nullable PoseStack p, @Nullable SubmitNodeCollector c) {
        Draw d = new Draw(s, p, c);
        switch (s.type) {
            case SMALL_CAR -> {
                d.push().part("small_car_body_" + s.colour).pop();
                wheels(d, "small_wheel", 4.5F, 10.5F, new float[]{-12, 12}, s.dist);
            }
            case UTE -> {
                d.part("ute_body");
                wheels(d, "small_wheel", 4.5F, 11.5F, new float[]{-15, 15}, s.dist);
                if (s.cargo >= 0) d.push().t(0, 11, 13).part(load(s.cargo)).pop();
            }
            case VILLAGE_BUS -> {
                d.push().t(0, 0, -16).part("village_bus_front").pop();
                d.push().t(0, 0, 16).part("village_bus_back").pop();
                wheels(d, "big_wheel", 5.5F, 13.5F, new float[]{-21, 21}, s.dist);
            }
            case FLATBED_TRUCK -> {
                d.push().t(0, 0, -25).part("flatbed_truck_cab").pop();
                d.push().t(0, 0, 14).part("flatbed_truck_bed").pop();
                wheels(d, "big_wheel", 5.5F, 14.5F, new float[]{-30, 18, 30}, s.dist);
                if (s.cargo >= 0) d.push().t(0, 14, 14).part(load(s.cargo)).pop();
            }
            default -> {
            }
        }
    }

    private static void wheels(Draw d, String part, float r, float x, float[] zs, float dist) {
        // Rolled pixels divided by the radius give radians, and RAD_TO_DEG converts them to
        // degrees. Example: 1 block at r 4.5 is 16/4.5 ≈ 3.556 rad, about 203.7 degrees.
        float spin = dist * 16 / r * Mth.RAD_TO_DEG;
        for (float side : new float[]{-x, x})
            for (float z : zs) {
                // Moves to the axle centre, r pixels up, and spins about X there.
                d.push().t(side, r, z).rx(-spin);
                // Left-side wheels are turned to face outward; the spin is applied first, so both
                // sides roll the same way.
                if (side < 0) d.ry(180);
                // Dropping 8 pixels cancels the half-block lift in part, so the model origin sits
                // on the axle.
                d.t(0, -8, 0).part(part).pop();
            }
    }

}
