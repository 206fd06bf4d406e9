// Stand-in for Minecraft (the host game, not served by any registry): the camera of a frame.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {}
