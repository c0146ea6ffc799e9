package net.mcreator.roaring.procedures;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;

import net.mcreator.roaring.init.RoaringModGameRules;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * All shake state is static, so only one shake runs at a time. The tick handler sits on the Forge
 * event bus only while a shake is active.
 */
public class RoaringKnightScreenShakeClientProcedure {

	// ---- Singleton + Tick-Handler, der nur während eines Shakes angemeldet ist ----
	private static final RoaringKnightScreenShakeClientProcedure INSTANCE = new RoaringKnightScreenShakeClientProcedure();
	/**
	 * Keeps INSTANCE from being registered twice. shake sets it and stopNow clears it.
	 */
	private static boolean REGISTERED = false;

	// ---- Runtime-State ----
	private static float baseIntensity     = 0.0f; // start intensity (~magnitude)
	private static int totalDuration       = 0;    // original length in ticks
	private static int remainingTicks      = 0;    // ticks left
	/**
	 * These are the offsets applied on the latest tick. Each tick subtracts them before adding new
	 * ones, so the view does not drift.
	 */
	private static float lastYawOffset     = 0.0f; // last applied offsets
	private static float lastPitchOffset   = 0.0f;
	private static float lastRollOffset    = 0.0f;

	// ---- Regelprüfung ----
	private static boolean canShakeNow(LocalPlayer player) {
		if (player == null || player.m_9236_() == null)
			return false;
		Minecraft mc = Minecraft.m_91087_();
		if (mc != null) {
			// If a server instance is returned, its overworld rule decides. Without one, the
			// client level's copy of the rule is used.
			MinecraftServer srv = mc.m_91092_(); // for integrated server
			if (srv != null) {
				ServerLevel overworld = srv.m_129783_(); // access server rules
				if (overworld != null)
					return overworld.m_46469_().m_46207_(RoaringModGameRules.SCREEN_SHAKE);
			}
		}
		// fallback to client-side gamerule
		return player.m_9236_().m_46469_().m_46207_(RoaringModGameRules.SCREEN_SHAKE);
	}

	/**
	 * Start a screen shake.
	 * Calling this again restarts the shake with the new intensity and duration.
	 *
	 * @param intensity     ~rotation magnitude in degrees (e.g. 2.0f).
	 * @param durationTicks length in ticks (20 ticks = 1s).
	 */
	public static void shake(float intensity, int durationTicks) {
		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc != null ? mc.f_91074_ : null;
		if (player == null)
			return;
		// With the rule off, a running shake is undone and unregistered instead of being left
		// running.
		if (!canShakeNow(player)) {
			stopNow(player);
			return;
		}

		// A new call replaces a running shake's intensity and duration. The previous tick's
		// offsets are still undone on the next tick.
		baseIntensity = intensity;
		totalDuration = durationTicks;
		remainingTicks = durationTicks;

		if (!REGISTERED) {
			MinecraftForge.EVENT_BUS.register(INSTANCE);
			REGISTERED = true;
		}
	}

	/**
	 * Calling this again is harmless, because the offsets are already zero and the unregister is
	 * skipped.
	 */
	private static void stopNow(LocalPlayer player) {
		if (player == null)
			return;
		// remove last applied offsets
		player.m_146922_(player.m_146908_() - lastYawOffset);
		player.m_146926_(player.m_146909_() - lastPitchOffset);
		RenderSystem.getModelViewStack().m_252781_(Axis.f_252403_.m_252977_(-lastRollOffset));

		lastYawOffset = 0.0f;
		lastPitchOffset = 0.0f;
		lastRollOffset = 0.0f;
		baseIntensity = 0.0f;
		remainingTicks = 0;
		totalDuration = 0;

		if (REGISTERED) {
			MinecraftForge.EVENT_BUS.unregister(INSTANCE);
			REGISTERED = false;
		}
	}

	// ---- Event-Handler: läuft clientseitig ----
	@SubscribeEvent
	public void onClientTick(TickEvent.ClientTickEvent event) {
		// Runs once per client tick, in the END phase only.
		if (event.phase != TickEvent.Phase.END)
			return;

		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc != null ? mc.f_91074_ : null;
		if (player == null)
			return;

		// if conditions changed mid-shake, clean up
		if (!canShakeNow(player)) {
			stopNow(player);
			return;
		}

		// Undo last frame's deltas to avoid accumulation
		player.m_146922_(player.m_146908_() - lastYawOffset);
		player.m_146926_(player.m_146909_() - lastPitchOffset);
		RenderSystem.getModelViewStack().m_252781_(Axis.f_252403_.m_252977_(-lastRollOffset));

		if (remainingTicks > 0 && baseIntensity > 0) {
			// 0 → end ; we decay intensity over the duration
			float t = 1.0f - ((float)remainingTicks / (float)totalDuration); // 0..1
			// With duration 40: 40 left gives t=0 and falloff 1. 10 left gives t=0.75 and falloff
			// about 0.62. 1 left still gives about 0.28, so the shake stops abruptly.
			float falloff = (float)Math.pow(1.0 - t, 0.35); // easeOut
			float current = baseIntensity * falloff;

			// Random-ish micro shake
			float yawAdd   = (float)((Math.random() - 0.5) * 2.0 * current);         // horizontal
			float pitchAdd = (float)((Math.random() - 0.5) * 2.0 * current * 0.7f);  // vertical
			float rollAdd  = (float)((Math.random() - 0.5) * 2.0 * current * 0.5);   // tiny roll

			player.m_146922_(player.m_146908_() + yawAdd);
			player.m_146926_(player.m_146909_() + pitchAdd);
			RenderSystem.getModelViewStack().m_252781_(Axis.f_252403_.m_252977_(rollAdd));

			lastYawOffset = yawAdd;
			lastPitchOffset = pitchAdd;
			lastRollOffset = rollAdd;

			// Exactly durationTicks ticks shake. The tick after that undoes the last offsets and
			// stops.
			remainingTicks--;
		} else {
			// end of shake: offsets were undone above; zero them so stopNow does not undo them again
			lastYawOffset = lastPitchOffset = lastRollOffset = 0.0F;
			stopNow(player);
		}
	}
}
