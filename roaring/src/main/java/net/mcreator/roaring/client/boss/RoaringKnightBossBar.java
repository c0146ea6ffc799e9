/*
 * Draws up to four custom boss bars with their own texture beneath the vanilla boss bars, sharing
 * four slots with them. Callers feed bars in through update and remove, keyed by UUID and kept in
 * insertion order. Both GUI render hooks queue renderBarsDeferred on the client thread. That
 * method draws the bars and counts down each drawn bar's lifetime, dropping a bar once it reaches
 * zero. The number of vanilla bars is read by reflection from the boss overlay's map and sets how
 * many slots remain and where drawing starts.
 */
package net.mcreator.roaring.client.boss;

import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class RoaringKnightBossBar {

	private static final ResourceLocation CUSTOM_BAR = new ResourceLocation("roaring:textures/gui/roaring_knight_bossbar.png");

	private static final LinkedHashMap<UUID, BarInfo> activeBars = new LinkedHashMap<>();
	private record BarInfo(String name, float progress, int lifetime) {
	}
	public static void update(UUID id, String name, float progress) {
		// Re-putting an existing UUID keeps its place in the LinkedHashMap and resets its lifetime
		// to 60 render passes.
		activeBars.put(id, new BarInfo(name, progress, 60));
		// Keep at most 4 custom bars, dropping the oldest first
		while (activeBars.size() > 4) {
			// The first key is the oldest by first insertion, because refreshed entries do not
			// move.
			UUID first = activeBars.keySet().iterator().next();
			activeBars.remove(first);
		}
	}
	public static void remove(UUID id) {
		activeBars.remove(id);
	}

	@SubscribeEvent
	public static void onRenderForge(RenderGuiOverlayEvent.Post event) {

		if (event.getOverlay() == null)
			return;
		if (event.getOverlay().id() == null)
			return;

		String id = event.getOverlay().id().toString();

		if (!"minecraft:boss_overlay".equals(id))
			return;

		// No Forge overlay has this id (the boss bars' is minecraft:boss_event_progress), so the bars
		// get their one pass a frame from onRenderMCreator.
		Minecraft.m_91087_().execute(RoaringKnightBossBar::renderBarsDeferred);
	}

	@SubscribeEvent
	public static void onRenderMCreator(RenderGuiEvent.Post event) {
		// Queues the drawing onto the client thread instead of doing it inside the event handler.
		Minecraft.m_91087_().execute(RoaringKnightBossBar::renderBarsDeferred);
	}

	private static void renderBarsDeferred() {

		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null)
			return;

		if (activeBars.isEmpty())
			return;

		GuiGraphics gui = new GuiGraphics(mc, mc.m_91269_().m_110104_());

		int screenWidth = mc.m_91268_().m_85445_();

		// Vanilla and custom bars share 4 slots; custom bars go below vanilla ones
		int vanillaCount = getVanillaBossBarCount(mc);
		int MAX_TOTAL_BARS = 4;
		// Worked example: with 3 vanilla bars only 1 custom bar fits, and with 4 or more none do.
		int availableSlots = Math.max(0, MAX_TOTAL_BARS - vanillaCount);
		if (availableSlots <= 0)
			return; // no space left for roaring bars

		int barWidth = 182;
		int barHeight = 20;
		// The custom bar texture is a 182x40 atlas: top (y 0-19) = background, bottom (y 20-39) = fill
		int texW = 182;
		int texH = 40;

		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();

		// Rows are 24 pixels apart, so 2 vanilla bars put the first custom bar at y = 60.
		int baseY = 12 + (vanillaCount * 24);

		int index = 0;

		// Iterates over a copy because the loop removes and replaces entries in activeBars.
		for (var entry : new LinkedHashMap<>(activeBars).entrySet()) {

			if (index >= availableSlots)
				break; // don't render more custom bars than free slots

			BarInfo data = entry.getValue();

			float pct = Math.max(0F, Math.min(1F, data.progress()));
			// With progress 0.5, filledW = 91 out of 182 pixels.
			int filledW = (int) (barWidth * pct);

			// Centres the 182-pixel bar, so a screen 400 wide gives x = 109.
			int x = screenWidth / 2 - barWidth / 2;
			int y = baseY + index * 24;

			// Background
			gui.m_280163_(CUSTOM_BAR, x, y, 0f, 0f, barWidth, barHeight, texW, texH);

			// Fill
			if (filledW > 0) {
				gui.m_280163_(CUSTOM_BAR, x, y, 0f, 20f, filledW, barHeight, texW, texH);
			}

			// Title
			gui.m_280137_(mc.f_91062_, data.name(), screenWidth / 2, y - 10, 0xFFFFFF);

			// Lifetime counts render passes, not ticks, and only bars that are drawn count down;
			// bars beyond the free slots keep theirs until drawn.
			int newLife = data.lifetime() - 1;

			if (newLife <= 0) {
				activeBars.remove(entry.getKey());
			} else {
				activeBars.put(entry.getKey(), new BarInfo(data.name(), data.progress(), newLife));
			}

			index++;
		}

		RenderSystem.disableBlend();
	}

	private static int getVanillaBossBarCount(Minecraft mc) {

		try {

			// Any exception in here, including reflection failures, returns 0, and the custom bars
			// then use all four slots.
			BossHealthOverlay overlay = mc.f_91065_.m_93090_();

			// Locate the overlay's UUID -> LerpingBossEvent map once via reflection
			if (bossEventsField == null) {

				// Picks the first declared field that holds an empty map or one whose first entry
				// is UUID to LerpingBossEvent, and caches it in bossEventsField.
				for (Field f : BossHealthOverlay.class.getDeclaredFields()) {

					f.setAccessible(true);

					Object val = f.get(overlay);

					if (val instanceof Map<?, ?> map) {

						if (map.isEmpty() || (map.keySet().iterator().next() instanceof UUID && map.values().iterator().next() instanceof LerpingBossEvent)) {

							bossEventsField = f;
							break;
						}
					}
				}
			}

			if (bossEventsField == null)
				return 0;

			Map<UUID, LerpingBossEvent> bossEvents = (Map<UUID, LerpingBossEvent>) bossEventsField.get(overlay);

			if (bossEvents == null)
				return 0;

			return bossEvents.size();

		} catch (Throwable ignored) {
			return 0;
		}
	}

	/**
	 * Shared across calls and set at most once, so the field scan runs only until a match is
	 * found.
	 */
	private static Field bossEventsField;

}
