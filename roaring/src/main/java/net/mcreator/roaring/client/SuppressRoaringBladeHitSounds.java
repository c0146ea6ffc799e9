/*
 * Cancels the vanilla player attack sounds on this client while the main-hand item is a
 * RoaringBladeToolItem and the game time has not passed the tick stored in that stack's tag. Every
 * sound that is played passes through here. Checks that fail make it return early, so other sounds
 * and other held items are left alone.
 */
package net.mcreator.roaring.client;

import net.mcreator.roaring.item.RoaringBladeToolItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class SuppressRoaringBladeHitSounds {

	/**
	 * Stores a game-time tick in the held blade's tag, up to and including which the attack sounds
	 * are cancelled.
	 */
	private static final String KEY_SUPPRESS_UNTIL = "rb_suppress_attack_sounds_until";

	@SubscribeEvent
	public static void onPlaySound(PlaySoundEvent event) {
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		if (player == null)
			return;

		// Only suppress when holding Roaring Blade
		ItemStack main = player.m_21205_();
		if (!(main.m_41720_() instanceof RoaringBladeToolItem))
			return;

		CompoundTag tag = main.m_41783_();
		if (tag == null)
			return;

		long until = tag.m_128454_(KEY_SUPPRESS_UNTIL);
		// A missing key reads as 0, so a blade that never had the tag set suppresses nothing.
		if (until <= 0)
			return;

		long now = player.m_9236_().m_46467_();
		// The end is inclusive: with until = 100, sounds at tick 100 are still cancelled and those
		// at tick 101 are not.
		if (now > until)
			return; // suppression period expired

		SoundInstance sound = event.getSound();
		if (sound == null)
			return;

		ResourceLocation id = sound.m_7904_();
		if (id == null)
			return;

		// Suppress vanilla player attack sounds.
		if (id.equals(new ResourceLocation("minecraft", "entity.player.attack.strong"))
				|| id.equals(new ResourceLocation("minecraft", "entity.player.attack.weak"))
				|| id.equals(new ResourceLocation("minecraft", "entity.player.attack.knockback"))
				|| id.equals(new ResourceLocation("minecraft", "entity.player.attack.crit"))
				|| id.equals(new ResourceLocation("minecraft", "entity.player.attack.sweep"))
				|| id.equals(new ResourceLocation("minecraft", "entity.player.attack.nodamage"))) {
			// Replacing the sound with null stops it from playing.
			event.setSound(null);
		}
	}

}
