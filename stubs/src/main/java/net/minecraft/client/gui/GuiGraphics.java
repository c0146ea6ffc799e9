// Stand-in for net.minecraft.client.gui.GuiGraphics (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;

// Draws and records nothing; only the screen size is real.
public class GuiGraphics {
	private final Minecraft minecraft;
	private final MultiBufferSource.BufferSource bufferSource;

	public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
		this.minecraft = minecraft;
		this.bufferSource = bufferSource;
	}

	public int m_280182_() {
		return minecraft.m_91268_().m_85445_();
	}

	public int m_280206_() {
		return minecraft.m_91268_().m_85446_();
	}

	public void m_280246_(float red, float green, float blue, float alpha) {}
	public void m_280588_(int minX, int minY, int maxX, int maxY) {}
	public void m_280618_() {}
	public void m_280163_(ResourceLocation texture, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {}
	/**
	 * The game's method returns the x position where the drawn text ends, while this one returns
	 * nothing.
	 */
	public void m_280137_(Font font, String text, int x, int y, int color) {}
}
