package net.mcreator.roaring.procedures;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Long phased screen shake:
 *  - High-power start
 *  - Sustained rumble in the middle
 *  - Quiet relaxation tail
 *
 * Helper: use magneticShake(strength, durationTicks, distanceInBlocks) to scale
 * the shake by distance.
 */
public class RoaringKnightLongScreenShakeClientProcedure {

	/**
	 * Shake state is static, so a new shake() call replaces the intensity and timing for every
	 * registered instance.
	 */
	private static float baseIntensity = 0.0F;
	private static int totalDuration = 0;
	private static int remainingTicks = 0;

	private static float lastYawOffset = 0.0F;
	private static float lastPitchOffset = 0.0F;
	private static float lastRollOffset = 0.0F;

	/**
	 * A duration or intensity of zero or less makes the first tick go straight to cleanup.
	 */
	public static void shake(float intensity, int durationTicks) {
		baseIntensity = intensity;
		totalDuration = durationTicks;
		remainingTicks = durationTicks;

		MinecraftForge.EVENT_BUS.unregister(RoaringKnightLongScreenShakeClientProcedure.class);
		MinecraftForge.EVENT_BUS.register(new RoaringKnightLongScreenShakeClientProcedure());
	}

	@SubscribeEvent
	public void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		if (player == null)
			return;

		// Undo last offsets
		player.m_146922_(player.m_146908_() - lastYawOffset);
		player.m_146926_(player.m_146909_() - lastPitchOffset);
		RenderSystem.getModelViewStack().m_252781_(Axis.f_252403_.m_252977_(-lastRollOffset));

		if (remainingTicks > 0 && baseIntensity > 0.0F) {
			// Progress [0, 1) regardless of total duration
			float progress = 1.0F - (float) remainingTicks / (float) totalDuration;
			progress = clamp01(progress);

			// Global envelope (fade over whole shake) + gentle curve
			float globalFade = 1.0F - progress;
			// At progress 0.5 the fade is about 0.45.
			globalFade = (float) Math.pow(globalFade, 1.15);

			// --- Phase weights (sum to 1) ---
			// 0.00 – 0.20 : slam
			// 0.20 – 0.75 : grip
			// 0.75 – 1.00 : relaxation
			float wStart = 1.0F - smoothstep(0.20F, 0.35F, progress);
			float wEnd = smoothstep(0.75F, 0.92F, progress);
			float wMid = 1.0F - wStart - wEnd;
			if (wMid < 0.0F)
				wMid = 0.0F;

			float wSum = wStart + wMid + wEnd;
			// This keeps the weights from being divided by a sum near zero.
			if (wSum <= 1.0e-6F) {
				wStart = 0.0F;
				wMid = 1.0F;
				wEnd = 0.0F;
				wSum = 1.0F;
			}
			wStart /= wSum;
			wMid /= wSum;
			wEnd /= wSum;

			// Per-phase intensity:
			//  - high at slam
			//  - medium at mid
			//  - near-zero at relax
			float startChaos = 2.25F + (float) (Math.random() * 0.35F); // big hits
			float midSine = (float) Math.sin(progress * Math.PI * 6.0F); // 3 cycles over whole shake
			float midRumble = 1.35F + 0.35F * midSine; // base varies, not flat
			// Relaxation: start LOW, then go quieter toward the end
			float tEnd = (progress - 0.8F) / 0.2F; // 0 at 0.8, 1 at 1.0
			tEnd = clamp01(tEnd);
			// Example: at progress 0.9, endSoft is 0.25, so the wind-down is about 0.21. Up to 0.8
			// it stays at 0.85.
			float endSoft = 1.0F - tEnd; // goes 1 → 0 across last 20%
			endSoft *= endSoft; // extra quadratic slow-down
			float endWindDown = 0.85F * endSoft; // capped quiet noise

			float phaseIntensity = wStart * startChaos + wMid * midRumble + wEnd * endWindDown;

			float k = baseIntensity * globalFade * phaseIntensity;
			float time = (float) (totalDuration - remainingTicks);

			// Oscillation speed: slows down as the shake fades
			float speedMod = 0.24F + 0.18F * globalFade; // up to ~0.42
			float yawOffset = (float) (Math.sin(time * (0.3F + speedMod)) * k);
			float pitchOffset = (float) (Math.cos(time * (0.36F + speedMod)) * k * 0.90F);

			// Roll ("twist") strongest at slam + mid grip, softer in relax
			float chaosBlend = wStart * 1.0F + wMid * 0.55F + wEnd * 0.20F;
			float chaos = globalFade * chaosBlend * (0.65F + (float) Math.random() * 0.35F);
			// Roll stays within ±1.3 × k × chaos.
			float rollOffset = (float) ((Math.random() - 0.5) * 2.6 * k * chaos);

			// Apply to player
			player.m_146922_(player.m_146908_() + yawOffset);
			player.m_146926_(player.m_146909_() + pitchOffset);
			RenderSystem.getModelViewStack().m_252781_(Axis.f_252403_.m_252977_(rollOffset));

			// Save for undo
			lastYawOffset = yawOffset;
			lastPitchOffset = pitchOffset;
			lastRollOffset = rollOffset;

			remainingTicks--;
		} else {
			// Done, clean up state
			lastYawOffset = lastPitchOffset = lastRollOffset = 0.0F;
			baseIntensity = 0.0F;
			remainingTicks = 0;
			totalDuration = 0;
			MinecraftForge.EVENT_BUS.unregister(this);
		}
	}

	/**
	 * Example: distance 0 gives 1.3 × strength, distance 17.5 gives 0.9 ×, and 35 or more gives
	 * 0.5 ×. The duration is cut to whole ticks.
	 */
	public static void magneticShake(double strength, double duration, double distance) {
		// Scale strength based on distance
		// Close = stronger, far = weaker, but still always >= 50% of base.
		double factor = Math.max(0.0, 1.0 - (distance / 35.0));
		float adjusted = (float) (strength * (0.5 + factor * 0.8));

		shake(adjusted, (int) duration);
	}

	// --- Helpers ---

	private static float clamp01(float v) {
		// Returns 0 for values below 0 and 1 for values above 1.
		return v < 0.0F ? 0.0F : (v > 1.0F ? 1.0F : v);
	}

	// Smooth interpolation from 0→1 between edge0 and edge1
	private static float smoothstep(float edge0, float edge1, float x) {
		if (edge0 == edge1)
			return x >= edge1 ? 1.0F : 0.0F;
		float t = clamp01((x - edge0) / (edge1 - edge0));
		return t * t * (3.0F - 2.0F * t);
	}
}
