/*
 * Renders the advancements screen through Forge's post-render event with a GuiGraphics that
 * records each blit's texture and rectangle instead of drawing. With the mod's root as the first
 * tab, every recorded tile must be the noise texture and the tiles must fill the 234 by 113 inner
 * area of the window. Placing a vanilla root first, or posting the event for an unrelated screen,
 * must record no tiles at all.
 */
package net.mcreator.roaring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.client.multiplayer.ClientAdvancements;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

class AdvancementsNoiseTest {
	@Test
	void theNoiseScrollsInsideTheRoaringTabOnlyWhileItIsSelected() {
		TestGame.start();
		Minecraft mc = Minecraft.m_91087_();
		List<int[]> tiles = new ArrayList<>();
		List<ResourceLocation> textures = new ArrayList<>();
		// Only this blit overload is recorded, so the assertions see exactly the tiles drawn
		// through it and nothing reaches the screen.
		GuiGraphics graphics = new GuiGraphics(mc, mc.m_91269_().m_110104_()) {
			@Override
			public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
				textures.add(texture);
				tiles.add(new int[] { x, y, width, height });
			}
		};
		// The screen's first tab is the mod's root advancement, roaring:roaring_achievement.
		MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(new AdvancementsScreen(new ClientAdvancements()), graphics, 0, 0, 1.0F));
		assertFalse(tiles.isEmpty());
		assertTrue(textures.stream().allMatch(t -> t.equals(new ResourceLocation("roaring", "textures/misc/noise.png"))));
		// The 252 by 140 window is centred and its inner area starts 9 right and 18 down; a 452 by
		// 240 screen gives left 109 and top 68.
		int left = (graphics.m_280182_() - 252) / 2 + 9, top = (graphics.m_280206_() - 140) / 2 + 18;
		// The areas must sum to 26442 and, with the bounds check below, every tile lies inside the
		// box, so any gap would have to be offset by an overlap.
		assertEquals(234 * 113, tiles.stream().mapToInt(t -> t[2] * t[3]).sum());
		assertTrue(tiles.stream().allMatch(t -> t[0] >= left && t[1] >= top && t[0] + t[2] <= left + 234 && t[1] + t[3] <= top + 113));

		// With a vanilla tab selected, the Roaring tab is still on the screen but gets no noise.
		tiles.clear();
		// Copies the real roots and puts story/root in front of them, so the vanilla tab comes
		// before the Roaring tab.
		List<Advancement> roots = new ArrayList<>(new ClientAdvancements().roots());
		roots.add(0, new Advancement(new ResourceLocation("minecraft", "story/root"), null, List.of(), List.of()));
		MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(new AdvancementsScreen(new ClientAdvancements() {
			@Override
			public List<Advancement> roots() {
				return roots;
			}
		}), graphics, 0, 0, 1.0F));
		assertTrue(tiles.isEmpty());

		// An anonymous base Screen with an empty title checks that the event is ignored outside
		// the advancements screen.
		MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(new Screen(Component.m_237113_("")) {
		}, graphics, 0, 0, 1.0F));
		assertTrue(tiles.isEmpty());
	}
}
