package net.mcreator.roaring.client.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "roaring", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DarkWorldEntryFadeClient {
	private static final ResourceLocation DARK_WORLD_ID = new ResourceLocation("roaring:dark_world");

	private static final int FADE_TICKS = 40;

	// NBT keys
	private static final String KEY_LAST_DIM = "roaring_last_dim";
	private static final String KEY_ENTRY_FADE = "roaring_darkworld_entry_fade";
	private static final String KEY_ENTRY_FADE_T = "roaring_darkworld_entry_fade_t";

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// Runs once per tick, in the end phase.
		if (event.phase != TickEvent.Phase.END)
			return;

		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null || mc.f_91074_ == null)
			return;

		LocalPlayer p = mc.f_91074_;

		ResourceLocation nowDim = mc.f_91073_.m_46472_().m_135782_();
		String lastDimStr = p.getPersistentData().m_128461_(KEY_LAST_DIM);
		ResourceLocation lastDim = null;
		if (lastDimStr != null && !lastDimStr.isEmpty())
			lastDim = ResourceLocation.m_135820_(lastDimStr);

		// A missing stored dimension counts as a change, so the first tick seen in the Dark World
		// starts the fade at full darkness.
		boolean changed = (lastDim == null) || !lastDim.equals(nowDim);
		if (changed) {
			p.getPersistentData().m_128359_(KEY_LAST_DIM, nowDim.toString());

			// При любой смене измерения сбрасываем состояние fade
			if (DARK_WORLD_ID.equals(nowDim)) {
				// Начинаем ИМЕННО с тёмного занавеса
				p.getPersistentData().m_128350_(KEY_ENTRY_FADE, 1.0F);
				p.getPersistentData().m_128405_(KEY_ENTRY_FADE_T, 0);
			} else {
				p.getPersistentData().m_128350_(KEY_ENTRY_FADE, 0.0F);
				p.getPersistentData().m_128405_(KEY_ENTRY_FADE_T, 0);
			}
		}

		// Кроссфейд работает только когда мы во Dark World
		if (!DARK_WORLD_ID.equals(nowDim))
			return;

		float fade = p.getPersistentData().m_128457_(KEY_ENTRY_FADE);
		int t = p.getPersistentData().m_128451_(KEY_ENTRY_FADE_T);

		// fade = 1 - smoothstep(t/40). At t = 10 it is 0.84, at t = 20 it is 0.5, and t = 40
		// forces exactly 0.
		if (fade > 0.0005F) {
			t++;
			float k = t / (float) FADE_TICKS;
			if (k < 0F)
				k = 0F;
			if (k > 1F)
				k = 1F;

			// smoothstep, без порезов
			float smooth = k * k * (3F - 2F * k);
			fade = 1F - smooth;

			if (t >= FADE_TICKS)
				fade = 0F;

			p.getPersistentData().m_128350_(KEY_ENTRY_FADE, fade);
			p.getPersistentData().m_128405_(KEY_ENTRY_FADE_T, t);
		} else {
			// Below the cut-off, fade is pinned to exactly 0 and t stops advancing.
			p.getPersistentData().m_128350_(KEY_ENTRY_FADE, 0F);
		}

		// DarkFountainOverlay смотрит ТОЛЬКО на roaring_dark_fountain_darkness,
		// поэтому мы "подливаем" туда fade на время перехода.
		float current = p.getPersistentData().m_128457_("roaring_dark_fountain_darkness");
		// This code only ever raises the darkness key, so a stronger value already stored is left
		// in place.
		if (fade > current) {
			p.getPersistentData().m_128350_("roaring_dark_fountain_darkness", fade);
		}
	}

}
