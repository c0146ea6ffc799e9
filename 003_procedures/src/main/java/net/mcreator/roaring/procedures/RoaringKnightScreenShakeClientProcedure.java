package net.mcreator.roaring.procedures;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class RoaringKnightScreenShakeClientProcedure {

	private static float baseIntensity = 0.0F;
	private static int totalDuration = 0;
	private static int remainingTicks = 0;

	private static float lastYawOffset = 0.0F;
	private static float lastPitchOffset = 0.0F;
	private static float lastRollOffset = 0.0F;

	/**
	 * Calling this again restarts the shake with the new intensity and duration.
	 */
	public static void shake(float intensity, int durationTicks) {
	    baseIntensity = intensity;
	    totalDuration = durationTicks;
	    remainingTicks = durationTicks;

	    MinecraftForge.EVENT_BUS.unregister(RoaringKnightScreenShakeClientProcedure.class);

	    MinecraftForge.EVENT_BUS.register(new RoaringKnightScreenShakeClientProcedure());
	}

	@SubscribeEvent
	public void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		if (player == null)
			return;

		// Undo previous frame's soft impulse before applying the new one
		player.m_146922_(player.m_146908_() - lastYawOffset);
		player.m_146926_(player.m_146909_() - lastPitchOffset);
		RenderSystem.getModelViewStack().m_252781_(Axis.f_252403_.m_252977_(-lastRollOffset));

		if (remainingTicks > 0 && baseIntensity > 0.0F) {
			// Progress runs from 0 on the first tick up to (duration − 1) / duration on the last
			// one.
			float progress = 1.0F - (float) remainingTicks / totalDuration;

			// Soft impulse decay curve — fades faster at end
			float fadeCurve = (float) Math.pow(1.0 - progress, 0.35); // ease-out
			float kick = baseIntensity * fadeCurve;

			// Random impulse on each axis
			float yawOffset = (float) ((Math.random() - 0.5) * 2.0 * kick);
			float pitchOffset = (float) ((Math.random() - 0.5) * 2.0 * kick * 0.7F);
			float rollOffset = (float) ((Math.random() - 0.5) * 2.0 * kick * 0.5F);

			// Apply soft camera impulse
			player.m_146922_(player.m_146908_() + yawOffset);
			player.m_146926_(player.m_146909_() + pitchOffset);
			RenderSystem.getModelViewStack().m_252781_(Axis.f_252403_.m_252977_(rollOffset));

			// Save to undo on next tick
			lastYawOffset = yawOffset;
			lastPitchOffset = pitchOffset;
			lastRollOffset = rollOffset;

			remainingTicks--;
		} else {
			// Done: clean up
			lastYawOffset = lastPitchOffset = lastRollOffset = 0.0F;
			baseIntensity = 0.0F;
			remainingTicks = 0;
			totalDuration = 0;
			MinecraftForge.EVENT_BUS.unregister(this);
		}
	}
}
