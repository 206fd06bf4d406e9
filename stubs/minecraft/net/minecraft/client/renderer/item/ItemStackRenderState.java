// Stand-in for Minecraft (the host game, not served by any registry): the resolved model of an item stack.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public class ItemStackRenderState {
    public @Nullable Identifier model;

    public boolean isEmpty() {
        return model == null;
    }

    public void submit(PoseStack pose, SubmitNodeCollector collector, int light, int overlay, int outline) {
        collector.submitItem(pose, model);
    }
}
