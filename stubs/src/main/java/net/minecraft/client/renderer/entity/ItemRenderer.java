// Stand-in for net.minecraft.client.renderer.entity.ItemRenderer (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

/**
 * Renders no items, unlike the game's ItemRenderer.
 */
public class ItemRenderer {
	private final BlockEntityWithoutLevelRenderer blockEntityRenderer;

	public ItemRenderer(BlockEntityWithoutLevelRenderer blockEntityRenderer) {
		this.blockEntityRenderer = blockEntityRenderer;
	}

	public BlockEntityWithoutLevelRenderer getBlockEntityRenderer() {
		return blockEntityRenderer;
	}
}
