// Stand-in for Minecraft (the host game, not served by any registry): collects what a frame draws; here each model and where it sits.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.Identifier;

import org.joml.Vector3f;

public class SubmitNodeCollector {
    public final List<String> items = new ArrayList<>();

    public void submitItem(PoseStack pose, Identifier model) {
        Vector3f at = pose.last().getTranslation(new Vector3f());
        items.add(String.format(Locale.ROOT, "%s at (%.2f, %.2f, %.2f)", model, at.x, at.y, at.z));
    }
}
