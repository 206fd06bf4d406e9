// Stand-in for Minecraft (the host game, not served by any registry): draws an entity: takes a render state from it, then submits that state.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) {}

    public abstract S createRenderState();

    public final S createRenderState(T entity, float partialTicks) {
        S state = createRenderState();
        extractRenderState(entity, state, partialTicks);
        return state;
    }

    protected AABB getBoundingBoxForCulling(T entity, float partialTicks) {
        return entity.getBoundingBox();
    }

    public void extractRenderState(T entity, S state, float partialTicks) {
        // The current position is used here and partialTicks is ignored, where the game
        // interpolates from the previous tick.
        state.x = entity.getX();
        state.y = entity.getY();
        state.z = entity.getZ();
        // Always full bright here, where the game uses the light at the entity's position.
        state.lightCoords = EntityRenderState.FULL_BRIGHT;
    }

    public void submit(S state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {}
}
