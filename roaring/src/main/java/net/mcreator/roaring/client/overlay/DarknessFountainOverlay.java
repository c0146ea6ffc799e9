/*
 * Draws a second screen darkening from the persistent value "roaring_darkness_fountain_factor", in
 * the same way as the Dark Fountain overlay but with a softer curve and its own textures. Once per
 * frame, before the vignette, the factor raised to 1.65 sets the alpha of drifting noise (8% of
 * it) and of a stretched full-screen overlay. Shared render state is reset at the end.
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
public class DarknessFountainOverlay {

    private static final ResourceLocation OVERLAY = new ResourceLocation("roaring:textures/misc/dark_fountain_overlay.png");
    private static final ResourceLocation NOISE = new ResourceLocation("roaring:textures/misc/dark_world_overlay.png");

    private static final int NOISE_SIZE = 128; // размер текстуры шума

    @SubscribeEvent
    public static void onOverlay(RenderGuiOverlayEvent.Pre event) {
        // Once a frame, before the first overlay (the vignette), not before each one.
        if (event.getOverlay() != VanillaGuiOverlay.VIGNETTE.type()) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        float factor = mc.f_91074_.getPersistentData().m_128457_("roaring_darkness_fountain_factor");

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableDepthTest();
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        int w = event.getWindow().m_85445_();
        int h = event.getWindow().m_85446_();
        GuiGraphics gg = event.getGuiGraphics();

        // Example: factor 0.5 gives about 0.32 and a noise alpha of about 0.025; for factors below
        // 1 the lower exponent makes this overlay show sooner than the 2.4 curve.
        float visual = (float) Math.pow(Math.max(0f, factor), 1.65f);

        float noiseAlpha = visual * 0.08f;

        if (noiseAlpha > 0.0005f) {
            // Движение (чем выше, тем быстрее "плывёт")
            float ticks = mc.f_91074_.f_19797_ + mc.m_91296_();
            // At 100 ticks the offset is 160 mod 128 = 32, used for both axes, so the noise drifts
            // diagonally and more slowly than the Dark Fountain grain.
            int off = (int) (ticks * 1.6f) % NOISE_SIZE;

            // Делаем "бесшовную" сетку покрытия экрана
            int tile = 128;
            gg.m_280246_(1f, 1f, 1f, noiseAlpha);

            // The tile size matches NOISE_SIZE, and the last row and column are trimmed to the
            // screen edge.
            for (int x = 0; x < w; x += tile) {
                for (int y = 0; y < h; y += tile) {
                    int u = (off + x) % NOISE_SIZE;
                    int v = (off + y) % NOISE_SIZE;

                    int drawW = Math.min(tile, w - x);
                    int drawH = Math.min(tile, h - y);

                    // Тайлим шум сами
                    gg.m_280163_(NOISE, x, y, u, v, drawW, drawH, NOISE_SIZE, NOISE_SIZE);
                }
            }

            gg.m_280246_(1f, 1f, 1f, 1f);
        }

        // The overlay is gated on the raw factor, not the curved value, so it is still drawn when
        // the noise alpha is below its own cutoff.
        if (factor > 0.002f) {
            gg.m_280246_(1f, 1f, 1f, visual);
            gg.m_280163_(OVERLAY, 0, 0, 0.0f, 0.0f, w, h, w, h);
            gg.m_280246_(1f, 1f, 1f, 1f);
        }

        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.disableBlend();
        RenderSystem.enableDepthTest();
    }
}
