// Stand-in for net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
