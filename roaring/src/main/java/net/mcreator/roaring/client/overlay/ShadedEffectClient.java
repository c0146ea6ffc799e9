/*
 * Darkens the screen by an amount read as a float from the client player's persistent data under
 * roaring_dark_fountain_darkness. onOverlay runs on the Forge bus and reacts only to the vignette
 * overlay. It raises that amount to the power 2.4 to get one opacity, which it uses for two
 * layers: first a tiled noise texture, then a full-screen vignette image. Blend and depth state
 * are changed at the start and restored at the end.
 */
package net.mcreator.roaring.client.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ShadedEffectClient {
	private static final ResourceLocation OVERLAY = new ResourceLocation("roaring:textures/screens/shade_vignette.png");
	private static final ResourceLocation NOISE = new ResourceLocation("roaring:textures/misc/noise.png");
	private static final int NOISE_SIZE = 128;

	@SubscribeEvent
	public static void onOverlay(RenderGuiOverlayEvent.Pre event) {
		// The event comes before each overlay; drawing once a frame, before the vignette, keeps the
		// alpha as computed.
		if (event.getOverlay() != VanillaGuiOverlay.VIGNETTE.type())
			return;
		Minecraft mc = Minecraft.m_91087_();
		// When f_91074_ is null the method returns before touching any render state, so nothing
		// needs restoring.
		if (mc.f_91074_ == null)
			return;

		// A negative value gives a visual of 0, so neither layer is drawn. Example: a factor of
		// 0.5 gives visual about 0.19 and noiseAlpha about 0.034, and a factor of 1 gives 1 and
		// 0.18.
		float factor = mc.f_91074_.getPersistentData().m_128457_("roaring_dark_fountain_darkness");

		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		RenderSystem.disableDepthTest();
		RenderSystem.setShader(GameRenderer::m_172817_);
		RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

		int w = event.getWindow().m_85445_();
		int h = event.getWindow().m_85446_();

		GuiGraphics gg = event.getGuiGraphics();

		// preto sólido aumenta com a escuridão
		float visual = (float) Math.pow(Math.max(0f, factor), 2.4f);

		float noiseAlpha = visual * 0.18f;

		// Because of the 0.18 scale, noise appears only once the factor passes about 0.086.
		if (noiseAlpha > 0.0005f) {
			int tile = 112; // controla granularidade (menor => mais fino)
			float ticks = mc.f_91074_.f_19797_ + mc.m_91296_();
			// Example: ticks of 100.5 gives 221 % 128 = 93 as the starting texture offset.
			int off = (int) (ticks * 2.2f) % NOISE_SIZE; // velocidade do flicker

			gg.m_280246_(1f, 1f, 1f, noiseAlpha);
			for (int x = 0; x < w; x += tile) {
				for (int y = 0; y < h; y += tile) {
					int u = (off + x) % NOISE_SIZE;
					int v = (off + y) % NOISE_SIZE;
					// Clips the tiles at the right and bottom edges. A 427-wide window gets tiles
					// at x 0, 112, 224 and 336, and the last one is 91 wide.
					int drawW = Math.min(tile, w - x);
					int drawH = Math.min(tile, h - y);
					gg.m_280163_(NOISE, x, y, u, v, drawW, drawH, NOISE_SIZE, NOISE_SIZE);
				}
			}
			gg.m_280246_(1f, 1f, 1f, 1f);
		}

		if (factor > 0.002f) {
			gg.m_280246_(1f, 1f, 1f, visual);
			gg.m_280163_(OVERLAY, 0, 0, 0, 0, w, h, w, h);
			gg.m_280246_(1f, 1f, 1f, 1f);
		}

		// Undoes the setup from the top, so overlays drawn later get depth testing on and blending
		// off.
		RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
		RenderSystem.disableBlend();
		RenderSystem.enableDepthTest();
	}
}
