/*
 * Draws a pulsing grain-and-vignette overlay over the GUI while the local player has the SHADED
 * effect. Before each GUI render it builds a pulse from the player's tick count plus the partial
 * tick. It then tiles a scrolling noise texture at low alpha and stretches the vignette over the
 * whole window. Last, it resets shader color, depth and blend state so later GUI drawing is
 * unaffected.
 */
package net.mcreator.roaring.client.screens;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.roaring.init.RoaringModMobEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class ShadeShaderClient {

	private static final ResourceLocation VIGNETTE = new ResourceLocation("roaring:textures/screens/shade_vignette.png");
	private static final ResourceLocation NOISE = new ResourceLocation("roaring:textures/misc/noise.png");

	private static final int NOISE_SIZE = 128;

	@SubscribeEvent
	public static void onRender(RenderGuiEvent.Pre event) {
		Minecraft mc = Minecraft.m_91087_();
		// Without a player or a level there is nothing to test the effect on, so nothing is drawn.
		if (mc.f_91074_ == null || mc.f_91073_ == null)
			return;
		if (!mc.f_91074_.m_21023_(RoaringModMobEffects.SHADED.get()))
			return;

		int w = event.getWindow().m_85445_();
		int h = event.getWindow().m_85446_();

		// time for subtle breathing
		float t = mc.f_91074_.f_19797_ + mc.m_91296_();
		// The sine argument advances 0.9 per tick, so one full breath takes about 2π/0.9 ≈ 7
		// ticks, and the pulse is mapped from -1..1 into 0..1.
		float pulse = (float) (0.5 + 0.5 * Math.sin(t * 0.9)); // 0..1

		// tuned subtle values
		float vignetteAlpha = 0.55f + pulse * 0.12f; // subtle bias
		// Over the pulse range the vignette alpha runs from 0.55 to 0.67 and the grain alpha from
		// 0.06 to 0.075.
		float grainAlpha = 0.06f + pulse * 0.015f; // tiny noise

		RenderSystem.disableDepthTest();
		RenderSystem.depthMask(false);
		RenderSystem.enableBlend();
		RenderSystem.setShader(GameRenderer::m_172817_);
		// Color is alpha-blended over the frame, while the written alpha is taken straight from
		// the source (ONE, ZERO).
		RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);

		// --- draw noise tiles (offset to animate) ---
		int off = ((int) (t * 2.5f)) % NOISE_SIZE;
		int tile = 64;
		RenderSystem.setShaderColor(1f, 1f, 1f, grainAlpha);
		for (int x = 0; x < w; x += tile) {
			for (int y = 0; y < h; y += tile) {
				// The offset grows 2.5 pixels per tick and wraps into the 128-pixel texture; at
				// t=100, off=250%128=122, so the tile at x=64 samples u=(122+64)%128=58.
				int u = (off + x) % NOISE_SIZE;
				int v = (off + y) % NOISE_SIZE;
				// Edge tiles are clipped to what is left of the window; with w=300 the last column
				// starts at x=256 and is drawn 44 pixels wide.
				int drawW = Math.min(tile, w - x);
				int drawH = Math.min(tile, h - y);
				event.getGuiGraphics().m_280163_(NOISE, x, y, u, v, drawW, drawH, NOISE_SIZE, NOISE_SIZE);
			}
		}

		// --- draw vignette ---
		RenderSystem.setShaderColor(1f, 1f, 1f, vignetteAlpha);
		// Passing the window size as the texture size stretches the whole vignette image across
		// the screen once.
		event.getGuiGraphics().m_280163_(VIGNETTE, 0, 0, 0.0F, 0.0F, w, h, w, h);

		// --- restore state ---
		RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
		// Each change made above is undone here, and the shader color goes back to opaque white.
		RenderSystem.depthMask(true);
		RenderSystem.defaultBlendFunc();
		RenderSystem.enableDepthTest();
		RenderSystem.disableBlend();
	}
}
