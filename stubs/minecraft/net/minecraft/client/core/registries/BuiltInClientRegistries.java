// Stand-in for Minecraft (the host game, not served by any registry): the client's registry of entity renderers.
package net.minecraft.client.core.registries;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Registry;

public final class BuiltInClientRegistries {
    public static final Registry<EntityRendererProvider<?>> ENTITY_RENDERER = new Registry<>();
}
