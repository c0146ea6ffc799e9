// Stand-in for net.minecraft.sounds.SoundEvents (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	/**
	 * Only built, never registered, unlike the game's SoundEvents.
	 */
	public static final SoundEvent f_11913_ = SoundEvent.m_262824_(new ResourceLocation("entity.generic.explode"));
	public static final SoundEvent f_12313_ = SoundEvent.m_262824_(new ResourceLocation("entity.player.attack.strong"));
	public static final SoundEvent f_12318_ = SoundEvent.m_262824_(new ResourceLocation("entity.player.attack.weak"));
}
