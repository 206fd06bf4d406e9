// Stand-in for Blaze3D (the game's renderer, shipped with the game, not served by any registry): a stack of transforms.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import com.mojang.math.Axis;

import org.joml.Matrix4f;

public class PoseStack {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Matrix4f());
    }

    public void pushPose() {
        stack.push(new Matrix4f(stack.peek()));
    }

    public void popPose() {
        stack.pop();
    }

    public void translate(float x, float y, float z) {
        stack.peek().translate(x, y, z);
    }

    public void rotateDegrees(Axis axis, float degrees) {
        stack.peek().rotate((float) Math.toRadians(degrees), axis.x, axis.y, axis.z);
    }

    public Matrix4f last() {
        return stack.peek();
    }
}
