/*
 * At the end of each client tick, works out how dark the screen should be from the local player's
 * distance to nearby DarkFountainEntity instances, then eases a stored value toward that target.
 * Fountains are gathered from a box around the player, 18 blocks out horizontally and 6
 * vertically. Each one gets a cubic falloff from full strength at 2 blocks to zero at 18, and the
 * strongest result is used. The smoothed value lives in the local player's persistent tag under
 * KEY and is read and rewritten every tick.
 */
package net.mcreator.roaring.client;

import java.util.List;

import net.mcreator.roaring.entity.DarkFountainEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Screen darkening near Dark Fountain.
 *
 * Stores the smoothed darkness value in the local player's persistent data.
 */
@Mod.EventBusSubscriber(modid = "roaring", value = Dist.CLIENT)
public class DarkFountainDarknessClientTick {

	private static final String KEY = "roaring_dark_fountain_darkness";

	private static final double DARK_RADIUS = 18.0;
	private static final double FULL_DARK_RADIUS = 2.0;
	private static final float LERP_SPEED = 0.20f;

	// Darkness strength multiplier and upper cap; the strongest fountain wins.
	private static final float DARKNESS_MULT = 0.55f;
	private static final float DARKNESS_CAP = 0.75f;

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;

		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		ClientLevel level = mc.f_91073_;
		if (player == null || level == null)
			return;

		// 1) Collect nearby DarkFountainEntity instances
		List<DarkFountainEntity> fountains = level.m_45976_(
				DarkFountainEntity.class,
				player.m_20191_().m_82377_(DARK_RADIUS, 6.0, DARK_RADIUS)
		);

		// Stays 0 when no fountain is found, so the stored value then decays toward zero.
		float target = 0.0f;

		if (!fountains.isEmpty()) {
			for (DarkFountainEntity s : fountains) {
				double dist = Math.sqrt(s.m_20280_(player));

				float factor;
				if (dist <= FULL_DARK_RADIUS) {
					factor = 1.0f;
				} else {
					// Worked example: at 10 blocks, t = 1 - 8/16 = 0.5, and cubed that gives
					// 0.125.
					double t = 1.0 - (dist - FULL_DARK_RADIUS) / (DARK_RADIUS - FULL_DARK_RADIUS);
					// The box corners reach farther than 18 blocks, so t can fall below 0 there;
					// clamping keeps those fountains at zero.
					t = Mth.m_14008_(t, 0.0, 1.0);
					factor = (float) Math.pow(t, 3.0);
				}

				// A fountain within 2 blocks gives 1 × 0.55 = 0.55, and the 10-block example gives
				// 0.06875.
				factor = Mth.m_14036_(factor * DARKNESS_MULT, 0.0f, DARKNESS_CAP);
				if (factor > target)
					target = factor;
			}
		}

		CompoundTag clientData = player.getPersistentData();

		// 2) Smooth locally
		float current = clientData.m_128457_(KEY);
		// Each tick closes 20% of the gap, so going from 0 toward 0.55 gives 0.11 and then 0.198.
		float next = Mth.m_14179_(LERP_SPEED, current, target);
		// Snaps the tail of the decay to exactly zero, because repeated lerping alone would only
		// get near zero.
		if (next < 0.001f)
			next = 0.0f;

		// 3) Store the smoothed value in the local player's data
		clientData.m_128350_(KEY, next);

	}

}
