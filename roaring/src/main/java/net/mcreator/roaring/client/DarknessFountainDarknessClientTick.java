package net.mcreator.roaring.client;

import java.util.List;

import net.mcreator.roaring.entity.DarknessFountainEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Screen darkening near Darkness Fountain.
 *
 * - Stores smoothed value in player NBT key: roaring_darkness_fountain_factor
 *
 * Also plays an ambient hum near fountains (every 3 seconds).
 */
@Mod.EventBusSubscriber(modid = "roaring", value = Dist.CLIENT)
public class DarknessFountainDarknessClientTick {

	private static final String KEY = "roaring_darkness_fountain_factor";

	// Full darkness within FULL_DARK_RADIUS, fading out towards DARK_RADIUS.
	private static final double DARK_RADIUS = 6.0;
	private static final double FULL_DARK_RADIUS = 1.0;

	// Smooth transition speed (lower = slower fade)
	private static final float LERP_SPEED = 0.20f;

	// Multiplier for shader darkness strength
	private static final float DARKNESS_MULT = 0.35f;
	private static final float DARKNESS_CAP = 0.55f;

	private static final ResourceLocation HUM_SFX_ID = new ResourceLocation("roaring:generic.dark_fountain.loop");
	private static final float HUM_MAX_VOLUME = 3.2f;
	private static final float HUM_PITCH = 0.62f;

	// Play once every 3 seconds (per client, while near a fountain)
	private static final int HUM_INTERVAL_TICKS = 60;
	/**
	 * Shared by every call to the handler; starts at 0 so the first tick near a fountain plays the
	 * hum at once.
	 */
	private static int humCooldown = 0;

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;

		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		ClientLevel level = mc.f_91073_;
		if (player == null || level == null)
			return;

		// Find nearby fountains, also track the strongest one for audio.
		List<DarknessFountainEntity> fountains = level.m_45976_(DarknessFountainEntity.class, player.m_20191_().m_82377_(DARK_RADIUS, 6.0, DARK_RADIUS));

		float target = 0.0f;
		DarknessFountainEntity bestFountain = null;
		float bestFactor = 0.0f;

		if (!fountains.isEmpty()) {
			for (DarknessFountainEntity s : fountains) {
				// Null entries and entities failing m_213877_ give no darkness and are never
				// picked for audio.
				if (s == null || s.m_213877_())
					continue;

				double dist = Math.sqrt(s.m_20280_(player));

				float factor;
				if (dist <= FULL_DARK_RADIUS) {
					factor = 1.0f;
				} else {
					double t = 1.0 - (dist - FULL_DARK_RADIUS) / (DARK_RADIUS - FULL_DARK_RADIUS);
					// Without this clamp a negative t would reach Math.pow with exponent 2.2,
					// which yields NaN for negative bases.
					t = Mth.m_14008_(t, 0.0, 1.0);
					// slightly different curve than the Dark Fountain
					factor = (float) Math.pow(t, 2.2);
				}

				// Peak is 0.35 at or within 1 block, below the 0.55 cap.
				factor = Mth.m_14036_(factor * DARKNESS_MULT, 0.0f, DARKNESS_CAP);

				if (factor > target)
					target = factor;
				// bestFactor ends equal to target; it is kept alongside bestFountain so the hum
				// plays from the position of the strongest fountain.
				if (factor > bestFactor) {
					bestFactor = factor;
					bestFountain = s;
				}
			}
		}

		// Store the smoothed value in the local player's data.
		CompoundTag clientData = player.getPersistentData();
		float current = clientData.m_128457_(KEY);
		float next = Mth.m_14179_(LERP_SPEED, current, target);
		// Snap tiny values to 0 so the stored factor actually reaches zero after leaving the area.
		if (next < 0.001f)
			next = 0.0f;
		clientData.m_128350_(KEY, next);

		// ---- Audio ----
		// Replay the hum every HUM_INTERVAL_TICKS (per client) while inside darkness.
		if (bestFactor > 0.01f && bestFountain != null) {
			// Decrement then test: after a play resets it to 60, the next play comes 60 ticks
			// later.
			humCooldown--;
			if (humCooldown <= 0) {
				humCooldown = HUM_INTERVAL_TICKS;
				SoundEvent hum = ForgeRegistries.SOUND_EVENTS.getValue(HUM_SFX_ID);
				if (hum != null) {
					// Volume scales with strength: at the 0.35 peak it is 3.2 * 0.35 = 1.12.
					player.m_9236_().m_7785_(
							bestFountain.m_20185_(), bestFountain.m_20186_(), bestFountain.m_20189_(),
							hum,
							SoundSource.AMBIENT,
							HUM_MAX_VOLUME * bestFactor,
							HUM_PITCH,
							false
					);
				}
			}
		} else {
			// Reset so it starts immediately when you re-enter the darkness zone.
			humCooldown = 0;
		}
	}

}
